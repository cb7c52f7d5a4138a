/*
 * Shows inspection result attachments as images. Each row appends the attachment id to a fixed
 * download address and loads it with Glide into the row's image view, using the adapter's context.
 * No placeholder or error image is set.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.AnnexListBean;

import java.util.List;

public class InspectResultPicAdapter extends BaseQuickAdapter<AnnexListBean.DataBean, BaseViewHolder> {
    public InspectResultPicAdapter(@Nullable List<AnnexListBean.DataBean> data) {
        super(R.layout.list_item_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnnexListBean.DataBean item) {
        ImageView pic = helper.getView(R.id.iv_img);
        Glide.with(mContext).load("https://files.example/api/filemanage/attachmentManage/register/download/" + item.getId()).into(pic);
    }
}

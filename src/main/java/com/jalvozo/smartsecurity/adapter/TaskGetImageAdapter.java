/*
 * Shows each attachment as an image that Glide loads from a download URL ending in the item's id.
 */
package com.jalvozo.smartsecurity.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.AnnexListBean;

import java.util.List;

public class TaskGetImageAdapter extends BaseQuickAdapter<AnnexListBean.DataBean, BaseViewHolder> {
    /**
     * Passed to Glide.with, which ties each load to the lifecycle of that context.
     */
    private Context mContext;

    public TaskGetImageAdapter(Context mContext, @Nullable List<AnnexListBean.DataBean> data) {
        super(R.layout.list_item_image, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnnexListBean.DataBean item) {
        ImageView ivImage = helper.getView(R.id.iv_img);
        // For example, an item with id 42 loads ".../register/download/42". Calling into on a
        // reused view cancels that view's earlier load.
        String url = "https://server.example/api/filemanage/attachmentManage/register/download/" + item.getId();
        Glide.with(mContext).load(url).into(ivImage);
    }
}

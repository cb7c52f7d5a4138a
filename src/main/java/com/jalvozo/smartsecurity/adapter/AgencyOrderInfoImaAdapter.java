/*
 * Shows an order's attachments as images, with Glide loading each file from the server's download
 * endpoint by the attachment's id.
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

public class AgencyOrderInfoImaAdapter extends BaseQuickAdapter<AnnexListBean.DataBean, BaseViewHolder> {
    private Context context;

    public AgencyOrderInfoImaAdapter(Context context, @Nullable List<AnnexListBean.DataBean> data) {
        super(R.layout.item_agency_ima, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnnexListBean.DataBean item) {
        ImageView ivIma = helper.getView(R.id.iv_ima);
        // The id is appended to the download path, and Glide.with(context) ties the request to
        // that context's lifecycle.
        Glide.with(context).load("https://smartsecurity.example/api/filemanage/attachmentManage/register/download/" + item.getId()).into(ivIma);

    }
}

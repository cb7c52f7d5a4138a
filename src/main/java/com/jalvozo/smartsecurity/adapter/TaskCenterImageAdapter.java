/*
 * Shows task images in a list. Glide loads each row's picture over HTTP from a download endpoint
 * keyed by the item's id.
 */
package com.jalvozo.smartsecurity.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.TaskCenterImageBean;

import java.util.List;

public class TaskCenterImageAdapter extends BaseQuickAdapter<TaskCenterImageBean.RslBean.RowsBean, BaseViewHolder> {

    private Context mContext;

    public TaskCenterImageAdapter(Context context, @Nullable List<TaskCenterImageBean.RslBean.RowsBean> list) {
        super(R.layout.list_item_image, list);

        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskCenterImageBean.RslBean.RowsBean item) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv_img);

        // Glide ties the request to the stored context's lifecycle. Because the target is the
        // row's ImageView, Glide cancels any earlier load into a recycled view before starting
        // this one.
        Glide.with(mContext).load("http://203.0.113.10:8181/safe/downloadFile?id=" + item.getId()).into(imageView);
    }

}

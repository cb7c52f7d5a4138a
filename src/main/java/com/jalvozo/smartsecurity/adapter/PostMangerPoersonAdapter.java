/*
 * Lists people in the item_expandable_lv1 layout with their post name, name and photo. It hides
 * the layout's video, microphone and phone icons on every bind. The post name is shown in gray for
 * one fixed value and in the accent colour otherwise.
 */
package com.jalvozo.smartsecurity.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.PostMangerPersonBean;

import java.util.List;

public class PostMangerPoersonAdapter extends BaseQuickAdapter<PostMangerPersonBean.DataBean.RowsBean, BaseViewHolder> {

    private Context mContext;

    public PostMangerPoersonAdapter(Context c, @Nullable List<PostMangerPersonBean.DataBean.RowsBean> data) {
        super(R.layout.item_expandable_lv1, data);
        mContext = c;
    }

    @Override
    protected void convert(BaseViewHolder helper, PostMangerPersonBean.DataBean.RowsBean item) {

        helper.getView(R.id.iv_video).setVisibility(View.GONE);
        helper.getView(R.id.iv_mic).setVisibility(View.GONE);
        helper.getView(R.id.iv_phone).setVisibility(View.GONE);

        helper.setText(R.id.tv_job, item.getPostName());
        // The post name must be non-null, since equals is called on it. A row whose post name
        // matches this fixed text is grayed; every other post uses the accent colour.
        if (item.getPostName().equals("备勤"))
            helper.setTextColor(R.id.tv_job, mContext.getResources().getColor(R.color.color_777777));
        else
            helper.setTextColor(R.id.tv_job, mContext.getResources().getColor(R.color.colorAccentH));

        helper.setText(R.id.tv_name, item.getName());

        ImageView imageView = helper.getView(R.id.iv_head);
        // The photo is fetched by appending the item's photo id to a download endpoint. The
        // placeholder shows until loading finishes, or stays if it fails.
        Glide.with(mContext).load("http://203.0.113.10:8181/safe/downloadFile?id=" + item.getPhoto()).apply(new RequestOptions().placeholder(R.drawable.aboutus_top_icon)).into(imageView);
    }
}

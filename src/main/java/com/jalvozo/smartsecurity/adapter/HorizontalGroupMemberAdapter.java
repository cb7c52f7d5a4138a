/*
 * Shows project members as avatars with names. The avatar address is built from the photo id field
 * plus a random query part from Convert.getRandomNumUrl, and Glide loads it centre-cropped with
 * the default head as placeholder and error image.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.App;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.RspProjectListBean;
import com.jalvozo.smartsecurity.utils.Convert;

import java.util.List;

public class HorizontalGroupMemberAdapter extends BaseQuickAdapter<RspProjectListBean.RslBean.ListBean, BaseViewHolder> {
    public HorizontalGroupMemberAdapter(@Nullable List<RspProjectListBean.RslBean.ListBean> data) {
        super(R.layout.group_member_horizontal_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RspProjectListBean.RslBean.ListBean item) {
        // Concatenating with "" shows a null name as the text "null" rather than passing null to
        // setText.
        helper.setText(R.id.tv_name, "" + item.getName());
        ImageView imageView = helper.getView(R.id.iv_head);
        RequestOptions options = new RequestOptions().centerCrop();
        options.placeholder(R.drawable.nav_default_head).error(R.drawable.nav_default_head);
        // The id is sent as a query parameter, followed by "&" and whatever
        // Convert.getRandomNumUrl returns, so the address changes from one bind to the next.
        String headUrl = "http://203.0.113.10:8181/safe/downloadFile?id=" + item.getZhaopian() + "&" + Convert.getRandomNumUrl();
        Glide.with(App.getInstance().getApplicationContext()).load(headUrl).apply(options).into(imageView);
    }
}

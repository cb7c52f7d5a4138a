/*
 * Shows each group member as an avatar with a name under it. The avatar is loaded by Glide from a
 * fixed server prefix plus the photo path, with the default head as placeholder and error image.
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
import com.jalvozo.smartsecurity.bean.RspGroupMemberList;

import java.util.List;

public class HorizontalGroupDeleteAdapter extends BaseQuickAdapter<RspGroupMemberList.RslBean, BaseViewHolder> {
    public HorizontalGroupDeleteAdapter(@Nullable List<RspGroupMemberList.RslBean> data) {
        super(R.layout.group_member_horizontal_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RspGroupMemberList.RslBean item) {
        // Concatenating with "" turns a null username into the text "null" instead of passing null
        // to setText.
        helper.setText(R.id.tv_name, "" + item.getUsername());
        ImageView imageView = helper.getView(R.id.iv_head);
        RequestOptions options = new RequestOptions().centerCrop();
        options.placeholder(R.drawable.nav_default_head).error(R.drawable.nav_default_head);
        String headUrl = "http://203.0.113.10:8181/safe" + item.getPhotourl();
        // The application context ties the load to the app's lifecycle, not to the screen showing
        // the list.
        Glide.with(App.getInstance().getApplicationContext()).load(headUrl).apply(options).into(imageView);
    }
}

/*
 * Renders members as horizontal items through BaseQuickAdapter, which inflates
 * group_member_horizontal_item for each row and calls convert with that row's bean. convert sets
 * the name and loads the photo into iv_head with Glide, center-cropped, showing the default head
 * while loading or on error.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.GetMemberBean;

import java.util.List;

public class CreateGroupMemberAdapter extends BaseQuickAdapter<GetMemberBean.DataBean.RowsBean, BaseViewHolder> {

    public CreateGroupMemberAdapter(@Nullable List<GetMemberBean.DataBean.RowsBean> data) {
        super(R.layout.group_member_horizontal_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetMemberBean.DataBean.RowsBean item) {
        // Concatenating with "" means a null name shows as the text null instead of failing in
        // setText.
        helper.setText(R.id.tv_name, "" + item.getName());
        ImageView ivHead = helper.getView(R.id.iv_head);
        RequestOptions requestOptions = new RequestOptions().centerCrop();
        //设置占位图，如果没有加载出来，就默认显示这张图片
        requestOptions.placeholder(R.drawable.nav_default_head).error(R.drawable.nav_default_head);
        // The photo value is appended to a fixed download path, as in the contact list rows.
        String s = "https://safety-platform.example/api/filemanage/attachmentManage/register/download/" + item.getPhoto();
        // 获取到图片地址之后使用Glide加载该头像
        Glide.with(helper.itemView.getContext()).load(s).apply(requestOptions).into((ImageView) helper.getView(R.id.iv_head));
    }
}

/*
 * Shows the current members of a group as avatars in a horizontal strip, each with a username and
 * a photo. It uses the same layout and the same loading rules as the add-member strip, but binds a
 * different bean type.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.NewGetGroupMembersBean;

import java.util.List;

public class GroupAvatarDelMemberAdapter extends BaseQuickAdapter<NewGetGroupMembersBean.DataBean, BaseViewHolder> {

    public GroupAvatarDelMemberAdapter( @Nullable List<NewGetGroupMembersBean.DataBean> data) {
        super(R.layout.group_member_horizontal_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewGetGroupMembersBean.DataBean item) {
        // Joining with "" makes the username a String. A null username shows as "null".
        helper.setText(R.id.tv_name,""+item.getUsername());
        ImageView iv_aouatar = helper.getView(R.id.iv_head);
        RequestOptions options = new RequestOptions().centerCrop();
        // centerCrop fills the head view, and the default head image covers both the loading and
        // the error states.
        options.placeholder(R.drawable.nav_default_head).error(R.drawable.nav_default_head);
        // The photo value is appended to the download path. An empty value requests the bare path
        // and falls back to the error image if that request fails.
        String url = "https://files.example/api/filemanage/attachmentManage/register/download/" + item.getPhoto();
        Glide.with(helper.itemView.getContext()).load(url).apply(options).into((ImageView) helper.getView(R.id.iv_head));
    }
}

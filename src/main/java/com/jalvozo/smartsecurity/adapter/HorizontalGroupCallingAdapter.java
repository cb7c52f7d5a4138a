/*
 * Binds the members of a group call: name, job text, avatar and a call-state icon. The avatar
 * address is the photo id followed by "&" and whatever Convert.getRandomNumUrl returns. The icon
 * depends on two fields: whether the member has a room id, and its activetype.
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
import com.jalvozo.smartsecurity.bean.RspCallingMembersBean;
import com.jalvozo.smartsecurity.utils.Convert;

import java.util.List;

public class HorizontalGroupCallingAdapter extends BaseQuickAdapter<RspCallingMembersBean.RslBean, BaseViewHolder> {
    public HorizontalGroupCallingAdapter(@Nullable List<RspCallingMembersBean.RslBean> data) {
        super(R.layout.group_member_calling_state, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RspCallingMembersBean.RslBean item) {
        // The literal text "null" counts as missing. In that case the text is cleared,
        // so a recycled row does not keep the previous member's.
        if (item.getUsername() != null && !item.getUsername().equals("null")) {
            helper.setText(R.id.tv_name, item.getUsername());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        if (item.getMingcheng() != null && !item.getMingcheng().equals("null")) {
            helper.setText(R.id.tv_job, item.getMingcheng());
        } else {
            helper.setText(R.id.tv_job, "");
        }
        // The image view is looked up once and handed to Glide below.
        ImageView imageView = helper.getView(R.id.iv_head);
        RequestOptions options = new RequestOptions().centerCrop();
        options.placeholder(R.drawable.nav_default_head).error(R.drawable.nav_default_head);
        // Whatever Convert.getRandomNumUrl returns goes after "&", so the address is rebuilt on
        // every bind instead of being fixed per member.
        String headUrl = "http://203.0.113.10:8181/safe/downloadFile?id=" + item.getPhotourl() + "&" + Convert.getRandomNumUrl();
        // Glide is given the application context, so the load is tied to the app's lifecycle
        // rather than to an activity.
        Glide.with(App.getInstance().getApplicationContext()).load(headUrl).apply(options).into(imageView);
        //图标的状态依据人员的roomid以及activetype(人员状态)筛选
        if (item.getRoomid() != null) {
            if (item.getActivetype() == 0) {
                helper.setImageResource(R.id.iv_call_state, R.drawable.call_state_hanging);
            } else if (item.getActivetype() == 1) {
                helper.setImageResource(R.id.iv_call_state, R.drawable.call_state_hangon);
            }
        } else {
            if (item.getActivetype() == 0) {
                helper.setImageResource(R.id.iv_call_state, R.drawable.call_state_hanging);
            } else if (item.getActivetype() == 1) {
                helper.setImageResource(R.id.iv_call_state, R.drawable.call_state_hangup);
            }
        }
    }
}

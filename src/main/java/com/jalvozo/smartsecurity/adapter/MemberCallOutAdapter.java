/*
 * Binds one row per member of an outgoing group call: an avatar loaded from the photo id, a
 * display name, and a phone icon whose click passes the member's telephone number to
 * PhoneUtils.dial. In a non-video group the phone icon is removed from the layout and the
 * broadcast icon is shown instead.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.PhoneUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.App;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.RspCallingMembersBean;
import com.jalvozo.smartsecurity.utils.Convert;

import java.util.List;

public  class MemberCallOutAdapter extends BaseQuickAdapter<RspCallingMembersBean.RslBean, BaseViewHolder> {
    boolean isVideoGroup;

    public MemberCallOutAdapter(@Nullable List<RspCallingMembersBean.RslBean> data, boolean isVideoGroup) {

        super(R.layout.callout_group_member_item,data);
        this.isVideoGroup = isVideoGroup;

    }

    @Override
    protected void convert(BaseViewHolder helper, RspCallingMembersBean.RslBean item) {
        if (!isVideoGroup){
            // In BaseViewHolder, setGone with false makes the view GONE, so the phone icon takes
            // no space. In video groups neither icon is touched and both keep their layout
            // defaults.
            helper.setGone(R.id.iv_phone,false);
            helper.setVisible(R.id.iv_broadcast,true);
        }
        ImageView img = helper.getView(R.id.iv_head);
        RequestOptions options = new RequestOptions()
                .centerCrop();
        options.placeholder(R.drawable.nav_default_head).error(R.drawable.nav_default_head);
        String autoUrl = "http://203.0.113.10:8181/safe/downloadFile?id=" + item.getPhotourl()+"&"+ Convert.getRandomNumUrl();

        Glide.with(App.getInstance().getApplicationContext()).load(autoUrl).apply(options).into(img);

        // Names follow the same rule as the call-on list: null or "null" shows the username alone,
        // otherwise name and username are joined by four spaces.
        if(item.getMingcheng()==null || item.getMingcheng().equals("null")){
            helper.setText(R.id.tv_name,item.getUsername());
        }else{
            helper.setText(R.id.tv_name,item.getMingcheng()+"    "+ item.getUsername());
        }

        ImageView memberPhone = (ImageView) helper.getView(R.id.iv_phone);
        // The listener is replaced on every bind, so a recycled row dials the number of the item
        // it now shows.
        memberPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtils.dial(item.getTelephone());
            }
        });


    }



}

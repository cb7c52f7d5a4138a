/*
 * Binds one row per calling member of a group call. Each row gets an avatar, a display name and
 * two check boxes that act as that member's video and microphone switches. The row's banned code
 * sets the starting state of both boxes while their listeners are detached. After that, each user
 * toggle posts a change request with the room, group and member ids and a new banned code. If the
 * reply code is not "0", the box is flipped back with its listener removed, so the rollback sends
 * no second request.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.App;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.MsgEvent;
import com.jalvozo.smartsecurity.bean.RspCallingMembersBean;
import com.jalvozo.smartsecurity.utils.Convert;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MemberCallOnAdapter extends BaseQuickAdapter<RspCallingMembersBean.RslBean, BaseViewHolder> {

    /**
     * These three values are fixed per adapter instance and are copied into every request the row
     * listeners send.
     */
    String groupId;
    String roomId;
    boolean isVideoGroup;
    public MemberCallOnAdapter(@Nullable List<RspCallingMembersBean.RslBean> data, String groupId, String roomId, boolean isVideoGroup) {
        super(R.layout.call_group_member_item, data);
        this.groupId = groupId;
        this.roomId = roomId;
        this.isVideoGroup = isVideoGroup;
    }

    @Override
    protected void convert(BaseViewHolder helper, RspCallingMembersBean.RslBean item) {
        // In a non-video group both boxes are made invisible. They are still set and given
        // listeners below, but the user cannot reach them.
        if (!isVideoGroup){
            //普通的对讲组（不能开麦/开关视频）
            helper.setVisible(R.id.cb_video,false);
            helper.setVisible(R.id.cb_mic,false);
        }

        ImageView img = helper.getView(R.id.iv_head);
        RequestOptions options = new RequestOptions()
                .centerCrop();
        options.placeholder(R.drawable.nav_default_head).error(R.drawable.nav_default_head);
        // The photo id and the value of Convert.getRandomNumUrl() are joined into the download
        // URL. The placeholder and error image set just above are both the default head, so a
        // missing or failed photo shows the same picture.
        String autoUrl = "http://203.0.113.10:8181/safe/downloadFile?id=" + item.getPhotourl()+"&"+ Convert.getRandomNumUrl();
        //加载头像
        Glide.with(App.getInstance().getApplicationContext()).load(autoUrl).apply(options).into(img);
        // The red dot follows the item's flag on every bind. A successful request below hides it
        // only in the view.
        helper.setVisible(R.id.iv_new_round, item.isHasRedPoint());

        // A null name or the literal text "null" shows only the username. Otherwise name and
        // username are joined by four spaces, so "A" and "b" give "A    b".
        if(item.getMingcheng()==null || item.getMingcheng().equals("null")){
            helper.setText(R.id.tv_name,item.getUsername());
        }else{
            helper.setText(R.id.tv_name,item.getMingcheng()+"    "+ item.getUsername());
        }

        CheckBox cbVideo = helper.getView(R.id.cb_video);
        CheckBox cbMic = helper.getView(R.id.cb_mic);
        //复用的条目上先去掉旧的监听，避免设置状态时触发请求
        cbVideo.setOnCheckedChangeListener(null);
        cbMic.setOnCheckedChangeListener(null);
        // Traced from the branches: "00" gives video off and mic on, "01" both off, "10" both on,
        // "11" video on and mic off. Any other code leaves whatever state the recycled boxes had.
        if (item.getBanned().equals("00")){
            cbVideo.setChecked(false);
            cbMic.setChecked(true);
        }else if (item.getBanned().equals("01")){
            cbVideo.setChecked(false);
            cbMic.setChecked(false);
        }else if (item.getBanned().equals("10")){
            cbVideo.setChecked(true);
            cbMic.setChecked(true);
        }else if (item.getBanned().equals("11")){
            cbVideo.setChecked(true);
            cbMic.setChecked(false);
        }

        //点击视频，关闭视频功能改变
        //关闭视频、打开视频
        cbVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A fresh parameter map is built on each toggle, so every request carries the
                // current row's member id.
                Map<String,String> map = new HashMap<>();
                map.put("roomid",roomId);
                map.put("groupid",groupId);
                map.put("membername",item.getMemberid());
                // Opening video posts the "event_open_video" string on EventBus before the request
                // is sent, so it is posted even when the server later refuses.
                if (isChecked){
                    //打开视频
                    EventBus.getDefault().post("event_open_video");
                    map.put("banned","12");
                }else {
                    //关闭视频
                    map.put("banned","02");
                }

                // Keeping this listener lets the failure branch reattach it after detaching it for
                // the rollback.
                final CompoundButton.OnCheckedChangeListener listener = this;
                OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=appPushService&method=changeChatgroup").
                        tag(this).params(map).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only a code of "0" from Convert.getValueFromCode counts as success. On
                        // success a MsgEvent with 10 and the member id is posted.
                        if ("0".equals(Convert.getValueFromCode(response.body()))){
                            ToastUtils.showShort("请求已发送！");
                            EventBus.getDefault().post(new MsgEvent(10,item.getMemberid()));
                            helper.setVisible(R.id.iv_new_round, false);
                        }else{
                            ToastUtils.showShort(R.string.new_request_return_msg);
                            // Detaching first stops the rollback's setChecked from calling
                            // onCheckedChanged again and sending an opposite request. The listener
                            // is put back two steps later.
                            cbVideo.setOnCheckedChangeListener(null);
                            if (isChecked){
                                //如果是打开，又失败就关闭
                                cbVideo.setChecked(false);
                            }else{
                                //关闭失败，开启
                                cbVideo.setChecked(true);
                            }
                            cbVideo.setOnCheckedChangeListener(listener);
                        }
                    }
                });
            }
        });

        //点击麦克风，空麦功能改变
        //关闭麦克风、打开麦克风
        cbMic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Map<String,String> map = new HashMap<>();
                map.put("roomid",roomId);
                map.put("groupid",groupId);
                map.put("membername",item.getMemberid());
                final CompoundButton.OnCheckedChangeListener listener = this;
                // Unlike the video switch, the microphone switch posts no EventBus event before
                // its request.
                if (isChecked){
                    //打开麦克风
                    map.put("banned","01");
                }else {
                    //关闭麦克风
                    map.put("banned","11");
                }

                OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=appPushService&method=changeChatgroup").
                        tag(this).params(map).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if ("0".equals(Convert.getValueFromCode(response.body()))){
                            ToastUtils.showShort("请求已发送！");
                            EventBus.getDefault().post(new MsgEvent(10,item.getMemberid()));
                            helper.setVisible(R.id.iv_new_round, false);
                        }else {
                            ToastUtils.showShort(R.string.new_request_return_msg);
                            // This is the same detach, flip back and reattach sequence as the
                            // video switch, so the rollback stays silent.
                            cbMic.setOnCheckedChangeListener(null);
                            if (isChecked){
                                //如果是打开，又失败就关闭
                                cbMic.setChecked(false);
                            }else{
                                //关闭失败，开启
                                cbMic.setChecked(true);
                            }
                            cbMic.setOnCheckedChangeListener(listener);
                        }
                    }
                });
            }
        });
    }
}

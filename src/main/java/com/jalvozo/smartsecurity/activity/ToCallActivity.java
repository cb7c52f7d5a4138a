/*
 * Runs the incoming-call screen: it wakes the device over the lock screen, plays a looping asset
 * sound and waits for the user or a push event. The same "data" JSON is parsed both as a
 * one-to-one call bean and as a group invitation bean, and a non-null group id decides which
 * request the answer and reject buttons send. A successful answer starts the matching call screen.
 * Finishing this screen stops the ring, because onDestroy releases the player and drops the
 * EventBus registration made in onCreate.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.api.Urls;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.NewGetCallPushBean;
import com.jalvozo.smartsecurity.bean.NewHangOnOrUpBean;
import com.jalvozo.smartsecurity.bean.RspFromCallBean;
import com.jalvozo.smartsecurity.bean.RspGroupCallBean;
import com.jalvozo.smartsecurity.bean.RspGroupHangTypeBean;
import com.jalvozo.smartsecurity.common.Constants;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 来电：推送打开的被叫界面（data 为呼叫推送的 JSON），接听进入通话，拒接则挂断。
 * 带 groupid 的是群主的邀请：pushtype 1 群呼、0 广播，接听后以成员身份进入群主的房间
 */
public class ToCallActivity extends BaseActivity {
    /**
     * One-to-one view of the push, holding the caller names, room, token and call type.
     */
    private RspFromCallBean.RslBean mCall;
    /**
     * Group view of the same push. A non-null group id marks a group invitation.
     */
    private RspGroupCallBean mGroupCall;
    private MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags show the screen over the keyguard, dismiss the keyguard, turn the screen on
        // and keep it on while the call rings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_to_call);
        mCall = new Gson().fromJson(getIntent().getStringExtra("data"), RspFromCallBean.RslBean.class);
        mGroupCall = new Gson().fromJson(getIntent().getStringExtra("data"), RspGroupCallBean.class);
        boolean group = mGroupCall.getGroupid() != null;
        ((TextView) findViewById(R.id.tv_name_mic)).setText(mCall.getCreateName());
        ((TextView) findViewById(R.id.tv_state_mic)).setText(group
                ? ("1".equals(mGroupCall.getPushtype()) ? "邀请你加入群组通话" : "邀请你收听群组广播")
                : "1".equals(mCall.getType()) ? "邀请你语音通话" : "邀请你视频通话");
        findViewById(R.id.iv_answer).setOnClickListener(v -> {
            if (group) {
                groupHangOnOrUp(true);
            } else {
                newHangOnOrUp("1");
            }
        });
        findViewById(R.id.hangup).setOnClickListener(v -> {
            if (group) {
                groupHangOnOrUp(false);
            } else {
                newHangOnOrUp("0");
            }
        });
        // Both onReceiver handlers fire only while this registration lasts, which is until
        // onDestroy.
        EventBus.getDefault().register(this);
        ring();
    }

    private void ring() {
        // try-with-resources closes the asset descriptor once the player is set up. If the asset
        // is missing or playback fails, the error is only logged and the screen still works
        // without sound.
        try (AssetFileDescriptor fd = getAssets().openFd("wx.wav")) {
            mp = new MediaPlayer();
            mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            mp.setLooping(true);
            mp.prepare();
            mp.start();
        } catch (Exception e) {
            LogUtils.e(TAG, "ring", e);
        }
    }

    /**
     * 接听或挂断：hangType 1 接听，0 挂断；toUser 是主叫的账号
     */
    private void newHangOnOrUp(final String hangType) {
        // Sends the stored login token as Authorization, and the caller's account as toUser
        // together with the room. The request is tagged with this activity.
        OkGo.<String>post(Urls.NEW_CALL_ANSWER_OR_HANGUP_URL)
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params("toUser", mCall.getFromName())
                .params("hangType", hangType)
                .params("roomId", mCall.getRoomID())
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Status 200 means accepted: on an answer the call screen gets the room,
                        // token, call type and both names, and in either case this screen then
                        // closes. 40301 hands off to Constants.reGetToken and leaves this screen
                        // open. Any other status only shows a toast.
                        switch (new Gson().fromJson(response.body(), NewHangOnOrUpBean.class).getStatus()) {
                            case 200:
                                if (hangType.equals("1")) {
                                    Intent intent = new Intent(getApplicationContext(), VideoActivity.class);
                                    intent.putExtra("roomId", mCall.getRoomID());
                                    intent.putExtra("token", mCall.getToken());
                                    intent.putExtra("type", mCall.getType());
                                    intent.putExtra("userName", mCall.getCreateName());
                                    intent.putExtra("chatname", mCall.getFromName());
                                    startActivity(intent);
                                }
                                finish();
                                break;
                            case 40301:
                                Constants.reGetToken(activity);
                                break;
                            default:
                                ToastUtils.showShort(R.string.new_request_return_msg);
                                break;
                        }
                    }
                });
    }

    /**
     * 群邀请的接听（appGroupCallUp）或拒绝（appGroupCallDown）：接听后进入群呼（pushtype 1）或广播（0）界面
     */
    private void groupHangOnOrUp(final boolean answer) {
        OkGo.<String>post(answer ? Urls.HANGON_GROUP : Urls.HANGUP_GROUP)
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params("roomID", mGroupCall.getRoomID())
                .params("token", mGroupCall.getToken())
                .params("pushtype", mGroupCall.getPushtype())
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Any code other than "0" is taken as the call having ended. On "0" a
                        // reject needs nothing more, while an answer opens the group call screen
                        // or the broadcast screen. The screen finishes in all three cases.
                        if (!"0".equals(Convert.getValueFromCode(response.body()))) {
                            ToastUtils.showShort("通话已结束");
                        } else if (answer) {
                            startActivity(new Intent(getApplicationContext(), "1".equals(mGroupCall.getPushtype())
                                    ? VideoGroupActivity.class : VideoBroadcastActivity.class)
                                    .putExtra("roomId", mGroupCall.getRoomID())
                                    .putExtra("token", mGroupCall.getToken())
                                    .putExtra("groupId", mGroupCall.getGroupid())
                                    .putExtra("fromName", mGroupCall.getFromName()));
                        }
                        finish();
                    }
                });
    }

    /** The caller hung up (or stopped waiting) before this side answered. */
    @Subscribe
    public void onReceiver(NewGetCallPushBean bean) {
        // The push is not matched against mCall's room, so hangType "0" on its own closes this
        // screen.
        if ("0".equals(bean.getHangType())) {
            ToastUtils.showShort("对方已挂断");
            finish();
        }
    }

    /** The owner ended the group call or broadcast this invitation is for, before this side answered. */
    @Subscribe
    public void onReceiver(RspGroupHangTypeBean bean) {
        // All four must hold: a hang-up, sent by the owner, while this screen shows a group
        // invitation, for the same room. Because the group id is checked first, a one-to-one call
        // never compares rooms.
        if ("0".equals(bean.getHangType()) && "1".equals(bean.getIsOwner()) && mGroupCall.getGroupid() != null
                && mGroupCall.getRoomID().equals(bean.getRoomID())) {
            ToastUtils.showShort("通话已结束");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // mp is null only when the asset could not be opened. A player created before a failed
        // prepare or start is still released here.
        if (mp != null) {
            mp.release();
        }
    }
}

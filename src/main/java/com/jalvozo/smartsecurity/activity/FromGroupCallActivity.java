/*
 * Runs a ringing group-call screen. It wakes the screen and lifts the keyguard, loops a tone from
 * the wx.wav asset, and fetches the group's members to show their count and names. If nothing ends
 * the screen within 30 seconds, a busy toast is shown and the server is asked to hang up. An
 * EventBus call-state event with hangType and pushtype both "1" hands over to VideoGroupActivity,
 * and the hangup button calls the server and closes only on a "0" reply. onDestroy releases the
 * player, wake lock, keyguard lock and every pending handler callback.
 */
package com.jalvozo.smartsecurity.activity;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.RspCallingMembersBean;
import com.jalvozo.smartsecurity.bean.RspFromCallBean;
import com.jalvozo.smartsecurity.bean.RspGroupHangTypeBean;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.utils.PlayerManager;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FromGroupCallActivity extends BaseActivity {


    @BindView(R.id.tv_users)
    TextView tvUsers;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_calling)
    TextView tvCalling;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.hangup)
    ImageView hangup;
    @BindView(R.id.cb_is_has_sound)
    CheckBox cbIsHasSound;
    @BindView(R.id.cb_video)
    CheckBox cbVideo;
    @BindView(R.id.cb_speak_is_on)
    CheckBox cbSpeakIsOn;
    @BindView(R.id.cb_add_member)
    CheckBox cbAddMember;
    private MediaPlayer mp;
    private String mToken;
    private String mRoomID;
    private RspCallingMembersBean mCallingMembersBean;
    /**
     * Starts empty and is replaced wholesale by the server list in getMemberList.
     */
    private List<RspCallingMembersBean.RslBean> listMembers=new ArrayList<>();
    private PlayerManager playerManager;
    /**
     * Static because the static wakeUpAndUnlock stores them, so they are shared across instances.
     * A new call screen releases any held wake lock before creating its own.
     */
    private static PowerManager.WakeLock wakeLock;
    private static KeyguardManager.KeyguardLock keyguardLock;
    private String mGroupId;

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the call screen appear over the lock screen and keep the display on
        // while it is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_from_group_video1);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Screen wake and keyguard disabling are both undone in onDestroy.
        wakeUpAndUnlock(getApplicationContext());
        playerManager = PlayerManager.getManager(this, true);
        // initMP also schedules the 30-second no-answer timeout. mHandler is a field initializer,
        // so it already exists when this runs.
        initMP();
        initData();
    }

    private void initData() {
        // The data extra must hold RspFromCallBean JSON with a non-null rsl. The room ID and token
        // read from it are what hangupServer later sends.
        String data = getIntent().getStringExtra("data");
        mGroupId = getIntent().getStringExtra("groupId");
        RspFromCallBean rspFromCallBean = Convert.fromJson(data, RspFromCallBean.class);
        mRoomID = rspFromCallBean.getRsl().getRoomID();
        mToken = rspFromCallBean.getRsl().getToken();
        // Video is forced off and made unclickable on this screen.
        cbVideo.setChecked(false);
        cbVideo.setClickable(false);
        getMemberList();
    }

    private void getMemberList() {
        Map map1 = new HashMap<>();
        map1.put("groupid",mGroupId);
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=appPushService&method=listChatMemberStatus")
                .tag(this)
                .params(map1)
                .execute(new StringDialogCallback(this){
                    @Override
                    public void onSuccess(Response<String> response) {

                        String s = response.body();
                        mCallingMembersBean = Convert.fromJson(response.body(), RspCallingMembersBean.class);
                        listMembers = mCallingMembersBean.getRsl();
                        // Total adds one to the returned members; for example, three members
                        // returned are shown as 共4人.
                        tvNum.setText("共"+ (listMembers.size()+1)+"人");
                        // Usernames are joined with a trailing comma, then the last comma is cut,
                        // so "a,b," becomes "a,b". An empty list leaves tvUsers unchanged.
                        String usersStr="";
                        for (int i = 0; i < listMembers.size(); i++) {
                            usersStr+=listMembers.get(i).getUsername()+",";
                        }
                        if (usersStr.length() > 0) {
                            tvUsers.setText(usersStr.substring(0,usersStr.length()-1));
                        }
                    }
                });

    }

    private void initMP() {
        mp = new MediaPlayer();
        try {
            // The asset is read through a file descriptor with its start offset and length,
            // because the file sits inside the package rather than standing alone.
            AssetFileDescriptor fd = getAssets().openFd("wx.wav");
            mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(),
                    fd.getLength());
            fd.close();

            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Preparation is asynchronous, so playback begins in onPrepared rather than here.
            mp.prepareAsync();
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                }
            });
            // After the first play-through ends, playback restarts with looping on, so the tone
            // repeats until the player is released.
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mp.start();
                    mp.setLooping(true);
                }
            });

            // 30秒对方不接挂断
            Runnable runnable = new Runnable() {


                // Runs only if the screen is still alive after 30 s, since onDestroy removes all
                // callbacks. A successful hangup reply then finishes the activity.
                @Override
                public void run() {
                    ToastUtils.showShort("对方正在忙碌...");
                    if (mp != null) {
                        mp.release();
                        wakeLock.release();
                        hangupServer();
                    }

                    mHandler.removeCallbacks(this);
                }
            };

            // 30000 ms is the 30-second no-answer window.
            mHandler.postDelayed(runnable, 30000L);

        } catch (IllegalArgumentException | IllegalStateException | IOException e) {
            e.printStackTrace();
        }
    }



    /**
     * Disables the keyguard and acquires a screen-dim wake lock that also turns the screen on.
     * Because setReferenceCounted(false) is set, one release frees the lock however many times it
     * was acquired.
     */
    public static void wakeUpAndUnlock(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock kl = km.newKeyguardLock("unLock");
        //解锁
        kl.disableKeyguard();
        keyguardLock = kl;
        //获取电源管理器对象
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK, "bright");
        //点亮屏幕
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();
    }

    /**
     * Undoes onCreate's setup: the EventBus registration, player, wake lock, keyguard lock and
     * pending handler work.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mp != null) {
            mp.release();
        }
        mp = null;
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (keyguardLock != null) {
            keyguardLock.reenableKeyguard();
            keyguardLock = null;
        }
        // Null removes every pending callback and message, which cancels the no-answer timeout so
        // it can't call hangupServer after the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
        System.gc();
    }

    /**
     * Moves PlayerManager output to the headset when the plug broadcast has state 1 (plugged in).
     * An unplug arrives as ACTION_AUDIO_BECOMING_NOISY and switches back to the speaker.
     */
    class HeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case Intent.ACTION_HEADSET_PLUG: {// 耳机插拔动作广播
                    int state = intent.getIntExtra("state", 0);
                    if (state == 1) {
                        // 插上耳机
                        playerManager.changeToHeadsetMode();
                    }
                    break;
                }
                case AudioManager.ACTION_AUDIO_BECOMING_NOISY: {// 拔出耳机动作广播
                    playerManager.changeToSpeakerMode();
                    break;
                }
            }
        }

    }

    /**
     * 防止内存泄漏的handler
     */
    private final MyHandler mHandler = new MyHandler(this);

    /**
     * Holds the activity only through a WeakReference, so queued work does not keep a finished
     * activity reachable.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<FromGroupCallActivity> mActivity;

        public MyHandler(FromGroupCallActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            FromGroupCallActivity activity = mActivity.get();
        }
    }

    /**
     * Acts only when hangType and pushtype are both "1", and both getters must return non-null for
     * the equals calls. It opens VideoGroupActivity with the event's room and token plus this
     * screen's group id, then closes this screen. Any other event is ignored.
     */
    @Subscribe
    public void onReceiver(RspGroupHangTypeBean groupHangTypeBean) {
        if (groupHangTypeBean.getHangType().equals("1") && groupHangTypeBean.getPushtype().equals("1")) {

            //联通
            Intent intent = new Intent(getApplicationContext(), VideoGroupActivity.class);
            intent.putExtra("roomId", groupHangTypeBean.getRoomID());
            intent.putExtra("token", groupHangTypeBean.getToken());
            intent.putExtra("isFromOwner", true);
            intent.putExtra("groupId", mGroupId);
            startActivity(intent);
            FromGroupCallActivity.this.finish();
        }
    }

    /**
     * Back closes the screen without telling the server, while hangup asks the server first.
     */
    @OnClick({R.id.iv_back, R.id.hangup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                FromGroupCallActivity.this.finish();
                break;
            case R.id.hangup:
                hangupServer();
                break;
        }
    }

    /**
     * Sends the room ID, token and pushtype "1" to the call-down endpoint. The screen finishes
     * only when the reply's code value is "0"; any other or missing value leaves it open.
     */
    private void hangupServer() {
        Map map = new HashMap();
        map.put("roomID", mRoomID);
        map.put("token", mToken);
        map.put("pushtype", "1");
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=appPushService&method=appGroupCallDown")
                .tag(this)
                .params(map)
                .execute(new StringDialogCallback(this){

                    @Override
                    public void onSuccess(Response<String> response) {

                        String value = Convert.getValueFromCode(response.body());
                        if("0".equals(value)){
                            FromGroupCallActivity.this.finish();
                        }
                    }
                });
    }
}

/*
 * Runs the caller side of a group broadcast call. It wakes and unlocks the device, loops the
 * wx.wav asset, reads the room and token from the JSON "data" extra, and shows the group members'
 * online status in a horizontal list. A RspGroupHangTypeBean push with hang type "1" and push type
 * "0" moves to VideoBroadcastActivity. Pressing hangup, or 30 seconds with no such push, sends a
 * group hang-up request, and the screen finishes only when the reply's code is "0". onDestroy
 * releases the player and wake lock, restores the keyguard and cancels the timeout.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.HorizontalGroupCallingAdapter;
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

/**
 * 群组广播呼叫
 */
public class FromGroupBroadcastActivity extends BaseActivity {

    @BindView(R.id.cb_video)
    CheckBox cbVideo;
    @BindView(R.id.cb_add_member)
    CheckBox cbAddMember;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.hangup)
    ImageView hangup;
    @BindView(R.id.cb_speak_is_on)
    CheckBox cbSpeakIsOn;
    @BindView(R.id.cb_is_has_sound)
    CheckBox cbIsHasSound;

    private MediaPlayer mp;

    private String mGroupId;
    private String mRoomID;
    private String mToken;
    private RspCallingMembersBean mCallingMembersBean;
    /**
     * Starts empty so the adapter can be built before the member request returns. The response
     * replaces this reference and hands the new list to the adapter.
     */
    private List<RspCallingMembersBean.RslBean> listMembers = new ArrayList<>();
    private final MyHandler mHandler = new MyHandler(this);
    /**
     * These are static, so a newer instance overwrites them, and onDestroy releases whichever lock
     * was stored last.
     */
    private static PowerManager.WakeLock wl;
    private static KeyguardManager.KeyguardLock kl;

    private PlayerManager playerManager;
    private HorizontalGroupCallingAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_from_group_broadcast);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        wakeUpAndUnlock(getApplicationContext());
        playerManager = PlayerManager.getManager(this, true);

        // initRecycleView must run before initData, because initData starts the member request
        // whose callback calls mAdapter.setNewData.
        initMP();
        initRecycleView();
        initData();
    }

    private void initRecycleView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvList.setLayoutManager(manager);
        mAdapter = new HorizontalGroupCallingAdapter(listMembers);
        rvList.setAdapter(mAdapter);
    }

    private void initData() {
        String data = getIntent().getStringExtra("data");
        mGroupId = getIntent().getStringExtra("groupId");
        // The "data" extra is JSON parsed into RspFromCallBean. Its rsl part gives the room ID and
        // token that the hang-up request later sends back.
        RspFromCallBean bean = Convert.fromJson(data, RspFromCallBean.class);
        mRoomID = bean.getRsl().getRoomID();
        mToken = bean.getRsl().getToken();

        // The video checkbox is forced off and made unclickable, so the user cannot turn video on
        // from this screen.
        cbVideo.setChecked(false);
        cbVideo.setClickable(false);

        getMemberList();
    }

    /**
     * 获取群组成员在线状态
     */
    private void getMemberList() {
        Map<String, String> params = new HashMap<>();
        // Only the group ID is sent.
        params.put("groupid", mGroupId);
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=appPushService&method=listChatMemberStatus")
                .tag(this)
                .params(params)
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        mCallingMembersBean = Convert.fromJson(response.body(), RspCallingMembersBean.class);
                        // Each response replaces the whole list with the server's rsl list and
                        // does not merge it with the old one.
                        listMembers = mCallingMembersBean.getRsl();
                        mAdapter.setNewData(listMembers);
                    }
                });
    }

    private void initMP() {
        mp = new MediaPlayer();
        AssetFileDescriptor fileDescriptor;
        try {
            fileDescriptor = getAssets().openFd("wx.wav");
            mp.setDataSource(fileDescriptor.getFileDescriptor(),
                    fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.prepareAsync();
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                }
            });
            // The first natural end restarts playback and turns looping on, so the sound repeats
            // from then on.
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mp.start();
                    mp.setLooping(true);
                }
            });
            // hang up automatically when nobody answers within 30 seconds
            Runnable timeoutTask = new Runnable() {
                public void run() {
                    ToastUtils.showShort("对方正在忙碌...");
                    if (mp != null) {
                        mp.release();
                        // Releases the sound and the wake lock, then asks the server to hang up.
                        // The screen still waits for a "0" reply before it finishes.
                        wl.release();
                        hangupServer();
                    }
                    mHandler.removeCallbacks(this);
                }
            };
            // The task runs after 30000 ms (30 seconds). The removeCallbacksAndMessages call in
            // onDestroy cancels it if the screen closes first.
            mHandler.postDelayed(timeoutTask, 30000);
        } catch (IllegalArgumentException | IllegalStateException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Disables the keyguard and takes a wake lock that is not reference counted and has no
     * timeout. One release frees it, and it stays held until the timeout task or onDestroy
     * releases it.
     */
    public static void wakeUpAndUnlock(Context context) {
        //屏锁管理器
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        kl = km.newKeyguardLock("unLock");
        //解锁
        kl.disableKeyguard();
        //获取电源管理器对象
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP
                | PowerManager.SCREEN_DIM_WAKE_LOCK, "bright");
        wl.setReferenceCounted(false);
        wl.acquire();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mp != null) {
            mp.release();
        }
        mp = null;
        // The isHeld check skips the release when the timeout task has already released the lock.
        if (wl != null && wl.isHeld()) {
            wl.release();
        }
        if (kl != null) {
            kl.reenableKeyguard();
        }
        mHandler.removeCallbacksAndMessages(null);
        System.gc();
    }

    @OnClick(R.id.hangup)
    public void onViewClicked(View view) {
        // Only the hangup id is handled, since the method is bound to that one view.
        switch (view.getId()) {
            case R.id.hangup:
                hangupServer();
                break;
        }
    }

    private void hangupServer() {
        Map<String, String> params = new HashMap<>();
        // Sends the room ID and token taken from the launch data, with push type "0".
        params.put("roomID", mRoomID);
        params.put("token", mToken);
        params.put("pushtype", 0 + "");
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=appPushService&method=appGroupCallDown")
                .tag(this)
                .params(params)
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        // Convert.getValueFromCode reads the reply's code. Only "0" finishes the
                        // screen; any other code leaves it open.
                        if ("0".equals(Convert.getValueFromCode(s))) {
                            finish();
                        }
                    }
                });
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Subscribe
    public void onReceiver(RspGroupHangTypeBean bean) {
        // Only a push with hang type "1" and push type "0" is acted on. The room ID and token come
        // from the push itself rather than the launch data, and isFromOwner is set to true.
        if (bean.getHangType().equals("1") && bean.getPushtype().equals("0")) {
            Intent intent = new Intent(getApplicationContext(), VideoBroadcastActivity.class);
            intent.putExtra("roomId", bean.getRoomID());
            intent.putExtra("token", bean.getToken());
            intent.putExtra("isFromOwner", true);
            intent.putExtra("groupId", mGroupId);
            startActivity(intent);
            finish();
        }
    }

    class HeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case AudioManager.ACTION_AUDIO_BECOMING_NOISY: //headset plugged out
                    playerManager.changeToSpeakerMode();
                    break;

                case AudioManager.ACTION_HEADSET_PLUG:
                    if (intent.getIntExtra("state", 0) == 1) {
                        playerManager.changeToHeadsetMode();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Holds the activity through a WeakReference; here it only posts and cancels the 30 second
     * timeout.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<FromGroupBroadcastActivity> mActivity;

        public MyHandler(FromGroupBroadcastActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            FromGroupBroadcastActivity activity = mActivity.get();
        }
    }
}

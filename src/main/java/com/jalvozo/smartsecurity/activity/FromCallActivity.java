/*
 * Shows an incoming call screen above the lock screen. It wakes and unlocks the device, loops the
 * wx.wav asset, and shows the caller's name and head picture taken from the launching intent. An
 * EventBus push with hang type "1" passes the call's room, token and caller details on to
 * RobotVideoActivity or VideoActivity, and hang type "0" closes the screen. Pressing hangup, or 30
 * seconds with no push, sends a hang-up request, and the screen finishes when the server replies
 * with status 200. onDestroy releases the wake lock, restores the keyguard, releases the player
 * and cancels the pending timeout.
 */
package com.jalvozo.smartsecurity.activity;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.NewGetCallPushBean;
import com.jalvozo.smartsecurity.bean.NewHangOnOrUpBean;
import com.jalvozo.smartsecurity.common.Constants;
import com.jalvozo.smartsecurity.utils.PlayerManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FromCallActivity extends BaseActivity {

    @BindView(R.id.iv_head_mic)
    ImageView ivHeadMic;
    @BindView(R.id.tv_name_mic)
    TextView tvNameMic;
    @BindView(R.id.tv_state_mic)
    TextView tvStateMic;
    @BindView(R.id.hangup)
    ImageView hangup;
    /**
     * The player for the looping sound; onDestroy releases it and sets it to null, and the timeout
     * task checks for null before hanging up.
     */
    private MediaPlayer mp;

    private final MyHandler mHandler = new MyHandler(this);
    private String mRoomId;
    private String mToken;
    private String mType;
    private String mUserName;
    private String mHeadUrl;
    /**
     * Read from the "flag" extra, false by default; true sends an answered call to
     * RobotVideoActivity instead of VideoActivity.
     */
    private boolean mBoolean;
    private String zhName;
    /**
     * Sent as the toUser parameter of every hang-up request.
     */
    private String chatName;
    private HeadsetReceiver receiver;
    /**
     * These are static, so a later instance's wakeUpAndUnlock replaces them, and onDestroy
     * releases whichever lock was stored last.
     */
    private static PowerManager.WakeLock wl;
    private static KeyguardManager.KeyguardLock kl;
    private PlayerManager playerManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        final Window window = getWindow();
        // These flags are added before setContentView so that the screen turns on and the activity
        // shows above the lock screen. FLAG_KEEP_SCREEN_ON keeps the display on while the activity
        // is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_from_call);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onReceiver can run for as long as the
        // activity exists, even while it is stopped.
        EventBus.getDefault().register(this);

        mRoomId = getIntent().getStringExtra("roomId");
        mToken = getIntent().getStringExtra("token");
        mType = getIntent().getStringExtra("type");
        mUserName = getIntent().getStringExtra("userName");
        mHeadUrl = getIntent().getStringExtra("headUrl");
        mBoolean = getIntent().getBooleanExtra("flag", false);
        zhName = getIntent().getStringExtra("zhName");
        chatName = getIntent().getStringExtra("chatName");

        // Fills the static wl and kl fields, which the timeout task and onDestroy later release
        // and restore.
        wakeUpAndUnlock(getApplicationContext());

        // Created here in onCreate because the volume keys and the headset receiver registered in
        // onStart both call into it.
        playerManager = PlayerManager.getManager(this, true);

        initMP();
        initHeadPic();

        tvNameMic.setText(mUserName);
    }

    private void initHeadPic() {
        RequestOptions options = new RequestOptions();
        // The default head drawable shows while the picture loads and also if the load fails.
        options.placeholder(R.drawable.nav_default_head).error(R.drawable.nav_default_head);
        Glide.with(getApplicationContext()).load(mHeadUrl).apply(options).into(ivHeadMic);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new receiver on each start pairs with the unregister call in onStop, so headset
        // changes are heard only while the activity is visible.
        receiver = new HeadsetReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AudioManager.ACTION_HEADSET_PLUG);
        intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(receiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press is reported as handled, so the two volume keys are the only keys that do
        // anything here.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                playerManager.lowerVolume();
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                playerManager.raiseVolume();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Switches audio output as a headset comes and goes. An unplug raises
     * ACTION_AUDIO_BECOMING_NOISY, which moves output to the speaker. A plug event with state 1
     * moves output to the headset, and a plug event with any other state changes nothing.
     */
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

    private void initMP() {
        mp = new MediaPlayer();
        AssetFileDescriptor fileDescriptor;
        try {
            fileDescriptor = getAssets().openFd("wx.wav");
            mp.setDataSource(fileDescriptor.getFileDescriptor(),
                    fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            // The descriptor may be closed once setDataSource has returned.
            fileDescriptor.close();
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepareAsync returns at once, and the prepared listener starts playback when
            // preparation ends.
            mp.prepareAsync();
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                }
            });
            // The first natural end restarts playback and turns looping on, so from the second
            // pass on the sound repeats without further completion callbacks.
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
                    ToastUtils.showShort("当前人员未接听");
                    if (mp != null) {
                        mp.release();
                        wl.release();
                        // Stops the sound and releases the wake lock first, then asks the server
                        // to hang up with type "0". The screen stays open until the server replies
                        // with status 200.
                        newHangOnOrUp(chatName, "0", mRoomId);
                    }
                    mHandler.removeCallbacks(this);
                }
            };
            // The task runs 30000 ms (30 seconds) after setup. onDestroy removes every callback on
            // mHandler, so leaving the screen earlier cancels it.
            mHandler.postDelayed(timeoutTask, 30000);
        } catch (IllegalArgumentException | IllegalStateException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Disables the keyguard and takes a wake lock that also wakes the device. The lock is not
     * reference counted, so a single release frees it however many times acquire ran. It has no
     * timeout, so it stays held until the timeout task or onDestroy releases it.
     */
    @SuppressLint("InvalidWakeLockTag")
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

    /**
     * Holds the activity through a WeakReference; in this class it serves only to post and cancel
     * the 30 second timeout.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<FromCallActivity> mActivity;

        public MyHandler(FromCallActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            FromCallActivity activity = mActivity.get();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mp != null) {
            mp.release();
        }
        mp = null;
        // Dropping every callback cancels a timeout that is still pending, so it cannot send a
        // hang-up after the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
        // The isHeld check skips the release when the timeout task has already released the lock.
        if (wl != null && wl.isHeld()) {
            wl.release();
        }
        if (kl != null) {
            // Restores the keyguard that wakeUpAndUnlock disabled.
            kl.reenableKeyguard();
        }
        System.gc();
    }


    @OnClick(R.id.hangup)
    public void onViewClicked() {
        // Sends the same type "0" request that the timeout sends.
        newHangOnOrUp(chatName, "0", mRoomId);
    }

    /**
     * 主叫/被叫点击挂断或者接听
     *
     * @param toUser   被叫名称
     * @param hangType 0-挂断 1-接听
     * @param roomId   房间Id
     */
    private void newHangOnOrUp(String toUser, String hangType, String roomId) {
        // Sends toUser, hangType and roomId as request parameters, with the stored "token"
        // preference as the Authorization header. The request is tagged with this activity.
        Map<String, String> map = new HashMap<>();
        map.put("toUser", toUser);
        map.put("hangType", hangType);
        map.put("roomId", roomId);
        OkGo.<String>post("https://api.service.example/api/command/ccmChatEasemobMember/hangOnJpush")
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        NewHangOnOrUpBean bean = new Gson().fromJson(s, NewHangOnOrUpBean.class);
                        int status = bean.getStatus();
                        // Status 200 closes the screen and 40301 goes to Constants.reGetToken. Any
                        // other status only shows a toast and leaves the call screen open.
                        switch (status) {
                            case 200:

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

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Subscribe
    public void onReceiver(NewGetCallPushBean bean) {
        LogUtils.e("onReceiver " + bean.getCreateName());
        // Hang type "1" means the other side answered. The stored room, token, type, name and head
        // URL are passed to the video screen, with the head URL under the key "picUrl", and this
        // screen finishes. A hang type other than "1" or "0" is ignored.
        if (bean.getHangType().equals("1")) {
                    if (mBoolean) {
                        LogUtils.e("" + mBoolean);
                        Intent intent = new Intent(getApplicationContext(), RobotVideoActivity.class);
                        intent.putExtra("roomId", mRoomId);
                        intent.putExtra("token", mToken);
                        intent.putExtra("type", mType);
                        intent.putExtra("userName", mUserName);
                        intent.putExtra("picUrl", mHeadUrl);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(getApplicationContext(), VideoActivity.class);
                        intent.putExtra("roomId", mRoomId);
                        intent.putExtra("token", mToken);
                        intent.putExtra("type", mType);
                        intent.putExtra("userName", mUserName);
                        intent.putExtra("picUrl", mHeadUrl);
                        // Only the VideoActivity path also passes the push's from-name, under the
                        // key "chatname".
                        intent.putExtra("chatname", bean.getFromName());
                        startActivity(intent);
                        finish();
                    }
        } else if (bean.getHangType().equals("0")) {
            // Hang type "0" shows the push's creator name with a not-answered notice, then closes
            // without any server call.
            LogUtils.e(TAG, "收到挂断");
                ToastUtils.showShort(bean.getCreateName() + "未接听");
                finish();
        }
    }
}

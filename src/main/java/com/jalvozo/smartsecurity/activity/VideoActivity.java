/*
 * Runs one audio or video call screen. onCreate reads the room, token and peer names from the
 * launching intent, builds a Bradanex client for that room, joins it, and wires the two PeerView
 * surfaces and the two checkboxes to the client. After that, the client drives the screen through
 * the listener callbacks: they render tracks, show remote mute and camera state, and start a
 * hang-up when the remote media peer closes. The hang-up button, the back key, the back icon and
 * an "event_join_phone" EventBus string all send the same request through newHangOnOrUp, and the
 * server's answer decides whether the screen finishes. A NewGetCallPushBean with hang type "0"
 * finishes the screen directly.
 */
package com.jalvozo.smartsecurity.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.jalvozo.smartsecurity.utils.DialogUtils;
import com.jalvozo.smartsecurity.utils.PlayerManager;
import com.bradanex.view.PeerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.bradanex.vvroom.IVVListener;
import com.bradanex.vvroom.Bradanex;
import com.bradanex.vvroom.modles.VVChatMsg;
import com.bradanex.vvroom.modles.VVPeers;
import com.bradanex.vvroom.modles.VVUser;
import com.bradanex.vvroom.utils.AudioEngine;

import java.util.HashMap;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.webrtc.VideoTrack;

/**
 * Screen for one call in a Bradanex room. It handles audio when the intent extra "type" is "1" and
 * video otherwise. Every hang-up path goes through newHangOnOrUp, and the screen closes only when
 * the server answers with status 200.
 */
public class VideoActivity extends BaseActivity implements IVVListener.IVVMediaListener, IVVListener.IVVChatListener,
        IVVListener.IVVConnectionListener, IVVListener.IVVClassListener, IVVListener.IVVMembersListener {
    @BindView(R.id.otherVideo)
    PeerView otherVideo;

    private PeerView peerView;
    @BindView(R.id.hangup)
    ImageView hangup;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_head_mic)
    ImageView ivHeadMic;
    @BindView(R.id.tv_name_mic)
    TextView tvNameMic;
    @BindView(R.id.tv_state_mic)
    TextView tvStateMic;
    @BindView(R.id.cb_is_has_sound)
    CheckBox cbIsHasSound;
    @BindView(R.id.cb_speak_is_on)
    CheckBox cbSpeakIsOn;
    @BindView(R.id.iv_switch_camera)
    ImageView ivSwitchCamera;//切换摄像头
    /**
     * Each flag is true while its permission is not granted. checkAudioCameraPermission sets them,
     * and onRequestPermissionsResult clears them one permission at a time.
     */
    private boolean noAudioPermission, noVideoPermission, noExternalStoragePermission;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult ignores results that
     * carry any other code.
     */
    private static final int ASK_DEVICE_PERMISSION = 10;
    @BindView(R.id.myselfVideo)
    PeerView myselfVideo;
    /**
     * Created with the activity, so it posts to the main thread; its only use is the delayed
     * re-enabling of the hang-up button.
     */
    private Handler mHandler = new Handler();

    private Runnable mRunnable;
    /*
     * 连接房间
     */
    private String peerId;
    private String roomId;
    private String chatRoomId;
    /**
     * Sent to the client at construction and as "toUser" in every hang-up request. It must be
     * non-null before any hang-up path runs, because newHangOnOrUp calls equals on it.
     */
    private String chatname;
    /**
     * Holds either "audio" or "video". It picks the client's mode and decides which views onCreate
     * shows.
     */
    private String mType;
    private Bradanex bradanexClient;
    private String remotePeerId;
    /**
     * Token from the launching intent. It goes to the client and to FixVideoActivity. The hang-up
     * request uses the separately stored "token" preference instead.
     */
    private String mToken;
    /**
     * Falls back to "gg" when the extra is missing or empty.
     */
    private String userName;
    /**
     * Target of the volume keys in onKeyDown.
     */
    private PlayerManager playerManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window mWindow = getWindow();
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);//解锁
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//高亮
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
        keepScreenLongLight(this);
        playerManager = PlayerManager.getManager(this, false);
        // Raises otherVideo above its sibling views in the layout.
        otherVideo.bringToFront();
        // A standalone PeerView that is never added to the layout. The audio branch below and
        // onMediaPeerClose update it.
        peerView = new PeerView(VideoActivity.this);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Stays visible until onConnected, onConnectFail, onCreateSessionFail or
        // onAddLocalVideoTrack hides it.
        showProgress();
        //得到被叫人的用户状态，视频音视频
        userName = getIntent().getStringExtra("userName");
        chatname = getIntent().getStringExtra("chatname");
        if (userName == null || userName.length() == 0) {
            userName = "gg";
        }
        // Default mode, replaced by the "type" check below.
        mType = "audio";
        roomId = getIntent().getStringExtra(("roomId"));
        mToken = getIntent().getStringExtra(("token"));

        // The "type" extra must be present, because getStringExtra returns null when it is absent
        // and equals would then throw. "1" selects audio and loads picUrl into the avatar, using
        // the default head image as placeholder and on error. Any other value selects video.
        if (getIntent().getStringExtra(("type")).equals("1")) {
            mType = "audio";
            String picUrl = getIntent().getStringExtra("picUrl");
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.nav_default_head);
            options.error(R.drawable.nav_default_head);
            Glide.with(getApplicationContext()).load(picUrl).apply(options).into(ivHeadMic);

        } else {
            mType = "video";
        }


        peerId = String.valueOf(new Random().nextInt(Integer.MAX_VALUE));
        // The permission request is asynchronous. The client below is built and joins the room
        // without waiting for the user's answer.
        checkAudioCameraPermission();

        /**
         * 获取设备型号
         */
        String model = Build.MODEL;
        boolean speaker;
        // The speaker flag is true only for these two exact Build.MODEL strings and goes straight
        // into the client constructor.
        if (model.equals("TAS-AN00") || model.equals("MI 8")) {
            speaker = true;
        } else {
            speaker = false;
        }

        // mType is always "audio" or "video" here, so the conditional passes it through unchanged.
        bradanexClient = new Bradanex(getApplicationContext(), roomId,mType.equals("audio")? "audio":"video", peerId, chatname, "sdk.sl.bradanex.com", 3443L,mToken, speaker, false);

        // The listener is registered before joinRoom, so callbacks raised by the join reach this
        // activity.
        bradanexClient.addBradanexListener(this);
        bradanexClient.joinRoom();
        // The speaker starts off. Toggling cbSpeakIsOn later changes it through checkListen.
        bradanexClient.setSpeakerEnable(false);
        // Both surfaces must be initialised with the client's EGL context before the track
        // callbacks call setMediaTrackInfo on them.
        myselfVideo.init(bradanexClient.getEglBaseContext());
        otherVideo.init(bradanexClient.getEglBaseContext());

        // Video mode shows both surfaces and the camera switch and hides the avatar, name and
        // state views. Audio mode keeps the layout's default visibility.
        if (mType.equals("video")) {
            myselfVideo.setMirror(true);
            myselfVideo.setVisibility(View.VISIBLE);
            otherVideo.setVisibility(View.VISIBLE);
            ivSwitchCamera.setVisibility(View.VISIBLE);
            tvNameMic.setVisibility(View.GONE);
            ivHeadMic.setVisibility(View.GONE);
            tvStateMic.setVisibility(View.GONE);
        } else if (mType.equals("audio")) {
            peerView.onVideoClose();
            peerView.onAudioResume();
        }
        checkListen();
        // The hang-up button starts disabled, with a different image, until mRunnable runs 7000 ms
        // later.
        hangup.setClickable(false);
        hangup.setImageResource(R.drawable.no_hand_up);
        // Registered here and unregistered in onDestroy. A sticky String already posted is
        // delivered to onRefreshStiky during this call.
        EventBus.getDefault().register(this);


        mRunnable = new Runnable() {//显示挂断按钮
            @Override
            public void run() {
                hangup.setClickable(true);
                hangup.setImageResource(R.drawable.hangup);
            }
        };
        mHandler.postDelayed(mRunnable, 7000);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
// 降低音量键
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                playerManager.lowerVideoVolume();
                break;
// 增大音量键
            case KeyEvent.KEYCODE_VOLUME_UP:
                playerManager.raiseVideoVolume();
                break;
            default:
                break;
        }
        // Returning true marks every key as handled. Only the two volume keys do anything, and
        // they adjust playerManager's video volume.
        return true;
    }

    /**
     * The speaker box maps directly to setSpeakerEnable. The sound box is inverted: checking it
     * calls modifyAudioStatus(false), and unchecking it calls modifyAudioStatus(true).
     */
    private void checkListen() {

        cbSpeakIsOn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                bradanexClient.setSpeakerEnable(b);
            }
        });
        cbIsHasSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                bradanexClient.modifyAudioStatus(!b);

            }
        });
    }


    /**
     * Static helper that only adds the keep-screen-on window flag to the given activity.
     */
    public static void keepScreenLongLight(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        DialogUtils.getDialogInstance(this).disMiss();
        // cancelAll drops every pending OkGo request, not only the ones tagged with this activity,
        // so a hang-up still in flight gets no callback.
        OkGo.getInstance().cancelAll();
        EventBus.getDefault().unregister(this);
        // The client may already be null after clearBradanex. In that case the two surfaces are
        // not disposed here either.
        if (bradanexClient != null) {
            myselfVideo.dispose();
            otherVideo.dispose();
            bradanexClient.dispose();
            bradanexClient.removeBradanexListener(this);
            bradanexClient = null;
        }
        super.onDestroy();
    }


    @Override
    public void onCreateSessionFail(String info) {
        hideProgress();
        DialogUtils.getDialogInstance(this).showNormalDialog("会话创建失败,请稍后再试", true);

    }

    @Override
    public void onAddLocalVideoTrack(VideoTrack track) {
        hideProgress();
        otherVideo.setMediaTrackInfo(track);
        otherVideo.setOnTop(true);
    }

    @Override
    public void onAddRemoteVideoTrack(VideoTrack track, VVUser vvUser) {
        myselfVideo.setMediaTrackInfo(track);
        myselfVideo.setMirror(true);
        bradanexClient.pauseRemotePeerVideo(vvUser.getPeerId(), false);
    }

    @Override
    public void onReceiveVideoSilent(boolean state) {
        if (!state) {
            myselfVideo.onVideoClose();
        }
    }

    @Override
    public void onReceiveAudioSilent(boolean state) {
        if (state) {
            myselfVideo.onAudioResume();
        } else {
            myselfVideo.onAudioPaused();
        }
    }

    @Override
    public void onNewPeer(VVUser vvUser) {

    }

    @Override
    public void onMediaPeerClose(String s) {
        peerView.onPeerClosed();
        newHangOnOrUp(chatname, "0", roomId);
    }

    @Override
    public void onRemovePeer(VVUser vvUser) {

    }

    @Override
    public void onRejectedDuplicationTeacher() {

    }

    @Override
    public void onRejectedPeerMax() {

    }

    @Override
    public void onWebSocektStatus() {

    }

    @Override
    public void onKickedOff() {

    }

    @Override
    public void onConnected() {
        Log.e("连接成功", "create session success");
        hideProgress();

    }

    @Override
    public void onConnectFail() {
        Log.e("create session fail", "create session fail");
        hideProgress();
        DialogUtils.getDialogInstance(VideoActivity.this).showNormalDialog("连接失败,请检查网络或稍后再试", true);


    }

    @Override
    public void onCurrentPeers(VVPeers vvPeers) {


    }

    @Override
    public void onClassStart(VVPeers vvPeers, long l) {
        for (VVUser vvUser : vvPeers.getPeers()) {
            onNewMediaPeer(vvUser);
        }
    }

    @Override
    public void onNewMediaPeer(VVUser vvUser) {
        if (vvUser == null) return;
        if (peerId.compareTo(vvUser.getPeerId()) == 0) {
            return;
        } else {
            otherVideo.setPeerInfo(vvUser);
        }
    }

    @Override
    public void onRemoteAudioPaused(String s) {
        otherVideo.onAudioPaused();
    }

    @Override
    public void onRemoteAudioResume(String s) {
        otherVideo.onAudioResume();
    }

    @Override
    public void onRemoteVideoClose(String s) {
        otherVideo.onVideoClose();
        myselfVideo.onVideoClose();
    }

    @Override
    public void onClassOver() {
        myselfVideo.onPeerClosed();
    }

    private void checkAudioCameraPermission() {
        noAudioPermission = ContextCompat.checkSelfPermission(VideoActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED;
        noVideoPermission = ContextCompat.checkSelfPermission(VideoActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
        noExternalStoragePermission = ContextCompat.checkSelfPermission(VideoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        // If any of the three permissions is missing, all three are requested together. The answer
        // arrives in onRequestPermissionsResult.
        if (noAudioPermission || noVideoPermission || noExternalStoragePermission) {
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO);
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
            ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ActivityCompat.requestPermissions(VideoActivity.this, new String[]{Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, ASK_DEVICE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ASK_DEVICE_PERMISSION) {
            // Empty arrays mean the permission dialog was interrupted, so every flag keeps its
            // value.
            if (permissions.length == 0 || grantResults.length == 0) {
                return;
            }
            // A granted permission clears its flag. A denied one leaves its flag true.
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals(Manifest.permission.RECORD_AUDIO) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    noAudioPermission = false;
                } else if (permissions[i].equals(Manifest.permission.CAMERA) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    noVideoPermission = false;
                } else if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    noExternalStoragePermission = false;
                }
            }
        }
    }

    @OnClick({R.id.otherVideo, R.id.hangup, R.id.iv_fix_video, R.id.iv_switch_camera})
    public void onViewClicked(View view) {
        // A click on otherVideo matches no case and does nothing. iv_fix_video opens
        // FixVideoActivity, passing the room id under "roomid" and the intent token.
        switch (view.getId()) {
            case R.id.iv_fix_video:
                startActivity(new Intent(this, FixVideoActivity.class).putExtra("roomid", roomId).putExtra("token", mToken));
                break;
            case R.id.iv_switch_camera://前置后置摄像头切换
                bradanexClient.switchCamera();
                // Mirroring is turned off after every switch, whichever camera becomes active.
                myselfVideo.setMirror(false);
                break;
            case R.id.hangup:
                newHangOnOrUp(chatname, "0", roomId);

                break;
            default:
        }
    }


    /**
     * An empty name shows a toast and sends nothing. Otherwise it posts toUser, hangType and
     * roomId as form parameters, with the stored "token" preference as the Authorization header.
     * The request is tagged with this activity. Every caller in this class passes "0".
     */
    private void newHangOnOrUp(String fristUserName, String state, String mRoomId) {
        if (fristUserName.equals("")) {
            ToastUtils.showShort(R.string.server_result_data_null);
            return;
        }
        HashMap<String, String> map = new HashMap();
        map.put("toUser", fristUserName);
        map.put("hangType", state);// 0 挂断
        map.put("roomId", mRoomId);

        OkGo.<String>post("https://callcenter.example/api/command/ccmChatEasemobMember/hangOnJpush")//
                .tag(this)//
                .headers("Authorization", SPUtils.getInstance().getString("token"))//
                .params(map)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();

                        Gson gson = new Gson();
                        // The body is parsed into NewHangOnOrUpBean, and its status chooses the
                        // branch below.
                        NewHangOnOrUpBean correctionBean = gson.fromJson(result, NewHangOnOrUpBean.class);

                        int status = correctionBean.getStatus();
                        switch (status) {
                            // Only 200 closes the screen on success. 40301 hands the token refresh
                            // to Constants and keeps the screen open. Any other status shows a
                            // toast and keeps the call screen.
                            case 200:
                                finish();

                                break;
                            case 40301://token失效

                                Constants.reGetToken(activity);
                                break;
                            default:
                                ToastUtils.showShort(R.string.new_request_return_msg);
                                break;
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network or HTTP failure also closes the screen, even though the server
                        // never confirmed the hang-up.
                        super.onError(response);
                        finish();
                    }
                });
    }
    @Override
    public void onAddRemoteScreenShareTrack(VideoTrack videoTrack, VVUser vvUser) {

    }

    @Override
    public void onRemoteScreenShareClose(String s) {

    }

    @Override
    public void onRoomVideoDisable(boolean b) {

    }

    @Override
    public void onRoomAudioMute(boolean b) {

    }

    @Override
    public void onRoleChanged(VVUser vvUser) {

    }

    @Override
    public void OnStartStudentSignIn() {

    }

    @Override
    public void OnEndStudentSignIn() {

    }

    @Override
    public void onRecvPong() {

    }

    @Override
    public void onRecTextMessage(@NonNull VVChatMsg vvChatMsg) {

    }

    @Override
    public void onDoubleScreen(boolean b) {

    }

    @Override
    public void onVideoSplit(String s) {

    }

    @Override
    public void onSLDLVideoModel(String s) {

    }

    @Override
    public void onHeadSetState(String s, AudioEngine.HeadsetType headsetType) {

    }
    /**
     * 禁用Back键
     */
    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes the activity directly. Closing depends on
        // the hang-up response.
        newHangOnOrUp(chatname, "0", roomId);
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // The back icon follows the same hang-up path as the back key.
        newHangOnOrUp(chatname, "0", roomId);
    }

    /**
     * 接收挂断信息 结束会话
     */
    @Subscribe
    public void onReceiver(NewGetCallPushBean correctionBean) {
        // The push closes the screen directly, without sending a hang-up request of its own.
        if (correctionBean.getHangType().equals("0")) {
            LogUtils.e(TAG, "收到挂断");

            ToastUtils.showShort("对方已挂断");
            finish();
        }

    }

    @Subscribe
    public void onRefresh(String eventCode) {
        // Receives every String posted to the default bus, on the posting thread. Only
        // "event_join_phone" triggers a hang-up.
        if (eventCode.equals("event_join_phone")) {
            newHangOnOrUp(chatname, "0", roomId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRefreshStiky(String eventCode) {
        if (eventCode.equals("event_other_refuse")) {

        }
    }

    /**
     * 释放掉shinevv的实例
     */
    protected void clearBradanex() {
        // Releases the client the same way onDestroy does but leaves both surfaces undisposed.
        // After this call, onDestroy's null check skips disposing them.
        if (bradanexClient != null) {
            bradanexClient.dispose();
            bradanexClient.removeBradanexListener(this);
            bradanexClient = null;
        }
    }
}

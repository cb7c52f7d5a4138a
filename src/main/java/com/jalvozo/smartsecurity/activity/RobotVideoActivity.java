/*
 * Runs a robot call screen that joins an audio or video room through the room client, shows local
 * and remote video in two peer views, and posts robot control codes to a server while the
 * direction buttons are held. onCreate reads the intent extras and checks permissions, then builds
 * the client. It joins at once only when all three permissions are already granted; otherwise
 * onRequestPermissionsResult joins once the dialog returns. Client callbacks update the views.
 * Hang-up, back, remote peer close and one event bus message all end in toServerLeaveRoom1, which
 * finishes the activity once the server answers or fails.
 */
package com.jalvozo.smartsecurity.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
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
 * Registered with the client as one listener for media, chat, connection, class and member events,
 * and used as the touch listener of the eight direction buttons; many callbacks have empty bodies.
 */
public class RobotVideoActivity extends BaseActivity implements IVVListener.IVVMediaListener, IVVListener.IVVChatListener, IVVListener.IVVConnectionListener, IVVListener.IVVClassListener, IVVListener.IVVMembersListener, View.OnTouchListener {
    /**
     * Receives the remote peer's video track in onAddRemoteVideoTrack; in video mode it is the
     * only one of the two views made visible at start.
     */
    @BindView(R.id.myselfVideo)
    PeerView myselfVideo;
    /**
     * Receives the local camera track in onAddLocalVideoTrack and is drawn on top; onNewMediaPeer
     * gives it the remote peer's info, and in video mode it starts hidden.
     */
    @BindView(R.id.otherVideo)
    PeerView otherVideo;

    /**
     * Made unclickable for the first seven seconds of the call by the runnable posted in onCreate.
     */
    @BindView(R.id.hangup)
    ImageView hangUpButton;
    /**
     * Random id for this participant, in the range 0 to Integer.MAX_VALUE - 1; onNewMediaPeer
     * compares against it to skip our own peer.
     */
    private String peerId;
    private String remotePeerId;
    private Bradanex bradanexClient;
    /**
     * Holds "audio" or "video", chosen from the "type" extra; it sets the mode passed to the
     * client and which views are shown.
     */
    private String mType;
    private String roomId;
    private String mToken;
    /**
     * Read from the "fromid" extra and sent as the id of the hang-up request and the userid of the
     * room update.
     */
    private String mCallId;
    private String chatRoomId;
    /**
     * Built in code rather than bound from the layout; only the audio-mode setup and
     * onMediaPeerClose change its state.
     */
    private PeerView peerView;
    private String chatname;
    private String userName;
    /**
     * Each flag is true while its permission is missing; onCreate joins the room directly only
     * when all three are false.
     */
    private boolean noAudioPermission;
    private boolean noVideoPermission;
    private boolean noExternalStoragePermission;
    /**
     * Request code that links requestPermissions to onRequestPermissionsResult.
     */
    private static final int ASK_DEVICE_PERMISSION = 10;
    @BindView(R.id.cb_is_has_sound)
    CheckBox cbIsHasSound;
    @BindView(R.id.cb_speak_is_on)
    CheckBox cbSpeakIsOn;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_switch_camera)
    ImageView ivSwitchCamera;
    @BindView(R.id.iv_head_mic)
    ImageView ivHeadMic;
    @BindView(R.id.tv_name_mic)
    TextView tvNameMic;
    @BindView(R.id.tv_state_mic)
    TextView tvStateMic;
    @BindView(R.id.iv_controllGo)
    ImageView ivControllGo;
    @BindView(R.id.iv_controllBack)
    ImageView ivControllBack;
    @BindView(R.id.iv_controllLeft)
    ImageView ivControllLeft;
    @BindView(R.id.iv_controllRight)
    ImageView ivControllRight;
    @BindView(R.id.iv_controllHeadGo)
    ImageView ivControllHeadGo;
    @BindView(R.id.iv_controllHeadBack)
    ImageView ivControllHeadBack;
    @BindView(R.id.iv_controllHeadLeft)
    ImageView ivControllHeadLeft;
    @BindView(R.id.iv_controllHeadRight)
    ImageView ivControllHeadRight;
    @BindView(R.id.iv_controllStop)
    ImageView ivControllStop;
    /**
     * Restores the hang-up button; posted on mHandler, which is bound to the looper of the thread
     * that constructs the activity.
     */
    private Runnable mRunnable;
    private Handler mHandler = new Handler();

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the call screen show over the lock screen and wake the display.
        Window window = getWindow();
        //添加flag
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        setContentView(R.layout.activity_robot_video);
        // Binding must happen before initListener, which sets touch listeners on the bound
        // direction buttons.
        ButterKnife.bind(this);
        initListener();
        keepScreenLongLight(this);
        // Used by onKeyDown to handle the volume keys.
        playerManager = PlayerManager.getManager(this, false);

        otherVideo.bringToFront();
        peerView = new PeerView(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The progress indicator stays until onConnected, onConnectFail, onCreateSessionFail or
        // onAddLocalVideoTrack hides it.
        showProgress();

        // userName falls back to "gg" when the extra is missing or empty, while chatname keeps the
        // raw extra and can be null; chatname only appears in log output.
        userName = getIntent().getStringExtra("userName");
        chatname = getIntent().getStringExtra("userName");
        if (userName == null || userName.length() == 0) {
            userName = "gg";
        }


        // Default only; the "type" check below overwrites it.
        mType = "audio";

        roomId = getIntent().getStringExtra("roomId");
        mToken = getIntent().getStringExtra("token");
        mCallId = getIntent().getStringExtra("fromid");

        Log.e("RobotVideo", "上方roomid:= " + roomId + " usedtype: =" + 0 + " userid: =" + mCallId + "chatname: =" + chatname);

        // The "type" extra must be present, since equals is called on it directly. Value "1"
        // selects audio and loads the caller picture into the mic avatar, with the default head as
        // placeholder and error image; any other value selects video.
        if (getIntent().getStringExtra("type").equals("1")) {
            //语音
            mType = "audio";
            String audioUrl = getIntent().getStringExtra("picUrl");
            RequestOptions imgOptions = new RequestOptions();
            imgOptions.placeholder(R.drawable.nav_default_head);
            imgOptions.error(R.drawable.nav_default_head);
            Glide.with(getApplicationContext()).load(audioUrl).apply(imgOptions).into(ivHeadMic);
        } else {
            //视频
            mType = "video";
        }


        peerId = String.valueOf(new Random().nextInt(Integer.MAX_VALUE));
        // Runs before the client is built so the permission flags are set when the join decision
        // is made; if anything is missing, the system dialog is requested and the join moves to
        // onRequestPermissionsResult.
        checkAudioCameraPermission();
        // Hardware acceleration is turned on for two specific device models only.
        boolean hardwareAcceleratedEnable = Build.MODEL.equals("TAS-AN00") || Build.MODEL.equals("MI 8");
        // Receives the room id, the mode string, the random peer id, the user name and the token
        // read above.
        bradanexClient = new Bradanex(getApplicationContext(), roomId, mType.equals("audio") ? "audio" : "video", peerId, userName, "sdk.sl.bradanex.com", 3443L, mToken, hardwareAcceleratedEnable, false);
        // Registered before any joinRoom call, here or in onRequestPermissionsResult.
        bradanexClient.addBradanexListener(this);
        if (!noAudioPermission && !noVideoPermission && !noExternalStoragePermission) {
            bradanexClient.joinRoom();
        }

        // The call starts with the speaker off; the cbSpeakIsOn box switches it later.
        bradanexClient.setSpeakerEnable(false);
        // Both views are initialised with the client's EGL context, so they can only be set up
        // after the client exists.
        myselfVideo.init(bradanexClient.getEglBaseContext());
        otherVideo.init(bradanexClient.getEglBaseContext());

        // Video mode shows only myselfVideo at first and hides the camera switch and the
        // audio-call name, state and avatar; audio mode only changes the state of the detached
        // peerView.
        if (mType.equals("video")) {
            myselfVideo.setMirror(true);
            myselfVideo.setVisibility(View.VISIBLE);
            otherVideo.setVisibility(View.GONE);
            ivSwitchCamera.setVisibility(View.GONE);

            tvNameMic.setVisibility(View.GONE);
            ivHeadMic.setVisibility(View.GONE);
            tvStateMic.setVisibility(View.GONE);
        } else if (mType.equals("audio")) {
            peerView.onVideoClose();
            peerView.onAudioResume();
        }
        checkListen();


        // 7秒后才允许挂断
        hangUpButton.setClickable(false);
        hangUpButton.setImageResource(R.drawable.no_hand_up);
        // Registers onRefresh and the sticky onRefreshStiky; onDestroy unregisters them.
        EventBus.getDefault().register(this);
        mRunnable = new Runnable() {
            @Override
            public void run() {
                hangUpButton.setClickable(true);
                hangUpButton.setImageResource(R.drawable.hangup);
            }
        };
        // The delay is 7 * 1000 = 7000 ms. The back key and the back icon still reach
        // toServerLeaveRoom1 during this wait, since only hangUpButton is made unclickable.
        mHandler.postDelayed(mRunnable, 7 * 1000);

    }

    private void initListener() {
        // Sends touches on all eight direction buttons to onTouch, where press and release each
        // produce a request.
        ivControllGo.setOnTouchListener(this);
        ivControllBack.setOnTouchListener(this);
        ivControllLeft.setOnTouchListener(this);
        ivControllRight.setOnTouchListener(this);
        ivControllHeadGo.setOnTouchListener(this);
        ivControllHeadBack.setOnTouchListener(this);
        ivControllHeadLeft.setOnTouchListener(this);
        ivControllHeadRight.setOnTouchListener(this);
    }

    private PlayerManager playerManager;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys are consumed and passed to playerManager rather than the system; other keys
        // fall through to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                playerManager.raiseVideoVolume();
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                playerManager.lowerVideoVolume();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void checkListen() {
        // A checked speaker box enables the speaker. The sound box is sent inverted, so checking
        // it passes false to modifyAudioStatus and unchecking passes true.
        cbSpeakIsOn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bradanexClient.setSpeakerEnable(isChecked);
            }
        });
        cbIsHasSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bradanexClient.modifyAudioStatus(!isChecked);
            }
        });
    }

    //设置常亮
    public static void keepScreenLongLight(Activity activity) {
        // Static, so any activity can be passed in; it only adds FLAG_KEEP_SCREEN_ON to that
        // activity's window.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        // cancelAll drops every pending OkGo request, not only those tagged with this activity.
        // The views are disposed before the client, and the field is nulled so a late permission
        // result cannot call joinRoom.
        DialogUtils.getDialogInstance(this).disMiss();
        OkGo.getInstance().cancelAll();
        EventBus.getDefault().unregister(this);
        if (bradanexClient != null) {
            myselfVideo.dispose();
            otherVideo.dispose();
            bradanexClient.dispose();
            bradanexClient.removeBradanexListener(this);
            bradanexClient = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.hangup, R.id.iv_back, R.id.iv_switch_camera})
    public void onViewClicked(View view) {
        // Hang-up and the back icon share the leave path; switching the camera also turns off
        // mirroring on myselfVideo.
        switch (view.getId()) {
            case R.id.hangup:
            case R.id.iv_back:
                toServerLeaveRoom1();
                break;
            case R.id.iv_switch_camera:
                bradanexClient.switchCamera();
                myselfVideo.setMirror(false);
                break;
        }
    }

    private void toServerLeaveRoom() {
        // Posts the room id, usedtype "0" and the caller id to the room service update method and
        // ignores the response body.
        Log.e("RobotVideo", "roomid:= " + roomId + " usedtype: =" + 0 + " userid: =" + mCallId + "chatname: =" + chatname);
        HashMap<String, String> params = new HashMap<>();
        params.put("roomid", roomId);
        params.put("usedtype", "0");
        params.put("userid", mCallId);
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=ShineVVsdkRoomService&method=update").tag(this)
                .params(params)
                .execute(new com.jalvozo.smartsecurity.widget.StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
    }

    //点击挂断时调用
    private void toServerLeaveRoom1() {
        // Sends hangType "0", the caller id and the room id, then finishes the activity on both
        // success and error, so the screen closes whatever the server answers.
        HashMap<String, String> params = new HashMap<>();
        params.put("hangType", "0");
        params.put("id", mCallId);
        params.put("roomid", roomId);
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=appPushService&method=hangOnJpush").tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        finish();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        finish();
                    }
                });
    }

    @Override
    public void onCreateSessionFail(String msg) {
        // Hides the progress and shows a dialog saying the session could not be created; the msg
        // argument is only received, not displayed.
        Log.e("create session fail", "create session fail");
        hideProgress();
        DialogUtils.getDialogInstance(this).showNormalDialog("会话创建失败,请稍后再试", true);
    }

    @Override
    public void onAddLocalVideoTrack(VideoTrack track) {
        // The local track arriving ends the loading state; it is drawn in otherVideo, placed above
        // the remote view.
        hideProgress();
        otherVideo.setMediaTrackInfo(track);
        otherVideo.setOnTop(true);
    }

    @Override
    public void onAddRemoteVideoTrack(VideoTrack track, VVUser peer) {
        //添加对方视频数据源
        myselfVideo.setMediaTrackInfo(track);
        myselfVideo.setMirror(true);
        bradanexClient.pauseRemotePeerVideo(peer.getPeerId(), false);
    }

    @Override
    public void onAddRemoteScreenShareTrack(VideoTrack track, VVUser peer) {

    }

    @Override
    public void onRemoteScreenShareClose(String peerId) {

    }

    @Override
    public void onReceiveVideoSilent(boolean videoOn) {
        // Only the off case is handled; video turning back on leaves the view as it is.
        if (!videoOn) {
            //当本地操作视频暂停的响应事件
            myselfVideo.onVideoClose();
        }
    }

    @Override
    public void onReceiveAudioSilent(boolean audioOn) {
        if (audioOn) {
            //当本地操作音频继续的响应事件
            myselfVideo.onAudioResume();
        } else {
            //当本地操作音频暂停的响应事件
            myselfVideo.onAudioPaused();
        }
    }

    @Override
    public void onRemoteVideoClose(String remotePeerId) {
        // Closes video in both views for any remote peer's video close; the peer id is not
        // checked.
        otherVideo.onVideoClose();
        myselfVideo.onVideoClose();
    }

    @Override
    public void onRemoteAudioPaused(String remotePeerId) {
        otherVideo.onAudioPaused();
    }

    @Override
    public void onRemoteAudioResume(String remotePeerId) {
        otherVideo.onAudioResume();
    }

    @Override
    public void onCurrentPeers(VVPeers peers) {

    }

    @Override
    public void onDoubleScreen(boolean enabled) {

    }

    @Override
    public void onSLDLVideoModel(String model) {

    }

    @Override
    public void onVideoSplit(String model) {

    }


    @Override
    public void onClassStart(VVPeers peers, long classStartTime) {
        // Feeds each peer already in the room to onNewMediaPeer, which skips our own id.
        for (VVUser peer : peers.getPeers()) {
            onNewMediaPeer(peer);
        }
    }


    @Override
    public void onClassOver() {
        myselfVideo.onPeerClosed();
    }


    @Override
    public void onNewPeer(VVUser peer) {

    }

    @Override
    public void onNewMediaPeer(VVUser peer) {
        // Null peers and the peer whose id matches our random peerId are ignored; with several
        // remote peers, the last one handled is the one shown in otherVideo.
        if (peer == null) {
            return;
        }
        if (peerId.compareTo(peer.getPeerId()) == 0) {
            return;
        }
        otherVideo.setPeerInfo(peer);

    }

    @Override
    public void onRemovePeer(VVUser peer) {

    }

    @Override
    public void onMediaPeerClose(String deerId) {
        // When the other media peer leaves, this side also ends the call through the hang-up
        // request.
        peerView.onPeerClosed();
        toServerLeaveRoom1();
    }

    @Override
    public void onHeadSetState(String peerId, AudioEngine.HeadsetType headsetType) {

    }

    @Override
    public void OnStartStudentSignIn() {

    }

    @Override
    public void OnEndStudentSignIn() {

    }

    @Override
    public void onWebSocektStatus() {

    }

    @Override
    public void onKickedOff() {

    }

    @Override
    public void onRoomVideoDisable(boolean enable) {

    }

    @Override
    public void onRoomAudioMute(boolean enable) {

    }

    private void checkAudioCameraPermission() {
        // Each flag is set when checkSelfPermission does not return PERMISSION_GRANTED. If any is
        // missing, all three are requested together under ASK_DEVICE_PERMISSION.
        noAudioPermission = (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED);
        noVideoPermission = (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED);
        noExternalStoragePermission = (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED);

        if (noAudioPermission || noVideoPermission || noExternalStoragePermission) {
            boolean recordAudioRequest = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO);
            boolean cameraRequest = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
            boolean externalStorageRequest = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    ASK_DEVICE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // For this request code, joinRoom runs before the flags are updated and whatever the user
        // chose; an empty result array, as after a cancelled dialog, returns before any flag
        // changes.
        if (requestCode == ASK_DEVICE_PERMISSION) {
            if (bradanexClient != null) {
                bradanexClient.joinRoom();
            }
            if (permissions.length == 0 || grantResults.length == 0) {
                return;
            }

            // Flags are only ever cleared here; a denied permission leaves its flag true. For
            // example, granting audio and camera but denying storage leaves
            // noExternalStoragePermission true.
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals(Manifest.permission.RECORD_AUDIO) &&
                        grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    noAudioPermission = false;
                } else if (permissions[i].equals(Manifest.permission.CAMERA) &&
                        grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    noVideoPermission = false;
                } else if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                        grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    noExternalStoragePermission = false;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not close the screen directly; it closes when the
        // hang-up request completes.
        toServerLeaveRoom1();
    }

    @Override
    public void onRecTextMessage(@NonNull VVChatMsg msg) {

    }

    @Override
    public void onRejectedDuplicationTeacher() {

    }

    @Override
    public void onRejectedPeerMax() {

    }

    @Override
    public void onRecvPong() {

    }

    @Override
    public void onRoleChanged(VVUser peer) {

    }

    @Override
    public void onConnected() {
        Log.e("连接成功", "create session success");
        // A successful connection ends the loading state.
        hideProgress();
    }

    @Override
    public void onConnectFail() {
        Log.e("create session fail", "create session fail");
        // Hides the progress and shows a dialog asking the user to check the network or try again
        // later.
        hideProgress();
        DialogUtils.getDialogInstance(this).showNormalDialog("连接失败,请检查网络或稍后再试", true);
    }

    @Subscribe
    public void onRefresh(String event) {
        // Uses the default thread mode, so it runs on the posting thread; the "event_join_phone"
        // message ends this call through the hang-up request.
        if (event.equals("event_join_phone")) {
            toServerLeaveRoom1();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRefreshStiky(String event) {
        // Sticky subscriber on the main thread, so a sticky String posted before register is
        // delivered when this activity registers.
        event.equals("event_other_refuse");
    }

    protected void clearBradanex() {
        // Releases the client in the same order as onDestroy but leaves the views alone; a second
        // call does nothing because the field is then null.
        if (bradanexClient != null) {
            bradanexClient.dispose();
            bradanexClient.removeBradanexListener(this);
            bradanexClient = null;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Each direction button sends its own code on ACTION_DOWN and the shared code "19" on
        // ACTION_UP or ACTION_CANCEL, so every press is bracketed by two requests; pressing Go
        // sends "15" and lifting or sliding off sends "19". Returning true consumes every event,
        // so these views get no click handling.
        switch (view.getId()) {
            //控制前后左右四个方向的车轮
            case R.id.iv_controllGo:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    controllRobot("15");
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    controllRobot("19");
                }
                break;
            case R.id.iv_controllBack:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    controllRobot("16");
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    controllRobot("19");
                }
                break;
            case R.id.iv_controllLeft:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    controllRobot("17");
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    controllRobot("19");
                }
                break;
            case R.id.iv_controllRight:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    controllRobot("18");
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    controllRobot("19");
                }
                break;
            //控制上下左右四个方向的舵机
            case R.id.iv_controllHeadGo:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    controllRobot("20");
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    controllRobot("19");
                }
                break;
            case R.id.iv_controllHeadBack:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    controllRobot("21");
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    controllRobot("19");
                }
                break;
            case R.id.iv_controllHeadLeft:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    controllRobot("22");
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    controllRobot("19");
                }
                break;
            case R.id.iv_controllHeadRight:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    controllRobot("23");
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    controllRobot("19");
                }
                break;
        }
        return true;
    }

    public void robotStop(String type) {
        // Builds the same request as controllRobot, to the same endpoint with the same
        // registration id; only the type value varies.
        HashMap<String, String> params = new HashMap<>();
        params.put("registid", "YOUR_REGISTRATION_ID");
        params.put("type", type);
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=appPushService&method=pushOnlyRegId").tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
    }

    public void controllRobot(String type) {
        // Posts the fixed registration id and the given type code to the push service and ignores
        // the response; failures are not reported. The request is tagged with this activity, and
        // onDestroy's cancelAll drops any still pending.
        HashMap<String, String> params = new HashMap<>();
        params.put("registid", "YOUR_REGISTRATION_ID");
        params.put("type", type);
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=appPushService&method=pushOnlyRegId").tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
    }
}

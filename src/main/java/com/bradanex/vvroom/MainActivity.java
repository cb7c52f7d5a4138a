/*
 * Runs the live classroom screen. It builds a Bradanex client for the signed-in user's room, joins
 * the room, and handles connection, media, chat, route, class, stats, permission and member
 * callbacks through the listener interfaces it implements. Route messages, whether received or
 * produced by the user's own actions, pass through onRecRouteMessage, which swaps the fragment in
 * the content area: whiteboard, gallery, player, screen share or a peer's big video. Local camera,
 * microphone and speaker state lives in boolean fields and is copied into StateControl, so the
 * icons can be redrawn when a layout is re-inflated on rotation; changes reach the client through
 * modifyVideoStatus and modifyAudioStatus. Connection loss is handled by a retry timer in
 * onConnectFail, a 75-second watchdog from connectTime, and network-change callbacks. Portrait and
 * landscape use different layouts, so onConfigurationChanged rebinds the views and re-applies the
 * last recorded route.
 */
package com.bradanex.vvroom;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.github.guanpy.library.EventBus;
import com.github.guanpy.wblib.utils.OperationUtils;
import com.ksyun.player.now.model.BaseServerRes;
import com.ksyun.player.now.model.FileDetail;
import com.ksyun.player.now.model.RoomFile;
import com.ksyun.player.now.model.RoomFileSources;
import com.ksyun.player.now.model.ServerAPI;
import com.ksyun.player.now.model.VVAuthResponse;
import com.ksyun.player.now.model.VVBroadCastUpdateFile;
import com.ksyun.player.now.view.AccountManager;
import com.ksyun.player.now.view.VVRoomApplication;
import com.bradanex.adapter.ChatMsgAdapter;
import com.bradanex.adapter.LChatMsgAdapter;
import com.bradanex.adapter.MemberAdapter;
import com.bradanex.adapter.RoomFileAdapter;
import com.bradanex.adapter.VideoLandAdapter;
import com.bradanex.adapter.VideoPAdapter;
import com.bradanex.adapter.VideoRenderAdapter;
import com.bradanex.adapter.ViewPagerAdapter;
import com.bradanex.fragment.VVContentPeerFragment;
import com.bradanex.fragment.VVGalleryFragment;
import com.bradanex.fragment.VVPlayerFragment;
import com.bradanex.fragment.VVScreenShareFragment;
import com.bradanex.fragment.VVWhiteBoardFragment;
import com.bradanex.fragment.VideoModeFragment;
import com.bradanex.inter.ISignOut;
import com.bradanex.inter.SdkExternalInterface;
import com.bradanex.modles.StateControl;
import com.bradanex.modles.TeacherMemberBean;
import com.bradanex.modles.VideoMode;
import com.bradanex.utils.NetUtil;
import com.bradanex.utils.OrientationListener;
import com.bradanex.utils.BradanexBroadcastReceiver;
import com.bradanex.view.IvTvWidget;
import com.bradanex.view.PopOff;
import com.bradanex.view.PopSignIn;
import com.bradanex.vvroom.modles.VVChatMsg;
import com.bradanex.vvroom.modles.VVPeers;
import com.bradanex.vvroom.modles.VVRouteMsg;
import com.bradanex.vvroom.modles.VVTransportInfo;
import com.bradanex.vvroom.modles.VVUser;
import com.bradanex.vvroom.utils.AudioEngine;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.webrtc.Logging;
import org.webrtc.VideoTrack;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance is registered as the client's listener in init and removed in onDestroy. It also
 * serves as the adapters' click callbacks and the content fragment's camera callback.
 * connectState, classStarted and the enable and silent flags below are shared by nearly every
 * handler, so changing how one handler sets a flag also changes the guards in the others.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener,
        IVVListener.IVVConnectionListener,
        IVVListener.IVVMediaListener,
        IVVListener.IVVChatListener,
        IVVListener.IVVRouterListener,
        IVVListener.IVVClassListener,
        IVVListener.IVVStatsListener,
        IVVListener.IVVPermissionListener,
        IVVListener.IVVMembersListener,
        RoomFileAdapter.OnItemClickListener,
        MemberAdapter.OnMembersListener,
        BradanexBroadcastReceiver.NetEvevt,
        ISignOut,
        VideoRenderAdapter.locationVideoClick,
        OrientationListener.OnOrientationChangeListener, VVContentPeerFragment.OpenAndCloseCamera {

    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Request code passed to requestPermissions in checkAudioCameraPermission and matched again in
     * onRequestPermissionsResult.
     */
    private static final int ASK_DEVICE_PERMISSION = 10;

    // 桌面课件选取
    private static final int REQUEST_CODE = 17;

    /**
     * Weak, so a replaced fragment is not kept alive from here. deleteContentFragment and
     * setBigSpokesman read it and have to cope with get() returning null.
     */
    private WeakReference<Fragment> currentFragment;
    /**
     * Content fragment that was showing before a member was put on the big screen in
     * setBigSpokesman; hideMemberVideo puts it back.
     */
    private Fragment mLastFragment;

    private TextView tvConnectState,
            tvClassState, tvMemberTrigger, tvChatNewMsg, tvStart, tvMainAllA, tvMainAllV,
            tvAllAudio, tvAllVideo, ivMemberPoint, tvRoomCode, tvinvitationPeer,
            tvVersion, tvWelcome;
    private RecyclerView rvChat, rvRoomFiles, rvRoomVideoRender;
    private DrawerLayout mDrawer;
    private FrameLayout rightView;
    private View mainView, vLogout, vMsgSend, vCameraSwitch, vChatInputGroup, landViewLl, viewClassFile;
    private ImageView pBcak, ivArrow, pToLIv, memberBack;
    /**
     * Each of these three flags is true while its runtime permission is missing.
     * checkAudioCameraPermission sets them, and onRequestPermissionsResult clears them one at a
     * time as grants come back. toggleCamera returns early while noVideoPermission is set, and
     * togglePhone while noAudioPermission is set.
     */
    private boolean noAudioPermission;
    private boolean noVideoPermission;
    private boolean noExternalStoragePermission;

    private Bradanex bradanexClient;
    private IvTvWidget ivChatToggle, ivReqControl, ivReqRoleChange, ivControlAuth, ivCameraControl, ivPhoneControl, ivSpeakerControl, ivmemberList;
    private MemberAdapter memberAdapter;
    private VideoRenderAdapter videoRenderAdapter;
    private RoomFileAdapter roomFilesAdapter;
    private List<RoomFile> roomFilesList = new ArrayList<>();
    private List<VVChatMsg> VVChatMsgHistory = new ArrayList<>();
    private ChatMsgAdapter chatMsgAdapter;
    private EditText etMsgContent;
    private EditText etContent;
    private VVUser userTeacher;
    private VVPlayerFragment vvPlayerFragment;
    private VVContentPeerFragment vvContentPeerFragment;
    public VVUser currentUser;

    private LinearLayoutManager mLinearLayoutManager;
    private StateControl stateControl;
    /**
     * True while the server has blocked the local microphone. Phone taps are ignored while it is
     * set. It holds the negation of the value delivered to onReceiveAudioSilent, and the negation
     * of mute in the student branch of onRoomAudioMute.
     */
    private boolean audioSilentByServer;
    /**
     * Video counterpart of audioSilentByServer. It blocks camera taps and camera switching, and it
     * is the negation of the value delivered to onReceiveVideoSilent and onRoomVideoDisable.
     */
    private boolean videoSilentByServer;
    /**
     * Local camera state as last sent to the client. toggleCamera flips it and passes the new
     * value to modifyVideoStatus.
     */
    private boolean enableVideo = true;
    /**
     * Set in OnFileItemClicked before the image picker opens. While it is true, onActivityResult
     * switches the camera back on when the picker returns.
     */
    private boolean updataVideoState = true;
    /**
     * Follows the last camera state set by toggleCamera or the server. onRecRouteMessage reads it
     * to decide whether a student's own big-screen view starts with video.
     */
    private boolean isOpen = true;
    public boolean frontCamera = true;
    private boolean enableAudio = true;
    private boolean enableSpeakerFree = true;
    /**
     * Checked by the portrait speaker button before toggleSpeaker is called.
     */
    private boolean isClickSpeakerFree = true;
    /**
     * Set by onClassStart and cleared by onClassOver. Media buttons, member actions and the class
     * clock all check it.
     */
    private boolean classStarted = false;
    /**
     * Raise-hand state for the portrait hand button. The landscape hand button keeps its own flag
     * in reqContentControlLand, so toggling one does not change the other.
     */
    private boolean reqContentControl = false;
    private boolean reqContentControlLand;
    private boolean reqRoleChange = false;
    /**
     * Whether this user may drive the shared content. Teachers and tutors get it in initViewClick;
     * other users get it through OnContentControlPermissionGrant. OnFileItemClicked refuses every
     * file while it is false.
     */
    private boolean contentControlPermissionGrant = false;
    /**
     * True until the first local video track of a class arrives. onAddLocalVideoTrack uses it to
     * run the initial toggles once per class, and onClassStart sets it back to true.
     */
    private boolean isOne = true;
    /**
     * True until the first route after class start has been handled. If that route puts this user
     * on the big screen, the microphone and camera are switched on.
     */
    private boolean isFristContentPeerView = true;
    /**
     * Read from the launching intent, default true. When it is true, logout asks for confirmation
     * before leaving.
     */
    private Boolean isEject = true;

    /**
     * Teacher-side state of the room-wide close buttons. True means everyone's audio or video has
     * been closed and the buttons are tinted. allCloseAudio and allCloseVideo flip these flags,
     * and the room callbacks overwrite them.
     */
    public boolean isAllAudio = false;
    public boolean isAllVideo = false;

    /**
     * Number shown on the teacher's member badge: hands raised minus hands lowered, never below
     * zero. Opening the member drawer resets it to zero.
     */
    private int permission = 0;
    /**
     * Lets the first grant event after class start pass without a toast. Later grants and revokes
     * are announced.
     */
    private boolean isFristPermission = false;
    /**
     * True from the teacher's start tap until onClassStart or onClassOver arrives. A second tap
     * during that window is refused.
     */
    private boolean isClick = false;
    /**
     * Set when a teacher or tutor taps a room-wide button. For a tutor, the matching room callback
     * applies its tail only while the flag is still false, and then sets it.
     */
    private boolean isClickAllAudio = false;
    private boolean isClickAllVideo = false;
    /**
     * False until the first onNetChange call. That first call only sets this flag; later calls
     * drive reconnection.
     */
    private boolean isNetChange = false;
    private boolean isNet = true;

    /**
     * Room-wide allow flags: true means members may use video or audio. allCloseVideo and
     * allCloseAudio set them to false when closing everyone, and onRoomVideoDisable and
     * onRoomAudioMute copy the server's value into them.
     */
    public boolean isAllVideoDisable = true;
    public boolean isAllAudioMute = true;
    /**
     * True while this user is the peer on the big screen. The room-wide audio and video callbacks
     * leave local media alone while it is set.
     */
    private boolean isMeVideoPreview = false;

    /**
     * Set through setReconnectionTag. When both this flag and AccountManager's reconnect flag are
     * true, onConnectFail schedules no retry of its own.
     */
    private boolean isReconnectJoinRoom = false;

    /**
     * Link state drawn by the connect icon. Most buttons refuse to act while it is Connecting, and
     * the watchdog and retry timers read it from their own threads.
     */
    private IVVListener.ConnectState connectState = IVVListener.ConnectState.Connecting;
    /**
     * Rejoins scheduled since the last success. It is reset by onConnected, by the watchdog, and
     * when the limit in AUTO_RETRY_MAX is reached.
     */
    private int connectRetryCounter = 0;
    /**
     * Retry limit for onConnectFail. After 15 scheduled rejoins the state drops to Disconnected,
     * and only a tap on the connect icon or a network change starts again.
     */
    static  int AUTO_RETRY_MAX = 15;

    /**
     * Used only to finish the activity 500 ms after onRejectedDuplicationTeacher shows its toast.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ALREADYLOGGED) {
                finish();
            }
        }
    };
    private static final int ALREADYLOGGED = 100;
    /**
     * Elapsed class time in milliseconds. showClassState sets it from the start timestamp, and
     * mUpdateClockTask adds 1000 on each tick. The start button also reads it to refuse ending a
     * class less than 3.5 seconds after it began.
     */
    private long classDuration = 0;
    /**
     * -1 until the class has been ended from this screen. Ending sets it to 0, and a helper thread
     * sets it to 3000 three seconds later. The start branch accepts only -1 or 3000.
     */
    private long endAfterTime = -1;

    private Runnable mUpdateClockTask = new Runnable() {
        @Override
        public void run() {

            // Redraws the clock and reposts itself on tvClassState once a second. The chain stops
            // when classStarted turns false or the activity is finishing, and setConnectStateDesc
            // removes it whenever the link is not Connected.
            if (classStarted && !isFinishing()) {
                setTime();
                classDuration += 1000;
                tvClassState.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Per-peer transport stats kept from the previous comparison in onRecTransportStats.
     */
    private List<VVTransportInfo> lastTransportInfos = new ArrayList<VVTransportInfo>();
    private boolean isShowTransportStats = false;
    /**
     * numCode counts onRecTransportStats calls; every fifth call compares packet counts and resets
     * it. numIdentical counts peers whose packet count did not change between the two samples.
     */
    private int numCode = 0;
    private int numIdentical = 0;

    /**
     * Optional host callback. Each use in this class checks it for null first.
     */
    public static SdkExternalInterface sdkExternalInterface;

    private RecyclerView landRv;
    private TextView sendTv, showTv;
    private LinearLayout mainPeerViewLL;
    private FrameLayout landContentPeerView;
    private ImageView landPeerViewEmpty;
    private ViewPagerAdapter viewPagerAdapter;
    private ViewPager viewPagerVideo;
    private List<VideoModeFragment> mPagerList;

    private View landView, landBtView;
    private IvTvWidget landPhone, landCamera, landSwitchCamera, landSpaker, viewHand;
    private VideoLandAdapter videoLandAdapter;
    private VideoPAdapter videoLandAdapterP;
    private ListView commentLv;
    private LChatMsgAdapter lChatMsgAdapter;
    private View viewLL, commentShow, commentEtLL;
    private IvTvWidget landGvVideo;
    /**
     * Id of the peer on the big screen, or empty. It is static, so every instance shares it.
     * onRecRouteMessage clears it for each route and sets it again for a content-peer route;
     * OnFileItemClicked, onNewPeer and initContentPeer read it.
     */
    public static String contentPeerViewId = "";
    /**
     * Static reference to the latest instance, assigned in init.
     */
    public static ISignOut iSignOut;
    /**
     * Unread chat count drawn on tvChatNewMsg. It grows while the chat list is hidden, and drops
     * to zero when the panel is toggled or a message arrives while the panel is open.
     */
    private int newChatMsg = 0;
    private VideoPAdapter videoPAdapter;
    private ViewPager viewPagerP;
    /**
     * File id of the video or music currently loaded, or "0". onRecRouteMessage skips a media
     * route whose id matches it, and every other content route resets it to "0".
     */
    String myVideoFileId = "0";
    private ImageView rightSwitvh;
    private IvTvWidget loginOut;
    /**
     * True while a camera switch is in progress; camera_control taps are ignored until handler
     * message 7 clears it 1.5 seconds later.
     */
    private boolean isTwo = false;
    /**
     * Lets preLoadRoomFilesFirstImage run once, on the first non-empty file list.
     */
    private boolean firstEntry = true;
    private VideoRenderAdapter.VVUserWithTrack teacherTrack;
    /**
     * Peer most recently put on the big screen by setBigSpokesman. That peer is taken down before
     * another one goes up.
     */
    private String lastPeerId = "";
    /**
     * Snapshot of the render list used by the portrait grid pages. videoGroup fills it.
     */
    public List<VideoRenderAdapter.VVUserWithTrack> vvUserWithTrackListP;

    /**
     * Read by handler message 5, which replays routeMsg through onRecRouteMessage while
     * isRecvPeerView is false and a message is stored.
     */
    private boolean isRecvPeerView;
    private VVRouteMsg routeMsg;

    private Handler mHandlerWifi = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message codes handle unrelated jobs. 0 refreshes the wifi icon and reposts
            // itself every second until onDestroy removes it. 1 applies a video mode string. 2
            // adds a landscape grid page. 5 replays a stored route. 6 dismisses the sign-in popup.
            // 7 re-enables the camera switch button.
            if (msg.what == 0) {
                // 每秒刷新一次 wifi 状态图标
                BradanexBroadcastReceiver.checkWifiStateImg(MainActivity.this);
                sendEmptyMessageDelayed(0, 1000);
            } else if (msg.what == 1) {
                String model = (String) msg.obj;
                initVideoModel(model);
            } else if (msg.what == 2) {
                // 成员超过现有页数时追加一页宫格
                if (vvUserWithTrackList.size() > mPagerList.size() * 4) {
                    // Each landscape grid page holds 4 tiles. With 2 pages and 9 members, 9 > 8,
                    // so a page with index 2 is appended. One page is added per message, so a jump
                    // of more than 4 members needs more than one message.
                    VideoModeFragment fragment = new VideoModeFragment();
                    fragment.setList(vvUserWithTrackList, bradanexClient, mPagerList.size(), 4, MainActivity.this);
                    mPagerList.add(fragment);
                }
                if (viewPagerAdapter != null) {
                    viewPagerAdapter.notifyDataSetChanged();
                }
            } else if (msg.what == 5) {
                if (!isRecvPeerView && routeMsg != null) {
                    onRecRouteMessage(routeMsg);
                }
            } else if (msg.what == 6) {
                Log.e(TAG, "handleMessage: ---");
                popSignIn.dismiss();
            } else if (msg.what == 7) {
                Log.e(TAG, "run: 切换后");
                // Sent 1.5 seconds after a portrait camera switch, so the switch button and
                // camera_control stay blocked for that long.
                vCameraSwitch.setClickable(true);
                isTwo = false;
            }
        }
    };

    /**
     * Reads the isEject extra, which logout uses; a missing extra counts as true.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e(TAG, "onCreate to : " + getClass().getName());
        super.onCreate(savedInstanceState);
        isEject = getIntent().getBooleanExtra("isEject", true);
    }

    /**
     * Inflates the portrait layout and then runs init, which needs the views from that layout.
     */
    @SuppressLint("NewApi")
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_main);
        init();
    }

    /**
     * Builds the client and the adapters, binds the portrait views, requests the file list, checks
     * permissions, and then sets the role, registers this listener and joins the room. If no
     * signed-in user is stored it finishes immediately and leaves every view unbound, which is why
     * initListener checks currentUser as well. The network receiver is created only on a
     * non-reconnect entry, and onDestroy unregisters it only when it exists.
     */
    private void init() {
        stateControl = new StateControl();
        iSignOut = this;
        Log.e(TAG, "LoginAction: Activity---" + VVRoomApplication.isLogin + "--" + VVRoomApplication.getApp());

        currentUser = AccountManager.getInstance().getCurrentUser();
        if (currentUser == null) {
            finish();
            return;
        }

        phoneBrand = Build.MODEL;
        // True for two specific Build.MODEL values; it is handed to the client constructor
        // unchanged, together with the room, peer, server, port and token from AccountManager.
        boolean tasOrMi8 = phoneBrand.equals("TAS-AN00") || phoneBrand.equals("MI 8");
        bradanexClient = new Bradanex(getApplicationContext(), AccountManager.getInstance().getRoomId(), "video", AccountManager.getInstance().getPeerId(), currentUser.getDisplayName(),
                AccountManager.getInstance().getServer(), AccountManager.getInstance().getPort(),
                AccountManager.getInstance().getToken(), tasOrMi8, true);
        memberAdapter = new MemberAdapter(bradanexClient, currentUser.isTeacher(), currentUser.isTutor(), currentUser.getPeerId());
        videoRenderAdapter = new VideoRenderAdapter(bradanexClient, this, memberAdapter, this, this);
        roomFilesAdapter = new RoomFileAdapter(this, roomFilesList, memberAdapter);
        chatMsgAdapter = new ChatMsgAdapter(VVChatMsgHistory);

        // The views have to be bound here because ivSpeakerControl and the invitation view are
        // used further down in this method.
        initViewClick("1");
        getRoomFiles();
        checkAudioCameraPermission();
        // login
        bradanexClient.setRole(currentUser.getRole());
        bradanexClient.setSDKType(Bradanex.SDKType.CLASS);

        // The listener is added before joinRoom, so connection callbacks from the join reach this
        // instance.
        bradanexClient.addBradanexListener(this);
        bradanexClient.joinRoom();
        // onDestroy unregisters the receiver only when this branch created it, so the register and
        // unregister calls stay paired.
        if (!AccountManager.getInstance().isReconnect()) {
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            netBroadcastReceiver = new BradanexBroadcastReceiver(this);
            this.registerReceiver(netBroadcastReceiver, intentFilter);
        }

        // The speaker starts enabled, matching enableSpeakerFree's default; the icon and
        // StateControl are set to the same value, so a later re-inflation draws it correctly.
        bradanexClient.setSpeakerEnable(enableSpeakerFree);
        ivSpeakerControl.getIv().setImageResource(R.mipmap.ic_speaker_enable);
        stateControl.setSpeaker(true);
        setConnectStateDesc("1");

        tvinvitationPeer = (TextView) findViewById(R.id.invitation_peer);
        String invitation = AccountManager.getInstance().getIsInvitation();
        // The invitation entry is shown only when AccountManager holds a non-empty value; tapping
        // it passes the room id to the host callback, if one is set.
        if (invitation != null && !invitation.equals("")) {
            tvinvitationPeer.setVisibility(View.VISIBLE);
            tvinvitationPeer.setText(invitation);
            tvinvitationPeer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sdkExternalInterface != null)
                        sdkExternalInterface.invitationPeer(AccountManager.getInstance().getRoomId());
                }
            });
        }
        //注册重力感应器监听
        orientationListener = new OrientationListener(this);
        // Accelerometer events go to OrientationListener, which calls orientationChanged to update
        // the capture rotation. onDestroy unregisters it.
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mSensorManager.registerListener(orientationListener,
                mSensorManager.getDefaultSensor(
                        Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        BradanexBroadcastReceiver.isWifiConnect(this);
    }

    /**
     * Binds and wires the portrait layout. init calls it with "1", and onConfigurationChanged
     * calls it with "2" after re-inflating the portrait layout. With "2" it redraws the hand,
     * auth, phone, camera and speaker icons from StateControl, because freshly inflated views show
     * their layout defaults.
     */
    @SuppressLint("NewApi")
    private void initViewClick(String chatShow) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // 不适用toolbar 默认标题
        setTitle("");
        mDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        mainView = findViewById(R.id.mainView);
        tvClassState = (TextView) findViewById(R.id.class_state);
        tvConnectState = (TextView) findViewById(R.id.connect_state);

        mainPeerViewLL = (LinearLayout) findViewById(R.id.main_p_peer_view_ll);
        viewPagerP = (ViewPager) findViewById(R.id.main_p_video_vp);

        landViewLl = findViewById(R.id.file_class_file_video_mode);
        viewClassFile = findViewById(R.id.file_class_file_ll);
        ivArrow = (ImageView) findViewById(R.id.file_class_file_ll_iv);
        pToLIv = (ImageView) findViewById(R.id.main_p_to_l);

        tvConnectState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {//手动链接
                // A manual rejoin happens only from Disconnected while a network exists (-1 is
                // treated as no network). It resets the client, joins again and starts the
                // 75-second watchdog. In every other state the tap only shows a toast.
                if (connectState == IVVListener.ConnectState.Disconnected
                        && NetUtil.getNetWorkState(MainActivity.this) != -1) {
                    connectState = IVVListener.ConnectState.Connecting;
                    setConnectStateDesc("2");
                    bradanexClient.reinitKuma();
                    bradanexClient.joinRoom();
                    connectTime();
                } else if (connectState == IVVListener.ConnectState.Connected) {
                    showToast("已连接!");
                } else if (connectState == IVVListener.ConnectState.Connecting) {
                    showToast("正在连接中!");
                } else {
                    showToast("无网络环境!");
                }
            }
        });

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, mDrawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Opening the left drawer requests the room file list again each time.
                if (drawerView.getId() == R.id.drawer_left) {
                    // open left
                    getRoomFiles();
                }
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Slides mainView along with the drawer. For a 600 px drawer at offset 0.5, the
                // left drawer moves it 300 px right and the right drawer moves it 300 px left.
                if (drawerView.getId() == R.id.drawer_left) {
                    // 侧滑左布局
                    mainView.setTranslationX(slideOffset * drawerView.getWidth());
                } else {
                    // 侧滑右布局
                    mainView.setTranslationX(-slideOffset * drawerView.getWidth());
                }
                // Raises the sliding drawer above the shifted content and requests a new layout
                // pass.
                mDrawer.bringChildToFront(drawerView);
                mDrawer.requestLayout();
            }
        };
        mDrawer.addDrawerListener(toggle);
        toggle.syncState();

        tvWelcome = (TextView) findViewById(R.id.vvroom_welcome);
        tvVersion = (TextView) findViewById(R.id.vvroom_version);
        // Reads the app's own package, so NameNotFoundException is not expected; if it happens the
        // version text is left as it was.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            tvVersion.setText(getString(R.string.app_name) + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        rvRoomFiles = (RecyclerView) findViewById(R.id.room_files);
        rvRoomFiles.setLayoutManager(new LinearLayoutManager(this));
        rvRoomFiles.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(Color.parseColor("#535353"))
                .sizeResId(R.dimen.files_divider)
                .build());

        vLogout = findViewById(R.id.logout);
        ivChatToggle = (IvTvWidget) findViewById(R.id.chat_toggle);

        ivReqControl = (IvTvWidget) findViewById(R.id.request_content_control);
        ivReqControl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (connectState == IVVListener.ConnectState.Connecting) {
                    showToast("正在连接，无法操作");
                    return;
                }
                // Teachers and already-granted users need no hand. Otherwise each tap flips the
                // request, sends it, and stores it in StateControl so the icon survives
                // re-inflation.
                if (contentControlPermissionGrant) {
                    Toast.makeText(MainActivity.this, R.string.no_need_request_content_control_permission, Toast.LENGTH_LONG).show();
                    return;
                }
                if (bradanexClient == null) {
                    return;
                }
                // OnReqContentControlPermission can also overwrite this flag, when the server
                // reports a hand change for this user.
                reqContentControl = !reqContentControl;
                bradanexClient.requestContentControlPermission(reqContentControl);
                ivReqControl.getIv().setImageResource(reqContentControl ? R.mipmap.ic_request_control_checked : R.mipmap.ic_request_control_normal);
                stateControl.setHand(reqContentControl);
            }
        });

        ivReqRoleChange = (IvTvWidget) findViewById(R.id.request_role_change);
        ivReqRoleChange.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (connectState == IVVListener.ConnectState.Connecting) {
                    showToast("正在连接，无法操作");
                    return;
                }
                if (bradanexClient == null) {
                    return;
                }
                // Each tap flips the role-change request and sends it. onRoleChanged resets the
                // flag once the role actually changes.
                reqRoleChange = !reqRoleChange;
                bradanexClient.requestRoleChange(reqRoleChange);
                ivReqRoleChange.getIv().setImageResource(reqRoleChange ?
                        R.mipmap.ic_request_role_checked : R.mipmap.ic_request_role_normal);
            }
        });
        ivControlAuth = (IvTvWidget) findViewById(R.id.content_control_auth);

        tvChatNewMsg = (TextView) findViewById(R.id.chat_new_msg);

        tvStart = (TextView) findViewById(R.id.main_tv_start);

        // Users who need a grant see both the hand and auth buttons; only visitors see the
        // role-change request.
        boolean reqCCAuth = currentUser.isNeedPermissionGrant();
        if (reqCCAuth) {
            ivReqControl.setVisibility(View.VISIBLE);
            ivControlAuth.setVisibility(View.VISIBLE);
        } else {
            ivReqControl.setVisibility(View.GONE);
            ivControlAuth.setVisibility(View.GONE);
        }
        if (currentUser.isVisitor()) {
            ivReqRoleChange.setVisibility(View.VISIBLE);
        } else {
            ivReqRoleChange.setVisibility(View.GONE);
        }

        ivCameraControl = (IvTvWidget) findViewById(R.id.camera_control);
        vCameraSwitch = findViewById(R.id.camera_switch);
        ivPhoneControl = (IvTvWidget) findViewById(R.id.phone_control);
        ivSpeakerControl = (IvTvWidget) findViewById(R.id.speaker_control);

        rvChat = (RecyclerView) findViewById(R.id.chat_message);
        mLinearLayoutManager = new LinearLayoutManager(this);
        rvChat.setLayoutManager(mLinearLayoutManager);
        vChatInputGroup = findViewById(R.id.send_group);
        etMsgContent = (EditText) findViewById(R.id.msg_content);
        vMsgSend = findViewById(R.id.msg_send);
        rvChat.setAdapter(chatMsgAdapter);

        RecyclerView rvMembers = (RecyclerView) findViewById(R.id.room_members);
        rvMembers.setLayoutManager(new LinearLayoutManager(this));
        memberAdapter.setOnMembersListener(this);
        rvMembers.setAdapter(memberAdapter);
        rvRoomVideoRender = (RecyclerView) findViewById(R.id.room_other_videos);
        rvRoomVideoRender.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvRoomVideoRender.setAdapter(videoRenderAdapter);
        tvMemberTrigger = (TextView) findViewById(R.id.room_member_trigger);

        // Runs once: it removes itself on the first layout. It then fixes the content area at its
        // measured height by dropping its bottom constraint and writing the height into its layout
        // params, and it gives the measured width to the video strip adapter.
        mDrawer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mDrawer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                View parent = findViewById(R.id.vvrrom_content_parent);
                int height = parent.getHeight();
                int width = parent.getWidth();
                ConstraintSet constraintSet = new ConstraintSet();
                ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(R.id.main_constraint_layout);
                constraintSet.clone(constraintLayout);
                constraintSet.clear(R.id.vvrrom_content_parent, ConstraintSet.BOTTOM);
                constraintSet.applyTo(constraintLayout);
                parent.getLayoutParams().height = height;
                videoRenderAdapter.setParentWidth(width);
            }
        });

        View parent = findViewById(R.id.vvrrom_content_parent);
        parent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the content area closes an open chat panel and hides the keyboard. When
                // the chat is already hidden it does nothing.
                if (rvChat.getVisibility() == View.VISIBLE) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etMsgContent.getWindowToken(), 0);
                    ivChatToggle.getIv().setImageResource(R.mipmap.ic_message);
                    rvChat.setVisibility(View.GONE);
                    vChatInputGroup.setVisibility(View.GONE);
                }
            }
        });

        roomFilesAdapter.setOnItemClickListener(this);
        rvRoomFiles.setAdapter(roomFilesAdapter);
        ivmemberList = (IvTvWidget) findViewById(R.id.request_content_number);
        memberBack = (ImageView) findViewById(R.id.room_member_back);
        rightView = (FrameLayout) findViewById(R.id.drawer_right);

        tvAllAudio = (TextView) findViewById(R.id.all_close_audio);
        tvAllVideo = (TextView) findViewById(R.id.all_close_video);

        tvMainAllA = (TextView) findViewById(R.id.main_all_audio);
        tvMainAllV = (TextView) findViewById(R.id.main_all_video);
        ivMemberPoint = (TextView) findViewById(R.id.request_head_number);
        tvRoomCode = (TextView) findViewById(R.id.main_room_code);
        pBcak = (ImageView) findViewById(R.id.main_p_back);
        tvRoomCode.setText(AccountManager.getInstance().getRoomId());

        // Students and visitors get the personal media buttons and are not force-granted. Teachers
        // and tutors get content control and the room-wide buttons, and only a teacher also sees
        // start and end.
        if (!currentUser.isTeacher() && !currentUser.isTutor()) { // 不是老师
            bradanexClient.setForceAllPermissionGrant(false);
            tvStart.setVisibility(View.GONE);
            ivCameraControl.setVisibility(View.VISIBLE);
            vCameraSwitch.setVisibility(View.VISIBLE);
            ivPhoneControl.setVisibility(View.VISIBLE);
            ivSpeakerControl.setVisibility(View.VISIBLE);
        } else { // 自己是老师是老师就可以全体启用禁用
            contentControlPermissionGrant = true; // 老师默认有操作桌面权限...
            bradanexClient.setForceAllPermissionGrant(true);
            tvAllVideo.setVisibility(View.VISIBLE);
            tvAllAudio.setVisibility(View.VISIBLE);
            tvMainAllV.setVisibility(View.VISIBLE);
            tvMainAllA.setVisibility(View.VISIBLE);
            tvAllAudio.setOnClickListener(this);
            tvAllVideo.setOnClickListener(this);
            tvMainAllA.setOnClickListener(this);
            tvMainAllV.setOnClickListener(this);
            if (currentUser.isTeacher()) {
                tvStart.setVisibility(View.VISIBLE);
            }
        }

        tvStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (connectState == IVVListener.ConnectState.Connecting) {
                    showToast("正在连接，无法操作");
                    return;
                }

                // isClick stays true until onClassStart or onClassOver clears it, so taps while
                // the server is answering are refused.
                if (isClick) {
                    showToast("正在加载，请稍后");
                    return;
                }
                // Blocks an end within 3.5 seconds of the start. A classDuration of 2000 is
                // refused; 0 (no class running) and 4000 both pass.
                if (classDuration != 0 && classDuration < 3500) {
                    showToast("请勿频繁操作！");
                    return;
                }
                // Ending resets the room-wide toggles and their colors and sets endAfterTime to 0.
                // The helper thread sets it to 3000 after three seconds, and the start branch
                // below waits for that value.
                if (classStarted) {
                    isAllAudio = false;
                    isAllVideo = false;
                    bradanexClient.endClass();
                    endAfterTime = 0;
                    tvStart.setText("开始");
                    tvStart.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.white));

                    tvAllVideo.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
                    tvAllAudio.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
                    tvMainAllV.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                    tvMainAllA.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.white));
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(3 * 1000);
                                endAfterTime = 3 * 1000;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } else {
                    Log.e(TAG, "onClick: " + endAfterTime);
                    // Start is accepted when endAfterTime is -1 (never ended here) or 3000 (three
                    // seconds after the last end). For example, a tap one second after ending
                    // finds 0 and gets the warning toast.
                    if (endAfterTime == -1 || endAfterTime == 3 * 1000) {
                        isClick = true;
                        bradanexClient.startClass();
                        tvStart.setText("结束");
                        tvStart.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.red));
                    } else if (endAfterTime < 3 * 1000) {
                        showToast("请勿频繁操作");
                    }


                }
            }
        });

        Point outPoint = new Point();
        getWindowManager().getDefaultDisplay().getRealSize(outPoint);
        DrawerLayout.LayoutParams lp = (DrawerLayout.LayoutParams) rightView.getLayoutParams();
        // The right drawer is a fixed 660 px wide for students and visitors. For teachers and
        // tutors it is the full real screen width, and they keep the back arrow that closes it.
        if (!currentUser.isTeacher() && !currentUser.isTutor()) {
            lp.width = 660;
            memberBack.setVisibility(View.GONE);
        } else {
            lp.width = outPoint.x;
        }

        ivmemberList.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the member list clears the raised-hand badge and its counter.
                ivMemberPoint.setVisibility(View.GONE);
                permission = 0;
                mDrawer.openDrawer(Gravity.RIGHT);
            }
        });

        memberBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawer.closeDrawers();
            }
        });
        setConnectStateDesc("3");
        initMainListener();
        // Only the portrait re-inflation path passes "2"; it restores the icons from StateControl.
        if (chatShow.equals("2")) {
            if (stateControl != null) {
                ivReqControl.getIv().setImageResource(stateControl.isHand() ? R.mipmap.ic_request_control_checked : R.mipmap.ic_request_control_normal);
                ivControlAuth.getIv().setImageResource(stateControl.isAuthorized() ? R.mipmap.ic_control_auth_checked : R.mipmap.ic_control_auth_normal);
                ivPhoneControl.getIv().setImageResource(stateControl.isAudio() ? R.mipmap.ic_phone_recording : R.mipmap.ic_phone_enable);
                ivCameraControl.getIv().setImageResource(stateControl.isVideo() ? R.mipmap.ic_camera_captuering : R.mipmap.ic_camera_enable);
                ivSpeakerControl.getIv().setImageResource(stateControl.isSpeaker() ? R.mipmap.ic_speaker_enable : R.mipmap.ic_speaker_disable);
            }
        }
    }

    /**
     * Registers this activity as the click handler for the portrait buttons, which all lead into
     * onClick.
     */
    private void initMainListener() {
        vLogout.setOnClickListener(this);
        ivChatToggle.setOnClickListener(this);
        vMsgSend.setOnClickListener(this);
        ivCameraControl.setOnClickListener(this);
        vCameraSwitch.setOnClickListener(this);
        ivPhoneControl.setOnClickListener(this);
        ivSpeakerControl.setOnClickListener(this);
        landViewLl.setOnClickListener(this);
        viewClassFile.setOnClickListener(this);
        pToLIv.setOnClickListener(this);
        pBcak.setOnClickListener(this);
    }

    @SuppressLint("MissingPermission")
    private void handleHeadsetStateChange() {
        if (BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothHeadset.HEADSET) == BluetoothHeadset.STATE_CONNECTED) {
            Intent btHeadsetIntent = new Intent(Intent.ACTION_HEADSET_PLUG);
            sendBroadcast(btHeadsetIntent);
        }
    }

    /**
     * REQUEST_CODE is the image picker started in OnFileItemClicked. The selected files are
     * uploaded in one multipart request; on success the returned file is added to the list,
     * announced to the media scanner and broadcast to the room. The camera check at the end runs
     * for every request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (null != data) {
                ArrayList<String> selectImages = data.getStringArrayListExtra("select_result");
                ServerAPI api = VVRoomApplication.getServerAPI();
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                File file = null;
                // Each selected path becomes a form part named "file" sent as image/png.
                // OnFileItemClicked starts the picker in single mode, so there is normally one
                // part.
                for (int i = 0; i < selectImages.size(); i++) {
                    file = new File(selectImages.get(i));
                    RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
                    builder.addFormDataPart("file", file.getName(), body);
                    roomFilesAdapter.notifyDataSetChanged();
                }
                List<MultipartBody.Part> parts = builder.build().parts();
                // finalFile holds the last path from the loop; the media scanner broadcast after
                // the upload uses it.
                final File finalFile = file;
                api.postImages(AccountManager.getInstance().getRoomId(), parts)
                        .enqueue(new Callback<BaseServerRes<RoomFile>>() {
                            @Override
                            public void onResponse(Call<BaseServerRes<RoomFile>> call,
                                                   Response<BaseServerRes<RoomFile>> response) {

                                Intent intent = new Intent();
                                intent.setClassName(getPackageName(), MainActivity.class.getName());
                                // The callback stops without touching anything when this
                                // activity's class no longer resolves in the package manager.
                                if (getPackageManager().resolveActivity(intent, 0) == null) {
                                    return;
                                }
                                if (response.body() == null) {
                                    Toast.makeText(MainActivity.this, "上传失败，请确认网络连接...", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // The server's copy of the file is appended to the local list, and
                                // its JSON form is broadcast as an add-file message so other
                                // members can update their lists.
                                roomFilesList.add(response.body().getData());
                                roomFilesAdapter.notifyDataSetChanged();
                                Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                Uri uri = Uri.fromFile(finalFile);
                                intent1.setData(uri);
                                sendBroadcast(intent1);
                                RoomFile file = response.body().getData();
                                VVBroadCastUpdateFile updateFile = new VVBroadCastUpdateFile();
                                updateFile.setUploadFile(file);
                                bradanexClient.sendAddFileMessage(JSON.toJSONString(updateFile));
                            }

                            @Override
                            public void onFailure(Call<BaseServerRes<RoomFile>> call, Throwable t) {
                                Toast.makeText(MainActivity.this, "上传失败，请确认网络连接...", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        }
        // Turns the camera back on after it was switched off before the picker opened.
        // updataVideoState is false when the camera was already off at that point, so it stays
        // off.
        if (classStarted && !videoSilentByServer && updataVideoState) {
            toggleCamera();
        }
    }

    /**
     * Sets the connect icon from connectState. Connected cancels the 75-second watchdog task.
     * Disconnected and Connecting both stop the class clock and set the background flag on the
     * big-screen peer view, if one exists.
     */
    private void setConnectStateDesc(String index) {
        if (connectState == IVVListener.ConnectState.Connected) {
            if (myTask != null) {
                myTask.cancel();
            }
            tvConnectState.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_connected, 0);
        } else if (connectState == IVVListener.ConnectState.Disconnected) {
            tvConnectState.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_disconnect, 0);
            tvClassState.removeCallbacks(mUpdateClockTask);
            if (vvContentPeerFragment != null && vvContentPeerFragment.peerView != null) {
                vvContentPeerFragment.peerView.setEmBgTwo(true);
            }
        } else {
            tvConnectState.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_connecting, 0);
            tvClassState.removeCallbacks(mUpdateClockTask);
            if (vvContentPeerFragment != null && vvContentPeerFragment.peerView != null) {
                vvContentPeerFragment.peerView.setEmBgTwo(true);
            }
        }
    }

    /**
     * Shows the welcome line with the stored display name, if both the user and the name are
     * present.
     */
    @Override
    protected void initView() {
        if (currentUser != null && !TextUtils.isEmpty(AccountManager.getInstance().getCurrentUser().getDisplayName())) {
            tvWelcome.setText(getString(R.string.welcome) + AccountManager.getInstance().getCurrentUser().getDisplayName());
        }
    }

    /**
     * Registers the same portrait click listeners as initMainListener. Setting a listener again
     * just replaces the old one.
     */
    @Override
    protected void initListener() {
        // init() stopped before the views were bound.
        if (currentUser == null) {
            return;
        }
        vLogout.setOnClickListener(this);
        ivChatToggle.setOnClickListener(this);
        vMsgSend.setOnClickListener(this);
        ivCameraControl.setOnClickListener(this);
        vCameraSwitch.setOnClickListener(this);
        ivPhoneControl.setOnClickListener(this);
        ivSpeakerControl.setOnClickListener(this);
    }

    /**
     * In landscape, back leaves landscape through landBack. In portrait it first closes the left
     * drawer, then hides an open chat panel, and only then goes to logout.
     */
    @Override
    public void onBackPressed() {
        if (isVideoL) {
            landBack();
        } else {
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else if (rvChat.getVisibility() == View.VISIBLE) {
                rvChat.setVisibility(View.GONE);
                vChatInputGroup.setVisibility(View.GONE);
            } else {
                logout();
            }
        }

    }

    @Override
    protected void onPause() {
        // Forwarded to the client before the superclass call, and onResume forwards after it; both
        // are skipped once onDestroy has cleared the client.
        if (bradanexClient != null) {
            bradanexClient.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bradanexClient != null) {
            bradanexClient.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order: stop the reconnect timer and the sensor, dispose the client and drop
        // this listener, then unregister the receiver. The client field is nulled, so handlers
        // that check bradanexClient for null do nothing after this point.
        if (reconnectTimer != null) {
            reconnectTimer.cancel();
        }
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(orientationListener);
        }
        if (bradanexClient != null) {
            bradanexClient.dispose();
            bradanexClient.removeBradanexListener(this);
            bradanexClient = null;
            videoRenderAdapter.dispose();
            memberAdapter.dispose();
        }
        // Present only when init registered it, which keeps this unregister call paired with that
        // register call.
        if (null != netBroadcastReceiver) {
            this.unregisterReceiver(netBroadcastReceiver);
        }
        super.onDestroy();
        // Only the wifi refresh message is removed before the handler is dropped.
        if (mHandlerWifi != null) {
            mHandlerWifi.removeMessages(0);
            mHandlerWifi = null;
        }
        if (null != toast) {
            toast.cancel();
        }
        VVRoomApplication.isLogin = false;
        Log.e("--", "LoginAction: " + VVRoomApplication.isLogin);
    }

    /**
     * Compares against the last teacher stored by onNewMediaPeer or onClassStart. It is false
     * while no teacher is known.
     */
    private boolean isTeacher(String peerId) {
        return userTeacher != null && peerId.equals(userTeacher.getPeerId());
    }

    /**
     * Stores the teacher when their media peer appears; other peers are ignored here.
     */
    @Override
    public void onNewMediaPeer(VVUser peer) {
        if (peer.isTeacher()) {
            setUserTeacher(peer);
        }
    }

    @Override
    public void onRemoteVideoClose(String peerId) {
    }

    @Override
    public void onMediaPeerClose(String peerId) {
    }

    /**
     * Resets the per-class flags and the local media display. Visitors start with camera and
     * microphone shown off, everyone else shown on, and StateControl follows. jti is the class
     * start time in milliseconds, from which showClassState derives the running clock. The first
     * teacher in the peer list is stored for isTeacher.
     */
    @Override
    public void onClassStart(final VVPeers peers, final long jti) {
        Log.e(TAG, "onRecRouteMessage--onClassStart: " + jti);
        classStarted = true;
        isFristPermission = false;
        isClick = false;
        audioSilentByServer = false;
        videoSilentByServer = false;
        isFristContentPeerView = true;
        enableVideo = true;
        enableAudio = true;

        // 重置本地视频
        isOne = true;
        // Only the icons and StateControl change here. The first local video track, handled in
        // onAddLocalVideoTrack, runs the actual toggles for non-teachers.
        if (currentUser.isVisitor()) {
            ivCameraControl.getIv().setImageResource(R.mipmap.ic_camera_enable);
            ivPhoneControl.getIv().setImageResource(R.mipmap.ic_phone_enable);
            stateControl.setAudio(false);
            stateControl.setVideo(false);
        } else {
            ivCameraControl.getIv().setImageResource(R.mipmap.ic_camera_captuering);
            ivPhoneControl.getIv().setImageResource(R.mipmap.ic_phone_recording);
            stateControl.setAudio(true);
            stateControl.setVideo(true);
        }
        // classStarted was set to true above, so this always takes the first branch.
        if (classStarted) {
            tvStart.setText("结束");
            tvStart.setTextColor(ContextCompat.getColor(this, R.color.red));
        } else {
            tvStart.setTextColor(ContextCompat.getColor(this, R.color.white));
            tvStart.setText("开始");
        }
        showClassState(jti);
        frontCamera = true;
        videoRenderAdapter.setFrontCamera(true);
        for (VVUser peer : peers.getPeers()) {
            if (peer.isTeacher()) {
                setUserTeacher(peer);
                break;
            }
        }

    }

    /**
     * Stops the clock by clearing classStarted, shows the device buttons in their off state, lifts
     * the server blocks, closes a sign-in popup and tells the host callback, if one is set.
     */
    @Override
    public void onClassOver() {
        Log.e(TAG, "onClassOver: 结束上课");
        classStarted = false;
        isClick = false;
        showClassState(0);
        showDeviceState();

        videoSilentByServer = false;
        audioSilentByServer = false;

        if (popSignIn != null && popSignIn.isShowing()) {
            popSignIn.dismiss();
        }
        if (sdkExternalInterface != null)
            sdkExternalInterface.classOver(AccountManager.getInstance().getRoomId());
    }

    private void showClassState(long jti) {
        // A jti of 0 or less gives zero. For example, a start time 90,000 ms before now gives
        // 90,000, shown as 0:1:30 on the first tick. A negative result, such as a start time ahead
        // of the device clock, becomes zero.
        classDuration = jti > 0 ? Calendar.getInstance().getTimeInMillis() - jti : 0;
        if (!classStarted) {
            tvClassState.setText(getString(R.string.class_waiting));
        } else {
            if (classDuration < 0) {
                classDuration = classDuration - classDuration;
            }
            // Starts the one-second clock chain from mUpdateClockTask.
            tvClassState.post(mUpdateClockTask);
        }
    }

    /**
     * Reads classDuration as a GMT time since the epoch, so no zone offset is added. For example,
     * 3,725,000 ms gives 1 hour, 2 minutes and 5 seconds, formatted through the class_started
     * string.
     */
    public void setTime() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        calendar.setTimeInMillis(classDuration);
        int hours = calendar.get(Calendar.HOUR);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        Log.e(TAG, "setTime: " + hours + ":" + minute + ":" + second);
        tvClassState.setText(getString(R.string.class_started, hours, minute, second));
    }

    /**
     * Handles a new local camera track. It works out enableVideo from the room and server flags,
     * attaches the track to the strip (or to the big screen when this user is shown there),
     * updates the landscape views, and for non-teachers runs the first-track toggles once per
     * class.
     */
    @Override
    public void onAddLocalVideoTrack(VideoTrack videoTrack) {
        Log.e(TAG, "onRecRouteMessage:-- onAddLocalVideoTrack");
        if (videoTrack == null)
            return;
        if (isOne) {
            ivCameraControl.getIv().setImageResource(R.mipmap.ic_camera_captuering);
        } else {
            ivCameraControl.getIv().setImageResource(R.mipmap.ic_camera_captuering);
        }

        // Video is treated as off only when both the room-wide video is closed and the server has
        // blocked this user; every other case counts as on.
        if (!isAllVideoDisable && videoSilentByServer) {
            ivCameraControl.getIv().setImageResource(R.mipmap.ic_camera_enable);
            stateControl.setVideo(false);
            enableVideo = false;
        } else {
            enableVideo = true;
        }
        stateControl.setVideo(false);
        // When this user is on the big screen, the strip gets the track only if the fragment
        // reports room video as disabled, and the fragment records that.
        if (contentPeerViewId != null && contentPeerViewId.equals(currentUser.getPeerId()) && vvContentPeerFragment != null) {
            boolean isAllDisable = vvContentPeerFragment.isAllVideoDisable;
            Log.e(TAG, "onAddLocalVideoTrack: " + isAllDisable);
            if (isAllDisable) {
                videoRenderAdapter.setLocalVideoEnable(videoTrack);
                vvContentPeerFragment.oldIsAllVideoDisable = true;
            }
        } else {
            videoRenderAdapter.setLocalVideoEnable(videoTrack);
        }
        // In landscape, the right-hand list and the first grid page show local video as on.
        if (isVideoL) {
            if (videoLandAdapter != null) {
                videoLandAdapter.setLocalVideoEnable(true, false);
            }
            if (viewPagerAdapter != null) {
                VideoModeFragment fragment = (VideoModeFragment) viewPagerAdapter.getItem(0);
                fragment.updateVideoState(true);
            }
        }
        // On the first track of a class for a non-teacher, the camera and microphone are toggled
        // once each. With the defaults set by onClassStart (both true), this switches both off. If
        // the branch above set enableVideo to false, the camera is switched on instead.
        if ((isOne && !currentUser.isTeacher())) {
            toggleCamera();
            togglePhone();
        }
        isOne = false;
    }

    /**
     * Applies an audio state to the icon, StateControl, the strip tile and the landscape button,
     * without calling the client. onReceiveAudioSilent is its caller in this class.
     */
    public void onModifyLocalAudio(boolean enable) {
        enableAudio = enable;
        if (enable) {
            ivPhoneControl.getIv().setImageResource(R.mipmap.ic_phone_recording);
            stateControl.setAudio(true);
        } else {
            if (noVideoPermission) {
                ivPhoneControl.getIv().setImageResource(R.mipmap.ic_phone_disable);
                stateControl.setAudio(false);
            } else {
                ivPhoneControl.getIv().setImageResource(R.mipmap.ic_phone_enable);
                stateControl.setAudio(false);
            }
        }
        if (videoRenderAdapter != null) {
            videoRenderAdapter.setLocalAudioEnable(enable, !videoSilentByServer);
        }

        if (isVideoL)
            landPhone.getIv().setImageResource(!enable ? R.drawable.land_phone_disable : R.drawable.land_phone_recording);
    }

    /**
     * Video counterpart of onModifyLocalAudio. toggleCamera calls it when turning off, and
     * onReceiveVideoSilent calls it when blocked. The second flag handed to the adapters is
     * !audioSilentByServer.
     */
    public void onModifyLocalVideo(boolean enable) {
        enableVideo = enable;
        Log.e(TAG, "onModifyLocalVideo: " + enableVideo);
        if (enable) {
            ivCameraControl.getIv().setImageResource(R.mipmap.ic_camera_captuering);
        } else {
            if (noAudioPermission) {
                ivCameraControl.getIv().setImageResource(R.mipmap.ic_camera_disable);
            } else {
                ivCameraControl.getIv().setImageResource(R.mipmap.ic_camera_enable);
            }
        }
        stateControl.setVideo(enable);

        if (videoRenderAdapter != null) {
            videoRenderAdapter.setLocalVideoEnable(enableVideo, !audioSilentByServer);
        }

        if (isVideoL) {
            landCamera.getIv().setImageResource(!enable ? R.drawable.land_camera_disable : R.drawable.land_camera_enable);

            if (videoLandAdapter != null) {
                videoLandAdapter.setLocalVideoEnable(enableVideo, !audioSilentByServer);
            }
            if (viewPagerAdapter != null) {
                VideoModeFragment fragment = (VideoModeFragment) viewPagerAdapter.getItem(0);
                fragment.updateVideoState(enableVideo);
            }
        }
    }

    @Override
    public void onAddRemoteVideoTrack(VideoTrack videoTrack, VVUser peer) {
    }

    @Override
    public void onRemoteScreenShareClose(String peerId) {

    }

    @Override
    public void onAddRemoteScreenShareTrack(VideoTrack videoTrack, VVUser peer) {

    }

    /**
     * videoSilent true means the camera is allowed. Non-teachers get a toast when the server's
     * value differs from the local camera state. Example: false sets videoSilentByServer and
     * clears isOpen, then shows local video as off; true only lifts the block and leaves the
     * camera off until the user turns it on.
     */
    @Override
    public void onReceiveVideoSilent(boolean videoSilent) {
        Log.e(TAG, "onReceiveVideoSilent: " + videoSilent);
        if (!currentUser.isTeacher() == true) {
            if (videoSilent && !enableVideo) {
                Toast.makeText(this, "你的摄像头已被主持人开启", Toast.LENGTH_LONG).show();
            } else if (!videoSilent && enableVideo) {
                Toast.makeText(this, "你的摄像头已被主持人关闭", Toast.LENGTH_LONG).show();
            }
        }

        videoSilentByServer = !videoSilent;
        isOpen = videoSilent;
        if (!videoSilent) {
            onModifyLocalVideo(videoSilent);
        }
    }

    /**
     * audioSilent true means the microphone is allowed. Unlike the video case, onModifyLocalAudio
     * is called with the value either way, so true also shows local audio as on. Only the display
     * changes; nothing is sent to the client.
     */
    @Override
    public void onReceiveAudioSilent(boolean audioSilent) {
        Log.e(TAG, "onReceiveAudioSilent: " + audioSilent);
        if (!currentUser.isTeacher() == true) {
            if (audioSilent && !enableAudio) {
                Toast.makeText(this, "你的麦克风已被主持人开启", Toast.LENGTH_LONG).show();
            } else if (!audioSilent && enableAudio) {
                Toast.makeText(this, "你的麦克风已被主持人关闭", Toast.LENGTH_LONG).show();
            }
        }

        audioSilentByServer = !audioSilent;
        onModifyLocalAudio(audioSilent);
    }

    /**
     * Marks the peer's audio as closed (prohibitAudio false) in the first matching strip tile and
     * in the member list. In this class the prohibit flags are true while the track is allowed,
     * the same sense the member menu in OnMemberBack reads.
     */
    @Override
    public void onRemoteAudioPaused(String peerId) {
        List<VideoRenderAdapter.VVUserWithTrack> list = videoRenderAdapter.getVideolist();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPeerId().equals(peerId)) {
                videoRenderAdapter.getVideolist().get(i).setProhibitAudio(false);
                videoRenderAdapter.notifyDataSetChanged();
                break;
            }
        }

        for (int i = 0; i < memberAdapter.getALLList().size(); i++) { // 第0个是自己，跳过
            if (i != 0) {
                TeacherMemberBean memberBean = memberAdapter.getALLList().get(i);
                if (memberBean.getPeerId().equals(peerId)) {
                    memberBean.setProhibitAudio(false);
                    memberAdapter.getALLList().set(i, memberBean);
                    memberAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * Same search as onRemoteAudioPaused, with prohibitAudio set back to true; the member search
     * stops at the first match.
     */
    @Override
    public void onRemoteAudioResume(String peerId) {
        List<VideoRenderAdapter.VVUserWithTrack> list = videoRenderAdapter.getVideolist();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPeerId().equals(peerId)) {
                videoRenderAdapter.getVideolist().get(i).setProhibitAudio(true);
                videoRenderAdapter.notifyDataSetChanged();
                break;
            }
        }
        for (int i = 0; i < memberAdapter.getALLList().size(); i++) { // 第0个是自己，跳过
            if (i != 0) {
                TeacherMemberBean memberBean = memberAdapter.getALLList().get(i);
                if (memberBean.getPeerId().equals(peerId)) {
                    memberBean.setProhibitAudio(true);
                    memberAdapter.getALLList().set(i, memberBean);
                    memberAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * mute has the sense of isAllAudioMute: false means the room's audio has been closed, which is
     * the value allCloseAudio sends when closing. A false value received by a teacher or tutor
     * runs allCloseAudio, which flips the local toggle and sends again. Nothing else changes while
     * this user is on the big screen. A tutor runs the rest once, and a student takes the value as
     * their own microphone state and sends it to the client.
     */
    @Override
    public void onRoomAudioMute(boolean mute) {
        Log.e(TAG, "onRecRouteMessage-onRoomAudioMute: " + mute + "====" + isClickAllAudio);
        isAllAudioMute = mute;
        isAllAudio = mute;
        if (!isAllAudioMute) {
            if (currentUser.isTeacher() || currentUser.isTutor()) {
                allCloseAudio();
            }
        }
        if (isMeVideoPreview) {
            return;
        }
        if (currentUser.isTutor()) {
            if (isClickAllAudio) {
                return;
            } else {
                isClickAllAudio = true;
            }
        }
        // Only students get here: their server block becomes !mute, and the client, icon and
        // StateControl follow mute.
        if (!currentUser.isTeacher() && !currentUser.isVisitor() && !currentUser.isTutor()) {
            if (!isMeVideoPreview) {
                audioSilentByServer = !mute;
                bradanexClient.modifyAudioStatus(mute);
                ivPhoneControl.getIv().setImageResource(mute ? R.mipmap.ic_phone_recording : R.mipmap.ic_phone_enable);
                stateControl.setAudio(mute);
            }
            audioSilentByServer = !mute;
            bradanexClient.modifyAudioStatus(mute);
            ivPhoneControl.getIv().setImageResource(mute ? R.mipmap.ic_phone_recording : R.mipmap.ic_phone_enable);
            stateControl.setAudio(mute);
        }
    }

    /**
     * disable has the sense of isAllVideoDisable: false means everyone's video was closed. After
     * the early exits, only a student continues, copying the value into videoSilentByServer, the
     * client, the camera icon and StateControl.
     */
    @Override
    public void onRoomVideoDisable(boolean disable) {
        this.isAllVideoDisable = disable;
        this.isAllVideo = disable;
        if (!disable && currentUser.isTeacher() || currentUser.isTutor()) {
            allCloseVideo();
        }

        if (isMeVideoPreview) {
            return;
        }

        if (currentUser.isTutor()) {
            if (isClickAllVideo) {
                return;
            } else {
                isClickAllVideo = true;
            }
        }
        if (currentUser.isTeacher() || currentUser.isVisitor() || currentUser.isTutor()) {
            return;
        }
        videoSilentByServer = !disable;
        bradanexClient.modifyVideoStatus(disable);
        ivCameraControl.getIv().setImageResource(disable ? R.mipmap.ic_camera_captuering : R.mipmap.ic_camera_enable);
        stateControl.setVideo(disable);
    }

    @Override
    public void onSLDLVideoModel(String model) {
    }

    @Override
    public void onVideoSplit(String split) {

    }

    /**
     * Applies a video mode string delivered by handler message 1. An empty string returns to
     * normal, and requests portrait if landscape was forced. "horizontal" clears the portrait
     * video views and requests landscape unless already in landscape. "vertical" is accepted only
     * from horizontal and requests portrait while in landscape. Any other string changes nothing.
     */
    private void initVideoModel(String videoMode) {
        Log.e(TAG, "initVideoModel: " + videoMode);
        if (videoMode.equals("")) {
            if (this.videoMode == VideoMode.VIDEO_MODE_HORIZONTAL) {
                rvRoomVideoRender.removeAllViews();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            this.videoMode = VideoMode.VIDEO_MODE_NORMAL;
        } else if (videoMode.equals("horizontal")) {
            if (!isVideoL) {
                if (this.videoMode == VideoMode.VIDEO_MODE_VERTICAL) {
                    viewPagerP.removeAllViews();
                }
                rvRoomVideoRender.removeAllViews();

                if (viewPagerP != null) {
                    viewPagerP.removeAllViews();
                }
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            this.videoMode = VideoMode.VIDEO_MODE_HORIZONTAL;


        } else if (videoMode.equals("vertical")) {
            if (this.videoMode == VideoMode.VIDEO_MODE_NORMAL || this.videoMode == VideoMode.VIDEO_MODE_VERTICAL) {
                return;
            }
            this.videoMode = VideoMode.VIDEO_MODE_VERTICAL;

            if (isVideoL) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }


    /**
     * When the change is about this user's own hand, the hand button and StateControl follow it. A
     * teacher also keeps count on the badge and marks the member's raised hand in the list.
     */
    @Override
    public void OnReqContentControlPermission(String peerId, String displayName, boolean isPermission) {
        Log.e(TAG, "OnReqContentControlPermission: " + isPermission);
        if (AccountManager.getInstance().getPeerId().equals(peerId)) {
            this.reqContentControl = isPermission;
            ivReqControl.getIv().setImageResource(reqContentControl ? R.mipmap.ic_request_control_checked : R.mipmap.ic_request_control_normal);
            stateControl.setHand(reqContentControl);
        }
        // Example: two raises make the badge 2, and one lowering makes it 1. A lowering while the
        // count is 0 gives -1, which the check below resets to 0 and hides.
        if (currentUser.isTeacher()) {
            if (isPermission) {
                permission++;
                ivMemberPoint.setVisibility(View.VISIBLE);
                ivMemberPoint.setText(String.valueOf(permission));
            } else {
                permission--;
            }

            if (permission > 0) {
                ivMemberPoint.setVisibility(View.VISIBLE);
                ivMemberPoint.setText(String.valueOf(permission));
            } else {
                permission = 0;
                ivMemberPoint.setVisibility(View.GONE);
            }
            for (TeacherMemberBean memberBean : memberAdapter.getALLList()) {
                if (peerId.equals(memberBean.getPeerId())) {
                    memberBean.setRaiseHands(isPermission);
                    break;
                }
            }
            memberAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only grants to this user matter. A teacher's own grant is ignored, because teachers keep the
     * control set in initViewClick. The auth button, StateControl and, in landscape, the hand
     * button show the new state.
     */
    @Override
    public void OnContentControlPermissionGrant(String peerId, String peerName, boolean flag) {
        Logging.e(TAG, "OnContentControlPermissionGrant, " + " peerId:" + peerId + ", flag:" + flag + ",peerName:" + peerName);
        if (currentUser.getPeerId().equals(peerId)) { // 授权自己

            if (!currentUser.isTeacher()) {
                this.contentControlPermissionGrant = flag;
                ivControlAuth.getIv().setImageResource(flag ? R.mipmap.ic_control_auth_checked : R.mipmap.ic_control_auth_normal);
                stateControl.setAuthorized(flag);

                if (isVideoL) {
                    viewHand.getIv().setImageResource(flag ? R.drawable.main_hand_yes : R.drawable.main_land_no);
                    viewHand.getTv().setText(flag ? "已授权" : "举手");
                }
                // The first grant event after class start is silent; later changes during class
                // show a toast.
                if (!isFristPermission) {
                    isFristPermission = true;
                } else {
                    if (classStarted) {
                        if (flag) {
                            showToast("已授权操作文档");
                        } else {
                            showToast("已取消授权操作文档");
                        }
                    }
                }
            }
        }
    }

    /**
     * For this user, the stored account role is updated, the role request is reset, and during a
     * class the media state is rebuilt. Visitors get everything shown off. Others follow the
     * room-wide allow flags, sending an off state to the client when the room has closed that
     * track.
     */
    @Override
    public void onRoleChanged(VVUser peer) {
        // 仅处理自己的角色变化
        if (peer == null || TextUtils.isEmpty(peer.getPeerId())) {
            return;
        }
        if (bradanexClient == null) {
            return;
        }
        if (peer.getPeerId().equals(AccountManager.getInstance().getPeerId())) {
            // Updating the stored account means the isVisitor checks in toggleCamera and
            // togglePhone see the new role.
            VVAuthResponse authResponse = AccountManager.getInstance().getCurrentUser();
            authResponse.setRole(peer.getRole());
            AccountManager.getInstance().setCurrentUser(authResponse);
            reqRoleChange = false;
            if (ivReqRoleChange != null) {
                ivReqRoleChange.getIv().setImageResource(R.mipmap.ic_request_role_normal);
                if (authResponse.isVisitor()) {
                    showToast("设为旁听");
                    ivReqRoleChange.setVisibility(View.VISIBLE);
                } else {
                    showToast("设为发言人");
                    ivReqRoleChange.setVisibility(View.GONE);
                }
            }
            if (classStarted) {
                if (authResponse.isVisitor()) {
                    ivCameraControl.getIv().setImageResource(R.mipmap.ic_camera_enable);
                    ivPhoneControl.getIv().setImageResource(R.mipmap.ic_phone_enable);
                    stateControl.setAudio(false);
                    stateControl.setVideo(false);

                    videoRenderAdapter.setLocalVideoEnable(false, false);
                    if (isVideoL) {
                        landPhone.getIv().setImageResource(R.drawable.land_phone_disable);
                        landCamera.getIv().setImageResource(R.drawable.land_camera_disable);
                        if (videoLandAdapter != null) {
                            videoLandAdapter.setLocalVideoEnable(false, false);
                        }

                    }
                } else {
                    // With room video allowed, the camera is shown on and the server block is
                    // lifted. With room video closed, the camera is switched off in the client.
                    if (isAllVideoDisable) {
                        ivCameraControl.getIv().setImageResource(R.mipmap.ic_camera_captuering);
                        videoSilentByServer = false;
                        enableVideo = true;
                        isOpen = true;
                    } else {
                        ivCameraControl.getIv().setImageResource(R.mipmap.ic_camera_enable);
                        bradanexClient.modifyVideoStatus(false);
                        isOpen = false;
                    }
                    stateControl.setVideo(isAllVideoDisable);
                    stateControl.setAudio(isAllAudioMute);

                    if (isAllAudioMute) {
                        ivPhoneControl.getIv().setImageResource(R.mipmap.ic_phone_recording);
                        audioSilentByServer = false;
                        enableAudio = true;
                    } else {
                        ivPhoneControl.getIv().setImageResource(R.mipmap.ic_phone_enable);
                        bradanexClient.modifyAudioStatus(false);
                    }
                    videoRenderAdapter.setLocalVideoEnable(isAllVideoDisable, isAllAudioMute);
                    if (isVideoL) {
                        landPhone.getIv().setImageResource(isAllAudioMute ? R.drawable.land_phone_recording : R.drawable.land_phone_disable);
                        landCamera.getIv().setImageResource(isAllVideoDisable ? R.drawable.land_camera_enable : R.drawable.land_camera_disable);

                        if (videoLandAdapter != null) {
                            videoLandAdapter.setLocalVideoEnable(isAllVideoDisable, isAllAudioMute);
                        }

                    }


                }
            }
        }
        // When this user is on the big screen, their own role change takes them down with a fresh
        // empty route.
        if (isMeVideoPreview) {
            if (peer.getPeerId().equals(currentUser.getPeerId())) {
                hideMemberVideo(new VVRouteMsg());
            }
        }
    }

    /**
     * When the joining peer is the one already on the big screen, its member entry is marked as
     * shown.
     */
    @Override
    public void onNewPeer(VVUser peer) {
        Log.e(TAG, "onNewPeer: " + peer.isStudent());
        if (!contentPeerViewId.equals("") && peer.getPeerId().equals(contentPeerViewId)) {
            if (memberAdapter != null) {
                memberAdapter.updateList(peer.getPeerId(), true);
            }
        }
    }

    public void setUserTeacher(VVUser teacher) {
        this.userTeacher = teacher;
    }

    /**
     * Shared click handler for the buttons registered with this activity, in both layouts. Every
     * action is refused while connecting. Camera and phone act only during a class and while the
     * server has not blocked them.
     */
    @Override
    public void onClick(View v) {
        if (connectState == IVVListener.ConnectState.Connecting) {
            showToast("正在连接，无法操作");
            return;
        }
        if (v.getId() == R.id.logout) {
            logout();
            mDrawer.closeDrawers();
        } else if (v.getId() == R.id.chat_toggle) {
            if (rvChat.getVisibility() == View.VISIBLE) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etMsgContent.getWindowToken(), 0);
                ivChatToggle.getIv().setImageResource(R.mipmap.ic_message);
                rvChat.setVisibility(View.GONE);
                vChatInputGroup.setVisibility(View.GONE);
            } else {
                ivChatToggle.getIv().setImageResource(R.mipmap.ic_chat_hide);
                rvChat.setVisibility(View.VISIBLE);
                vChatInputGroup.setVisibility(View.VISIBLE);
            }
            // Toggling the chat either way clears the unread count and its badge.
            newChatMsg = 0;
            showNewMsgNotify();
        } else if (v.getId() == R.id.msg_send) {
            sendChatMessage(etMsgContent.getText().toString().trim());
        } else if (v.getId() == R.id.camera_control) {
            if (!classStarted) {
                return;
            }
            // isTwo keeps camera_control taps out while a switch from camera_switch is under way.
            if (classStarted && !videoSilentByServer && !isTwo) {
                toggleCamera();
            }
        } else if (v.getId() == R.id.camera_switch) {
            Log.e(TAG, "onClick: classStarted=" + classStarted + "---videoSilentByServer=" + videoSilentByServer + "---enableVideo=" + enableVideo);
            if (classStarted && !videoSilentByServer && enableVideo) { //视频开启 切换摄像头
                vCameraSwitch.setClickable(false);
                isTwo = true;
                switchCamera();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "run: 切换前");
                        // The thread only posts message 7 with a 1.5-second delay; the handler
                        // then re-enables the switch button and clears isTwo.
                        mHandlerWifi.sendEmptyMessageDelayed(7, 1500);
                    }
                }).start();

            }
        } else if (v.getId() == R.id.phone_control) {
            if (!classStarted) {
                return;
            }
            if (classStarted && !audioSilentByServer) {
                togglePhone();
            }
        } else if (v.getId() == R.id.speaker_control) {
            // The portrait speaker button also depends on isClickSpeakerFree; the landscape one
            // below needs a running class instead.
            if (!isClickSpeakerFree) {
                return;
            }
            toggleSpeaker();
        } else if (v.getId() == R.id.all_close_audio) { // 全体禁言
            if (classStarted) {
                isClickAllAudio = true;
                allCloseAudio();
            } else {
                Toast.makeText(this, "还未开始上课！", Toast.LENGTH_LONG).show();
            }
        } else if (v.getId() == R.id.all_close_video) { // 禁用视频
            if (classStarted) {
                isClickAllVideo = true;
                allCloseVideo();
            } else {
                Toast.makeText(this, "还未开始上课！", Toast.LENGTH_LONG).show();
            }
        } else if (v.getId() == R.id.main_all_audio) { // 全体禁言
            if (classStarted) {
                isClickAllAudio = true;
                allCloseAudio();
            } else {
                Toast.makeText(this, "还未开始上课！", Toast.LENGTH_LONG).show();
            }

        } else if (v.getId() == R.id.main_all_video) { // 禁用视频
            if (classStarted) {
                isClickAllVideo = true;
                allCloseVideo();
            } else {
                Toast.makeText(this, "还未开始上课！", Toast.LENGTH_LONG).show();
            }
        } else if (v.getId() == R.id.file_class_file_video_mode) {
            mDrawer.closeDrawers();
            if (!classStarted) {
                Toast.makeText(this, "还未开始上课！", Toast.LENGTH_LONG).show();
                return;
            }
            //初始化视频宫格
            videoGroup();

        } else if (v.getId() == R.id.file_class_file_ll) {
            if (rvRoomFiles.getVisibility() == View.VISIBLE) {
                rvRoomFiles.setVisibility(View.INVISIBLE);
                ivArrow.setImageResource(R.drawable.file_iv_bt);
            } else {
                rvRoomFiles.setVisibility(View.VISIBLE);
                ivArrow.setImageResource(R.drawable.file_iv_top);
            }
        } else if (v.getId() == R.id.main_p_to_l) {
            if (!classStarted) {
                Toast.makeText(this, "还未开始上课！", Toast.LENGTH_LONG).show();
            } else {
                // In forced vertical mode, the portrait-to-landscape button shows a toast instead
                // of rotating.
                if (videoMode != VideoMode.VIDEO_MODE_VERTICAL) {

                    rvRoomVideoRender.removeAllViews();
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                } else {
                    showToast("当前为强制竖屏模式！");
                }


            }
        } else if (v.getId() == R.id.main_p_back) {
            // In forced vertical mode, leaving the portrait grid is refused; otherwise videoGroup
            // toggles the grid on or off.
            if (isVideoP && videoMode == VideoMode.VIDEO_MODE_VERTICAL) {
                showToast("当前为强制竖屏模式！");
            } else {
                videoGroup();
            }
        } else if (v.getId() == R.id.land_bt_phone) {
            if (!classStarted) {
                showToast("还未开始上课!");
                return;
            }
            if (classStarted && !audioSilentByServer) {
                togglePhone();
            }
        } else if (v.getId() == R.id.land_bt_camera) {
            if (!classStarted) {
                showToast("还未开始上课!");
                return;
            }
            if (classStarted && !videoSilentByServer) {
                toggleCamera();
            }
        } else if (v.getId() == R.id.land_bt_switch_camera) {
            if (!classStarted) {
                showToast("还未开始上课!");
                return;
            }
            if (classStarted && !videoSilentByServer) {
                switchCamera();
            }
        } else if (v.getId() == R.id.land_bt_speaker) {
            if (!classStarted) {
                showToast("还未开始上课!");
                return;
            }
            toggleSpeaker();
        } else if (v.getId() == R.id.land_view) {
            landVisBt();
        }
    }

    /**
     * Shows or hides the landscape button bar; a tap on the landscape video area calls it.
     */
    public void landVisBt() {
        if (landBtView.getVisibility() == View.VISIBLE) {
            landBtView.setVisibility(View.GONE);
        } else {
            landBtView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets the room-wide buttons' colors without changing any flag.
     */
    public void cancelAll() {
        tvAllVideo.setTextColor(ContextCompat.getColor(this, R.color.black));
        tvAllAudio.setTextColor(ContextCompat.getColor(this, R.color.black));
        tvMainAllV.setTextColor(ContextCompat.getColor(this, R.color.white));
        tvMainAllA.setTextColor(ContextCompat.getColor(this, R.color.white));
    }


    /**
     * Resets the video toggle and its button colors, without sending anything.
     */
    public void cancelVideo() {
        isAllVideo = false;
        tvMainAllV.setTextColor(ContextCompat.getColor(this, R.color.white));
        tvAllVideo.setTextColor(ContextCompat.getColor(this, R.color.black));
    }

    /**
     * Audio counterpart of cancelVideo.
     */
    public void cancelAudio() {
        isAllAudio = false;
        tvAllAudio.setTextColor(ContextCompat.getColor(this, R.color.black));
        tvMainAllA.setTextColor(ContextCompat.getColor(this, R.color.white));
    }

    /**
     * Toggles everyone's video from the teacher side. Closing sends an off request per member from
     * getStudioList and marks the room video as disabled; opening does the reverse. The member
     * list and the strip are then updated to match.
     */
    private void allCloseVideo() {
        // 禁用视频
        if (!isAllVideo) {
            // isAllVideo true after this branch means closed, and it is stored as
            // isAllVideoDisable false; the two flags have opposite senses.
            isAllVideo = true;
            tvAllVideo.setTextColor(ContextCompat.getColor(this, R.color.main_tv_));
            tvMainAllV.setTextColor(ContextCompat.getColor(this, R.color.main_tv_));
            for (VVUser user : memberAdapter.getStudioList()) { // 关闭所有成员视频
                bradanexClient.sendModifyMemberTrack(user.getPeerId(), "video", false);
            }
            bradanexClient.setRoomVideoDisable(false);
            isAllVideoDisable = false;
        } else {
            isAllVideo = false;
            tvAllVideo.setTextColor(ContextCompat.getColor(this, R.color.black));
            tvMainAllV.setTextColor(ContextCompat.getColor(this, R.color.white));
            for (VVUser user : memberAdapter.getStudioList()) { // 开启所有成员视频
                bradanexClient.sendModifyMemberTrack(user.getPeerId(), "video", true);
            }
            bradanexClient.setRoomVideoDisable(true);
            isAllVideoDisable = true;
        }

        // Each student's prohibit flag becomes false when everything was just closed and true when
        // it was reopened. Teacher and tutor entries are left alone.
        for (int i = 0; i < memberAdapter.getALLList().size(); i++) {
            TeacherMemberBean memberBean = memberAdapter.getALLList().get(i);
            if (!memberBean.isTeacher() && !memberBean.isTutor()) {
                if (isAllVideo) {
                    memberBean.setProhibitVideo(false);
                } else {
                    memberBean.setProhibitVideo(true);
                }
                memberAdapter.getALLList().set(i, memberBean);
            }
        } // 修改所有成员的视频状态
        memberAdapter.notifyDataSetChanged();
        for (int i = 0; i < videoRenderAdapter.slideVideoRenderPeers.size(); i++) {
            VideoRenderAdapter.VVUserWithTrack vvUserWithTrack = videoRenderAdapter.slideVideoRenderPeers.get(i);
            if (!vvUserWithTrack.isTeacher() && !vvUserWithTrack.isTutor()) {
                if (isAllVideo) {
                    vvUserWithTrack.setProhibitVideo(false);
                } else {
                    vvUserWithTrack.setProhibitVideo(true);
                }
            }
        }
        videoRenderAdapter.notifyDataSetChanged();
    }

    /**
     * Audio counterpart of allCloseVideo. It also updates the portrait grid adapter, if one
     * exists.
     */
    private void allCloseAudio() {
        Log.e(TAG, "allCloseAudio: " + isAllAudio);
        if (!isAllAudio) {
            isAllAudio = true;

            tvMainAllA.setTextColor(ContextCompat.getColor(this, R.color.main_tv_));
            tvAllAudio.setTextColor(ContextCompat.getColor(this, R.color.main_tv_));
            for (VVUser user : memberAdapter.getStudioList()) { // 关闭所有音频
                bradanexClient.sendModifyMemberTrack(user.getPeerId(), "audio", false);
            }
            bradanexClient.setRoomAudioMute(false);
            isAllAudioMute = false;

        } else {
            isAllAudio = false;
            tvMainAllA.setTextColor(ContextCompat.getColor(this, R.color.white));
            tvAllAudio.setTextColor(ContextCompat.getColor(this, R.color.black));
            for (VVUser user : memberAdapter.getStudioList()) { // 开启所有音频
                bradanexClient.sendModifyMemberTrack(user.getPeerId(), "audio", true);
            }
            bradanexClient.setRoomAudioMute(true);
            isAllAudioMute = true;
        }

        for (int i = 0; i < memberAdapter.getALLList().size(); i++) {
            TeacherMemberBean memberBean = memberAdapter.getALLList().get(i);
            if (!memberBean.isTeacher() && !memberBean.isTutor()) {
                if (isAllAudio) {
                    memberBean.setProhibitAudio(false);
                } else {
                    memberBean.setProhibitAudio(true);
                }
                memberAdapter.getALLList().set(i, memberBean);
            }
        } // 修改所有成员的音频状态
        memberAdapter.notifyDataSetChanged();
        for (int i = 0; i < videoRenderAdapter.slideVideoRenderPeers.size(); i++) {
            VideoRenderAdapter.VVUserWithTrack vvUserWithTrack = videoRenderAdapter.slideVideoRenderPeers.get(i);
            if (!vvUserWithTrack.isTeacher() && !vvUserWithTrack.isTutor()) {
                if (isAllAudio) {
                    vvUserWithTrack.setProhibitAudio(false);
                } else {
                    vvUserWithTrack.setProhibitAudio(true);
                }
            }
        }
        videoRenderAdapter.notifyDataSetChanged();
        // videoLandAdapterP has no assignment in this class, so this block runs only if another
        // path sets it.
        if (videoLandAdapterP != null) {
            for (int i = 0; i < videoLandAdapterP.slideVideoRenderPeers.size(); i++) {
                VideoRenderAdapter.VVUserWithTrack vvUserWithTrack = videoLandAdapterP.slideVideoRenderPeers.get(i);
                if (!vvUserWithTrack.isTeacher() && !vvUserWithTrack.isTutor()) {
                    if (isAllAudio) {
                        vvUserWithTrack.setProhibitAudio(false);
                    } else {
                        vvUserWithTrack.setProhibitAudio(true);
                    }
                }
            }
            Log.e(TAG, "allCloseAudio: ----------------");
            videoLandAdapterP.notifyDataSetChanged();
        }

    }


    /**
     * Sends non-empty text, then appends it to the history that both chat adapters display. The
     * input of the current layout is cleared, and portrait scrolls to the new last item.
     */
    private void sendChatMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            VVChatMsg chatMsg = new VVChatMsg(AccountManager.getInstance().getCurrentUser().getDisplayName(), message);
            bradanexClient.sendChatMessage(chatMsg);
            VVChatMsgHistory.add(chatMsg);
            if (!isVideoL) {
                etMsgContent.setText("");
                chatMsgAdapter.notifyDataSetChanged();
                mLinearLayoutManager.scrollToPosition(VVChatMsgHistory.size() - 1);
            } else {
                etContent.setText("");
                lChatMsgAdapter.notifyDataSetChanged();

            }

        }
    }


    /**
     * Replaces the file list with the server's list when the response body reports success.
     * Failures, including network errors, leave the list as it was.
     */
    private void getRoomFiles() {
        VVRoomApplication.getServerAPI().roomFiles(AccountManager.getInstance().getRoomId(), AccountManager.getInstance().getToken())
                .enqueue(new Callback<BaseServerRes<RoomFileSources>>() {
                    @Override
                    public void onResponse(Call<BaseServerRes<RoomFileSources>> call, Response<BaseServerRes<RoomFileSources>> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().isSuccess()) {
                                roomFilesList.clear();
                                roomFilesList.addAll(response.body().getData().getSources());
                                preLoadRoomFilesFirstImage();
                                roomFilesAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseServerRes<RoomFileSources>> call, Throwable t) {

                    }
                });
    }

    /**
     * Runs once, on the first non-empty list. It preloads the first page image of every image, PPT
     * or PDF file.
     */
    private void preLoadRoomFilesFirstImage() {
        if (firstEntry && !roomFilesList.isEmpty()) {
            firstEntry = false;
            for (RoomFile roomFile : roomFilesList) {
                if (roomFile.isImage() || roomFile.isPPT() || roomFile.isPDF()) {
                    fetchFileDetail(roomFile);
                }
            }
        }
    }

    /**
     * Requires content control. Each file kind is opened locally and, where it applies, announced
     * to the room with a route message so other members follow: whiteboard, gallery, video, music.
     * Double-screen and grid entries only change the local layout; screen share only swaps the
     * fragment; the upload entry opens the image picker.
     */
    @Override
    public void OnFileItemClicked(RoomFile roomFile) {
        mDrawer.closeDrawers();
        if (!contentControlPermissionGrant) {
            showToast("当前没有操作权限，请举手申请");
            return;
        }

        // Opening a normal file replaces the big-screen peer, so that peer is unmarked in the
        // member list. The upload entry leaves it as it is.
        if (contentPeerViewId != null && !contentPeerViewId.equals("") && !roomFile.isUploadCourseware()) {
            memberAdapter.updateList(contentPeerViewId, false);
        } // 切换文件要更新视频

        // Resets the playing-media id, so a later media route is not skipped as a duplicate.
        myVideoFileId = "0";
        OperationUtils.getInstance().mCurrentDrawType = 1;
        if (roomFile.isHackerForWhiteBoard()) {
            replaceContentFragment(new VVWhiteBoardFragment());
            VVRouteMsg routeMsg = new VVRouteMsg();
            routeMsg.setUrl("/room/canvas");
            bradanexClient.sendRouteMessage(routeMsg);
        } else if (roomFile.isDoubleScreenFile()) {
            rvRoomVideoRender.removeAllViews();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (roomFile.isVideoGroupP()) {
            // 切换到宫格模式
            videoGroup();
        } else if (roomFile.isImage() || roomFile.isPPT() || roomFile.isPDF() || roomFile.isDoc()) {

            VVGalleryFragment vvGalleryFragment = new VVGalleryFragment();
            Bundle args = new Bundle();
            args.putSerializable("ARG_VVROOM_FILE", roomFile);
            vvGalleryFragment.setArguments(args);
            replaceContentFragment(vvGalleryFragment);
            VVRouteMsg routeMsg = new VVRouteMsg();
            routeMsg.setUrl("/room/ppt/" + roomFile.getId());
            bradanexClient.sendRouteMessage(routeMsg);
        } else if (roomFile.isHtmlPPT()) { //HTML PPT 不支持
        } else if (roomFile.isVideo()) {
            VVPlayerFragment playerFragment = new VVPlayerFragment();
            Bundle args = new Bundle();
            args.putSerializable("ARG_VVROOM_FILE", roomFile);
            playerFragment.setArguments(args);
            replaceContentFragment(playerFragment);
            VVRouteMsg routeMsg = new VVRouteMsg();
            routeMsg.setUrl("/room/video/" + roomFile.getId());
            bradanexClient.sendRouteMessage(routeMsg);
        } else if (roomFile.isMusic()) {
            VVPlayerFragment playerFragment = new VVPlayerFragment();
            Bundle args = new Bundle();
            args.putSerializable("ARG_VVROOM_FILE", roomFile);
            playerFragment.setArguments(args);
            replaceContentFragment(playerFragment);
            VVRouteMsg routeMsg = new VVRouteMsg();
            routeMsg.setUrl("/room/music/" + roomFile.getId());
            bradanexClient.sendRouteMessage(routeMsg);
        } else if (roomFile.isHackerForScreenShare()) {
            replaceContentFragment(new VVScreenShareFragment());
        } else if (roomFile.isUploadCourseware()) {
            Log.e(TAG, "OnFileItemClicked: " + contentControlPermissionGrant);
            if (contentControlPermissionGrant) {
                // getSystemPhotoList returns true when the device has no images, so the picker
                // opens only when there is something to choose.
                if (getSystemPhotoList(this)) {
                    showToast("相册暂无数据！");
                } else {
                    ImageSelector.builder().setSingle(true).useCamera(false).setMaxSelectCount(1)
                            .start(this, REQUEST_CODE);
                    // If the camera is on, it is switched off and updataVideoState asks
                    // onActivityResult to turn it back on. If it is off, enableVideo is first set
                    // to true so that toggleCamera flips it back to false and sends off, and
                    // updataVideoState false keeps it off afterwards.
                    if (enableVideo) {
                        updataVideoState = true;
                        if (classStarted && !videoSilentByServer) { //视频开启 关闭摄像头
                            toggleCamera();
                        }
                    } else {
                        updataVideoState = false;
                        enableVideo = true;
                        if (enableVideo && classStarted && !videoSilentByServer) { //视频开启 关闭摄像头
                            toggleCamera();
                        }
                    }
                }

            } else {
                Toast.makeText(this, "您当前没有权限，请先申请", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.media_not_support, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows camera and microphone as off, using the disabled icons when audio permission is
     * missing, and records both as off in StateControl.
     */
    private void showDeviceState() {
        ivCameraControl.getIv().setImageResource(noAudioPermission ? R.mipmap.ic_camera_disable : R.mipmap.ic_camera_enable);
        ivPhoneControl.getIv().setImageResource(noAudioPermission ? R.mipmap.ic_phone_disable : R.mipmap.ic_phone_enable);
        stateControl.setAudio(false);
        stateControl.setVideo(false);
    }

    /**
     * Records which of the audio, camera and storage permissions are missing and refreshes the
     * buttons. If any is missing, all three are requested in one dialog, and the answer arrives in
     * onRequestPermissionsResult.
     */
    private void checkAudioCameraPermission() {
        noAudioPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED;
        noVideoPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;

        noExternalStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        showDeviceState();

        if (noAudioPermission || noVideoPermission || noExternalStoragePermission) {
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO);
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    ASK_DEVICE_PERMISSION);
        }
    }

    /**
     * Clears the flag of each permission that was granted; denied ones stay set. An empty result,
     * which Android delivers when the request is cancelled, changes nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ASK_DEVICE_PERMISSION && permissions.length != 0 && grantResults.length != 0) {
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals(Manifest.permission.RECORD_AUDIO) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    noAudioPermission = false;
                } else if (permissions[i].equals(Manifest.permission.CAMERA) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    noVideoPermission = false;
                } else if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    noExternalStoragePermission = false;
                }
            }
            showDeviceState();
        }
    }

    /**
     * Replaces the portrait content area and remembers the fragment weakly for
     * deleteContentFragment. commitAllowingStateLoss lets this run after state has been saved
     * without throwing.
     */
    private void replaceContentFragment(Fragment fragment) {
        currentFragment = new WeakReference<>(fragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.vvrrom_content, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Landscape version of replaceContentFragment. The weak reference here is local, so
     * currentFragment keeps pointing at the portrait fragment.
     */
    private void replaceContentFragmentLand(Fragment fragment) {
        landPeerViewEmpty.setVisibility(View.GONE);
        WeakReference<Fragment> currentFragmentLand = new WeakReference<>(fragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.main_l_content_peer_view, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * Removes the current content fragment if it is still alive; this leaves the content area
     * empty.
     */
    private void deleteContentFragment() {
        if (currentFragment != null && currentFragment.get() != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(currentFragment.get());
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Visitors get a toast and no change, and nothing happens without camera permission. Otherwise
     * enableVideo and isOpen flip and the new value is sent. Turning the camera off also refreshes
     * the display through onModifyLocalVideo and closes this user's big-screen view.
     */
    private void toggleCamera() {
        if (AccountManager.getInstance().getCurrentUser() != null && AccountManager.getInstance().getCurrentUser().isVisitor()) {
            Toast.makeText(this, R.string.can_not_open_campera_for_visitor, Toast.LENGTH_LONG).show();
            return;
        }
        // 没有摄像头权限
        if (noVideoPermission) {
            return;
        }
        enableVideo = !enableVideo;
        isOpen = enableVideo;
        bradanexClient.modifyVideoStatus(enableVideo);
        ivCameraControl.getIv().setImageResource(enableVideo ? R.mipmap.ic_camera_captuering : R.mipmap.ic_camera_enable);
        stateControl.setVideo(enableVideo);
        if (!enableVideo) {
            onModifyLocalVideo(false);
            locationVideoStatus(currentUser.getPeerId());
        }

        if (isVideoL) {
            landCamera.getIv().setImageResource(enableVideo ? R.drawable.land_camera_enable : R.drawable.land_camera_disable);
        }
    }

    /**
     * Flips frontCamera and switches the camera in the client. The back camera uses rotation 0;
     * the front camera uses the last angle from orientationChanged.
     */
    public void switchCamera() {
        frontCamera = !frontCamera;
        videoRenderAdapter.setFrontCamera(true);
        if (!frontCamera) {
            bradanexClient.setExtraCaptureRotation(0);
        } else {
            bradanexClient.setExtraCaptureRotation(rotationAngle);
        }
        bradanexClient.switchCamera();
    }

    /**
     * Visitors get a toast and no change, and nothing happens without audio permission. Otherwise
     * enableAudio flips and is sent, and the icons and StateControl follow.
     */
    private void togglePhone() {
        if (AccountManager.getInstance().getCurrentUser() != null && AccountManager.getInstance().getCurrentUser().isVisitor()) {
            Toast.makeText(this, R.string.can_not_open_mic_for_visitor, Toast.LENGTH_LONG).show();
            return;
        }
        // 没有录音权限
        if (noAudioPermission) {
            return;
        }
        enableAudio = !enableAudio;
        bradanexClient.modifyAudioStatus(enableAudio);
        ivPhoneControl.getIv().setImageResource(enableAudio ? R.mipmap.ic_phone_recording : R.mipmap.ic_phone_enable);
        stateControl.setAudio(enableAudio);
        if (isVideoL) {
            landPhone.getIv().setImageResource(enableAudio ? R.drawable.land_phone_recording : R.drawable.land_phone_disable);
        }
    }

    /**
     * Flips hands-free playback in the client and updates both layouts' speaker icons and
     * StateControl.
     */
    private void toggleSpeaker() {
        enableSpeakerFree = !enableSpeakerFree;
        bradanexClient.setSpeakerEnable(enableSpeakerFree);
        ivSpeakerControl.getIv().setImageResource(enableSpeakerFree ? R.mipmap.ic_speaker_enable : R.mipmap.ic_speaker_disable);
        stateControl.setSpeaker(enableSpeakerFree);
        if (isVideoL) {
            landSpaker.getIv().setImageResource(enableSpeakerFree ? R.drawable.land_speaker_enable : R.drawable.land_speaker_disabale);
        }

    }

    /**
     * Tapping a member entry switches a visitor to student or a student to visitor. Teachers and
     * tutors are ignored.
     */
    @Override
    public void OnMemberItemClicked(TeacherMemberBean vvUser) {
        if (vvUser.isTeacher() || vvUser.isTutor()) {
            return;
        }
        if (vvUser.isVisitor()) {
            Bradanex.Member member = new Bradanex.Member();
            member.setPeerName(vvUser.getPeerId());
            member.setRole("student");
            bradanexClient.sendChangeMemberRoleMessage(member);
        } else {
            Bradanex.Member member = new Bradanex.Member();
            member.setPeerName(vvUser.getPeerId());
            member.setRole("visitor");
            bradanexClient.sendChangeMemberRoleMessage(member);
        }
    }

    /**
     * Students and visitors see a fixed label, while teachers and tutors see the member_list
     * string; both add the count.
     */
    @Override
    public void OnMemberCountChanged(int num) {
        if (tvMemberTrigger != null) {
            if (!currentUser.isTeacher() && !currentUser.isTutor()) {
                tvMemberTrigger.setText("成员列表" + "(" + num + "人)");
            } else {
                tvMemberTrigger.setText(getText(R.string.member_list) + "(" + num + "人)");
            }
        }
    }

    /**
     * Each of these member actions needs a running class; otherwise a toast is shown.
     */
    @Override
    public void OnMemberAudio(TeacherMemberBean vvUser) {
        if (!classStarted) {
            showToast(getString(R.string.main_member_info));
            return;
        }
        setMemberAudio(vvUser);
    }

    @Override
    public void OnMemberVideo(TeacherMemberBean vvUser) {
        if (!classStarted) {
            showToast(getString(R.string.main_member_info));
            return;
        }
        setMemberVideo(vvUser);
    }

    @Override
    public void OnMemberDetach(TeacherMemberBean vvUser) {
        if (!classStarted) {
            showToast(getString(R.string.main_member_info));
            return;
        }
        setMemberOut(vvUser);
    }

    @Override
    public void OnMemberPermission(TeacherMemberBean vvUser, boolean isPermission) {
        if (!classStarted) {
            showToast(getString(R.string.main_member_info));
            return;
        }
        setMemberPermission(vvUser);
    }

    /**
     * Builds an action sheet for one member. Teachers, tutors and this user get three entries,
     * students get six, and everyone else gets four. Labels name the opposite of the current
     * state; since a prohibit flag is true while the track is allowed, true offers mute or close.
     */
    @Override
    public void OnMemberBack(final TeacherMemberBean vvUser) {
        if (!classStarted) {
            showToast(getString(R.string.main_member_info));
            return;
        }
        String[] view = null;
        if (vvUser.getPeerId().equals(currentUser.getPeerId()) || vvUser.isTutor() || vvUser.isTeacher()) {
            view = new String[3];
            view[0] = "设为大屏发言人";
            view[1] = "静音";
            view[2] = "关闭视频";

            if (vvUser.isPower() == false) {
                view[0] = "设为大屏发言人";
            } else {
                view[0] = "取消大屏发言人";
            }
            if (vvUser.isProhibitAudio()) {
                view[1] = "静音";
            } else {
                view[1] = "解除静音";
            }

            if (vvUser.isProhibitVideo()) {
                view[2] = "关闭视频";
            } else {
                view[2] = "开启视频";
            }
        } else {
            if (vvUser.isStudent()) {
                view = new String[6];
                view[0] = "设为大屏发言人";
                view[1] = "静音";
                view[2] = "关闭视频";
                view[3] = "设为旁听";
                view[4] = "授权操作文档";
                view[5] = "移除会议";
                if (vvUser.isPower() == false) {
                    view[0] = "设为大屏发言人";
                } else {
                    view[0] = "取消大屏发言人";
                }
                if (vvUser.isStudent()) {
                    view[3] = "设为旁听";
                } else {
                    view[3] = "设为发言人";
                }
                if (vvUser.isStudent()) {
                    if (vvUser.isProhibitAudio()) {
                        view[1] = "静音";
                    } else {
                        view[1] = "解除静音";
                    }
                    if (vvUser.isProhibitVideo()) {
                        view[2] = "关闭视频";
                    } else {
                        view[2] = "开启视频";
                    }

                }

                if (vvUser.isAuthorization()) {
                    view[4] = "取消授权";
                } else {
                    view[4] = "授权操作文档";
                }

            } else {
                view = new String[4];
                view[0] = "设为大屏发言人";
                view[1] = "设为发言人";
                view[2] = "授权操作文档";
                view[3] = "移除会议";

                if (vvUser.isStudent()) {
                    view[1] = "设为旁听";
                } else {
                    view[1] = "设为发言人";
                }
                if (vvUser.isAuthorization()) {
                    view[2] = "取消授权";
                } else {
                    view[2] = "授权操作文档";
                }
            }
        }
        // Positions follow the label arrays above: 0 to 2 for teachers and tutors, 0 to 5 for
        // students, 0 to 3 for visitors with the role change at 1. A student who is this user gets
        // the three-entry sheet but the six-case switch, where 0 to 2 mean the same actions.
        new AlertView(null, null, "取消", null, view, MainActivity.this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (vvUser.isTeacher() || vvUser.isTutor()) {
                    switch (position) {
                        case 0: //大屏发言人
                            setBigSpokesman(vvUser);
                            break;
                        case 1: //静音
                            setMemberAudio(vvUser);
                            break;
                        case 2: //禁视频
                            setMemberVideo(vvUser);
                            break;
                    }
                } else {
                    if (vvUser.isStudent()) {
                        switch (position) {
                            case 0: //大屏发言人
                                setBigSpokesman(vvUser);
                                break;
                            case 1: //静音
                                setMemberAudio(vvUser);
                                break;
                            case 2: //禁视频
                                setMemberVideo(vvUser);
                                break;
                            case 3: //是否发言人
                                setMemberSpokesman(vvUser);
                                break;
                            case 4: //授权文档操作
                                setMemberPermission(vvUser);
                                break;
                            case 5: //踢出
                                setMemberOut(vvUser);
                                break;
                        }

                    } else {
                        switch (position) {
                            case 0: //大屏发言人
                                setBigSpokesman(vvUser);
                                break;
                            case 1: //是否发言人
                                setMemberSpokesman(vvUser);
                                break;
                            case 2: //授权文档操作
                                setMemberPermission(vvUser);
                                break;
                            case 3: //踢出
                                setMemberOut(vvUser);
                                break;
                        }
                    }
                }
            }
        }).show();

    }


    /**
     * Current 75-second watchdog task from connectTime. setConnectStateDesc and onRecvPong cancel
     * it once the link is connected.
     */
    private TimerTask myTask;

    /**
     * Toggles a member's big-screen state; visitors are refused. Putting someone up first takes
     * down the previous holder recorded in lastPeerId, saves the current content fragment, and
     * then sends and applies the content-peer route. Taking someone down goes through
     * hideMemberVideo.
     */
    public void setBigSpokesman(TeacherMemberBean vvUser) {
        if (vvUser.isVisitor()) {
            showToast("请先设为发言人！");
            return;
        }
        vvUser.setPower(!vvUser.isPower());
        VVRouteMsg routeMsg = new VVRouteMsg();
        if (vvUser.isPower()) {
            // Takes down the previous holder with an empty route before the new route goes out.
            for (TeacherMemberBean vvUser2 : memberAdapter.getALLList()) {
                if (lastPeerId.equals(vvUser2.getPeerId())) {
                    memberAdapter.updateList(vvUser2.getPeerId(), false);
                    hideMemberVideo(new VVRouteMsg());
                    Log.e(TAG, "setBigSpokesman: 上台下台");
                    break;
                }
            }
            routeMsg.setUrl("/room/contentPeerView/" + vvUser.getPeerId());
            // Saved so hideMemberVideo can bring the courseware back.
            if (currentFragment != null)// 保存fragment 课件类型
                mLastFragment = currentFragment.get();
            bradanexClient.sendRouteMessage(routeMsg);
            // Sent to the room and also applied here, so this screen switches at the same time.
            onRecRouteMessage(routeMsg);
            showToast(getString(R.string.member_student_video));
            lastPeerId = vvUser.getPeerId();
            videoRenderAdapter.notifyDataSetChanged();
        } else {
            hideMemberVideo(routeMsg);
            videoRenderAdapter.notifyItemChanged(0);
        }
    }

    /**
     * Applies only to students, teachers and tutors. A member whose audio is allowed (flag true)
     * is sent an off request, and the reverse. The local flag is updated straight away, without
     * waiting for the server, and copied into every matching strip tile.
     */
    public void setMemberAudio(TeacherMemberBean vvUser) { // 成员禁言
        if (!vvUser.isStudent() && !vvUser.isTeacher() && !vvUser.isTutor()) {
            return;
        }
        if (vvUser.isProhibitAudio()) {
            bradanexClient.sendModifyMemberTrack(vvUser.getPeerId(), "audio", false);
            vvUser.setProhibitAudio(false);
            showToast(getString(R.string.member_student_off_audio));
        } else {
            bradanexClient.sendModifyMemberTrack(vvUser.getPeerId(), "audio", true);

            vvUser.setProhibitAudio(true);
            showToast(getString(R.string.member_student_no_audio));
        }
        memberAdapter.notifyDataSetChanged();
        // 同时修改视频列表的头像状态
        List<VideoRenderAdapter.VVUserWithTrack> list = videoRenderAdapter.getVideolist();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPeerId().equals(vvUser.getPeerId())) {
                videoRenderAdapter.getVideolist().get(i).setProhibitAudio(vvUser.isProhibitAudio());
                videoRenderAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Video counterpart of setMemberAudio, with the same inverted flag and the same immediate
     * local update.
     */
    public void setMemberVideo(TeacherMemberBean vvUser) { // 成员禁视频
        if (!vvUser.isStudent() && !vvUser.isTeacher() && !vvUser.isTutor()) {
            return;
        }
        if (vvUser.isProhibitVideo()) {
            bradanexClient.sendModifyMemberTrack(vvUser.getPeerId(), "video", false);
            vvUser.setProhibitVideo(false);
            showToast(getString(R.string.member_student_off_video));

        } else {
            bradanexClient.sendModifyMemberTrack(vvUser.getPeerId(), "video", true);
            vvUser.setProhibitVideo(true);
            showToast(getString(R.string.member_student_no_video));
        }
        memberAdapter.notifyDataSetChanged();
        List<VideoRenderAdapter.VVUserWithTrack> list = videoRenderAdapter.getVideolist();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPeerId().equals(vvUser.getPeerId())) {
                videoRenderAdapter.getVideolist().get(i).setProhibitVideo(vvUser.isProhibitVideo());
                videoRenderAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Switches a student to visitor, or any other member to student. A student who is on the big
     * screen is taken down first, because visitors cannot stay there.
     */
    public void setMemberSpokesman(TeacherMemberBean vvUser) { // 是否设为发言人
        if (vvUser.isStudent()) {
            if (contentPeerViewId.equals(vvUser.getPeerId())) {
                for (TeacherMemberBean vvUser2 : memberAdapter.getStudioList()) {
                    if (contentPeerViewId.equals(vvUser2.getPeerId())) {
                        memberAdapter.updateList(vvUser2.getPeerId(), false);
                        hideMemberVideo(new VVRouteMsg());
                        memberAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
            // 由发言人转到旁听
            Bradanex.Member member = new Bradanex.Member();
            member.setPeerName(vvUser.getPeerId());
            member.setRole("visitor");
            bradanexClient.sendChangeMemberRoleMessage(member);
            showToast(getString(R.string.member_student_visitor));
        } else {
            // 由旁听转到发言人
            Bradanex.Member member = new Bradanex.Member();
            member.setPeerName(vvUser.getPeerId());
            member.setRole("student");
            bradanexClient.sendChangeMemberRoleMessage(member);
            showToast(getString(R.string.member_student_student));
        }
    }

    /**
     * Flips the member's document control grant. Granting also clears the member's raised hand;
     * the local entries update immediately.
     */
    public void setMemberPermission(TeacherMemberBean vvUser) { // 是否授权桌面
        if (vvUser.isAuthorization()) {
            bradanexClient.sendContentControlAuthMessage(vvUser.getPeerId(), vvUser.getDisplayName(), false);
            vvUser.setAuthorization(false);
            showToast(getString(R.string.member_no_permission));
        } else {
            bradanexClient.sendContentControlAuthMessage(vvUser.getPeerId(), vvUser.getDisplayName(), true);
            showToast(getString(R.string.member_off_permission));

            vvUser.setRaiseHands(false);
            vvUser.setAuthorization(true);
        }
        memberAdapter.notifyDataSetChanged();
    }

    /**
     * Opens a confirm popup; only its confirm button sends the remove message with the member's
     * id, name and role.
     */
    public void setMemberOut(final TeacherMemberBean vvUser) { // 移除成员
        PopOff out = new PopOff(this, vvUser.getDisplayName());
        out.showAtLocation(ivmemberList, Gravity.CENTER, 0, 0);
        final PopOff finalOut = out;
        out.getTvConfig().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bradanex.Member member = new Bradanex.Member();
                member.setPeerName(vvUser.getPeerId());
                member.setDisplayName(vvUser.getDisplayName());
                member.setRole(vvUser.getRole());
                bradanexClient.sendRemoveMemberMessage(member);
                finalOut.dismiss();
                showToast(getString(R.string.member_remove));

            }
        });
    }

    /**
     * Reuses the caller's message with its url overwritten to "/room". It is applied locally
     * before being sent, and then the fragment saved by setBigSpokesman is restored, if there is
     * one.
     */
    public void hideMemberVideo(VVRouteMsg vvRouteMsg) {
        // 发一个空的路由消息
        vvRouteMsg.setUrl("/room");
        onRecRouteMessage(vvRouteMsg);
        bradanexClient.sendRouteMessage(vvRouteMsg);
        if (mLastFragment != null) { //关闭视频 恢复前一个课件
            replaceContentFragment(mLastFragment);
        }
    }

    /**
     * -1 is treated as no network and always shows a toast. The first call only sets isNetChange.
     * Later calls set Disconnected on -1; for any value other than -1 and -2 they start a rejoin
     * with the watchdog, unless one is already Connecting.
     */
    @Override
    public void onNetChange(int netState) {
        Log.e(TAG, "onConnectFail---netChange: " + NetUtil.getNetWorkState(this));
        if (netState == -1) {
            showToast("网络断开");
        }
        if (isNetChange) {
            if (bradanexClient == null) {
                return;
            }
            if (netState == -1) { //断网
                connectState = IVVListener.ConnectState.Disconnected;
            } else {
                if (netState != -2) {
                    if (connectState != IVVListener.ConnectState.Connecting) { //非正在连接的情况下
                        connectState = IVVListener.ConnectState.Connecting;
                        bradanexClient.reinitKuma();
                        bradanexClient.joinRoom();
                        connectTime();
                    }
                }
            }
            setConnectStateDesc("9");
        } else {
            isNetChange = true;
        }
    }

    private int timeNum;
    /**
     * reconnectTimer carries the delayed rejoins from onConnectFail and is cancelled in onDestroy.
     * timerTime carries the watchdog, and each connectTime call creates a new one.
     */
    private Timer reconnectTimer;
    private Timer timerTime;

    /**
     * Starts a watchdog that ticks every second from now. On the 75th tick, about 74 seconds in,
     * it cancels itself and resets the retry counter. If the link is still Connecting, it then
     * switches to Disconnected and redraws the icon on the UI thread.
     */
    private void connectTime() {
        timerTime = new Timer();
        timeNum = 0;
        myTask = new TimerTask() {
            @Override
            public void run() {
                Log.e(TAG, "run: " + timeNum);
                timeNum += 1;
                if (timeNum == 75) {
                    timeNum = 0;
                    connectRetryCounter = 0;
                    this.cancel();
                    // Connected and Disconnected are left as they are; only a join still hanging
                    // in Connecting is given up.
                    if (connectState == IVVListener.ConnectState.Disconnected) {
                        return;
                    }
                    if (connectState == IVVListener.ConnectState.Connected) {
                        return;
                    }
                    if (connectState == IVVListener.ConnectState.Connecting) {
                        connectState = IVVListener.ConnectState.Disconnected;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setConnectStateDesc("10");
                            }
                        });
                    }
                }
            }
        };
        timerTime.schedule(myTask, 0, 1000);
    }

    /**
     * Marks the link up, which also cancels the watchdog in setConnectStateDesc, and resets the
     * retry count.
     */
    @Override
    public void onConnected() { // 连接成功
        connectState = IVVListener.ConnectState.Connected;
        setConnectStateDesc("4");
        connectRetryCounter = 0;
    }

    /**
     * Resets the client and re-checks the network one second later. With no network it settles on
     * Disconnected. Otherwise, unless the host-driven reconnect flags are both set, it schedules
     * one rejoin two seconds later while fewer than 15 have been tried.
     */
    @Override
    public void onConnectFail() {
        Log.e(TAG, "onConnectFail---onConnectFail: " + NetUtil.getNetWorkState(this));
        bradanexClient.reinitKuma();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NetUtil.getNetWorkState(MainActivity.this) == -1) {
                    showToast("网络已断开，请链接网络");
                    connectState = IVVListener.ConnectState.Disconnected;
                    setConnectStateDesc("5");

                } else {
                    if (isReconnectJoinRoom && AccountManager.getInstance().isReconnect()) {
                        return;
                    }

                    if (connectRetryCounter < AUTO_RETRY_MAX) {
                        connectState = IVVListener.ConnectState.Connecting;
                        // The timer is created once and reused for every failure. Example: the
                        // counter reaches 15 after the fifteenth scheduled rejoin runs, so the
                        // next failure gives up and resets the counter.
                        if (reconnectTimer == null) {
                            reconnectTimer = new Timer();
                        }
                        reconnectTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // The rejoin is dropped when the activity has been destroyed or
                                // the link was marked Disconnected during the delay.
                                if (bradanexClient != null && connectState != IVVListener.ConnectState.Disconnected) {
                                    connectRetryCounter++;
                                    bradanexClient.joinRoom();
                                }
                            }
                        }, 2000);
                    } else {
                        connectState = IVVListener.ConnectState.Disconnected;
                        connectRetryCounter = 0;
                    }
                    setConnectStateDesc("6");
                }
            }
        }, 1000);
    }

    @Override
    public void onRejectedPeerMax() {
        Toast.makeText(this, R.string.tips_rejected_peer_max, Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onRejectedDuplicationTeacher() {
        // The toast is shown at once and the activity finishes 500 ms later through mHandler.
        mHandler.sendEmptyMessageDelayed(ALREADYLOGGED, 500);
        Toast.makeText(this, R.string.tips_teacher_already_logged, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onKickedOff() {
        Toast.makeText(this, R.string.tips_kicked_off, Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Resets the client. With a network it rejoins and starts the watchdog; without one it marks
     * the link Disconnected.
     */
    @Override
    public void onWebSocektStatus() {
        Log.e(TAG, "onConnectFail---:onWebSocektStatus");
        bradanexClient.reinitKuma();
        if (NetUtil.getNetWorkState(this) != -1) {
            connectState = IVVListener.ConnectState.Connecting;
            bradanexClient.joinRoom();
            connectTime();
        } else {
            connectState = IVVListener.ConnectState.Disconnected;
        }
        setConnectStateDesc("13");
    }

    /**
     * The state "1" makes the speaker button unclickable, and any other value makes it clickable.
     * The speaker icon shows disabled in both cases.
     */
    @Override
    public void onHeadSetState(String state, AudioEngine.HeadsetType audioDevice) {
        // 插入耳机时外放按钮不可点
        if (state != null && state.equals("1")) {
            ivSpeakerControl.setClickable(false);
        } else {
            ivSpeakerControl.setClickable(true);
        }
        ivSpeakerControl.getIv().setImageResource(R.mipmap.ic_speaker_disable);
    }

    /**
     * The first call only arms the check. Later calls are skipped during class when there are
     * several members but only one stats entry. On every fifth counted call, peers whose packet
     * count did not change since the last snapshot are counted, a poor-network toast may be shown,
     * and the snapshot is replaced.
     */
    @Override
    public void onRecTransportStats(ArrayList<VVTransportInfo> transportInfos) {
        Log.e(TAG, "onRecTransportStats: " + transportInfos.size());
        numCode++;
        if (!isShowTransportStats) {
            isShowTransportStats = true;
        } else {
            if (classStarted) {
                if (memberAdapter.getALLList().size() > 1 && transportInfos.size() == 1) {
                    return;
                }
            }

            // 每5次比较一次包数，没有变化则提示网络差
            if (numCode % 5 == 0) {
                for (VVTransportInfo lastInfo : lastTransportInfos) {
                    for (VVTransportInfo info : transportInfos) {
                        if (lastInfo.getPeerId().equals(info.getPeerId())) {
                            if (lastInfo.getPackets() == info.getPackets()) {
                                numIdentical++;
                            }
                        }
                    }
                }

                // Example: the last snapshot had 3 peers and 2 of them show the same packet count,
                // so 2 equals 3 - 1 and the toast is shown unless a join is in progress.
                if (numIdentical == lastTransportInfos.size() - 1) {
                    if (connectState != IVVListener.ConnectState.Connecting) {
                        showToast("当前网络环境差");
                    }
                }

                lastTransportInfos.clear();
                lastTransportInfos.addAll(transportInfos);
                numCode = 0;
                numIdentical = 0;
            }
        }
    }

    /**
     * A pong while not Connected counts as a successful connection and stops the watchdog.
     */
    @Override
    public void onRecvPong() {
        Log.e(TAG, "onRecvPong: ");
        if (connectState != IVVListener.ConnectState.Connected) {
            onConnected();
            if (myTask != null) {
                myTask.cancel();
            }
        }
    }

    /**
     * Appends the message to the shared history. In portrait it scrolls to the end and counts it
     * as unread while the chat list is hidden; in landscape it only refreshes the landscape list,
     * if that exists.
     */
    @Override
    public void onRecTextMessage(VVChatMsg message) {
        Log.e(TAG, "onRecTextMessage: " + message.toString());
        if (message != null) {
            VVChatMsgHistory.add(message);
            if (!isVideoL) {
                chatMsgAdapter.notifyDataSetChanged();
                mLinearLayoutManager.scrollToPosition(VVChatMsgHistory.size() - 1);
                if (rvChat.getVisibility() != View.VISIBLE) {
                    newChatMsg++;
                } else {
                    newChatMsg = 0;
                }
                showNewMsgNotify();
            } else {
                if (lChatMsgAdapter != null) {
                    lChatMsgAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Popup for the current sign-in round; a new round replaces any popup that is still showing.
     */
    private PopSignIn popSignIn;

    /**
     * Shows the sign-in popup; its button sends the sign-in and closes it.
     */
    @Override
    public void OnStartStudentSignIn() {
        if (popSignIn != null && popSignIn.isShowing()) {
            popSignIn.dismiss();
        }
        popSignIn = new PopSignIn(MainActivity.this);
        popSignIn.showAtLocation(tvConnectState, Gravity.CENTER, 0, 0);
        popSignIn.getIvSiginIn().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bradanexClient.studentSignIn();
                showToast("签到成功");
                popSignIn.dismiss();
            }
        });
    }

    @Override
    public void OnEndStudentSignIn() {
        if (popSignIn != null && popSignIn.isShowing()) {
            popSignIn.dismiss();
        }
    }

    /**
     * Shows the unread badge with the count when it is above zero, and hides it otherwise.
     */
    private void showNewMsgNotify() {
        if (newChatMsg > 0) {
            tvChatNewMsg.setVisibility(View.VISIBLE);
            tvChatNewMsg.setText(String.valueOf(newChatMsg));
        } else {
            tvChatNewMsg.setVisibility(View.GONE);
        }
    }

    /**
     * Applies a route, whether received or produced here. The route is stored in StateControl so
     * videoGroup and onConfigurationChanged can apply it again, and contentPeerViewId is cleared
     * first. Content routes are ignored in landscape, except the content-peer route, which also
     * works there. Whenever a player is showing, it is cleared and the replacement is committed
     * after an 800 ms delay on a new thread.
     */
    @Override
    public void onRecRouteMessage(VVRouteMsg message) {
        Log.e(TAG, "onRecRouteMessage: " + message.getUrl());
        stateControl.setVvRouteMsg(message);
        OperationUtils.getInstance().mCurrentDrawType = 1;
        contentPeerViewId = "";

        // 判断路由
        if (message.isRoomRoute()) {
            // The plain room route empties the content area in portrait.
            if (isVideoL) {
                return;
            } else {
                deleteContentFragment();
            }
        } else if (message.isCanvasRoute()) {
            if (isVideoL) {
                return;
            } else {
                myVideoFileId = "0";
                if (vvPlayerFragment != null) {
                    vvPlayerFragment.clearW();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(800);
                                replaceContentFragment(new VVWhiteBoardFragment());
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } else {
                    replaceContentFragment(new VVWhiteBoardFragment());
                }
                vvPlayerFragment = null;
            }
        } else if (message.isPPTRoute() || message.isImageRoute()) {
            if (isVideoL) {
                return;
            } else {
                myVideoFileId = "0";
                // The file id is the last path segment, so "/room/ppt/42" opens the gallery for id
                // "42"; only the id is set on the RoomFile.
                String fileId = message.getUri().getLastPathSegment();
                RoomFile roomFile = new RoomFile();
                roomFile.setId(fileId);
                final VVGalleryFragment vvGalleryFragment = new VVGalleryFragment();
                Bundle args = new Bundle();
                args.putSerializable("ARG_VVROOM_FILE", roomFile);
                vvGalleryFragment.setArguments(args);

                if (vvPlayerFragment != null) {
                    vvPlayerFragment.clearW();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(800);
                                replaceContentFragment(vvGalleryFragment);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } else {
                    replaceContentFragment(vvGalleryFragment);
                }
                vvPlayerFragment = null;
            }
        } else if (message.isHTMLPPTRoute()) {
            if (isVideoL) {
                return;
            }
        } else if (message.isVideoRoute() || message.isMusicRoute()) {
            if (isVideoL) {
                return;
            } else {
                final Uri uri = message.getUri();
                final String videoFileId = uri.getLastPathSegment();
                // A route for the media already loaded is ignored, so the player is not restarted.
                // Otherwise the id is stored before loading.
                if (videoFileId.equals(myVideoFileId)) { // 同一个视频不重复加载
                    return;
                } else {
                    myVideoFileId = videoFileId;
                }
                if (vvPlayerFragment != null) {
                    vvPlayerFragment.clearW();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(800);
                                // The optional "method" query parameter is passed to the player
                                // next to the file id.
                                String method = uri.getQueryParameter("method");
                                RoomFile roomFile = new RoomFile();
                                roomFile.setId(videoFileId);
                                vvPlayerFragment = new VVPlayerFragment();
                                Bundle args = new Bundle();
                                args.putSerializable("ARG_VVROOM_FILE", roomFile);
                                args.putSerializable("ARG_VVROOM_METHOD", method);
                                vvPlayerFragment.setArguments(args);
                                replaceContentFragment(vvPlayerFragment);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();

                } else {
                    String method = uri.getQueryParameter("method");
                    RoomFile roomFile = new RoomFile();
                    roomFile.setId(videoFileId);

                    vvPlayerFragment = new VVPlayerFragment();
                    Bundle args = new Bundle();
                    args.putSerializable("ARG_VVROOM_FILE", roomFile);
                    args.putSerializable("ARG_VVROOM_METHOD", method);
                    vvPlayerFragment.setArguments(args);
                    replaceContentFragment(vvPlayerFragment);
                }
            }
        } else if (message.isScreenShare()) {
            if (isVideoL) {
                return;
            } else {
                myVideoFileId = "0";
                final VVScreenShareFragment vvContentPeerFragment = new VVScreenShareFragment();
                if (vvPlayerFragment != null) {
                    vvPlayerFragment.clearW();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(800);
                                replaceContentFragment(vvContentPeerFragment);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } else {
                    replaceContentFragment(vvContentPeerFragment);
                }
                vvPlayerFragment = null;
            }
        } else if (message.isContentPeer()) {
            myVideoFileId = "0";
            String peerId = message.getUri().getLastPathSegment();
            // A last segment equal to this literal is ignored and leaves contentPeerViewId empty.
            if (peerId.equals("xxxxxxx")) {
                return;
            }
            contentPeerViewId = peerId;
            if (currentUser.getPeerId().equals(peerId)) { // 是自己
                isMeVideoPreview = true;
            } else {
                isMeVideoPreview = false;
            }

            if (memberAdapter != null) {
                memberAdapter.updateList(peerId, true);
            }
            // 打开本地摄像头；
            if (isFristContentPeerView && currentUser.getPeerId().equals(peerId)) {
                // On the first route of a class that puts this user on the big screen, both flags
                // are set to false so that the toggles below switch the microphone and camera on.
                enableVideo = false;
                enableAudio = false;
                togglePhone();
                toggleCamera();
            }
            vvContentPeerFragment = new VVContentPeerFragment();
            vvContentPeerFragment.setOpenCloseCamera(this);
            Bundle args = new Bundle();
            args.putSerializable("CONTENT_PEER_ID", peerId);
            // The "video" argument decides whether the big-screen view starts with video. A
            // teacher reads it from the member list; others treat remote peers as on.
            if (currentUser.isTeacher()) {
                for (TeacherMemberBean teacherMemberBean : memberAdapter.getALLList()) {
                    if (teacherMemberBean.getPeerId().equals(peerId)) {
                        args.putBoolean("video", teacherMemberBean.isProhibitVideo());
                        break;
                    }
                }
            } else if (currentUser.isStudent()) {
                Log.e(TAG, "onRecRouteMessage: " + videoSilentByServer + "--" + isOpen + "----isAllVideoDisable=" + isAllVideoDisable);
                // For a student's own view: server-blocked gives false; room video closed gives
                // false; otherwise it follows isOpen. Example: not blocked, room allowed, camera
                // toggled off (isOpen false) gives false.
                if (peerId.equals(currentUser.getPeerId())) { // 是自己
                    if (!videoSilentByServer) {
                        if (isAllVideoDisable) {
                            if (!isOpen) {
                                args.putBoolean("video", false);
                            } else {
                                args.putBoolean("video", true);
                            }
                        } else {
                            args.putBoolean("video", false);
                        }
                    } else {
                        args.putBoolean("video", false);
                    }
                } else {
                    args.putBoolean("video", true);// 默认都是开启的
                }
            } else {
                args.putBoolean("video", true);// 默认都是开启的
            }
            vvContentPeerFragment.setArguments(args);
            if (vvPlayerFragment != null && !isVideoL) {
                vvPlayerFragment.clearW();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(800);
                            replaceContentFragment(vvContentPeerFragment);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();

            } else {

                // Landscape puts the view into the landscape container, and portrait with no
                // player to clear puts it into the main content area.
                if (vvPlayerFragment != null) {
                    // In landscape the view goes into the landscape container, and any player is
                    // cleared without waiting.
                    vvPlayerFragment.clearW();
                }
                if (isVideoL) {
                    replaceContentFragmentLand(vvContentPeerFragment);

                } else {
                    replaceContentFragment(vvContentPeerFragment);
                }
            }
            // vvPlayerFragment is dropped for every content-peer route, so the next media route
            // builds a new player without clearing first.
            vvPlayerFragment = null;
            if (videoRenderAdapter != null) {
                videoRenderAdapter.notifyDataSetChanged();
            }
        }
        //content peer view will hidden peer's video span
        if (message.isContentPeer()) {
            // Tells the peer views which peer is on the big screen so they can hide that tile's
            // video. Any other route clears that id, if one is stored.
            notifyPeersViewsHideVideo(message.getUri().getLastPathSegment());
        } else if (!TextUtils.isEmpty(VVRoomApplication.getPeerIdInContentView())) {
            notifyPeersViewsHideVideo(null);
        }
        // Only the first route after class start counts as first.
        isFristContentPeerView = false;
    }

    @Override
    public void onDoubleScreen(boolean enabled) {
    }

    /**
     * let peers views hide their video span
     *
     * @param peerId peer shown in the content view, or null
     */
    private void notifyPeersViewsHideVideo(String peerId) {
        // Stores the id in the application object and posts a named event; receivers read the id
        // back from there.
        VVRoomApplication.setPeerIdInContentView(peerId);
        EventBus.postEvent("bradanex_peer_in_content_view");
    }

    /**
     * Asks the server for a file's detail and hands the first image's location to Glide to
     * preload. The image is kept in the disk cache with the application context, so the preload
     * does not depend on this activity. Failures and empty image lists are ignored.
     */
    private void fetchFileDetail(final RoomFile roomFile) {
        Logging.d(TAG, "preload image resource for file, fileId: " + roomFile.getId());

        final Context context = this.getApplicationContext();
        VVRoomApplication.getServerAPI().imageCategoryFileDetail(roomFile.getId(), AccountManager.getInstance().getToken())
                .enqueue(new Callback<BaseServerRes<FileDetail>>() {
                    @Override
                    public void onResponse(Call<BaseServerRes<FileDetail>> call, Response<BaseServerRes<FileDetail>> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().isSuccess()) {
                                FileDetail detailInfo = response.body().getData();
                                Logging.d(TAG, "success preload image resource for file, fileId: " + roomFile.getId());
                                if (detailInfo != null && detailInfo.getImgs() != null && !detailInfo.getImgs().isEmpty()) {
                                    Glide.with(context).load((detailInfo.getImgs().get(0)).getLocation()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).preload();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseServerRes<FileDetail>> call, Throwable t) {

                    }
                });
    }

    /**
     * Host-facing exit: finishes this activity directly, without the logout dialog.
     */
    @Override
    public void singOut() {
        MainActivity.this.finish();
    }

    /**
     * Host-facing rejoin: acts only from Disconnected, and starts the watchdog like a manual
     * reconnect, without resetting the client first.
     */
    @Override
    public void reconnectionJoinRoom() {
        if (bradanexClient != null) {
            if (connectState == IVVListener.ConnectState.Disconnected) {
                connectState = IVVListener.ConnectState.Connecting;
                bradanexClient.joinRoom();
                connectTime();
            }
        }
    }

    /**
     * Stores the flag that onConnectFail checks before scheduling its own retry.
     */
    @Override
    public void setReconnectionTag(boolean isReconnectJoinRoom) {
        this.isReconnectJoinRoom = isReconnectJoinRoom;
    }

    /**
     * Adapter callback that asks the big-screen fragment to close this peer's view, if that
     * fragment exists.
     */
    @Override
    public void locationVideoStatus(String peerId) {
        if (vvContentPeerFragment != null) {
            vvContentPeerFragment.closePeerView(peerId);
        }
    }

    /**
     * Refused while connecting. When isEject is true, a confirm dialog tells the host callback and
     * then leaves. MainActivity.super.onBackPressed skips this class's override, so back does not
     * come round to logout again.
     */
    private void logout() {
        if (connectState == IVVListener.ConnectState.Connecting) {
            showToast("正在连接，无法操作");
            return;
        }
        if (isEject) {
            new MaterialDialog.Builder(this)
                    .title(R.string.tips)
                    .content(R.string.tips_logout)
                    .positiveText(R.string.confirm)
                    .negativeText(R.string.cancel)
                    .negativeColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .positiveColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .canceledOnTouchOutside(true)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                            if (sdkExternalInterface != null)
                                sdkExternalInterface.classOut(AccountManager.getInstance().getRoomId());
                            MainActivity.super.onBackPressed();
                        }
                    })
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Maps the listener's orientation code to a capture angle: 1 gives 0, 0 and 8 give 180, and 9
     * gives 360; any other code keeps the previous angle. The angle is applied right away only for
     * the front camera; switchCamera applies it when switching to the front one.
     */
    @Override
    public void orientationChanged(int orientation) {
        if (bradanexClient == null) return;
        switch (orientation) {
            case 1:
                Log.e(TAG, "orientationChanged: 1");
                rotationAngle = 0;
                break;
            case 0:
                Log.e(TAG, "orientationChanged: 0");
                rotationAngle = 180;
                break;

            case 8:
                Log.e(TAG, "orientationChanged: 8");
                rotationAngle = 180;
                break;
            case 9:
                Log.e(TAG, "orientationChanged: 9");
                rotationAngle = 360;
                break;
        }

        if (frontCamera) {
            bradanexClient.setExtraCaptureRotation(rotationAngle);
        }
    }

    /**
     * Snapshot of the strip's render list used by the landscape list and grid; initDataLand
     * refills it.
     */
    private List<VideoRenderAdapter.VVUserWithTrack> vvUserWithTrackList;

    /**
     * True while the portrait grid replaces the video strip.
     */
    private boolean isVideoP = false;
    private int columnsP;
    private int columns = 0;

    /**
     * Toggles the portrait grid. Entering it hides the strip, empties the big-screen view and
     * builds pages from a copy of the render list. Leaving it restores the strip and applies the
     * last stored route again, which brings the content back.
     */
    private void videoGroup() { //初始化或者切换到宫格模式
        Log.e(TAG, "videoGroup: " + isVideoP);
        if (!isVideoP) {
            isVideoP = true;
            rvRoomVideoRender.setVisibility(View.GONE);
            rvRoomVideoRender.removeAllViews();
            mainPeerViewLL.setVisibility(View.VISIBLE);
            if (vvContentPeerFragment != null) {
                vvContentPeerFragment.peerView.removeAllViews();
            }
            if (vvUserWithTrackListP == null) {
                vvUserWithTrackListP = new ArrayList<>();
            } else {
                vvUserWithTrackListP.clear();
            }
            vvUserWithTrackListP.addAll(videoRenderAdapter.getVideolist());
            initPGv();
        } else {
            isVideoP = false;
            mainPeerViewLL.setVisibility(View.GONE);
            viewPagerP.removeAllViews();
            rvRoomVideoRender.setVisibility(View.VISIBLE);
            onRecRouteMessage(stateControl.getVvRouteMsg());
        }
    }

    private BradanexBroadcastReceiver netBroadcastReceiver;
    private String phoneBrand;

    /**
     * Rebuilds the screen for the new orientation. Portrait re-inflates the main layout, restores
     * the icons from StateControl, sets rotation 0, clears the landscape views and applies the
     * last route again. Landscape keeps the screen on, inflates the landscape layout, and binds
     * and fills it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.e(TAG, "onConfigurationChanged: " + newConfig.orientation);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setContentView(R.layout.activity_main);
            initViewClick("2");
            bradanexClient.setExtraCaptureRotation(0);
            isVideoL = false;
            isVideoP = false;

            mainPeerViewLL.setVisibility(View.GONE);
            viewPagerP.removeAllViews();

            mainPeerViewLL.removeAllViews();
            // viewPagerVideo is dropped here; initViewClickLand binds it again on the next
            // landscape switch.
            viewPagerVideo.removeAllViews();
            viewPagerVideo = null;

            // Applying the last route again refills the content area of the freshly inflated
            // portrait layout.
            onRecRouteMessage(stateControl.getVvRouteMsg());
            rvRoomVideoRender.setVisibility(View.VISIBLE);
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            setContentView(R.layout.activity_main_l_video);
            wakeUpAndUnlock();
            isVideoL = true;
            initViewClickLand();
            initDataLand();
        }

    }

    /**
     * Binds the landscape views and wires its buttons. Media buttons share onClick with portrait;
     * the hand, right list, grid, chat and exit buttons have their own listeners.
     */
    private void initViewClickLand() {
        landView = findViewById(R.id.land_view);
        landBtView = findViewById(R.id.land_bt_ll);

        viewPagerVideo = (ViewPager) findViewById(R.id.main_l_video_vp);
        landRv = (RecyclerView) findViewById(R.id.main_l_rv_video);
        commentShow = findViewById(R.id.main_l_comment_show_ll);
        commentEtLL = findViewById(R.id.main_l_comment_et_ll);
        commentLv = (ListView) findViewById(R.id.main_l_comment_lv);
        etContent = (EditText) findViewById(R.id.main_l_comment_et);
        sendTv = (TextView) findViewById(R.id.main_l_comment_send_tv);
        showTv = (TextView) findViewById(R.id.main_l_comment_show_tv);
        viewLL = findViewById(R.id.main_land_ll);
        landGvVideo = (IvTvWidget) findViewById(R.id.land_bt_video_mode);
        landContentPeerView = (FrameLayout) findViewById(R.id.main_l_content_peer_view);
        rightSwitvh = (ImageView) findViewById(R.id.main_land_no_off);

        viewHand = (IvTvWidget) findViewById(R.id.land_bt_hand);
        landPeerViewEmpty = (ImageView) findViewById(R.id.main_land_peer_empty_view);

        loginOut = (IvTvWidget) findViewById(R.id.land_bt_out);

        landPhone = (IvTvWidget) findViewById(R.id.land_bt_phone);
        landCamera = (IvTvWidget) findViewById(R.id.land_bt_camera);
        landSwitchCamera = (IvTvWidget) findViewById(R.id.land_bt_switch_camera);
        landSpaker = (IvTvWidget) findViewById(R.id.land_bt_speaker);
        loginOut.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
        landCamera = (IvTvWidget) findViewById(R.id.land_bt_camera);
        landSwitchCamera = (IvTvWidget) findViewById(R.id.land_bt_switch_camera);
        landSpaker = (IvTvWidget) findViewById(R.id.land_bt_speaker);
        landPhone.setOnClickListener(this);
        landCamera.setOnClickListener(this);
        landSwitchCamera.setOnClickListener(this);
        landSpaker.setOnClickListener(this);
        landView.setOnClickListener(this);

        viewHand.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Landscape hand: needs a running class and is not needed once granted. Each tap
                // flips reqContentControlLand and sends the request, with the button text
                // following.
                if (!classStarted) {
                    showToast("还未开始上课!");
                    return;
                }
                if (contentControlPermissionGrant) {
                    Toast.makeText(MainActivity.this, R.string.no_need_request_content_control_permission, Toast.LENGTH_LONG).show();
                    return;
                }
                if (bradanexClient == null) {
                    return;
                }
                reqContentControlLand = !reqContentControlLand;
                if (reqContentControlLand) {
                    bradanexClient.requestContentControlPermission(true);
                    viewHand.getIv().setImageResource(R.drawable.main_land_hand_ing);
                    viewHand.getTv().setText("举手中");
                } else {
                    bradanexClient.requestContentControlPermission(false);
                    viewHand.getIv().setImageResource(R.drawable.main_land_no);
                    viewHand.getTv().setText("举手");
                }
            }
        });

        rightSwitvh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right-hand list can't be toggled in grid mode. isRightVideo true means the
                // list is hidden: the first tap hides it and drops its adapter, and the next tap
                // builds a new adapter over the landscape snapshot.
                if (isGvVideo) {
                    showToast("网格模式下无法开启!");
                } else {
                    if (!isRightVideo) {
                        landRv.setVisibility(View.GONE);
                        landRv.removeAllViews();
                        videoLandAdapter = null;
                        rightSwitvh.setImageResource(R.drawable.main_right_open);
                    } else {
                        landRv.setVisibility(View.VISIBLE);

                        videoLandAdapter = new VideoLandAdapter(vvUserWithTrackList, bradanexClient, MainActivity.this, memberAdapter, MainActivity.this);

                        landRv.setLayoutManager(new LinearLayoutManager(MainActivity.this, LinearLayoutManager.VERTICAL, false));
                        landRv.setAdapter(videoLandAdapter);
                        rightSwitvh.setImageResource(R.drawable.mian_land_close);
                    }
                    isRightVideo = !isRightVideo;
                }
            }
        });

        landGvVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps closer than 1.2 seconds apart are refused. For example, taps at 0 ms and
                // 900 ms allow only the first, while 1300 ms passes.
                if (System.currentTimeMillis() - lastTimeGv < 1200) {
                    showToast("正在切换，请稍后！");
                    return;
                }
                lastTimeGv = System.currentTimeMillis();

                if (!classStarted) {
                    showToast("还未开始上课!");
                    return;
                }

                if (!isGvVideo) { //开启网格模式
                    initLandGv();
                } else { // 开启联动模式
                    // Back to teacher mode: the grid pages are dropped, the big-screen container
                    // returns and is refilled by initContentPeer, and the right list is shown
                    // again unless the user hid it.
                    landGvVideo.getTv().setText("主讲模式");
                    landGvVideo.getIv().setImageResource(R.drawable.land_video_mode_teacher);

                    rightSwitvh.setVisibility(View.VISIBLE);
                    mPagerList.clear();
                    viewPagerAdapter.notifyDataSetChanged();
                    viewPagerAdapter = null;
                    viewPagerVideo.setVisibility(View.GONE);
                    viewPagerVideo.removeAllViews();
                    landContentPeerView.setVisibility(View.VISIBLE);
                    if (!isRightVideo) {
                        landRv.setVisibility(View.VISIBLE);
                        videoLandAdapter.setLocalVideoEnable(enableVideo, false);
                    }
                    initContentPeer();

                }
                isGvVideo = !isGvVideo;
            }
        });
        sendTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChatMessage(etContent.getText().toString());
            }
        });
        commentShow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentLv.getVisibility() == View.VISIBLE) {
                    commentLv.setVisibility(View.GONE);
                    commentEtLL.setVisibility(View.GONE);
                    showTv.setText("打开聊天");
                } else {
                    commentLv.setVisibility(View.VISIBLE);
                    commentEtLL.setVisibility(View.VISIBLE);
                    showTv.setText("收起聊天");
                }
            }
        });
    }

    /**
     * Builds the landscape grid from the landscape snapshot, 4 tiles per page, and shows the local
     * camera state on the first page. It hides the list, the big-screen container and its
     * placeholder.
     */
    private void initLandGv() {

        rightSwitvh.setVisibility(View.GONE);
        landRv.setVisibility(View.GONE);
        landContentPeerView.setVisibility(View.GONE);
        landContentPeerView.removeAllViews();
        landPeerViewEmpty.setVisibility(View.GONE);
        viewPagerVideo.setVisibility(View.VISIBLE);
        landGvVideo.getTv().setText("网格模式");
        landGvVideo.getIv().setImageResource(R.drawable.land_video_mode_gv);
        if (mPagerList == null) {
            mPagerList = new ArrayList<>();
        } else {
            mPagerList.clear();
        }
        double sum = vvUserWithTrackList.size();

        // ceil(size / 4) pages: 9 members give 3 pages. With no members there are no pages, and
        // getItem(0) below expects at least one.
        int page = (int) Math.ceil(sum * 1 / 4);
        for (int i = 0; i < page; i++) {
            VideoModeFragment fragment = new VideoModeFragment();
            fragment.setList(vvUserWithTrackList, bradanexClient, i, 4, MainActivity.this);
            mPagerList.add(fragment);
        }
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mPagerList);

        viewPagerVideo.setAdapter(viewPagerAdapter);
        VideoModeFragment fragment = (VideoModeFragment) viewPagerAdapter.getItem(0);
        Log.e(TAG, "initLandGv: " + enableVideo);
        fragment.updateVideoState(enableVideo);
    }

    // 初始化 宫格模式
    private void initPGv() {
        // Builds the portrait grid pages, 6 tiles per page, from vvUserWithTrackListP; for example
        // 7 members give 2 pages.
        if (mPagerList != null) {
            mPagerList.clear();
        } else {
            mPagerList = new ArrayList<>();
        }
        double sum1 = vvUserWithTrackListP.size();
        int page1 = (int) Math.ceil(sum1 * 1 / 6);
        for (int i = 0; i < page1; i++) {
            VideoModeFragment fragment = new VideoModeFragment();
            fragment.setList(vvUserWithTrackListP, bradanexClient, i, 6, MainActivity.this);
            mPagerList.add(fragment);
        }
        viewPagerP.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mPagerList));
    }

    /**
     * Fills the landscape layout: sets the landscape capture rotation, attaches the shared chat
     * history, copies the strip's render list into the landscape snapshot, shows the big-screen
     * peer, and redraws the media buttons from StateControl.
     */
    private void initDataLand() {
        // 270 + 180 (450) is the landscape capture rotation; portrait sets 0 in
        // onConfigurationChanged.
        bradanexClient.setExtraCaptureRotation(270 + 180);

        lChatMsgAdapter = new LChatMsgAdapter(VVChatMsgHistory, this);
        commentLv.setAdapter(lChatMsgAdapter);
        if (vvUserWithTrackList == null) {
            vvUserWithTrackList = new ArrayList<>();
        } else {
            vvUserWithTrackList.clear();
        }
        vvUserWithTrackList.addAll(videoRenderAdapter.getVideolist());
        videoLandAdapter = new VideoLandAdapter(vvUserWithTrackList, bradanexClient, this, memberAdapter, MainActivity.this);
        landRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        landRv.setAdapter(videoLandAdapter);
        videoLandAdapter.notifyDataSetChanged();
        initContentPeer();
        if (stateControl != null) {
            landPhone.getIv().setImageResource(stateControl.isAudio() ? R.drawable.land_phone_recording : R.drawable.land_phone_disable);
            landCamera.getIv().setImageResource(stateControl.isVideo() ? R.drawable.land_camera_enable : R.drawable.land_camera_disable);
            landSpaker.getIv().setImageResource(stateControl.isSpeaker() ? R.drawable.land_speaker_enable : R.drawable.land_speaker_disabale);
        }
    }

    /**
     * Shows the current big-screen peer in the landscape container, or the empty placeholder when
     * no peer is up. The fragment built here gets no "video" argument and no camera callback.
     */
    private void initContentPeer() {
        if (!contentPeerViewId.equals("")) {
            landPeerViewEmpty.setVisibility(View.GONE);
            vvContentPeerFragment = new VVContentPeerFragment();
            Bundle args = new Bundle();
            args.putSerializable("CONTENT_PEER_ID", contentPeerViewId);
            vvContentPeerFragment.setArguments(args);

            replaceContentFragmentLand(vvContentPeerFragment);
        } else {
            landPeerViewEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns to portrait unless the server forced horizontal mode, clearing the landscape
     * snapshot and dropping the list adapter and view.
     */
    private void landBack() {
        if (videoMode != VideoMode.VIDEO_MODE_HORIZONTAL) {
            vvUserWithTrackList.clear();
            videoLandAdapter = null;
            landRv = null;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isGvVideo = false;
        } else {
            showToast("当前为强制横屏模式，无法操作！");
        }

    }

    /**
     * Returns true when the media store has no external images or the query returns no cursor;
     * OnFileItemClicked opens the picker only on false.
     */
    public boolean getSystemPhotoList(Context context) {
        Uri externalContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = context.getContentResolver().query(externalContentUri, null, null, null, null);
        return cursor == null || cursor.getCount() <= 0;
    }

    /**
     * Last angle set by orientationChanged; switchCamera applies it when switching to the front
     * camera.
     */
    private int rotationAngle;
    /**
     * True while the landscape layout is active. Many handlers branch on it, because the
     * portrait-only views are unbound then.
     */
    private boolean isVideoL = false;
    /**
     * True means the landscape right-hand list is hidden.
     */
    private boolean isRightVideo = false;
    /**
     * True while the landscape grid replaces teacher mode.
     */
    private boolean isGvVideo = false;

    private SensorManager mSensorManager;
    private OrientationListener orientationListener;

    /**
     * Current server-driven video mode, changed only by initVideoModel. Forced horizontal blocks
     * landBack, and forced vertical blocks the portrait-to-landscape button.
     */
    private VideoMode videoMode = VideoMode.VIDEO_MODE_NORMAL;

    /**
     * Time of the last accepted grid-mode tap, for the 1.2-second debounce.
     */
    private long lastTimeGv = 0;

    /**
     * 关闭本地视频
     */
    @Override
    public void OpenAndCloseCamera(boolean isAllVideoDisable) {
        // Called by the big-screen fragment; it shows local video as off in the strip and on the
        // camera icon, without changing enableVideo or calling the client.
        Log.e(TAG, "OpenAndCloseCamera: " + isAllVideoDisable);
        videoRenderAdapter.setLocalVideoEnable(false, false);
        ivCameraControl.getIv().setImageResource(R.mipmap.ic_camera_enable);
    }

    @Override
    public void onCreateSessionFail(String reason) {
    }

    @Override
    public void onCurrentPeers(VVPeers peers) {
    }

    @Override
    public void onRemovePeer(VVUser peer) {
    }


}

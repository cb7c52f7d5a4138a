/*
 * Runs a group call screen: it reads room, token, group and role from the launching intent, joins
 * the room through the room client, and shows the local feed plus up to three remote feeds in
 * fixed PeerView slots. The client's listener callbacks give peers free slots and keep
 * peerRemoteViewsMap in step as peers join, leave or change media. HTTP posts fetch the member
 * roster for the header text, send speak, video and unmute requests, and hang up. EventBus
 * messages carry pushes: hang-ups, requests from members on the owner side, and permission changes
 * from the owner on the member side. mIsFromOwner splits owner and member behaviour throughout.
 */
package com.jalvozo.smartsecurity.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.MsgEvent;
import com.jalvozo.smartsecurity.bean.RspCallingMembersBean;
import com.jalvozo.smartsecurity.bean.RspGroupHangTypeBean;
import com.jalvozo.smartsecurity.bean.RspGroupMemberList;
import com.jalvozo.smartsecurity.bean.RspNotGroupSpeakBean;
import com.jalvozo.smartsecurity.utils.Convert;
import com.bradanex.view.PeerView;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.bradanex.vvroom.IVVListener;
import com.bradanex.vvroom.Bradanex;
import com.bradanex.vvroom.modles.VVPeers;
import com.bradanex.vvroom.modles.VVTransportInfo;
import com.bradanex.vvroom.modles.VVUser;
import com.bradanex.vvroom.utils.AudioEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.webrtc.VideoTrack;

/**
 * The activity implements all five listener interfaces, so a single addBradanexListener(this) call
 * in onCreate delivers connection, class, media, stats and member callbacks here.
 */
public class VideoGroupActivity extends BaseActivity implements IVVListener.IVVConnectionListener,
        IVVListener.IVVClassListener, IVVListener.IVVMediaListener, IVVListener.IVVStatsListener,
        IVVListener.IVVMembersListener {

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult ignores results that
     * carry any other code.
     */
    private static final int ASK_DEVICE_PERMISSION = 10;

    /**
     * Static, so one random id is drawn when the class loads and is reused by every instance of
     * this activity in the process; nextInt(Integer.MAX_VALUE) gives a value from 0 up to
     * MAX_VALUE - 1.
     */
    private static final String  peerId     = String.valueOf(new Random().nextInt(Integer.MAX_VALUE));
    /**
     * initData overwrites this with the stored username, or an empty string when none is stored,
     * before currentUser and the room client read it.
     */
    private              String  displayName = "user";
    private              String  mRoomId;
    private              String  mToken;
    private Bradanex           bradanexClient;
    private String            mGroupId;
    private VVUser            currentUser;
    /**
     * Maps a remote peer id to the slot showing it. Entries are added only in onNewPeer, removed
     * when a peer closes or is removed, and cleared all at once in onClassOver.
     */
    private Map<String, PeerView> peerRemoteViewsMap;
    private PeerView              peerViewLocal;
    /**
     * Three fixed remote slots filled in layout order, so at most three remote peers are shown at
     * a time.
     */
    private List<PeerView>        peerViewRemotes;
    /**
     * Starts true to match setMirror(true) in onAddLocalVideoTrack and flips on each camera
     * switch.
     */
    private boolean isMirror = true;
    /**
     * These three flags are set to true by checkAudioCameraPermission when a permission is
     * missing, and each is cleared only when its own permission is granted.
     */
    private boolean noAudioPermission;
    private boolean noVideoPermission;
    private boolean noExternalStoragePermission;
    /**
     * Read from the "isFromOwner" extra, which defaults to false, so a launch without it gets
     * member behaviour.
     */
    private boolean mIsFromOwner;
    /**
     * Sent as "membername" in applyHang requests.
     */
    private String mFromName;
    /**
     * Set by getGroupMember only when the first roster entry's owner matches its account name;
     * used as the first name in tvUsers.
     */
    private String mUsername;
    private RspCallingMembersBean mCallingMembersBean;
    /**
     * Replaced as a whole by each listChatMemberStatus response.
     */
    private List<RspCallingMembersBean.RslBean> listMembers = new ArrayList<>();
    /**
     * Usernames of members whose requests reached the owner. They are passed to the member list
     * screen and then cleared; onRefresh removes single entries.
     */
    private ArrayList<String> redPointsMan = new ArrayList<>();
    private String mFromUsername;
    /**
     * True while the ivNewApply badge is pending; decides whether redPointsMan is attached when
     * the member list opens.
     */
    private boolean mIsHasRedPoint;

    @BindView(R.id.iv_switch_camera)
    ImageView ivSwitchCamera;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.cb_video)
    CheckBox cbVideo;
    @BindView(R.id.cb_speak_is_on)
    CheckBox cbSpeakIsOn;
    @BindView(R.id.cb_is_has_sound)
    CheckBox cbIsHasSound;
    @BindView(R.id.cb_apply_speak)
    CheckBox cbApplySpeak;
    @BindView(R.id.cb_add_member)
    CheckBox cbAddMember;
    @BindView(R.id.hangup)
    ImageView hangup;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_users)
    TextView tvUsers;
    @BindView(R.id.tv_calling)
    TextView tvCalling;
    @BindView(R.id.iv_new_apply)
    ImageView ivNewApply;
    @BindView(R.id.tv_time)
    TextView  tvTime;
    /**
     * Created during construction on the main thread, so posted runnables can touch views.
     */
    private Handler  mhandle      = new Handler();
    private boolean  isPause      = false;
    /**
     * Counts milliseconds despite its name: each run adds 1000, so after 65 runs it holds 65000,
     * which Convert.getFormatHMS formats for tvCalling.
     */
    private long     currentSecond=0;//当前毫秒数
    /**
     * Reposts itself every 1000 ms while isPause is false; onDestroy removes the pending post so
     * it stops touching tvCalling.
     */
    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            currentSecond = currentSecond+ 1000;
            tvCalling.setText(Convert.getFormatHMS(currentSecond));
            if (!isPause) {
                //循环
                mhandle.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: views are bound before initData, because initData's first timer run
        // writes tvCalling; initData runs before the client is built, because the client needs
        // mRoomId, mToken and displayName.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_group);
        ButterKnife.bind(this);
        initData();
        EventBus.getDefault().register(this);
        currentUser = new VVUser(displayName, peerId, "student");
        checkAudioCameraPermission();
        // H264 support is turned on only when Build.MODEL exactly equals one of these two model
        // strings; every other device passes false.
        boolean supportH264 = Build.MODEL.equals("TAS-AN00") || Build.MODEL.equals("MI 8");

        // The client joins at once and starts with the speaker off; onClassStart later checks
        // cbSpeakIsOn, whose listener turns the speaker on when the box changes state.
        bradanexClient = new  Bradanex(getApplicationContext(), mRoomId, "audio", peerId,
                displayName, "sdk.sl.bradanex.com", 3443L, mToken, supportH264, false);
        bradanexClient.addBradanexListener(this);
        bradanexClient.joinRoom();
        bradanexClient.setSpeakerEnable(false);

        // The slots can only be set up after the client exists, because they need its EGL context
        // to render tracks. bringToFront keeps the remote slots above the local view.
        peerViewLocal.init(bradanexClient.getEglBaseContext());

        for (PeerView peerView : peerViewRemotes) {
            peerView.bringToFront();
            peerView.init(bradanexClient.getEglBaseContext());
        }
        checkListen();
    }

    /**
     * Checkbox listeners also fire on programmatic setChecked calls that change state, so
     * onClassStart and the EventBus handlers drive the room client through these same listeners.
     */
    private void checkListen() {
        cbVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the video slots and camera switch and hides the text header;
                // unchecked does the reverse, and for members it also makes the box unclickable,
                // so they cannot turn video back on themselves.
                if (isChecked) {
                    ivSwitchCamera.setVisibility(View.VISIBLE);
                    peerViewLocal.setVisibility(View.VISIBLE);
                    for (PeerView peerView : peerViewRemotes) {
                        peerView.setVisibility(View.VISIBLE);
                    }
                    tvNum.setVisibility(View.GONE);
                    tvUsers.setVisibility(View.GONE);
                    tvCalling.setVisibility(View.GONE);
                } else {
                    ivSwitchCamera.setVisibility(View.GONE);
                    peerViewLocal.setVisibility(View.GONE);
                    for (PeerView peerView : peerViewRemotes) {
                        peerView.setVisibility(View.GONE);
                    }
                    if (mIsFromOwner) {
                        tvNum.setVisibility(View.VISIBLE);
                    }
                    tvUsers.setVisibility(View.VISIBLE);
                    tvCalling.setVisibility(View.VISIBLE);
                    if (!mIsFromOwner)
                        cbVideo.setClickable(false);
                }

                // The client's video state changes after the UI; on close, the local slot is also
                // told that its video closed.
                bradanexClient.modifyVideoStatus(isChecked);
                if (!isChecked) {
                    peerViewLocal.onVideoClose();
                }
            }
        });

        cbSpeakIsOn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //扬声器
                bradanexClient.setSpeakerEnable(isChecked);
            }
        });

        cbIsHasSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The box means muted: checked sends false to modifyAudioStatus. Members lose
                // clickability after any change until an owner push turns it back on.
                bradanexClient.modifyAudioStatus(!isChecked);
                if (!mIsFromOwner)
                    cbIsHasSound.setClickable(false);
            }
        });
        cbApplySpeak.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Any toggle, in either direction, sends a speak request (type 1).
                applyHang(1);
            }
        });
        cbAddMember.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //点击了群成员就把红点去掉
                ivNewApply.setVisibility(View.GONE);
                // Passes group, room and token to the member status screen. When a badge is
                // pending, the requester list goes under "fromId" and the flag is reset; the list
                // is cleared after launch.
                Intent intent = new Intent(VideoGroupActivity.this.getApplicationContext(), MemberStateListActivity.class);
                intent.putExtra("groupId", mGroupId);
                intent.putExtra("roomId", mRoomId);
                intent.putExtra("token", mToken);
                intent.putExtra("isVideoGroup", true);

                if (mIsHasRedPoint) {
                    mIsHasRedPoint = false;
                    intent.putStringArrayListExtra("fromId", redPointsMan);
                }

                startActivity(intent);

                //显示过之后就清除
                redPointsMan.clear();
            }
        });
    }

    /**
     * Posts a state change for this group and room in the name of mFromName. type 1, 2 or 3
     * selects the "banned" code; any other type sends no "banned" field. The response code is read
     * with Convert.getValueFromCode.
     */
    private void applyHang(int type) {
        //想要讲话
        HashMap<String, String> map = new HashMap<>();
        map.put("groupid", mGroupId);
        map.put("roomid", mRoomId);
        map.put("membername", mFromName);
        if (type == 1) {
            map.put("banned", "11");//申请讲话
        } else if (type == 2) {//申请打开视频
            map.put("banned", "02");
        } else if (type == 3) {//申请解除禁麦
            map.put("banned", "01");
        }

        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=appPushService&method=changeChatgroup")
                .tag(this)
                .params(map)
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String value = Convert.getValueFromCode(response.body());
                        if ("0".equals(value)) {

                        }
                    }

                });
    }

    @Override
    protected void onPause() {
        // Forwards the lifecycle to the client so it can pause media; onResume resumes it after
        // super.onResume.
        bradanexClient.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The timer stops first, and the client is disposed and detached before the slots are
        // disposed, so callbacks and the timer stop before their views are released.
        mhandle.removeCallbacks(timeRunable);
        bradanexClient.dispose();
        bradanexClient.removeBradanexListener(this);
        bradanexClient = null;
        EventBus.getDefault().unregister(this);
        peerViewLocal.dispose();
        for (PeerView peerView : peerViewRemotes) {
            peerView.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        bradanexClient.onResume();
    }

    private void initData() {

        // Missing string extras come back as null, and a missing "isFromOwner" reads as false.
        mRoomId = getIntent().getStringExtra("roomId");
        mToken = getIntent().getStringExtra("token");
        mGroupId = getIntent().getStringExtra("groupId");
        mIsFromOwner = getIntent().getBooleanExtra("isFromOwner", false);
        mFromName = getIntent().getStringExtra("fromName");
        displayName = SPUtils.getInstance().getString("key_username", "");
        peerViewLocal = findViewById(R.id.peer_local);
        peerRemoteViewsMap = new HashMap<>();
        peerViewRemotes = new ArrayList<>();
        // Slot order here sets the order in which onNewPeer hands out free slots.
        peerViewRemotes.add((PeerView) findViewById(R.id.peer_remote_0));
        peerViewRemotes.add((PeerView) findViewById(R.id.peer_remote_1));
        peerViewRemotes.add((PeerView) findViewById(R.id.peer_remote_2));
        // A direct run() counts the first second at once and schedules every later tick.
        timeRunable.run();

        // Both requests are asynchronous, and their callbacks may arrive in either order.
        getGroupMember();
        getMemberList();
    }

    private void getGroupMember() {
        HashMap<String, String> map = new HashMap<>();
        map.put("groupid", mGroupId);
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=EasemobChatService&method=listEasemobGroupmembersAndOwner")
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        RspGroupMemberList rsp = Convert.fromJson(response.body(), RspGroupMemberList.class);
                        List<RspGroupMemberList.RslBean> rsl = rsp.getRsl();
                        // Only the first roster entry is checked; mUsername is set only when its
                        // owner and account name match.
                        if (rsl.get(0).getOwner().equals(rsl.get(0).getAccountname())) {
                            mUsername = rsl.get(0).getUsername();
                        }
                    }

                });
    }

    private void getMemberList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("groupid", mGroupId);
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=appPushService&method=listChatMemberStatus")
                .tag(this)
                .params(map)
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String resp = response.body();
                        mCallingMembersBean = Convert.fromJson(response.body(), RspCallingMembersBean.class);
                        listMembers = mCallingMembersBean.getRsl();

                        String localUser = "";
                        StringBuilder sb = new StringBuilder();
                        int num = 0; //在线人数
                        //有视频在线记录
                        for (int i = 0; i < listMembers.size(); i++) {
                            // localUser collects every username, each followed by a comma. sb
                            // collects only online members, meaning roomid is not null and
                            // activetype is 1.
                            localUser += listMembers.get(i).getUsername() + ",";
                            if (listMembers.get(i).getRoomid() != null && listMembers.get(i).getActivetype() == 1) {
                                num++;
                                // A separator goes after each online name unless that name is the
                                // last list entry; for A online, B offline and C online the result
                                // is "A,C".
                                if (i == listMembers.size() - 1) {
                                    sb.append("" + listMembers.get(i).getUsername());
                                } else {
                                    sb.append(listMembers.get(i).getUsername());
                                    sb.append(",");
                                }
                            }
                        }

                        // The owner sees the online count and the total, which is the list size
                        // plus one: 3 entries with 2 online give "2人在线，共4人". Members see the total
                        // and every username, with the trailing comma cut by substring.
                        if (mIsFromOwner) {
                            tvNum.setText(num + "人在线，共" + (listMembers.size() + 1) + "人");
                            if (num == 0) {
                                tvUsers.setText(mUsername);
                            } else {
                                tvUsers.setText(mUsername + "," + sb.toString());
                            }
                        } else {
                            tvNum.setText("共" + (listMembers.size() + 1) + "人");
                            tvUsers.setText(mUsername + "," + localUser.substring(0, localUser.length() - 1));
                        }
                    }

                });
    }

    private void checkAudioCameraPermission() {
        noAudioPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED;
        noVideoPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
        noExternalStoragePermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;

        // All three permissions are requested together whenever any one is missing.
        if (noAudioPermission || noVideoPermission || noExternalStoragePermission) {
            // 结果未被使用，始终申请权限
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO);
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.RECORD_AUDIO,
                     Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, ASK_DEVICE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Requests with another code, and empty result arrays (which Android delivers when a
        // request is cancelled), are ignored.
        if (requestCode != ASK_DEVICE_PERMISSION || permissions.length == 0 || grantResults.length == 0) {
            return;
        }
        // Only grants clear a flag; a denied permission leaves its flag true.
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

    @OnClick({R.id.hangup, R.id.iv_back})
    public void onViewClicked(View view) {
        // Hang-up asks the server first and closes only on success; back closes at once with no
        // server call.
        switch (view.getId()) {
            case R.id.hangup:
                hangupServer();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void hangupServer() {
        HashMap<String, String> map = new HashMap<>();
        // Sends room and token with pushtype "0". The screen finishes only when the response code
        // is "0"; any other code leaves the call open.
        map.put("roomID", mRoomId);
        map.put("token", mToken);
        map.put("pushtype", "0");

        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=appPushService&method=appGroupCallDown")
                .tag(this)
                .params(map)
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String value = Convert.getValueFromCode(response.body());
                        if ("0".equals(value)) {
                            finish();
                        }
                    }

                });
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onClassStart(VVPeers peers, long beginTime) {
        // Turns the speaker on through the checkbox listener. Members then start muted (a checked
        // sound box means muted), get the speak button instead of the add-member button, and have
        // both media boxes set unclickable.
        cbSpeakIsOn.setChecked(true);
        if (!mIsFromOwner) {//学生、老师压根没有开视频，禁止申请打开视频的按钮
            cbIsHasSound.setChecked(true);
            cbApplySpeak.setVisibility(View.VISIBLE);
            cbAddMember.setVisibility(View.GONE);
            cbVideo.setClickable(false);
            cbIsHasSound.setClickable(false);

            // The member click handlers send a video request (type 2) when the video box reads
            // unchecked, and an unmute request (type 3) when the sound box reads checked.
            cbVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!cbVideo.isChecked())
                        applyHang(2);
                }
            });

            cbIsHasSound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (cbIsHasSound.isChecked())
                        applyHang(3);
                }
            });
        }
        // Peers already in the room get slots through the same path as peers who join later.
        ArrayList<VVUser> vvUsers = peers.getPeers();
        for (VVUser vvUser : vvUsers) {
            onNewPeer(vvUser);
        }
    }

    @Override
    public void onClassOver() {
        // Clearing the map means peers that arrive later are looked up and assigned as new.
        peerViewLocal.onPeerClosed();
        peerRemoteViewsMap.clear();
        for (PeerView peerView : peerViewRemotes) {
            peerView.onPeerClosed();
        }
    }

    @Override
    public void onNewMediaPeer(VVUser vvUser) {
        onNewPeer(vvUser);
    }

    @Override
    public void onMediaPeerClose(String peerId) {
        // Only mapped peers are touched. The null check also covers a key that maps to null, and
        // removing the entry means a later onNewPeer for that id is not skipped.
        if (peerRemoteViewsMap.containsKey(peerId)) {
            PeerView peerView = peerRemoteViewsMap.get(peerId);
            if (peerView == null) {
                return;
            }
            peerView.onPeerClosed();
            peerRemoteViewsMap.remove(peerId);
        }
    }

    @Override
    public void onRemoteScreenShareClose(String peerId) {

    }

    @Override
    public void onConnectFail() {
        Toast.makeText(this, "disconnected", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRejectedDuplicationTeacher() {

    }

    @Override
    public void onRejectedPeerMax() {

    }

    @Override
    public void onKickedOff() {
        // Shows the removal notice, then closes the screen without a hang-up request.
        Toast.makeText(this, "您被管理员移出房间", Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onCreateSessionFail(String s) {
        Toast.makeText(this, "create session fail", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAddLocalVideoTrack(VideoTrack videoTrack) {
        // The local slot shows currentUser, built in onCreate with displayName and peerId; remote
        // slots are set on top so they draw over the local surface.
        peerViewLocal.setPeerInfo(currentUser);
        peerViewLocal.setMediaTrackInfo(videoTrack);
        peerViewLocal.setMirror(true);

        for (PeerView peerView : peerViewRemotes) {
            peerView.setOnTop(true);
        }
    }

    @Override
    public void onAddRemoteVideoTrack(VideoTrack videoTrack, VVUser vvUser) {
        // onNewPeer is called first so the peer has a slot if one is free; when all three are
        // taken, the track is not shown and the client is not asked about it.
        onNewPeer(vvUser);
        if (peerRemoteViewsMap.containsKey(vvUser.getPeerId())) {
            PeerView peerView = peerRemoteViewsMap.get(vvUser.getPeerId());
            peerView.setMediaTrackInfo(videoTrack);
            peerView.setPeerInfo(vvUser);
            // Passing false asks the client not to pause this peer's video once its slot holds the
            // track.
            bradanexClient.pauseRemotePeerVideo(vvUser.getPeerId(), false);
        }
    }

    @Override
    public void onDoubleScreen(boolean state) {

    }

    @Override
    public void onAddRemoteScreenShareTrack(VideoTrack screenShareTrack, VVUser vvUser) {

    }

    @Override
    public void onReceiveVideoSilent(boolean state) {
        // Only false acts, closing local video in the slot; true leaves the slot as it is.
        if (!state) {
            peerViewLocal.onVideoClose();
        }
    }

    @Override
    public void onReceiveAudioSilent(boolean state) {
        // true resumes the local slot's audio state and false pauses it.
        if (state)
            peerViewLocal.onAudioResume();
        else
            peerViewLocal.onAudioPaused();
    }

    @Override
    public void onRemoteVideoClose(String peerId) {
        // Peers with no slot are ignored, so video-close events for unshown peers have no effect.
        if (peerRemoteViewsMap.containsKey(peerId)) {
            PeerView peerView = peerRemoteViewsMap.get(peerId);
            if (peerView == null) {
                return;
            }
            peerView.onVideoClose();
        }
    }

    @Override
    public void onRemoteAudioPaused(String peerId) {
        // Audio pause and resume act only on peers that have a slot; other ids are ignored.
        if (peerRemoteViewsMap.containsKey(peerId)) {
            PeerView peerView = peerRemoteViewsMap.get(peerId);
            peerView.onAudioPaused();
        }
    }

    @Override
    public void onRemoteAudioResume(String peerId) {
        if (peerRemoteViewsMap.containsKey(peerId)) {
            PeerView peerView = peerRemoteViewsMap.get(peerId);
            peerView.onAudioResume();
        }
    }

    @Override
    public void onVideoSplit(String split) {

    }

    @Override
    public void onSLDLVideoModel(String mode) {

    }

    @Override
    public void onRoomVideoDisable(boolean disable) {

    }

    @Override
    public void onRoomAudioMute(boolean mute) {

    }

    @Override
    public void onHeadSetState(String state, AudioEngine.HeadsetType type) {

    }

    @Override
    public void onCurrentPeers(VVPeers peers) {
    }

    @Override
    public void onRoleChanged(VVUser vvUser) {

    }

    @Override
    public void onNewPeer(VVUser vvUser) {
        // Null users and peers already mapped are skipped, so a repeated event never takes a
        // second slot.
        if (vvUser == null) {
            return;
        }
        if (peerRemoteViewsMap.containsKey(vvUser.getPeerId())) {
            return;
        }
        PeerView remoteView = null;
        // Takes the first slot without peer info, in order 0 to 2. When none is free the peer is
        // left without a view.
        for (PeerView peerView : peerViewRemotes) {
            if (!peerView.hasPeerInfo()) {
                remoteView = peerView;
                break;
            }
        }
        if (remoteView != null) {
            remoteView.setPeerInfo(vvUser);
            peerRemoteViewsMap.put(vvUser.getPeerId(), remoteView);
        }
    }

    @Override
    public void onRemovePeer(VVUser vvUser) {
        // Mirrors onMediaPeerClose: close the slot, then drop the mapping.
        if (peerRemoteViewsMap.containsKey(vvUser.getPeerId())) {
            PeerView peerView = peerRemoteViewsMap.get(vvUser.getPeerId());
            if (peerView == null) {
                return;
            }
            peerView.onPeerClosed();
            peerRemoteViewsMap.remove(vvUser.getPeerId());
        }
    }

    @Override
    public void onRecTransportStats(ArrayList<VVTransportInfo> list) {
        // Stats go to each peer's slot; empty ids and peers without a slot are skipped.
        for (VVTransportInfo info : list) {
            String peerId = info.getPeerId();
            if (TextUtils.isEmpty(peerId)) {
                continue;
            }
            PeerView peerView = peerRemoteViewsMap.get(peerId);
            if (peerView != null) {
                peerView.onRecTransportStats(info);
            }
        }
    }

    @OnClick(R.id.iv_switch_camera)
    public void onViewClicked() {
        // Each switch flips mirroring: true becomes false after the first switch and true again
        // after the second.
        bradanexClient.switchCamera();
        isMirror = !isMirror;
        peerViewLocal.setMirror(isMirror);
    }

    @Subscribe
    public void onReceiver(RspGroupHangTypeBean rspGroupHangTypeBean) {
        // Members close only when the push has hang type "0" and isOwner "1"; the owner reloads
        // the roster on every hang push.
        if (!mIsFromOwner) {//如果是某一个用户发现老师把会议结束了(rspGroupHangTypeBean.getHangType() == 0)，就退出
            if (rspGroupHangTypeBean.getHangType().equals("0") && "1".equals(rspGroupHangTypeBean.getIsOwner())) {
                finish();
            }
        } else {//有人挂机
            getMemberList();
        }
    }


    //全群禁言，有人申请解除禁言、禁麦、禁视频
    @Subscribe
    public void onReceiver(RspNotGroupSpeakBean rspNotGroupSpeakBean) {
        // The same username can be added more than once when repeated requests arrive.
        if (mIsFromOwner) {
            //有人申请解除禁言
            ivNewApply.setVisibility(View.VISIBLE);
            mIsHasRedPoint = true;
            mFromUsername = rspNotGroupSpeakBean.getFromUsername();
            LogUtils.e("onReceiver:" + mFromUsername);
            //有人申请讲话
            redPointsMan.add(mFromUsername);
        } else {//非管理员
            // setChecked runs the checkbox listeners, so "12" also turns on video through the
            // client, and "01" mutes through modifyAudioStatus. The setClickable that follows runs
            // after the listener's own setClickable(false), so the value written here is the one
            // that stays. Unknown codes are ignored.
            if (rspNotGroupSpeakBean.getBanned().equals("12")) {//允许打开视频
                cbVideo.setChecked(true);
                cbVideo.setClickable(true);
            } else if (rspNotGroupSpeakBean.getBanned().equals("11")) {//允许讲话
                cbIsHasSound.setChecked(false);
                cbIsHasSound.setClickable(true);
            } else if (rspNotGroupSpeakBean.getBanned().equals("01")) {//禁麦
                cbIsHasSound.setChecked(true);
                cbIsHasSound.setClickable(false);
            } else if (rspNotGroupSpeakBean.getBanned().equals("02")) {//禁视频
                cbVideo.setChecked(false);
                cbVideo.setClickable(false);
            }
        }
    }

    //群员打开视频
    @Subscribe
    public void onReceiver(String msg) {
        // Every String posted on the default bus reaches this subscriber; only "event_open_video"
        // acts, and only for the owner. Turning the box on goes through its listener, which starts
        // video.
        if (msg.equals("event_open_video")) {
            if (mIsFromOwner && !cbVideo.isChecked()) {
                cbVideo.setChecked(true);
            }
        }
    }

    //申请讲话理解解除禁麦权限
    @Subscribe
    public void onRefresh(MsgEvent info) {
        // Only tag 10 is handled: the requester id is removed from the list, and the badge is
        // hidden only once no requesters remain.
        if (info.getTag() == 10) {
            String id = info.getFromid();

            if (redPointsMan != null && redPointsMan.size() > 0) {
                for (int i = 0; i < redPointsMan.size(); i++) {
                    if (redPointsMan.get(i).equals(id)) {
                        redPointsMan.remove(i);
                    }
                }
            }

            if (redPointsMan != null && redPointsMan.size() == 0) {
                mIsHasRedPoint = false;
                ivNewApply.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onWebSocektStatus() {

    }
}

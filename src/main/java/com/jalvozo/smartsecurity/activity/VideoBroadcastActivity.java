/*
 * Runs an audio group call screen. It reads the room, token and group from the launching Intent
 * and shows either the owner's or a member's checkboxes. It joins the room through a Bradanex
 * client that reports connection, class, media, stats and member events back to this activity, and
 * it ticks an elapsed-time label once a second. The owner loads the group's member list over HTTP
 * into a horizontal RecyclerView and reloads it on each RspGroupHangTypeBean posted to EventBus. A
 * member instead closes the screen when such an event says the owner hung up.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.HorizontalGroupCallingAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.RspCallingMembersBean;
import com.jalvozo.smartsecurity.bean.RspGroupHangTypeBean;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.lzy.okgo.OkGo;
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
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.webrtc.VideoTrack;

public class VideoBroadcastActivity extends BaseActivity implements IVVListener.IVVConnectionListener, IVVListener.IVVClassListener,
        IVVListener.IVVMediaListener, IVVListener.IVVStatsListener, IVVListener.IVVMembersListener {

    /**
     * Chosen once, when the class loads, as a random int from 0 to Integer.MAX_VALUE - 1 in
     * decimal form, so every instance of this activity in the same process joins with the same
     * peer id.
     */
    private static final String peerId = String.valueOf(new Random().nextInt(Integer.MAX_VALUE));

    //配置信息
    private String displayName = "user";
    /**
     * Read from the Intent in initData; the room id and token go to the Bradanex client and to the
     * hang-up request, and the group id goes to the member-list requests.
     */
    private String mRoomId;
    private String mToken;
    private String mGroupId;
    /**
     * Defaults to false when the extra is absent; it picks which checkboxes are visible and how
     * onNewPeer and onReceiver behave.
     */
    private boolean mIsFromOwner;

    /**
     * Created in onCreate after initData has filled the room id and token, and set to null in
     * onDestroy after it is disposed.
     */
    private Bradanex bradanexClient;
    private VVUser currentUser;
    /**
     * Starts as the empty list handed to the adapter in initRecycleView; getList replaces it with
     * the parsed response list and pushes that to the adapter.
     */
    private List<RspCallingMembersBean.RslBean> listMembers = new ArrayList<>();
    private RspCallingMembersBean mCallingMembersBean;
    /**
     * Scratch flag for refreshList's duplicate check; it holds only the result of the last inner
     * search.
     */
    private boolean isHasMember;

    private HorizontalGroupCallingAdapter mAdapter;


    /**
     * Created during construction on the main thread, so timeRunable posts run there and may touch
     * tvTime.
     */
    private Handler mhandle = new Handler();
    /**
     * When true, timeRunable still counts and draws its current tick but does not schedule the
     * next one.
     */
    private boolean isPause = false;
    /**
     * Advanced by 1000 per tick; after 65 ticks it holds 65000, which Convert.getFormatHMS turns
     * into the tvTime text.
     */
    private long currentSecond = 0;//当前毫秒数

    /**
     * These package-visible fields are filled by ButterKnife.bind in onCreate, so they are null
     * until that call has run.
     */
    @BindView(R.id.hangup)
    ImageView hangup;
    @BindView(R.id.cb_is_has_sound)
    CheckBox cbIsHasSound;
    @BindView(R.id.cb_video)
    CheckBox cbVideo;
    @BindView(R.id.cb_member_no_sound)
    CheckBox cbMemberNoSound;
    @BindView(R.id.cb_speak_is_on)
    CheckBox cbSpeakIsOn;
    @BindView(R.id.cb_add_member)
    CheckBox cbAddMember;
    @BindView(R.id.cb_member_speak_is_on)
    CheckBox cbMemberSpeakIsOn;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Active members gathered by refreshList, each userid at most once; entries are only ever
     * appended, never removed.
     */
    private List<RspCallingMembersBean.RslBean> callingMembers = new ArrayList<>();
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * The order matters: bind views before initData, because initData changes their visibility.
     * Run initData before building the client, because the client needs mRoomId, mToken and the
     * stored displayName. Build the client before checkListen, because the listeners call it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_broadcast);
        ButterKnife.bind(this);
        initData();


        EventBus.getDefault().register(this);

        currentUser = new VVUser(displayName, peerId, "student");
        String model = Build.MODEL;
        // True only for the two exact model strings listed; the value is passed to the Bradanex
        // constructor as a flag.
        boolean isQHZ = model.equals("TAS-AN00") || model.equals("MI 8") ? true : false;
        // The session is opened in "audio" mode with the random peerId and the display name read
        // in initData.
        bradanexClient = new Bradanex(getApplicationContext(), mRoomId, "audio", peerId, displayName, "sdk.sl.bradanex.com", 3443L, mToken, isQHZ, false);
        bradanexClient.addBradanexListener(this);
        bradanexClient.joinRoom();
        // The speaker starts off after joining; for a member, onClassStart later ticks
        // cbMemberSpeakIsOn, and its listener turns the speaker back on.
        bradanexClient.setSpeakerEnable(false);
        checkListen();
        // mAdapter is created only here, after initData may already have started getList; that
        // request's success callback depends on mAdapter being set by the time it runs.
        initRecycleView();

    }

    /**
     * POSTs the group id, parses the body into RspCallingMembersBean and shows the whole getRsl
     * list in the adapter, replacing listMembers. The request is tagged with this activity.
     */
    private void getList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("groupid", mGroupId);
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=appPushService&method=listChatMemberStatus")
                .tag(this)
                .params(params)
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        mCallingMembersBean = Convert.fromJson(response.body(), RspCallingMembersBean.class);
                        listMembers = mCallingMembersBean.getRsl();
                        mAdapter.setNewData(listMembers);
                    }
                });

    }

    /**
     * Same request as getList, but it keeps only entries with a non-null roomid and activetype 1,
     * and appends each one to callingMembers unless an entry with the same userid is already
     * there. For example, if callingMembers holds A and the response is [A active, B active, C
     * with activetype 0], only B is added and the adapter then shows [A, B].
     */
    private void refreshList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("groupid", mGroupId);
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=appPushService&method=listChatMemberStatus")
                .tag(this)
                .params(params)
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        mCallingMembersBean = Convert.fromJson(response.body(), RspCallingMembersBean.class);
                        listMembers = mCallingMembersBean.getRsl();
                        for (int i = 0; i < listMembers.size(); i++) {
                            if (listMembers.get(i).getRoomid() != null && listMembers.get(i).getActivetype() == 1) {
                                if (callingMembers.size() != 0) {
                                    // The loop stops at the first match with isHasMember true; if
                                    // it runs through every entry without a match, the last
                                    // comparison leaves the flag false.
                                    for (int j = 0; j < callingMembers.size(); j++) {
                                        if (callingMembers.get(j).getUserid().equals(listMembers.get(i).getUserid())) {
                                            isHasMember = true;
                                            break;
                                        } else {
                                            isHasMember = false;
                                        }
                                    }
                                    if (!isHasMember) {
                                        callingMembers.add(listMembers.get(i));

                                    }
                                } else {
                                    // With an empty callingMembers there is nothing to compare, so
                                    // the first active entry is added directly; later entries from
                                    // the same response are then checked against it.
                                    callingMembers.add(listMembers.get(i));
                                }
                            }
                        }
                        mAdapter.setNewData(callingMembers);
                    }
                });
    }

    /**
     * The adapter is bound to the listMembers reference as it is at this moment; later updates
     * reach it only through setNewData.
     */
    private void initRecycleView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向排列，默认是纵向
        rvList.setLayoutManager(manager);
        mAdapter = new HorizontalGroupCallingAdapter(listMembers);
        rvList.setAdapter(mAdapter);
    }


    /**
     * The owner's sound box turns local audio sending on or off, and both speaker boxes, one per
     * role, switch the speaker. The add-member box opens MemberStateListActivity on every change,
     * whether it is checked or unchecked.
     */
    private void checkListen() {
        cbIsHasSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bradanexClient.modifyAudioStatus(isChecked);
            }
        });

        cbMemberSpeakIsOn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bradanexClient.setSpeakerEnable(isChecked);
            }
        });

        cbSpeakIsOn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bradanexClient.setSpeakerEnable(isChecked);
            }
        });

        cbAddMember.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Intent intent = new Intent(getApplicationContext(), MemberStateListActivity.class);
                intent.putExtra("groupId", mGroupId);
                intent.putExtra("roomId", mRoomId);
                intent.putExtra("token", mToken);
                // isVideoGroup is false here, marking this screen as the audio variant for
                // MemberStateListActivity.
                intent.putExtra("isVideoGroup", false);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onPause() {
        // The client is paused before the superclass handles onPause.
        bradanexClient.onPause();
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        // The timer is removed first so that no queued tick runs after teardown; the client is
        // disposed and unhooked, and then EventBus is unregistered, matching the registration in
        // onCreate.
        mhandle.removeCallbacks(timeRunable);
        bradanexClient.dispose();
        bradanexClient.removeBradanexListener(this);
        bradanexClient = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        bradanexClient.onResume();
    }


    /**
     * Runs after the views are bound and before the client exists. Only the owner's path starts
     * the member-list request here.
     */
    private void initData() {
        mRoomId = getIntent().getStringExtra("roomId");
        mToken = getIntent().getStringExtra("token");
        mGroupId = getIntent().getStringExtra("groupId");
        mIsFromOwner = getIntent().getBooleanExtra("isFromOwner", false);
        if (!mIsFromOwner) {
            cbIsHasSound.setVisibility(View.GONE);
            cbAddMember.setVisibility(View.GONE);
            cbSpeakIsOn.setVisibility(View.GONE);
            cbVideo.setVisibility(View.GONE);
            cbMemberNoSound.setVisibility(View.VISIBLE);
            cbMemberSpeakIsOn.setVisibility(View.VISIBLE);
        } else {
            cbIsHasSound.setVisibility(View.VISIBLE);
            cbAddMember.setVisibility(View.VISIBLE);
            cbSpeakIsOn.setVisibility(View.VISIBLE);
            cbVideo.setVisibility(View.VISIBLE);
            cbMemberNoSound.setVisibility(View.GONE);
            cbMemberSpeakIsOn.setVisibility(View.GONE);
            getList();
        }
        // Falls back to an empty string when no username is stored; this must happen before
        // onCreate builds currentUser and the client, which use displayName.
        displayName = SPUtils.getInstance().getString("key_username", "");
        // Called directly rather than posted, so the first tick runs at once and shows 1000 ms;
        // each later tick is posted one second apart.
        timeRunable.run();
    }

    /**
     * Only the hang-up view is wired to this handler, so the switch has a single case.
     */
    @OnClick(R.id.hangup)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hangup:
                hangupServer();
                break;
        }
    }

    /**
     * POSTs the room id, token and pushtype "0". The activity finishes only when the response code
     * value is "0"; on any other code it stays open and the call continues.
     */
    private void hangupServer() {
        HashMap<String, String> params = new HashMap<>();
        params.put("roomID", mRoomId);
        params.put("token", mToken);
        params.put("pushtype", "0");
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=appPushService&method=appGroupCallDown")
                .tag(this)
                .params(params)
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if ("0".equals(Convert.getValueFromCode(response.body()))) {
                            finish();
                        }
                    }
                });
    }


    @Override
    public void onClassStart(VVPeers vvPeers, long l) {
        // Ticking the member speaker box fires its listener, which enables the speaker that
        // onCreate had switched off.
        if (!mIsFromOwner) {
            cbMemberSpeakIsOn.setChecked(true);
        }

        // Runs onNewPeer for every peer already present when the class starts, so a member's local
        // audio is switched off again.
        for (VVUser peer :
                vvPeers.getPeers()) {
            onNewPeer(peer);
        }
    }

    @Override
    public void onAddLocalVideoTrack(VideoTrack videoTrack) {
    }

    @Override
    public void onAddRemoteScreenShareTrack(VideoTrack videoTrack, VVUser vvUser) {
    }

    /**
     * The remote track is not rendered; only onNewPeer's audio handling runs.
     */
    @Override
    public void onAddRemoteVideoTrack(VideoTrack videoTrack, VVUser vvUser) {
        onNewPeer(vvUser);

    }

    /**
     * 远程人音频关闭时候的通知
     */
    @Override
    public void onRemoteAudioPaused(String s) {
    }

    @Override
    public void onRemoteAudioResume(String s) {

    }

    @Override
    public void onRemoteVideoClose(String s) {
    }

    @Override
    public void onRemoteScreenShareClose(String s) {
    }

    @Override
    public void onClassOver() {
    }

    @Override
    public void onVideoSplit(String s) {
    }

    @Override
    public void onMediaPeerClose(String s) {
    }

    @Override
    public void onRoomVideoDisable(boolean b) {
    }

    @Override
    public void onRoleChanged(VVUser vvUser) {
    }

    @Override
    public void onReceiveVideoSilent(boolean b) {
    }

    @Override
    public void onReceiveAudioSilent(boolean b) {
    }

    @Override
    public void onRejectedPeerMax() {
    }

    @Override
    public void onRejectedDuplicationTeacher() {
    }

    @Override
    public void onRoomAudioMute(boolean b) {
    }

    @Override
    public void onRemovePeer(VVUser vvUser) {
    }

    @Override
    public void onWebSocektStatus() {
    }

    @Override
    public void onHeadSetState(String s, AudioEngine.HeadsetType headsetType) {

    }

    /**
     * For a member, each new peer sets local audio to off again, so members stay muted; the
     * owner's audio is left as its checkbox set it.
     */
    @Override
    public void onNewPeer(VVUser vvUser) {
        if (!mIsFromOwner) {
            bradanexClient.modifyAudioStatus(false);
        }
        if (vvUser == null) return;
    }

    /**
     * EventBus subscriber registered in onCreate. A member finishes only when hangType is "0" and
     * isOwner is "1"; for the owner, every such event reloads the member list through getList.
     */
    @Subscribe
    public void onReceiver(RspGroupHangTypeBean rspGroupHangTypeBean) {
        if (!mIsFromOwner) {
            if (rspGroupHangTypeBean.getHangType().equals("0") && "1".equals(rspGroupHangTypeBean.getIsOwner())) {
                finish();
            }
        } else {
            getList();
        }
    }

    /**
     * Handled the same way as onNewPeer.
     */
    @Override
    public void onNewMediaPeer(VVUser vvUser) {
        onNewPeer(vvUser);
    }

    @Override
    public void onSLDLVideoModel(String s) {

    }

    @Override
    public void onCurrentPeers(VVPeers vvPeers) {

    }

    /**
     * Being removed from the room closes the screen; the client is then disposed in onDestroy.
     */
    @Override
    public void onKickedOff() {
        finish();
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onConnectFail() {

    }

    @Override
    public void onCreateSessionFail(String s) {
    }

    @Override
    public void onDoubleScreen(boolean b) {
    }

    @Override
    public void onRecTransportStats(ArrayList<VVTransportInfo> arrayList) {
    }

    /**
     * Each run adds one second, redraws tvTime and, unless isPause is set, posts itself again on
     * mhandle after 1000 ms, which keeps the count going until onDestroy removes it.
     */
    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            currentSecond += 1000;//毫秒数自增1000即是相当于计时一秒
            tvTime.setText(Convert.getFormatHMS(currentSecond));
            if (!isPause) {
                //递归调用本runable对象，实现每隔一秒一个循环
                mhandle.postDelayed(this, 1000);
            }
        }
    };

}

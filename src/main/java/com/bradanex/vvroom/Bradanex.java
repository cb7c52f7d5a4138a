/*
 * Wraps a native room client and WebRTC media objects so an Android app can join a room, publish
 * camera and microphone, receive remote video and exchange chat, whiteboard, slide and control
 * messages. The constructor sets up the JNI globals, an EGL context and the native client, and
 * joinRoom then connects it. Native events come back through the on* callbacks, which update
 * connection state, remote track maps, role and permission flags, and pass events on to the
 * inherited dispatcher. Outgoing room data is turned into JSON with fastjson and is gated by the
 * getMine*Permission checks. Camera and track creation is posted to the main thread, and the
 * caller waits on a latch. leaveRoom, onConnectFail, onClassOver and a failed ping release the
 * media, and dispose also frees the EGL context.
 */
package com.bradanex.vvroom;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.bradanex.vvroom.modles.VVAudio;
import com.bradanex.vvroom.modles.VVChatMsg;
import com.bradanex.vvroom.modles.VVDeviceInfo;
import com.bradanex.vvroom.modles.VVDrawBoardIndex;
import com.bradanex.vvroom.modles.VVDrawBoardOri;
import com.bradanex.vvroom.modles.VVDrawBoardPages;
import com.bradanex.vvroom.modles.VVPageMsg;
import com.bradanex.vvroom.modles.VVPathMsg;
import com.bradanex.vvroom.modles.VVPeers;
import com.bradanex.vvroom.modles.VVPlayMsg;
import com.bradanex.vvroom.modles.VVRouteMsg;
import com.bradanex.vvroom.modles.VVTransportInfo;
import com.bradanex.vvroom.modles.VVUser;
import com.bradanex.vvroom.modles.VVVideo;
import com.bradanex.vvroom.modles.VVVideoSize;
import com.bradanex.vvroom.utils.AppVersions;
import com.bradanex.vvroom.utils.AudioEngine;
import com.bradanex.vvroom.utils.CameraCapturerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;
import org.webrtc.voiceengine.WebRtcAudioUtils;

/**
 * Also receives headset changes from AudioEngine through headsetState, which forwards them to the
 * dispatcher's onHeadsetState.
 */
public class Bradanex extends BradanexCallbackDispatcher implements AudioEngine.headsetState{

    /**
     * Kind strings. onConsumerClosed compares the kind reported by native code against
     * TRACK_KINE_VIDEO to decide whether a video track must be disposed.
     */
    public final static String TRACK_KINE_AUDIO = "audio";
    public final static String TRACK_KINE_VIDEO = "video";

    static {
        // The JNI library must be loaded before any native method below is called. Doing it in the
        // static block ensures this happens before the first constructor call.
        System.loadLibrary("vvroom_peerconnection_jni");
        usingCamera2 = true;
    }

    /**
     * This declaration has no initializer, so it does not overwrite the true assigned in the
     * static block above. Static initializers run in textual order, and a bare declaration assigns
     * nothing. setUsingCamera2 is the only other writer.
     */
    private static boolean usingCamera2;




    /**
     * Target type for fastjson when parsing a peer list. onProtooPeers wraps the raw JSON array
     * under a members key so that it lands in this field.
     */
    static class MemberList {

        private ArrayList<Member> members;

        public ArrayList<Member> getMembers() {
            return members;
        }

        public void setMembers(ArrayList<Member> members) {
            this.members = members;
        }

        /**
         * Converts each parsed member into a VVUser and keeps their order. A null members list
         * yields an empty list rather than null, so notifyCurrentPeers always gets a list.
         */
        public ArrayList<VVUser> toVVUserList(){
            ArrayList<VVUser> users = new ArrayList<>();
            if (members != null){
                for (Member member:members) {
                    users.add(member.toVVUser());
                }
            }

            return users;
        }
    }



    /**
     * fastjson binds this class through its getters and setters. It is used both to parse member
     * events from native code and to serialize the payloads of sendRemoveMemberMessage and
     * sendChangeMemberRoleMessage.
     */
    static class Member {

        private String displayName;
        private boolean canControlContent;
        private boolean requestControlContent;
        private String peerName;
        private String role;


        public boolean isCanControlContent() {
            return canControlContent;
        }

        public void setCanControlContent(boolean canControlContent) {
            this.canControlContent = canControlContent;
        }

        public boolean isRequestControlContent() {
            return requestControlContent;
        }

        public void setRequestControlContent(boolean requestControlContent) {
            this.requestControlContent = requestControlContent;
        }

        public String getPeerName() {
            return peerName;
        }

        public void setPeerName(String peerName) {
            this.peerName = peerName;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        /**
         * Copies the content control flags on top of the constructor fields, because the VVUser
         * constructor only takes name, peer name and role.
         */
        public VVUser toVVUser(){
            VVUser user = new VVUser(displayName, peerName,role);
            user.setCanControlContent(isCanControlContent());
            user.setRequestControlContent(isRequestControlContent());
            return user;
        }
    }

    /**
     * Shared payload for content control requests, grants and role change requests. flag carries
     * the on or off value: request or withdraw, grant or revoke.
     */
    static class ContentControl{

        private String displayName;
        private String peerName;
        private boolean flag;

        public String getPeerName() {
            return peerName;
        }

        public void setPeerName(String peerName) {
            this.peerName = peerName;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }
    }


    /**
     * fastjson holder that puts a list of VVTransportInfo under an infos key.
     */
    static class TransportInfoList{
        private ArrayList<VVTransportInfo> infos;

        public ArrayList<VVTransportInfo> getInfos() {
            return infos;
        }

        public void setInfos(ArrayList<VVTransportInfo> infos) {
            this.infos = infos;
        }
    }

    /**
     * These holders put a path payload under a paths key when fastjson serializes them.
     * sendDrawBoardMessage uses PathMessageHolder this way.
     */
    static class RectPathHolder{
        private VVPathMsg.VVPathRectMsg paths;

        public VVPathMsg.VVPathRectMsg getPaths() {
            return paths;
        }

        public void setPaths(VVPathMsg.VVPathRectMsg paths) {
            this.paths = paths;
        }
    }

    static class PenPathHolder{
        private VVPathMsg.VVPathPenMSg paths;

        public VVPathMsg.VVPathPenMSg getPaths() {
            return paths;
        }

        public void setPaths(VVPathMsg.VVPathPenMSg paths) {
            this.paths = paths;
        }
    }

    static class PathMessageHolder{
        private VVPathMsg paths;

        public PathMessageHolder() {
        }

        public PathMessageHolder(VVPathMsg paths) {
            this.paths = paths;
        }

        public VVPathMsg getPaths() {
            return paths;
        }

        public void setPaths(VVPathMsg paths) {
            this.paths = paths;
        }
    }

    /**
     * sendChatMessage sends the chat message wrapped in this holder, so the JSON has a message key
     * around the VVChatMsg.
     */
    static class ChatMessageHolder{
        private VVChatMsg message;

        public ChatMessageHolder() {
        }

        public ChatMessageHolder(VVChatMsg message) {
            this.message = message;
        }

        public VVChatMsg getMessage() {
            return message;
        }

        public void setMessage(VVChatMsg message) {
            this.message = message;
        }
    }

    /**
     * fastjson derives the property names start_time and duration_on_server from these underscore
     * getters, so the Java names follow the JSON keys.
     */
    static class RoomTime{
        private long start_time;
        private long duration_on_server;

        public long getDuration_on_server() {
            return duration_on_server;
        }

        public void setDuration_on_server(long duration_on_server) {
            this.duration_on_server = duration_on_server;
        }

        public long getStart_time() {
            return start_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }
    }

    /**
     * Set only at the end of a constructor whose native initialization succeeded, and cleared by
     * dispose. getInstance returns null before that or after a failed initialization.
     */
    private static Bradanex instance;

    /**
     * Keyed by peer name, so each map holds at most one track per peer. remoteUsers only receives
     * peers whose camera track arrived (see onAddRemoteVideoTrack).
     */
    private Map<String, VideoTrack> remoteVideoTracks = new HashMap<>();
    private Map<String, VideoTrack> screenShareTracks = new HashMap<>();
    private Map<String, VVUser> remoteUsers = new HashMap<>();

    /**
     * While true, each getMine*Permission check returns true, whatever the class state or grant.
     * It starts true, so gating takes effect only after setForceAllPermissionGrant(false).
     */
    private boolean forceAllPermissions = true;
    private boolean controlContentRequested;
    private boolean controlContentGranted;
    private IVVListener.ConnectState connectState;
    private boolean classStarted = false;

    private VideoSource localVideoSource;
    private VideoTrack localVideoTrack;
    private VideoCapturer videoCapturer;

    private AudioSource localAudioSource;
    private AudioTrack localAudioTrack;
    private AudioEngine audioEngine;

    private String roomKey;
    private long serverPort;
    private String serverHost;
    private String peerName;
    private String displayName;
    private String role;
    private boolean audioProcessing;
    private boolean pingEnabled;

    /**
     * Defaults of 240 by 320 at 20 fps. They are used by each startCapture in resumeCapture and
     * can be replaced by setCaptureInfo or onChangeResolution.
     */
    private int captureWidth = 240;
    private int captureHeight = 320;
    private int captureFps = 20;
    private int extraRotation = 0;

    /**
     * -1 means no native object. joinRoom checks roomClientPtr against -1, and releaseResources
     * resets both track pointers to -1.
     */
    private long localVideoTrackPtr = -1;
    private long localAudioTrackPtr = -1;
    private long roomClientPtr = -1;
    private EglBase eglBase;
    private Context appContext;
    private SDKType sdkType = SDKType.DEFAULT;
    private String roomId;
    private boolean speakerEnabled;

    private boolean cameraOpened = false;
    private Timer pingTimer;
    // 1 while a ping is waiting for its pong
    private int pingFailures = 0;
    private String userToken;


    /**
     * Native setup happens here, but no connection is made; joinRoom must be called afterwards. If
     * initializeAndroidGlobals fails, the constructor returns early, leaving roomClientPtr at -1
     * and instance unset.
     */
    public Bradanex(Context context, String roomKey, String userToken, String peerName, String displayName,
                   String serverHost, long serverPort, String roomId, boolean audioProcessing, boolean pingEnabled) {

        appContext = context.getApplicationContext();

        eglBase = EglBase.create();
        audioEngine = new AudioEngine(context,this);

        this.roomKey = roomKey;
        this.userToken = userToken;
        this.peerName = peerName;
        this.displayName = displayName;
        this.role = "student";
        // Empty or null host, a port of 0, and an empty or null room id are replaced by defaults:
        // the built-in host, port 3443 and an empty string. The native client therefore never
        // receives null for these.
        this.serverHost = TextUtils.isEmpty(serverHost) ? "rooms.bradanex.cn" : serverHost ;
        this.serverPort = serverPort == 0 ? 3443 : serverPort;
        this.roomId = TextUtils.isEmpty(roomId) ? "":roomId ;
        this.audioProcessing = audioProcessing;
        this.pingEnabled = pingEnabled;

        // Passes true, true, false for supportVp9, creatVideoDecoder and creatVideoEncoder, in
        // that order, matching the native declaration.
        boolean success = initializeAndroidGlobals(appContext, eglBase.getEglBaseContext(), true, true, false);

        if (!success) {
            return;
        }

        VVDeviceInfo deviceInfo = new VVDeviceInfo();
        deviceInfo.setAppVersion(AppVersions.getAppVersion(appContext));

        // The last argument is this instance, registered as the native callback. The on* methods
        // below are reached through it.
        roomClientPtr = nativeCreateRoomClient(
               this.roomId ,
                this.roomKey,
                this.peerName,
                this.displayName,
                this.role,
                JSON.toJSONString(deviceInfo),
                this.userToken,
                this
        );


        // Registers the roles "visitor" and "admin" with the native client, in addition to the
        // default "student" role passed above.
        nativeAddRolesForAudioVideo(roomClientPtr, "visitor");
        nativeAddRolesForAudioVideo(roomClientPtr, "admin");

        instance = this;
    }

    /**
     * Called by the ping timer every 5 s. pingFailures acts as a one-bit outstanding flag that
     * onRecvPong clears. For example, a ping sent at 10 s with no pong by the 15 s tick finds the
     * flag still at 1. The code then stops the timer, marks the state Disconnected, releases media
     * and reports a connection failure.
     */
    public void sendPing() {
        // Pings only while connected or while a class is running; in any other state the tick does
        // nothing.
        if (connectState == IVVListener.ConnectState.Connected || isClassStarted()) {
            if (pingFailures == 0) {
                nativeSendPing(roomClientPtr);
                pingFailures = 1;
            } else {
                Log.e("BradanexImpl", "send ping : 失败");
                if (pingTimer != null) {
                    pingTimer.cancel();
                    pingTimer = null;
                }
                connectState = IVVListener.ConnectState.Disconnected;
                releaseResources();
                onWebSocketConnectFail();
            }
        }
    }

    @Override
    public void headsetState(String content, AudioEngine.HeadsetType msg) {
        super.onHeadsetState(content, msg);
    }

    public void reinitKuma() {
        nativeReKuma(roomClientPtr);
    }

    public void sendPong() {
        nativeSendPong(roomClientPtr);
    }

    public void studentSignIn() {
        nativeStudentSignIn(roomClientPtr);
    }

    /**
     * Serializes a VVVideo whose allVideoDisabled flag carries the room-wide setting, and sends it
     * through the native client. setRoomAudioMute below does the same with a VVAudio mute flag.
     */
    public void setRoomVideoDisable(boolean videoDisable){
        VVVideo vvVideo = new VVVideo();
        vvVideo.setAllVideoDisabled(videoDisable);
        nativeRoomVideoDisable(roomClientPtr,JSON.toJSONString(vvVideo));
    }

    public void setRoomAudioMute(boolean audioMute){
        VVAudio vvAudio = new VVAudio();
        vvAudio.setAllAudioMute(audioMute);
        nativeRoomAudioMute(roomClientPtr,JSON.toJSONString(vvAudio));
    }

    /**
     * value is the integer handed to nativeSetSDKType: DEFAULT is 0 and CLASS is 1.
     */
    public enum SDKType {
        DEFAULT(0), CLASS(1);
        int value;

        SDKType(int value) {
            this.value = value;
        }
    }

    public void setSDKType(SDKType type) {
        sdkType = type;
        nativeSetSDKType(roomClientPtr, sdkType.value);
    }

    /**
     * The change goes to the native client only when the new role differs from the current one.
     * The constructor sets role to "student", so the null check only matters if that ever changes.
     */
    public void setRole(@NonNull String role) {
        if (this.role != null && !this.role.equals(role)) {
            this.role = role;
            nativeSetPeerRole(roomClientPtr, role);
        }
    }

    /**
     * 设置本地采集分辨率和帧率
     */
    public void setCaptureInfo(int width, int height, int fps) {
        // The new values are only stored here. They apply at the next startCapture in
        // resumeCapture, not to a capture that is already running.
        this.captureWidth = width;
        this.captureHeight = height;
        this.captureFps = fps;
    }

    /**
     * 设置额外的旋转角度
     */
    public void setExtraCaptureRotation(int extraRotation) {
        // Applies at once if a capturer exists. resumeCapture also reapplies it before each start,
        // so a later capturer picks it up as well.
        this.extraRotation = extraRotation;
        if (videoCapturer != null) {
            videoCapturer.setExtraRotation(this.extraRotation);
        }
    }

    public void setWebRtcAEC(boolean aec) {
        // WebRtcAudioUtils holds this as a static, process-wide setting. onConnected turns it on
        // after each successful connection.
        WebRtcAudioUtils.setWebRtcBasedAcousticEchoCanceler(aec);
    }

    public static Bradanex getInstance() {
        return instance;
    }

    public EglBase.Context getEglBaseContext() {
        return eglBase.getEglBaseContext();
    }

    /**
     * Does nothing when native setup failed or a connection is already in progress or up. The
     * state becomes Connecting right after the request, and onConnected or onConnectFail later
     * moves it on.
     */
    public void joinRoom() {
        if (roomClientPtr == -1) {
            Log.e("BradanexImpl", "joinRoom: nativeRoomClient");
            return;
        }

        if (connectState == IVVListener.ConnectState.Connecting || connectState == IVVListener.ConnectState.Connected) {
            Log.e("BradanexImpl", "joinRoom: connect error");
            return;
        }

        nativeConnectionRoom(
                roomClientPtr,
                serverHost,
                serverPort,
                5000
        );

        this.connectState = IVVListener.ConnectState.Connecting;
    }

    /**
     * Order matters here. The ping timer is stopped first so that sendPing cannot fire against a
     * freed client. The camera is then paused, and the native client is freed and its pointer
     * reset to -1 before the media is released.
     */
    public void leaveRoom() {
        if (pingTimer != null) {
            pingTimer.cancel();
            pingTimer = null;
        }
        setCameraOpened(false);

        if (roomClientPtr != -1) {
            nativeFreeRoomClient(roomClientPtr);
            roomClientPtr = -1;
        }

        connectState = IVVListener.ConnectState.Disconnected;

        releaseResources();
    }

    /**
     * The message is stored through the dispatcher first, then sent wrapped in ChatMessageHolder.
     * Chat has no permission check.
     */
    public void sendChatMessage(VVChatMsg vvChatMsg) {
        super.saveChatMessage(vvChatMsg);
        nativeSendTextMessage(roomClientPtr, JSON.toJSONString(new ChatMessageHolder(vvChatMsg)));
    }

    /**
     * Route, video playback, track change and member messages below are sent only with the data
     * permission, and nothing is stored locally.
     */
    public void sendRouteMessage(VVRouteMsg routeMsg) {
        if (getMineSendRoomDataPermission()) {
            nativeSendRouteMessage(roomClientPtr, JSON.toJSONString(routeMsg));
        }
    }

    /**
     * The board pages are stored through the dispatcher before the permission check, so local
     * state is updated even when the message is not sent. The index, orientation, slide and path
     * senders below follow the same order.
     */
    public void sendDrawBoardPages(VVDrawBoardPages  boardPages) {
        super.saveDrawBoardPages(boardPages);
        if (getMineSendRoomDataPermission()) {
            nativeSendDrawBoardPages(roomClientPtr, JSON.toJSONString(boardPages));
        }
    }

    public void sendDrawBoardIndex(VVDrawBoardIndex boardIndex) {
        super.saveDrawBoardIndex(boardIndex);
        if (getMineSendRoomDataPermission()) {
            nativeSendDrawBoardIndex(roomClientPtr, JSON.toJSONString(boardIndex));
        }
    }

    public void sendDrawBoardOri(VVDrawBoardOri msg) {
        super.saveDrawBoardOri(msg);
        if (getMineSendRoomDataPermission()) {
            nativeSendDrawBoardOri(roomClientPtr, JSON.toJSONString(msg));
        }
    }

    public void sendPPTMessage(VVPageMsg msg) {
        super.savePPTMessage(msg);
        if (getMineSendRoomDataPermission()) {
            nativeSendPPTMessage(roomClientPtr, JSON.toJSONString(msg));
        }
    }

    public void sendVideoMessage(VVPlayMsg msg) {
        if (getMineSendRoomDataPermission()) {
            nativeSendVideoMessage(roomClientPtr, JSON.toJSONString(msg));
        }
    }

    public void sendModifyMemberTrack(String peerName, String trackKind, boolean paused) {
        if (getMineSendRoomDataPermission()) {
            nativeSendModifyMemberTrack(roomClientPtr, peerName, trackKind, paused);
        }
    }

    public void sendRemoveMemberMessage(Member msg) {
        if (getMineSendRoomDataPermission()) {
            nativeSendRemoveMemberMessage(roomClientPtr, JSON.toJSONString(msg));
        }
    }

    public void sendChangeMemberRoleMessage(Member msg) {
        if (getMineSendRoomDataPermission()) {
            nativeSendChangeMemberRoleMessage(roomClientPtr, JSON.toJSONString(msg));
        }
    }

    public void sendDrawBoardMessage(VVPathMsg msg) {
        super.saveDrawBoardMessage(msg);
        if (getMineSendRoomDataPermission()) {
            nativeSendPathMessage(roomClientPtr, JSON.toJSONString(new PathMessageHolder(msg)));
        }
    }

    /**
     * The file and class messages use the message permission, which, unlike the data permission,
     * does not require a started class. Each one goes through the generic nativeSendMessage with
     * its own request id string.
     */
    public void sendAddFileMessage(String msgJson) {
        if (getMineSendRoomMsgPermission()) {
            nativeSendMessage(roomClientPtr, msgJson, "send-broadcast-add-file-message");
        }
    }

    public void sendRemoveFileMessage(String msgJson) {
        if (getMineSendRoomMsgPermission()) {
            nativeSendMessage(roomClientPtr, msgJson, "send-broadcast-delete-file-message");
        }
    }

    /**
     * "start-room" and "leave-room" carry an empty payload; only the request id tells the server
     * what to do.
     */
    public void startClass() {
        if (getMineSendRoomMsgPermission()) {
            nativeSendMessage(roomClientPtr, "", "start-room");
        }
    }

    public void endClass() {
        if (getMineSendRoomMsgPermission()) {
            nativeSendMessage(roomClientPtr, "", "leave-room");
        }
    }

    /**
     * pauseCapture only stops the capturer when cameraOpened is already false. onResume's
     * resumeCapture only starts it when the flag is true.
     */
    public void onPause() {
        pauseCapture();
    }

    public void onResume() {
        resumeCapture();
    }

    /**
     * leaveRoom runs first so that tracks and the capturer are disposed before the EGL context
     * they were created with is released. After this call, getEglBaseContext must not be used.
     */
    public void dispose() {
        leaveRoom();
        instance = null;
        eglBase.release();
    }

    /**
     * Disposes remote screen-share and camera tracks and empties the three maps. It then disposes
     * the local video track, source and capturer, and the local audio track and source, and resets
     * both track pointers to -1. The AudioEngine is nulled last; setSpeakerEnable recreates it on
     * demand.
     */
    private void releaseResources(){
        for (VideoTrack videoTrack : remoteVideoTracks.values()) {
            videoTrack.dispose();
        }
        for (VideoTrack videoTrack : screenShareTracks.values()) {
            videoTrack.dispose();
        }

        remoteVideoTracks.clear();
        screenShareTracks.clear();
        remoteUsers.clear();

        if (localVideoTrack != null) {
            localVideoTrack.dispose();
            localVideoTrack = null;
        }

        if (localVideoSource != null) {
            localVideoSource.dispose();
            localVideoSource = null;
        }

        if (videoCapturer != null) {
            videoCapturer.dispose();
            videoCapturer = null;
            // The capturer is gone, so the flag is cleared too. Without this, the next openCamera
            // would return early without creating a new capturer.
            cameraOpened = false;
        }

        localAudioTrackPtr = -1;

        if (localAudioTrack != null) {
            localAudioTrack.dispose();
            localAudioTrack = null;
        }

        if (localAudioSource != null) {
            localAudioSource.dispose();
            localAudioSource = null;
        }

        localVideoTrackPtr = -1;


        if(audioEngine != null){
            audioEngine.dispose();
            audioEngine = null;
        }
    }

    /**
     * The flag is set before capture starts or stops because resumeCapture and pauseCapture both
     * check it. Passing false therefore really stops capture, and passing true starts it.
     */
    private void setCameraOpened(boolean opened) {
        cameraOpened = opened;

        if (cameraOpened) {
            resumeCapture();
        } else {
            pauseCapture();
        }
    }

    private void resumeCapture() {
        // Starts with the current rotation and capture size. Nothing happens without a capturer,
        // which only openCamera creates.
        if (videoCapturer != null && cameraOpened) {
            videoCapturer.setExtraRotation(extraRotation);
            videoCapturer.startCapture(captureWidth, captureHeight, captureFps);
        }
    }

    private void pauseCapture() {
        if (videoCapturer != null && !cameraOpened) {
            try {
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * These calls use the media type strings "mic", "webcam" and "screenshare" for the remote
     * peer's audio, camera video and screen share.
     */
    public void pauseRemotePeerAudio(String peerName, boolean pause) {
        nativeSetPeerPause(roomClientPtr, peerName, "mic", pause);
    }

    public void pauseRemotePeerVideo(String peerName, boolean pause) {
        nativeSetPeerPause(roomClientPtr, peerName, "webcam", pause);
    }

    public void pauseRemoteScreenShareVideo(String peerName, boolean pause) {
        nativeSetPeerPause(roomClientPtr, peerName, "screenshare", pause);
    }

    /**
     * Enables or disables local audio in the native client; modifyVideoStatus below does the same
     * for the camera.
     */
    public void modifyAudioStatus(boolean open) {
        if (open) {
            nativeEnableAudio(roomClientPtr);
        } else {
            nativeDisableAudio(roomClientPtr);
        }
    }

    /**
     * The choice is stored even when the AudioEngine was released, in which case a new engine is
     * created first. This keeps the speaker setting working after releaseResources.
     */
    public void setSpeakerEnable(boolean enable) {
        speakerEnabled = enable;
        if(audioEngine != null){
            audioEngine.setSpeakerRequested(enable);
        }else{
            audioEngine = new AudioEngine(appContext, this);
            audioEngine.setSpeakerRequested(enable);
        }
    }

    public boolean isSpeakerEnable(){
        return speakerEnabled;
    }

    public void modifyVideoStatus(boolean open) {
        if (open) {
            nativeEnableCamera(roomClientPtr);
        } else {
            nativeDisableCamera(roomClientPtr);
        }
    }

    /**
     * Only a CameraVideoCapturer can switch cameras. A null handler is passed, so no result
     * callback is received.
     */
    public void switchCamera() {
        if (videoCapturer != null && videoCapturer instanceof CameraVideoCapturer) {
            Logging.d("BradanexImpl", "Switch camera");
            CameraVideoCapturer cameraVideoCapturer = (CameraVideoCapturer) videoCapturer;
            cameraVideoCapturer.switchCamera(null);
        } else {
            Logging.d("BradanexImpl", "Will not switch camera, video caputurer is not a camera");
        }
    }

    public void setFlashMode(boolean open) {
        if (videoCapturer != null && videoCapturer instanceof CameraVideoCapturer) {
            Logging.d("BradanexImpl", "set flash mode");
            CameraVideoCapturer cameraVideoCapturer = (CameraVideoCapturer) videoCapturer;
        } else {
            Logging.d("BradanexImpl", "Will not set camera flash, video caputurer is not a camera");
        }
    }

    /**
     * Runs on the main thread and blocks the caller for up to 3 s. It returns true only when the
     * main-thread task finished in time. If the camera flag is already set, it returns true at
     * once without touching the thread.
     */
    public boolean openCamera() {
        Logging.d("BradanexImpl", "openCamera");
        if (cameraOpened) {
            return true;
        }

        final CountDownLatch openCameraCount = new CountDownLatch(1);

        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The capturer and its video source are created once and reused across close and
                // open cycles, until releaseResources disposes them.
                if (videoCapturer == null) {
                    videoCapturer = createCameraCapturer();
                    localVideoSource = createVideoSource(videoCapturer);
                }

                setCameraOpened(true);

                openCameraCount.countDown();
            }
        });

        try {
            return openCameraCount.await(3, TimeUnit.SECONDS);
        } catch (InterruptedException exception) {
            exception.printStackTrace();
        }
        return false;
    }

    /**
     * The caller blocks for up to 3 s while the main thread sets the flag to false, which stops
     * capture through pauseCapture. The wait result is not checked.
     */
    public void closeCamera() {
        Logging.d("BradanexImpl", "closeCamera");
        if (!cameraOpened) {
            return;
        }

        final CountDownLatch closeCameraCount = new CountDownLatch(1);

        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                setCameraOpened(false);

                closeCameraCount.countDown();
            }
        });


        try {
            closeCameraCount.await(3, TimeUnit.SECONDS);
        } catch (InterruptedException exception) {
            exception.printStackTrace();
        }
    }


    /**
     * Records the local request state and sends the local identity with the flag.
     * notifyContentControlRequest later reports the stored flag.
     */
    public void requestContentControlPermission(boolean request) {
        controlContentRequested = request;
        ContentControl contentControl = new ContentControl();
        contentControl.setPeerName(peerName);
        contentControl.setDisplayName(displayName);
        contentControl.setFlag(request);
        nativeSendReqContentControlMessage(roomClientPtr, JSON.toJSONString(contentControl));
    }

    /**
     * Answers another peer's content control request with the given flag; nothing local changes.
     */
    public void sendContentControlAuthMessage(String peerName, String displayName, boolean flag) {
        ContentControl contentControl = new ContentControl();
        contentControl.setPeerName(peerName);
        contentControl.setDisplayName(displayName);
        contentControl.setFlag(flag);
        nativeSendContentControlAuthMessage(roomClientPtr, JSON.toJSONString(contentControl));
    }

    /**
     * Sends a role change request with the local identity. It also overwrites
     * controlContentRequested with the same flag.
     */
    public void requestRoleChange(boolean flag) {
        controlContentRequested = flag;
        ContentControl contentControl = new ContentControl();
        contentControl.setPeerName(peerName);
        contentControl.setDisplayName(displayName);
        contentControl.setFlag(flag);
        nativeSendReqRoleChangeMessage(roomClientPtr, JSON.toJSONString(contentControl));
    }

    /**
     * Blocks for up to 10 s while the main thread creates the audio source and native track once.
     * The return value is the native track pointer, or -1 if creation did not finish in time or
     * the track was released.
     */
    public long createAndroidLocalAudioTrack(final String trackId) {
        final CountDownLatch count = new CountDownLatch(1);
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (localAudioSource == null) {
                    localAudioSource = createAudioSource(new MediaConstraints());
                    localAudioTrackPtr = nativeCreateAudioTrack(trackId, localAudioSource.nativeSource);
                    localAudioTrack = new AudioTrack(localAudioTrackPtr);
                }
                count.countDown();
            }
        });

        try {
            count.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException exception) {
            exception.printStackTrace();
        }

        return localAudioTrackPtr;
    }

    /**
     * Needs localVideoSource, so openCamera must have created the capturer and source first. Like
     * the audio version, it creates the track once and returns its pointer, or -1 if the wait ran
     * out.
     */
    public long createAndroidLocalVideoTrack(final String trackId) {
        final CountDownLatch count = new CountDownLatch(1);
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (localVideoTrack == null) {
                    localVideoTrackPtr = nativeCreateVideoTrack(trackId, localVideoSource.nativeSource);
                    localVideoTrack = new VideoTrack(localVideoTrackPtr);
                }
                count.countDown();
            }
        });

        try {
            count.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException exception) {
            exception.printStackTrace();
        }

        return localVideoTrackPtr;
    }

    /**
     * Clears the ping flag so the first tick sends a ping. The timer starts only if pinging is
     * enabled and no timer exists: first tick after 10 s, then every 5 s.
     */
    @Override
    public void onConnected() {
        connectState = IVVListener.ConnectState.Connected;
        pingFailures = 0;
        super.onConnected();
        setWebRtcAEC(true);
        if (pingTimer == null && pingEnabled) {
            pingTimer = new Timer();
            pingTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Log.e("BradanexImpl", "send ping : 发送");
                    sendPing();
                }
            }, 10000, 5000);
        }
    }

    /**
     * Unlike sendPing's failure path, this notifies the dispatcher before releasing media and only
     * then stops the ping timer.
     */
    @Override
    public void onConnectFail() {
        connectState = IVVListener.ConnectState.Disconnected;
        super.onConnectFail();
        releaseResources();

        if (pingTimer != null) {
            pingTimer.cancel();
            pingTimer = null;
        }
    }

    /**
     * The kick is reported only when the kicked member is this client; kicks of other peers are
     * ignored here.
     */
    public void onMemberKickedOff(String memberJson) {
        Logging.d("BradanexImpl", "onMemberKickedOff: ");
        Member member = parseObject(memberJson, Member.class);
        if (member == null) {
            return;
        }

        if (peerName != null && peerName.equals(member.getPeerName())) {
            super.notifyKickedOff();
        }
    }

    /**
     * Example: a peerList of [{...},{...}] is parsed as {members:[{...},{...}]}. If this client's
     * own entry has a different role, the role is updated and reported. The loop stops at the
     * first entry for this peer. The full list, including this client, is then reported as current
     * peers.
     */
    public void onProtooPeers(String peerList) {

        if (TextUtils.isEmpty(peerList)) {
            return;
        }
        MemberList memberList = parseObject(String.format("{members:%s}", peerList), MemberList.class);

        if (memberList == null) {
            return;
        }

        if (memberList.getMembers() != null) {
            for (Member member : memberList.getMembers()) {
                if (member.getPeerName() != null && member.getPeerName().equals(peerName)) {
                    if (member.getRole() != null && !member.getRole().equals(role)) {
                        setRole(member.getRole());
                        notifyRoleChanged(member.toVVUser());
                    }
                    break;
                }
            }
        }

        VVPeers  vvPeers = new VVPeers();
        vvPeers.setPeers(memberList.toVVUserList());
        notifyCurrentPeers(vvPeers);
    }

    /**
     * Applies the role locally only when the change concerns this client, but reports the change
     * for every member.
     */
    public void onMemberRoleChanged(String memberJson) {
        Logging.d("BradanexImpl", "onMemberRoleChanged: ");
        Member member = parseObject(memberJson, Member.class);
        if (member == null) {
            return;
        }
        if (member.getPeerName().equals(peerName)) {
            setRole(member.getRole());
        }
        notifyRoleChanged(member.toVVUser());
    }

    public boolean isClassStarted() {
        return classStarted;
    }

    /**
     * Keeps captureFps and takes width and height from the JSON. On the main thread it changes the
     * running capture format and then sets the camera flag, which starts capture, so the camera
     * ends up running even if it was closed. The caller waits up to 3 s.
     */
    public void onChangeResolution(String jsonString) {

        VVVideoSize videoSize = parseObject(jsonString,VVVideoSize.class);
        Log.e("BradanexImpl", "onChangeResolution: " + videoSize.toString());
        captureWidth = videoSize.getWidth();
        captureHeight = videoSize.getHeight();
        final CountDownLatch openCameraCount = new CountDownLatch(1);

        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (videoCapturer != null) {
                    videoCapturer.changeCaptureFormat(captureWidth, captureHeight, captureFps);
                }

                setCameraOpened(true);

                openCameraCount.countDown();
            }
        });

        try {
            openCameraCount.await(3, TimeUnit.SECONDS);
        } catch (InterruptedException exception) {
            exception.printStackTrace();
        }

    }

    /**
     * classStarted is set first so that the permission notification and later data sends already
     * see the class as running. Room data is then queried from the main thread.
     */
    @Override
    public void onClassStart(String roomId, String roomTitle) {
        classStarted = true;
        super.onClassStart(roomId, roomTitle);
        notifyContentControlPermission();
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                nativeQueryRoomData(roomClientPtr);
            }
        });
    }

    /**
     * Skipped once the native client has been freed.
     */
    public void queryRoomData() {
        if (roomClientPtr != -1) {
            nativeQueryRoomData(roomClientPtr);
        }
    }

    /**
     * Only peers with a received camera track, tracked in remoteUsers, can get a profile. Other
     * names are ignored silently.
     */
    public void setMemberProfile(String peerName, String profile) {
        if (!remoteUsers.containsKey(peerName)) {
            return;
        }

        nativeSetMemberProfile(roomClientPtr, peerName, profile);
    }

    public void setUsingCamera2(boolean open) {
        usingCamera2 = open;
    }

    public void setInputFormat(int width, int height, int frameRate) {
        nativeSetInputFormat(roomClientPtr, width, height, frameRate);
    }


    /**
     * Clears the class flag, notifies listeners and the recomputed permission, and releases all
     * media. The room connection itself stays open.
     */
    @Override
    public void onClassOver() {
        classStarted = false;
        super.onClassOver();
        notifyContentControlPermission();
        releaseResources();
    }

    /**
     * The native pointer argument is not used; listeners receive the Java track created in
     * createAndroidLocalVideoTrack.
     */
    public void onAddLocalVideoTrack(long trackPtr) {
        Logging.d("BradanexImpl", "onAddLocalVideoTrack");
        notifyLocalVideoTrack(localVideoTrack);
    }

    /**
     * Wraps the native pointer in a VideoTrack tagged with its source. Screen shares go only to
     * screenShareTracks. Camera tracks also register the sender in remoteUsers, which getVVUser
     * and setMemberProfile rely on.
     */
    public void onAddRemoteVideoTrack(long trackPtr, String peerName, String displayName, String role, String source) {
        Logging.d("BradanexImpl", "onAddRemoteVideoTrack, source: " + source);
        VideoTrack videoTrack = new VideoTrack(trackPtr);
        videoTrack.setSource(source);
        if (videoTrack.isScreenShare()) {
            screenShareTracks.put(peerName, videoTrack);
            notifyRemoteVideoTrack(videoTrack, new VVUser(displayName,peerName, role));
        } else {
            remoteVideoTracks.put(peerName, videoTrack);
            VVUser peer = new VVUser(displayName, peerName,role);
            remoteUsers.put(peerName,peer);
            notifyRemoteVideoTrack(videoTrack, peer);
        }
    }

    @Override
    public void onConsumerClosed(String peerName, String kind, String source) {
        Logging.d("BradanexImpl", "onConsumerClosed");
        super.onConsumerClosed(peerName, kind, source);
        if (VideoTrack.isScreenShare(source)) {
            if (TRACK_KINE_VIDEO.equals(kind)) {
                VideoTrack videoTrack = screenShareTracks.remove(peerName);
                if (videoTrack != null) {
                    videoTrack.dispose();
                }
            }
        } else {
            if (TRACK_KINE_VIDEO.equals(kind)) {
                VideoTrack videoTrack = remoteVideoTracks.remove(peerName);
                if (videoTrack != null) {
                    videoTrack.dispose();
                }
            }
            remoteUsers.remove(peerName);
        }

    }

    /**
     * Clears the outstanding-ping flag so the next timer tick sends a new ping instead of treating
     * the link as lost.
     */
    @Override
    public void onRecvPong() {
        super.onRecvPong();
        Log.e("BradanexImpl", "send ping : 接收");
        pingFailures = 0;
    }

    /**
     * Without forced permissions, control depends only on the last grant received for this client.
     */
    public boolean getMineControlContentPermission() {
        if (forceAllPermissions) {
            return true;
        }

        return controlContentGranted;
    }

    public void setForceAllPermissionGrant(boolean allow) {
        forceAllPermissions = allow;
    }


    /**
     * Without forced permissions, data needs both a started class and a grant. Message sends in
     * getMineSendRoomMsgPermission need only the grant.
     */
    public boolean getMineSendRoomDataPermission() {
        if (forceAllPermissions) {
            return true;
        }
        return classStarted && controlContentGranted;
    }

    public boolean getMineSendRoomMsgPermission() {
        if (forceAllPermissions) {
            return true;
        }
        return controlContentGranted;
    }

    /**
     * Reports this client's current request flag, built from the stored controlContentRequested.
     */
    private void notifyContentControlRequest() {
        ContentControl contentControl = new ContentControl();
        contentControl.setPeerName(peerName);
        contentControl.setDisplayName(displayName);
        contentControl.setFlag(controlContentRequested);
        super.notifyOnReqContentControl(contentControl);
    }

    /**
     * Reports the effective permission, so listeners see true whenever forceAllPermissions is set.
     */
    private void notifyContentControlPermission() {
        ContentControl contentControl = new ContentControl();
        contentControl.setPeerName(peerName);
        contentControl.setDisplayName(displayName);

        contentControl.setFlag(getMineControlContentPermission());
        super.notifyOnContentControlPermissionGrant(contentControl);
    }

    public void onReqContentControlPermission(String contentControlJson) {
        Logging.d("BradanexImpl", "onReqContentControlPermission: ");
        ContentControl contentControl = parseObject(contentControlJson, ContentControl.class);
        if (contentControl == null) {
            return;
        }

        notifyOnReqContentControl(contentControl);
    }

    /**
     * A grant for this client updates the stored flag and notifies listeners. On a positive grant,
     * the pending request is withdrawn on the server and reported as withdrawn. Grants for other
     * peers are forwarded as they are.
     */
    public void onContentControlPermissionGrant(String contentControlJson) {
        Logging.d("BradanexImpl", "onContentControlPermissionGrant: ");
        ContentControl contentControl = parseObject(contentControlJson, ContentControl.class);
        if (contentControl == null) {
            return;
        }

        if (peerName.equals(contentControl.getPeerName())) {
            controlContentGranted = contentControl.isFlag();
            notifyContentControlPermission();

            if (controlContentGranted) {
                requestContentControlPermission(false);
                notifyContentControlRequest();
            }
        } else {
            super.notifyOnContentControlPermissionGrant(contentControl);
        }
    }

    /**
     * Returns the local track when the name is this client's own, and otherwise the remote camera
     * track, or null if none.
     */
    public VideoTrack getVideoTrack(String peerName) {
        if (!TextUtils.isEmpty(peerName) && this.peerName.equals(peerName)) {
            return localVideoTrack;
        }

        return remoteVideoTracks.get(peerName);
    }

    /**
     * Returns the first key in the map's iteration order, or null when no screen share is active.
     * With several sharers, HashMap order decides which one is returned.
     */
    public String getScreenSharePeerId() {
        Set<String> sharers = screenShareTracks.keySet();
        for (String sharer : sharers) {

            return sharer;
        }

        return null;
    }

    public VideoTrack getScreenShareTrack(String peerName) {
        return screenShareTracks.get(peerName);
    }

    /**
     * Builds a new VVUser for this client on each call; remote users come from the map that camera
     * tracks fill.
     */
    public VVUser getVVUser(String peerName) {
        if (!TextUtils.isEmpty(peerName) && this.peerName.equals(peerName)) {
            return new VVUser(displayName, this.peerName,role);
        }

        return remoteUsers.get(peerName);
    }

    /**
     * Creates a native track source bound to the EGL context, then connects the capturer to it.
     * The observer passes captured frames into that native source. The Java VideoSource wraps the
     * same pointer.
     */
    private VideoSource createVideoSource(VideoCapturer capturer) {
        final long nativeAndroidVideoTrackSource = nativeCreateVideoSource(getEglBaseContext(), capturer.isScreencast());

        nativeInitializeVideoCapturer(capturer,
                nativeAndroidVideoTrackSource,
                new VideoCapturer.AndroidVideoTrackSourceObserver(nativeAndroidVideoTrackSource));


        return new VideoSource(nativeAndroidVideoTrackSource);
    }


    private VideoCapturer createCameraCapturer() {
        // Uses the Camera1 API with captureToTexture set to false; the factory picks the device.
        return CameraCapturerFactory.createCameraCapturer(new Camera1Enumerator(false));
    }

    /**
     * The audioProcessing flag from the constructor decides whether the native audio source is
     * built with processing.
     */
    private AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource(nativeCreateAudioSource(constraints, audioProcessing));
    }



    /**
     * Must succeed before a room client is created, which the constructor checks.
     */
    public static native boolean initializeAndroidGlobals(Object applicationContext, EglBase.Context eglBaseContext, boolean supportVp9, boolean creatVideoDecoder, boolean creatVideoEncoder);

    private static native long nativeCreateRoomClient(String roomId, String roomKey, String peerName, String displayName, String role, String deviceInfo, String userToken, BradanexNativeCallBack callBack);

    /**
     * The last argument is passed as 5000 by joinRoom.
     */
    private static native void nativeConnectionRoom(long roomClient, String host, long port, int roomType);

    private static native void nativeStudentSignIn(long roomClient);

    private static native void nativeSendTextMessage(long roomClient, String textMessage);

    private static native void nativeSendPong(long roomClient);

    private static native void nativeSetInputFormat(long roomClient, int width, int height, int frameRate);

    private static native void nativeSendRouteMessage(long roomClient, String drawRoute);

    private static native void nativeSetSDKType(long roomClient, int sdkType);

    /**
     * requestId is the command name, such as "start-room", and message is its JSON payload, which
     * may be empty.
     */
    private static native void nativeSendMessage(long roomClient, String message, String requestId);

    private static native void nativeSetMemberProfile(long roomClient, String peerName, String profile);

    private static native void nativeQueryRoomData(long roomClient);

    private static native void nativeSendReqContentControlMessage(long roomClient, String contentControl);

    private static native void nativeSendDrawBoardPages(long roomClient, String pages);

    private static native void nativeSendDrawBoardIndex(long roomClient, String pages);

    private static native void nativeSendDrawBoardOri(long roomClient, String msg);

    private static native void nativeSendPPTMessage(long roomClient, String pptMessage);

    private static native void nativeSendVideoMessage(long roomClient, String playMessage);

    /**
     * mediaType is one of "mic", "webcam" or "screenshare", as used by the pauseRemote* methods.
     */
    private static native void nativeSetPeerPause(long roomClient, String peerName, String mediaType, boolean paused);

    private static native void nativeAddRolesForAudioVideo(long roomClient, String role);

    private static native void nativeEnableCamera(long roomClient);

    private static native void nativeEnableAudio(long roomClient);

    private static native void nativeSendReqRoleChangeMessage(long roomClient, String roleChangeRequest);

    private static native void nativeSendChangeMemberRoleMessage(long roomClient, String memberMessage);

    private static native void nativeSendModifyMemberTrack(long roomClient, String peerName, String mediaType, boolean pause);

    private static native void nativeSendRemoveMemberMessage(long roomClient, String memberMessage);

    /**
     * Afterwards the pointer must not be reused; leaveRoom resets it to -1 right after.
     */
    private static native void nativeFreeRoomClient(long roomClient);

    private static native void nativeSendContentControlAuthMessage(long roomClient, String contentControlResponse);

    private static native void nativeSetPeerRole(long roomClient, String role);

    private static native void nativeSendPathMessage(long roomClient, String pathMessageHolder);

    private static native long nativeCreateAudioSource(MediaConstraints mediaConstraints, boolean audioProcessing);

    private static native long nativeCreateVideoSource(EglBase.Context eglContext, boolean isScreencast);

    private static native void nativeInitializeVideoCapturer(VideoCapturer videoCapturer, long nativeSource, VideoCapturer.CapturerObserver capturerObserver);

    private static native long nativeCreateAudioTrack(String id, long nativeSource);

    private static native long nativeCreateVideoTrack(String id, long nativeSource);

    private static native void nativeDisableAudio(long roomClient);

    private static native void nativeDisableCamera(long roomClient);

    private static native void  nativeReKuma(long roomClient);

    private static native void  nativeSendPing(long roomClient);

    private static native void nativeRoomVideoDisable(long roomClient,String videoSetting);

    private static native void nativeRoomAudioMute(long roomClient,String audioSetting);
}

/*
 * Adapter that lays out the video tiles of a class room in a RecyclerView, two per row width, and
 * keeps them in step with media, class and member events from Bradanex. Tiles come from
 * slideVideoRenderPeers: onClassStart builds it with the current user first;
 * onAddRemoteVideoTrack, onRemoteVideoClose and onMediaPeerClose then add, update or remove
 * entries. Each ViewRenderHolder registers as a stats listener while attached and wires the mute
 * and camera toggles. When a tile toggle changes a peer's audio or video flag, the matching entry
 * in MemberAdapter's full list is updated and that adapter refreshed. The adapter itself is a
 * Bradanex listener from construction until dispose().
 */
package com.bradanex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.ksyun.player.now.model.VVAuthResponse;
import com.ksyun.player.now.view.AccountManager;
import com.ksyun.player.now.view.VVRoomApplication;
import com.bradanex.modles.TeacherMemberBean;
import com.bradanex.vvroom.utils.HashHelper;
import com.bradanex.view.PeerView;
import com.bradanex.vvroom.IVVListener;
import com.bradanex.vvroom.MainActivity;
import com.bradanex.vvroom.R;
import com.bradanex.vvroom.Bradanex;
import com.bradanex.vvroom.modles.VVPeers;
import com.bradanex.vvroom.modles.VVTransportInfo;
import com.bradanex.vvroom.modles.VVUser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.webrtc.VideoTrack;

public class VideoRenderAdapter extends RecyclerView.Adapter implements IVVListener.IVVMediaListener, IVVListener.IVVClassListener, IVVListener.IVVMembersListener {
    /**
     * Ordered tile data. After onClassStart index 0 holds the current user, and the setLocal*
     * methods write to index 0 on that basis.
     */
    public List<VVUserWithTrack> slideVideoRenderPeers;
    private final String TAG = VideoRenderAdapter.class.getSimpleName();


    /**
     * Full width of the parent; while it is 0 getItemCount returns 0, so nothing is laid out until
     * setParentWidth supplies a size.
     */
    private int parentWidth;
    private Context context;
    private Bradanex bradanex;
    private MainActivity mainActivity;
    private MemberAdapter memberAdapter;
    /**
     * Drives mirroring of the local tile: it is mirrored when this is false.
     */
    private boolean frontCamera;
    /**
     * Whether the current user's own tile attaches its video track; the holder closes the local
     * video when this is false even if a track exists.
     */
    private Boolean localVideoEnable=false;
    /**
     * Set by onRoleChanged and cleared by the next onAddRemoteVideoTrack or onRemoteVideoClose; it
     * decides whether a closed remote video removes the tile.
     */
    private boolean isChangeRole=false;



    /**
     * Room roster kept from member events, duplicate-free by equals; read only to fill missing
     * display names in onAddRemoteVideoTrack.
     */
    private List<VVUser> videoRenderPeerList = new ArrayList<>();
    private locationVideoClick locationVideoClick;

    /**
     * Rebinding every tile lets the local tile pick up the new mirror setting.
     */
    public void setFrontCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
        notifyDataSetChanged();
    }

    /**
     * The adapter registers itself as a Bradanex listener here; dispose() undoes that.
     * setHasStableIds must run before the adapter is attached, since RecyclerView rejects the
     * change once observers exist.
     */
    public VideoRenderAdapter(Bradanex mBradanex, Context context, MemberAdapter memberAdapter, MainActivity mainActivity, locationVideoClick clickVideoStatus) {
        this.locationVideoClick = clickVideoStatus;
        this.context = context;
        this.mainActivity = mainActivity;
        slideVideoRenderPeers = new ArrayList<>();
        this.memberAdapter = memberAdapter;
        this.bradanex=mBradanex;
        bradanex.addBradanexListener(this);
        // Width stays 0 until setParentWidth is called, so the list starts empty.
        this.parentWidth = 0;
        setHasStableIds(true);
    }

    /**
     * Callback fired when the current user turns off their own video from the tile toggle, with
     * that user's peer id.
     */
    public interface locationVideoClick {
        void locationVideoStatus(String peerID);
    }

    public void setParentWidth(int width) {
        parentWidth = width;
        notifyDataSetChanged();
    }

    /**
     * Builds a fresh entry for the current user with the given flags, which replaces index 0 only
     * when the list already contains that user. The new entry has no video track, and its
     * localVideoEnable is set, so hashCodeWithTrack and the stable id of index 0 change.
     */
    public void setLocalVideoEnable(boolean pauseVideo, boolean pauseAudio) {
        localVideoEnable=pauseVideo;
        VVAuthResponse vvAuthResponse = AccountManager.getInstance().getCurrentUser();
        VVUserWithTrack vvUser = new VVUserWithTrack(vvAuthResponse);
        vvUser.setProhibitVideo(pauseVideo);
        vvUser.setProhibitAudio(pauseAudio);
        vvUser.localVideoEnable=pauseVideo;
        if (slideVideoRenderPeers.contains(vvAuthResponse)) {
            slideVideoRenderPeers.set(0, vvUser);
        }
        notifyDataSetChanged();
    }

    /**
     * Same as the video variant but leaves the entry's localVideoEnable null, so it adds nothing
     * to hashCodeWithTrack.
     */
    public void setLocalAudioEnable(boolean pauseAudio, boolean pauseVideo) {
        VVAuthResponse vvAuthResponse = AccountManager.getInstance().getCurrentUser();
        VVUserWithTrack peer = new VVUserWithTrack(vvAuthResponse);
        peer.setProhibitAudio(pauseAudio);
        peer.setProhibitVideo(pauseVideo);
        if (slideVideoRenderPeers.contains(vvAuthResponse)) {
            slideVideoRenderPeers.set(0, peer);
        }
        notifyDataSetChanged();
    }

    /**
     * Expects at least one entry, since the audio flag is copied from index 0 and get(0) throws on
     * an empty list. The entry then replaces index 0, or is inserted at the front when the user is
     * not yet in the list.
     */
    public void setLocalVideoEnable(VideoTrack videoTrack) {
        VVAuthResponse vvAuthResponse = AccountManager.getInstance().getCurrentUser();
        VVUserWithTrack vvUser = new VVUserWithTrack(vvAuthResponse);
        vvUser.setProhibitAudio(slideVideoRenderPeers.get(0).isProhibitAudio());
        vvUser.setVideoTrack(videoTrack);
        localVideoEnable=true;
        if (slideVideoRenderPeers.contains(vvAuthResponse)) {
            slideVideoRenderPeers.set(0, vvUser);
        } else {
            slideVideoRenderPeers.add(0, vvUser);
        }
        notifyDataSetChanged();
    }

    /**
     * Stable ids come from hashCodeWithTrack, so an entry whose track or localVideoEnable changes
     * gets a new id and is rebound as a new item. Padding slots beyond the list fall back to the
     * position.
     */
    @Override
    public long getItemId(int position) {
        VVUserWithTrack user = null;
        if (position < slideVideoRenderPeers.size()) {
            user = slideVideoRenderPeers.get(position);
        }
        return user == null ? position : user.hashCodeWithTrack();
    }

    /**
     * Returning the position gives every slot its own view type, so a holder is only ever reused
     * at the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Holder for one tile. It keeps the bound user and position, shows or hides the toggles by
     * role, attaches the video track and receives transport stats for its user.
     */
    private class ViewRenderHolder extends RecyclerView.ViewHolder implements IVVListener.IVVStatsListener {
        private final boolean IS_DEBUG = false;
        private PeerView peerView;
        private TeacherMemberBean vvUser;
        private ImageView vTogRemoteAudio, vTogRemoteVideo, ivSwitch;
        boolean isTeacher, isTutor;
        private int position;
        /**
         * True while a remote peer's video has been resumed by this holder; detaching pauses it
         * again and clears the flag.
         */
        private boolean manualResumeVideo = true;
        /**
         * Whether the bound user is the current user, found by peer id on each attach.
         */
        private boolean isMe = false;

        /**
         * Role flags are read once at creation; a later role change of the current user is not
         * seen by existing holders.
         */
        public ViewRenderHolder(View itemView) {
            super(itemView);
            isTeacher = AccountManager.getInstance().getCurrentUser().isTeacher();
            isTutor = AccountManager.getInstance().getCurrentUser().isTutor();
            peerView = (PeerView) itemView.findViewById(R.id.peer_view_student);
            peerView.init(bradanex.getEglBaseContext());
            vTogRemoteAudio = (ImageView) peerView.findViewById(R.id.peer_toggle_audio);
            vTogRemoteVideo = (ImageView) peerView.findViewById(R.id.peer_toggle_video);
            ivSwitch = (ImageView) peerView.findViewById(R.id.peer_camera_switch);
        }


        /**
         * Positions past the list end (padding slots from getItemCount) bind a null user and
         * render as an empty tile.
         */
        public void bindView(int i) {
            this.position = i;
            vvUser = i < slideVideoRenderPeers.size() ? slideVideoRenderPeers.get(i) : null;
            peerView.setPeerInfo(vvUser);
            // Binding runs the attach logic directly so a rebind of an already attached view
            // refreshes it too.
            onViewAttachedToWindow();
        }

        public void onViewAttachedToWindow() {
            bradanex.addBradanexListener(ViewRenderHolder.this);
            // Empty slot: hide every control, close video and clear the name.
            if (vvUser == null) {
                vTogRemoteAudio.setVisibility(View.GONE);
                vTogRemoteVideo.setVisibility(View.GONE);
                ivSwitch.setVisibility(View.GONE);
                peerView.onVideoClose();
                peerView.tvName.setText("");
                return;
            }
            // Teachers and tutors get both toggles on every tile; the camera switch is offered
            // only on the first tile.
            if (isTeacher || isTutor) {
                if (position == 0) {
                    vTogRemoteAudio.setVisibility(View.VISIBLE);
                    vTogRemoteVideo.setVisibility(View.VISIBLE);
                    ivSwitch.setVisibility(View.VISIBLE);
                } else {
                    //视频和音频都有控制权，要显示）
                    vTogRemoteAudio.setVisibility(View.VISIBLE);
                    vTogRemoteVideo.setVisibility(View.VISIBLE);
                    ivSwitch.setVisibility(View.GONE);
                }
            } else {
                //视频和音频都没有控制权，都隐藏
                vTogRemoteAudio.setVisibility(View.GONE);
                vTogRemoteVideo.setVisibility(View.GONE);
                ivSwitch.setVisibility(View.GONE);
            }
            // In this code a true isProhibitVideo marks a peer whose video is shown: remote tracks
            // are attached only then and onAddRemoteVideoTrack sets it true. The icons follow the
            // same reading.
            if (vvUser != null) {
                if (vvUser.isProhibitVideo()) {
                    vTogRemoteVideo.setImageResource(R.mipmap.ic_camera_captuering);
                } else {
                    vTogRemoteVideo.setImageResource(R.mipmap.ic_camera_enable);
                }
                if (vvUser.isProhibitAudio()) {
                    vTogRemoteAudio.setImageResource(R.mipmap.ic_phone_recording);
                } else {
                    vTogRemoteAudio.setImageResource(R.mipmap.ic_phone_enable);
                }

                isMe = vvUser.getPeerId().equals(AccountManager.getInstance().getPeerId());
                // The camera switch and mirroring apply only when the first tile is the current
                // user; any other tile is never mirrored and its remote video is resumed here,
                // with manualResumeVideo set so detaching pauses it again.
                if (position == 0 && isMe) {
                    peerView.setMirror(!frontCamera);
                    ivSwitch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Capture rotation is reset before switching so the new camera starts
                            // unrotated; MainActivity's copy of the camera side is flipped to
                            // match.
                            bradanex.setExtraCaptureRotation(0);
                            bradanex.switchCamera();
                            setFrontCamera(frontCamera);
                            mainActivity.frontCamera = !mainActivity.frontCamera;
                        }
                    });
                } else {
                    ivSwitch.setVisibility(View.GONE);
                    peerView.setMirror(false);
                    bradanex.pauseRemotePeerVideo(vvUser.getPeerId(), false);
                    manualResumeVideo = true;
                }


                // A track is attached only when the view has none yet, so rebinding the same tile
                // does not attach it twice. The local tile also needs localVideoEnable, a remote
                // tile needs its video flag true; otherwise the video is closed.
                VideoTrack videoTrack = bradanex.getVideoTrack(vvUser.getPeerId());
                Log.e(TAG, "onViewAttachedToWindow: "+localVideoEnable+"-----"+isMe);
                if (videoTrack != null) {
                    if (isMe) {
                        if (localVideoEnable) {
                            if (peerView.getVideoTrack() == null) {
                                peerView.setMediaTrackInfo(videoTrack);
                            }
                        } else {
                            peerView.onVideoClose();
                        }
                    } else {
                        if (vvUser.isProhibitVideo()) {
                            if (peerView.getVideoTrack() == null) {
                                peerView.setMediaTrackInfo(videoTrack);
                            }
                        } else {
                            peerView.onVideoClose();
                        }


                    }
                } else {
                    peerView.onVideoClose();
                }
            }

            // Toggle handlers are installed for teachers, tutors and the user's own tile. Each
            // click flips the flag on the bound entry, applies it locally for the current user or
            // sends it to the peer otherwise, updates the icon and shows a toast.
            if (isTeacher || isMe || isTutor) {
                vTogRemoteAudio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (vvUser.isProhibitAudio()) {
                            vvUser.setProhibitAudio(false);
                            if (isMe) {
                                bradanex.modifyAudioStatus(false);
                            } else {
                                bradanex.sendModifyMemberTrack(vvUser.getPeerId(), "audio", false);
                            }
                            vTogRemoteAudio.setImageResource(R.mipmap.ic_phone_enable);
                            showInfo(context.getString(R.string.member_student_off_audio));
                        } else {
                            vvUser.setProhibitAudio(true);
                            if (isMe) {
                                bradanex.modifyAudioStatus(true);
                            } else {
                                bradanex.sendModifyMemberTrack(vvUser.getPeerId(), "audio", true);
                            }
                            vTogRemoteAudio.setImageResource(R.mipmap.ic_phone_recording);
                            showInfo(context.getString(R.string.member_student_no_audio));
                        }
                        //本地同步
                        List<TeacherMemberBean> stringList = memberAdapter.getALLList();
                        for (int i = 0; i < stringList.size(); i++) {
                            if (stringList.get(i).getPeerId().equals(vvUser.getPeerId())) {
                               memberAdapter.getALLList().get(i).setProhibitAudio(vvUser.isProhibitAudio());
                                memberAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });

                vTogRemoteVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Visitors cannot toggle video; the click is ignored.
                        if (AccountManager.getInstance().getCurrentUser() != null && AccountManager.getInstance().getCurrentUser().isVisitor()) {
                            //游客模式不让操作
                            return;
                        }
                        if (vvUser.isProhibitVideo()) {
                            vvUser.setProhibitVideo(false);
                            // Turning off one's own video also closes the local render at once and
                            // reports the peer id through locationVideoClick.
                            if (isMe) {
                                bradanex.modifyVideoStatus(false);
                                peerView.onVideoClose();
                                locationVideoClick.locationVideoStatus(vvUser.getPeerId());
                            } else {
                                bradanex.sendModifyMemberTrack(vvUser.getPeerId(), "video", false);
                            }
                            vTogRemoteVideo.setImageResource(R.mipmap.ic_camera_enable);
                            showInfo(context.getString(R.string.member_student_off_video));
                            // When the toggled entry is a teacher, local rendering is switched off
                            // for later binds as well.
                            if (vvUser.isTeacher()) {
                                localVideoEnable=false;
                            }
                        } else {
                            vvUser.setProhibitVideo(true);
                            if (isMe) {
                                bradanex.modifyVideoStatus(true);
                            } else {
                                bradanex.sendModifyMemberTrack(vvUser.getPeerId(), "video", true);
                            }
                            vTogRemoteVideo.setImageResource(R.mipmap.ic_camera_captuering);
                            showInfo(context.getString(R.string.member_student_no_video));
                        }
                        //本地同步
                        List<TeacherMemberBean> stringList = memberAdapter.getALLList();
                        for (int i = 0; i < stringList.size(); i++) {
                            if (stringList.get(i).getPeerId().equals(vvUser.getPeerId())) {
                                memberAdapter.getALLList().get(i).setProhibitVideo(vvUser.isProhibitVideo());
                                memberAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
            }

        }

        /**
         * Undoes the attach: drops the stats listener, pauses a remote video this holder resumed
         * unless it is the current user or the peer shown in the content view, and disposes the
         * renderer.
         */
        public void onViewDetachedFromWindow() {
            if (bradanex != null) {
                bradanex.removeBradanexListener(ViewRenderHolder.this);
            }

            if (vvUser != null && manualResumeVideo) {
                if (!isMe && bradanex != null && !vvUser.getPeerId().equals(VVRoomApplication.getPeerIdInContentView())) {
                    bradanex.pauseRemotePeerVideo(vvUser.getPeerId(), true);
                }
                manualResumeVideo = false;
            }
            peerView.dispose();
        }

        @Override
        public void onRecTransportStats(ArrayList<VVTransportInfo> transportInfos) {
            for (VVTransportInfo info : transportInfos) {
                String peerId = info.getPeerId();
                if (!TextUtils.isEmpty(peerId) && vvUser != null && vvUser.getPeerId().equals(peerId)) {
                    peerView.onRecTransportStats(info);
                }
            }
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_other_video, parent, false);
        // Each tile takes half the parent width, e.g. 1080 px gives 540 px tiles, two side by
        // side.
        int width = parentWidth / 2;
        itemView.getLayoutParams().width = width;
        return new ViewRenderHolder(itemView);
    }


    /**
     * After this bradanex is null, so holder detach relies on its null check to skip listener
     * removal.
     */
    public void dispose() {
        bradanex.removeBradanexListener(this);
        bradanex = null;
    }


    @Override
    public void onClassStart(VVPeers vvPeers, long totalTime) {
        slideVideoRenderPeers.clear();
        VVAuthResponse currentUser = AccountManager.getInstance().getCurrentUser();
        if (!slideVideoRenderPeers.contains(currentUser)) {
            VVUserWithTrack mPeer = new VVUserWithTrack(currentUser);
            mPeer.localVideoEnable=localVideoEnable;
            slideVideoRenderPeers.add(0, mPeer);
        }
        for (VVUser vvUser : vvPeers.getPeers()) {
            if (vvUser.isTeacher() || vvUser.isStudent() || vvUser.isTutor()) {
                if (vvUser.getPeerId().equals(currentUser.getPeerId())) {
                    continue;
                }
                // Drops an equal entry already present so a peer appears only once.
                if (slideVideoRenderPeers.contains(vvUser)) {
                    slideVideoRenderPeers.remove(vvUser);
                }
                VVUserWithTrack user = new VVUserWithTrack(vvUser);
                bradanex.getVideoTrack(vvUser.getPeerId());
                user.setVideoTrack(bradanex.getVideoTrack(vvUser.getPeerId()));
                slideVideoRenderPeers.add(user);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onClassOver() {
        if (!slideVideoRenderPeers.isEmpty()) {
            slideVideoRenderPeers.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onNewMediaPeer(VVUser user) {
        //不处理这个逻辑，逻辑在onAddRemoteVideoTrack方法中
    }

    /**
     * Removes the first entry with the given peer id. The loop must stop right after the removal,
     * as continuing a for-each over a list just modified throws ConcurrentModificationException.
     */
    @Override
    public void onMediaPeerClose(String peerId) {
        Log.e(TAG, "onMediaPeerClose: "+peerId );
        boolean isRe=false;
        for (VVUser vvUser:slideVideoRenderPeers){
            if(peerId.equals(vvUser.getPeerId())){
                isRe=true;
                slideVideoRenderPeers.remove(vvUser);
                break;
            }
        }
        if (isRe)notifyDataSetChanged();
    }


    /**
     * At least two slots are shown once the width is known: with one entry the count is 2 and slot
     * 1 binds a null user as an empty tile.
     */
    @Override
    public int getItemCount() {
        if (parentWidth == 0) {
            return 0;
        }
        int size = slideVideoRenderPeers.size();
        return size < 2 ? 2 : size;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewRenderHolder) holder).bindView(position);
    }

    /**
     * The holder's attach logic runs after the base class has handled the attach.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ((ViewRenderHolder) holder).onViewAttachedToWindow();
    }

    /**
     * The holder cleans up before the base class finishes the detach.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        ((ViewRenderHolder) holder).onViewDetachedFromWindow();
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Linear search by user.equals against each entry; returns -1 when none match.
     */
    public int getUserIndex(VVUser user) {
        for (int i = 0; i < slideVideoRenderPeers.size(); i++) {
            if (user.equals(slideVideoRenderPeers.get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onAddRemoteVideoTrack(VideoTrack videoTrack, VVUser vvUser) {
        isChangeRole = false;
        boolean videoStatus = true;
        for (int i = 0; i < slideVideoRenderPeers.size(); i++) {
            VVUserWithTrack vvUserWithTrack = slideVideoRenderPeers.get(i);
            if (vvUserWithTrack.getPeerId().equals(vvUser.getPeerId())) {
                videoStatus = vvUserWithTrack.isProhibitAudio();
                slideVideoRenderPeers.remove(vvUser);
            }
        }

        //兼容没有displayName字段，导致视频区域出现的用户没有名称
        if (TextUtils.isEmpty(vvUser.getDisplayName())) {
            for (VVUser user : videoRenderPeerList) {
                if (vvUser.getPeerId().equals(user.getPeerId())) {
                    vvUser.setDisplayName(user.getDisplayName());
                    break;
                }
            }
        }

        List<TeacherMemberBean> data = memberAdapter.getALLList();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getPeerId().equals(vvUser.getPeerId())) {
              memberAdapter.getALLList().get(i).setProhibitVideo(true);
                memberAdapter.notifyDataSetChanged();
            }
        }
        VVUserWithTrack user = new VVUserWithTrack(vvUser);
        user.setVideoTrack(videoTrack);
        user.setProhibitAudio(videoStatus);
        slideVideoRenderPeers.add(user);
        notifyDataSetChanged();
    }

    /**
     * Long toast in the adapter's context.
     */
    private void showInfo(String content) {
        Toast toast = Toast.makeText(context, content, Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public void onAddLocalVideoTrack(VideoTrack videoTrack) {

    }

    @Override
    public void onAddRemoteScreenShareTrack(VideoTrack videoTrack, VVUser vvUser) {

    }

    @Override
    public void onRemoteScreenShareClose(String peerId) {

    }

    @Override
    public void onReceiveVideoSilent(boolean silent) {
        Log.e(TAG, "onReceiveVideoSilent: " + silent);
    }

    @Override
    public void onReceiveAudioSilent(boolean silent) {

    }

    @Override
    public void onRemoteVideoClose(String peerId) {
        Log.e(TAG, "onRemoteVideoClose: " + peerId);
        boolean isRe = false;
        for (int i = 0; i < slideVideoRenderPeers.size(); i++) {
            VVUserWithTrack vvUser = slideVideoRenderPeers.get(i);
            if (peerId.equals(vvUser.getPeerId())) {
                isRe = true;
                vvUser.setProhibitVideo(false);
                if (isChangeRole) {
                    slideVideoRenderPeers.remove(vvUser);
                } else {
                    List<TeacherMemberBean> data = memberAdapter.getALLList();
                    for (int j = 0; j < data.size(); j++) {
                        if (data.get(j).getPeerId().equals(peerId)) {
                          memberAdapter.getALLList().get(j).setProhibitVideo(false);
                            memberAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            }

        }
        // The role change flag is consumed by this event whether or not the peer was found.
        isChangeRole = false;

        if (isRe) notifyDataSetChanged();

    }

    @Override
    public void onRemoteAudioPaused(String peerId) {

    }

    @Override
    public void onRemoteAudioResume(String peerId) {

    }

    @Override
    public void onCreateSessionFail(String reason) {

    }

    @Override
    public void onRoomAudioMute(boolean muteAll) {

    }

    @Override
    public void onRoomVideoDisable(boolean disableAll) {
        if(disableAll)return;
        if (!AccountManager.getInstance().getCurrentUser().isTeacher()) {
            localVideoEnable=false;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onSLDLVideoModel(String model) {

    }

    @Override
    public void onVideoSplit(String split) {

    }

    @Override
    public void onDoubleScreen(boolean start) {

    }

    @Override
    public void onCurrentPeers(VVPeers peers) {
        for (VVUser user : peers.getPeers()) {
            if (!videoRenderPeerList.contains(user)) {
                videoRenderPeerList.add(user);
            }
        }
    }

    @Override
    public void onNewPeer(VVUser peer) {
        if (!videoRenderPeerList.contains(peer)) {
            videoRenderPeerList.add(peer);
        }
    }

    @Override
    public void onRemovePeer(VVUser peer) {
        if (videoRenderPeerList.contains(peer)) {
            videoRenderPeerList.remove(peer);
        }
    }

    @Override
    public void onRoleChanged(VVUser peer) {
        Log.e(TAG, "onRoleChanged: " +peer.getPeerId());
        isChangeRole = true;
        if (mainActivity.currentUser.isTeacher()) {
            if (memberAdapter != null) {
                List<TeacherMemberBean> data = memberAdapter.getStudioList();
                for (TeacherMemberBean mPeer : data) {
                    Log.e(TAG, "onRoleChanged: "+mainActivity.isAllVideoDisable );
                    if (mPeer.getPeerId().equals(peer.getPeerId())) {
                        mPeer.setProhibitAudio(mainActivity.isAllAudioMute);
                        mPeer.setProhibitVideo(mainActivity.isAllVideoDisable);
                    }
                }
                memberAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns the live list, not a copy; changes through it bypass notifyDataSetChanged.
     */
    public List<VVUserWithTrack> getVideolist() {
        return slideVideoRenderPeers;
    }

    /**
     * Marks every entry with this peer id to show an empty placeholder and refreshes only those
     * positions.
     */
    public void notifyItemUi(String peerId) {
        for (int i = 0; i < slideVideoRenderPeers.size(); i++) {
            VVUserWithTrack vvUserWithTrack = slideVideoRenderPeers.get(i);
            String peerId1 = vvUserWithTrack.getPeerId();
            if (peerId1.equals(peerId)) {
                vvUserWithTrack.setShowEmpty(true);
                Log.e(TAG, "notifyItemUi: 占位符");
                this.notifyItemChanged(i);
            }
        }
    }

    /**
     * Tile entry that adds a weakly held video track and the local enable flag to the member bean.
     */
    public static class VVUserWithTrack extends TeacherMemberBean {

        /**
         * Weak reference, so the entry does not keep a track alive once its owner releases it.
         */
        private WeakReference<VideoTrack> videoTrack;
        /**
         * Null unless set; null leaves it out of hashCodeWithTrack.
         */
        public Boolean localVideoEnable;


        public VVUserWithTrack(VVUser user) {
            super(user);
        }

        @Override
        public void setVideoTrack(VideoTrack videoTrack) {
            this.videoTrack = new WeakReference<>(videoTrack);
        }

        /**
         * True when no track was ever set or the referenced track has been collected.
         */
        public boolean hasNoVideoTrack() {
            return videoTrack == null || videoTrack.get() == null;
        }

        /**
         * Starts from the bean's hashCode, folds in the live track's hash when there is one, then
         * the "enable" or "disable" marker when localVideoEnable is set, so the same user with a
         * different track or local state gets a different stable id.
         */
        public int hashCodeWithTrack() {
            int hashCode = super.hashCode();
            if (videoTrack != null && videoTrack.get() != null) {
                hashCode = HashHelper.hash(hashCode, videoTrack.get().hashCode());
            }
            if(localVideoEnable!=null){
                hashCode= HashHelper.hash(hashCode,localVideoEnable?"enable":"disable");
            }
            return hashCode;
        }
    }
}

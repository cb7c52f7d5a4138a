/*
 * Presents the room's video peers as a horizontal list of tiles. The list slideVideoRenderPeers is
 * the shared state: class start, local toggles and remote track events add, replace or remove its
 * entries, and each change ends in a notify so RecyclerView rebinds. When bound, each holder reads
 * the entry at its position, shows the toggle buttons the current account may use, attaches or
 * closes the track from bradanex, and sends toggles back to bradanex and to memberAdapter's list.
 * Holders register for stats when attached and unregister and pause remote video when detached. A
 * second list, videoRenderPeerList, tracks the roster only to fill in display names.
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
import com.bradanex.view.PeerView;
import com.bradanex.vvroom.IVVListener;
import com.bradanex.vvroom.MainActivity;
import com.bradanex.vvroom.R;
import com.bradanex.vvroom.Bradanex;
import com.bradanex.vvroom.modles.VVPeers;
import com.bradanex.vvroom.modles.VVTransportInfo;
import com.bradanex.vvroom.modles.VVUser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.webrtc.VideoTrack;

/**
 * Landscape strip of video tiles. It registers itself with Bradanex for media, class and member
 * events, and each holder also registers for transport stats. Call dispose() to unregister the
 * adapter.
 */
public class VideoLandAdapter extends RecyclerView.Adapter implements IVVListener.IVVMediaListener, IVVListener.IVVClassListener, IVVListener.IVVMembersListener {
    private final String TAG = VideoLandAdapter.class.getSimpleName();
    /**
     * Only tested against zero in getItemCount, where zero hides every tile; the constructor
     * starts it at 360 so tiles show before any size is set.
     */
    private int parentHeight;
    private Bradanex bradanex;
    public List<VideoRenderAdapter.VVUserWithTrack> slideVideoRenderPeers;
    private VideoRenderAdapter.locationVideoClick locationVideoClick;
    /**
     * Whether the own tile may render its track; read at bind time for the entry whose peer id
     * matches the account.
     */
    private Boolean localVideoEnable = true;
    /**
     * Set by onRoleChanged and cleared by onAddRemoteVideoTrack and onRemoteVideoClose; while set,
     * a remote video close removes the tile instead of updating the member list.
     */
    private boolean isChangeRole = false;
    private MemberAdapter memberAdapter;
    private boolean frontCamera;
    private Context context;
    private MainActivity mainActivity;

    /**
     * Registers with bradanex here, so dispose() must be called to undo it; mainActivity also
     * becomes the video click callback, which needs MainActivity to implement
     * VideoRenderAdapter.locationVideoClick.
     */
    public VideoLandAdapter(List<VideoRenderAdapter.VVUserWithTrack> slideVideoRenderPeers, Bradanex bradanex, Context context, MemberAdapter memberAdapter, MainActivity mainActivity) {
        this.slideVideoRenderPeers = slideVideoRenderPeers;
        this.locationVideoClick = mainActivity;
        this.context = context;
        this.mainActivity = mainActivity;
        this.memberAdapter = memberAdapter;
        this.bradanex = bradanex;
        this.bradanex.addBradanexListener(this);
        parentHeight = 360;
        // Stable ids let RecyclerView match tiles across notifyDataSetChanged calls by getItemId
        // rather than by position.
        setHasStableIds(true);
    }

    /**
     * The flag drives the mirror of the own tile at index 0, so a full rebind is needed to apply
     * it.
     */
    public void setFrontCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
        notifyDataSetChanged();
    }

    /**
     * Stores the value in parentHeight; any non-zero value shows tiles and zero yields an empty
     * list.
     */
    public void setParentWidth(int parentHeight) {
        this.parentHeight = parentHeight;
        notifyDataSetChanged();
    }

    public interface locationVideoClick {
        void locationVideoStatus(String peerId);
    }

    /**
     * Index 0 is replaced only when the account user is already in the list, so with no own entry
     * only the flag and the rebind take effect.
     */
    public void setLocalVideoEnable(boolean locationVideoStatus, boolean tag) {
        localVideoEnable = locationVideoStatus;
        VVAuthResponse currentUser = AccountManager.getInstance().getCurrentUser();
        // The replacement entry is built from the account user alone, so it holds no track. The
        // holder reads the track from bradanex when it binds.
        VideoRenderAdapter.VVUserWithTrack vvUserWithTrack = new VideoRenderAdapter.VVUserWithTrack(currentUser);
        vvUserWithTrack.setProhibitVideo(locationVideoStatus);
        vvUserWithTrack.localVideoEnable = locationVideoStatus;
        if (slideVideoRenderPeers.contains(currentUser)) {
            slideVideoRenderPeers.set(0, vvUserWithTrack);
        }
        notifyDataSetChanged();
    }


    /**
     * Same replacement as the video variant, but the new entry keeps the default video state and
     * carries no track.
     */
    public void setLocalAudioEnable(boolean locationAudioStatus, boolean tag) {
        VVAuthResponse currentUser = AccountManager.getInstance().getCurrentUser();
        VideoRenderAdapter.VVUserWithTrack vvUserWithTrack = new VideoRenderAdapter.VVUserWithTrack(currentUser);
        vvUserWithTrack.setProhibitAudio(locationAudioStatus);
        if (slideVideoRenderPeers.contains(currentUser)) {
            slideVideoRenderPeers.set(0, vvUserWithTrack);
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike the boolean variants, this inserts the own entry at index 0 when it is missing, so it
     * also creates the own tile.
     */
    public void setLocalVideoEnable(VideoTrack localVideoEnable) {
        VVAuthResponse currentUser = AccountManager.getInstance().getCurrentUser();
        VideoRenderAdapter.VVUserWithTrack vvUserWithTrack = new VideoRenderAdapter.VVUserWithTrack(currentUser);
        vvUserWithTrack.setVideoTrack(localVideoEnable);
        this.localVideoEnable = true;
        if (slideVideoRenderPeers.contains(currentUser)) {
            slideVideoRenderPeers.set(0, vvUserWithTrack);
        } else {
            slideVideoRenderPeers.add(0, vvUserWithTrack);
        }
        notifyDataSetChanged();
    }

    /**
     * Falls back to the position for padded slots past the end of the list, which getItemCount
     * adds when fewer than two peers exist.
     */
    @Override
    public long getItemId(int position) {
        VideoRenderAdapter.VVUserWithTrack vvUserWithTrack = null;
        if (position < slideVideoRenderPeers.size()) {
            vvUserWithTrack = slideVideoRenderPeers.get(position);
        }
        // The id comes from hashCodeWithTrack, so a new track for the same peer can give the tile
        // a new id and a fresh bind.
        return vvUserWithTrack != null ? vvUserWithTrack.hashCodeWithTrack() : position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_other_video, parent, false);
        return new ViewRenderHolder(view);
    }

    /**
     * After this, any holder created or attached calls into a null bradanex, so the adapter must
     * not be shown again.
     */
    public void dispose() {
        bradanex.removeBradanexListener(this);
        bradanex = null;
    }

    /**
     * Rebuilds the list from scratch: own entry first, then each teacher, student or tutor peer in
     * the order vvPeers gives them.
     */
    @Override
    public void onClassStart(VVPeers vvPeers, long l) {
        // Clearing first makes the following contains check always false, so the own entry is
        // always re-added.
        slideVideoRenderPeers.clear();
        VVAuthResponse currentUser = AccountManager.getInstance().getCurrentUser();
        if (!slideVideoRenderPeers.contains(currentUser)) {
            VideoRenderAdapter.VVUserWithTrack vvUserWithTrack = new VideoRenderAdapter.VVUserWithTrack(currentUser);
            vvUserWithTrack.localVideoEnable = localVideoEnable;
            slideVideoRenderPeers.add(0, vvUserWithTrack);
        }
        for (VVUser mediaPeer : vvPeers.getPeers()) {
            if (!mediaPeer.isTeacher() && !mediaPeer.isStudent() && !mediaPeer.isTutor()){
                continue;
            }
            // The own entry stays at index 0.
            if (mediaPeer.getPeerId().equals(currentUser.getPeerId())) {
                continue;
            }
            // Removes an older entry for the same peer so each peer shows once after it is
            // appended with its current track.
            if (slideVideoRenderPeers.contains(mediaPeer)){
                slideVideoRenderPeers.remove(mediaPeer);
            }
            VideoRenderAdapter.VVUserWithTrack vVUserWithTrack = new VideoRenderAdapter.VVUserWithTrack(mediaPeer);
            bradanex.getVideoTrack(mediaPeer.getPeerId());
            vVUserWithTrack.setVideoTrack(bradanex.getVideoTrack(mediaPeer.getPeerId()));
            slideVideoRenderPeers.add(vVUserWithTrack);
        }
        notifyDataSetChanged();
    }

    /**
     * One view type per position means RecyclerView only reuses a holder for the same index, so
     * each tile keeps its own PeerView.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * The list is emptied but getItemCount still pads to two empty tiles while parentHeight is
     * non-zero.
     */
    @Override
    public void onClassOver() {
        Log.e(TAG, "onClassOver: ??");
        if (slideVideoRenderPeers != null) {
            slideVideoRenderPeers.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onNewMediaPeer(VVUser VVUser) {
    }

    /**
     * Removes the first entry whose peer id equals s, and rebinds only if one was found.
     */
    @Override
    public void onMediaPeerClose(String s) {
        boolean needNotify = false;
        Log.e(TAG, "onMediaPeerClose: " + s);
        Iterator<VideoRenderAdapter.VVUserWithTrack> iterator = slideVideoRenderPeers.iterator();
        while (iterator.hasNext()) {
            VVUser vvUser = iterator.next();
            if (s.equals(vvUser.getPeerId())) {
                needNotify = true;
                slideVideoRenderPeers.remove(vvUser);
                // Leaving the loop at once matters: the removal goes through the list, not the
                // iterator, so another next() would throw ConcurrentModificationException.
                break;
            }
        }
        if (needNotify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onAddLocalVideoTrack(VideoTrack videoTrack) {

    }

    /**
     * Replaces any existing entry for this peer with a fresh one holding the new track, appended
     * at the end, and marks the peer's video flag true in the member list.
     */
    @Override
    public void onAddRemoteVideoTrack(VideoTrack videoTrack, VVUser VVUser) {
        isChangeRole = false;
        // Defaults to true when the peer had no entry; otherwise the old entry's audio flag
        // carries over to the new one.
        boolean isAudioMute = true;
        for (int i = 0; i < slideVideoRenderPeers.size(); i++) {
            VideoRenderAdapter.VVUserWithTrack vvUser = slideVideoRenderPeers.get(i);
            if (vvUser.getPeerId().equals(VVUser.getPeerId())) {
                isAudioMute = vvUser.isProhibitAudio();
                slideVideoRenderPeers.remove(VVUser);
            }
        }
        // A missing display name is copied from the roster kept in videoRenderPeerList, matched by
        // peer id.
        if (TextUtils.isEmpty(VVUser.getDisplayName())) {
            for (VVUser vvUser : videoRenderPeerList) {
                if (VVUser.getPeerId().equals(vvUser.getPeerId())) {
                    VVUser.setDisplayName(vvUser.getDisplayName());
                    break;
                }
            }
        }
        List<TeacherMemberBean> memberList = memberAdapter.getALLList();
        for (int i = 0; i < memberList.size(); i++) {
            if (memberList.get(i).getPeerId().equals(VVUser.getPeerId())) {
                memberAdapter.getALLList().get(i).setProhibitVideo(true);
                memberAdapter.notifyDataSetChanged();
            }
        }
        VideoRenderAdapter.VVUserWithTrack vvUserWithTrack = new VideoRenderAdapter.VVUserWithTrack(VVUser);
        vvUserWithTrack.setVideoTrack(videoTrack);
        vvUserWithTrack.setProhibitAudio(isAudioMute);
        slideVideoRenderPeers.add(vvUserWithTrack);
        notifyDataSetChanged();
    }

    @Override
    public void onAddRemoteScreenShareTrack(VideoTrack videoTrack, VVUser VVUser) {

    }

    @Override
    public void onRemoteScreenShareClose(String s) {

    }

    @Override
    public void onRoomAudioMute(boolean b) {

    }

    @Override
    public void onCreateSessionFail(String s) {

    }

    @Override
    public void onReceiveAudioSilent(boolean b) {

    }

    @Override
    public void onReceiveVideoSilent(boolean b) {
        Log.e(TAG, "onReceiveVideoSilent: " + b);
    }

    @Override
    public void onRemoteAudioPaused(String s) {

    }

    @Override
    public void onRemoteAudioResume(String s) {

    }

    @Override
    public void onSLDLVideoModel(String s) {

    }

    @Override
    public void onVideoSplit(String s) {

    }

    @Override
    public void onDoubleScreen(boolean disable) {

    }


    /**
     * Clears the video flag of the matching tile; a role change in progress removes the tile,
     * otherwise the flag is mirrored into the member list. Both paths rebind.
     */
    @Override
    public void onRemoteVideoClose(String s) {
        Log.e(TAG, "onRoomVideoDisable: " + s);
        boolean isRemove = false;
        for (int i = 0; i < slideVideoRenderPeers.size(); i++) {
            VideoRenderAdapter.VVUserWithTrack vvUser = slideVideoRenderPeers.get(i);
            if (s.equals(vvUser.getPeerId())) {
                isRemove = true;
                vvUser.setProhibitVideo(false);
                if (isChangeRole) {
                    slideVideoRenderPeers.remove(vvUser);
                } else {
                    List<TeacherMemberBean> memberList = memberAdapter.getALLList();
                    for (int j = 0; j < memberList.size(); j++) {
                        if (memberList.get(j).getPeerId().equals(s)) {
                            memberAdapter.getALLList().get(j).setProhibitVideo(false);
                            memberAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            }
        }
        // Cleared whether or not a tile matched, so a role change affects only the next close.
        isChangeRole = false;
        if (isRemove) {
            notifyDataSetChanged();
        }
    }

    /**
     * Only a false value acts: a non-teacher account loses its own video flag and every tile
     * rebinds, which closes the own track.
     */
    @Override
    public void onRoomVideoDisable(boolean b) {
        if (b) {
            return;
        }
        if (!AccountManager.getInstance().getCurrentUser().isTeacher()) {
            localVideoEnable = false;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewRenderHolder viewRenderHolder = (ViewRenderHolder) holder;
        viewRenderHolder.bindView(position);
    }

    /**
     * Pads to at least two tiles; for example one peer gives a count of 2, and position 1 binds a
     * null entry shown as an empty tile.
     */
    @Override
    public int getItemCount() {
        if (parentHeight == 0) {
            return 0;
        }
        int size = slideVideoRenderPeers.size();
        return size < 2 ? 2 : size;
    }

    /**
     * Attach and detach are forwarded so each holder can register or unregister its stats listener
     * and pause or resume remote video.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewRenderHolder viewRenderHolder = (ViewRenderHolder) holder;
        viewRenderHolder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        ViewRenderHolder viewRenderHolder = (ViewRenderHolder) holder;
        viewRenderHolder.onViewDetachedFromWindow();
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * One tile. vvUser is set by bindView from the adapter list or left null for a padded slot,
     * and the holder listens for transport stats while attached.
     */
    private class ViewRenderHolder extends RecyclerView.ViewHolder implements IVVListener.IVVStatsListener {
        private final boolean IS_DEBUG = false;

        private TeacherMemberBean vvUser;

        private PeerView peerView;
        private ImageView vTogRemoteAudio;
        private ImageView vTogRemoteVideo;
        /**
         * Makes the detach pause run once per attach cycle; it is set when a remote peer is bound
         * and cleared after the pause.
         */
        private boolean manualResumeVideo = true;
        private int position;
        private boolean isMe = false;
        private ImageView ivSwitch;
        private Bradanex listenerBradanex;
        /**
         * Read once when the holder is created, so a later role change of the account is seen only
         * by holders created afterwards.
         */
        boolean isTeacher = AccountManager.getInstance().getCurrentUser().isTeacher();
        boolean isTutor = AccountManager.getInstance().getCurrentUser().isTutor();

        public ViewRenderHolder(View itemView) {
            super(itemView);
            peerView = (PeerView) itemView.findViewById(R.id.peer_view_student);
            // Requires dispose() not yet called, since bradanex is null afterwards.
            peerView.init(bradanex.getEglBaseContext());
            vTogRemoteAudio = (ImageView) peerView.findViewById(R.id.peer_toggle_audio);
            vTogRemoteVideo = (ImageView) peerView.findViewById(R.id.peer_toggle_video);
            ivSwitch = (ImageView) peerView.findViewById(R.id.peer_camera_switch);

        }

        /**
         * Binding also runs the attach logic, so a rebind of a visible tile refreshes buttons,
         * icons and track without a window event.
         */
        public void bindView(int i) {
            position = i;
            Log.e(TAG, "bindView: " + slideVideoRenderPeers.size());
            vvUser = i < slideVideoRenderPeers.size() ? slideVideoRenderPeers.get(i) : null;
            Log.e(TAG, "bindView: " + vvUser + "---" + i);
            peerView.setPeerInfo(vvUser);
            onViewAttachedToWindow();
        }


        /**
         * Stores the bradanex it registered with, so onViewDetachedFromWindow can unregister from
         * the same instance even after dispose() nulls the field.
         */
        public void onViewAttachedToWindow() {
            bradanex.addBradanexListener(this);
            listenerBradanex = bradanex;
            // A padded slot hides every control, closes any video and clears the name, and gets no
            // click handlers.
            if (vvUser == null) {
                vTogRemoteAudio.setVisibility(View.GONE);
                vTogRemoteVideo.setVisibility(View.GONE);
                ivSwitch.setVisibility(View.GONE);
                peerView.onVideoClose();
                peerView.tvName.setText("");
                return;
            }
            // Teachers and tutors see audio and video toggles on every tile and the camera switch
            // only on index 0; other accounts see no toggles.
            if (isTeacher || isTutor) {
                if (position == 0) {
                    vTogRemoteAudio.setVisibility(View.VISIBLE);
                    vTogRemoteVideo.setVisibility(View.VISIBLE);
                    ivSwitch.setVisibility(View.VISIBLE);
                } else {
                    vTogRemoteAudio.setVisibility(View.VISIBLE);
                    vTogRemoteVideo.setVisibility(View.VISIBLE);
                    ivSwitch.setVisibility(View.GONE);
                }
            } else {
                vTogRemoteAudio.setVisibility(View.GONE);
                vTogRemoteVideo.setVisibility(View.GONE);
                ivSwitch.setVisibility(View.GONE);
            }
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
                // Compared with AccountManager's peer id; isMe decides mirroring, the camera
                // switch, the track rule and whether toggles act locally or through
                // sendModifyMemberTrack.
                isMe = vvUser.getPeerId().equals(AccountManager.getInstance().getPeerId());
                if (position == 0 && isMe) {
                    peerView.setMirror(!frontCamera);
                    // The switch handler passes frontCamera unchanged, so its effect is the full
                    // rebind that reapplies the mirror.
                    ivSwitch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bradanex.switchCamera();
                            setFrontCamera(frontCamera);
                        }
                    });
                } else {
                    // Remote tiles, and an own entry not at index 0, are unpaused here, which
                    // pairs with the pause on detach.
                    ivSwitch.setVisibility(View.GONE);
                    peerView.setMirror(false);
                    bradanex.pauseRemotePeerVideo(vvUser.getPeerId(), false);
                    manualResumeVideo = true;
                }

                // A track already set on the PeerView is kept, so only a missing track is
                // attached; the flags below decide between showing it and closing video.
                VideoTrack videoTrack = bradanex.getVideoTrack(vvUser.getPeerId());
                if (videoTrack != null) {
                    if (isMe) {
                        // The own track follows localVideoEnable, while a remote track follows the
                        // entry's video flag: true renders, false closes.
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
            // 音视频开关
            if (isTeacher || isMe || isTutor) {
                // Handlers exist only for teacher, tutor or own tiles; elsewhere the buttons are
                // hidden and keep any listener from an earlier bind.
                vTogRemoteAudio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the audio flag: the own tile changes local audio through
                        // modifyAudioStatus, others get a member track request, then the icon, a
                        // toast and the member list follow the new flag.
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
                        // Every member entry with the same peer id gets the flag, with one notify
                        // per match.
                        List<TeacherMemberBean> memberList = memberAdapter.getALLList();
                        for (int i = 0; i < memberList.size(); i++) {
                            if (memberList.get(i).getPeerId().equals(vvUser.getPeerId())) {
                                memberAdapter.getALLList().get(i).setProhibitAudio(vvUser.isProhibitAudio());
                                memberAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
                // Same flip for video; turning the own video flag off also closes the PeerView and
                // reports the peer id to locationVideoClick.
                vTogRemoteVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //游客禁用视频
                        if (AccountManager.getInstance().getCurrentUser() != null && AccountManager.getInstance().getCurrentUser().isVisitor()) {
                            return;
                        }
                        if (vvUser.isProhibitVideo()) {
                            vvUser.setProhibitVideo(false);
                            if (isMe) {
                                bradanex.modifyVideoStatus(false);
                                peerView.onVideoClose();
                                if (locationVideoClick != null) {
                                    locationVideoClick.locationVideoStatus(vvUser.getPeerId());
                                }
                            } else {
                                bradanex.sendModifyMemberTrack(vvUser.getPeerId(), "video", false);
                            }
                            vTogRemoteVideo.setImageResource(R.mipmap.ic_camera_enable);
                            showInfo(context.getString(R.string.member_student_off_video));
                            // Turning off a teacher's tile clears localVideoEnable, which then
                            // closes the own track on the next bind.
                            if (vvUser.isTeacher()) {
                                localVideoEnable = false;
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
                        List<TeacherMemberBean> memberList = memberAdapter.getALLList();
                        for (int i = 0; i < memberList.size(); i++) {
                            if (memberList.get(i).getPeerId().equals(vvUser.getPeerId())) {
                                memberAdapter.getALLList().get(i).setProhibitVideo(vvUser.isProhibitVideo());
                                memberAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
            }

        }


        /**
         * Runs on window detach and from the adapter; disposes the PeerView, which the next bind
         * refills from bradanex.
         */
        public void onViewDetachedFromWindow() {
            if (listenerBradanex != null) {
                listenerBradanex.removeBradanexListener(this);
                listenerBradanex = null;
            }
            if (vvUser != null && manualResumeVideo) {
                // Remote video is paused unless the peer is the one shown in the content view, so
                // the main view keeps streaming.
                if (!isMe && !vvUser.getPeerId().equals(VVRoomApplication.getPeerIdInContentView())) {
                    bradanex.pauseRemotePeerVideo(vvUser.getPeerId(), true);
                }
                manualResumeVideo = false;
            }
            peerView.dispose();
        }

        /**
         * Forwards only the stats entry whose non-empty peer id matches this tile; a padded tile
         * ignores all entries.
         */
        @Override
        public void onRecTransportStats(ArrayList<VVTransportInfo> list) {
            for (VVTransportInfo info : list) {
                if (!TextUtils.isEmpty(info.getPeerId()) && vvUser != null && vvUser.getPeerId().equals(info.getPeerId())) {
                    peerView.onRecTransportStats(info);
                }
            }
        }


    }

    /**
     * Linear search by equals; returns -1 when absent, so callers must check before indexing.
     */
    public int getUserIndex(VVUser vvUser) {
        for (int i = 0; i < slideVideoRenderPeers.size(); i++) {
            if (vvUser.equals(slideVideoRenderPeers.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Roster of peers in the room, filled by onCurrentPeers and onNewPeer and trimmed by
     * onRemovePeer; contains checks keep duplicates out.
     */
    private List<VVUser> videoRenderPeerList = new ArrayList<>();

    @Override
    public void onCurrentPeers(VVPeers vvPeers) {
        for (VVUser VVUser : vvPeers.getPeers()) {
            if (!videoRenderPeerList.contains(VVUser)) {
                videoRenderPeerList.add(VVUser);
            }
        }
    }

    @Override
    public void onNewPeer(VVUser VVUser) {
        if (!videoRenderPeerList.contains(VVUser)) {
            videoRenderPeerList.add(VVUser);
        }
    }

    @Override
    public void onRemovePeer(VVUser VVUser) {
        if (videoRenderPeerList.contains(VVUser)) {
            videoRenderPeerList.remove(VVUser);
        }
    }

    /**
     * Marks a role change for the next onRemoteVideoClose and, for a teacher account, resets every
     * student's audio and video flags to the room-wide values held by mainActivity.
     */
    @Override
    public void onRoleChanged(VVUser vvUser) {
        isChangeRole = true;
        if (mainActivity.currentUser.isTeacher()) {
            if (memberAdapter != null) {
                List<TeacherMemberBean> studentList = memberAdapter.getStudioList();
                for (TeacherMemberBean vvAuthResponse : studentList) {
                    Log.e(TAG, "onRoleChanged: " + mainActivity.isAllVideoDisable);
                    vvAuthResponse.setProhibitAudio(mainActivity.isAllAudioMute);
                    vvAuthResponse.setProhibitVideo(mainActivity.isAllVideoDisable);
                }
                memberAdapter.notifyDataSetChanged();
            }
        }

    }

    private void showInfo(String content) {
        Toast.makeText(context, content, Toast.LENGTH_LONG).show();
    }

    public List<VideoRenderAdapter.VVUserWithTrack> getVideolist() {
        return slideVideoRenderPeers;
    }

    /**
     * Marks every entry with this peer id to show its empty placeholder and rebinds just those
     * positions.
     */
    public void notifyItemUi(String peerId) {
        for (int i = 0; i < slideVideoRenderPeers.size(); i++) {
            VideoRenderAdapter.VVUserWithTrack vvUserWithTrack = slideVideoRenderPeers.get(i);
            if (vvUserWithTrack.getPeerId().equals(peerId)) {
                vvUserWithTrack.setShowEmpty(true);
                Log.e(TAG, "notifyItemUi: 占位符");
                notifyItemChanged(i);
            }
        }
    }


}

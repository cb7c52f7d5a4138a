/*
 * Feeds one page of video tiles to a GridView from a shared list of participants and their video
 * tracks, and keeps that list current from room events. The absolute list index is the in-page
 * position plus curIndex times pageSize, so getCount, getItem, getItemId and getView all read the
 * same slice. The local user is kept at index 0: the setLocal methods, onAddLocalVideoTrack and
 * onClassStart replace or insert it there, while remote peers are appended. Each change to the
 * tile list ends with notifyDataSetChanged, so the grid calls getView again to rebind tiles,
 * attach or close tracks and set toggle icons and click handlers.
 */
package com.bradanex.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ksyun.player.now.model.VVAuthResponse;
import com.ksyun.player.now.view.AccountManager;
import com.bradanex.adapter.VideoRenderAdapter.VVUserWithTrack;
import com.bradanex.modles.TeacherMemberBean;
import com.bradanex.view.PeerView;
import com.bradanex.vvroom.IVVListener;
import com.bradanex.vvroom.MainActivity;
import com.bradanex.vvroom.R;
import com.bradanex.vvroom.Bradanex;
import com.bradanex.vvroom.modles.VVPeers;
import com.bradanex.vvroom.modles.VVUser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.webrtc.VideoTrack;

/**
 * Grid adapter for one page of slideVideoRenderPeers, page curIndex of size pageSize. It registers
 * itself with bradanex for media, class and member events in the constructor and reacts to them by
 * editing the shared list.
 */
public class VideoPAdapter extends BaseAdapter implements IVVListener.IVVMediaListener, IVVListener.IVVClassListener, IVVListener.IVVMembersListener {
    /**
     * Media connection used to fetch tracks, switch the camera and send mute changes; this adapter
     * is registered on it as a listener.
     */
    private Bradanex bradanex;
    /**
     * Tile list held by reference, not copied, so changes made here or by whoever passed it in are
     * seen by both; index 0 is reserved for the local user.
     */
    public List<VideoRenderAdapter.VVUserWithTrack> slideVideoRenderPeers;

    private Context context;
    /**
     * Decides whether the local user's own tile attaches its track in getView; false shows the
     * closed-video state instead.
     */
    public Boolean localVideoEnable = true;
    /**
     * Zero-based page number; with pageSize it gives the offset of this page in
     * slideVideoRenderPeers.
     */
    private int curIndex;
    private int pageSize;
    private int columns;
    /**
     * Reset to false by onAddRemoteVideoTrack and after each onRemoteVideoClose; when true at
     * close, that handler removes the tile instead of only marking it.
     */
    private boolean isChangeRole = false;
    /**
     * Refreshed from the current account on each bound tile in getView and used there to decide
     * whether toggles are shown and clickable.
     */
    private boolean isTeacher;

    private boolean isTutor;
    private String type;
    /**
     * onAddRemoteVideoTrack changes the column count only when this is set.
     */
    private GridView gridView;
    private MainActivity mainActivity;
    /**
     * Read in getView: the local tile is mirrored when this is false.
     */
    private boolean frontCamera;
    /**
     * Roster of known peers from onCurrentPeers, onNewPeer and onRemovePeer, without duplicates;
     * used only to fill in a missing display name when a remote track arrives.
     */
    private List<VVUser> videoRenderPeerList = new ArrayList<>();

    public VideoPAdapter(Context context, Bradanex bradanex, MainActivity mainActivity, List<VideoRenderAdapter.VVUserWithTrack> slideVideoRenderPeers, int curIndex, int pageSize) {
        this.curIndex = curIndex;
        this.pageSize = pageSize;
        this.context = context;
        this.slideVideoRenderPeers = slideVideoRenderPeers;
        this.bradanex = bradanex;
        this.mainActivity = mainActivity;
        // Room events reach this adapter from here on, so the list may change as soon as
        // construction returns.
        bradanex.addBradanexListener(this);
        Log.e("--", "VideoPAdapter: " + slideVideoRenderPeers.size());
    }

    public void setConlums(int columns) {
        this.columns = columns;
    }

    /**
     * Rebuilds the local entry from the current account, so fields other than the two flags come
     * from the account, not from the old entry; force is not read. The replacement happens only if
     * the list contains the account object, and the grid is refreshed either way.
     */
    public void setLocalVideoEnable(boolean localVideoEnable, boolean force) {
        this.localVideoEnable = localVideoEnable;

        VVAuthResponse authUser = AccountManager.getInstance().getCurrentUser();
        VVUserWithTrack local = new VVUserWithTrack(authUser);
        local.setProhibitVideo(localVideoEnable);
        local.localVideoEnable = localVideoEnable;

        if (slideVideoRenderPeers.contains(authUser)) {
            slideVideoRenderPeers.set(0, local);
        }

        notifyDataSetChanged();
    }

    /**
     * Like setLocalVideoEnable(boolean, boolean) but for the audio flag; localVideoEnable is left
     * as it is and force is not read.
     */
    public void setLocalAudioEnable(boolean localAudioEnable, boolean force) {

        VVAuthResponse authUser = AccountManager.getInstance().getCurrentUser();
        VVUserWithTrack local = new VVUserWithTrack(authUser);
        local.setProhibitAudio(localAudioEnable);
        if (slideVideoRenderPeers.contains(authUser)) {
            slideVideoRenderPeers.set(0, local);
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike the flag setters, this inserts the local entry at index 0 when it is not found, and
     * turns localVideoEnable back on so getView attaches the new track.
     */
    public void setLocalVideoEnable(VideoTrack videoTrack) {
        VVAuthResponse authResponse = AccountManager.getInstance().getCurrentUser();
        VVUserWithTrack local = new VVUserWithTrack(authResponse);
        local.setVideoTrack(videoTrack);
        localVideoEnable = true;
        if (slideVideoRenderPeers.contains(authResponse)) {
            slideVideoRenderPeers.set(0, local);
        } else {
            slideVideoRenderPeers.add(0, local);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        Log.e("--", "getCount: " + slideVideoRenderPeers.size());
        // Full pages return pageSize, the last page returns the remainder. Example with pageSize 4
        // and curIndex 1: 10 entries gives 10 > 8, so 4; 6 entries gives 6 - 4 = 2; exactly 8
        // gives 8 - 4 = 4.
        return slideVideoRenderPeers.size() > (curIndex + 1) * pageSize ? pageSize : slideVideoRenderPeers.size() - curIndex * pageSize;
    }

    @Override
    public Object getItem(int position) {
        // Position is relative to this page; adding curIndex * pageSize maps it into the shared
        // list, e.g. position 1 on page 2 with pageSize 4 is index 9.
        return slideVideoRenderPeers.get(position + curIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        // Returns the absolute list index, so ids differ across pages.
        return position + curIndex * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // From here position is an absolute index into slideVideoRenderPeers, not a grid position.
        position += curIndex * pageSize;
        VideoHolder videoHolder = null;
        // View holder pattern: subviews are looked up once per inflated view and reused through
        // the tag when the view is recycled.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.video_land_item, null);
            videoHolder = new VideoHolder();
            videoHolder.peerView = (PeerView) convertView.findViewById(R.id.video_land_item_peer_view);
            videoHolder.ivAudio = (ImageView) videoHolder.peerView.findViewById(R.id.peer_toggle_audio);
            videoHolder.ivVideo = (ImageView) videoHolder.peerView.findViewById(R.id.peer_toggle_video);
            videoHolder.ivSwitch = (ImageView) videoHolder.peerView.findViewById(R.id.peer_camera_switch);
            convertView.setTag(videoHolder);
        } else {
            videoHolder = (VideoHolder) convertView.getTag();
        }
        // A tile at absolute index 0 is bound only while the parent has no children yet; any other
        // index is always bound. An unbound view is returned with whatever it last showed.
        if (position == parent.getChildCount() || position != 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) videoHolder.peerView.getLayoutParams();
            // Each tile gets half of the display height minus the status bar, e.g. (1920 - 60) / 2
            // = 930 pixels, so two rows fill the screen.
            layoutParams.height = (getPoint().y - getStatusBarHeight(mainActivity)) / 2;
            videoHolder.peerView.setLayoutParams(layoutParams);
            // An index past the end of the list gives null, which falls to the empty-slot branch
            // below, as does an entry with a null peer id.
            final TeacherMemberBean vvUser = position < slideVideoRenderPeers.size() ? (VVUserWithTrack) slideVideoRenderPeers.get(position) : null;
            if (vvUser != null && vvUser.getPeerId() != null) {
                final VideoHolder holder = videoHolder;
                final boolean isMe = vvUser.getPeerId().equals(AccountManager.getInstance().getPeerId());
                videoHolder.peerView.setPeerInfo(vvUser);
                // Only the local user's tile in the first slot gets the camera switch action and
                // mirroring; every other tile hides the switch, is not mirrored and calls
                // pauseRemotePeerVideo with false for that peer.
                if (position == 0 && isMe) {
                    videoHolder.peerView.setMirror(!frontCamera);
                    videoHolder.ivSwitch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bradanex.switchCamera();
                        }
                    });
                } else {
                    videoHolder.ivSwitch.setVisibility(View.GONE);
                    videoHolder.peerView.setMirror(false);
                    bradanex.pauseRemotePeerVideo(vvUser.getPeerId(), false);
                }
                // The track is looked up by peer id on every bind rather than taken from the
                // entry, so a track registered after the entry was built still appears.
                VideoTrack videoTrack = bradanex.getVideoTrack(vvUser.getPeerId());
                if (videoTrack != null) {
                    if (isMe) {
                        if (localVideoEnable) {
                            // A track is attached only when the view does not already show it, so
                            // rebinding the same tile does not reattach it.
                            if (videoHolder.peerView.getVideoTrack() != videoTrack) {
                                videoHolder.peerView.setMediaTrackInfo(videoTrack);
                            }
                        } else {
                            videoHolder.peerView.onVideoClose();
                        }
                    } else {
                        // For remote peers a true isProhibitVideo() means the track is shown and
                        // false shows the closed-video state; the icons below follow the same
                        // flag.
                        if (vvUser.isProhibitVideo()) {
                            if (videoHolder.peerView.getVideoTrack() != videoTrack) {
                                videoHolder.peerView.setMediaTrackInfo(videoTrack);
                            }
                        } else {
                            videoHolder.peerView.onVideoClose();
                        }
                    }
                } else {
                    // No track yet: the tile shows the closed-video state whatever the flags say.
                    videoHolder.peerView.onVideoClose();
                }
                // The toggle icons are shown only to a teacher or tutor. The switch stays visible
                // only on the first slot.
                isTeacher = AccountManager.getInstance().getCurrentUser().isTeacher();
                isTutor = AccountManager.getInstance().getCurrentUser().isTutor();
                if (!isTeacher && !isTutor) {
                    videoHolder.ivVideo.setVisibility(View.GONE);
                    videoHolder.ivAudio.setVisibility(View.GONE);
                    videoHolder.ivSwitch.setVisibility(View.GONE);
                } else {
                    if (position == 0) {
                        videoHolder.ivSwitch.setVisibility(View.VISIBLE);
                    } else {
                        videoHolder.ivSwitch.setVisibility(View.GONE);
                    }
                    videoHolder.ivVideo.setVisibility(View.VISIBLE);
                    videoHolder.ivAudio.setVisibility(View.VISIBLE);
                }

                // Icons are set from the entry's current flags on every bind, since a recycled
                // view keeps the previous tile's icon.
                if (vvUser.isProhibitVideo()) {
                    videoHolder.ivVideo.setImageResource(R.mipmap.ic_camera_captuering);
                } else {
                    videoHolder.ivVideo.setImageResource(R.mipmap.ic_camera_enable);
                }
                if (vvUser.isProhibitAudio()) {
                    videoHolder.ivAudio.setImageResource(R.mipmap.ic_phone_recording);
                } else {
                    videoHolder.ivAudio.setImageResource(R.mipmap.ic_phone_enable);
                }

                // Click handlers are attached only for a teacher, a tutor or the user's own tile.
                // Each toggles the entry's flag in place, then either changes the local stream or
                // sends the change to the remote member, updates the icon and shows a toast.
                if (isTeacher || isMe || isTutor) {
                    videoHolder.ivAudio.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Own audio goes through modifyAudioStatus, another member's through
                            // sendModifyMemberTrack with the kind "audio". The flag is flipped
                            // before the call, so the list already holds the new state when the
                            // grid next rebinds.
                            if (vvUser.isProhibitAudio()) {
                                vvUser.setProhibitAudio(false);
                                if (isMe) {
                                    bradanex.modifyAudioStatus(false);
                                } else {
                                    bradanex.sendModifyMemberTrack(vvUser.getPeerId(), "audio", false);
                                }
                                holder.ivAudio.setImageResource(R.mipmap.ic_phone_enable);
                                showInfo(context.getString(R.string.member_student_off_audio));
                            } else {
                                vvUser.setProhibitAudio(true);
                                if (isMe) {
                                    bradanex.modifyAudioStatus(true);
                                } else {
                                    bradanex.sendModifyMemberTrack(vvUser.getPeerId(), "audio", true);
                                }
                                holder.ivAudio.setImageResource(R.mipmap.ic_phone_recording);
                                showInfo(context.getString(R.string.member_student_no_audio));

                            }
                        }
                    });
                    videoHolder.ivVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            /**
                             * 游客不能切换视频
                             */
                            if (AccountManager.getInstance().getCurrentUser() != null && AccountManager.getInstance().getCurrentUser().isVisitor()) {
                                return;
                            }
                            // Turning the flag from true to false also closes the preview at once
                            // on one's own tile, and clears localVideoEnable when the tile's user
                            // is a teacher, so later binds show the local tile closed.
                            if (vvUser.isProhibitVideo()) {
                                vvUser.setProhibitVideo(false);
                                if (isMe) {
                                    bradanex.modifyVideoStatus(false);
                                    holder.peerView.onVideoClose();
                                } else {
                                    bradanex.sendModifyMemberTrack(vvUser.getPeerId(), "video", false);
                                }
                                holder.ivVideo.setImageResource(R.mipmap.ic_camera_enable);
                                showInfo(context.getString(R.string.member_student_off_video));
                                if (vvUser.isTeacher()) {
                                    localVideoEnable = false;
                                }
                            } else {
                                // Turning video on changes only the flag, icon and stream state;
                                // the track itself is attached on the next bind.
                                vvUser.setProhibitVideo(true);
                                if (isMe) {
                                    bradanex.modifyVideoStatus(true);
                                } else {
                                    bradanex.sendModifyMemberTrack(vvUser.getPeerId(), "video", true);
                                }
                                holder.ivVideo.setImageResource(R.mipmap.ic_camera_captuering);
                                showInfo(context.getString(R.string.member_student_no_video));

                            }
                        }
                    });
                }
            } else {
                // Empty slot: toggles are hidden, any video is closed and the name is cleared, so
                // a recycled view does not keep showing the previous peer.
                Log.e("==", "getView: " + (vvUser != null ? vvUser.getPeerId() : null));
                videoHolder.ivSwitch.setVisibility(View.GONE);
                videoHolder.ivAudio.setVisibility(View.GONE);
                videoHolder.ivVideo.setVisibility(View.GONE);
                videoHolder.peerView.onVideoClose();
                videoHolder.peerView.tvName.setText("");
            }
        }
        return convertView;
    }

    /**
     * Caches one tile's subviews; stored as the tile view's tag.
     */
    class VideoHolder {
        PeerView peerView;
        ImageView ivAudio;
        ImageView ivVideo;
        ImageView ivSwitch;
        View view;
    }


    @Override
    public void onRoomAudioMute(boolean mute) {

    }

    @Override
    public void onRoomVideoDisable(boolean videoDisable) {

    }

    @Override
    public void onReceiveAudioSilent(boolean silent) {

    }

    @Override
    public void onReceiveVideoSilent(boolean silent) {

    }

    @Override
    public void onSLDLVideoModel(String type) {

    }

    @Override
    public void onVideoSplit(String layout) {

    }

    @Override
    public void onDoubleScreen(boolean isOpen) {

    }

    /**
     * Rebuilds the tile list from the room's current peers: local user first, then each teacher,
     * student or tutor in the order given, each wrapped with its current track. Peers in other
     * roles get no tile.
     */
    @Override
    public void onClassStart(VVPeers currentPeers, long startTime) {
        //初始化成员及占位图
        slideVideoRenderPeers.clear();
        VVAuthResponse authUser = AccountManager.getInstance().getCurrentUser();
        // The list was just cleared, so this test is always true and the local entry always lands
        // at index 0.
        if (!slideVideoRenderPeers.contains(authUser)) {
            VVUserWithTrack local = new VVUserWithTrack(authUser);
            slideVideoRenderPeers.add(0, local);
        }
        for (VVUser remotePeer : currentPeers.getPeers()) {
            if (remotePeer.isTeacher() || remotePeer.isStudent() || remotePeer.isTutor()) {
                // The own entry stays at index 0.
                if (remotePeer.getPeerId().equals(authUser.getPeerId())) {
                    continue;
                }
                // Drops any older entry equal to the peer so each peer appears once.
                if (slideVideoRenderPeers.contains(remotePeer)) {
                    slideVideoRenderPeers.remove(remotePeer);
                }
                    VVUserWithTrack vvUserWithTrack = new VVUserWithTrack(remotePeer);
                bradanex.getVideoTrack(remotePeer.getPeerId());
                // The track may be null if the peer has not published yet; getView then shows the
                // closed state.
                vvUserWithTrack.setVideoTrack(bradanex.getVideoTrack(remotePeer.getPeerId()));
                slideVideoRenderPeers.add(vvUserWithTrack);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onClassOver() {
        // Clears every tile, the local one too; the grid is refreshed only when something was
        // removed.
        if (!slideVideoRenderPeers.isEmpty()) {
            slideVideoRenderPeers.clear();
            notifyDataSetChanged();
        }
    }


    @Override
    public void onCreateSessionFail(String sessionId) {

    }

    /**
     * Removes only the first entry with this peer id; peerId must not be null.
     */
    @Override
    public void onMediaPeerClose(String peerId) {
        boolean needFix = false;
        Iterator<VVUserWithTrack> iterator = slideVideoRenderPeers.iterator();
        while (iterator.hasNext()) {
            VVUser next = iterator.next();
            if (peerId.equals(next.getPeerId())) {
                needFix = true;
                // The entry is removed through the list, not the iterator; the break right after
                // keeps the iterator from being advanced again, which would throw
                // ConcurrentModificationException.
                slideVideoRenderPeers.remove(next);
                break;
            }
        }
        if (needFix) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onAddLocalVideoTrack(VideoTrack videoTrack) {
        // Same as setLocalVideoEnable(VideoTrack) except that localVideoEnable is left unchanged.
        VVAuthResponse authResponse = AccountManager.getInstance().getCurrentUser();
        VVUserWithTrack local = new VVUserWithTrack(authResponse);
        local.setVideoTrack(videoTrack);
        if (slideVideoRenderPeers.contains(authResponse)) {
            slideVideoRenderPeers.set(0, local);
        } else {
            slideVideoRenderPeers.add(0, local);
        }
        notifyDataSetChanged();

    }

    /**
     * Replaces the peer's tile with one carrying the new track, appended at the end. The audio
     * flag is carried over from the old entry, or starts true for a peer not yet listed.
     */
    @Override
    public void onAddRemoteVideoTrack(VideoTrack videoTrack, VVUser peer) {
        boolean prohibitAudio = true;
        isChangeRole = false;

        for (int i = 0; i < slideVideoRenderPeers.size(); i++) {
            VideoRenderAdapter.VVUserWithTrack next = slideVideoRenderPeers.get(i);
            // Placeholder entries have no peer id and are skipped.
            if (next.getPeerId() == null) {
                continue;
            }
            if (next.getPeerId().equals(peer.getPeerId())) {
                prohibitAudio = next.isProhibitAudio();
                slideVideoRenderPeers.remove(peer);
            }
        }

        // A peer arriving without a display name takes the name recorded for the same id in the
        // roster, if any.
        if (TextUtils.isEmpty(peer.getDisplayName())) {
            for (VVUser item : videoRenderPeerList) {
                if (peer.getPeerId().equals(item.getPeerId())) {
                    peer.setDisplayName(item.getDisplayName());
                    break;
                }
            }
        }

        VideoRenderAdapter.VVUserWithTrack vv = new VideoRenderAdapter.VVUserWithTrack(peer);
        vv.setVideoTrack(videoTrack);
        vv.setProhibitAudio(prohibitAudio);
        // With exactly the local tile plus one placeholder, the placeholder is dropped so the new
        // peer takes the second slot.
        if (slideVideoRenderPeers.size() == 2 && slideVideoRenderPeers.get(1).getPeerId() == null) {
            slideVideoRenderPeers.remove(1);
        }
        slideVideoRenderPeers.add(vv);
        if (gridView != null) {
            // Column count by tile count after the add: 2 tiles give 2 grid columns, any other
            // count gives 3; columns is set to 1 for 2 or 3 tiles and to 2 for any other count, a
            // single tile included.
            switch (slideVideoRenderPeers.size()) {
                case 2:
                    gridView.setNumColumns(2);
                    columns = 1;
                    break;
                case 3:
                    gridView.setNumColumns(3);
                    columns = 1;
                    break;
                case 4:
                    gridView.setNumColumns(3);
                    columns = 2;
                    break;
                default:
                    gridView.setNumColumns(3);
                    columns = 2;
            }

        }
        notifyDataSetChanged();
    }

    /**
     * Marks the first tile with this peer id as video off by clearing its prohibit-video flag,
     * which getView shows as closed; the tile is removed instead only while isChangeRole is true.
     */
    @Override
    public void onRemoteVideoClose(String peerId) {
        boolean needfix = false;
        Log.e("00", "onRemoteVideoClose: " + peerId);
        for (int i = 0; i < slideVideoRenderPeers.size(); i++) {
            VideoRenderAdapter.VVUserWithTrack item = slideVideoRenderPeers.get(i);
            if (peerId.equals(item.getPeerId())) {
                needfix = true;
                item.setProhibitVideo(false);
                if (isChangeRole) {
                    slideVideoRenderPeers.remove(item);
                }
                break;
            }
        }
        // The flag applies to one close event only.
        isChangeRole = false;
        if (needfix) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onRoleChanged(VVUser peer) {

    }

    @Override
    public void onAddRemoteScreenShareTrack(VideoTrack videoTrack, VVUser ser) {

    }

    @Override
    public void onRemoteScreenShareClose(String peerId) {

    }

    /**
     * Adds each listed peer to the roster once; peers already present, by equals, are not added
     * again.
     */
    @Override
    public void onCurrentPeers(VVPeers peers) {
        for (VVUser peer : peers.getPeers()) {
            if (!videoRenderPeerList.contains(peer)) {
                videoRenderPeerList.add(peer);
            }

        }
    }

    @Override
    public void onNewPeer(VVUser peer) {
        if (!videoRenderPeerList.contains(peer)) {
            videoRenderPeerList.add(peer);
        }
    }

    /**
     * Removes the peer from the roster only; its tile, if any, stays in the slide list.
     */
    @Override
    public void onRemovePeer(VVUser peer) {
        if (videoRenderPeerList.contains(peer)) {
            videoRenderPeerList.remove(peer);
        }

    }

    @Override
    public void onNewMediaPeer(VVUser peer) {

    }

    @Override
    public void onRemoteAudioPaused(String peerId) {

    }

    @Override
    public void onRemoteAudioResume(String peerId) {

    }

    /**
     * Display size in pixels, read from the activity's default display; getView uses its height to
     * size tiles.
     */
    public Point getPoint() {
        //创建一个Display，获取确定显示相关数字的实例
        Display display = mainActivity.getWindowManager().getDefaultDisplay();
        //用来装载当前显示的尺寸
        Point point = new Point();
        display.getSize(point);
        return point;

    }

    /**
     * 判断是否有虚拟按键栏
     */
    public boolean checkDeviceHasNavigationBar(Context context) {
        // A device is taken to have an on-screen navigation bar when it has neither a permanent
        // menu key nor a hardware back key.
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        return !hasMenuKey && !hasBackKey;
    }

    /**
     * Looks up the system navigation_bar_height dimension by name; if the name is not found the id
     * is 0 and getDimensionPixelSize throws Resources.NotFoundException.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    /**
     * Same lookup for status_bar_height; getView subtracts it from the display height.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen",
                "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * Long toast confirming each audio or video toggle.
     */
    private void showInfo(String info) {
        Toast.makeText(context, info, Toast.LENGTH_LONG).show();
    }

    /**
     * Returns the live list, not a copy, so callers' changes affect what this adapter shows.
     */
    public List<VideoRenderAdapter.VVUserWithTrack> getSlideVideoRenderPeers() {
        return slideVideoRenderPeers;
    }
}

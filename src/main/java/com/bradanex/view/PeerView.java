/*
 * Shows one room peer's WebRTC video in a SurfaceViewRenderer, or a placeholder when no video is
 * attached, together with the peer's name and link quality. The expected order is construction,
 * then init(EglBase.Context), then setPeerInfo and setMediaTrackInfo, then onVideoClose or
 * onPeerClosed, and finally dispose. videoTrack and videoRenderer are attached together by
 * setMediaTrackInfo and detached together by removeVideoTrack. surfaceViewInited makes the surface
 * setup run once until dispose. An event-bus handler hides this tile's video when the same peer
 * already fills the content view.
 */
package com.bradanex.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.guanpy.library.EventBus;
import com.github.guanpy.library.ann.ReceiveEvents;
import com.ksyun.player.now.view.VVRoomApplication;
import com.bradanex.vvroom.R;
import com.bradanex.vvroom.modles.VVTransportInfo;
import com.bradanex.vvroom.modles.VVUser;

import org.webrtc.EglBase;
import org.webrtc.Logging;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoTrack;

/**
 * One peer's video tile: video surface, placeholder view, name label and network-level icon. The
 * render surface is set up lazily on the first video track and lasts until dispose.
 */
public class PeerView extends FrameLayout {
    private final static String TAG = PeerView.class.getSimpleName();

    /**
     * Subclasses may override this to inflate another layout, but it must still contain the four
     * ids looked up in init().
     */
    protected int getLayoutId() {
        // Called from the constructors through init(), before a subclass's own fields are set, so
        // an override must not depend on them.
        return R.layout.view_peer_l;
    }

    public PeerView(@NonNull Context context) {
        super(context);
        init();
    }

    public PeerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PeerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PeerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Declared after the constructors but set before their bodies run, so init() sees false on its
     * first call.
     */
    private boolean inited = false;

    /**
     * All four constructors call this. The flag means a repeated call never inflates the layout
     * into this frame a second time.
     */
    private void init() {
        if (inited) {
            return;
        }
        inited = true;
        // inflate attaches the layout to this frame and returns this frame, so the lookups below
        // search the new children.
        View root = inflate(getContext(), getLayoutId(), this);
        svrPeer = root.findViewById(R.id.peer_video_view);
        vEmpty = root.findViewById(R.id.peer_empty_view);
        tvName = root.findViewById(R.id.peer_name);
        ivNetworkLevel = root.findViewById(R.id.peer_network_level);
    }

    public void setNameSize(int size_sp) {
        // Works only after construction has inflated the layout; the size is in scaled pixels.
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, size_sp);
    }

    /**
     * Stays null unless init(EglBase.Context) was called; initSurfaceView passes it on as it is
     * and logs whether it was null.
     */
    private EglBase.Context glEglBaseContext;

    /**
     * Call this before the first setMediaTrackInfo. initSurfaceView reads this context once, and a
     * later call does not re-initialise an existing surface.
     */
    public void init(EglBase.Context eglContext) {
        glEglBaseContext = eglContext;
    }

    /**
     * Same value as the public videoTrack field, so it is null while no track is attached.
     */
    public VideoTrack getVideoTrack() {
        return videoTrack;
    }

    private SurfaceViewRenderer svrPeer;
    private View vEmpty;
    private ImageView ivNetworkLevel;
    public TextView tvName;
    /**
     * Set by setPeerInfo and cleared by onPeerClosed; hasPeerInfo and the content-view check read
     * it.
     */
    private VVUser peer;

    /**
     * A null peer is ignored and the previous peer is kept. The branches are checked in order: a
     * list-displayed peer shows name and network icon, a visitor shows only the name, and an admin
     * shows a fixed hint instead of the name. If none matches, the views keep their previous
     * state.
     */
    public void setPeerInfo(VVUser peer) {
        if (peer == null) {
            return;
        }
        this.peer = peer;
        // A peer that matches more than one branch takes the first, so a visitor displayed in the
        // list still shows the network icon.
        if (this.peer.shouldDispalyInVideoList()) {
            tvName.setText(this.peer.getDisplayName());
            tvName.setVisibility(VISIBLE);
            ivNetworkLevel.setVisibility(VISIBLE);
        } else if (this.peer.isVisitor()) {
            tvName.setText(this.peer.getDisplayName());
            tvName.setVisibility(VISIBLE);
            ivNetworkLevel.setVisibility(GONE);
        } else if (this.peer.isAdmin()) {
            tvName.setText(getContext().getString(R.string.role_admin_hint));
            tvName.setVisibility(VISIBLE);
            ivNetworkLevel.setVisibility(GONE);
        }
    }

    /**
     * info must be non-null. A level outside 0..3 leaves the icon unchanged.
     */
    public void onRecTransportStats(VVTransportInfo info) {
        showNetworkLevel(ivNetworkLevel, info.getLevel());
    }

    /**
     * Set by setMediaTrackInfo and cleared by removeVideoTrack; setEmBg and the content-view
     * handler read it as the sign that video is attached.
     */
    public VideoTrack videoTrack;

    /**
     * Kept so that removeVideoTrack can detach exactly the renderer this view added.
     */
    private VideoRenderer videoRenderer;

    /**
     * True for the tile that is itself the content view; it makes hideVideoIfAlreayInContentView
     * return at once.
     */
    private boolean showInContentView;

    public void setShowInContentView(boolean showInContentView) {
        this.showInContentView = showInContentView;
    }

    /**
     * A null track or the track already attached is a no-op. The surface is initialised before the
     * renderer is built and attached, so frames never reach an uninitialised surface.
     */
    public void setMediaTrackInfo(VideoTrack vt) {
        Logging.d(TAG, "setMediaTrackInfo");
        if (vt == null) {
            return;
        }
        if (videoTrack == vt) {
            return;
        }
        // Detaches the previous track's renderer first, so after switching from track A to track
        // B, A no longer draws into this surface.
        removeVideoTrack();
        videoTrack = vt;
        // For the second and later tracks before dispose, this returns at once and reuses the
        // surface set up for the first track.
        initSurfaceView();
        videoRenderer = new VideoRenderer(svrPeer);
        videoTrack.addRenderer(videoRenderer);
        vEmpty.setVisibility(GONE);
        svrPeer.setVisibility(VISIBLE);
    }

    /**
     * The surface stays initialised, so a later track reuses it without another init.
     */
    public void onVideoClose() {
        removeVideoTrack();
        vEmpty.setVisibility(VISIBLE);
        svrPeer.setVisibility(GONE);
    }

    public void onAudioPaused() {
    }

    public void onAudioResume() {
    }

    /**
     * Clearing the peer means the content-view check below can no longer match this tile.
     */
    public void onPeerClosed() {
        // The surface is not released here; only dispose releases it.
        removeVideoTrack();
        peer = null;
        tvName.setText("");
        tvName.setVisibility(GONE);
        ivNetworkLevel.setVisibility(GONE);
        vEmpty.setVisibility(VISIBLE);
        svrPeer.setVisibility(GONE);
    }

    public boolean hasPeerInfo() {
        return peer != null;
    }

    /**
     * true covers the video with the placeholder; false shows the video again when a track is
     * attached.
     */
    public void setEmBg(boolean show) {
        // With no track the placeholder shows whatever show says, so setEmBg(false) on an empty
        // tile changes nothing visible.
        boolean empty = show || videoTrack == null;
        vEmpty.setVisibility(empty ? VISIBLE : GONE);
        svrPeer.setVisibility(empty ? GONE : VISIBLE);
    }

    /**
     * The placeholder of a lost link: the video covered and the network icon at its lowest.
     */
    public void setEmBgTwo(boolean show) {
        setEmBg(show);
        if (show) {
            // show false leaves the low icon in place until onRecTransportStats sets another
            // level.
            ivNetworkLevel.setImageResource(R.mipmap.ic_net_level_low);
        }
    }

    public void setOnTop(boolean onTop) {
        // SurfaceView applies Z order only before its window is attached, so this must be called
        // before the tile is shown.
        svrPeer.setZOrderOnTop(onTop);
    }

    /**
     * The renderer is detached before the surface is released, so the track stops feeding a
     * released surface. Resetting the flag lets a later track initialise the surface again.
     */
    public void dispose() {
        removeVideoTrack();
        svrPeer.release();
        surfaceViewInited = false;
        // Stops delivery of "bradanex_peer_in_content_view" events to this view.
        EventBus.unregisterAnnotatedReceiver(this);
    }

    /**
     * With no track attached this is a no-op, so every close path may call it repeatedly.
     */
    private void removeVideoTrack() {
        if (videoTrack == null) {
            return;
        }
        if (videoRenderer != null) {
            // The renderer is removed only if one was added, but the track is forgotten either
            // way.
            videoTrack.removeRenderer(videoRenderer);
            videoRenderer = null;
        }
        videoTrack = null;
    }

    private boolean mirror;

    /**
     * The value is stored so initSurfaceView can apply it. Before the surface exists, only the
     * field changes.
     */
    public void setMirror(boolean mirror) {
        this.mirror = mirror;
        if (surfaceViewInited) {
            svrPeer.setMirror(mirror);
        }
    }

    private boolean surfaceViewInited = false;

    /**
     * Runs once per surface lifetime; only dispose resets the flag. The media-overlay Z order
     * places this surface above a regular SurfaceView in the same window.
     */
    private void initSurfaceView() {
        if (surfaceViewInited) {
            return;
        }
        surfaceViewInited = true;
        Log.e(TAG, "initSurfaceView: " + (null == glEglBaseContext));
        // The second argument, the renderer events listener, is null, so no frame or resolution
        // callbacks arrive.
        svrPeer.init(glEglBaseContext, null);
        svrPeer.setZOrderMediaOverlay(true);
        // Aspect-fit shows the whole frame and leaves bars wherever the tile's shape differs from
        // the video's.
        svrPeer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        // Applies the mirror value stored earlier by setMirror, which could not reach the surface
        // before this point.
        svrPeer.setMirror(mirror);
    }

    /**
     * Maps 3 to high, 2 to mid, 1 to weak and 0 to low. Any other value keeps the previous image.
     */
    private void showNetworkLevel(ImageView iv_net, int level) {
        if (level == 3) {
            iv_net.setImageResource(R.mipmap.ic_net_level_high);
        } else if (level == 2) {
            iv_net.setImageResource(R.mipmap.ic_net_level_mid);
        } else if (level == 1) {
            iv_net.setImageResource(R.mipmap.ic_net_level_weak);
        } else if (level == 0) {
            iv_net.setImageResource(R.mipmap.ic_net_level_low);
        }
    }

    /**
     * Event handler. A tile that is itself the content view is left alone. Visibility only changes
     * while a track is attached.
     */
    @ReceiveEvents(name = "bradanex_peer_in_content_view")
    public void hideVideoIfAlreayInContentView() {
        if (showInContentView) {
            return;
        }
        // Read from the application on every event, so the handler always compares against the
        // current content-view peer.
        String peerIdInContentView = VVRoomApplication.getPeerIdInContentView();
        // An empty content-view id or an absent peer counts as not shown in the content view.
        boolean isInContentView = !TextUtils.isEmpty(peerIdInContentView) && peer != null && peerIdInContentView.equals(peer.getPeerId());
        if (videoTrack != null) {
            // If the content-view id is "p1" and this peer's id is "p1", the video is hidden
            // behind the placeholder; if the content-view id is "p2", the video shows again.
            if (isInContentView) {
                svrPeer.setVisibility(GONE);
                vEmpty.setVisibility(VISIBLE);
            } else {
                svrPeer.setVisibility(VISIBLE);
                vEmpty.setVisibility(GONE);
            }
        }
    }
}

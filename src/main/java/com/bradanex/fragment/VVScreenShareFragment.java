/*
 * Shows one remote peer's screen-share video track, obtained from the Bradanex singleton. The
 * fragment registers as a listener in onAttach and unregisters in onDetach. The track is bound in
 * two ways: a delayed check after the view is created picks up a share that is already running,
 * and onAddRemoteScreenShareTrack binds a share that arrives later. refreshPeerInfoAndTrackInfo
 * records the peer id, passes false to pauseRemoteScreenShareVideo for that peer, and gives the
 * EGL context and the track to ScreenShareView. Closing the peer, closing the share or ending the
 * class releases the view's peer, and onDestroyView disposes the view.
 */
package com.bradanex.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.guanpy.wblib.utils.OperationUtils;
import com.bradanex.view.ScreenShareView;
import com.bradanex.vvroom.IVVListener;
import com.bradanex.vvroom.R;
import com.bradanex.vvroom.Bradanex;
import com.bradanex.vvroom.modles.VVPeers;
import com.bradanex.vvroom.modles.VVRouteMsg;
import com.bradanex.vvroom.modles.VVUser;

import org.webrtc.Logging;
import org.webrtc.VideoTrack;

/**
 * 共享桌面的视图层
 */
public class VVScreenShareFragment extends Fragment implements IVVListener.IVVClassListener,
        IVVListener.IVVMediaListener, IVVListener.IVVRouterListener {
    private static final String TAG = "VVScreenShareFragment";

    /**
     * Null while detached, which makes the delayed check and refreshes do nothing.
     */
    private Bradanex bradanex;
    /**
     * Peer whose share is shown; close callbacks are matched against it.
     */
    private String peerId;
    private ScreenShareView screenShareView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_share, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        screenShareView = view.findViewById(R.id.screen_share_view);
        // Picks up a share that was already running when this fragment opened. The runnable
        // re-checks bradanex because the fragment may be detached within the 500 ms.
        screenShareView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (bradanex != null && !TextUtils.isEmpty(bradanex.getScreenSharePeerId())) {
                    refreshPeerInfoAndTrackInfo(bradanex.getScreenSharePeerId());
                }
            }
        }, 500);
    }

    private void refreshPeerInfoAndTrackInfo(String peerId) {
        // An empty peer id is ignored, and so is any call before the view exists or after detach.
        if (bradanex == null || screenShareView == null || TextUtils.isEmpty(peerId)) {
            return;
        }

        Logging.d(TAG, "refreshPeerInfoAndTrackInfo, peerId: " + peerId);

        this.peerId = peerId;
        bradanex.pauseRemoteScreenShareVideo(peerId, false);
        // The view is initialised with the EGL context before the track is set. This runs on every
        // refresh, including when the delayed check and the callback both fire for the same peer.
        screenShareView.init(bradanex.getEglBaseContext());
        screenShareView.setMediaTrackInfo(bradanex.getScreenShareTrack(peerId));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        bradanex = Bradanex.getInstance();
        if (bradanex != null) {
            bradanex.addBradanexListener(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (bradanex != null) {
            bradanex.removeBradanexListener(this);
            bradanex = null;
        }
    }

    @Override
    public void onClassStart(VVPeers peers, long beginTime) {
    }

    @Override
    public void onClassOver() {
        Logging.d(TAG, "class over");
        // Releases the view's peer whatever peer is shown.
        if (screenShareView != null) {
            screenShareView.onPeerClosed();
        }
    }

    @Override
    public void onVideoSplit(String s) {
    }

    @Override
    public void onNewMediaPeer(VVUser user) {
    }

    @Override
    public void onMediaPeerClose(String peerId) {
        // peerId is cleared together with screenShareView in onDestroyView, so this check also
        // keeps the view from being used after it is gone.
        if (!TextUtils.isEmpty(this.peerId) && this.peerId.equals(peerId)) {
            screenShareView.onPeerClosed();
        }
    }

    @Override
    public void onReceiveVideoSilent(boolean silent) {
    }

    @Override
    public void onReceiveAudioSilent(boolean silent) {
    }

    @Override
    public void onSLDLVideoModel(String s) {
    }

    @Override
    public void onRoomAudioMute(boolean mute) {
    }

    @Override
    public void onRoomVideoDisable(boolean disable) {
    }

    @Override
    public void onCreateSessionFail(String reason) {
    }

    @Override
    public void onAddLocalVideoTrack(VideoTrack videoTrack) {
    }

    @Override
    public void onAddRemoteVideoTrack(VideoTrack videoTrack, VVUser user) {
    }

    @Override
    public void onAddRemoteScreenShareTrack(VideoTrack videoTrack, VVUser user) {
        Logging.d(TAG, "refreshPeerInfoAndTrackInfo, when get call back ");
        // user must not be null; its peer id becomes the shown peer.
        refreshPeerInfoAndTrackInfo(user.getPeerId());
    }

    @Override
    public void onRemoteVideoClose(String peerId) {
    }

    @Override
    public void onRemoteScreenShareClose(String peerId) {
        // Same peer match and post-destroy guard as onMediaPeerClose.
        if (!TextUtils.isEmpty(this.peerId) && this.peerId.equals(peerId)) {
            screenShareView.onPeerClosed();
        }
    }

    @Override
    public void onRemoteAudioResume(String peerId) {
    }

    @Override
    public void onRemoteAudioPaused(String peerId) {
    }

    @Override
    public void onDoubleScreen(boolean openDouble) {
    }

    @Override
    public void onRecRouteMessage(@NonNull VVRouteMsg vvRouteMsg) {
        //更换白板元素类型
        OperationUtils.getInstance().mCurrentDrawType = 1;

        if (screenShareView == null) {
            return;
        }
        // Every listed route clears the fullscreen layout. Any other route, such as music, leaves
        // it as it is, but the whiteboard draw type above is set in all cases.
        if (vvRouteMsg.isRoomRoute()) { // 房间切换
            screenShareView.clearFullscreenLayout();

        } else if (vvRouteMsg.isCanvasRoute()) { // 画布切换
            screenShareView.clearFullscreenLayout();

        } else if (vvRouteMsg.isPPTRoute()) {
            screenShareView.clearFullscreenLayout();

        } else if (vvRouteMsg.isImageRoute()) {
            screenShareView.clearFullscreenLayout();

        } else if (vvRouteMsg.isHTMLPPTRoute()) {
            screenShareView.clearFullscreenLayout();

        } else if (vvRouteMsg.isVideoRoute()) {
            screenShareView.clearFullscreenLayout();

        } else if (vvRouteMsg.isScreenShare()) {
            screenShareView.clearFullscreenLayout();

        } else if (vvRouteMsg.isContentPeer()) {
            screenShareView.clearFullscreenLayout();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Assumes onViewCreated ran; resetting peerId makes later close callbacks skip the view.
        screenShareView.dispose();
        screenShareView = null;
        peerId = null;
    }
}

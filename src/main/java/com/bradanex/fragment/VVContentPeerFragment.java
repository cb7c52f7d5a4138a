/*
 * Renders one peer's video in the content area and uses room events to choose between the live
 * track and an empty background. onAttach registers with the singleton from
 * Bradanex.getInstance(). onDetach unregisters and nulls that reference, so later guarded calls do
 * nothing. When the view shows the local user with video enabled, onViewCreated toggles local
 * video status on a worker thread and posts to the handler, which then runs intData. Otherwise
 * intData runs at once. Transport stats update isTransport and lastPackets, and these decide the
 * empty-background state.
 */
package com.bradanex.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ksyun.player.now.view.AccountManager;
import com.bradanex.view.PeerView;
import com.bradanex.vvroom.IVVListener;
import com.bradanex.vvroom.R;
import com.bradanex.vvroom.Bradanex;
import com.bradanex.vvroom.modles.VVPeers;
import com.bradanex.vvroom.modles.VVTransportInfo;
import com.bradanex.vvroom.modles.VVUser;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.webrtc.VideoTrack;

/**
 * Shows one peer's video in the content area. While attached it listens to the Bradanex instance
 * for class, media and transport-stats events.
 */
public class VVContentPeerFragment extends Fragment implements IVVListener.IVVClassListener, IVVListener.IVVMediaListener, IVVListener.IVVStatsListener {
    /**
     * Argument key for the peer id read in onViewCreated.
     */
    public static final String CONTENT_PEER_ID = "CONTENT_PEER_ID";
    private static final String TAG = VVContentPeerFragment.class.getSimpleName();
    private Bradanex bradanex;
    public PeerView peerView;
    public String peerId;
    /**
     * One-shot timer armed by intData; it is cancelled in onDestroyView.
     */
    private Timer timer;
    /**
     * Repeating timer created only by outLog; it is cancelled in onDestroyView when set.
     */
    private Timer reconnectTimer;
    /**
     * Becomes true at the first stats entry for this peer with packets, and is never reset. After
     * that, the 6000 ms check in intData does nothing.
     */
    private boolean isTransport = false;
    /**
     * Previous stats sample for this peer. It starts as a new VVTransportInfo, so the first
     * comparison uses that object's default packet count.
     */
    private VVTransportInfo lastPackets = new VVTransportInfo();
    /**
     * Comes from the "video" argument. In refreshPeerInfoAndTrackInfo and onAddLocalVideoTrack,
     * true means the track is attached, and false is flipped to true after the first pass.
     */
    public boolean isAllVideoDisable = false;
    /**
     * Copy of the argument value; the handler restores it into isAllVideoDisable.
     */
    public boolean oldIsAllVideoDisable = false;
    /**
     * Set to true by every onReceiveVideoSilent call, whatever its argument. Once set, the delayed
     * worker in onViewCreated skips its second status change.
     */
    private boolean isVideoSilentByServer = false;
    /**
     * Set by setOpenCloseCamera; the handler calls it only when non-null.
     */
    private OpenAndCloseCamera openAndCloseCamera;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_content_peer, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        peerView = (PeerView) view.findViewById(R.id.content_peer_view);
        peerView.setShowInContentView(true);
        // Precondition: the arguments carry a non-null CONTENT_PEER_ID, because later code calls
        // peerId.equals.
        peerId = getArguments().getString(CONTENT_PEER_ID);
        // A missing "video" key reads as false.
        isAllVideoDisable = getArguments().getBoolean("video");
        oldIsAllVideoDisable = isAllVideoDisable;
        Log.e(TAG, "onViewCreated: " + isAllVideoDisable);
        // Own-feed path: bradanex is used here without a null check, so it must have been set by
        // onAttach.
        if (!isAllVideoDisable && peerId.equals(AccountManager.getInstance().getPeerId())) {
            bradanex.modifyVideoStatus(true);
            // Captures the current room object so the thread can tell whether the singleton was
            // replaced during the 500 ms sleep.
            final Bradanex videoRoom = bradanex;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(500);
                        Log.e(TAG, "run: modifyVideoStatus：" + isVideoSilentByServer);
                        // Skips the second toggle if a server video-silent event arrived, or the
                        // room singleton changed, while the thread slept.
                        if (!isVideoSilentByServer && Bradanex.getInstance() == videoRoom) {
                            videoRoom.modifyVideoStatus(false);
                            Message message = new Message();
                            // The message carries no what or payload; the handler treats every
                            // message the same.
                            handler.sendMessageAtTime(message, 100);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else {
            // Other peers, or the disabled-video case, go straight to track setup and the stall
            // timer.
            intData();
        }
    }

    /**
     * Bound to the looper of the thread that builds the fragment. It restores the original video
     * flag, calls the camera callback with isClose false, and sets up the view.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            isAllVideoDisable = oldIsAllVideoDisable;
            if (null != openAndCloseCamera) {
                openAndCloseCamera.OpenAndCloseCamera(false);
            }
            // The view may already be destroyed by the time this delayed message arrives.
            if (getView() != null) {
                intData();
            }

        }
    };

    /**
     * Runs a flag "0" refresh when bradanex is set, then arms a 6000 ms one-shot task. If no
     * packets have arrived by then for a peer other than the local user, the task shows the second
     * empty background.
     */
    private void intData() {
        if (bradanex != null)
            refreshPeerInfoAndTrackInfo("0");
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!isTransport && !peerId.equals(AccountManager.getInstance().getPeerId())) {
                    // The TimerTask runs on the timer's own thread, so the view change is posted
                    // to the UI thread through the activity.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            peerView.setEmBgTwo(true);
                        }
                    });

                }
            }
        }, 6000);
    }


    /**
     * Does nothing unless both peerView and bradanex are set. For flag "0" with isAllVideoDisable
     * true, the remote video is resumed and its track attached. With it false, only the empty
     * background is shown and the flag becomes true. Any other flag always resumes and attaches.
     */
    private void refreshPeerInfoAndTrackInfo(String flag) {
        if (peerView != null && bradanex != null) {
            if (flag.equals("0")) {
                if (isAllVideoDisable) {
                    bradanex.pauseRemotePeerVideo(peerId, false);
                    // Initialises the view with the room's EGL context before the track is handed
                    // to it.
                    peerView.init(bradanex.getEglBaseContext());
                    peerView.setMediaTrackInfo(bradanex.getVideoTrack(peerId));
                } else {
                    peerView.setEmBg(true);
                    isAllVideoDisable = true;
                }
                // Peer info is set in both "0" branches, even when only the empty background is
                // shown.
                peerView.setPeerInfo(bradanex.getVVUser(peerId));
            } else {
                bradanex.pauseRemotePeerVideo(peerId, false);
                peerView.init(bradanex.getEglBaseContext());
                peerView.setPeerInfo(bradanex.getVVUser(peerId));
                peerView.setMediaTrackInfo(bradanex.getVideoTrack(peerId));
            }

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // May be null when no room exists. In that case no listener is added, and calls guarded by
        // bradanex do nothing.
        bradanex = Bradanex.getInstance();
        if (bradanex != null) {
            bradanex.addBradanexListener(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops room callbacks into a detached fragment. Clearing the field also turns
        // refreshPeerInfoAndTrackInfo into a no-op.
        if (bradanex != null) {
            bradanex.removeBradanexListener(this);
            bradanex = null;
        }
    }

    @Override
    public void onClassOver() {
        // Closes the view whichever peer it shows.
        peerView.onPeerClosed();
    }

    @Override
    public void onDoubleScreen(boolean isDoubleScreen) {

    }

    @Override
    public void onVideoSplit(String splitNum) {

    }

    @Override
    public void onSLDLVideoModel(String sLDLModel) {

    }

    @Override
    public void onClassStart(VVPeers vvPeers, long startTimeStamp) {
    }

    @Override
    public void onRoomAudioMute(boolean isAuidoMute) {

    }

    @Override

    public void onRoomVideoDisable(boolean isVideoDisable) {

    }

    @Override
    public void onNewMediaPeer(VVUser user) {

    }

    @Override
    public void onCreateSessionFail(String errorInfo) {

    }

    @Override
    public void onMediaPeerClose(String peerId) {
        // Ignores closes for other peers; an empty own id matches nothing.
        if (!TextUtils.isEmpty(this.peerId) && this.peerId.equals(peerId)) {
            peerView.onPeerClosed();

        }
    }

    @Override
    public void onAddLocalVideoTrack(VideoTrack videoTrack) {
        Log.e(TAG, "onAddLocalVideoTrack: " + isAllVideoDisable);
        // Trace for argument false: intData's "0" pass shows the background and sets the flag
        // true, so this callback then resumes and attaches through flag "1". If the flag is still
        // false, this only flips it.
        if (isAllVideoDisable) {
            refreshPeerInfoAndTrackInfo("1");
        } else
            isAllVideoDisable = true;
    }

    @Override
    public void onAddRemoteVideoTrack(VideoTrack videoTrack, VVUser peer) {

        // Attaches the track through bradanex.getVideoTrack(peerId), not the videoTrack argument.
        if (peer.getPeerId().equals(this.peerId)) {
            refreshPeerInfoAndTrackInfo("1");
        }
    }

    @Override
    public void onAddRemoteScreenShareTrack(VideoTrack videoTrack, VVUser peer) {

    }

    @Override
    public void onReceiveVideoSilent(boolean isVideoSilent) {
        Log.e(TAG, "onReceiveVideoSilent: " + isVideoSilent);
        // Set on every call, silent or not, so any such event suppresses the delayed toggle in
        // onViewCreated.
        isVideoSilentByServer = true;
        // An un-silence event closes the view only when it shows the local user.
        if (!isVideoSilent && !TextUtils.isEmpty(this.peerId) && this.peerId.equals(AccountManager.getInstance().getPeerId())) {
            peerView.onPeerClosed();
        }

    }

    @Override
    public void onReceiveAudioSilent(boolean isAudioSilent) {
        Log.e(TAG, "onReceiveAudioSilent: " + isAudioSilent);
    }

    @Override
    public void onRemoteVideoClose(String peerId) {
        if (!TextUtils.isEmpty(this.peerId) && this.peerId.equals(peerId)) {
            peerView.onPeerClosed();

        }
    }

    @Override
    public void onRemoteScreenShareClose(String peerId) {

    }

    @Override
    public void onRemoteAudioPaused(String peerId) {

    }

    @Override
    public void onRemoteAudioResume(String peerId) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels both timers so their tasks stop touching peerView, then disposes the view.
        if (reconnectTimer != null) {
            reconnectTimer.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        peerView.dispose();
    }

    /**
     * peerId must be non-null, since equals is called on it.
     */
    public void closePeerView(String peerId) {
        if (peerView != null && peerId.equals(this.peerId)) {
            peerView.onPeerClosed();
        }
    }

    /**
     * Logs the view's size first after 1000 ms and then every 2000 ms, until onDestroyView cancels
     * reconnectTimer.
     */
    private void outLog() {
        reconnectTimer = new Timer();
        reconnectTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (peerView != null) {
                    Log.e("contentPeer", "view size：" + peerView.getWidth() + "*" + peerView.getHeight());
                }
            }
        }, 1000, 2000);

    }

    /**
     * Handles the first entry in the batch that belongs to this peer and has non-zero packets,
     * then stops. A count below the last one, or the local user's feed, only records the sample. A
     * sample identical in packets, level and fps hides the empty background. Any other sample is
     * judged by its quality.
     */
    @Override
    public void onRecTransportStats(ArrayList<VVTransportInfo> vvTransportInfos) {
        for (VVTransportInfo vvt : vvTransportInfos) {
            // First packets for this peer: from here on, the stall check in intData is disabled.
            if (!isTransport && vvt.getPeerId().equals(peerId) && vvt.getPackets() > 0) {
                Log.e(TAG, "onRecTransportStats111000: " + vvt.getFps() + "--" + vvt.getLevel() + "--" + vvt.getPackets());
                isTransport = true;
            }
            if (vvt.getPeerId().equals(peerId) && vvt.getPackets() != 0) {
                if (vvt.getPackets() < lastPackets.getPackets() || peerId.equals(AccountManager.getInstance().getPeerId())) {
                    lastPackets = vvt;
                    break;
                } else {
                    if (vvt.getPackets() == lastPackets.getPackets() && vvt.getLevel() == lastPackets.getLevel() && vvt.getFps() == lastPackets.getFps()) {
                        lastPackets = vvt;
                        peerView.setEmBg(false);
                        break;
                    } else {
                        // Poor quality means fps below 2, level 0, or fewer than 30 new packets.
                        // Example: last 1000, now 1020 at fps 15 and level 3 gives 20 < 30, so a
                        // toast appears and the background is shown.
                        if (vvt.getFps() < 2 || vvt.getLevel() == 0 || (vvt.getPackets() - lastPackets.getPackets()) < 30) {
                            Toast.makeText(getActivity(), "当前网络环境差", Toast.LENGTH_LONG).show();
                            peerView.setEmBg(true);
                        } else {
                            peerView.setEmBg(false);
                        }
                        lastPackets = vvt;
                        break;
                    }
                }
            }
        }
    }

    /**
     * If the host never sets this, the handler skips the camera call.
     */
    public void setOpenCloseCamera(OpenAndCloseCamera openCloseCamera) {
        openAndCloseCamera = openCloseCamera;
    }

    /**
     * The fragment only ever calls this with false.
     */
    public interface OpenAndCloseCamera {
        void OpenAndCloseCamera(boolean isClose);
    }
}

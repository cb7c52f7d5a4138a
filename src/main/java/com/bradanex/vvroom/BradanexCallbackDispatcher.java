/*
 * Receives native room callbacks, turns their JSON payloads into model objects with fastjson, and
 * posts each event to the Android main thread. On the main thread, every registered listener is
 * checked against the listener sub-interface for that event kind. Alongside dispatch, it keeps a
 * local mirror of shared room state: chat messages, per-board path histories, PPT page indexes,
 * the draw-board setting, and the latest page and play messages. Callers can read that state later
 * through the getters. onRoomData rebuilds the mirror from a snapshot in a fixed order: it clears
 * the boards, broadcasts a wildcard clear, replays path history through onRecPathMessage, then
 * pushes the settings, PPT state and route. Listeners are iterated inside posted runnables, while
 * the state fields are written on whichever thread delivers the callback.
 */
package com.bradanex.vvroom;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.bradanex.vvroom.IVVListener.IVVBaseListener;
import com.bradanex.vvroom.IVVListener.IVVChatListener;
import com.bradanex.vvroom.IVVListener.IVVClassListener;
import com.bradanex.vvroom.IVVListener.IVVConnectionListener;
import com.bradanex.vvroom.IVVListener.IVVDrawBoardListener;
import com.bradanex.vvroom.IVVListener.IVVFileListener;
import com.bradanex.vvroom.IVVListener.IVVMediaListener;
import com.bradanex.vvroom.IVVListener.IVVMembersListener;
import com.bradanex.vvroom.IVVListener.IVVPPTListener;
import com.bradanex.vvroom.IVVListener.IVVPermissionListener;
import com.bradanex.vvroom.IVVListener.IVVRouterListener;
import com.bradanex.vvroom.IVVListener.IVVStatsListener;
import com.bradanex.vvroom.IVVListener.IVVVideoListener;
import com.bradanex.vvroom.modles.VVAudio;
import com.bradanex.vvroom.modles.VVChatMsg;
import com.bradanex.vvroom.modles.VVDrawBoard;
import com.bradanex.vvroom.modles.VVDrawBoardIndex;
import com.bradanex.vvroom.modles.VVDrawBoardOri;
import com.bradanex.vvroom.modles.VVDrawBoardPages;
import com.bradanex.vvroom.modles.VVDrawBoardSetting;
import com.bradanex.vvroom.modles.VVPageMsg;
import com.bradanex.vvroom.modles.VVPathMsg;
import com.bradanex.vvroom.modles.VVPeers;
import com.bradanex.vvroom.modles.VVPlayMsg;
import com.bradanex.vvroom.modles.VVRoomData;
import com.bradanex.vvroom.modles.VVRouteMsg;
import com.bradanex.vvroom.modles.VVUser;
import com.bradanex.vvroom.modles.VVVideo;
import com.bradanex.vvroom.utils.AudioEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.webrtc.Logging;
import org.webrtc.VideoTrack;

/**
 * Abstract dispatcher for the native callback interface; subclasses raise events that do not come
 * from the callback interface through the protected notify methods, such as kick-off, local and
 * remote video tracks, role changes and the current peer list.
 */
public abstract class BradanexCallbackDispatcher implements BradanexNativeCallBack {

    private static final String TAG = "BradanexImpl";

    /**
     * Bound to the main looper, so every listener call runs on the UI thread, in the order the
     * events were posted.
     */
    private Handler mainHandler;
    /**
     * Holds any IVVBaseListener; dispatch selects by instanceof, so one object that implements
     * several sub-interfaces receives every one of those event kinds.
     */
    private List<IVVBaseListener> listeners = new ArrayList<>();

    /**
     * Append-only record of chat messages, filled by onRecTextMessage and saveChatMessage.
     */
    private List<VVChatMsg> chatMessages = new ArrayList<>();
    /**
     * Path history per draw-board id; entries are created lazily by getOrCreateDrawBoard and
     * dropped by clearDrawBoards.
     */
    private Map<String, VVDrawBoard> drawBoards = new HashMap<>();
    /**
     * Current page index per PPT id; getPPTIndex reports 0 for ids that are not present here.
     */
    private Map<String, Integer> pptIndexes = new HashMap<>();
    /**
     * Current board page count, page index and orientation map, built up by the save methods.
     */
    private VVDrawBoardSetting drawBoardSetting = new VVDrawBoardSetting();
    /**
     * Last non-null play message; stays null until the first video message parses.
     */
    private VVPlayMsg latestPlayMsg;

    /**
     * Last PPT page message passed to notifyPPTMessage; null until then.
     */
    private VVPageMsg latestPageMsg;

    /**
     * Seeds the setting as one page at index 0 with an empty orientation map; saveDrawBoardOri
     * puts into that map without a null check, so the map must exist before any orientation
     * arrives.
     */
    BradanexCallbackDispatcher() {
        drawBoardSetting.setIndex(0);
        drawBoardSetting.setPages(1);
        drawBoardSetting.setOrientations(new HashMap<String, String>());
        // Binding to the main looper explicitly lets the dispatcher be constructed on any thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * There is no duplicate check, so adding the same listener twice makes it receive each event
     * twice.
     */
    public void addBradanexListener(IVVBaseListener listener) {
        listeners.add(listener);
    }

    public void removeBradanexListener(IVVBaseListener listener) {
        // ArrayList.remove drops only the first matching occurrence.
        listeners.remove(listener);
    }

    @Override
    public void onConnected() {
        Log.e("BradanexImpl", "onConnected: ");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listener list is read when the runnable runs, not when it is posted, so a
                // listener added in between still receives the event.
                for (IVVBaseListener listener : listeners) {
                    if (listener instanceof IVVConnectionListener) {
                        ((IVVConnectionListener) listener).onConnected();
                    }
                }
            }
        });
    }

    @Override
    public void onConnectFail() {
        Log.e("BradanexImpl", "onConnectFail: onCon");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IVVBaseListener listener : listeners) {
                    if (listener instanceof IVVConnectionListener) {
                        ((IVVConnectionListener) listener).onConnectFail();
                    }
                }
            }
        });
    }

    /**
     * A WebSocket failure reaches connection listeners as onWebSocektStatus, which takes no
     * argument.
     */
    @Override
    public void onWebSocketConnectFail() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IVVBaseListener listener : listeners) {
                    if (listener instanceof IVVConnectionListener) {
                        ((IVVConnectionListener) listener).onWebSocektStatus();
                    }
                }
            }
        });
    }

    @Override
    public void onHeadsetState(final String headsetStatus, final AudioEngine.HeadsetType headsetType) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IVVBaseListener listener : listeners) {
                    if (listener instanceof IVVConnectionListener) {
                        ((IVVConnectionListener) listener).onHeadSetState(headsetStatus, headsetType);
                    }
                }
            }
        });
    }

    /**
     * Room-full rejection; it reaches only connection listeners.
     */
    @Override
    public void onRejectedPeerMax() {

        Logging.e(TAG, "onRejectedPeerMax");

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IVVBaseListener listener : listeners) {
                    if (listener instanceof IVVConnectionListener) {
                        ((IVVConnectionListener) listener).onRejectedPeerMax();
                    }
                }
            }
        });
    }

    /**
     * Rejection because a teacher is already present; it reaches only connection listeners.
     */
    @Override
    public void onRejectedDuplicationTeacher() {
        Logging.e(TAG, "onRejectedDuplicationTeacher");

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IVVBaseListener listener : listeners) {
                    if (listener instanceof IVVConnectionListener) {
                        ((IVVConnectionListener) listener).onRejectedDuplicationTeacher();
                    }
                }
            }
        });
    }

    /**
     * runOnMainThread behaves like mainHandler.post here, because the runnable is never null.
     */
    protected void notifyKickedOff() {

        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (IVVBaseListener listener : listeners) {
                    if (listener instanceof IVVConnectionListener) {
                        ((IVVConnectionListener) listener).onKickedOff();
                    }
                }
            }
        });
    }

    /**
     * Session-creation failure goes to media listeners, not to connection listeners.
     */
    @Override
    public void onCreateSessionFail(final String errorDesc) {
        Logging.d(TAG, "onCreateSessionFail, errorDesc:" + errorDesc);

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IVVBaseListener listener : listeners) {
                    if (listener instanceof IVVMediaListener) {
                        ((IVVMediaListener) listener).onCreateSessionFail(errorDesc);
                    }
                }
            }
        });
    }

    /**
     * Both payloads go through parseObject, which returns null on a parse failure.
     */
    @Override
    public void onClassStart(String peersJson, String extraInfoJson) {
        // peersJson must be non-null, since this log line calls replaceAll on it before any
        // parsing.
        Logging.d(TAG, "onClassStart, " + peersJson.replaceAll(" ", "").replace("\n", "") + "\n extraInfoFromServer: " + extraInfoJson);
        // When parsing fails, peers is null and is handed to listeners as is.
        final VVPeers peers = BradanexCallbackDispatcher.parseObject(peersJson, VVPeers.class);
        final Bradanex.RoomTime roomTime = BradanexCallbackDispatcher.parseObject(extraInfoJson, Bradanex.RoomTime.class);
        // Without a room time the start stamp is 0, which listeners read as "no start time".
        final long startTime = roomTime == null ? 0 : roomTime.getStart_time();

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IVVBaseListener listener : listeners) {

                    if (listener instanceof IVVClassListener) {
                        ((IVVClassListener) listener).onClassStart(peers, startTime);
                    }

                }
            }
        });
    }

    @Override
    public void onClassOver() {

        Logging.d(TAG, "onClassOver");

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IVVBaseListener listener : listeners) {
                    if (listener instanceof IVVClassListener) {
                        ((IVVClassListener) listener).onClassOver();
                    }
                }

            }
        });
    }

    /**
     * Raised by a subclass once a local video track exists; it is delivered to media listeners.
     */
    protected void notifyLocalVideoTrack(final VideoTrack videoTrack) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IVVBaseListener listener : listeners) {
                    if (listener instanceof IVVMediaListener) {
                        ((IVVMediaListener) listener).onAddLocalVideoTrack(videoTrack);
                    }
                }
            }
        });
    }

    /**
     * The screen-share or camera callback is chosen per track through videoTrack.isScreenShare().
     */
    protected void notifyRemoteVideoTrack(final VideoTrack videoTrack, final VVUser vvUser) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IVVBaseListener listener : listeners) {
                    if (listener instanceof IVVMediaListener) {
                        if (videoTrack.isScreenShare()) {
                            ((IVVMediaListener) listener).onAddRemoteScreenShareTrack(videoTrack, vvUser);
                        } else {
                            ((IVVMediaListener) listener).onAddRemoteVideoTrack(videoTrack, vvUser);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onReceiveTrackSilent(final String trackKind, final boolean status) {
        // Only the "audio" and "video" kinds map to callbacks; any other kind is logged and then
        // dropped.
        Logging.d(TAG, "onReceiveTrackSilent, trackKind:" + trackKind + " , status" + status);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IVVBaseListener listener : listeners) {
                    if (listener instanceof IVVMediaListener) {
                        if ("audio".equals(trackKind)) {
                            ((IVVMediaListener) listener).onReceiveAudioSilent(status);
                        }

                        if ("video".equals(trackKind)) {
                            ((IVVMediaListener) listener).onReceiveVideoSilent(status);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onConsumerPaused(final String peerId, final String trackKind) {
        // Only audio pauses are forwarded; a paused video consumer is logged but reaches no
        // listener.
        Logging.d(TAG, "onConsumerPaused, peerId" + peerId + ", trackKind:" + trackKind);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IVVBaseListener listener : listeners) {
                    if (listener instanceof IVVMediaListener) {

                        if ("audio".equals(trackKind)) {
                            ((IVVMediaListener) listener).onRemoteAudioPaused(peerId);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onConsumerResume(final String peerId, final String trackKind) {
        // Mirrors onConsumerPaused: only audio resumes reach listeners.
        Logging.d(TAG, "onConsumerResume, peerId" + peerId + ", trackKind:" + trackKind);

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IVVBaseListener listener : listeners) {
                    if (listener instanceof IVVMediaListener) {
                        if ("audio".equals(trackKind)) {
                            ((IVVMediaListener) listener).onRemoteAudioResume(peerId);
                        }
                    }
                }

            }
        });
    }

    @Override
    public void onConsumerClosed(final String peerId, final String trackKind, final String trackId) {
        Logging.d(TAG, "onConsumerClosed, peerId" + peerId + ", trackKind:" + trackKind);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IVVBaseListener listener : listeners) {
                    if (listener instanceof IVVMediaListener) {
                        if ("video".equals(trackKind)) {
                            // Screen share is decided from the track id string via the static
                            // check, because this callback carries no track object.
                            if (VideoTrack.isScreenShare(trackId)) {
                                ((IVVMediaListener) listener).onRemoteScreenShareClose(peerId);
                            } else {
                                ((IVVMediaListener) listener).onRemoteVideoClose(peerId);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onNewMediaPeer(final String peerId, final String displayName, final String role) {
        // The VVUser is built inside the loop, so each media-class listener gets its own instance,
        // built from displayName, peerId and role.
        Logging.d(TAG, "onNewMediaPeer, peerId: " + peerId + ", displayName: " + displayName + ", role:" + role);

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IVVBaseListener listener : listeners) {
                    if (listener instanceof IVVClassListener) {
                        ((IVVClassListener) listener).onNewMediaPeer(new VVUser(displayName, peerId, role));
                    }
                }
            }
        });
    }

    @Override
    public void onMediaPeerClose(final String peerId) {
        // Forwards only the peer id; no user object is built.
        Logging.d(TAG, "onMediaPeerClose, peerId" + peerId);

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IVVBaseListener listener : listeners) {
                    if (listener instanceof IVVClassListener) {
                        ((IVVClassListener) listener).onMediaPeerClose(peerId);
                    }
                }
            }
        });
    }

    @Override
    public void onRecTextMessage(String message) {

        Logging.d(TAG, "onRecTextMessage: ");
        Bradanex.ChatMessageHolder holder = parseObject(message, Bradanex.ChatMessageHolder.class);
        if (holder == null || holder.getMessage() == null) {
            return;
        }

        final VVChatMsg chatMsg = holder.getMessage();
        // The message is stored before the post, so history already contains it when listeners
        // run.
        chatMessages.add(chatMsg);

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IVVBaseListener listener : listeners) {
                    if (listener instanceof IVVChatListener) {
                        ((IVVChatListener) listener).onRecTextMessage(chatMsg);
                    }
                }
            }
        });
    }

    /**
     * Returns null for a null or empty id, otherwise the stored board or a newly stored one. For
     * example, the first call with "b1" creates and stores a board, and later calls return that
     * same object.
     */
    private VVDrawBoard getOrCreateDrawBoard(String drawBoardId) {

        if (TextUtils.isEmpty(drawBoardId)) {
            return null;
        }

        if (drawBoards.containsKey(drawBoardId)) {
            return drawBoards.get(drawBoardId);
        }

        VVDrawBoard drawBoard = new VVDrawBoard();
        drawBoard.setDrawBoardId(drawBoardId);
        drawBoards.put(drawBoardId, drawBoard);

        return drawBoard;
    }

    @Override
    public void onRecPathMessage(String message) {
        Logging.d(TAG, "onRecPathMessage: ");

        // new PathMessageHolder().getClass() yields the same Class as the PathMessageHolder class
        // literal.
        Bradanex.PathMessageHolder holder = parseObject(message, new Bradanex.PathMessageHolder().getClass());
        if (holder == null || holder.getPaths() == null) {
            return;
        }

        final VVPathMsg path = holder.getPaths();

        // The first path seen for a new board id registers that board.
        VVDrawBoard drawBoard = getOrCreateDrawBoard(path.getDrawBoardId());

        if (drawBoard == null) {
            Logging.w(TAG, "onRecPathMessage message has no drawBoardId");
            return;
        }

        // A clear is dispatched as received and then empties this board's local history; the clear
        // itself is not stored.
        if (path.getActiontype() == VVPathMsg.ACTION_CLEAR) {
            notifyPathMessage(path);
            drawBoard.clear();
        } else { //draw a path

            final VVPathMsg realPath;

            // Only pen and rect shapes are dispatched and stored; any other shape is logged and
            // returns without either.
            if (path.isPenMsg()) {
                Bradanex.PenPathHolder penPathholder = parseObject(message, Bradanex.PenPathHolder.class);
                realPath = penPathholder.getPaths();

            } else if (path.isRectMsg()) {

                Bradanex.RectPathHolder rectPathHolder = parseObject(message, Bradanex.RectPathHolder.class);
                realPath = rectPathHolder.getPaths();

            } else { //other path

                Logging.w(TAG, "onRecPathMessage, not support");
                return;
            }

            notifyPathMessage(realPath);
            // The re-parsed shape-specific path, not the generic one, goes both to listeners and
            // into history.
            drawBoard.add(realPath);
        }
    }

    /**
     * Posts only and does not store, so onRoomData can broadcast a synthetic clear without
     * recording it.
     */
    private void notifyPathMessage(final VVPathMsg path) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IVVBaseListener listener : listeners) {
                    if (listener instanceof IVVDrawBoardListener) {
                        ((IVVDrawBoardListener) listener).onRecPathMessage(path);
                    }
                }
            }
        });
    }

    @Override
    public void onRecRouteMessage(String message) {
        // message must be non-null, since this log line calls toString on it.
        Log.e("BradanexImpl", "onRecRouteMessage: "+message.toString());
        VVRouteMsg routeMsg = parseObject(message, VVRouteMsg.class);
        notifyRouteMessage(routeMsg);
    }

    /**
     * Drops a route that failed to parse or has no URL. This covers live route messages and the
     * route rebuilt in onRoomData.
     */
    private void notifyRouteMessage(final VVRouteMsg routeMsg) {

        if (routeMsg == null || TextUtils.isEmpty(routeMsg.getUrl())) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IVVBaseListener listener : listeners) {
                    if (listener instanceof IVVRouterListener) {
                        ((IVVRouterListener) listener).onRecRouteMessage(routeMsg);
                    }
                }
            }
        });
    }

    @Override
    public void onRecPPTMessage(String message) {
        Logging.d(TAG, "onRecPPTMessage: ");

        final VVPageMsg vvPageMsg = parseObject(message, VVPageMsg.class);
        if (vvPageMsg == null) {
            return;
        }

        notifyPPTMessage(vvPageMsg);
        savePPTMessage(vvPageMsg);
    }

    private void notifyPPTMessage(final VVPageMsg vvPageMsg) {
        // The latest message is recorded on the calling thread before the post, so
        // getLatestPageMsg already returns it when listeners run.
        latestPageMsg = vvPageMsg;

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IVVBaseListener listener : listeners) {
                    if (listener instanceof IVVPPTListener) {
                        ((IVVPPTListener) listener).onRecPPTMessage(vvPageMsg);
                    }
                }
            }
        });
    }

    @Override
    public void onRecVideoMessage(String message) {
        Logging.d(TAG, "onRecVideoMessage: ");

        final VVPlayMsg playMsg = parseObject(message, VVPlayMsg.class);
        notifyVideoMessage(playMsg);
    }

    private void notifyVideoMessage(final VVPlayMsg playMsg) {

        // The null check comes before the assignment, so a payload that fails to parse leaves the
        // previous play message in latestPlayMsg.
        if (playMsg == null) {
            return;
        }

        latestPlayMsg = playMsg;

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IVVBaseListener listener : listeners) {
                    if (listener instanceof IVVVideoListener) {
                        ((IVVVideoListener) listener).onRecVideoMessage(playMsg);
                    }
                }
            }
        });
    }

    @Override
    public void onNewProtooPeer(String message) {
        Logging.d(TAG, "onNewProtooPeer: ");

        final Bradanex.Member member = parseObject(message, Bradanex.Member.class);
        if (member == null) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IVVBaseListener listener : listeners) {
                    if (listener instanceof IVVMembersListener) {
                        ((IVVMembersListener) listener).onNewPeer(member.toVVUser());
                    }
                }
            }
        });
    }

    @Override
    public void onRemoveProtooPeer(String message) {

        // Same handling as onNewProtooPeer, but the member is delivered as a removal.
        Logging.d(TAG, "onRemoveProtooPeer: ");
        final Bradanex.Member member = parseObject(message, Bradanex.Member.class);
        if (member == null) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IVVBaseListener listener : listeners) {
                    if (listener instanceof IVVMembersListener) {
                        ((IVVMembersListener) listener).onRemovePeer(member.toVVUser());
                    }
                }
            }
        });
    }

    /**
     * Raised by a subclass; the user object is shared by all member listeners.
     */
    protected void notifyRoleChanged(final VVUser vvUser) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IVVBaseListener listener : listeners) {
                    if (listener instanceof IVVMembersListener) {
                        ((IVVMembersListener) listener).onRoleChanged(vvUser);
                    }
                }
            }
        });
    }

    /**
     * Raised by a subclass with the full peer list, which is passed through unchanged.
     */
    protected void notifyCurrentPeers(final VVPeers peers) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IVVBaseListener listener : listeners) {
                    if (listener instanceof IVVMembersListener) {
                        ((IVVMembersListener) listener).onCurrentPeers(peers);
                    }
                }
            }
        });
    }

    @Override
    public void onRoomData(String message) {
        Logging.d(TAG, "onRoomData: " + message);

        if (TextUtils.isEmpty(message)) {
            Logging.w(TAG, "onRoomData, empty ");
            return;
        }

        final VVRoomData roomData = parseObject(message, VVRoomData.class);
        if (roomData == null) {
            Logging.w(TAG, "onRoomData, parse error");
            return;
        }

        //init drawboard
        clearDrawBoards();
        // Before this synthetic clear, clearDrawBoards drops both the board histories and the PPT
        // indexes. The clear uses board id "*" and a fresh GUID, and it is only posted, so no "*"
        // board is created locally.
        VVPathMsg path = new VVPathMsg();
        path.setActiontype(VVPathMsg.ACTION_CLEAR);
        path.setGuid(UUID.randomUUID().toString());
        path.setDrawBoardId("*");
        notifyPathMessage(path);

        if (roomData.getDrawBoardHistory() != null) {
            for (String pathInfo : roomData.getDrawBoardHistory()) {
                // Each history entry is raw path JSON wrapped into the live message shape. For
                // example, {"drawBoardId":"b1",...} becomes {"paths":{"drawBoardId":"b1",...}}, so
                // every replayed path is dispatched and stored exactly as a live one would be.
                onRecPathMessage("{\"paths\":" + pathInfo + "}");
            }
        }

        //init draw board setting
        if (roomData.getDrawBoard() != null) {
            // The snapshot setting is split into separate pages, index and orientation messages,
            // and each goes through the same notify-then-save pair as the live handlers.
            VVDrawBoardSetting setting = roomData.getDrawBoard();
            VVDrawBoardPages pages = new VVDrawBoardPages();
            pages.setPages(setting.getPages());
            // A page count of 0 or less is still sent to listeners, but saveDrawBoardPages leaves
            // the stored count unchanged.
            notifyDrawBoardPages(pages);
            saveDrawBoardPages(pages);

            VVDrawBoardIndex index = new VVDrawBoardIndex();
            index.setIndex(setting.getIndex());
            notifyDrawBoardIndex(index);
            saveDrawBoardIndex(index);

            if (setting.getOrientations() != null) {
                // One orientation message is sent and saved per board id in the snapshot map.
                for (String id : setting.getOrientations().keySet()) {
                    VVDrawBoardOri ori = new VVDrawBoardOri();
                    ori.setId(id);
                    ori.setOri(setting.getOrientations().get(id));

                    notifyDrawBoardOri(ori);
                    saveDrawBoardOri(ori);
                }
            }
        }

        //init ppts status
        if (roomData.getPptStates() != null) {
            // PPT states are only saved, so getPPTIndex sees them but no onRecPPTMessage fires and
            // latestPageMsg is not updated.
            for (VVPageMsg page : roomData.getPptStates()) {
                savePPTMessage(page);
            }
        }

        //init route
        if (!TextUtils.isEmpty(roomData.getRoute())) {
            VVRouteMsg vvRouteMsg = new VVRouteMsg();
            String route = roomData.getRoute();
            vvRouteMsg.setUrl(route);
            // For a video route, the video state's method is appended as a query parameter only
            // when the route's last path segment equals the video state id.
            if (vvRouteMsg.isVideoRoute() && roomData.getVideoState() != null) {
                Logging.d(TAG, "onRoomData: videoState");
                String videoRouteId = vvRouteMsg.getUri().getLastPathSegment();
                if (videoRouteId != null && videoRouteId.equals(roomData.getVideoState().getId())) {
                    // Example: route ".../v7" with state id "v7" and method "play" becomes
                    // ".../v7?method=play". A route ending in "?" becomes "...?&method=play".
                    String newQueryAppendMethod = route.endsWith("?") ? route + "&method=" + roomData.getVideoState().getMethod() : route + "?method=" + roomData.getVideoState().getMethod();
                    vvRouteMsg.setUrl(newQueryAppendMethod);
                }
            }
            notifyRouteMessage(vvRouteMsg);

        }

        roomData.isSigninState();

        //cross screen
        if (roomData.isDoubleScreen()) {
            // Double screen is announced only when the flag is true; false sends nothing.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (IVVBaseListener listener : listeners) {
                        if (listener instanceof IVVMediaListener) {
                            ((IVVMediaListener) listener).onDoubleScreen(true);
                        }
                    }
                }
            });
        }

        //class audio
        if (!roomData.isAudiostatus()) {
            // When the snapshot's audio status is false, listeners get onRoomAudioMute(false);
            // when it is true, nothing is sent.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (IVVBaseListener listener : listeners) {
                        if (listener instanceof IVVMediaListener) {
                            ((IVVMediaListener) listener).onRoomAudioMute(false);
                        }
                    }
                }
            });
        }

        //class video
        if (!roomData.isVideostatus()) {
            // When the snapshot's video status is false, listeners get onRoomVideoDisable(false);
            // when it is true, nothing is sent.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (IVVBaseListener listener : listeners) {
                        if (listener instanceof IVVMediaListener) {
                            ((IVVMediaListener) listener).onRoomVideoDisable(false);
                        }
                    }
                }
            });
        }

        //video split
        if (roomData.getSplitview() != null) {
            // The split-view value is converted with toString before posting. It is captured in a
            // final local so the runnable can use it.
            final String splitview = roomData.getSplitview().toString();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (IVVBaseListener listener : listeners) {
                        if (listener instanceof IVVMediaListener) {
                            ((IVVMediaListener) listener).onVideoSplit(splitview);
                        }
                    }
                }
            });
        }

        //video model
        if (roomData.getAppscreen() != null) {
            // The app-screen value is likewise converted with toString and captured for the
            // runnable.
            final String appscreen = roomData.getAppscreen().toString();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (IVVBaseListener listener : listeners) {
                        if (listener instanceof IVVMediaListener) {
                            ((IVVMediaListener) listener).onSLDLVideoModel(appscreen);
                        }
                    }
                }
            });
        }


        TextUtils.isEmpty(roomData.getLeftUrl());
        TextUtils.isEmpty(roomData.getRightUrl());

    }

    @Override
    public void onSLDLVideoMode(String message) {
        // The payload is parsed as a whole room-data object, and only getAppscreen() is forwarded,
        // without the toString conversion used in onRoomData.
        final VVRoomData roomData = parseObject(message, VVRoomData.class);
        if (roomData == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IVVBaseListener listener : listeners) {
                    if (listener instanceof IVVMediaListener) {
                        ((IVVMediaListener) listener).onSLDLVideoModel(roomData.getAppscreen());
                    }
                }
            }
        });
    }

    @Override
    public void onRoomAudioMute(String message) {
        // A parse failure is ignored; otherwise the all-audio-mute flag goes to media listeners.
        final VVAudio audio = parseObject(message, VVAudio.class);
        if (audio == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IVVBaseListener listener : listeners) {
                    if (listener instanceof IVVMediaListener) {
                        ((IVVMediaListener) listener).onRoomAudioMute(audio.isAllAudioMute());
                    }
                }
            }
        });
    }

    @Override
    public void onRoomVideoDisable(String message) {
        // A parse failure is ignored; otherwise the all-video-disabled flag goes to media
        // listeners.
        final VVVideo video = parseObject(message, VVVideo.class);
        if (video == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IVVBaseListener listener : listeners) {
                    if (listener instanceof IVVMediaListener) {
                        ((IVVMediaListener) listener).onRoomVideoDisable(video.isAllVideoDisabled());
                    }
                }
            }
        });
    }

    /**
     * A null request is ignored; the peer name, display name and flag are read from the same
     * object by each permission listener.
     */
    public void notifyOnReqContentControl(final Bradanex.ContentControl contentControl) {
        if (contentControl == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IVVBaseListener listener : listeners) {
                    if (listener instanceof IVVPermissionListener) {
                        ((IVVPermissionListener) listener).OnReqContentControlPermission(contentControl.getPeerName(), contentControl.getDisplayName(), contentControl.isFlag());
                    }
                }
            }
        });
    }

    @Override
    public void onStartStudentSignIn() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IVVBaseListener listener : listeners) {
                    if (listener instanceof IVVChatListener) {
                        ((IVVChatListener) listener).OnStartStudentSignIn();
                    }
                }
            }
        });
    }

    @Override
    public void onEndStudentSignIn() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IVVBaseListener listener : listeners) {
                    if (listener instanceof IVVChatListener) {
                        ((IVVChatListener) listener).OnEndStudentSignIn();
                    }
                }
            }
        });
    }

    /**
     * Same shape as notifyOnReqContentControl, but delivers a grant instead of a request.
     */
    public void notifyOnContentControlPermissionGrant(final Bradanex.ContentControl contentControl) {
        if (contentControl == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IVVBaseListener listener : listeners) {
                    if (listener instanceof IVVPermissionListener) {
                        ((IVVPermissionListener) listener).OnContentControlPermissionGrant(contentControl.getPeerName(), contentControl.getDisplayName(), contentControl.isFlag());
                    }
                }
            }
        });
    }

    @Override
    public void onTransportStatus(String message) {
        final Bradanex.TransportInfoList transportInfoList = parseObject(message, Bradanex.TransportInfoList.class);
        if (transportInfoList == null) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IVVBaseListener listener : listeners) {
                    if (listener instanceof IVVStatsListener) {
                        ((IVVStatsListener) listener).onRecTransportStats(transportInfoList.getInfos());
                    }
                }
            }
        });
    }

    @Override
    public void onDrawBoardPages(String message) {
        Logging.d(TAG, "onDrawBoardPages: ");

        VVDrawBoardPages pageMsg = parseObject(message, VVDrawBoardPages.class);
        if (pageMsg == null) {
            return;
        }

        notifyDrawBoardPages(pageMsg);
        saveDrawBoardPages(pageMsg);
    }

    private void notifyDrawBoardPages(final VVDrawBoardPages pageMsg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IVVBaseListener listener : listeners) {
                    if (listener instanceof IVVDrawBoardListener) {
                        ((IVVDrawBoardListener) listener).onRecPagesMessage(pageMsg);
                    }
                }
            }
        });
    }

    @Override
    public void onDrawBoardIndex(String message) {
        Logging.d(TAG, "onDrawBoardIndex: ");

        final VVDrawBoardIndex indexMsg = parseObject(message, VVDrawBoardIndex.class);
        if (indexMsg == null) {
            return;
        }

        notifyDrawBoardIndex(indexMsg);
        saveDrawBoardIndex(indexMsg);
    }

    public void notifyDrawBoardIndex(final VVDrawBoardIndex indexMsg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IVVBaseListener listener : listeners) {
                    if (listener instanceof IVVDrawBoardListener) {
                        ((IVVDrawBoardListener) listener).onRecIndexMessage(indexMsg);
                    }
                }
            }
        });
    }

    @Override
    public void onDrawBoardOri(String message) {
        Logging.d(TAG, "onDrawBoardOri: ");

        final VVDrawBoardOri oriMsg = parseObject(message, VVDrawBoardOri.class);
        if (oriMsg == null) {
            return;
        }

        notifyDrawBoardOri(oriMsg);
        saveDrawBoardOri(oriMsg);
    }

    public void notifyDrawBoardOri(final VVDrawBoardOri oriMsg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IVVBaseListener listener : listeners) {
                    if (listener instanceof IVVDrawBoardListener) {
                        ((IVVDrawBoardListener) listener).onRecOriMessage(oriMsg);
                    }
                }
            }
        });
    }


    /**
     * A null runnable is ignored. Handler.post queues the runnable even when called on the main
     * thread, so it runs later and not inline.
     */
    public void runOnMainThread(Runnable runnable) {
        if (runnable != null) {
            mainHandler.post(runnable);
        }
    }

    /**
     * Only path histories and PPT indexes are reset; drawBoardSetting, chat history and the latest
     * page and play messages are kept.
     */
    protected void clearDrawBoards() {
        drawBoards.clear();
        pptIndexes.clear();
    }

    /**
     * drawBoardId must be non-empty, because getOrCreateDrawBoard returns null for an empty id.
     * Querying an unknown id registers an empty board as a side effect.
     */
    public List<VVPathMsg> getDrawBoardHistory(String drawBoardId) {
        return getOrCreateDrawBoard(drawBoardId).getHistory();
    }

    /**
     * Unknown ids map to 0. For example, after savePPTMessage for id "p1" at index 3, "p1" gives 3
     * and "p2" gives 0.
     */
    public int getPPTIndex(String pptId) {
        return pptIndexes.containsKey(pptId) ? pptIndexes.get(pptId) : 0;
    }

    /**
     * Returns the live setting object, so changes made by the caller alter the dispatcher's own
     * state.
     */
    public VVDrawBoardSetting getDrawBoardSetting() {
        return drawBoardSetting;
    }

    public VVPageMsg getLatestPageMsg() {
        return latestPageMsg;
    }

    public VVPlayMsg getLatestPlayMsg() {
        return latestPlayMsg;
    }

    /**
     * Any exception during parsing is printed and turned into a null result, so callers must treat
     * null as "unparseable" rather than catching anything.
     */
    public static <T> T parseObject(String message, Class<T> clazz) {
        T object = null;

        try {
            object = JSON.parseObject(message, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return object;
    }

    public void saveChatMessage(VVChatMsg chatMsg) {
        // Appends without notifying any listener.
        chatMessages.add(chatMsg);
    }

    public void saveDrawBoardPages(VVDrawBoardPages pageMsg) {
        // Non-positive counts are ignored. For example, a stored count of 3 stays 3 when a message
        // carries 0.
        if (pageMsg.getPages() > 0) {
            drawBoardSetting.setPages(pageMsg.getPages());
        }
    }

    public void saveDrawBoardIndex(VVDrawBoardIndex indexMsg) {
        // The index is stored without any range check against the page count.
        drawBoardSetting.setIndex(indexMsg.getIndex());
    }

    public void saveDrawBoardOri(VVDrawBoardOri oriMsg) {
        // Keyed by board id, so a later orientation for the same id replaces the earlier one.
        drawBoardSetting.getOrientations().put(oriMsg.getId(), oriMsg.getOri());
    }

    public void savePPTMessage(VVPageMsg pageMsg) {
        // A repeated PPT id overwrites its previous index.
        pptIndexes.put(pageMsg.getId(), pageMsg.getIndex());
    }

    /**
     * Applies the storage half of onRecPathMessage without notifying listeners and without
     * pen/rect re-parsing, so every non-clear action is appended as given.
     */
    public void saveDrawBoardMessage(VVPathMsg path) {
        VVDrawBoard drawBoard = getOrCreateDrawBoard(path.getDrawBoardId());

        if (drawBoard == null) {
            Logging.w(TAG, "sendDrawBoardMessage message has no drawBoardId");
            return;
        }

        if (path.getActiontype() == VVPathMsg.ACTION_CLEAR) {
            drawBoard.clear();
        } else {
            drawBoard.add(path);
        }
    }

    @Override
    public void onRecFileAddMessage(String message) {
        Logging.d(TAG, "onRecFileAddMessage: ");
        // File add messages are forwarded as the raw string, without parsing or null checks.
        final String fileMessage = message;

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IVVBaseListener listener : listeners) {
                    if (listener instanceof IVVFileListener) {
                        ((IVVFileListener) listener).onRecFileAddMessage(fileMessage);
                    }
                }
            }
        });
    }

    @Override
    public void onRecFileRemoveMessage(String message) {
        Logging.d(TAG, "onRecFileRemoveMessage: ");
        // File remove messages are passed through raw, like file adds.
        final String fileMessage = message;

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IVVBaseListener listener : listeners) {
                    if (listener instanceof IVVFileListener) {
                        ((IVVFileListener) listener).onRecFileRemoveMessage(fileMessage);
                    }
                }
            }
        });
    }

    @Override
    public void onVideoSplit(String message) {
        // A split-view change arrives as room-data JSON; only getSplitview() is forwarded, and a
        // parse failure is ignored.
        final VVRoomData vvRoomData =  BradanexCallbackDispatcher.parseObject(message, VVRoomData.class);
        if (vvRoomData == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IVVBaseListener listener : listeners) {
                    if (listener instanceof IVVMediaListener) {
                        ((IVVMediaListener) listener).onVideoSplit(vvRoomData.getSplitview());
                    }
                }
            }
        });

    }

    @Override
    public void onRecvPong() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IVVBaseListener listener : listeners) {
                    if (listener instanceof IVVChatListener) {
                        ((IVVChatListener) listener).onRecvPong();
                    }
                }
            }
        });
    }


}

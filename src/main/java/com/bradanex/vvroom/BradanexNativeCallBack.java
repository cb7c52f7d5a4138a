/*
 * The contract through which the native room client reports events: connection results, the start
 * and end of a class, peers and media tracks coming and going, and room messages. Most room events
 * hand over a raw JSON string that the implementer parses. The rest carry plain ids, flags or
 * nothing.
 */
package com.bradanex.vvroom;

import com.bradanex.vvroom.utils.AudioEngine;

/**
 * What the native room client reports back. Payloads are the JSON text the room server sends.
 */
public interface BradanexNativeCallBack {
    void onConnected();

    void onConnectFail();

    void onWebSocketConnectFail();

    /**
     * The headset state arrives twice, as a string and as AudioEngine's HeadsetType.
     */
    void onHeadsetState(String headsetStatus, AudioEngine.HeadsetType headsetType);

    void onRejectedPeerMax();

    void onRejectedDuplicationTeacher();

    void onCreateSessionFail(String errorDesc);

    /**
     * Carries two separate JSON payloads, the peer list and the extra room info, which are parsed
     * independently.
     */
    void onClassStart(String peersJson, String extraInfoJson);

    void onClassOver();

    /**
     * trackKind names the track, and status is the new silent state of that track.
     */
    void onReceiveTrackSilent(String trackKind, boolean status);

    void onConsumerPaused(String peerId, String trackKind);

    void onConsumerResume(String peerId, String trackKind);

    /**
     * Closing also passes the trackId, which pause and resume do not, so the implementer can tell
     * which track ended.
     */
    void onConsumerClosed(String peerId, String trackKind, String trackId);

    void onNewMediaPeer(String peerId, String displayName, String role);

    void onMediaPeerClose(String peerId);

    void onRecTextMessage(String message);

    void onRecPathMessage(String message);

    void onRecRouteMessage(String message);

    void onRecPPTMessage(String message);

    void onRecVideoMessage(String message);

    void onNewProtooPeer(String message);

    void onRemoveProtooPeer(String message);

    void onRoomData(String message);

    void onSLDLVideoMode(String message);

    void onRoomAudioMute(String message);

    void onRoomVideoDisable(String message);

    void onStartStudentSignIn();

    void onEndStudentSignIn();

    void onTransportStatus(String message);

    void onDrawBoardPages(String message);

    void onDrawBoardIndex(String message);

    void onDrawBoardOri(String message);

    void onRecFileAddMessage(String message);

    void onRecFileRemoveMessage(String message);

    void onVideoSplit(String message);

    void onRecvPong();
}

/*
 * Declares the callback interfaces through which room events are reported, one per area:
 * connection, members, class lifecycle, media tracks, permissions, chat, whiteboard, routing,
 * slides, video playback, transport stats and files. It also declares a three-state connection
 * enum. Every callback interface extends one empty base interface, so listeners of any kind can be
 * held or passed under a single type. An implementer picks only the areas it needs. No method has
 * a body, so when and on which thread each callback fires is set by the code that invokes it.
 */
package com.bradanex.vvroom;

import android.support.annotation.NonNull;

import com.bradanex.vvroom.modles.VVChatMsg;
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
import com.bradanex.vvroom.utils.AudioEngine;

import java.util.ArrayList;

import org.webrtc.VideoTrack;

public interface IVVListener {

    /**
     * Three connection phases with no transitions defined here; the code that reports state
     * decides how it moves between them.
     */
    enum ConnectState {
        Connecting,
        Connected,
        Disconnected
    }

    /**
     * Has no methods; it exists so every listener kind below shares one supertype for storage or
     * registration.
     */
    interface IVVBaseListener {

    }

    interface IVVConnectionListener extends IVVBaseListener {

        void onWebSocektStatus();

        void onConnected();

        void onConnectFail();

        void onKickedOff();

        void onRejectedDuplicationTeacher();

        void onRejectedPeerMax();

        /**
         * Reports the headset change twice over, as free text and as the AudioEngine enum, so
         * callers can branch on the enum rather than parse the text.
         */
        void onHeadSetState(String info, AudioEngine.HeadsetType headsetType);

    }

    interface IVVMembersListener extends IVVBaseListener {

        void onNewPeer(VVUser peer);

        void onRemovePeer(VVUser peer);

        void onRoleChanged(VVUser peer);

        void onCurrentPeers(VVPeers peers);

    }

    interface IVVClassListener extends IVVBaseListener {

        void onNewMediaPeer(VVUser peer);

        /**
         * Identifies the peer only by id string, unlike onNewMediaPeer which passes the full
         * VVUser, so implementers must map the id back themselves.
         */
        void onMediaPeerClose(String peerId);

        void onClassStart(VVPeers peers, long time);

        void onClassOver();

    }

    interface IVVMediaListener extends IVVBaseListener {

        void onCreateSessionFail(String msg);

        void onRoomAudioMute(boolean isTrue);

        void onRoomVideoDisable(boolean isTrue);

        void onAddLocalVideoTrack(VideoTrack videoTrack);

        void onRemoteVideoClose(String peerId);

        void onRemoteScreenShareClose(String peerId);

        /**
         * The track arrives paired with its owner so the implementer can attach it to that peer's
         * view; the close callbacks above identify the peer by id only.
         */
        void onAddRemoteVideoTrack(VideoTrack videoTrack, VVUser user);

        void onAddRemoteScreenShareTrack(VideoTrack videoTrack, VVUser user);

        void onRemoteAudioPaused(String peerId);

        void onRemoteAudioResume(String peerId);

        void onVideoSplit(String layout);

        void onSLDLVideoModel(String model);

        /**
         * 接收音频数据静默防呆
         */
        void onReceiveAudioSilent(boolean isSlient);

        /**
         * 接收视频数据静默防呆
         */
        void onReceiveVideoSilent(boolean isSlient);

        void onDoubleScreen(boolean isTrue);
    }

    interface IVVPermissionListener extends IVVBaseListener {
        /**
         * Both permission callbacks share the same signature of type, user name and grant flag, so
         * one handler shape can serve both.
         */
        void OnContentControlPermissionGrant(String type, String userName, boolean grant);

        void OnReqContentControlPermission(String type, String userName, boolean grant);
    }

    interface IVVChatListener extends IVVBaseListener {
        void OnStartStudentSignIn();

        void OnEndStudentSignIn();

        /**
         * The NonNull annotation documents that implementers need not null-check the message,
         * though nothing enforces this at runtime.
         */
        void onRecTextMessage(@NonNull VVChatMsg vvChatMsg);

        void onRecvPong();
    }

    interface IVVDrawBoardListener extends IVVBaseListener {
        void onRecPathMessage(@NonNull VVPathMsg vvChatMsg);

        void onRecOriMessage(@NonNull VVDrawBoardOri vvDrawBoardOri);

        void onRecIndexMessage(@NonNull VVDrawBoardIndex vvDrawBoardIndex);

        void onRecPagesMessage(@NonNull VVDrawBoardPages vvDrawBoardPages);
    }

    interface IVVRouterListener extends IVVBaseListener {
        void onRecRouteMessage(@NonNull VVRouteMsg vvRouteMsg);
    }

    interface IVVPPTListener extends IVVBaseListener {
        void onRecPPTMessage(@NonNull VVPageMsg vvPageMsg);
    }

    interface IVVVideoListener extends IVVBaseListener {
        void onRecVideoMessage(@NonNull VVPlayMsg vvPlayMsg);
    }

    interface IVVStatsListener extends IVVBaseListener {
        /**
         * Delivers the whole batch of transport readings in one call rather than one call per
         * transport.
         */
        void onRecTransportStats(ArrayList<VVTransportInfo> transportInfos);
    }

    interface IVVFileListener extends IVVBaseListener {
        void onRecFileAddMessage(@NonNull String filePath);

        void onRecFileRemoveMessage(@NonNull String fileName);
    }
}

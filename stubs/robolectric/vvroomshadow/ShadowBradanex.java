// Stand-in for the native room client libvvroom_peerconnection_jni: a Robolectric shadow of Bradanex's native
// methods over the in-memory room (vvroomstub.Room). Native calls left to Robolectric's default (nothing
// happens): student sign-in, pong, input format, member profile, peer pause and capturer set-up.
package vvroomshadow;

import android.hardware.Camera;

import com.bradanex.vvroom.Bradanex;
import com.bradanex.vvroom.BradanexNativeCallBack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.webrtc.EglBase;
import org.webrtc.MediaConstraints;

import java.util.function.Consumer;

import vvroomstub.Room;

/**
 * Only the calls shadowed below reach the in-memory room; each one first looks up the client by
 * its handle, and a handle Room does not know makes the call do nothing.
 */
@Implements(value = Bradanex.class, isInAndroidSdk = false)
public class ShadowBradanex {

    private static void on(long roomClient, Consumer<Room.Client> action) {
        Room.Client client = Room.client(roomClient);
        if (client != null) {
            action.accept(client);
        }
    }

    /** The SDK opens the front camera: a device without cameras gets one here. */
    @Implementation
    protected static boolean initializeAndroidGlobals(Object applicationContext, EglBase.Context eglBaseContext,
                                                      boolean supportVp9, boolean creatVideoDecoder,
                                                      boolean creatVideoEncoder) {
        if (Camera.getNumberOfCameras() == 0) {
            Camera.CameraInfo front = new Camera.CameraInfo();
            front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
            ShadowCamera.addCameraInfo(0, front);
        }
        return true;
    }

    @Implementation
    protected static long nativeCreateRoomClient(String roomId, String roomKey, String peerName, String displayName,
                                                 String role, String deviceInfo, String userToken,
                                                 BradanexNativeCallBack callBack) {
        // The roomId and deviceInfo arguments are dropped here, so the in-memory room never sees
        // them.
        return Room.create(roomKey, peerName, displayName, role, userToken, callBack);
    }

    @Implementation
    protected static void nativeConnectionRoom(long roomClient, String host, long port, int roomType) {
        // Only the host reaches the in-memory room; port and roomType are ignored in this stub.
        on(roomClient, c -> c.connect(host));
    }

    @Implementation
    protected static void nativeReKuma(long roomClient) {
        on(roomClient, Room.Client::disconnect);
    }

    @Implementation
    protected static void nativeFreeRoomClient(long roomClient) {
        on(roomClient, Room.Client::free);
    }

    @Implementation
    protected static void nativeSetSDKType(long roomClient, int sdkType) {
        on(roomClient, c -> c.setSdkType(sdkType));
    }

    @Implementation
    protected static void nativeAddRolesForAudioVideo(long roomClient, String role) {
        on(roomClient, c -> c.addRole(role));
    }

    @Implementation
    protected static void nativeSetPeerRole(long roomClient, String role) {
        on(roomClient, c -> c.setRole(role));
    }

    @Implementation
    protected static void nativeSendTextMessage(long roomClient, String textMessage) {
        on(roomClient, c -> c.relay("onRecTextMessage", textMessage));
    }

    @Implementation
    protected static void nativeSendRouteMessage(long roomClient, String drawRoute) {
        on(roomClient, c -> c.sendRoute(drawRoute));
    }

    @Implementation
    protected static void nativeSendPathMessage(long roomClient, String pathMessageHolder) {
        on(roomClient, c -> c.sendPath(pathMessageHolder));
    }

    @Implementation
    protected static void nativeSendDrawBoardPages(long roomClient, String pages) {
        on(roomClient, c -> c.sendBoard("onDrawBoardPages", pages));
    }

    @Implementation
    protected static void nativeSendDrawBoardIndex(long roomClient, String pages) {
        on(roomClient, c -> c.sendBoard("onDrawBoardIndex", pages));
    }

    @Implementation
    protected static void nativeSendDrawBoardOri(long roomClient, String msg) {
        on(roomClient, c -> c.sendBoard("onDrawBoardOri", msg));
    }

    @Implementation
    protected static void nativeSendPPTMessage(long roomClient, String pptMessage) {
        on(roomClient, c -> c.sendPPT(pptMessage));
    }

    @Implementation
    protected static void nativeSendVideoMessage(long roomClient, String playMessage) {
        on(roomClient, c -> c.sendVideo(playMessage));
    }

    @Implementation
    protected static void nativeSendMessage(long roomClient, String message, String requestId) {
        on(roomClient, c -> c.send(message, requestId));
    }

    @Implementation
    protected static void nativeQueryRoomData(long roomClient) {
        on(roomClient, Room.Client::queryRoomData);
    }

    @Implementation
    protected static void nativeSendReqContentControlMessage(long roomClient, String contentControl) {
        on(roomClient, c -> c.requestContentControl(contentControl));
    }

    @Implementation
    protected static void nativeSendContentControlAuthMessage(long roomClient, String contentControlResponse) {
        on(roomClient, c -> c.grantContentControl(contentControlResponse));
    }

    @Implementation
    protected static void nativeSendReqRoleChangeMessage(long roomClient, String roleChangeRequest) {
        on(roomClient, c -> c.requestRoleChange(roleChangeRequest));
    }

    @Implementation
    protected static void nativeSendChangeMemberRoleMessage(long roomClient, String memberMessage) {
        on(roomClient, c -> c.changeMemberRole(memberMessage));
    }

    @Implementation
    protected static void nativeSendModifyMemberTrack(long roomClient, String peerName, String mediaType,
                                                      boolean pause) {
        on(roomClient, c -> c.modifyMemberTrack(peerName, mediaType, pause));
    }

    @Implementation
    protected static void nativeSendRemoveMemberMessage(long roomClient, String memberMessage) {
        on(roomClient, c -> c.removeMember(memberMessage));
    }

    @Implementation
    protected static void nativeRoomVideoDisable(long roomClient, String videoSetting) {
        on(roomClient, c -> c.roomVideoDisable(videoSetting));
    }

    @Implementation
    protected static void nativeRoomAudioMute(long roomClient, String audioSetting) {
        on(roomClient, c -> c.roomAudioMute(audioSetting));
    }

    @Implementation
    protected static void nativeEnableCamera(long roomClient) {
        on(roomClient, c -> c.setCamera(true));
    }

    @Implementation
    protected static void nativeDisableCamera(long roomClient) {
        on(roomClient, c -> c.setCamera(false));
    }

    @Implementation
    protected static void nativeEnableAudio(long roomClient) {
        on(roomClient, c -> c.setAudio(true));
    }

    @Implementation
    protected static void nativeDisableAudio(long roomClient) {
        on(roomClient, c -> c.setAudio(false));
    }

    @Implementation
    protected static void nativeSendPing(long roomClient) {
        on(roomClient, Room.Client::ping);
    }

    /**
     * No native audio source is built here: the result is only a handle from Room.nextHandle, and
     * the same holds for the video source and both track calls below.
     */
    @Implementation
    protected static long nativeCreateAudioSource(MediaConstraints mediaConstraints, boolean audioProcessing) {
        return Room.nextHandle();
    }

    @Implementation
    protected static long nativeCreateVideoSource(EglBase.Context eglContext, boolean isScreencast) {
        return Room.nextHandle();
    }

    @Implementation
    protected static long nativeCreateAudioTrack(String id, long nativeSource) {
        return Room.nextHandle();
    }

    @Implementation
    protected static long nativeCreateVideoTrack(String id, long nativeSource) {
        return Room.nextHandle();
    }
}

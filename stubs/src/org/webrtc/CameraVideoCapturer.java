// Stand-in for WebRTC's CameraVideoCapturer (org.webrtc): a capturer on one of the enumerator's cameras;
// switchCamera moves to the next one and reports whether it faces front.
package org.webrtc;

import java.util.Arrays;

public class CameraVideoCapturer extends VideoCapturer {
    public interface CameraEventsHandler {
    }

    public interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);
    }

    private final CameraEnumerator enumerator;
    private String deviceName;

    CameraVideoCapturer(CameraEnumerator enumerator, String deviceName) {
        this.enumerator = enumerator;
        this.deviceName = deviceName;
    }

    public void switchCamera(CameraSwitchHandler switchHandler) {
        String[] names = enumerator.getDeviceNames();
        // With one camera this stays on it and reports done, where WebRTC reports a switch error.
        deviceName = names[(Arrays.asList(names).indexOf(deviceName) + 1) % names.length];
        if (switchHandler != null) {
            switchHandler.onCameraSwitchDone(enumerator.isFrontFacing(deviceName));
        }
    }
}

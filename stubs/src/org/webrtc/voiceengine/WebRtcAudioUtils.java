// Stand-in for WebRTC's WebRtcAudioUtils (org.webrtc.voiceengine): keeps the process-wide echo-canceller choice.
package org.webrtc.voiceengine;

public class WebRtcAudioUtils {
    private static boolean webRtcBasedAcousticEchoCanceler;

    public static synchronized void setWebRtcBasedAcousticEchoCanceler(boolean enable) {
        webRtcBasedAcousticEchoCanceler = enable;
    }
}

// Stand-in for WebRTC's VideoCapturer (org.webrtc, with the room SDK's extra rotation): the camera is the
// device, so a capturer only keeps its capture state; no frames flow.
package org.webrtc;

public class VideoCapturer {
    public interface CapturerObserver {
    }

    public static class AndroidVideoTrackSourceObserver implements CapturerObserver {
        final long nativeSource;

        public AndroidVideoTrackSourceObserver(long nativeSource) {
            this.nativeSource = nativeSource;
        }
    }

    boolean capturing;
    int width;
    int height;
    int framerate;
    int extraRotation;
    boolean disposed;

    /**
     * This records the format and a flag only; no camera opens and no frames reach an observer,
     * unlike WebRTC.
     */
    public void startCapture(int width, int height, int framerate) {
        changeCaptureFormat(width, height, framerate);
        capturing = true;
    }

    public void stopCapture() throws InterruptedException {
        capturing = false;
    }

    public void changeCaptureFormat(int width, int height, int framerate) {
        this.width = width;
        this.height = height;
        this.framerate = framerate;
    }

    public void setExtraRotation(int extraRotation) {
        this.extraRotation = extraRotation;
    }

    public boolean isScreencast() {
        return false;
    }

    public void dispose() {
        capturing = false;
        disposed = true;
    }
}

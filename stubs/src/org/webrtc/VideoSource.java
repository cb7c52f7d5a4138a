// Stand-in for WebRTC's VideoSource (org.webrtc): a native video source handle; no frames flow.
package org.webrtc;

public class VideoSource {
    public final long nativeSource;
    private boolean disposed;

    public VideoSource(long nativeSource) {
        this.nativeSource = nativeSource;
    }

    /**
     * This only sets a flag, whereas WebRTC's dispose frees the native source.
     */
    public void dispose() {
        disposed = true;
    }
}

// Stand-in for WebRTC's AudioTrack (org.webrtc): a native audio track handle; no audio flows.
package org.webrtc;

public class AudioTrack {
    final long nativeTrack;
    private boolean disposed;

    public AudioTrack(long nativeTrack) {
        this.nativeTrack = nativeTrack;
    }

    /**
     * This only sets a flag, whereas WebRTC's dispose frees the native track.
     */
    public void dispose() {
        disposed = true;
    }
}

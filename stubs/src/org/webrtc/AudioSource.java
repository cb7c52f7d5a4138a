// Stand-in for WebRTC's AudioSource (org.webrtc): a native audio source handle; no audio flows.
package org.webrtc;

public class AudioSource {
    public final long nativeSource;
    private boolean disposed;

    public AudioSource(long nativeSource) {
        this.nativeSource = nativeSource;
    }

    /**
     * This only sets a flag, whereas WebRTC's dispose frees the native source.
     */
    public void dispose() {
        disposed = true;
    }
}

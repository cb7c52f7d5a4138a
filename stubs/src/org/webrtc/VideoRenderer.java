// Stand-in for WebRTC's VideoRenderer (org.webrtc, old API): binds a track to a view that would draw its
// frames; no frames flow here.
package org.webrtc;

public class VideoRenderer {
    public interface Callbacks {
    }

    final Callbacks callbacks;

    /**
     * No native renderer is wrapped here, unlike WebRTC's old VideoRenderer.
     */
    public VideoRenderer(Callbacks callbacks) {
        this.callbacks = callbacks;
    }
}

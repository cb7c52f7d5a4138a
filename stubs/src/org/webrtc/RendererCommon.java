// Stand-in for WebRTC's RendererCommon (org.webrtc): the renderer's scaling types and event listener type.
package org.webrtc;

public class RendererCommon {
    public enum ScalingType {
        /**
         * Only the fit type exists here; WebRTC also has fill and balanced.
         */
        SCALE_ASPECT_FIT
    }

    public interface RendererEvents {
    }
}

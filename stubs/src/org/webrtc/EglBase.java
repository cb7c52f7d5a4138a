// Stand-in for WebRTC's EglBase (org.webrtc): native media can't run here, so the GL context is a plain handle
// shared between renderers; release() drops it.
package org.webrtc;

public class EglBase {
    public interface Context {
    }

    private Context context = new Context() {
    };

    public static EglBase create() {
        // No EGL context is made here, unlike WebRTC.
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void release() {
        context = null;
    }
}

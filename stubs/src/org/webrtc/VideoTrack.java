// Stand-in for WebRTC's VideoTrack (org.webrtc, old API, with the room SDK's source tag): a native track
// handle that keeps its source and renderers; no frames flow.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class VideoTrack {
    private static final String SCREEN_SHARE = "screenshare";

    final long nativeTrack;
    private String source;
    private final List<VideoRenderer> renderers = new ArrayList<>();

    public VideoTrack(long nativeTrack) {
        this.nativeTrack = nativeTrack;
    }

    public static boolean isScreenShare(String source) {
        return SCREEN_SHARE.equals(source);
    }

    public void setSource(String source) {
        this.source = source;
    }

    public boolean isScreenShare() {
        return isScreenShare(source);
    }

    public void addRenderer(VideoRenderer renderer) {
        renderers.add(renderer);
    }

    public void removeRenderer(VideoRenderer renderer) {
        renderers.remove(renderer);
    }

    /**
     * This only empties the list; no renderer or native track is freed, unlike WebRTC's dispose.
     */
    public void dispose() {
        renderers.clear();
    }
}

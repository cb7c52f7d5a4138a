/*
 * Wraps a route path string and classifies it against a fixed set of room paths. It can also turn
 * the path into a Uri under a fixed scheme and host.
 */
package com.bradanex.vvroom.modles;

import android.net.Uri;

public class VVRouteMsg {
    /**
     * Only ROUTE_ROOM is matched exactly and every other check is a substring test, so /room/ppt/3
     * matches ROUTE_PPT, and text before or after a constant still matches.
     */
    public static final String ROUTE_ROOM                 = "/room";
    public static final String ROUTE_CANVAS               = "/room/canvas";
    public static final String ROUTE_PPT                  = "/room/ppt/";
    public static final String ROUTE_HTMLPPT              = "/room/html-ppt";
    public static final String ROUTE_IMAGE                = "/room/image/";
    public static final String ROUTE_SCREEN_SHARE         = "/room/screenSharing";
    public static final String ROUTE_CONTENT_PEER         = "/room/contentPeerView/";
    public static final String ROUTE_CONTENT_PEER_SPLIT   = "/room/contentPeerSplit/";
    public static final String ROUTE_VIDEO                = "/room/video/";
    public static final String ROUTE_MUSIC                = "/room/music/";
    private             String url;
    private             Uri    uri;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Rebuilds the Uri from the current url on each call. When url is null it returns the last Uri
     * built, or null if none was ever built.
     */
    public Uri getUri() {
        if (null != url) {
            uri = Uri.parse("app://room.example" + url);
        }
        return uri;
    }

    public boolean isContentPeerSplit() {
        return null != url && url.contains(ROUTE_CONTENT_PEER_SPLIT);
    }

    public boolean isRoomRoute() {
        return null != url && url.equals(ROUTE_ROOM);
    }

    public boolean isCanvasRoute() {
        return null != url && url.contains(ROUTE_CANVAS);
    }

    /**
     * The trailing slash keeps /room/html-ppt from matching here, so isPPTRoute and isHTMLPPTRoute
     * are not both true for that path.
     */
    public boolean isPPTRoute() {
        return null != url && url.contains(ROUTE_PPT);
    }

    public boolean isHTMLPPTRoute() {
        return null != url && url.contains(ROUTE_HTMLPPT);
    }

    public boolean isImageRoute() {
        return null != url && url.contains(ROUTE_IMAGE);
    }

    public boolean isScreenShare() {
        return null != url && url.contains(ROUTE_SCREEN_SHARE);
    }

    public boolean isContentPeer() {
        return null != url && url.contains(ROUTE_CONTENT_PEER);
    }

    public boolean isVideoRoute() {
        return null != url && url.contains(ROUTE_VIDEO);
    }

    public boolean isMusicRoute() {
        return null != url && url.contains(ROUTE_MUSIC);
    }

}

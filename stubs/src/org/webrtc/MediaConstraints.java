// Stand-in for WebRTC's MediaConstraints (org.webrtc): the media constraints handed to native code; the app sets none.
package org.webrtc;

/**
 * Holds no constraint lists, unlike WebRTC's mandatory and optional ones.
 */
public class MediaConstraints {
}

/*
 * A PeerView tile for a shared screen. Its only addition is a way to reset this view's system UI
 * flags so the bars come back.
 */
package com.bradanex.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A peer's shared screen: a peer tile showing the screen-share track.
 */
public class ScreenShareView extends PeerView {

    public ScreenShareView(Context context) {
        super(context);
    }

    public ScreenShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Leaves full screen: the system bars show again.
     */
    public void clearFullscreenLayout() {
        // SYSTEM_UI_FLAG_VISIBLE is zero, so this replaces every system UI flag set through this
        // view, not only the fullscreen ones.
        setSystemUiVisibility(SYSTEM_UI_FLAG_VISIBLE);
    }
}

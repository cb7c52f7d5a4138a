/*
 * A frame whose only behaviour is switching its own visibility from a permission flag.
 */
package com.bradanex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The board controls over a room file's pages: shown only to a member who may control the content.
 */
public class DrawBoardControlView extends FrameLayout {

    public DrawBoardControlView(Context context) {
        super(context);
    }

    public DrawBoardControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContentControlAuthPermissionGrant(boolean grant) {
        // Uses GONE rather than INVISIBLE, so a hidden control takes no layout space.
        setVisibility(grant ? VISIBLE : GONE);
    }
}

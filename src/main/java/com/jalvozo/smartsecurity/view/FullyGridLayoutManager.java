/*
 * Passes span count, orientation and reverse flag straight to GridLayoutManager and adds no
 * behaviour of its own.
 */
package com.jalvozo.smartsecurity.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 图片网格：高度为 wrap_content 时按全部行量出
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}

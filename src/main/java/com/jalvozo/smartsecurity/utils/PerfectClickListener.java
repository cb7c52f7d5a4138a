/*
 * Drops repeated clicks: onNoDoubleClick runs for a click on a different view, or on the same view
 * only after more than a second.
 */
package com.jalvozo.smartsecurity.utils;

import android.view.View;

import java.util.Calendar;

public abstract class PerfectClickListener implements View.OnClickListener {
    private long lastClickTime = 0;
    private int id = -1;

    public static final int MIN_CLICK_DELAY_TIME = 1000;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        int viewId = v.getId();
        if (id != viewId) {
            id = viewId;
            lastClickTime = currentTime;
            onNoDoubleClick(v);
            return;
        }
        // Example: after a click accepted at 5000 ms, one at 6000 ms is dropped and one at 6001 ms
        // runs.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}

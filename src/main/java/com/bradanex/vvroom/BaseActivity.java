/*
 * Base screen that fixes the order of onCreate: it sets the layout first, then looks up views,
 * then attaches listeners to them. It also keeps one reusable toast, can wake the device over the
 * keyguard, and has an empty hook for closing a loading dialog.
 */
package com.bradanex.vvroom;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * The SDK's screens: onCreate sets the content, then the views, then the listeners.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Created on the first showToast and reused afterwards, so quick messages in a row change one
     * toast instead of queueing several.
     */
    protected Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before initView looks up views, and views must exist before
        // initListener attaches to them, so these three calls cannot be reordered.
        setContentView();
        initView();
        initListener();
    }

    protected abstract void setContentView();

    protected abstract void initView();

    protected abstract void initListener();

    /**
     * One toast per screen: a new text replaces the one showing.
     */
    public void showToast(String text) {
        // Only the first call builds the toast with this activity as its context; later calls just
        // swap the text and show it again.
        if (toast == null) {
            toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    /**
     * Turns the screen on over the lock screen and keeps it on while this screen shows.
     */
    protected void wakeUpAndUnlock() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * The SDK's screens show no loading dialog of their own, so there is nothing to close.
     */
    public void dismiassLoadingDialog() {
    }
}

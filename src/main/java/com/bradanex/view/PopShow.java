/*
 * Shows a small wrap-content popup holding one info text view over the activity. It is not
 * focusable and ignores outside touches, so it stays up until dismissed in code while the activity
 * beneath keeps input. On dismiss, and through setTvInfo, the text view is set to GONE.
 * backgroundAlpha dims the host window the same way as the other popups.
 */
package com.bradanex.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradanex.vvroom.R;

/**
 * 显示PopupWindows
 */
public class PopShow extends PopupWindow {

    private View mView;

    private TextView tvInfo;

    private Context context;

    public PopShow(Activity context) {
        super(context);
        this.context = context;
        initView(context);
    }

    @SuppressLint("WrongConstant")
    private void initView(Activity context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.pop_show, null);
        tvInfo = mView.findViewById(R.id.pop_show_tv);

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                Log.e("VVContentPeerFragment", "onDismiss: " );
                tvInfo.setVisibility(View.GONE);
            }
        });
        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable, so key events and the soft keyboard stay with the activity window
        // beneath; touches outside pass through instead of dismissing.
        this.setFocusable(false);
        this.setTouchable(true);
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // ADJUST_RESIZE lets the window be resized when the soft keyboard appears.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Sets the activity window alpha (0.5f half-fades it, 1f restores it) and adds
     * FLAG_DIM_BEHIND.
     */
    public void backgroundAlpha(Activity acitivity, float bgAlpha) {
        WindowManager.LayoutParams lp = acitivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        acitivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        acitivity.getWindow().setAttributes(lp);
    }

    /**
     * Hides the info text without dismissing, the same change the dismiss listener makes.
     */
    public void setTvInfo() {
        tvInfo.setVisibility(View.GONE);

    }
}

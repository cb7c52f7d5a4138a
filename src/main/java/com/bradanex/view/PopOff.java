/*
 * Builds a full-screen confirmation popup asking whether to remove the given name from the class.
 * The constructor stores the name first, then initView inflates the layout and writes the prompt.
 * The cancel view only dismisses the popup. The confirm view gets no listener here and is handed
 * out through getTvConfig so the caller can wire the removal. backgroundAlpha dims the host
 * activity while the popup is up.
 */
package com.bradanex.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradanex.vvroom.R;

/**
 * 踢除确认PopupWindows
 */
public class PopOff extends PopupWindow {

    private View mView;

    private ImageView ivShard;

    private TextView tvCancel, tvConfig, tvName;
    private String name;

    public PopOff(Activity context, String name) {
        super(context);
        // Must be set before initView, which reads it to build the prompt; a null name shows as
        // the text "null".
        this.name = name;
        initView(context);
    }

    private void initView(Activity context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the layout root's own size is ignored and the popup's
        // size comes from setWidth/setHeight below.
        mView = inflater.inflate(R.layout.pop_off, null);
        tvCancel = mView.findViewById(R.id.pop_off_cancel);
        tvConfig = mView.findViewById(R.id.pop_off_config);
        tvName = mView.findViewById(R.id.pop_off_name);
        // Prompt reads "Confirm removing <name> from the class?", with the name placed between the
        // fixed text.
        tvName.setText("确定将" + name + "移除课堂？");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PopOff.this.dismiss();
            }
        });

        DisplayMetrics dm = new DisplayMetrics();
        Display defaultDisplay = context.getWindowManager().getDefaultDisplay();
        defaultDisplay.getMetrics(dm);
        int screenWidth = dm.widthPixels; // 屏幕宽度
        this.setContentView(mView);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        // On older Android versions a background drawable is needed for outside-touch and back-key
        // dismissal to work; colour 0 keeps it fully transparent.
        this.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Writes bgAlpha into the activity window attributes and adds FLAG_DIM_BEHIND (for example
     * 0.5f half-fades the screen, 1f restores it); nothing in this class resets it on dismiss.
     */
    public void backgroundAlpha(Activity acitivity, float bgAlpha) {
        WindowManager.LayoutParams lp = acitivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        acitivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        acitivity.getWindow().setAttributes(lp);
    }

    /**
     * The caller attaches the actual removal action and the dismissal to this view.
     */
    public TextView getTvConfig() {
        return tvConfig;
    }
}

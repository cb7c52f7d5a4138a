/*
 * Shows a full-screen, transparent popup containing a sign-in image. Being focusable and
 * outside-touchable, it closes on back or on a tap outside, and its dismiss listener then hides
 * the image. getIvSiginIn exposes the image so callers can change it.
 */
package com.bradanex.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bradanex.vvroom.R;

public class PopSignIn extends PopupWindow {

    private View mView;

    private Context context;

    private ImageView ivSiginIn;

    public PopSignIn(Activity context) {
        super(context);
        this.context = context;
        initView(context);
    }

    private void initView(Activity context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.pop_sign_in, null);
        ivSiginIn = mView.findViewById(R.id.sign_in_iv);
        this.setContentView(mView);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        // Transparent colour 0 background keeps outside-touch dismissal working on older Android
        // versions.
        this.setBackgroundDrawable(new ColorDrawable(0));

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissal hides the image; anything reusing this popup must make it visible
                // again before showing it.
                ivSiginIn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Writes bgAlpha into the activity window attributes and adds FLAG_DIM_BEHIND; 1f restores
     * full opacity.
     */
    public void backgroundAlpha(Activity acitivity, float bgAlpha) {
        WindowManager.LayoutParams lp = acitivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        acitivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        acitivity.getWindow().setAttributes(lp);
    }

    public ImageView getIvSiginIn() {
        return ivSiginIn;
    }
}

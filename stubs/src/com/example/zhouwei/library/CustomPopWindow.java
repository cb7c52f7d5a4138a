// Stand-in for CustomPopWindow (com.example.zhouwei.library): a focusable PopupWindow around the view, dimming the
// activity behind it while shown when asked.
package com.example.zhouwei.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class CustomPopWindow {
    private final PopupWindow popupWindow;
    private final Activity dimmed;

    private CustomPopWindow(Context context, View view, boolean backgroundDark) {
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        dimmed = backgroundDark && context instanceof Activity ? (Activity) context : null;
        popupWindow.setOnDismissListener(() -> setAlpha(1f));
    }

    private void setAlpha(float alpha) {
        if (dimmed == null) return;
        WindowManager.LayoutParams params = dimmed.getWindow().getAttributes();
        params.alpha = alpha;
        dimmed.getWindow().setAttributes(params);
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        setAlpha(0.7f);
        return this;
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private View view;
        private boolean backgroundDark;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            backgroundDark = dark;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(context, view, backgroundDark);
        }
    }
}

/*
 * Keeps one alert dialog per context. getDialogInstance reuses the shared instance only for the
 * same context, showNormalDialog replaces any dialog it is showing, and disMiss closes it.
 */
package com.jalvozo.smartsecurity.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 界面上的一个提示框：showNormalDialog 显示一句话，finish 为 true 时点确定关掉界面；disMiss 关掉它
 */
public class DialogUtils {
    private static DialogUtils instance;
    private final Context context;
    private AlertDialog dialog;

    private DialogUtils(Context context) {
        this.context = context;
    }

    public static DialogUtils getDialogInstance(Context context) {
        // The comparison is by identity, so a different activity gets a new instance.
        if (instance == null || instance.context != context) {
            instance = new DialogUtils(context);
        }
        return instance;
    }

    public void showNormalDialog(String message, final boolean finish) {
        disMiss();
        // Not cancelable, so only the button closes it; with finish true and an Activity context,
        // pressing it also finishes that activity.
        dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                        if (finish && context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }
                })
                .show();
    }

    public void disMiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was already dismissed, so a later call starts with no
        // dialog.
        dialog = null;
    }
}

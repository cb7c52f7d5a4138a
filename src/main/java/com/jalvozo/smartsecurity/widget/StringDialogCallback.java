/*
 * Shows a progress dialog, which a touch outside does not close, while an OkGo string request
 * runs; subclasses still handle the response.
 */
package com.jalvozo.smartsecurity.widget;

import android.app.Activity;
import android.app.ProgressDialog;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.base.Request;

/**
 * 请求时显示加载对话框的回调，请求结束后关闭
 */
public abstract class StringDialogCallback extends StringCallback {
    private ProgressDialog dialog;

    public StringDialogCallback(Activity activity) {
        // No dialog is made for a null or finishing Activity, and onStart and onFinish then do
        // nothing.
        if (activity != null && !activity.isFinishing()) {
            dialog = new ProgressDialog(activity);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("请求网络中...");
        }
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        // The isShowing checks stop repeated start or finish calls from showing or dismissing the
        // dialog twice.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onFinish() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

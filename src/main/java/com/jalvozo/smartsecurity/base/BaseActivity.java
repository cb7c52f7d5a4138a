/*
 * Gives every screen the same setup and teardown. On create it can make the status bar
 * translucent, then registers the screen with AppManager. On destroy it closes any loading dialog
 * and removes the screen again. The loading dialog is built on the first showProgress and reused
 * after that, so showProgress and hideProgress can be called any number of times in any order.
 * Subclasses turn on the translucent bar by overriding translucentStatusBar, and they can call
 * initSystemBarTint and getStringByUI as helpers.
 */
package com.jalvozo.smartsecurity.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.utils.AppManager;

/**
 * 所有界面的基类：登记到界面栈，提供加载框和取文字的方法
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Uses the simple name of the runtime subclass, so each screen logs under its own name rather
     * than BaseActivity.
     */
    protected final String TAG = getClass().getSimpleName();
    protected Activity activity = this;
    /**
     * Stays null until the first showProgress, then one instance is kept and reused for the life
     * of the screen.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag only exists from KITKAT on, so older systems skip it even when a subclass
        // returns true.
        if (translucentStatusBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Registration happens on every create, and onDestroy always undoes it, so the AppManager
        // entry lasts exactly as long as the screen.
        AppManager.getAppManager().addActivity(this);
    }

    /**
     * 全屏界面（来电等）返回 true，内容延伸到透明的状态栏下
     */
    protected boolean translucentStatusBar() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog before the screen goes away, so it is not left attached to a window
        // that is being destroyed.
        hideProgress();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    public void showProgress() {
        // A screen that is already finishing gets no dialog, and the call does nothing.
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("加载中...");
        }
        progressDialog.show();
    }

    public void hideProgress() {
        // Does nothing when the dialog was never built or is already hidden, which lets onDestroy
        // call it every time.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 状态栏着色为当前主题色
     */
    protected void initSystemBarTint() {
        // setStatusBarColor exists only from LOLLIPOP on, so older devices keep their default bar
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
    }

    /**
     * 输入框或文字控件中去掉首尾空格的文字
     */
    public String getStringByUI(TextView view) {
        // A null view throws NullPointerException here. For example, text "  abc " comes back as
        // "abc", and text made only of spaces comes back as "".
        return view.getText().toString().trim();
    }
}

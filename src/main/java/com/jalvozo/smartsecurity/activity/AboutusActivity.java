/*
 * Shows a fixed "关于我们" screen with the installed app's version name; null2Length0 turns a missing
 * version into an empty string so the label never reads "null", and back closes the screen.
 */
package com.jalvozo.smartsecurity.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;

/**
 * 关于我们
 */
public class AboutusActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        ((TextView) findViewById(R.id.tv_title)).setText("关于我们");
        ((TextView) findViewById(R.id.tv_version)).setText("版本号：" + StringUtils.null2Length0(AppUtils.getAppVersionName()));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}

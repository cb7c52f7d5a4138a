/*
 * Shows the technical-defense device menu with a title and two entries. The back icon closes it,
 * and the monitor entry opens MonitorSporListActivity.
 */
package com.jalvozo.smartsecurity.activity.monitor;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;

/**
 * 描述:技防设备
 */
public class MonitorManagerActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.home_security_view)
    RelativeLayout homeSecurityView;
    @BindView(R.id.home_monitor_view)
    RelativeLayout homeMonitorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_manager);
        ButterKnife.bind(this);
        // The title is set only after binding, because tvTitle is null until ButterKnife.bind has
        // run.
        tvTitle.setText("技防设备");
    }

    @OnClick({R.id.iv_back,  R.id.home_monitor_view, R.id.home_security_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.home_monitor_view:
                // Started with no extras, so the monitor point list gets no context from this
                // screen.
                ActivityUtils.startActivity(MonitorSporListActivity.class);//监控点
                break;
        }
    }
}

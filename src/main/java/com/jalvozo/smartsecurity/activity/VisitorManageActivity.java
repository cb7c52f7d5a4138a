/*
 * A menu screen for visitor management with a fixed title. Back closes it, and two rows open the
 * security code screen and the visitor record screen. Views and clicks are connected by
 * ButterKnife through the matching _ViewBinding class.
 */
package com.jalvozo.smartsecurity.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;

public class VisitorManageActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_manger);
        // Binding must come before tvTitle is used, or the field is still null.
        ButterKnife.bind(this);
        tvTitle.setText("访客管理");

    }

    /**
     * Each row only opens a screen; this one stays on the back stack under it.
     */
    @OnClick({R.id.iv_back, R.id.rl_Security_code, R.id.rl_visitor_Record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_Security_code:
                ActivityUtils.startActivity(SecurityCodeActivity.class);
                break;
            case R.id.rl_visitor_Record:
                ActivityUtils.startActivity(VisitorRecordActivity.class);
                break;
        }
    }
}

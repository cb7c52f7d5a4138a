/*
 * Shows one of two task lists for the screen kind passed as the "type" extra, swapping a
 * TaskCenterFragment into the content frame whenever a tab is tapped. onCreate wires the tabs and
 * opens the pending list first. showList turns the tab and type into the list status handed to the
 * fragment, and recolours the tabs so the chosen one is highlighted.
 */
package com.jalvozo.smartsecurity.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.fragment.TaskCenterFragment;

/**
 * 任务审核（type "1"）与任务核心（type "2"）：待处理和处理中两页任务。
 * 待处理的列表状态，审核为 "1"，核心为 "0"；处理中为 "2"。
 */
public class TaskCenterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Screen kind from the launching intent. It picks the title and the pending status, and it is
     * passed unchanged to every fragment.
     */
    private String type;
    private TextView tvPending;
    private TextView tvDoing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_center);
        type = getIntent().getStringExtra("type");
        ((TextView) findViewById(R.id.tv_title)).setText("1".equals(type) ? "任务审核" : "任务核心");
        tvPending = findViewById(R.id.tv_post_in_but);
        tvDoing = findViewById(R.id.tv_post_complete_but);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvPending.setOnClickListener(this);
        tvDoing.setOnClickListener(this);
        showList(true);
    }

    private void showList(boolean pending) {
        // Example: type "2" on the pending tab gives "0", and either type on the doing tab gives
        // "2". Any type other than "1", null included, is treated as the core screen.
        String listType = pending ? ("1".equals(type) ? "1" : "0") : "2";
        // replace drops the list fragment already in the frame, so each tap shows a newly built
        // fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_list_content, TaskCenterFragment.newInstance(listType, type)).commit();
        tvPending.setTextColor(getResources().getColor(pending ? R.color.colorAccentH : R.color.black));
        tvDoing.setTextColor(getResources().getColor(pending ? R.color.black : R.color.colorAccentH));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_post_in_but:
                showList(true);
                break;
            case R.id.tv_post_complete_but:
                showList(false);
                break;
        }
    }
}

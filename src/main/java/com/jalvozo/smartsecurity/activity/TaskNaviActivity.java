package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.utils.OkUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Task menu: shows pending-count badges and opens the task screens.
 */
public class TaskNaviActivity extends BaseActivity {

    @BindView(R.id.tv_PleaseReport_number)
    TextView tvPleaseReportNumber;
    @BindView(R.id.tv_task_examine_number)
    TextView tvTaskExamineNumber;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_navi);
        ButterKnife.bind(this);
        tvTitle.setText("任务管理");
        getRedNumber();
    }
    private void getRedNumber() {
        HashMap<String, String> map = new HashMap<>();
        // The response must contain data.manager and data.staff as integers; a missing key throws
        // JSONException, which is caught, and the badges stay as they were.
        OkUtil.getInstance(this, "").get("https://portal.example/api/oa/taskCenter/read", map, new OkUtil.OkBackLisener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject data = jsonObject.getJSONObject("data");
                    int manager = data.getInt("manager");
                    int staff = data.getInt("staff");
                    // A zero count leaves its badge untouched, so only non-zero counts are shown.
                    if (staff != 0) {
                        tvPleaseReportNumber.setVisibility(View.VISIBLE);
                        // The count is converted to a String because TextView.setText(int) treats
                        // an int as a string resource id.
                        tvPleaseReportNumber.setText(staff + "");
                    }
                    if (manager != 0) {
                        tvTaskExamineNumber.setVisibility(View.VISIBLE);
                        tvTaskExamineNumber.setText(manager + "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrer(String message) {

            }
        });
    }
    /**
     * Each entry passes a "type" extra: "0" to GoTaskActivity, "2" and "1" to TaskCenterActivity.
     */
    @OnClick({R.id.iv_back, R.id.rl_send_task, R.id.rl_task_kernel,R.id.rl_task_examine})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_send_task:
                intent.setClass(this, GoTaskActivity.class);
                intent.putExtra("type", "0");
                startActivity(intent);
                break;
            case R.id.rl_task_kernel:
                intent.setClass(this, TaskCenterActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.rl_task_examine:
                intent.setClass(this, TaskCenterActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;

        }
    }
}

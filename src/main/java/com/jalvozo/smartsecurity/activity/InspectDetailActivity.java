/*
 * Fills a read-only detail screen from the TaskInfoBean passed as the serializable "taskInfo"
 * extra, turning coded fields into readable labels. The back arrow is wired before the extra is
 * read, so it works even when nothing was passed.
 */
package com.jalvozo.smartsecurity.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.InspectPointBean;

/**
 * 巡查任务详情，内容由巡查点页面带入
 */
public class InspectDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspect_detail);
        ((TextView) findViewById(R.id.tv_title)).setText("任务详情");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The cast assumes the sender put an InspectPointBean.DataBean.TaskInfoBean under
        // "taskInfo"; any other serializable type stored there fails the cast.
        InspectPointBean.DataBean.TaskInfoBean info =
                (InspectPointBean.DataBean.TaskInfoBean) getIntent().getSerializableExtra("taskInfo");
        // Without the extra, only the title and back arrow are set and the detail rows keep their
        // layout text.
        if (info == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_inspect_title)).setText("任务名称：" + info.getName());
        ((TextView) findViewById(R.id.tv_inspect_time)).setText("巡查时间：" + info.getPlanStartDate() + "--" + info.getPlanEndDate());
        ((TextView) findViewById(R.id.tv_line_type)).setText("巡查方式：" + ("1".equals(info.getLineType()) ? "按顺序巡查" : "不限顺序"));
        ((TextView) findViewById(R.id.tv_need_img)).setText("巡查点拍照：" + ("1".equals(info.getIsNeedImg()) ? "必须" : "非必须"));
        ((TextView) findViewById(R.id.tv_remark)).setText("任务说明：" + (info.getRemark() == null ? "" : info.getRemark()));
    }
}

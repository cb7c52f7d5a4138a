/*
 * Lets the user tick one or more receivers for a task and returns them as comma-joined strings.
 * The caller's "type" extra picks the title and is also sent as a query parameter. The success
 * callback loads the rows, a tap flips a row's isched flag and redraws that row, and commit
 * gathers the ticked rows. The result goes back with code 99 under "personid", "orgNumber" and
 * "personName". Every string keeps a trailing comma: ticked rows with ids 7 and 9 give "7,9,".
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.SelectProjectAdapter;
import com.jalvozo.smartsecurity.api.Urls;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.TaskGetProjectBean;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 发任务选接收方：type 0 项目、1 岗位、2 人员，可多选；结果码 99 带回逗号分隔的 personid、orgNumber、personName
 */
public class SelectProjectActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Indexed by the parsed type extra, so "0", "1" and "2" pick these titles in order.
     */
    private static final String[] TITLES = {"选择项目", "选择岗位", "选择人员"};
    private SelectProjectAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_project);
        String type = getIntent().getStringExtra("type");
        ((TextView) findViewById(R.id.tv_title)).setText(TITLES[Integer.parseInt(type)]);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_commit).setOnClickListener(this);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mAdapter = new SelectProjectAdapter(null);
        rvList.setAdapter(mAdapter);
        // Selection state lives on the beans themselves, so any ticks are lost when setNewData
        // replaces the list.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TaskGetProjectBean.DataBean item = mAdapter.getItem(position);
                item.setIsched(!item.getIsched());
                // Only the tapped row is rebound, which redraws its tick without refreshing the
                // rest of the list.
                adapter.notifyItemChanged(position);
            }
        });
        // The same type string that chose the title is sent to the server, so the rows match the
        // heading.
        OkGo.<String>get(Urls.TASK_GET_PROJECT).tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params("type", type)
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        TaskGetProjectBean bean = Convert.fromJson(response.body(), TaskGetProjectBean.class);
                        mAdapter.setNewData(bean.getData());
                    }
                });
    }

    /**
     * Serves both the back arrow and the commit button, and any id other than iv_back is treated
     * as commit.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
            return;
        }
        // The three builders are filled in one pass, so the nth entry of each string belongs to
        // the same row.
        StringBuilder ids = new StringBuilder();
        StringBuilder orgNumbers = new StringBuilder();
        StringBuilder names = new StringBuilder();
        for (TaskGetProjectBean.DataBean item : mAdapter.getData()) {
            if (item.getIsched()) {
                ids.append(item.getId()).append(",");
                orgNumbers.append(item.getOrgNumber()).append(",");
                names.append(item.getName()).append(",");
            }
        }
        // Checking ids alone is enough because every ticked row appends to all three builders.
        // With nothing ticked, the screen stays open after the toast.
        if (ids.length() == 0) {
            ToastUtils.showShort("请选择接收方");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("personid", ids.toString());
        intent.putExtra("orgNumber", orgNumbers.toString());
        intent.putExtra("personName", names.toString());
        setResult(99, intent);
        finish();
    }
}

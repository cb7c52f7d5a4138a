/*
 * Lists by name the projects returned for the current token. The list starts empty, and one GET
 * fetches the first page of up to 100 rows with an empty projectName filter. The row names then
 * replace the adapter data, and only the name of each row is kept.
 */
package com.jalvozo.smartsecurity.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.PleaseTypeAdapter;
import com.jalvozo.smartsecurity.api.Urls;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.PostMangerZUZHIBean;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目查看：本账号管辖的项目
 */
public class MonitorProjrctCheckActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_piont);
        ((TextView) findViewById(R.id.tv_title)).setText("项目内容");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list, so no rows show until the reply arrives.
        PleaseTypeAdapter adapter = new PleaseTypeAdapter(new ArrayList<>());
        rvList.setAdapter(adapter);
        // Only page 1 is requested, so at most 100 projects are ever listed; no further pages are
        // loaded.
        OkGo.<String>get(Urls.TIME_POST_GET_MANGER)
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params("page", "1")
                .params("limit", "100")
                .params("projectName", "")
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        List<String> names = new ArrayList<>();
                        PostMangerZUZHIBean bean = Convert.fromJson(response.body(), PostMangerZUZHIBean.class);
                        // A null bean, data or rows leaves the list as it was, with no message.
                        if (bean == null || bean.getData() == null || bean.getData().getRows() == null) {
                            return;
                        }
                        for (PostMangerZUZHIBean.DataBean.RowsBean row : bean.getData().getRows()) {
                            names.add(row.getName());
                        }
                        // setNewData swaps in the whole list; for example, rows named A and B give
                        // a two-line list in that order.
                        adapter.setNewData(names);
                    }
                });
    }
}

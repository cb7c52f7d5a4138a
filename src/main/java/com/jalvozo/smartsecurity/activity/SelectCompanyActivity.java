/*
 * Lists every company and returns the one the user taps. onCreate wires the back arrow, gives the
 * adapter an empty list and posts a request for all companies, whose success callback swaps in the
 * parsed list. A tap sends the company's mingcheng and id back under "key_select_co" and
 * "key_select_co_id". It uses result code 99 rather than RESULT_OK, so the caller has to test for
 * 99.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.SelectCompanyAdapter;
import com.jalvozo.smartsecurity.api.Urls;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.RspSelectCoBean;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

/**
 * 选择所属公司，选中后以结果码 99 带回公司名称和 id
 */
public class SelectCompanyActivity extends BaseActivity {
    private SelectCompanyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_company);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView rvCompany = (RecyclerView) findViewById(R.id.rv_company);
        rvCompany.setLayoutManager(new LinearLayoutManager(this));
        rvCompany.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Starting from an empty ArrayList gives the adapter a real list to hold before the
        // response arrives.
        adapter = new SelectCompanyAdapter(new ArrayList<RspSelectCoBean.RslBean>());
        rvCompany.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // The item is read through the field adapter, the same instance the listener
                // receives as a.
                RspSelectCoBean.RslBean company = adapter.getItem(position);
                Intent data = new Intent();
                data.putExtra("key_select_co", company.getMingcheng());
                data.putExtra("key_select_co_id", company.getId());
                setResult(99, data);
                finish();
            }
        });
        // The post carries no parameters and no Authorization header. tag(this) links it to this
        // activity for cancellation.
        OkGo.<String>post(Urls.GET_ALL_COMPANY)
                .tag(this)
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // setNewData replaces the whole list with the parsed rsl rows, so a
                        // repeated response would replace rather than append.
                        adapter.setNewData(Convert.fromJson(response.body(), RspSelectCoBean.class).getRsl());
                    }
                });
    }
}

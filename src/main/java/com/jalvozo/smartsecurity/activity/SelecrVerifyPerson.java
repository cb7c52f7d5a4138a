/*
 * Shows a list of people to pick as reviewer and hands the chosen one back to the screen that
 * opened it. onCreate wires the back arrow and an empty list. It then fetches the people with the
 * saved token as the Authorization header, and the success callback fills the adapter. A tap on a
 * row puts that row's id and name into a result Intent under "accountid" and "name", sets
 * RESULT_OK and closes the screen.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.SelectVerifyAdapter;
import com.jalvozo.smartsecurity.api.Urls;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.SelectVerifyPersonBean;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 选择审核人，带回 accountid 和 name
 */
public class SelecrVerifyPerson extends BaseActivity {
    private SelectVerifyAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_verify_person);
        ((TextView) findViewById(R.id.tv_title)).setText("选择审核人");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter starts with no data, so there are no rows to tap until the request succeeds.
        mAdapter = new SelectVerifyAdapter(null);
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the adapter index of the tapped row, so getItem returns the bean
                // drawn there.
                SelectVerifyPersonBean.DataBean.RowsBean item = mAdapter.getItem(position);
                Intent data = new Intent();
                data.putExtra("accountid", item.getId());
                data.putExtra("name", item.getName());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // Page 1 with limit 5000 asks for the whole list in one page, and no further pages are
        // requested. The tag ties the request to this activity so it can be cancelled by that tag.
        OkGo.<String>get(Urls.PLEASE_SELECT_REVIEW_PERSON).tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params("page", "1")
                .params("limit", "5000")
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SelectVerifyPersonBean bean = Convert.fromJson(response.body(), SelectVerifyPersonBean.class);
                        // A body that parses to null or has no data leaves the list untouched,
                        // which on first load means it stays empty.
                        if (bean != null && bean.getData() != null) {
                            mAdapter.setNewData(bean.getData().getRows());
                        }
                    }
                });
    }
}

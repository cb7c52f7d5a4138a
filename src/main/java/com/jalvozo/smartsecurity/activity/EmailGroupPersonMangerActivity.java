/*
 * Lists the members of one mail group, identified by the id extra, and links to the screens that
 * add or remove members. The list is fetched in onResume rather than onCreate, so returning from
 * either child screen reloads it and the header count follows. Both child screens receive the same
 * group id, and the remove screen is also given class "person".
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
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.EmailGroupMrmberAdapter;
import com.jalvozo.smartsecurity.api.Urls;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.EmailGroupMrmberBean;
import com.jalvozo.smartsecurity.utils.Convert;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 邮件群组成员：列出成员，添加成员、移除成员
 */
public class EmailGroupPersonMangerActivity extends BaseActivity implements View.OnClickListener {
    private String mId;
    private TextView tvNameGroup;
    private EmailGroupMrmberAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_group);
        Bundle extras = getIntent().getExtras();
        // The intent must carry extras; without them getExtras returns null and this line throws.
        mId = extras.getString("id");
        ((TextView) findViewById(R.id.tv_title)).setText(extras.getString("title"));
        tvNameGroup = findViewById(R.id.tv_name_group);
        TextView tvAdd = findViewById(R.id.tv_new_group);
        TextView tvDelete = findViewById(R.id.tv_delete_group);
        tvAdd.setText("添加成员");
        tvDelete.setText("移除成员");
        tvAdd.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        RecyclerView rvList = findViewById(R.id.rl_group_setting);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Starts with no data; onResume fills it.
        mAdapter = new EmailGroupMrmberAdapter(null);
        rvList.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The group id is appended directly to the URL, and the stored token is sent as the
        // Authorization header.
        OkGo.<String>get(Urls.EMAIL_GET_GROUP_PERSON + mId).tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        EmailGroupMrmberBean bean = Convert.fromJson(response.body(), EmailGroupMrmberBean.class);
                        // An unparsable body or missing data leaves the previous list and count as
                        // they were.
                        if (bean != null && bean.getData() != null) {
                            // For example, four members show "群组成员 (4)".
                            tvNameGroup.setText("群组成员 (" + bean.getData().size() + ")");
                            mAdapter.setNewData(bean.getData());
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_new_group:
                startActivity(new Intent(this, EmailAddPersonActivity.class).putExtra("id", mId));
                break;
            case R.id.tv_delete_group:
                startActivity(new Intent(this, EmailGroupDeleteActivity.class).putExtra("class", "person")
                        .putExtra("id", mId));
                break;
        }
    }
}

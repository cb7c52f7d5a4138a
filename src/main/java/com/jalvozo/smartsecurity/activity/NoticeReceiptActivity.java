/*
 * Shows who has and has not read one notice. The notice id comes from the "id" extra, and the
 * unread list loads first. The two tab labels reload the list by posting the id with type 0
 * (unread) or 1 (read). Each reply replaces the adapter rows and tells the adapter which of the
 * two kinds it now holds.
 */
package com.jalvozo.smartsecurity.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.NoticeReceiptAdapter;
import com.jalvozo.smartsecurity.api.Urls;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.NoticeReceiptBean;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 通知的阅读回执：未读与已读的接收人，已读的显示阅读时间
 */
public class NoticeReceiptActivity extends BaseActivity implements View.OnClickListener {
    private String mId;
    private NoticeReceiptAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_receipt);
        ((TextView) findViewById(R.id.tv_title)).setText("阅读回执");
        // The screen expects to be started with an extras bundle that holds "id".
        mId = getIntent().getExtras().getString("id");
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_unread).setOnClickListener(this);
        findViewById(R.id.tv_read).setOnClickListener(this);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Starts with no rows and type 0, matching the unread request sent just below.
        mAdapter = new NoticeReceiptAdapter(null, 0);
        rvList.setAdapter(mAdapter);
        getReceipt(0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_unread:
                getReceipt(0);
                break;
            case R.id.tv_read:
                getReceipt(1);
                break;
        }
    }

    /**
     * The type is captured so the adapter switches only when the matching reply arrives; two quick
     * taps can finish in either order, and the reply that arrives last decides what is shown.
     */
    private void getReceipt(final int type) {
        OkGo.<String>post(Urls.NOTICE_MSG_RECEIPT).tag(this)
                .params("mid", mId)
                .params("type", String.valueOf(type))
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        NoticeReceiptBean bean = Convert.fromJson(response.body(), NoticeReceiptBean.class);
                        if (bean == null || bean.getRsl() == null || bean.getRsl().getData() == null) {
                            return;
                        }
                        // The type is set before the new rows so they are bound in the matching
                        // mode from the start, for example with the read time shown for type 1.
                        mAdapter.setType(type);
                        mAdapter.setNewData(bean.getRsl().getData().getRows());
                    }
                });
    }
}

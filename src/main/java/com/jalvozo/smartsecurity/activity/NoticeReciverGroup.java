/*
 * Lets the user pick receivers from a tree of nodes fetched from the server and returns their
 * choices to the calling screen. The tree loads with an empty search key on start, and the search
 * icon reloads it with the trimmed text from the search box. After a load, every collapsed node is
 * expanded. The commit button gathers each checked node's org id and name into comma-terminated
 * strings and finishes with result code 10.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.NoticeReceiverGourpBean;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.view.EmailTreeAdapter;
import com.jalvozo.smartsecurity.view.Node;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

/**
 * 人员树形结构
 */

public class NoticeReciverGroup extends BaseActivity {
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rl_notice_group)
    RecyclerView rlNoticeGroup;
    /**
     * This is set only after a tree loads with at least one node. getReceiver reads its nodes, so
     * it does nothing until a tree has loaded.
     */
    private EmailTreeAdapter adapters;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_reciver_group);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        rlNoticeGroup.setLayoutManager(new LinearLayoutManager(this));
        getTree("");
    }

    /**
     * Back finishes with no result set; search and commit are handled by getTree and getReceiver.
     */
    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                getTree(etSearch.getText().toString().trim());
                break;
            case R.id.tv_commit:
                getReceiver();
                break;
        }
    }

    /**
     * The search key is always sent, even when empty, which is how the first full load is
     * requested.
     */
    private void getTree(String searchKey) {
        HashMap<String, String> map = new HashMap<>();
        map.put("searchKey", searchKey);
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=MessagemailService&method=getTree")
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body().toString() + "通知中心获取树形");

                        // On the error marker a toast is shown and any tree already displayed
                        // stays.
                        if (response.body().contains("X003")) {
                            ToastUtils.showShort(R.string.system_msg);
                            return;
                        }
                        NoticeReceiverGourpBean gourpBean = Convert.fromJson(response.body().toString(), NoticeReceiverGourpBean.class);
                        List<NoticeReceiverGourpBean.RslBean.DataBean> list = gourpBean.getRsl().getData();
                        // A load with nodes replaces the adapter, which drops earlier check marks.
                        // A load with none keeps the previous adapter and tree.
                        if (list != null && list.size() > 0) {
                            adapters = new EmailTreeAdapter(activity);
                            adapters.setNodes(list);
                            adapters.notifyDataSetChanged();
                            rlNoticeGroup.setAdapter(adapters);
                            //默认展开未展开的节点
                            List<Node> dd = adapters.getallNodes();
                            // Each collapsed node is marked expanded, and its children go right
                            // after it at i + 1. The count returned by addChildNodes sizes the
                            // inserted range reported to the RecyclerView.
                            for (int i = 0; i < dd.size(); i++) {
                                if (!dd.get(i).isExpand()) {
                                    dd.get(i).setExpand(true);
                                    adapters.notifyItemRangeInserted(i + 1, adapters.addChildNodes(dd.get(i), i + 1));
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Builds parallel strings in node order with a trailing comma after each entry. For example,
     * if nodes A (org id 3) and B (org id 5) are checked, the result is id "3,5," and name "A,B,".
     */
    private void getReceiver() {
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder arrayList = new StringBuilder();
        if (adapters == null) {
            return;
        }
        List<Node> dd = adapters.getallNodes();
        for (int i = 0; i < dd.size(); i++) {
            if (dd.get(i).isChecked()) {
                stringBuilder.append(dd.get(i).getOrgid() + ",");
                arrayList.append(dd.get(i).getName() + ",");
            }
        }
        // With nothing checked, both extras are empty strings and the result is still delivered.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("id", stringBuilder.toString());
        bundle.putString("name", arrayList.toString());
        intent.putExtras(bundle);
        // The caller reads "id" and "name" from the extras under result code 10.
        setResult(10, intent);
        finish();
    }
}

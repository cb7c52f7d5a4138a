/*
 * Loads an organisation tree from the server, turns each entry into a Node and shows them in a
 * multi-level checkable list. On confirm, the checked nodes whose type is 5 are gathered into
 * parallel lists of tree node ids and names, posted over EventBus in a SelectedJobBean, and the
 * screen closes. The search icon does nothing.
 */
package com.jalvozo.smartsecurity.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.SimpleTreeAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.SelectJobTreeBean;
import com.jalvozo.smartsecurity.bean.SelectedJobBean;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.multilevel.treelist.Node;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectJobTreeActivity extends BaseActivity {

    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.iv_search) ImageView ivSearch;
    @BindView(R.id.et_search) EditText etSearch;
    @BindView(R.id.tv_title_right) TextView tvTitleRight;
    @BindView(R.id.lv_tree) ListView lvTree;

    /**
     * Flat node list that the adapter arranges into a tree; filled from the single load started in
     * onCreate.
     */
    private List<Node> mDatas = new ArrayList<>();
    private SimpleTreeAdapter mAdapter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_job_tree);
        ButterKnife.bind(this);

        tvTitle.setText("选择时效岗位");
        tvTitleRight.setText("确定");
        tvTitleRight.setVisibility(View.VISIBLE);

        initData();
    }

    private void initData() {
        getCoJobList();
    }

    /**
     * 获取公司岗位，构建树形结构
     */
    private void getCoJobList() {
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=BaogangguanliService&method=getAppZuzhi")
                .tag(this)
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {

                        String json = response.body();
                        // A body containing "X003" only shows the system message and leaves the
                        // list without an adapter, so confirm then does nothing.
                        if (response.body().contains("X003")) {
                            ToastUtils.showShort(R.string.system_msg);
                        } else {
                            SelectJobTreeBean bean = Convert.fromJson(json, SelectJobTreeBean.class);
                            // 加载数据
                            if (bean.getCode().equals("0")) {
                                List<SelectJobTreeBean.RslBean> rsl = bean.getRsl();
                                if (rsl != null) {
                                    if (rsl.size() != 0) {
                                        for (SelectJobTreeBean.RslBean rslBean : rsl) {
                                            // The id, parent id, text and tree node id go into the
                                            // Node as strings; getType is passed as it is and
                                            // later decides which nodes are collected.
                                            mDatas.add(new Node(rslBean.getId() + "", rslBean.getPid() + "", rslBean.getText() + "", rslBean.getTreeNodeId() + "", rslBean.getType()));
                                        }
                                    }
                                }
                            }

                            // Built after the loop so the adapter starts with every node.
                            mAdapter = new SimpleTreeAdapter(lvTree, getApplicationContext(), mDatas, 1,
                                    R.drawable.to_close,R.drawable.to_more);
                            lvTree.setAdapter(mAdapter);
                        }
                    }
                });
    }

    @OnClick({R.id.iv_back,R.id.tv_title_right, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title_right:
                comitList();
                break;
            case R.id.iv_search:
                break;
        }
    }

    private void comitList() {
        // mAdapter stays null until a response without "X003" arrives, so confirming earlier
        // neither posts nor closes.
        if (mAdapter == null) return;
        List<Node> list = mAdapter.getAllNodes();
        List<String> idList = new ArrayList<>();
        List<String> nList = new ArrayList<>();
        for (Node node : list) {
            // Only type 5 nodes are collected; adding to idList and nList in the same step keeps
            // index i of both lists on one node.
            if (node.isChecked() && node.getType() == 5) {
                // 存储TreeNodeId
                idList.add(node.getTreeNodeId() + "");
                nList.add(node.getName() + "");
            }
        }
        SelectedJobBean jobBean = new SelectedJobBean();
        jobBean.setSelectNames(nList);
        jobBean.setSelectTreeIds(idList);
        // Posted even when nothing is checked, with both lists empty.
        EventBus.getDefault().post(jobBean);
        finish();
    }
}

/*
 * Lets the user tick posts that belong to one project and returns the choice to the caller. init
 * reads projectid and projectName from the launching Intent and fetches the post list, whose rows
 * are shown through SelectPostAdapter. Tapping a row or one of its child views flips that row's
 * getIsched flag. On confirm the ticked rows' ids and names are joined with trailing commas and
 * sent back with result code 100, along with the project id.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.SelectPostAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.EmailGetPerson;
import com.jalvozo.smartsecurity.bean.TaskGetPostBean;
import com.jalvozo.smartsecurity.utils.Convert;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

public class SelectPostActivity extends BaseActivity {
    @BindView(R.id.rv_select_post_list)
    RecyclerView rvSelectPostList;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * Extras of the launching Intent; they must be present, because init reads projectid and
     * projectName from them without a null check.
     */
    private Bundle extras;
    private String projectid;
    private List<EmailGetPerson.RslBean> list;
    /**
     * Builds the comma-ended id list that is returned on confirm.
     */
    private StringBuilder sbId;
    private String projectName;
    /**
     * Builds the comma-ended name list on confirm; it starts with the project name.
     */
    private StringBuilder sbName;
    /**
     * Post rows from the server; the confirm handler and both click listeners read and change the
     * same list, so a toggle is what confirm later sees.
     */
    private List<TaskGetPostBean.RslBean.RowsBean> rows;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_post);
        ButterKnife.bind(SelectPostActivity.this);

        init();
    }

    private void init() {
        //post拼接id
        sbId = new StringBuilder();
        //post拼接名字
        sbName = new StringBuilder();
        tvTitle.setText("选择岗位");
        tvCommit.setText("确定");
        extras = getIntent().getExtras();
        projectid = extras.getString("projectid");
        projectName = extras.getString("projectName");
        // The request is sent before the layout manager is set; the adapter itself is attached
        // only when the reply arrives.
        getPost(projectid);

        rvSelectPostList.setLayoutManager(new LinearLayoutManager(SelectPostActivity.this));
        rvSelectPostList.addItemDecoration(new DividerItemDecoration(SelectPostActivity.this, DividerItemDecoration.VERTICAL));


    }


    @OnClick({R.id.iv_back, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit:
                // Example: project P with posts A and C ticked returns projectName "P,A,C," and
                // postId as the two ids, each followed by a comma.
                sbName.append(projectName + ",");
                // 岗位列表可能尚未加载完成
                if (rows != null) {
                    for (int i = 0; i < rows.size(); i++) {
                        // Only rows whose flag is set are added, in list order.
                        if (rows.get(i).getIsched()) {
                            sbId.append(rows.get(i).getId() + ",");
                            sbName.append(rows.get(i).getMingcheng() + ",");
                        }

                    }
                }

                Intent intent = new Intent();
                intent.putExtra("projectId", projectid);
                intent.putExtra("postId", sbId.toString());
                intent.putExtra("projectName", sbName.toString());

                // Result code 100 is the value the caller receives in place of the usual
                // RESULT_OK.
                setResult(100, intent);
                finish();
                break;
        }
    }

    private void getPost(String projectId) {
        HashMap map = new HashMap();
        // The project id filters the posts; num, vol and token are sent as the fixed values shown.
        map.put("xiangmu", projectId);
        map.put("num", "1");
        map.put("vol", "1000000000");
        map.put("token", "");


        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=RenwuzhongxinService&method=findgangwei")
                .tag(this)
                .params(map)
                .execute(new StringCallback() {


                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body().toString() + "获取岗位");

                        //解析数据
                        TaskGetPostBean spinnerBean = Convert.fromJson(response.body().toString(), TaskGetPostBean.class);
                        // An empty or failed parse leaves rows null, and confirm then returns only
                        // the project name and an empty id string.
                        if (spinnerBean == null || spinnerBean.getRsl() == null) {
                            return;
                        }
                        // Replaces the shared list read by the click handlers and by confirm.
                        rows = spinnerBean.getRsl().getRows();
                        SelectPostAdapter adapter = new SelectPostAdapter(rows);
                        rvSelectPostList.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // A tap flips the row's flag, and the full redraw shows the new
                                // state.
                                if (rows.get(position).getIsched()) {
                                    rows.get(position).setIsched(false);
                                } else {
                                    rows.get(position).setIsched(true);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });
                        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                // A tap on a child view of the row toggles it the same way as a
                                // tap on the row itself.
                                if (rows.get(position).getIsched()) {
                                    rows.get(position).setIsched(false);
                                } else {
                                    rows.get(position).setIsched(true);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });


                    }
                });
    }


}

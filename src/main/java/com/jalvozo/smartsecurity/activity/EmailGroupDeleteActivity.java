/*
 * Shows a checkable list and removes the checked entries with a delete request, in one of two
 * modes chosen by the "class" extra: members of one group ("person", which also needs the group
 * "id" extra) or the groups themselves (any other value). init loads the list for the mode, and
 * the load callback stores the rows in list or data. It also installs an adapter and a click
 * listener that flips an item's checked flag and has getNumber show the count on the commit
 * button. Pressing commit joins the checked ids and calls startDelete or startDeleteGroup, and on
 * success each of them reloads the same list. Every reply goes through the same status switch,
 * where 40301 closes all activities and opens the login screen.
 */
package com.jalvozo.smartsecurity.activity;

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

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.EmailDeleteGroupAdapter;
import com.jalvozo.smartsecurity.adapter.EmailDeleteGroupPersonAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.EmailGetGroupListBean;
import com.jalvozo.smartsecurity.bean.EmailGroupMrmberBean;
import com.jalvozo.smartsecurity.utils.AppManager;
import com.jalvozo.smartsecurity.utils.Convert;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailGroupDeleteActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.rl_email_delete)
    RecyclerView RlEmailDelete;
    @BindView(R.id.tv_what)
    TextView tvWhat;
    /**
     * Holds the mode: "person" means member mode and anything else means group mode. It is read on
     * every click and every count, so init must set it first.
     */
    private String type;
    /**
     * Member rows. This stays null until the first successful member load, and the commit branch
     * checks for that.
     */
    private EmailDeleteGroupPersonAdapter personAdapter;
    private List<EmailGroupMrmberBean.DataBean> list;
    /**
     * Kept so the member list can be reloaded for the same group after a successful delete.
     */
    private String groupId;
    private EmailDeleteGroupAdapter groupAdapter;
    /**
     * Group rows. This is null until the first successful group load.
     */
    private List<EmailGetGroupListBean.DataBean.RowsBean> data;
    /**
     * Rebuilt on every commit press, so ids from an earlier press are never sent again.
     */
    private StringBuilder sb;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_delete);
        ButterKnife.bind(this);
        // Called after ButterKnife.bind, because init writes to the bound views.
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        tvCommit.setText("移除");
        Bundle bundle = getIntent().getExtras();
        // The caller must supply a "class" extra, because type.equals below would throw on a null
        // value.
        type = bundle.getString("class");
        RlEmailDelete.setLayoutManager(new LinearLayoutManager(this));
        RlEmailDelete.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        if (type.equals("person")) {
            tvWhat.setText("群组成员");
            groupId = bundle.getString("id");
            tvTitle.setText("移除成员");
            getGroupPerson(groupId);
        } else {
            tvWhat.setText("群组");
            tvTitle.setText("群组管理");
            getGroup();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit:
                sb = new StringBuilder();
                if (type.equals("person")) {//删除群组内成员
                    // Until the member list has loaded, pressing commit does nothing.
                    if (list == null) break;
                    for (EmailGroupMrmberBean.DataBean bean : list) {
                        if (bean.getCheckd() == true) {
                            // Each checked id is followed by a comma, so checked ids 3 and 7 give
                            // "3,7,". This string goes into the request path unchanged.
                            sb.append(bean.getId() + ",");
                        }
                    }
                    // With nothing checked the string is empty, and the request is still sent.
                    startDelete(sb.toString());
                } else {
                    // Until the group list has loaded, pressing commit does nothing.
                    if (data == null) break;
                    for (EmailGetGroupListBean.DataBean.RowsBean bean : data) {
                        if (bean.getCheckd() == true) {
                            sb.append(bean.getId() + ",");
                        }
                    }
                    startDeleteGroup(sb.toString());
                }
                break;
        }
    }

    /**
     * 获取群组
     */
    private void getGroup() {
        // Page 1 with limit 5000 fetches the groups in a single page. The stored token is sent as
        // the Authorization header, and the request is tagged with this activity.
        OkGo.<String>get("https://server.example/api/oa/mailGroup/mailGroup")
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params("page", "1")
                .params("limit", "5000")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body() + "邮箱获取收件人群组");
                        try {
                            // The body is parsed once only to read "status" and is parsed into the
                            // bean only on 200. A body that is not JSON or has no "status" throws
                            // a JSONException, which is caught and only printed, so the screen
                            // stays as it was.
                            JSONObject object = new JSONObject(response.body());
                            switch (object.getInt("status")) {
                                case 200:
                                    EmailGetGroupListBean bean = Convert.fromJson(response.body(), EmailGetGroupListBean.class);
                                    List<EmailGetGroupListBean.DataBean.RowsBean> rows = bean.getData().getRows();
                                    // If rows is null, the previous data and adapter stay in
                                    // place.
                                    if (rows != null) {
                                        data = rows;
                                        // This replaces the header set in init with the row count,
                                        // so 4 groups show "群组管理 (4)".
                                        tvWhat.setText("群组管理 (" + data.size() + ")");
                                        // A new adapter is built on every load, so a reload after
                                        // a delete shows only the freshly parsed rows.
                                        groupAdapter = new EmailDeleteGroupAdapter(data);
                                        RlEmailDelete.setAdapter(groupAdapter);
                                        groupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                // Toggles the checked flag of the tapped row, which
                                                // is the flag the commit loop and getNumber read.
                                                if (data.get(position).getCheckd()) {
                                                    data.get(position).setCheckd(false);
                                                } else {
                                                    data.get(position).setCheckd(true);
                                                }
                                                adapter.notifyDataSetChanged();
                                                getNumber();
                                            }
                                        });
                                    }
                                    break;

                                // An expired token clears the whole activity stack and sends the
                                // user to login.
                                case 40301://token失效
                                    ToastUtils.showShort("登录失效，请重新登录！");
                                    AppManager.getAppManager().finishAllActivity();
                                    ActivityUtils.startActivity(LoginActivity.class);
                                    break;

                                // Code 50001 and any unlisted status only show a message; the list
                                // is left unchanged.
                                case 50001:
                                    ToastUtils.showShort(R.string.new_request_return_msg);
                                    break;

                                default:
                                    ToastUtils.showShort(R.string.system_msg);
                                    break;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 邮箱获取群组收件人
     */
    private void getGroupPerson(String id) {
        // The group id is appended to the path, and no paging parameters are sent.
        OkGo.<String>get("https://server.example/api/oa/mailGroupAccount/mailGroupAccount/" + id)
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body() + "群组人员");
                        try {
                            JSONObject object = new JSONObject(response.body());
                            switch (object.getInt("status")) {
                                case 200:
                                    EmailGroupMrmberBean bean = Convert.fromJson(response.body(), EmailGroupMrmberBean.class);
                                    List<EmailGroupMrmberBean.DataBean> members = bean.getData();
                                    if (members != null) {
                                        // Member mode keeps its rows in list, which is separate
                                        // from data, so the two modes never share rows.
                                        list = members;
                                        // For example, 6 members show "群组成员 (6)".
                                        tvWhat.setText("群组成员 (" + list.size() + ")");
                                        personAdapter = new EmailDeleteGroupPersonAdapter(list);
                                        RlEmailDelete.setAdapter(personAdapter);
                                        personAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                if (list.get(position).getCheckd()) {
                                                    list.get(position).setCheckd(false);
                                                } else {
                                                    list.get(position).setCheckd(true);
                                                }
                                                adapter.notifyDataSetChanged();
                                                // Recounts after each toggle so the button label
                                                // matches the checked flags.
                                                getNumber();
                                            }
                                        });
                                    }
                                    break;

                                case 40301://token失效
                                    ToastUtils.showShort("登录失效，请重新登录！");
                                    AppManager.getAppManager().finishAllActivity();
                                    ActivityUtils.startActivity(LoginActivity.class);
                                    break;

                                case 50001:
                                    ToastUtils.showShort(R.string.new_request_return_msg);
                                    break;

                                default:
                                    ToastUtils.showShort(R.string.system_msg);
                                    break;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 从群组删除成员
     */
    private void startDelete(String id) {
        // The comma-joined member ids from onViewClicked form the last path segment of this delete
        // request.
        OkGo.<String>delete("https://server.example/api/oa/mailGroupAccount/mailGroupAccount/" + id)
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body() + "群组删除人员");
                        try {
                            JSONObject object = new JSONObject(response.body());
                            switch (object.getInt("status")) {
                                case 200:
                                    // Resets the label to have no count, because the reload that
                                    // follows replaces every row and its checked state.
                                    tvCommit.setText("确定");
                                    // Reloads with the stored groupId so removed members leave the
                                    // list.
                                    getGroupPerson(groupId);
                                    ToastUtils.showShort("移除群组成员成功");
                                    break;

                                case 40301://token失效
                                    ToastUtils.showShort("登录失效，请重新登录！");
                                    AppManager.getAppManager().finishAllActivity();
                                    ActivityUtils.startActivity(LoginActivity.class);
                                    break;

                                case 50001:
                                    ToastUtils.showShort(R.string.new_request_return_msg);
                                    break;

                                default:
                                    ToastUtils.showShort(R.string.system_msg);
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取选中状态的数量
     */
    private void getNumber() {
        // Counts by scanning the whole current list, so with 2 of 5 rows checked the label reads
        // "确定(2)". It is called only from the item listeners, which exist only after a successful
        // load, so list or data is non-null by then.
        int number = 0;
        if (type.equals("person")) {
            for (EmailGroupMrmberBean.DataBean bean : list) {
                if (bean.getCheckd() == true) {
                    number++;
                }
            }
            tvCommit.setText("确定(" + number + ")");
        } else {
            for (EmailGetGroupListBean.DataBean.RowsBean bean : data) {
                if (bean.getCheckd() == true) {
                    number++;
                }
            }
            tvCommit.setText("确定(" + number + ")");
        }

    }

    /**
     * 删除群组
     */
    private void startDeleteGroup(String id) {
        // The comma-joined group ids form the last path segment of this delete request.
        OkGo.<String>delete("https://server.example/api/oa/mailGroup/mailGroup/" + id)
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body() + "群组删除人员");
                        try {
                            JSONObject object = new JSONObject(response.body());
                            switch (object.getInt("status")) {
                                case 200:
                                    ToastUtils.showShort("移除群组成功");
                                    // Resets the label before getGroup replaces the rows, so no
                                    // stale count remains.
                                    tvCommit.setText("确定");
                                    getGroup();
                                    break;

                                case 40301://token失效
                                    ToastUtils.showShort("登录失效，请重新登录！");
                                    AppManager.getAppManager().finishAllActivity();
                                    ActivityUtils.startActivity(LoginActivity.class);
                                    break;

                                case 50001:
                                    ToastUtils.showShort(R.string.new_request_return_msg);
                                    break;

                                default:
                                    ToastUtils.showShort(R.string.system_msg);
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}

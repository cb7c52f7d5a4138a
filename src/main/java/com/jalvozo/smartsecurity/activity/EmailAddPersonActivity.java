/*
 * Lets the user search mail recipients by name, tick people in the results and add them to the
 * mail group whose id arrives in the "id" extra. A search replaces the vertical result list with
 * rows from the server. Each tick flips a row's checked flag and mirrors the change into a shared
 * selection list, which a horizontal strip displays. The selection outlives later searches, so
 * returning rows that are already chosen come back ticked. The commit button posts the selected
 * ids and closes the screen when the server accepts them.
 */
package com.jalvozo.smartsecurity.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.EmailSearchAdapter;
import com.jalvozo.smartsecurity.adapter.EmailSelectPersonAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.EmailSearchBean;
import com.jalvozo.smartsecurity.utils.AppManager;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.utils.OkUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailAddPersonActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.lv_email_add_person)
    RecyclerView lvEmailAddPerson;
    /**
     * Id of the mail group that the chosen people join; init reads it from the intent extras.
     */
    private String id;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_select_person)
    RecyclerView rvSelectPerson;
    private EmailSelectPersonAdapter personAdapter;
    /**
     * People chosen so far, kept across searches. The selection strip's adapter holds this same
     * list, so it must be changed in place rather than replaced.
     */
    private List<EmailSearchBean.DataBean.RowsBean> sets;
    /**
     * Rows of the latest search. Each successful search replaces it, and positions reported by the
     * result adapter index into it.
     */
    private List<EmailSearchBean.DataBean.RowsBean> list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_add_person);
        ButterKnife.bind(this);
        init();
        initRecyView();

    }

    private void initRecyView() {
        sets = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The selection strip scrolls sideways, showing the chosen people in a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSelectPerson.setLayoutManager(layoutManager);
        personAdapter = new EmailSelectPersonAdapter(sets);
        rvSelectPerson.setAdapter(personAdapter);
    }


    private void init() {
        tvTitle.setText("添加成员");
        tvCommit.setText("确定");
        etSearch.setSelection(etSearch.getText().length());
        lvEmailAddPerson.setLayoutManager(new LinearLayoutManager(this));
        lvEmailAddPerson.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        id = getIntent().getExtras().getString("id");

    }


    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                // Empty input does nothing. The word "NULL" in any letter case is refused with a
                // toast instead of being sent.
                String searchKey = etSearch.getText().toString().trim();
                if (searchKey != null && !searchKey.equals("")) {
                    if (searchKey.toUpperCase().equals("NULL")) {
                        ToastUtils.showShort("不存在人员搜索");
                    } else {
                        getSearch(searchKey);
                    }
                }
                break;
            case R.id.tv_commit:
                commit();
                break;
        }
    }

    /**
     * Sends the search to the server, authorised with the stored token. It asks for page 1 with a
     * limit of 5000, so every match is expected in a single response.
     */
    private void getSearch(String search) {
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        param.put("searchKey", search);
        param.put("page", "1");
        param.put("limit", "5000");
        OkGo.<String>get("https://oa-server.example/api/oa/mail/findReceiverInfoByName")
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params(param)
                .execute(new StringCallback() {
                    @Override
                    public void onFinish() {
                        hideProgress();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body() + "邮件收件人搜索内容");
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // The JSON "status" field, not the HTTP code, picks the branch. A body
                            // lacking that field lands in the catch, and the user sees nothing.
                            int code = jsonObject.getInt("status");
                            switch (code) {
                                case 200:
                                    EmailSearchBean emailSearchBean = Convert.fromJson(response.body(), EmailSearchBean.class);
                                    list = emailSearchBean.getData().getRows();
                                    hideProgress();
                                    if (list != null && list.size() > 0) {
                                        // mark results that are already selected
                                        if (sets.size() > 0) {
                                            // Rows are matched by id because each search yields
                                            // new objects. For example, with id 7 already in sets,
                                            // the fresh row with id 7 is ticked.
                                            for (EmailSearchBean.DataBean.RowsBean rows : list) {
                                                for (EmailSearchBean.DataBean.RowsBean sets : sets) {
                                                    if (sets.getId().equals(rows.getId())) {
                                                        rows.setCheckd(true);
                                                    }
                                                }
                                            }
                                        }
                                        // A new adapter is built for every search, and the tick
                                        // listener closes over it and over the current list.
                                        EmailSearchAdapter emailSearchAdapter = new EmailSearchAdapter(list);
                                        lvEmailAddPerson.setAdapter(emailSearchAdapter);
                                        emailSearchAdapter.setboxListener(new EmailSearchAdapter.ckBoxChekedListener() {
                                            @Override
                                            public void setCheckd(int position) {
                                                // Flips the tapped row's flag and applies the same
                                                // change to the selection, so the strip and the
                                                // ticks stay in step.
                                                boolean checked = list.get(position).getCheckd();
                                                if (checked) {
                                                    list.get(position).setCheckd(false);
                                                    synchDate(list.get(position), false);

                                                } else {
                                                    list.get(position).setCheckd(true);
                                                    synchDate(list.get(position), true);
                                                }
                                                emailSearchAdapter.notifyDataSetChanged();
                                                // The counter shows the selection size across all
                                                // searches. For example, two chosen people give
                                                // "确定(2)", and none gives plain "确定".
                                                tvCommit.setText(sets.size() == 0 ? "确定" : "确定(" + sets.size() + ")");
                                            }
                                        });
                                    } else {
                                        ToastUtils.showShort("人员不存在！");
                                    }
                                    break;
                                case 50001:
                                    ToastUtils.showShort(R.string.new_request_return_msg);
                                    break;
                                case 40301:
                                    ToastUtils.showShort("登录失效，请重新登录！");
                                    // An expired login closes every open activity and opens the
                                    // login screen.
                                    AppManager.getAppManager().finishAllActivity();
                                    ActivityUtils.startActivity(LoginActivity.class);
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
     * Keeps sets in step with a tick. With false, every entry carrying the row's id is removed;
     * with true, the row itself is appended. In both cases the strip is redrawn afterwards.
     */
    private void synchDate(EmailSearchBean.DataBean.RowsBean selectPersonBean, boolean falg) {
        if (!falg) {
            // The explicit iterator allows entries to be removed during the loop.
            for (Iterator it = sets.iterator(); it.hasNext(); ) {
                EmailSearchBean.DataBean.RowsBean rowsBean = (EmailSearchBean.DataBean.RowsBean) it.next();
                if (rowsBean.getId().equals(selectPersonBean.getId())) {
                    it.remove();
                }
            }
            personAdapter.notifyDataSetChanged();
        } else {
            sets.add(selectPersonBean);
            personAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Counts the rows of the latest search whose checked flag is set.
     */
    private int getNum() {
        int num = 0;
        for (EmailSearchBean.DataBean.RowsBean rows : list) {
            if (rows.getCheckd()) {
                num = num + 1;
            }
        }
        return num;
    }

    /**
     * Joins the selected ids, each followed by a comma, so ids 3 and 7 give "3,7,". It pairs them
     * with the group id, serialises the pair to JSON and passes it to OkUtil for the post. When
     * nothing is selected, no request is made and the screen stays open.
     */
    private void commit() {
        StringBuilder ids = new StringBuilder();
        for (EmailSearchBean.DataBean.RowsBean rowsBean : sets) {
            ids.append(rowsBean.getId() + ",");
        }
        if (ids.length() != 0) {
            HashMap<String, String> param = new HashMap<>();
            param.put("accountIds", ids.toString());
            param.put("mailGroupId", id);
            String logjson = GsonUtils.toJson(param);
            OkUtil.getInstance(activity, logjson).post("https://oa-server.example/api/oa/mailGroupAccount/mailGroupAccount", new OkUtil.OkBackLisener() {
                @Override
                public void onSuccess(String result) {
                    LogUtils.e(result + "邮件添加人员信息");
                    ToastUtils.showShort("添加群组成员成功");
                    finish();
                }

                @Override
                public void onErrer(String msgInfo) {
                    // On failure the screen stays open with the selection intact, so the user can
                    // try again.
                    ToastUtils.showShort("添加群组成员失败" + msgInfo);
                }
            });
        }
    }
}

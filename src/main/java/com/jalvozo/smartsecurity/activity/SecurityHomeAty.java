/*
 * Shows a paged list of MonitorHostBean rows from a POST endpoint, ten per page, with
 * swipe-to-refresh, pull-up loading and a keyword search. initialized builds the adapter and
 * listeners and loads page 1. refresh, loadMore and the search button all go through getHost,
 * whose isLoadMethod flag decides whether rows replace the list or are appended to it.
 * mNextRequestPage and mSearchKey are shared by these paths: a fresh load stores its key so later
 * pages keep the same search, and a failed page load steps the page number back. Tapping a row
 * opens VipAlarmActivity with that row's id.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.SecurityAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.MonitorHostBean;
import com.jalvozo.smartsecurity.utils.Convert;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 安防布置
 */
public class SecurityHomeAty extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Rows requested per page; a load-more reply with fewer rows than this is taken as the last
     * page.
     */
    private final static int PAGE_SIZE = 10;
    @BindView(R.id.project_content)
    RelativeLayout projectInfo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_divice_search)
    EditText etDiviceSearch;
    @BindView(R.id.srl_go_task)
    SwipeRefreshLayout srlGoTask;
    private RecyclerView securityList;
    private TextView contactsButton;
    private TextView friendsButton;
    /**
     * Once getHost has run, this holds only the latest reply's rows, while the adapter keeps the
     * full data.
     */
    private List<MonitorHostBean.RslBean.RowsBean> list;
    private SpannableStringBuilder stringBuilder;
    /**
     * Page for the next request: loadMore raises it before requesting, and refresh and search
     * reset it to 1.
     */
    private int mNextRequestPage = 1;
    /**
     * Key of the last fresh load, reused by loadMore so later pages match the same search.
     */
    private String mSearchKey = "";
    private SecurityAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_view);
        // Binding must come before initialized, which uses tvTitle and srlGoTask.
        ButterKnife.bind(this);
        initialized();
    }

    protected void initialized() {
        tvTitle.setText("安防布置");
        list = new ArrayList<>();
        //安防设施列表
        securityList = (RecyclerView) findViewById(R.id.security_list);
        securityList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SecurityAdapter(list);
        securityList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        //通讯录
        contactsButton = (TextView) findViewById(R.id.contacts_button);
        //报警列表
        friendsButton = (TextView) findViewById(R.id.friends_button);
        srlGoTask.setColorSchemeColors(Color.rgb(47, 223, 189));
        //下拉刷新与上拉加载
        listenRefreshAndLoadMore();
        //获取列表
        getHost("", "", false);


    }

    private void listenRefreshAndLoadMore() {
        //下拉刷新
        srlGoTask.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        //上拉加载
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });

    }

    private void loadMore() {
        // The page is advanced first, and getHost's onError steps it back if the request fails.
        mNextRequestPage++;
        getHost("", mSearchKey, true);
    }

    private void refresh() {
        mNextRequestPage = 1;
        // Load-more is off while refreshing so a pull-up cannot request a page mid-reload; the
        // error path turns it back on.
        adapter.setEnableLoadMore(false);
        // An empty key also clears mSearchKey, so a refresh drops any active search.
        getHost("", "", false);
    }

    //获取列表
    private void getHost(final String selectOrg, String selectKey, final boolean isLoadMethod) {
        // Only fresh loads set mSearchKey; a load-more keeps the key of the load that started the
        // list.
        if (!isLoadMethod) {
            mSearchKey = selectKey;
        }
        // Page and row count are sent as strings, and searchKey and orgid are passed through as
        // given.
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=RoleshixiaoService&method=findWarnLise")
                .tag(this)
                .params("type", "1")
                .params("searchKey", selectKey)
                .params("page", mNextRequestPage + "")
                .params("orgid", selectOrg)
                .params("rows", PAGE_SIZE + "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e("报警主机" + response.body());
                        // The reply is expected to carry an rsl object; its rows become the list
                        // field.
                        MonitorHostBean monitorHostBean = Convert.fromJson(response.body(), MonitorHostBean.class);
                        list = monitorHostBean.getRsl().getRows();

                        // A missing rows list counts as zero rows.
                        int size;
                        if (list == null) {
                            size = 0;
                        } else {
                            size = list.size();
                        }
                        if (isLoadMethod) { //上拉加载
                            if (list != null) {
                                adapter.addData(list);
                            }
                            // For example, a reply with 7 rows is below 10, so loading ends;
                            // exactly 10 rows leaves loading open for another page.
                            if (size < PAGE_SIZE) { //实际返回的条目小于申请请求的条目
                                adapter.loadMoreEnd(false);
                            } else {
                                adapter.loadMoreComplete();
                            }
                        } else { //正常请求与下拉刷新都会执行
                            // With rows, the adapter data is replaced by this page; with none, it
                            // is still replaced and a toast is shown.
                            if (size > 0) { //有数据
                                adapter.setNewData(list);
                                securityList.setAdapter(adapter);
                            } else if (size == 0) { //一条数据都没有
                                adapter.setNewData(list);
                                ToastUtils.showShort("当前无数据");
                            }
                            // The swipe spinner is stopped after each successful fresh load,
                            // whether or not rows came back.
                            srlGoTask.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed page load steps mNextRequestPage back, so the retry requests
                        // the same page.
                        if (isLoadMethod) {
                            mNextRequestPage--;
                            adapter.loadMoreFail();
                        } else {
                            // A failed fresh load re-enables load-more, which refresh had turned
                            // off, and stops the spinner.
                            adapter.setEnableLoadMore(true);
                            srlGoTask.setRefreshing(false);
                        }
                    }

                });
    }

    @OnClick({R.id.project_content, R.id.iv_divice_search, R.id.iv_back, R.id.friends_button, R.id.contacts_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.project_content:
                // The project header opens MonitorProjrctCheckActivity.
                ActivityUtils.startActivity(MonitorProjrctCheckActivity.class);
                break;
            case R.id.iv_divice_search:
                // Search starts again from page 1, with an empty orgid.
                mNextRequestPage = 1;
                // The trimmed text becomes mSearchKey because this is a fresh load.
                getHost("", etDiviceSearch.getText().toString().trim(), false);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.contacts_button:
                // The two tab buttons swap text colours and left/right backgrounds so that the
                // tapped one shows as selected; both set friendsButton's text from setText.
                friendsButton.setText(setText("故障(8)"));
                contactsButton.setTextColor(getResources().getColor(R.color.white));
                friendsButton.setTextColor(getResources().getColor(R.color.colorAccentH));
                contactsButton.setBackground(getResources().getDrawable(R.drawable.shop_title_choice_left));
                friendsButton.setBackground(getResources().getDrawable(R.drawable.shop_title_choice_rig_nocolor));
                break;
            case R.id.friends_button:
                friendsButton.setText(setText("故障(8)"));
                contactsButton.setTextColor(getResources().getColor(R.color.colorAccentH));
                friendsButton.setTextColor(getResources().getColor(R.color.white));
                contactsButton.setBackground(getResources().getDrawable(R.drawable.shop_title_choice_left_nocolor));
                friendsButton.setBackground(getResources().getDrawable(R.drawable.shop_title_choice_rig));

                break;
        }
    }

    /**
     * Puts a coloured, non-underlined link span from index 2 to the end of the text and returns
     * the builder's text as a String. For "故障(8)", length 5, the span covers indexes 2 to 5, which
     * is "(8)".
     */
    private String setText(String a) {
        stringBuilder = new SpannableStringBuilder(a);
        stringBuilder.setSpan(new URLSpan("http://agreement-host.example/webapp/yonghuxieyi.html") {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.event_list_state_clz));
                ds.setUnderlineText(false);
            }
        }, 2, stringBuilder.length(), 0);

        return stringBuilder.toString();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The id comes from the activity's adapter field at the tapped position, not from the
        // adapter parameter.
        String eventId = this.adapter.getData().get(position).getId();
        Intent intent = new Intent(this, VipAlarmActivity.class);
        Bundle bundle = new Bundle();
        // VipAlarmActivity receives the row id under the key "id".
        bundle.putString("id", eventId);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}

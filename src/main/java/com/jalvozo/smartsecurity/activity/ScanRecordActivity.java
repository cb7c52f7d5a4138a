/*
 * Shows a paged list of scan records from a remote list endpoint, ten rows per page, in a
 * RecyclerView with pull-up loading. onCreate binds the views, sets up the adapter and its
 * load-more listener, then fetches page 1 through getRecordList. Each later pull-up runs the
 * listener, which advances mPage and either calls loadRecordList to append the next page or ends
 * loading once the shown rows reach the reported total. mPage, mRecordList and mScanRecordBean are
 * shared by the listener and both request callbacks, and failed page loads step mPage back.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.ScanRecordAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.ScanRecordBean;
import com.jalvozo.smartsecurity.common.Constants;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScanRecordActivity extends BaseActivity {

    @BindView(R.id.rcv_record)
    RecyclerView rcvRecord;

    //下次请求数据的页数
    private int mPage = 1;

    /**
     * Shared with the adapter: initRecyclerView hands it over, getRecordList points it at the
     * first page's rows, and loadRecordList appends later pages to it before passing it back with
     * setNewData.
     */
    private List<ScanRecordBean.DataBean.RowsBean> mRecordList;//单纯用于接收返回的列表数据
    private ScanRecordAdapter mScanRecordAdapter;
    /**
     * Holds the latest load-more reply; its total is what the load-more listener compares the
     * shown row count against.
     */
    private ScanRecordBean mScanRecordBean = new ScanRecordBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_record);
        // Binding must come before initRecyclerView, which uses rcvRecord.
        ButterKnife.bind(ScanRecordActivity.this);
        initRecyclerView();
        getRecordList();
    }

    /**
     * 初始化RecycleView及上拉加载
     */
    private void initRecyclerView() {
        mRecordList = new ArrayList<>();
        mScanRecordAdapter = new ScanRecordAdapter(mRecordList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvRecord.setLayoutManager(linearLayoutManager);
        mScanRecordAdapter.bindToRecyclerView(rcvRecord);
        rcvRecord.setAdapter(mScanRecordAdapter);
        //上拉加载
        mScanRecordAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // rowIndex is the number of rows already shown. For example, 10 rows shown and a
                // total of 25 gives 10 < 25, so the next page is fetched; once 25 rows are shown,
                // loading ends.
                int rowIndex = mRecordList.size();
                // The page is advanced before the check, so each failure path in loadRecordList
                // decrements it to undo this step.
                mPage++;
                // When getData() returns null the total check is skipped and the next page is
                // fetched.
                if (mScanRecordBean.getData() != null && rowIndex >= mScanRecordBean.getData().getTotal()){
                    //没有更多数据
                    mScanRecordAdapter.loadMoreEnd();
                }else {
                    //拿到下一页的数据并添加到adapter里
                    loadRecordList();
                }
            }
        });
    }

    /**
     * 获取更多的记录列表数据
     */
    private void loadRecordList() {
        HashMap<String, String> map = new HashMap<>();
        // Same page size, token header and endpoint as getRecordList; only the handling of the
        // reply differs.
        map.put("limit", "10");
        map.put("page", String.valueOf(mPage));
        OkGo.<String>get("https://security-service.example/api/visitant/censusSurvey/censusSurvey/findCensusSurveyList")
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String responseJson = response.body();
                        // The parsed reply replaces mScanRecordBean, so its total is the one the
                        // next load-more check uses.
                        mScanRecordBean = new Gson().fromJson(responseJson, ScanRecordBean.class);
                        int status = mScanRecordBean.getStatus();
                        switch (status) {
                            case 200://请求成功
                                if (mScanRecordBean.getData() != null && mScanRecordBean.getData().getRows() != null) {
                                    // New rows are appended to the shared list, and that same list
                                    // is handed back to the adapter.
                                    mRecordList.addAll(mScanRecordBean.getData().getRows());
                                    mScanRecordAdapter.setNewData(mRecordList);
                                    // Only reached when rows arrive. A success without rows ends
                                    // loading, and the other branches mark it failed.
                                    mScanRecordAdapter.loadMoreComplete();//加载完成
                                } else {
                                    mScanRecordAdapter.loadMoreEnd();
                                }
                                break;
                            // Status 40301 calls Constants.reGetToken and marks the load failed;
                            // with mPage decremented, the next pull-up asks for the same page.
                            case 40301://重新请求
                                Constants.reGetToken(activity);
                                mPage--;
                                mScanRecordAdapter.loadMoreFail();
                                break;
                            default://其它提示错误信息
                                ToastUtils.showShort(R.string.new_request_return_msg);
                                mPage--;
                                mScanRecordAdapter.loadMoreFail();
                                break;
                        }
                    }

                    // Network or HTTP failure: undo the page advance and show the adapter's
                    // load-failed state.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mPage--;
                        mScanRecordAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * 获取记录列表数据
     */
    private void getRecordList() {
        // Requests page mPage, which is 1 when called from onCreate; the reply is parsed into a
        // local bean, so mScanRecordBean is not set by the first page.
        HashMap<String, String> map = new HashMap<>();
        map.put("limit","10");
        map.put("page",String.valueOf(mPage));
        OkGo.<String>get("https://security-service.example/api/visitant/censusSurvey/censusSurvey/findCensusSurveyList")
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String responseJson = response.body();
                        ScanRecordBean scanRecordBean = new Gson().fromJson(responseJson, ScanRecordBean.class);
                        int status = scanRecordBean.getStatus();
                        switch (status) {
                            case 200://请求成功
                                if (scanRecordBean.getData() != null && scanRecordBean.getData().getRows() != null) {
                                    // Load-more is switched on only after a first page with rows
                                    // has arrived.
                                    mScanRecordAdapter.setEnableLoadMore(true);
                                    // The field now refers to the reply's row list, which later
                                    // load-more replies are appended to.
                                    mRecordList = scanRecordBean.getData().getRows();
                                    mScanRecordAdapter.setNewData(mRecordList);
                                    rcvRecord.setAdapter(mScanRecordAdapter);
                                }else {
                                    ToastUtils.showShort("暂无数据");
                                }
                                break;
                            // Failures here change no paging state; a failed request only goes
                            // through StringCallback's default error handling, leaving the list
                            // empty.
                            case 40301://重新请求
                                Constants.reGetToken(activity);
                                break;
                            default://其它提示错误信息
                                ToastUtils.showShort(R.string.new_request_return_msg);
                                break;
                        }
                    }
                });
    }

    /**
     * Opens this screen from any Context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ScanRecordActivity.class));
    }

    /**
     * The back button closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}

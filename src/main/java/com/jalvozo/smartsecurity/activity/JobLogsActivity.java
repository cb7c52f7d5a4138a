/*
 * Shows attendance records in a pull-to-refresh, paged list that can be narrowed to a range from a
 * start day to an end day. onCreate binds the views, sets up the list and the refresh listeners,
 * then asks for the first page. Pull-to-refresh, load-more and every date pick all go through
 * newGetJobLogsList, which checks the range, works out the page number and sends a GET carrying
 * the stored token. A page-1 response replaces the list and a later page is appended to it.
 * mNextRequestPage, mStartDate and mEndDate are the state these paths share.
 */
package com.jalvozo.smartsecurity.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.JobLogsListAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.NewSignRecordBean;
import com.jalvozo.smartsecurity.common.Constants;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JobLogsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.ll_start_date)
    LinearLayout llStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.ll_end_date)
    LinearLayout llEndDate;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefresh;
    /**
     * Page number sent with the next request; a refresh resets it to 1 and each load-more raises
     * it by one before sending.
     */
    private int mNextRequestPage = 1;
    /**
     * Rows asked for per page, sent as the limit parameter.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * 开始日期
     */
    private String mStartDate;
    /**
     * 结束日期
     */
    private String mEndDate;
    /**
     * 显示日期的dialog
     */
    private TimePickerView mPvStartDate;
    /**
     * Backs rvList; a refresh replaces its data and a load-more appends to it.
     */
    private JobLogsListAdapter mListAdapter;
    /**
     * Passed to the adapter when it is built; this class never assigns it.
     */
    List<NewSignRecordBean.DataBean.RowsBean> mRowsBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_logs);
        // Binding has to run before any view field is used, since every call below reads the bound
        // views.
        ButterKnife.bind(this);
        tvTitle.setText("考勤记录");
        initRecycleView();
        listenRefreshAndLoadMore();
        // The first load runs with both days unset, so startTime and endTime go out as null values
        // and the range check is skipped.
        newGetJobLogsList(false);
    }

    /**
     * 监听刷新和加载更多
     */
    private void listenRefreshAndLoadMore() {
        // Both gestures reuse newGetJobLogsList, and the flag only decides the page number and
        // which indicator is stopped afterwards.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        newGetJobLogsList(true);
    }

    /**
     * 刷新
     */
    private void refresh() {
        newGetJobLogsList(false);
    }

    /**
     * Sets up a vertical list whose adapter gets a placeholder layout, showing the no-attendance
     * image, as its empty view.
     */
    private void initRecycleView() {
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mListAdapter = new JobLogsListAdapter(mRowsBeans);
        // Inflated without a parent, so the match-parent layout params are set on it by hand
        // below.
        View inflate = LayoutInflater.from(this).inflate(R.layout.list_no_content, null, false);
        ImageView iv_setIma = inflate.findViewById(R.id.iv_setIma);
        iv_setIma.setImageResource(R.drawable.noattendance_icon);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        inflate.setLayoutParams(params);
        mListAdapter.bindToRecyclerView(rvList);
        mListAdapter.setEmptyView(inflate);
        rvList.setAdapter(mListAdapter);
    }

    /**
     * Loads one page of records: a load-more asks for the next page and appends it, while anything
     * else asks for page 1 and replaces the list. When both days are set and the start lies after
     * the end, it returns early and sends no request.
     */
    private void newGetJobLogsList(final boolean isLoadMore) {
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The start is read as the first second of its day and the end as the last second of its
        // day, so picking the same day for both passes, while a start one day after the end shows
        // the toast. The return comes before the page counter moves, so a rejected load-more does
        // not skip a page.
        if (mStartDate != null && mEndDate != null && TimeUtils.string2Millis(mStartDate + " 00:00:00", format1) >
                TimeUtils.string2Millis(mEndDate + " 23:59:59", format1)) {
            ToastUtils.showLong("开始时间不能比结束时间晚");
            return;
        }
        // Example: after the first load asks for page 1, two load-mores ask for pages 2 and 3,
        // each with limit 10, and a later refresh goes back to page 1.
        if (isLoadMore) {
            mNextRequestPage++;
        } else {
            mNextRequestPage = 1;
        }
        Map<String, String> params = new HashMap<>();
        // An unset day is still put in the map with a null value. A set day gets the same
        // start-of-day or end-of-day time used in the check above.
        if (mStartDate == null) {
            params.put("startTime", null);
        } else {
            params.put("startTime", mStartDate + " 00:00:00");
        }
        if (mEndDate == null) {
            params.put("endTime", null);
        } else {
            params.put("endTime", mEndDate + " 23:59:59");
        }
        params.put("page", mNextRequestPage + "");
        params.put("limit", PAGE_SIZE + "");
        // The request is tagged with this activity and sends the value stored under "token" as its
        // Authorization header, with the page, limit and date entries as parameters.
        OkGo.<String>get("https://app-server.example/api/oa/oaAdvanceSign/myPage")
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params(params)
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            // Any exception while parsing or handling the body lands in the catch,
                            // which shows the server-data toast.
                            NewSignRecordBean newSignRecordBean = new Gson().fromJson(body, NewSignRecordBean.class);
                            int status = newSignRecordBean.getStatus();
                            // Only 200 and 40301 are acted on; any other status leaves the list as
                            // it was.
                            switch (status) {
                                case 200:
                                    // With no data or no rows, the method returns without touching
                                    // the list.
                                    if (newSignRecordBean.getData() == null || newSignRecordBean.getData().getRows() == null) {
                                        return;
                                    }
                                    List<NewSignRecordBean.DataBean.RowsBean> rows = newSignRecordBean.getData().getRows();
                                    if (rows != null) {
                                        rows.size();
                                    }
                                    // A load-more appends the new rows to those already shown, and
                                    // a refresh replaces the whole list with them.
                                    if (isLoadMore) {
                                        mListAdapter.addData(rows);
                                        smartRefresh.finishLoadMore();
                                    } else {
                                        mListAdapter.setNewData(rows);
                                        smartRefresh.finishRefresh();
                                    }
                                    break;
                                case 40301:
                                    // 登录失效，重新获取token
                                    Constants.reGetToken(activity);
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.server_result_data_null);
                        } finally {
                            if (isLoadMore) {
                                smartRefresh.finishLoadMore();
                            } else {
                                smartRefresh.finishRefresh();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // After the base callback's own error handling, the indicator that matches
                        // the request kind is stopped.
                        super.onError(response);
                        if (isLoadMore) {
                            smartRefresh.finishLoadMore();
                        } else {
                            smartRefresh.finishRefresh();
                        }
                    }
                });
    }

    /**
     * Back closes the screen, and both date rows open the same picker, told which end of the range
     * is being chosen.
     */
    @OnClick({R.id.iv_back, R.id.ll_end_date, R.id.ll_start_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_start_date:
                showStartDateDialog(true);
                break;
            case R.id.ll_end_date:
                showStartDateDialog(false);
                break;
        }
    }

    /**
     * Builds a new day-only picker on every call and stores it in mPvStartDate for both ends.
     * Selectable days run from the fixed earliest day set below up to today, with today
     * preselected. A pick is stored as yyyy-MM-dd in mStartDate or mEndDate, shown in the matching
     * label in the highlight colour, and triggers a refresh, so the list reloads from page 1 with
     * the new range.
     */
    private void showStartDateDialog(final boolean isStarted) {
        Calendar startDate = Calendar.getInstance();
        startDate.set(2010, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // Set from the current year, month and day, so the upper bound of the range and the
        // preselected day are both today.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));

        mPvStartDate = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                if (isStarted) {
                    mStartDate = format.format(date);
                    tvStartDate.setText(mStartDate);
                    tvStartDate.setTextColor(getResources().getColor(R.color.colorPrimaryHyzh));
                    refresh();
                } else {
                    mEndDate = format.format(date);
                    tvEndDate.setText(mEndDate);
                    tvEndDate.setTextColor(getResources().getColor(R.color.colorPrimaryHyzh));
                    refresh();
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .isCenterLabel(false)
                .setDate(endDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .build();
        // Only the title differs between picking the start day and the end day.
        if (isStarted) {
            mPvStartDate.setTitleText("请选择开始日期");
        } else {
            mPvStartDate.setTitleText("请选择结束日期");
        }
        mPvStartDate.show();
    }
}

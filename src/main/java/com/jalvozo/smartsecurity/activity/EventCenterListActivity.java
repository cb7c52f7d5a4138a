/*
 * Shows a paged list of events from a remote endpoint, optionally filtered by a start and end
 * date-time the user picks. onCreate binds the views, registers with the EventBus and builds the
 * adapter, and building the adapter triggers the first page load. Swipe-to-refresh, date selection
 * and an EventBus string all lead to refresh, while the adapter's load-more callback requests the
 * next page. newGetEventList and its callbacks share mNextRequestPage, the two date strings and
 * the adapter: a fresh load requests page 1 and replaces the data, a load-more increments the page
 * and appends, and endFailedRequest rolls state back after a failure.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.EventListAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.NewPageEventListBean;
import com.jalvozo.smartsecurity.common.Constants;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 事件列表
 */

public class EventCenterListActivity extends BaseActivity {
    /**
     * Sent as the limit parameter. A load-more response with fewer rows than this is treated as
     * the last page.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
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


    private SwipeRefreshLayout mSwipeRefreshLayout;
    private EventListAdapter mListAdapter;
    /**
     * An empty string means no date has been chosen. With both dates empty, the request sends
     * empty startTime and endTime values.
     */
    private String mStartDate = "";
    private String mEndDate = "";
    private TimePickerView mPvStartDate;
    /**
     * The list the adapter starts with. Each successful response reassigns it to that response's
     * rows.
     */
    List<NewPageEventListBean.DataBean.RowsBean> rowsBeanList = new ArrayList<>();
    /**
     * The page number of the latest request, counted from 1. A refresh resets it, and a failed
     * load-more decrements it so that a retry asks for the same page again.
     */
    private int mNextRequestPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_center_list);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy. The registration lets onRefresh receive posted
        // strings.
        EventBus.getDefault().register(this);

        mSwipeRefreshLayout = findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        tvStartDate.setText("请选择开始日期");
        tvEndDate.setText("请选择结束日期");
        // Must run before listenRefreshAndLoadMore, which sets a listener on mListAdapter, and
        // mListAdapter is created inside initRecycleView.
        initRecycleView();
        listenRefreshAndLoadMore();
    }

    //刷新、加载更多
    private void listenRefreshAndLoadMore() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
    }

    //加载更多
    private void loadMore() {
        newGetEventList(true);
    }

    private void refresh() {
        // Stops when exactly one date is chosen: for example, a start date with no end date shows
        // a toast and clears the spinner. Two chosen dates, or none, go on to the request.
        if (mStartDate.equals("") && !mEndDate.equals("") ||
                mEndDate.equals("") && !mStartDate.equals("")) {
            ToastUtils.showShort("请正确选择日期");
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        // Turns off load-more while page 1 reloads, so a load-more cannot run at the same time and
        // move the page counter. endFailedRequest turns it back on if the request fails.
        mListAdapter.setEnableLoadMore(false);
        newGetEventList(false);
    }

    //初始化RecycleView 与 adapter
    private void initRecycleView() {
        rvList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rvList.setLayoutManager(llm);

        mListAdapter = new EventListAdapter(rowsBeanList);
        // Attaches the item click listener and issues the first request. This happens before the
        // adapter is bound to rvList below.
        initData();
        //没有数据显示
        View view = LayoutInflater.from(this).inflate(R.layout.list_no_content, null, false);
        ImageView imageView3 = view.findViewById(R.id.iv_setIma);
        imageView3.setImageResource(R.drawable.noevent_icon);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Binds the adapter to the RecyclerView first; the empty view set next then shows whenever
        // the adapter has no rows.
        mListAdapter.bindToRecyclerView(rvList);
        mListAdapter.setEmptyView(view);
    }


    //RecycleView监听
    private void initData() {
        //item点击跳转至详情页面
        mListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Intent intent = new Intent(getApplicationContext(), EventDetailActivity.class);
                // Passes the tapped row's id as a string extra, read from the adapter's current
                // data at position i.
                intent.putExtra("key_to_event_detail",
                        mListAdapter.getItem(i).getId() + "");
                startActivity(intent);
            }
        });
        newGetEventList(false);
    }

    @OnClick({R.id.iv_back, R.id.ll_end_date, R.id.ll_start_date, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The end-date row opens the picker in end mode (false), and the start-date row opens
            // it in start mode (true).
            case R.id.ll_end_date:
                showStartDateDialog(false);
                break;
            case R.id.ll_start_date:
                showStartDateDialog(true);
                break;
            case R.id.tv_commit:
                //上报事件
                ActivityUtils.startActivity(ReportEventActivity.class);
                break;
        }
    }

    private void newGetEventList(final boolean loadMore) {
        // Uses the same pattern the picker uses to format its dates, so chosen values parse back
        // into milliseconds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (mStartDate == null) {
            ToastUtils.showShort("请选择开始时间");
            return;
        } else if (mEndDate == null) {
            ToastUtils.showShort("请选择结束时间");
            return;
        } else {
            long timeStart = TimeUtils.string2Millis(mStartDate, simpleDateFormat);
            long timeEnd = TimeUtils.string2Millis(mEndDate, simpleDateFormat);
            // Compares times only when both dates are set. For example, a start of 12:00:00 and an
            // end of 08:00:00 on the same day shows a toast, stops the spinner and sends no
            // request.
            if (!mEndDate.equals("") && !mStartDate.equals("") && timeStart > timeEnd) {
                ToastUtils.showLong("开始时间不能比结束时间晚");
                mSwipeRefreshLayout.setRefreshing(false);
                return;
            }
        }
        // The counter changes before the request goes out. After page 2 has loaded, a load-more
        // sends page=3; if that request fails, endFailedRequest sets the counter back to 2.
        if (loadMore) {
            mNextRequestPage++;
        } else {
            mNextRequestPage = 1;
        }
        Map<String, String> map = new HashMap<>();
        map.put("startTime", mStartDate);
        map.put("endTime", mEndDate);
        map.put("page", String.valueOf(mNextRequestPage));
        map.put("limit", PAGE_SIZE + "");
        // Tagged with this activity. The Authorization header carries the token stored under
        // "token" in SPUtils.
        OkGo.<String>get("https://security-service.example/api/command/ccmEventPer/myEventPre")
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params(map)
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        Gson gson = new Gson();
                        NewPageEventListBean newPageEventListBean = gson.fromJson(body, NewPageEventListBean.class);
                        // Switches on the status field inside the JSON body, not on the HTTP
                        // status. 200 means success, 40301 re-fetches the token, and any other
                        // value shows a generic message; both of the latter then roll back.
                        switch (newPageEventListBean.getStatus()) {
                            case 200:
                                rowsBeanList = newPageEventListBean.getData().getRows();
                                // A null row list counts as 0, so the size checks below do not
                                // throw.
                                int size = newPageEventListBean.getData().getRows() == null ? 0 : newPageEventListBean.getData().getRows().size();
                                if (loadMore) {
                                    mListAdapter.addData(newPageEventListBean.getData().getRows());
                                    // With PAGE_SIZE 10, a page of 10 rows calls loadMoreComplete
                                    // and keeps paging, while a page of 4 rows calls
                                    // loadMoreEnd(false) and stops.
                                    if (size < PAGE_SIZE) {
                                        mListAdapter.loadMoreEnd(false);
                                    } else {
                                        mListAdapter.loadMoreComplete();
                                    }
                                } else {
                                    // A fresh load replaces the whole list. When it returns no
                                    // rows, rowsBeanList (already set to this response's rows) is
                                    // passed in, which clears the old rows so the empty view can
                                    // show.
                                    if (size > 0) {
                                        mListAdapter.setNewData(newPageEventListBean.getData().getRows());
                                        rvList.setAdapter(mListAdapter);
                                    } else {
                                        mListAdapter.setNewData(rowsBeanList);
                                        ToastUtils.showShort("当前无数据");
                                    }
                                    // The spinner is stopped only for fresh loads; load-more
                                    // progress is shown by the adapter's footer instead.
                                    mSwipeRefreshLayout.setRefreshing(false);
                                }
                                break;
                            case 40301:
                                Constants.reGetToken(EventCenterListActivity.this.activity);
                                // Rolls back the same way as other failures, after asking
                                // Constants to fetch a new token.
                                endFailedRequest(loadMore);
                                break;
                            default:
                                ToastUtils.showShort(R.string.new_request_return_msg);
                                endFailedRequest(loadMore);
                                break;
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Lets the base callback handle the error first, then rolls back page and
                        // loading state.
                        super.onError(response);
                        endFailedRequest(loadMore);
                    }
                });
    }

    /**
     * Undoes a failed request. A failed load-more restores the page counter and marks the footer
     * as failed so the user can retry. A failed fresh load turns load-more back on (refresh turned
     * it off) and stops the spinner.
     */
    private void endFailedRequest(boolean loadMore) {
        if (loadMore) {
            mNextRequestPage--;
            mListAdapter.loadMoreFail();
        } else {
            mListAdapter.setEnableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    //选择开始日期和选择结束日期
    private void showStartDateDialog(final boolean isStarted) {
        Calendar startDate = Calendar.getInstance();
        startDate.set(2010, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // Rebuilds endDate from today's fields, which leaves the current time of day in place. The
        // newest selectable moment, and the initial selection, are therefore now.
        int year = endDate.get(Calendar.YEAR);
        int month = endDate.get(Calendar.MONTH);
        int day = endDate.get(Calendar.DATE);
        endDate.set(year, month, day);

        // A new picker is built on every open; the same field serves both the start and end modes.
        mPvStartDate = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                if (isStarted) {
                    mStartDate = simpleDateFormat.format(date);
                    tvStartDate.setText(mStartDate);
                    tvStartDate.setTextColor(getResources().getColor(R.color.colorPrimaryHyzh));
                    // Refreshes only once the other date is also chosen; otherwise it prompts for
                    // the missing date.
                    if (mEndDate.equals("")) {
                        ToastUtils.showShort("请选择结束日期");
                    } else {
                        refresh();
                    }
                } else {
                    mEndDate = simpleDateFormat.format(date);
                    tvEndDate.setText(mEndDate);
                    tvEndDate.setTextColor(getResources().getColor(R.color.colorPrimaryHyzh));
                    if (mStartDate.equals("")) {
                        ToastUtils.showShort("请选择开始日期");
                    } else {
                        refresh();
                    }
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, true})
                .isCenterLabel(false)
                .setDate(endDate)
                .setRangDate(startDate, endDate)
                .build();
        if (isStarted) {
            mPvStartDate.setTitleText("请选择开始日期");
        } else {
            mPvStartDate.setTitleText("请选择结束日期");
        }
        mPvStartDate.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives every posted String, but only "event_refresh_event_list" triggers refresh. Because
     * refresh updates views and the default thread mode delivers on the poster's thread, the post
     * must come from the main thread.
     */
    @Subscribe
    public void onRefresh(String str) {
        if (str.equals("event_refresh_event_list")) {
            refresh();
        }
    }
}

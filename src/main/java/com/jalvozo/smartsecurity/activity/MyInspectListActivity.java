/*
 * Loads a paged list of patrol tasks for a chosen time window and lets the user open one of them.
 * onCreate sets both bounds to the current minute and calls refresh. Pull-to-refresh, the two date
 * pickers and a RESULT_OK return from the detail screen all reload page 1 through
 * getEventList(false), while scrolling to the end calls getEventList(true) for the next page.
 * mNextRequestPage is the page cursor those calls share, and the adapter's load-more is switched
 * off during a refresh until its response arrives. Tapping a row sends that task's fields to
 * InspectPointActivity with request code 1.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.MyInspectListAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.RspMyInspectList;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 项目名称：SmartSecurity
 * 类描述：我的巡查任务
 */


public class MyInspectListActivity extends BaseActivity {


    /**
     * A new picker is built on every date tap, and the same field serves both the start and the
     * end bound.
     */
    private TimePickerView mPvStartDate;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.ll_start_date)
    LinearLayout llStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.ll_end_date)
    LinearLayout llEndDate;

    /**
     * Rows of the last non-empty first page; it stays null until a refresh returns rows, and once
     * set it is the list handed to the adapter.
     */
    private List<RspMyInspectList.RslBean.RowsBean> mDataBeans;

    private MyInspectListAdapter mListAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Rows asked for per request; a reply with fewer rows than this is taken as the last page.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * 1-based page of the latest request: reset to 1 on refresh, incremented before a load-more,
     * and stepped back when a load-more fails.
     */
    private int mNextRequestPage = 1;
    /**
     * Both bounds are held as yyyy-MM-dd HH:mm strings, sent to the server unchanged and parsed
     * back with mFormatter for the order check.
     */
    private String mStartDate;
    private String mEndDate;
    private SimpleDateFormat mFormatter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_inspect_list);
        ButterKnife.bind(this);
        //初始化控件
        tvTitle.setText("我的巡查任务");
        // Must run before refresh() and listenRefreshAndLoadMore(), because both dereference
        // mListAdapter, which is created here.
        initRecycleView();
        mSwipeRefreshLayout = findViewById(R.id.swipeLayout);
        //设置刷新颜色
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Both bounds start at the same current minute, so the first query covers a window of zero
        // length until the user picks other times.
        mStartDate = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd HH:mm"));
        mEndDate = mStartDate;
        tvEndDate.setText(mEndDate);
        tvStartDate.setText(mStartDate);
        tvEndDate.setTextColor(getResources().getColor(R.color.colorPrimary));
        tvStartDate.setTextColor(getResources().getColor(R.color.colorPrimary));
        // Created before refresh() because getEventList parses both bounds with it; moving this
        // below the refresh call would hand a null formatter to string2Millis.
        mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        refresh();
        listenRefreshAndLoadMore();

    }

    private void listenRefreshAndLoadMore() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Fires when the list is scrolled to its end while load-more is enabled, and asks for the
        // next page.
        mListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
    }

    private void loadMore() {

        getEventList(true);

    }

    private void refresh() {

        // Load-more is switched off while page 1 reloads, so a scroll to the end cannot fetch page
        // 2 of the old list; the success and error callbacks switch it back on.
        mListAdapter.setEnableLoadMore(false);
        getEventList(false);

    }

    private void initRecycleView() {
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // mDataBeans is still null here; real rows reach the adapter later through setNewData in
        // getEventList.
        mListAdapter = new MyInspectListAdapter(mDataBeans);
        mListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every extra is read from the tapped row; the end time is turned from a Date into
                // a string with TimeUtils' default pattern.
                Intent intent = new Intent(getApplicationContext(), InspectPointActivity.class);
                //id就是巡更任务id
                intent.putExtra("xungengrenwuid", mListAdapter.getItem(position).getId());
                //巡更线路id
                intent.putExtra("xungengxianluid",mListAdapter.getItem(position).getXungengxianluid());
                //结束巡更的时间
                intent.putExtra("endTime",TimeUtils.millis2String(mListAdapter.getItem(position).getZhixingshijianend().getTime()));
                //需不需要巡更点拍照
                intent.putExtra("istupian",mListAdapter.getItem(position).getIstupian());

                // Carries the same task id as xungengrenwuid, under a second key.
                intent.putExtra("key_to_inspect_detail", mListAdapter.getItem(position).getId());
                //标记是否以结束巡检
                intent.putExtra("state", mListAdapter.getItem(position).getZhuangtai());
                LogUtils.e(TAG,mListAdapter.getItem(position).getId());
                // Request code 1 is the value onActivityResult checks before it reloads the list.
                startActivityForResult(intent, 1);

            }
        });
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK return from the detail screen reloads page 1, so changes made there show up
        // in the list.
        if (resultCode == RESULT_OK && requestCode == 1) {
            getEventList(false);
        }
    }

    /**
     * Both date rows share this handler; the boolean tells the picker which bound it is setting.
     */
    @OnClick({R.id.ll_start_date, R.id.ll_end_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_start_date:
                showStartDateDialog(true);
                break;
            case R.id.ll_end_date:
                showStartDateDialog(false);
                break;
        }


    }


    /**
     * 开始时间选择器
     */
    private void showStartDateDialog(final boolean isStarted) {
        /*
         * 因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
         * setRangDate方法控制起始终止时间
         */
        Calendar startDate = Calendar.getInstance();
        // Lower limit of the selectable range; the upper limit is today, built below.
        startDate.set(2010, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // Resets only year, month and day to today's values and keeps the current time of day, so
        // the picker opens on today and cannot go past it.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));

        //时间选择器
        mPvStartDate = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Either branch stores the picked time in the mFormatter pattern, shows it, and
                // reloads page 1 with the new window.
                if (isStarted) {
                    mStartDate = mFormatter.format(date);
                    tvStartDate.setText(mStartDate);
                    tvStartDate.setTextColor(getResources().getColor(R.color.colorPrimary));
                    refresh();
                } else {
                    mEndDate = mFormatter.format(date);
                    tvEndDate.setText(mEndDate);
                    tvEndDate.setTextColor(getResources().getColor(R.color.colorPrimary));
                    refresh();
                }

            }

        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .isCenterLabel(false)
                .setDate(endDate)
                .setRangDate(startDate, endDate)
                .build();

        // The title tells the user which bound this picker instance will change.
        if (isStarted) {
            mPvStartDate.setTitleText("请选择开始日期");
        } else {
            mPvStartDate.setTitleText("请选择结束日期");

        }
        // The picker only displays here; the chosen value is applied in onTimeSelect above.
        mPvStartDate.show();

    }


    /**
     * Checks the window, builds the form parameters and posts them; the reply either replaces the
     * list (isLoadMore false) or is appended to it (true).
     */
    private void getEventList(final boolean isLoadMore) {
        if (mStartDate == null) {
            ToastUtils.showShort("请选择开始时间");
            return;
        }
        if (mEndDate == null) {
            ToastUtils.showShort("请选择结束时间");
            return;
        }
        // Both bounds are compared as milliseconds; for example a start of 10:30 and an end of
        // 10:00 on the same day shows the toast, and no request is sent.
        if (TimeUtils.string2Millis(mStartDate, mFormatter) > TimeUtils.string2Millis(mEndDate, mFormatter)) {
            ToastUtils.showLong("开始时间不能比结束时间晚");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        if (!StringUtils.isEmpty(mStartDate)) {
            map.put("startTime", mStartDate);
        }
        if (!StringUtils.isEmpty(mEndDate)) {
            map.put("endTime", mEndDate);
        }
        // Example: after a refresh page is 1, and the first load-more sends page 2; if that
        // request fails, onError steps back to 1 so the next attempt asks for 2 again.
        if (isLoadMore) {
            mNextRequestPage++;
        } else {
            mNextRequestPage = 1;
        }
        map.put("page", mNextRequestPage + "");
        map.put("pagesize", PAGE_SIZE + "");
        // The activity is used as the request tag; StringDialogCallback is constructed with the
        // activity and receives the result.
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=XungengrenwuService&method=findMyPatrolTask")
                .tag(this)
                .params(map)
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String responseJson = response.body();
                        LogUtils.e(TAG, responseJson);
                        RspMyInspectList rsp = Convert.fromJson(responseJson, RspMyInspectList.class);
                        // A null rows list counts as 0 rows, which the paging check below treats
                        // as the end.
                        int size = rsp.getRsl().getRows() == null ? 0 : rsp.getRsl().getRows().size();
                        if (isLoadMore) {

                            if (size > 0) {
                                mListAdapter.addData(rsp.getRsl().getRows());
                            }
                        } else {
                            // In the refresh path the adapter is attached to rvList only here,
                            // when rows arrived; an empty first page instead clears any rows
                            // already shown.
                            if (rsp.getRsl().getRows()!=null&&size > 0) {
                                mDataBeans = rsp.getRsl().getRows();
                                mListAdapter.setNewData(mDataBeans);
                                rvList.setAdapter(mListAdapter);

                            } else {
                                ToastUtils.showShort("当前无数据");
                                if (mDataBeans != null) {
                                    mDataBeans.clear();
                                    mListAdapter.setNewData(mDataBeans);
                                }
                            }
                        }
                        // Example: a page of 7 rows is below 10, so loading ends; on a refresh
                        // loadMoreEnd(true) is called, on a load-more loadMoreEnd(false).
                        if (size < PAGE_SIZE) {
                            // 第一页如果不够一页就不显示没有更多数据布局
                            mListAdapter.loadMoreEnd(!isLoadMore);
                        } else {
                            mListAdapter.loadMoreComplete();
                        }
                        // 完成刷新
                        if (!isLoadMore) {
                            // 重新设置可以上拉加载更多的标志
                            mListAdapter.setEnableLoadMore(true);
                            // 隐藏SwipeRefreshLayout
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                    }

                    // A failed load-more undoes its page increment and flags the footer as failed;
                    // a failed refresh only restores load-more and stops the spinner.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (isLoadMore) {
                            mNextRequestPage--;
                            mListAdapter.loadMoreFail();
                        } else {
                            mListAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }


}

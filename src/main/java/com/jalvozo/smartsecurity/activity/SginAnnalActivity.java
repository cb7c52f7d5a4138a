/*
 * Shows a paged list of records from a remote service, filtered by a date and an optional person
 * id, with swipe-to-refresh and load-more paging. The fields selectDate and signId hold the
 * current filter. The date popup, the person picker and the post-sign-out step all write them and
 * then call getSginAnnal, which resets or advances mNextRequestPage and fills the shared adapter.
 * The header button swaps the adapter between mode 0 and mode 1, keeping its data. Row callbacks
 * either delete a record or run the two-request sequence sginOut then commitSginOut, followed by a
 * reload.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.SginAnnalAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.ClickedSginOutBean;
import com.jalvozo.smartsecurity.bean.DeleteAnnalBean;
import com.jalvozo.smartsecurity.bean.IsSginOutSuccess;
import com.jalvozo.smartsecurity.bean.SginAnnalBean;
import com.jalvozo.smartsecurity.bean.SginAnnalSelectPersonBean;
import com.jalvozo.smartsecurity.service.AppService;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.utils.DialogUtil;
import com.jalvozo.smartsecurity.view.MyCalendar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the adapter's itemClicked callback so that clicks inside rows are routed to item()
 * with the row position and record id.
 */
public class SginAnnalActivity extends BaseActivity implements SginAnnalAdapter.itemClicked {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * Replaced with a new instance on every mode toggle, so code must always go through this field
     * rather than keep its own reference.
     */
    private SginAnnalAdapter adapter;
    @BindView(R.id.rv_sgin_list)
    RecyclerView rvSginList;
    @BindView(R.id.tv_annal_date)
    TextView tvAnnalDate;
    @BindView(R.id.tv_annal_person_name)
    TextView tvAnnalPersonName;
    @BindView(R.id.iv_nodata)
    ImageView ivNodata;
    /**
     * Location values are copied once from AppService in initLocation and never refreshed, so
     * sginOut sends the values held when the activity was created.
     */
    private String mAddr;
    private double mLongitude;
    private double mLatitude;
    /**
     * Holds the last day clicked in the popup, in the calendar's "yyyy-MM-dd" form, so the popup
     * reopens on that month with the day highlighted; it stays null until a day of the displayed
     * month is clicked.
     */
    private String date = null;//设置默认选中的日期  格式为 “2014-04-05” 标准DATE格式
    /**
     * mYear stays 0 until a calendar day is clicked, and the confirm button uses that to ignore
     * confirmation with no selection.
     */
    private int mYear;// 点击的日期
    private int mMonth;
    private int mDay;
    /**
     * Zero-padded strings built by the confirm button from mDay and mMonth.
     */
    private String day;
    private String month;
    /**
     * Person filter sent with every list request; an empty string means no person has been picked.
     */
    String signId;
    /**
     * Last page returned by the server; it is still null when the first adapter is built, so the
     * list starts empty.
     */
    private List<SginAnnalBean.RslBean> list;
    /**
     * Filled asynchronously by selectPerson and null until that response arrives.
     */
    private List<SginAnnalSelectPersonBean.RslBean> personRsl;
    private SginAnnalSelectPersonBean.RslBean rslBean;
    /**
     * Date filter in yyyy-MM-dd form, set to today in init.
     */
    String selectDate = "";
    /**
     * One-based page number: reset to 1 on refresh, incremented before a load-more request and
     * decremented again if that request fails.
     */
    private int mNextRequestPage = 1;
    /**
     * Rows requested per page; a response shorter than this marks the end of the data.
     */
    private final static int PAGE_SIZE = 10;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sgin_annal);
        ButterKnife.bind(this);
        // init starts the list and person requests; location is read afterwards because it is only
        // needed later, when a row is signed out.
        init();
        initLocation();
    }

    /**
     * Order matters here: selectDate and signId must be set before refresh() reads them, and the
     * adapter must exist before listenRefreshAndLoadMore registers its load-more listener.
     */
    private void init() {
        mSwipeRefreshLayout = findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        tvTitle.setText("代签记录");
        tvCommit.setText("删除");
        rvSginList.setLayoutManager(new LinearLayoutManager(this));
        // Starts loading the person list in the background; the person button does nothing until
        // this response has been stored.
        selectPerson("1");
        selectDate = TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("yyyy-MM-dd"));
        signId = "";
        adapter = new SginAnnalAdapter(list, 0, SginAnnalActivity.this);
        rvSginList.setAdapter(adapter);
        refresh();

        listenRefreshAndLoadMore();
    }

    /**
     * Must be called again after every adapter replacement, because the load-more listener belongs
     * to the adapter instance rather than to the RecyclerView.
     */
    private void listenRefreshAndLoadMore() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
    }


    /**
     * Keeps the current date and person filter; getSginAnnal advances the page counter.
     */
    private void loadMore() {
        getSginAnnal(selectDate,signId,true);
    }

    /**
     * Reloads page 1 with the current filter; load-more is switched back on in the response
     * handlers.
     */
    private void refresh() {
        adapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        getSginAnnal(selectDate,signId,false);
    }

    @OnClick({R.id.iv_back, R.id.tv_commit, R.id.iv_select_person, R.id.iv_select_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit:
                // The button's own text is the only record of the current mode, so the branch is
                // chosen by comparing it with the label set in init; the new adapter is built from
                // the old one's data so loaded rows are kept.
                if (tvCommit.getText().toString().trim().equals("删除")) {
                    tvCommit.setText("完成");
                    adapter = new SginAnnalAdapter(adapter.getData(), 1, SginAnnalActivity.this);
                    rvSginList.setAdapter(adapter);
                    listenRefreshAndLoadMore();
                    adapter.notifyDataSetChanged();
                } else {
                    tvCommit.setText("删除");
                    adapter = new SginAnnalAdapter(adapter.getData(), 0, SginAnnalActivity.this);
                    rvSginList.setAdapter(adapter);
                    listenRefreshAndLoadMore();
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.iv_select_person:
                // 人员列表可能尚未加载完成
                if (personRsl != null && personRsl.size() > 0) {
                    showPersonDialog(personRsl);
                }
                break;
            case R.id.iv_select_date:
                // The popup shows itself in its constructor, so no reference to it is kept.
                new PopupWindows(this, tvAnnalDate);
                break;
            default:
                break;
        }
    }

    /**
     * 日历选择弹窗
     */
    public class PopupWindows extends PopupWindow {

        /**
         * Builds the full-screen popup, shows it anchored to the bottom of the parent, then wires
         * the calendar, month arrows and confirm button to the activity's date fields.
         */
        public PopupWindows(Context mContext, View parent) {
            View view = View.inflate(mContext, R.layout.popupwindow_calendar, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in));
            LinearLayout ll_popup = view.findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in));

            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // A non-null background drawable is set so that touches outside the window can dismiss
            // it.
            setBackgroundDrawable(new BitmapDrawable(getResources()));
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();

            final TextView popupwindow_calendar_month = view.findViewById(R.id.popupwindow_calendar_month);
            final MyCalendar calendar = view.findViewById(R.id.popupwindow_calendar);
            Button bt_enter = view.findViewById(R.id.popupwindow_calendar_bt_enter);

            // Starts with the calendar's own current month and is overwritten below if a day was
            // chosen earlier.
            popupwindow_calendar_month.setText(calendar.getCalendarYear() + "年" + calendar.getCalendarMonth() + "月");

            // For example, a date of "2014-04-05" parses to years 2014 and month 4, and the
            // calendar reopens on that month with the day highlighted.
            if (date != null) {
                int years = Integer.parseInt(date.substring(0, date.indexOf("-")));
                int month = Integer.parseInt(date.substring(date.indexOf("-") + 1,
                        date.lastIndexOf("-")));
                popupwindow_calendar_month.setText(years + "年" + month + "月");
                calendar.showCalendar(years, month);
                calendar.setCalendarDayBgColor(date, R.drawable.calendar_date_focused);
            }
            //添加标记日
            List<String> list = new ArrayList<>();
            list.add("2014-04-01");
            list.add("2014-04-02");
            calendar.addMarks(list, 0);

            //点击回调
            calendar.setOnCalendarClickListener(new MyCalendar.OnCalendarClickListener() {
                @Override
                public void onCalendarClick(int row, int col, String dateFormat) {
                    // The grid can show days of the neighbouring months. If the calendar shows
                    // January (1) and December (12) is clicked, 1 − 12 = −11, so it moves back one
                    // month. If February is clicked while January is shown, 2 − 1 = 1, so it moves
                    // forward. Only a day in the displayed month is highlighted and stored in
                    // date.
                    if (dateFormat != null && !"".equals(dateFormat)) {
                        int month = Integer.parseInt(dateFormat.substring(dateFormat.indexOf("-") + 1,
                                dateFormat.lastIndexOf("-")));
                        if (calendar.getCalendarMonth() - month == 1
                                || calendar.getCalendarMonth() - month == -11) {
                            calendar.lastMonth();

                        } else if (month - calendar.getCalendarMonth() == 1
                                || month - calendar.getCalendarMonth() == -11) {
                            calendar.nextMonth();

                        } else {
                            calendar.removeAllBgColor();
                            calendar.setCalendarDayBgColor(dateFormat, R.drawable.calendar_date_focused);
                            date = dateFormat;//最后返回给全局
                        }
                        // These are updated even when the click only flipped the month, so
                        // confirming afterwards uses that neighbouring-month day.
                        mYear = Integer.parseInt(dateFormat.substring(0, dateFormat.indexOf("-")));
                        mMonth = Integer.parseInt(dateFormat.substring(dateFormat.indexOf("-") + 1,
                                dateFormat.lastIndexOf("-")));
                        mDay = Integer.parseInt(dateFormat.substring(dateFormat.lastIndexOf("-")+1));
                    }

                }
            });

            //日期改变
            calendar.setOnCalendarDateChangedListener(new MyCalendar.OnCalendarDateChangedListener() {

                @Override
                public void onCalendarDateChanged(int year, int month) {
                    // Keeps the header in step when the calendar changes month by arrows or by
                    // clicks on neighbouring-month days.
                    popupwindow_calendar_month.setText(year + "年" + month + "月");
                }
            });

            // 点击上个月图标
            RelativeLayout last_month = view.findViewById(R.id.popupwindow_calendar_last_month);
            last_month.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    calendar.lastMonth();
                }
            });
            // 点击下个月图标
            RelativeLayout next_month = view.findViewById(R.id.popupwindow_calendar_next_month);
            next_month.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    calendar.nextMonth();
                }
            });

            // 底部确定
            bt_enter.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Returning here also skips dismiss(), so the popup stays open when no day has
                    // been clicked.
                    if (mYear == 0){
                        return;
                    }
                    // Pads to two digits; mYear 2014, mMonth 4 and mDay 5 give "2014-04-05", the
                    // same yyyy-MM-dd form init uses for today.
                    if (mMonth < 10) {
                        month = "0" + mMonth;
                    } else {
                        month = "" + mMonth;
                    }
                    if (mDay < 10) {
                        day = "0" + mDay;
                    } else {
                        day = "" + mDay;
                    }
                    tvAnnalDate.setText(mYear + "-" + month + "-" + day);
                    String trim = tvAnnalDate.getText().toString().trim();
                    if (trim != "" && !trim.isEmpty() && trim != null) {
                        // The progress indicator is hidden again in getSginAnnal's success and
                        // error callbacks.
                        showProgress();
                        selectDate = trim;
                        if (selectDate != null && selectDate!=""){
                            // signId is left unchanged, so an already picked person stays part of
                            // the filter.
                            getSginAnnal(selectDate,signId,false);
                            LogUtils.e(trim + "已选择的时间");
                        }else {
                            signId = "";
                            getSginAnnal(selectDate,signId,false);
                            LogUtils.e(trim + "已选择的时间");
                        }
                    }else {
                        ToastUtils.showShort("请选择时间");
                    }
                    dismiss();
                }
            });
        }

    }

    /**
     * 选择代签人员
     */
    private void selectPerson(String flag) {
        // Math.random() is in [0, 1), so the value ranges from 100000 to 999999 and each request
        // URL differs.
        int random = (int) ((Math.random() * 9 + 1) * 100000);
        HashMap<String, String> map = new HashMap<>();
        map.put("flag", flag);
        // Requests are tagged with this activity so OkGo can cancel them by tag.
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?" + "serviceid=QiandaoService" + "&method=findPsersonInfos" + "&randomNum=" + random)
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body().toString() + "代签记录选择人员");
                        SginAnnalSelectPersonBean bean = Convert.fromJson(response.body().toString(), SginAnnalSelectPersonBean.class);
                        // Only the success path stores the list; if the request fails personRsl
                        // stays null and the person button keeps doing nothing.
                        personRsl = bean.getRsl();
                    }
                });
    }

    /**
     * The picker lists the given rows; options1 is the index of the chosen row in that same list.
     */
    private void showPersonDialog(List<SginAnnalSelectPersonBean.RslBean> rows) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                rslBean = rows.get(options1);
                String tx = rslBean.getUsername();
                tvAnnalPersonName.setText(tx);
                showProgress();
                // The date is re-read from the label, so the person filter is combined with
                // whatever date is currently shown.
                selectDate = tvAnnalDate.getText().toString().trim();
                // Stored in the field so that later refreshes, load-more and reloads after a
                // sign-out keep this person filter.
                signId = rslBean.getQiandaorenid();
                getSginAnnal(selectDate,signId,false);
            }
        }).build();
        pvOptions.setPicker(rows);
        pvOptions.show();
    }

    /**
     * Fetches one page for the given date and person id. With isLoadMore the page is appended;
     * otherwise the list is replaced from page 1 and the refresh spinner and load-more state are
     * reset.
     */
    private void getSginAnnal(String date, String id, boolean isLoadMore) {
        // A first load-more after a refresh moves the page from 1 to 2.
        if (isLoadMore) {
            mNextRequestPage++;
        } else {
            mNextRequestPage = 1;
        }
        int random = (int) ((Math.random() * 9 + 1) * 100000);
        HashMap<String, String> map = new HashMap<>();
        map.put("daiqianshijian", date);
        map.put("qiandaorenid", id);
        map.put("page", mNextRequestPage + "");
        map.put("rows", PAGE_SIZE + "");
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?" + "serviceid=QiandaoService" + "&method=findDZjilu" + "&randomNum=" + random)
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hideProgress();
                        LogUtils.e(response.body().toString() + "代签记录");
                        SginAnnalBean bean = Convert.fromJson(response.body().toString(), SginAnnalBean.class);
                        // Overwrites the field with just this page; the full data set lives in the
                        // adapter.
                        list = bean.getRsl();

                        int size = 0;
                        if (list == null) {
                            size = 0;
                        } else {
                            size = list.size();
                        }
                        // An empty load-more page adds nothing and falls through to loadMoreEnd
                        // below.
                        if (isLoadMore) {
                            if (size > 0) {
                                adapter.addData(list);
                            }
                        } else {
                            // An empty first page clears the list, shows the no-data image and
                            // returns before setEnableLoadMore(true), so after refresh() load-more
                            // stays off.
                            if (size == 0) {
                                adapter.setNewData(list);
                                ivNodata.setVisibility(View.VISIBLE);
                                mSwipeRefreshLayout.setRefreshing(false);
                                return;
                            } else {
                                ivNodata.setVisibility(View.GONE);
                            }
                            adapter.setNewData(list);
                            rvSginList.setAdapter(adapter);
                        }
                        // For example, 7 rows on the first page gives loadMoreEnd(true) and no end
                        // marker; 7 rows on a later page gives loadMoreEnd(false) and the marker
                        // is shown.
                        if (size < PAGE_SIZE) {
                            //第一页如果不够一页就不显示没有更多数据布局
                            adapter.loadMoreEnd(!isLoadMore);
                            //加载更多数据如果不够一页就显示最后一条没有更多数据
                        } else {
                            // A full page of 10 leaves load-more ready for the next page.
                            adapter.loadMoreComplete();
                        }
                        // Only a first-page load re-enables load-more, undoing refresh()'s
                        // disable, and stops the pull-to-refresh spinner.
                        if (!isLoadMore) {
                            adapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        hideProgress();
                        // Rolls the counter back so a retry asks for the same page again; for
                        // example, a failed request for page 3 returns it to 2.
                        if (isLoadMore) {
                            mNextRequestPage--;
                            adapter.loadMoreFail();
                        } else {
                            adapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }


    @Override
    public void item(int position, View view, String annalId) {
        switch (view.getId()) {
            case R.id.tv_sgin_del:
                // The row is removed locally before the server answers, and a failed delete only
                // shows a toast without restoring it.
                adapter.removeData(position);
                deleteItem(annalId);
                break;
            case R.id.tv_sgin_out_but:
                new DialogUtil.Showdialog().showOutDialog(this, new DialogUtil.Showdialog.backMsg() {
                    @Override
                    public void msg(String txt) {
                        LogUtils.e(txt + "带签退说明");
                        // The row is read when the dialog returns, using its name and the person
                        // id of its first jilu entry, so the row must still be at that position
                        // and have at least one entry.
                        sginOut(txt, adapter.getData().get(position).getMingcheng(),adapter.getData().get(position).getJilu().get(0).getQiandaorenid());
                    }
                });
                break;
        }
    }

    /**
     * Posts the entered text with location and the current time; if the reply has a result whose
     * person id is not "error", it goes on to commitSginOut for the same user.
     */
    private void sginOut(String des, String nameIn, String user) {
        int random = (int) ((Math.random() * 9 + 1) * 100000);
        HashMap<String, String> map = new HashMap<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Time is sent to the minute in yyyy-MM-dd HH:mm form.
        String format = TimeUtils.millis2String(System.currentTimeMillis(), sdf);
        map.put("flage", "0");
        map.put("weizhi", mAddr);//地址
        // Sent as "longitude,latitude", in that order.
        map.put("jingweidu", mLongitude + "," + mLatitude);//经纬度
        map.put("jiaobanshiyi", des);//交班事宜 带签退说明
        map.put("userid", user);//用户id
        map.put("jiaobanren_in", nameIn);//交班人输入的
        map.put("jiaobanren_id", user);  //交班人id
        map.put("jiaobanshijian", format);//交班时间
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?" + "serviceid=QiandaoService" + "&method=handover3" + "&randomNum=" + random)
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body().toString() + "已点击签退");
                        ClickedSginOutBean bean = Convert.fromJson(response.body().toString(), ClickedSginOutBean.class);
                        if (bean.getRsl() != null) {
                            // If there is no result or the id is "error", nothing further happens
                            // and the user gets no message.
                            if (!"error".equals(bean.getRsl().getJiaobanrenid())) {
                                commitSginOut(user);
                            }
                        }
                    }
                });
    }

    /**
     * Copies the static values AppService holds at this moment; later updates there are not seen
     * here.
     */
    private void initLocation() {
        mLatitude = AppService.mLatitude;
        mLongitude = AppService.mLongitude;
        mAddr = AppService.address;
    }

    /**
     * 提交签退
     */
    public void commitSginOut(String user) {
        int random = (int) ((Math.random() * 9 + 1) * 100000);
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", user);
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?" + "serviceid=QiandaoService" + "&method=qiantui2" + "&randomNum=" + random)
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body().toString() + "提交签退");
                        IsSginOutSuccess outSuccess = Convert.fromJson(response.body().toString(), IsSginOutSuccess.class);
                        ToastUtils.showShort(outSuccess.getRsl().getMsg());
                        selectDate = tvAnnalDate.getText().toString().trim();
                        if (signId != null && !signId.equals("")) {
                            getSginAnnal(selectDate,signId, false);
                        } else {
                            signId = "";
                            getSginAnnal(selectDate,signId, false);
                        }
                        // Runs right after the reload is queued, before its response arrives, so
                        // it redraws the rows the adapter already holds.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Marks the record as deleted on the server and reports the result in a toast; the row was
     * already removed from the list by item().
     */
    private void deleteItem(String id) {
        int random = (int) ((Math.random() * 9 + 1) * 100000);
        HashMap<String, String> map = new HashMap<>();
        map.put("kaoqindaiqianId", id);
        map.put("deleteflag", "1");
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?" + "serviceid=QiandaoService" + "&method=delete" + "&randomNum=" + random)
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body().toString() + "是否删除成功");
                        DeleteAnnalBean bean = Convert.fromJson(response.body().toString(), DeleteAnnalBean.class);
                        String msg = bean.getRsl().getMsg();
                        // Only the exact message "ok" counts as success; any other message shows
                        // the failure toast.
                        if (msg.equals("ok")) {
                            ToastUtils.showShort("删除成功");
                        }else {
                            ToastUtils.showShort("删除失败");
                        }
                    }
                });
    }
}

/*
 * Shows a paged list of records fetched from a remote service. The query is filtered by a start
 * and end time, a name typed in etSearch, and job ids chosen in SelectJobTreeActivity, which
 * arrive through an EventBus event. init sets both times to now, builds the adapter, and loads
 * page 1 only when the isPostAnnal extra is false. Pull-to-refresh and picking a time go through
 * refresh, and a job selection calls getTimeList directly; getTimeList checks the times before
 * getNotPostList posts the query. mNextRequestPage is shared: refresh resets it to 1, loadMore
 * raises it, and a failed load-more lowers it again.
 */
package com.jalvozo.smartsecurity.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.NotPostAnnalAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.NotPostAnnalBean;
import com.jalvozo.smartsecurity.bean.SelectedJobBean;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PostAnnalActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_post_start_date)
    TextView tvPostStartDate;
    @BindView(R.id.tv_post_end_date)
    TextView tvPostEndDate;
    @BindView(R.id.tv_select_job)
    TextView tvSelectJob;
    @BindView(R.id.rl_select_job)
    RelativeLayout rlSelectJob;
    @BindView(R.id.iv_select_right)
    ImageView ivSelectRight;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_post_list)
    RecyclerView rvPostList;
    /**
     * Found with findViewById in init rather than bound, so it is null until init runs.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Sent as "rows" and compared with the row count of each reply. A page shorter than this is
     * taken as the last page.
     */
    private static final int PAGE_SIZE = 10;
    private int mNextRequestPage = 1;   //下一页的页号
    private NotPostAnnalAdapter mListAdapter;
    /**
     * Null until the first non-empty first-page reply. The adapter is created while this is still
     * null.
     */
    List<NotPostAnnalBean.RslBean.RowsBean> mRslBeans;
    /**
     * Taken from the intent. true only changes the title and skips the initial load.
     */
    private boolean mIsPostAnnal;
    /**
     * Both times are strings in the "yyyy-MM-dd HH:mm" pattern of mFormatter and are sent as
     * startTime and endTime.
     */
    private String mStartDate;
    private String mEndDate;
    private TimePickerView mPvStartDate;
    private SimpleDateFormat mFormatter;
    /**
     * Replaced by each SelectedJobBean event and null until the first one arrives.
     */
    private List<String> mSelectTreeIds;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_annal);
        ButterKnife.bind(this);
        // 注册EventBus
        EventBus.getDefault().register(this);
        // Registration comes before init, so the onRefresh subscriber can be called as soon as the
        // screen is set up.
        init();
    }

    /**
     * 获取未报岗记录列表
     *
     * @param isLoadMore 是否加载更多
     */
    private void getNotPostList(final boolean isLoadMore) {
        // A new map is built for every request. Optional keys are added only when non-empty, so an
        // empty search box sends no "mingcheng" key. For example, page 3 sends page="3" and
        // rows="10".
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "" + mNextRequestPage);
        map.put("rows", "" + PAGE_SIZE);
        if (!StringUtils.isEmpty(mStartDate)) {
            map.put("startTime", mStartDate);
        }
        if (!StringUtils.isEmpty(mEndDate)) {

            map.put("endTime", mEndDate);
        }
        if (!StringUtils.isEmpty(etSearch.getText().toString())) {

            map.put("mingcheng", etSearch.getText().toString());
        }
        if (mSelectTreeIds != null && mSelectTreeIds.size() > 0) {

            // Selected job ids are joined by Convert.listToString and sent under the single key
            // "gangweiIds[]".
            map.put("gangweiIds[]", Convert.listToString(mSelectTreeIds));
        }
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=BaogangguanliService&method=getBaogangRef")
                .tag(this)
                .params(map)
                .execute(new StringDialogCallback(this) {

                    @Override
                    public void onSuccess(Response<String> response) {
                        NotPostAnnalBean notPostAnnalBean = Convert.fromJson(response.body(), NotPostAnnalBean.class);

                        int dataNum;
                        // Null rows count as zero, so a reply without rows takes the same paths as
                        // an empty page.
                        if (notPostAnnalBean.getRsl().getRows() == null) {
                            dataNum = 0;
                        } else {
                            dataNum = notPostAnnalBean.getRsl().getRows().size();
                        }
                        // On load-more, any rows are appended. For example, 7 rows is below
                        // PAGE_SIZE and calls loadMoreEnd, so loading stops; exactly 10 rows calls
                        // loadMoreComplete and allows the next page.
                        if (isLoadMore) {
                            if (dataNum > 0) {
                                mListAdapter.addData(notPostAnnalBean.getRsl().getRows());
                            }
                            if (dataNum < PAGE_SIZE) {
                                mListAdapter.loadMoreEnd(false);
                            } else {
                                mListAdapter.loadMoreComplete();
                            }
                        } else {
                            // A first-page reply replaces the whole list. The adapter is set on
                            // rvPostList again each time.
                            if (dataNum > 0) {
                                mRslBeans = notPostAnnalBean.getRsl().getRows();
                                mListAdapter.setNewData(mRslBeans);
                                rvPostList.setAdapter(mListAdapter);
                            } else {
                                // An empty first page clears the list held from the last reply in
                                // place, so the empty view shows and a toast reports that there is
                                // no data.
                                if (mRslBeans != null && mRslBeans.size() > 0) {
                                    mRslBeans.clear();
                                }
                                mListAdapter.setNewData(mRslBeans);
                                rvPostList.setAdapter(mListAdapter);
                                ToastUtils.showShort("当前无数据");
                            }
                            // The spinner is stopped only for first-page loads, since load-more
                            // does not start it.
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed load-more undoes loadMore's increment, so a retry asks for the
                        // same page. For example, page 2 rises to 3, the load fails, and the value
                        // returns to 2.
                        if (isLoadMore) {
                            mNextRequestPage--;
                            mListAdapter.loadMoreFail();
                        } else {
                            // On failure this turns back on the load-more that refresh switched
                            // off.
                            mListAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    private void init() {

        // This must come first because listenRefreshAndLoadMore and getTimeList use mListAdapter.
        initRecycleView();
        // The current time is formatted with the same pattern as mFormatter, so getTimeList can
        // parse it back. Start equals end, which passes the check because only a start later than
        // the end is rejected.
        String nowDate = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd HH:mm"));
        mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        mStartDate = nowDate;
        mEndDate = nowDate;
        tvPostEndDate.setText(mEndDate);
        tvPostStartDate.setText(mStartDate);
        tvPostEndDate.setTextColor(getResources().getColor(R.color.colorPrimaryHyzh));
        tvPostStartDate.setTextColor(getResources().getColor(R.color.colorPrimaryHyzh));
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        //设置岗位文本可滚动
        tvSelectJob.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvSelectJob.setScrollbarFadingEnabled(false);

        rvPostList.setLayoutManager(new LinearLayoutManager(this));


        mIsPostAnnal = getIntent().getBooleanExtra("isPostAnnal", false);
        if (mIsPostAnnal) {
            tvTitle.setText("报岗记录");

        } else {
            tvTitle.setText("未报岗记录");
            // Only the non-isPostAnnal screen loads data on open.
            getTimeList(false);

        }
        //监听下拉刷新和加载更多
        listenRefreshAndLoadMore();

    }

    private void listenRefreshAndLoadMore() {
        //监听下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        //监听加载更多
        mListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });

    }


    /**
     * 加载更多
     */
    private void loadMore() {
        // The page is raised before the request, and onError lowers it again if the request fails.
        mNextRequestPage++;
        getTimeList(true);

    }

    /**
     * 刷新
     */
    private void refresh() {

        mNextRequestPage = 1;
        // Load-more is switched off while page 1 reloads, so a page request cannot run alongside
        // it.
        mListAdapter.setEnableLoadMore(false);
        getTimeList(false);

    }

    private void initRecycleView() {
        rvPostList.setHasFixedSize(true);
        rvPostList.setLayoutManager(new LinearLayoutManager(this));
        mListAdapter = new NotPostAnnalAdapter(mRslBeans);
        // The empty view is inflated without a parent, so its layout params are set here to fill
        // the list.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.list_no_content, null, false);
        ImageView imageView = emptyView.findViewById(R.id.iv_setIma);
        imageView.setImageResource(R.drawable.norecord_icon);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Attaches the adapter to rvPostList; the empty view is set after that.
        mListAdapter.bindToRecyclerView(rvPostList);
        mListAdapter.setEmptyView(emptyView);
    }


    @OnClick({R.id.iv_back, R.id.ll_post_start_date, R.id.ll_post_end_date, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_post_start_date:
                // The soft keyboard is hidden before the picker opens.
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this);
                }
                showStartDateDialog(true);
                break;
            case R.id.ll_post_end_date:
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this);
                }
                showStartDateDialog(false);
                break;
            case R.id.iv_search:
                ActivityUtils.startActivity(SelectJobTreeActivity.class);

                break;
        }
    }

    /**
     * 加载展示时间选择器 params isStarted  true 开始时间，false 结束时间
     */
    private void showStartDateDialog(final boolean isStarted) {
        // Selectable times run from 2010-01-01 up to now. endDate.set only re-applies today's
        // year, month and day, so the current time of day is kept. endDate is also the preselected
        // value.
        final Calendar startDate = Calendar.getInstance();
        startDate.set(2010, 0, 1);
        final Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));
        // A new picker is built each time it opens. A chosen time is formatted with mFormatter and
        // triggers refresh, which reloads from page 1.
        mPvStartDate = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (isStarted) {
                    mStartDate = mFormatter.format(date);
                    tvPostStartDate.setText(mStartDate);
                    tvPostStartDate.setTextColor(getResources().getColor(R.color.colorPrimaryHyzh));
                    refresh();
                } else {
                    mEndDate = mFormatter.format(date);
                    tvPostEndDate.setText(mEndDate);
                    tvPostEndDate.setTextColor(getResources().getColor(R.color.colorPrimaryHyzh));
                    refresh();
                }


            }

        }).setType(new boolean[]{true, true, true, true, true, false}) //年月日 时分，控制时间精度范围
                .isCenterLabel(false)
                .setDate(endDate)       //默认选中时间
                .setRangDate(startDate, endDate)    //可选时间范围
                .build();
        if (isStarted) {
            mPvStartDate.setTitleText("请选择开始日期");
        } else {
            mPvStartDate.setTitleText("请选择结束日期");
        }
        mPvStartDate.show();

    }


    /**
     * 校验时间后获取未报岗记录
     */
    private void getTimeList(boolean isLoadMore) {
        // Validation runs before every load. For example, a start one hour after the end shows a
        // toast and sends no request, while equal times are accepted.
        if (mStartDate == null) {
            ToastUtils.showShort("请选择开始时间");
        } else if (mEndDate == null) {
            ToastUtils.showShort("请选择结束时间");
        } else {
            // Both strings are parsed with mFormatter, so they must match the "yyyy-MM-dd HH:mm"
            // pattern.
            if (TimeUtils.string2Millis(mStartDate, mFormatter) > TimeUtils.string2Millis(mEndDate, mFormatter)) {
                ToastUtils.showShort("开始时间不能比结束时间晚");
            } else {
                getNotPostList(isLoadMore);
            }
        }
    }

    @OnClick({2131297513, 2131298178})
    public void onViewClicked() {
        // The choice made in SelectJobTreeActivity comes back through the onRefresh subscriber.
        ActivityUtils.startActivity(SelectJobTreeActivity.class);
    }

    //解除EventBus
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onCreate, so no more events reach the finished
        // screen.
        EventBus.getDefault().unregister(this);

    }


    /**
     * 接收岗位树的事件
     * @param selectedJobBean 岗位树
     */
    @Subscribe
    public void onRefresh(SelectedJobBean selectedJobBean) {
        // The ids are replaced even when no names come with them. The label and arrow change only
        // when there are names.
        mSelectTreeIds = selectedJobBean.getSelectTreeIds();
        List<String> selectNames = selectedJobBean.getSelectNames();
        if (selectNames != null && selectNames.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            // The names are joined with commas: for example, ["A","B","C"] becomes "A,B,C". The
            // arrow icon is then hidden.
            for (int i = 0; i < selectNames.size(); i++) {
                stringBuilder.append(selectNames.get(i));
                if (i != selectNames.size() - 1) {
                    stringBuilder.append(",");
                }
            }
            String selectName = stringBuilder.toString();
            tvSelectJob.setText(selectName);
            ivSelectRight.setVisibility(View.GONE);
        }

        // Reloads as a first-page query with the new filter, sending whatever page
        // mNextRequestPage holds.
        getTimeList(false);

    }
}

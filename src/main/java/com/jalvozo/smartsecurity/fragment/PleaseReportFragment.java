/*
 * Shows one of three paged request/report lists, chosen by the "str" argument: "1" is the pending
 * list, "2" the processed list, and any other value the drafts. initRvlist wires the adapter,
 * picks the endpoint into modle, and starts the first refresh after a short delay. refresh and
 * loadMore both go through getList, which keeps the page number in mNextRequestPage and either
 * replaces or appends the adapter data. Tapping a row opens a detail or edit screen for a result;
 * onActivityResult then either patches the tapped row (found by the stored index) or reloads the
 * list. The host activity must be a PleaseReportActivity, because initView casts to it.
 */
package com.jalvozo.smartsecurity.fragment;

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

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.activity.LoginActivity;
import com.jalvozo.smartsecurity.activity.NewPleaseActivity;
import com.jalvozo.smartsecurity.activity.PleaseReportActivity;
import com.jalvozo.smartsecurity.activity.ReciverApplyActivity;
import com.jalvozo.smartsecurity.adapter.PleaseReportAdapter;
import com.jalvozo.smartsecurity.base.BaseFragment;
import com.jalvozo.smartsecurity.bean.PleaseReportListBean;
import com.jalvozo.smartsecurity.utils.AppManager;
import com.jalvozo.smartsecurity.utils.Convert;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请示汇报界面fragment
 */

public class PleaseReportFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    private RecyclerView rvList;
    private static final int PAGE_SIZE = 10;
    /**
     * Page sent with the next request: refresh resets it to 1, loadMore increments it before
     * requesting, and a failed load-more decrements it again so the same page is retried.
     */
    private int mNextRequestPage = 1;
    /**
     * Reassigned to each response's rows, so after the first success it holds only the latest
     * page; onItemClick and onActivityResult read the adapter's data instead.
     */
    private List<PleaseReportListBean.DataBean.RowsBean> list;
    private String type;
    /**
     * Sent as searchKey on every list request.
     */
    private String title;
    /**
     * Endpoint URL. initRvlist overwrites this initial value from type before any request is made.
     */
    private String modle = "toMeApplys";
    private PleaseReportAdapter adapter;
    private Intent intent;
    private PleaseReportActivity activity;
    private SwipeRefreshLayout srlReciverPlease;
    /**
     * Position of the last tapped row. onActivityResult uses it to patch that row, so it only
     * points at the right row if the adapter data has not been replaced in between.
     */
    private int index;

    /**
     * param becomes type and title becomes the search key. initRvlist reads both back from the
     * arguments, so the fragment must be built through this method.
     */
    public static PleaseReportFragment newInstance(String param, String title) {
        PleaseReportFragment fragment = new PleaseReportFragment();
        Bundle args = new Bundle();
        args.putString("str", param);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list, container, false);
        // The cast throws unless the host is PleaseReportActivity. The result is used as the
        // context for the adapter and layout manager, and to post work to the UI thread.
        activity = (PleaseReportActivity) getActivity();
        initRvlist(view);
        return view;
    }


    private void initRvlist(View view) {
        rvList = (RecyclerView) view.findViewById(R.id.rv_list_knowledge_criiteria);
        srlReciverPlease = (SwipeRefreshLayout) view.findViewById(R.id.srl_reciver_task);
        list = new ArrayList<>();
        type = getArguments().getString("str");
        title = getArguments().getString("title");
        adapter = new PleaseReportAdapter(activity, list, type);
        srlReciverPlease.setColorSchemeColors(Color.rgb(47, 223, 189));
        rvList.setLayoutManager(new LinearLayoutManager(activity));
        rvList.setHasFixedSize(true);
        // 取消RecyclerView中焦点
        rvList.setFocusableInTouchMode(false);

        // Each list type has its own endpoint: pending, processed, or drafts for any other value.
        if (type.equals("1")) {
            //待审批
            modle = "https://oa-server.example/api/oa/reportApply/toMeApplys";
        } else if (type.equals("2")) {
            //已审批
            modle = "https://oa-server.example/api/oa/reportApply/myApplys";
        } else {
            //草稿箱
            modle = "https://oa-server.example/api/oa/reportDraft/list";
        }
        // Listeners are registered before the first refresh, so swipe-to-refresh and load-more
        // work as soon as rows arrive.
        listenRefreshAndLoadMore();
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.list_no_content, null, false);
        ImageView ivSetIma = (ImageView) emptyView.findViewById(R.id.iv_setIma);
        ivSetIma.setImageResource(R.drawable.nonotice_icon);
        // The empty view fills the whole list area and is shown when the adapter has no rows.
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(emptyView);

        // The first load is delayed 300 ms on a background thread and then posted back to the UI
        // thread, because refresh touches views and adapter state.
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    sleep(300);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refresh();

                        }
                    });

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    private void listenRefreshAndLoadMore() {
        srlReciverPlease.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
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

    private void loadMore() {
        // The page advances before the request; onError rolls it back if the request fails.
        mNextRequestPage++;
        getList(true);
    }

    public void refresh() {
        // The list restarts at page 1 and the spinner is shown. Load-more is disabled so it cannot
        // fire while getList(false) is replacing the data.
        mNextRequestPage = 1;
        srlReciverPlease.setRefreshing(true);
        adapter.setEnableLoadMore(false);

        getList(false);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Query parameters are limit 10, the page and searchKey. The pending list adds clientType=app;
     * the other lists add a startTime three months back. The stored token goes in the
     * Authorization header, and tag(this) ties the request to this fragment.
     */
    private void getList(final boolean isLoadMore) {
        HashMap<String, String> map = new HashMap<>();
        map.put("limit", PAGE_SIZE + "");
        map.put("page", "" + mNextRequestPage);
        map.put("searchKey", title);
        if (type.equals("1")) {
            map.put("clientType", "app");
        }else {
            map.put("startTime",getStartTime());

        }



        OkGo.<String>get(modle).tag(this)
                //为当前请求添加请求头,header的数据由服务器决定,一般将token放入头部来获取相应的活动信息
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body() + "请示汇报列表");
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // The body's status field chooses the branch. A body that is not JSON,
                            // or that has no status, ends in the JSONException catch, which only
                            // prints the stack trace.
                            int code = jsonObject.getInt("status");
                            switch (code) {
                                case 200:
                                    //请求成功
                                    PleaseReportListBean reportListBean = Convert.fromJson(response.body(), PleaseReportListBean.class);
                                    list = reportListBean.getData().getRows();
                                    // A null rows list counts as 0. On load-more that ends paging;
                                    // on refresh it shows the empty view and a toast.
                                    int size = list == null ? 0 : list.size();
                                    if (isLoadMore) {
                                        //加载更多
                                        adapter.addData(list);
                                        // A short page means no more pages. With limit 10, a page
                                        // of 7 rows calls loadMoreEnd, while a full page of 10
                                        // calls loadMoreComplete so another load can fire.
                                        if (size < PAGE_SIZE) {
                                            adapter.loadMoreEnd(false);
                                        } else {
                                            adapter.loadMoreComplete();
                                        }

                                    } else {
                                        //刷新
                                        if (size > 0) {
                                            // On refresh the new page replaces all rows; rvList
                                            // gets the adapter again afterwards.
                                            adapter.setNewData(list);
                                            rvList.setAdapter(adapter);

                                        } else {
                                            adapter.setNewData(list);

                                            ToastUtils.showShort("当前无数据");
                                        }

                                        // The spinner is stopped only on the refresh path;
                                        // load-more reports through the adapter calls above.
                                        srlReciverPlease.setRefreshing(false);

                                    }

                                    // The click listener is set again after every successful
                                    // response.
                                    adapter.setOnItemClickListener(PleaseReportFragment.this);

                                    break;
                                // Status 40301 closes every activity tracked by AppManager and
                                // opens LoginActivity.
                                case 40301:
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

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        // A failed load-more restores the page number and shows the adapter's
                        // retry state; a failed refresh only stops the spinner.
                        if (isLoadMore) {
                            mNextRequestPage--;
                            adapter.loadMoreFail();
                        } else {
                            srlReciverPlease.setRefreshing(false);
                        }

                        ToastUtils.showShort("获取列表失败");


                    }


                });

    }


    @Override
    protected void initData() {


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 20 triggers an update. For the pending list, the returned "type" extra
        // 1, 2 or 3 sets the tapped row's state to 2, 3 or 4 locally, with no new request; any
        // other value leaves the row as it is. The processed and draft lists refresh from page 1
        // instead.
        if (resultCode == 20) {
            //操作完审批，返回页面，需要更新列表
            if(type.equals("1")){
                //待审批
                if (data!=null){
                    // This local int shadows the String field type inside this block.
                    int type = data.getIntExtra("type", 0);
                    if(type ==1){
                        adapter.getData().get(index).setState(2);

                    }else if(type ==2){
                        adapter.getData().get(index).setState(3);

                    }else if(type ==3){
                        adapter.getData().get(index).setState(4);

                    }

                }

            }else {
                //已审批
                //草稿箱
                refresh();
            }

            // Redraws the list so a locally patched state becomes visible.
            adapter.notifyDataSetChanged();

        }

    }

    /**
     * Builds the date three months before today as year-month-day, without zero padding. For
     * example, month 5 day 17 of year Y gives "Y-2-17"; month 2 day 10 gives "(Y-1)-11-10"; month
     * 3 day 5 gives "(Y-1)-12-5". The day of the month is carried over unchanged.
     */
    private String getStartTime() {
        String start = "";

        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH) + 1; //月份从0开始
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        if (nowMonth == 3) {
            //当前时间为3月，则开始时间为上一年12月
            start = (nowYear - 1) + "-" + "12-" + day;
        } else if (nowMonth > 3) {
            start = nowYear + "-" + (nowMonth - 3) + "-" + day;

        } else if (nowMonth < 3) {
            // For months 1 and 2 the result wraps into the previous year: month 1 gives 12 - |1-3|
            // = 10.
            start = (nowYear - 1) + "-" + (12 - Math.abs(nowMonth - 3)) + "-" + day;

        }
        return start;

    }

    /**
     * The position is stored in index for onActivityResult, then the click is routed by type.
     * Pending rows are marked read (readState 0 becomes 1) and open ReciverApplyActivity with id
     * and type. Processed rows open the same screen, also passing toName as name. Drafts open
     * NewPleaseActivity with the whole row object. Every route uses request code 20, which
     * onActivityResult expects.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String taskId = this.adapter.getData().get(position).getId();
        String name = this.adapter.getData().get(position).getToName();
        Bundle bundle = new Bundle();
        bundle.putString("id", taskId);
        this.index = position;
        if(type.equals("1")){
            //待审批
            //修改已读状态
            if( this.adapter.getData().get(index).getReadState() ==0){
                //未读,改成已读
                this.adapter.getData().get(index).setReadState(1);
                this.adapter.notifyDataSetChanged();

            }

            intent = new Intent(activity, ReciverApplyActivity.class);
            bundle.putString("type", type);
            intent.putExtras(bundle);
            startActivityForResult(intent, 20);

        }else if(type.equals("2")){
            //已审批
            intent = new Intent(activity, ReciverApplyActivity.class);
            bundle.putString("type",type);
            bundle.putString("name",name);
            intent.putExtras(bundle);

            startActivityForResult(intent, 20);

        }else {
             //草稿箱
            intent = new Intent(activity, NewPleaseActivity.class);
            intent.putExtra("data", (Serializable) this.adapter.getData().get(position));

            startActivityForResult(intent, 20);

        }



    }
}

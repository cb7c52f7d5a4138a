/*
 * Shows one notice category as a paged, pull-to-refresh list and opens a notice when a row is
 * tapped. initRvlist builds the list, adapter and empty view, wires swipe-to-refresh to refresh
 * (back to page 1) and the adapter's load-more to loadMore (next page), then loads the first page.
 * getList fetches a page and either replaces or appends the rows. Tapped rows open in a child
 * screen under request code 20, and any result from that screen reloads page 1.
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

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.activity.GeneralNoticeActivity;
import com.jalvozo.smartsecurity.activity.NoticeReciverActivity;
import com.jalvozo.smartsecurity.activity.SendNoticeActivity;
import com.jalvozo.smartsecurity.adapter.NoticeListAdapter;
import com.jalvozo.smartsecurity.base.BaseFragment;
import com.jalvozo.smartsecurity.bean.NoticeGeneralListBean;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NoticeFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Rows requested per page; fewer rows than this in a response marks the last page.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * One-based page cursor sent as "page"; refresh resets it, loadMore raises it, and a failed
     * load-more lowers it again.
     */
    private int mNextRequestPage = 1;
    private RecyclerView rvList;
    private SwipeRefreshLayout srlNotice;
    private NoticeListAdapter Nadapter;
    private List<NoticeGeneralListBean.RslBean.RowsBean> list;
    private GeneralNoticeActivity activity;
    private String type;

    /**
     * The int type is stored as a String, for example 3 becomes "3", because the adapter and
     * onItemClick compare it as text.
     */
    public static NoticeFragment NewInstance(int type) {
        NoticeFragment instance = new NoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "" + type);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list, container, false);
        activity = (GeneralNoticeActivity) getActivity();
        initRvlist(view);
        return view;
    }

    private void initRvlist(View view) {
        rvList = (RecyclerView) view.findViewById(R.id.rv_list_knowledge_criiteria);
        srlNotice = view.findViewById(R.id.srl_reciver_task);
        srlNotice.setColorSchemeColors(Color.rgb(47, 223, 189));
        rvList.setLayoutManager(new LinearLayoutManager(activity));
        type = getArguments().getString("type");
        list = new ArrayList<>();
        // The adapter also receives the type string.
        Nadapter = new NoticeListAdapter(list, type);
        listenRefreshAndLoadMore();
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.list_no_content, null, false);
        ((ImageView) (emptyView.findViewById(R.id.iv_setIma))).setImageResource(R.drawable.nodata_icon);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Nadapter.bindToRecyclerView(rvList);
        Nadapter.setEmptyView(emptyView);
        // The first load runs only after the adapter is bound and its empty view is set, so an
        // empty first page shows the empty view.
        refresh();
    }

    private void listenRefreshAndLoadMore() {
        srlNotice.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        Nadapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
    }

    private void loadMore() {
        mNextRequestPage++;
        getList(type, true);
    }

    private void refresh() {
        mNextRequestPage = 1;
        // Load-more is switched off while page 1 loads so that a later page cannot be requested at
        // the same time.
        Nadapter.setEnableLoadMore(false);
        getList(type, false);
    }

    /**
     * Sends the type, the page cursor and PAGE_SIZE as rows. The success path is skipped whenever
     * the body contains the error marker.
     */
    private void getList(String type, boolean isLoadMore) {
        HashMap<String, String> parms = new HashMap<>();
        parms.put("type", type);
        parms.put("page", mNextRequestPage + "");
        parms.put("rows", PAGE_SIZE + "");
        OkGo.<String>post("http://203.0.113.10:8181/safe/lcs?serviceid=MessagemailService")
                .tag(this)
                .params(parms)
                .execute(new StringDialogCallback(getActivity()) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body().toString() + "通知中心列表");
                        // "X003" in the body marks a server-side error
                        if (!response.body().toString().contains("X003")) {
                            NoticeGeneralListBean generalListBean = Convert.fromJson(response.body().toString(), NoticeGeneralListBean.class);
                            list = generalListBean.getRsl().getRows();
                            // A null rows field counts as zero rows, so it is handled like an
                            // empty page.
                            int count;
                            if (list == null) {
                                count = 0;
                            } else {
                                count = list.size();
                            }

                            if (isLoadMore) {
                                Nadapter.addData(list);
                                // With PAGE_SIZE 10, a load-more page of 4 rows ends paging
                                // through loadMoreEnd. A full page of 10 calls loadMoreComplete,
                                // so the next scroll requests the following page.
                                if (count < PAGE_SIZE) {
                                    Nadapter.loadMoreEnd(false);
                                } else {
                                    Nadapter.loadMoreComplete();

                                }
                            } else {

                                // On a refresh, rows replace the adapter data and the adapter is
                                // set on the list again. No rows still clears the old data and
                                // shows a short message.
                                if (count > 0) {
                                    Nadapter.setNewData(list);
                                    rvList.setAdapter(Nadapter);
                                } else {
                                    Nadapter.setNewData(list);
                                    ToastUtils.showShort("当前无数据");
                                }
                                srlNotice.setRefreshing(false);
                            }
                            // Registers this fragment as the row click handler after each
                            // successful response.
                            Nadapter.setOnItemClickListener(NoticeFragment.this);
                        } else {
                            ToastUtils.showShort("系统错误，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtils.e("通知中心列表error");
                        // A failed load-more steps the page cursor back and marks the load as
                        // failed so the same page can be retried. A failed refresh only stops the
                        // spinner.
                        if (isLoadMore) {
                            mNextRequestPage--;
                            Nadapter.loadMoreFail();
                        } else {
                            srlNotice.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 20 is the request code used by both child screens. Any result from them, whatever its
        // resultCode, reloads from page 1.
        if (requestCode == 20) {
            refresh();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String id = Nadapter.getData().get(position).getId();
        // Type "3" opens SendNoticeActivity and every other type opens NoticeReciverActivity. Both
        // get the row's id and the type as string extras, with request code 20.
        if (type.equals("3")) {
            Intent intent = new Intent(activity, SendNoticeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putString("type", type);
            intent.putExtras(bundle);
            startActivityForResult(intent, 20);

        } else {
            Intent intent = new Intent(activity, NoticeReciverActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putString("type", type);
            intent.putExtras(bundle);
            startActivityForResult(intent, 20);
        }
    }

    @Override
    protected void initData() {

    }
}

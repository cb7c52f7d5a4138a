/*
 * Shows a paged, pull-to-refresh list of knowledge entries for the one type passed in the fragment
 * arguments, and opens a detail screen when a row's child view is tapped. initView builds the
 * RecyclerView, adapter and empty view, then sends the first request. Swipe-to-refresh and
 * onResume both go through refresh, which resets to page 1. The adapter's load-more callback goes
 * through loadMore, which moves to the next page. Both end in getList, whose callback either
 * replaces or appends the adapter data and then closes the spinner or the load-more state.
 */
package com.jalvozo.smartsecurity.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.activity.KnowledContentActivity;
import com.jalvozo.smartsecurity.activity.KnowledgeLibraryActivity;
import com.jalvozo.smartsecurity.adapter.KnowledgeLibraryAdapter;
import com.jalvozo.smartsecurity.base.BaseFragment;
import com.jalvozo.smartsecurity.bean.KnowledListBean;
import com.jalvozo.smartsecurity.utils.Convert;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class KnowledgeLibraryFragment extends BaseFragment {
    /**
     * Rows requested per page; a response with fewer rows than this is treated as the last page.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * One-based page cursor sent as "page". refresh resets it to 1 and loadMore raises it before
     * requesting. A failed load-more lowers it again, so the next attempt asks for the same page.
     */
    private int mNextRequestPage = 1;
    private RecyclerView rvKnowle;
    private KnowledgeLibraryAdapter adapters;
    /**
     * After a response this holds only that response's rows; the adapter's own data holds the
     * accumulated list.
     */
    private List<KnowledListBean.RslBean.RowsBean> list;
    private KnowledgeLibraryActivity activity;
    private String type;
    private SwipeRefreshLayout srlKnowledLibrary;
    private ImageView ivNoData;

    /**
     * Puts the type in the arguments bundle, where initView reads it back under the same "type"
     * key; a fragment created without this factory has no arguments, and initView would fail
     * reading them.
     */
    public static KnowledgeLibraryFragment getInstance(String type) {
        KnowledgeLibraryFragment knowledgeLibraryFragment = new KnowledgeLibraryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        knowledgeLibraryFragment.setArguments(bundle);
        return knowledgeLibraryFragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_knowledgelibrary_list, container, false);
        // The cast means the fragment can only be hosted by a KnowledgeLibraryActivity; any other
        // host throws ClassCastException here.
        activity = (KnowledgeLibraryActivity) getActivity();
        initView(view);
        return view;
    }

    private void initView(View view) {
        rvKnowle = (RecyclerView) view.findViewById(R.id.rv_knowle);
        ivNoData = view.findViewById(R.id.iv_noData);
        srlKnowledLibrary = (SwipeRefreshLayout) view.findViewById(R.id.srl_knowled_library);
        list = new ArrayList<>();
        adapters = new KnowledgeLibraryAdapter(activity, list);
        srlKnowledLibrary.setColorSchemeColors(Color.rgb(47, 223, 189));

        rvKnowle.setLayoutManager(new LinearLayoutManager(activity));
        rvKnowle.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        type = getArguments().getString("type");
        // The first load runs here as a refresh-style request, which replaces the data and stops
        // the spinner. onResume then calls refresh, which asks for page 1 again.
        getList(type, false);
        listenRefreshAndLoadMore();
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.list_no_content, null, false);
        ((ImageView) (emptyView.findViewById(R.id.iv_setIma))).setImageResource(R.drawable.nodata_icon);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The adapter is bound to the RecyclerView before setEmptyView so the empty view has a
        // list to be shown in; it appears whenever the adapter's data is empty.
        adapters.bindToRecyclerView(rvKnowle);
        adapters.setEmptyView(emptyView);
    }

    private void listenRefreshAndLoadMore() {
        srlKnowledLibrary.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        adapters.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    private void loadMore() {
        // Incremented before the request so getList sends the new page number; onError undoes this
        // if the request fails.
        mNextRequestPage++;
        getList(type, true);
    }

    private void refresh() {
        mNextRequestPage = 1;
        // Load-more is switched off while page 1 loads so that scrolling to the end cannot request
        // a later page at the same time; the error path turns it back on.
        adapters.setEnableLoadMore(false);
        getList(type, false);
    }

    /**
     * Sends the type, empty biaoti and filetype values, the current page cursor and PAGE_SIZE as
     * rows. isLoadMore decides whether the rows are appended to the adapter or replace its data.
     */
    private void getList(String type, boolean isLoadMore) {
        HashMap<String, String> map = new HashMap<>();
        map.put("biaoti", "");
        map.put("type", type);
        map.put("filetype", "");
        map.put("page", mNextRequestPage + "");
        map.put("rows", PAGE_SIZE + "");
        OkGo.<String>post("http://203.0.113.10:8181/safe/lcs?serviceid=ZhishikuService").tag(this)
                .params(map).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body().toString() + "类型对应列表");
                        KnowledListBean knowledListBean = Convert.fromJson(response.body().toString(), KnowledListBean.class);
                        list = knowledListBean.getRsl().getRows();
                        // A null rows field counts as zero rows, so it takes the same path as an
                        // empty page.
                        int size;
                        if (list == null) {
                            size = 0;
                        } else {
                            size = list.size();
                        }
                        if (isLoadMore) {
                            if (list != null) {
                                adapters.addData(list);
                            }
                            // With PAGE_SIZE 10, a page of 7 rows calls loadMoreEnd, and no
                            // further pages are requested. A page of exactly 10 calls
                            // loadMoreComplete, so the next scroll asks for the following page
                            // even if that page turns out to be empty.
                            if (size < PAGE_SIZE) {
                                adapters.loadMoreEnd(false);
                            } else {
                                adapters.loadMoreComplete();
                            }
                        } else {
                            // On a refresh, setNewData replaces all rows. When rows came back, the
                            // adapter is also set on the RecyclerView again. An empty or null
                            // result still goes through setNewData, which clears old rows so the
                            // empty view shows.
                            if (size > 0) {
                                adapters.setNewData(list);
                                rvKnowle.setAdapter(adapters);
                            } else {
                                adapters.setNewData(list);
                            }
                            srlKnowledLibrary.setRefreshing(false);

                        }
                        // The listener is set again after every successful response. It reads the
                        // row from adapters.getData() at click time, so position indexes the whole
                        // accumulated list, not just the last page.
                        adapters.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                String id = adapters.getData().get(position).getId();
                                String biaoti = adapters.getData().get(position).getBiaoti();
                                String jianjie = adapters.getData().get(position).getJianjie();
                                // The tapped row's id, biaoti and jianjie are passed to
                                // KnowledContentActivity as string extras under those same keys.
                                Intent intent = new Intent(activity, KnowledContentActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("id", id);
                                bundle.putString("biaoti", biaoti);
                                bundle.putString("jianjie", jianjie);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed load-more steps the page cursor back and marks the load as
                        // failed so the adapter can retry the same page. A failed refresh turns
                        // load-more back on and stops the spinner.
                        if (isLoadMore) {
                            mNextRequestPage--;
                            adapters.loadMoreFail();
                        } else {
                            adapters.setEnableLoadMore(true);
                            srlKnowledLibrary.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    protected void initData() {

    }
}

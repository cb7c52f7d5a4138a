/*
 * Shows a paged list of knowledge assessments for one tab, whose type comes from the fragment
 * arguments, with pull-to-refresh and load-more. refresh resets the page to 1 and replaces the
 * adapter data, while loadMore advances the page and appends. Both go through getKnowledgeList,
 * which posts a findKaohe request for ten rows of the given type. Tapping an item on tab type 1
 * opens a test screen, first clearing the item's unread marker on the server when show is "0". On
 * other tabs it opens the result screen, unless the item is under review. Returning from a test
 * screen refreshes the list.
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
import com.jalvozo.smartsecurity.activity.AssessmentResultActivity;
import com.jalvozo.smartsecurity.activity.KnowledStratTest;
import com.jalvozo.smartsecurity.activity.KnowledTestActivity;
import com.jalvozo.smartsecurity.activity.KnowledgeCriteriaActivity;
import com.jalvozo.smartsecurity.adapter.KnowledgeCriteriaAdapter;
import com.jalvozo.smartsecurity.base.BaseFragment;
import com.jalvozo.smartsecurity.bean.KnowledgeCriteriaBean;
import com.jalvozo.smartsecurity.utils.Convert;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class KnowledgeCriteriaFragment extends BaseFragment {
   /**
    * One-based page number sent to the server. refresh resets it to 1, and loadMore increments it
    * before each request.
    */
   private int mNextRequestPage = 1;
   /**
    * A load-more page with fewer rows than this ends paging. It matches the "rows" value sent with
    * each request.
    */
   private static final int PAGE_SIZE = 10;
    private SwipeRefreshLayout srlReciverKnowled;
    private RecyclerView rvListKnowledgeCriiteria;
    private KnowledgeCriteriaActivity activity;
    private KnowledgeCriteriaAdapter adapter;
    private List<KnowledgeCriteriaBean.RslBean> rows;
    /**
     * Tab type from the arguments. A value of 1 selects the test-taking branch on item click; any
     * other value selects the results branch.
     */
    private int type;
    private ImageView ivNotask;

    /**
     * Stores pos under "type", which initView reads back. Creating the fragment without this
     * factory leaves getArguments() null, and initView then throws.
     */
    public static KnowledgeCriteriaFragment newInstance(int pos) {
        KnowledgeCriteriaFragment fragmentTab = new KnowledgeCriteriaFragment();
        Bundle b = new Bundle();
        b.putInt("type", pos);
        fragmentTab.setArguments(b);
        return fragmentTab;
    }

    @Override
    protected android.view.View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list, null);

        activity = (KnowledgeCriteriaActivity) getActivity();
        // Calls the private one-argument initView overload, not this override.
        initView(view);
        return view;
    }

    @Override
    protected void initData() {
        rvListKnowledgeCriiteria.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void initView(View view) {
        rvListKnowledgeCriiteria = view.findViewById(R.id.rv_list_knowledge_criiteria);
        ivNotask = view.findViewById(R.id.iv_notask);
        rows = new ArrayList<>();
        // Read before the adapter is built, because the adapter takes the type in its constructor.
        type = getArguments().getInt("type");
        adapter = new KnowledgeCriteriaAdapter(rows,type);
        srlReciverKnowled = (SwipeRefreshLayout) view.findViewById(R.id.srl_reciver_task);
        srlReciverKnowled.setColorSchemeColors(Color.rgb(47, 223, 189));
        listenRefreshAndLoadMore();

        View emptyView = LayoutInflater.from(activity).inflate(R.layout.list_no_content, null, false);
        ImageView ivSetIma = emptyView.findViewById(R.id.iv_setIma);
        ivSetIma.setImageResource(R.drawable.nodata_icon);
        // A value of -1 is MATCH_PARENT, so the empty view fills the list area both ways.
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        // Attaches the adapter to the RecyclerView before any data arrives, so the empty view has
        // a list to show in.
        adapter.bindToRecyclerView(rvListKnowledgeCriiteria);
        adapter.setEmptyView(emptyView);
        //设置列表为空时显示的界面

        refresh();
    }

    /**
     * 监听 刷新 和 加载更多
     */
    private void listenRefreshAndLoadMore() {
        // 添加下拉刷新监听
        srlReciverKnowled.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // 添加上拉加载监听
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
    }

    /**
     * getKnowledgeList reads mNextRequestPage, so the increment must come first. Example: after
     * the first page, the first load-more asks for page 2.
     */
    private void loadMore() {
        mNextRequestPage++;
        getKnowledgeList(type,true);
    }

    /**
     * 刷新
     */
    private void refresh() {
        // Load-more is disabled while page 1 loads, so reaching the bottom cannot start a second
        // request alongside the refresh. The error path re-enables it.
        mNextRequestPage = 1;
        adapter.setEnableLoadMore(false);
        getKnowledgeList(type,false);
    }
    /**
     * 获取 知识考核
     * @param type
     */
    private void getKnowledgeList(int type,boolean isLoadMore) {
        activity.showProgress();
        HashMap<String,String>map=new HashMap<String,String>();
        map.put("method","findKaohe");
        map.put("kaoheType","1");
        map.put("page",""+mNextRequestPage);
        map.put("rows","10");
        map.put("type",""+type);
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=KaoheinfoService&").tag(this).params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.e(response.body().toString()+"李明的知识考核");
                activity.hideProgress();
                KnowledgeCriteriaBean bean = Convert.fromJson(response.body().toString(), KnowledgeCriteriaBean.class);
                // The rows field is overwritten with only the page just received, so after a
                // load-more it no longer matches the adapter's full data.
                rows = bean.getRsl();
                // Size counts a missing rsl as zero. Example: a load-more page of 7 rows gives 7 <
                // 10, so loadMoreEnd(false). A page of 10 calls loadMoreComplete, which lets the
                // next page be requested.
                int size=0;
                if (rows==null){
                    size=0;
                }else {
                    size= rows.size();
                }
                if (isLoadMore){
                    if (rows != null) adapter.addData(rows);
                    if (size < PAGE_SIZE) {
                        adapter.loadMoreEnd(false);
                    } else {
                        adapter.loadMoreComplete();
                    }
                }else {
                 // On refresh the page replaces the adapter data. When it is empty, a toast says
                 // there is no data and the empty view takes over.
                 if (size>0){
                     adapter.setNewData(rows);
                     rvListKnowledgeCriiteria.setAdapter(adapter);
                   }else {
                     adapter.setNewData(rows);
                       ToastUtils.showShort("当前无数据");
                   }
                    // The spinner is stopped only on the refresh path, since load-more never
                    // starts it.
                    srlReciverKnowled.setRefreshing(false);
                }
                // The listener is set again on every response, replacing the previous one.
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Reads the adapter's accumulated data rather than rows, so positions on
                        // later pages resolve to the right item.
                        List<KnowledgeCriteriaBean.RslBean> data = KnowledgeCriteriaFragment.this.adapter.getData();
                        String count = data.get(position).getCount();
                        if (type==1){
                            String id = data.get(position).getId();
                            // A null num counts as "0". A value that is not numeric makes parseInt
                            // throw.
                            int num = Integer.parseInt(data.get(position).getNum() == null ? "0" : data.get(position).getNum());
                            String s = num + "";
                            String title = data.get(position).getTitle();
                            String desp = data.get(position).getDesp();
                            String score = data.get(position).getScore();
                            String kaohetime = data.get(position).getKaohetime();
                            String purpose = data.get(position).getPurpose();
                            String itemType = data.get(position).getType();
                            String show = data.get(position).getShow();
                            Bundle bundle = new Bundle();
                         // When show is "0", updateKaoheType is posted for this id first, and the
                         // screen opens only from that request's success callback.
                         if (show.equals("0")){
                             OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=KaoheinfoService&").tag(this).params("method", "updateKaoheType").params("kaoheid",id).execute(new StringCallback() {
                                 @Override
                                 public void onSuccess(Response<String> response) {
                                     LogUtils.e(response.body().toString()+"消除红点接口");
                                     // An item type of "0" opens KnowledStratTest with the full
                                     // description fields. Any other type opens
                                     // KnowledTestActivity with only id, num, title and count.
                                     if (itemType.equals("0")){
                                         Intent intent = new Intent(getActivity(), KnowledStratTest.class);
                                         bundle.putString("id",id);
                                         bundle.putString("num",s);
                                         bundle.putString("count",count);
                                         bundle.putString("title",title);
                                         bundle.putString("desp",desp);
                                         bundle.putString("score",score);
                                         bundle.putString("kaohetime",kaohetime);
                                         bundle.putString("purpose",purpose);
                                         intent.putExtras(bundle);
                                         // Request code 20 makes onActivityResult refresh the list
                                         // when the test screen returns.
                                         startActivityForResult(intent,20);
                                     }else {
                                         Intent intent = new Intent(activity, KnowledTestActivity.class);
                                         bundle.putString("id",id);
                                         bundle.putString("num",s);
                                         bundle.putString("title",title);
                                         bundle.putString("count",count);
                                         intent.putExtras(bundle);
                                         startActivityForResult(intent,20);
                                     }
                                 }
                             });
                             }else {
                          // Same branching as above, taken directly when the item has already been
                          // seen.
                          if (itemType.equals("0")){
                              Intent intent = new Intent(getActivity(), KnowledStratTest.class);
                              bundle.putString("id",id);
                              bundle.putString("num",s);
                              bundle.putString("count",count);
                              bundle.putString("title",title);
                              bundle.putString("desp",desp);
                              bundle.putString("score",score);
                              bundle.putString("kaohetime",kaohetime);
                              bundle.putString("purpose",purpose);
                              intent.putExtras(bundle);
                              startActivityForResult(intent,20);
                          }else {
                              Intent intent = new Intent(activity, KnowledTestActivity.class);
                              bundle.putString("id",id);
                              bundle.putString("num",s);
                              bundle.putString("title",title);
                              bundle.putString("count",count);
                              intent.putExtras(bundle);
                              startActivityForResult(intent,20);
                          }
                         }
                        }else {
                            // This local type is the item's own type, not the tab type. A value of
                            // "2" marks an item under review, which only shows a toast.
                            String type = data.get(position).getType();
                            if (type.equals("2")){
                                ToastUtils.showShort("审核中");
                            }else {
                                Intent intent = new Intent(getActivity(), AssessmentResultActivity.class);
                                String id = data.get(position).getId();
                                String title = data.get(position).getTitle();
                                Bundle bundle = new Bundle();
                                bundle.putString("id",id);
                                bundle.putString("title",title);
                                bundle.putString("class","知识考核");
                                bundle.putString("count",count);
                                intent.putExtras(bundle);
                                // Started without a request code, so returning from the result
                                // screen does not refresh the list.
                                startActivity(intent);
                            }
                        }

                    }
                });

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                activity.hideProgress();


                // A failed load-more puts the adapter into its load-failed state. A failed refresh
                // re-enables load-more and stops the spinner.
                if (isLoadMore){
                    adapter.loadMoreFail();
                }else {
                    adapter.setEnableLoadMore(true);
                    srlReciverKnowled.setRefreshing(false);
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code triggers a refresh, including a cancelled test screen. Refreshing goes
        // back to page 1.
        if (requestCode==20){
                refresh();
        }
    }
}

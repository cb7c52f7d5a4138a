/*
 * Shows one paged, pull-to-refresh mail list inside EmailListActivity. The type argument picks the
 * endpoint: "1" is inbox, "2" is outbox, and any other string is drafts. The title argument is
 * sent as the search key. A refresh goes back to page 1 and replaces the adapter data, while
 * scrolling to the end asks for the next page and appends it. Both go through getList, whose
 * callback branches on the flag and on the reply's JSON status field. The shared page counter is
 * rolled back by onLoadFailed when a load-more fails, and returning from a screen opened by a row
 * tap triggers a refresh.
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
import com.jalvozo.smartsecurity.activity.EmailListActivity;
import com.jalvozo.smartsecurity.activity.LoginActivity;
import com.jalvozo.smartsecurity.activity.NewEmailActivity;
import com.jalvozo.smartsecurity.activity.ReciverEmailActivity;
import com.jalvozo.smartsecurity.adapter.EmailListAdapter;
import com.jalvozo.smartsecurity.base.BaseFragment;
import com.jalvozo.smartsecurity.bean.EmailListBean;
import com.jalvozo.smartsecurity.utils.AppManager;
import com.jalvozo.smartsecurity.utils.Convert;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailFragment extends BaseFragment implements
        BaseQuickAdapter.OnItemClickListener {
    /**
     * Rows asked for per page; a load-more reply with fewer rows than this is taken as the last
     * page.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Page number of the next request, starting at 1: refresh sets it to 1, loadMore raises it
     * before the call, and onLoadFailed lowers it again after a failed load-more.
     */
    private int mNextRequestPage = 1;
    private EmailListActivity activity;
    private RecyclerView rvList;

    private SwipeRefreshLayout srlReciverEmail;
    private EmailListAdapter adapter;
    /**
     * Starts as the adapter's backing list, then is reassigned to each reply's rows, so after the
     * first load it need not be the list the adapter shows.
     */
    private List<EmailListBean.DataBean.RowsBean> list;
    private Intent intent;
    private String type;
    private String title;
    /**
     * Path segment of the mail endpoint; getList sets it from type on every call before building
     * the URL.
     */
    private String modle = "inbox";
    private HashMap<String, String> map;

    /**
     * Stores type under "str" and title under "title"; initRvlist reads both keys back, so the
     * keys must stay in step.
     */
    public static com.jalvozo.smartsecurity.fragment.EmailFragment newInstance(String type, String title) {
        com.jalvozo.smartsecurity.fragment.EmailFragment fragment = new com.jalvozo.smartsecurity.fragment.EmailFragment();
        Bundle args = new Bundle();
        args.putString("str", type);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {


    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_item_list, container, false);
        // The cast makes EmailListActivity the required host; under any other activity this throws
        // ClassCastException.
        activity = (EmailListActivity) getActivity();
        initRvlist(view);
        return view;
    }

    //刷新
    private void initRvlist(View view) {
        rvList = (RecyclerView) view.findViewById(R.id.rv_list_knowledge_criiteria);
        srlReciverEmail = (SwipeRefreshLayout) view.findViewById(R.id.srl_reciver_task);
        list = new ArrayList<>();
        Bundle args = getArguments();
        // type and title come only from the arguments, so the fragment is meant to be built
        // through newInstance; without arguments getArguments returns null and this line throws.
        type = args.getString("str");
        title = args.getString("title");
        adapter = new EmailListAdapter(activity, list, type);
        rvList.setLayoutManager(new LinearLayoutManager(activity));
        rvList.setHasFixedSize(true);
        rvList.setFocusableInTouchMode(false);
        srlReciverEmail.setColorSchemeColors(Color.rgb(47, 223, 189));
        listenRefreshAndLoadMore();
        View notData = LayoutInflater.from(getActivity()).inflate(R.layout.list_no_content, null, false);
        ImageView ivNima = (ImageView) notData.findViewById(R.id.iv_setIma);
        ivNima.setImageResource(R.drawable.nodata_icon);
        notData.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(notData);
        // Starts the first load; the setRefreshing(true) just after shows the spinner, which the
        // refresh branch of onSuccess or onLoadFailed turns off.
        refresh();
        srlReciverEmail.setRefreshing(true);
    }

    private void listenRefreshAndLoadMore() {
        srlReciverEmail.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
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
     * After pages 1 and 2 are shown the counter is 2, so this asks for page 3; if that request
     * fails, onLoadFailed brings the counter back to 2.
     */
    private void loadMore() {
        mNextRequestPage++;
        getList(type, title, true);
    }

    private void refresh() {
        mNextRequestPage = 1;
        // Load-more is switched off so a scroll to the end cannot ask for a later page while page
        // 1 is replacing the list.
        adapter.setEnableLoadMore(false);
        getList(type, title, false);
    }

    /**
     * flag true means a load-more that appends and false means a refresh that replaces; the same
     * flag picks the branch in onSuccess and in onLoadFailed.
     */
    private void getList(String type, String title, boolean flag) {
        if (type.equals("1")) {
            modle = "inbox";
        } else if (type.equals("2")) {
            modle = "outbox";
        } else {
            modle = "drafts";
        }
        map = new HashMap<>();
        map.put("searchKey", title);
        map.put("page", mNextRequestPage + "");
        map.put("limit", PAGE_SIZE + "");
        // The token stored under "token" goes into the Authorization header, and the request is
        // tagged with this fragment so OkGo can cancel it by tag.
        OkGo.<String>get("https://api.example/api/oa/mail/" + modle)
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body() + "邮箱收件箱列表");
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // The status field alone decides the outcome; a body that is not JSON
                            // or lacks the field throws JSONException, which is only printed.
                            int code = jsonObject.getInt("status");
                            switch (code) {
                                case 200:
                                    EmailListBean emailListBean = Convert.fromJson(response.body(), EmailListBean.class);
                                    list = emailListBean.getData().getRows();
                                    // size is 0 when the reply has no rows. With PAGE_SIZE 10, a
                                    // load-more that returns 7 rows ends paging, while one that
                                    // returns 10 leaves the footer ready for another page.
                                    int size = list == null ? 0 : list.size();
                                    if (flag) {
                                        adapter.addData(list);
                                        if (size < PAGE_SIZE) {
                                            adapter.loadMoreEnd(false);
                                        } else {
                                            adapter.loadMoreComplete();
                                        }
                                    } else {
                                        // On refresh a non-empty page replaces the data and
                                        // reattaches the adapter; an empty page still calls
                                        // setNewData so old rows disappear, then shows a "no data"
                                        // toast.
                                        if (size > 0) {
                                            adapter.setNewData(list);
                                            rvList.setAdapter(adapter);
                                        } else {
                                            adapter.setNewData(list);
                                            ToastUtils.showShort("当前无数据");
                                        }
                                        // Only the refresh path stops the swipe spinner; a
                                        // load-more reports through the adapter's footer instead.
                                        srlReciverEmail.setRefreshing(false);
                                    }
                                    // Row taps reach onItemClick once a successful reply has
                                    // arrived.
                                    adapter.setOnItemClickListener(EmailFragment.this);
                                    break;
                                // For 40301 it shows a "log in again" toast, finishes every
                                // activity through AppManager and opens LoginActivity.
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
                            // Every non-200 status, 40301 included, also runs onLoadFailed so the
                            // spinner or footer is reset.
                            if (code != 200) {
                                onLoadFailed(flag);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        onLoadFailed(flag);
                    }
                });


    }

    /**
     * For a load-more it undoes loadMore's page increment, so a retry asks for the same page, and
     * shows the footer's failed state. For a refresh it re-enables the load-more that refresh
     * turned off and hides the spinner.
     */
    private void onLoadFailed(boolean flag) {
        if (flag) {
            mNextRequestPage--;
            adapter.loadMoreFail();
        } else {
            adapter.setEnableLoadMore(true);
            srlReciverEmail.setRefreshing(false);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        List<EmailListBean.DataBean.RowsBean> listdata = this.adapter.getData();
        if (type.equals("1")) {
            bundle.putString("id", listdata.get(position).getId() + "");
            intent = new Intent(activity, ReciverEmailActivity.class);
            bundle.putString("type", type);
            intent.putExtras(bundle);
            startActivityForResult(intent, 20);
        } else if (type.equals("2")) {
            bundle.putString("id", listdata.get(position).getId() + "");
            intent = new Intent(activity, ReciverEmailActivity.class);
            bundle.putString("type", type);
            intent.putExtras(bundle);
            startActivityForResult(intent, 20);
        } else {
            bundle.putString("id", listdata.get(position).getId() + "");
            bundle.putString("class", "EmailFragment");
            intent = new Intent(activity, NewEmailActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, 20);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20) {
            refresh();
        }
    }

}

/*
 * Shows a searchable, pull-to-refresh, paged list of people fetched from a user-list endpoint, and
 * offers two change options for a person in a dialog at the bottom of the screen. init builds the
 * option list and the list adapter, wires up refresh and load-more, and starts the first fetch.
 * findPerson is the single request path for the first load, pull refresh, search and load more,
 * and it tracks the page in mNextRequestPage. onItemClick stores the option picked in the dialog
 * in positions, and the dialog's confirm button reads that value to decide whether to open
 * SetPostMangerActivity with the chosen person's details.
 */
package com.jalvozo.smartsecurity.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.PostClickedAdapter;
import com.jalvozo.smartsecurity.adapter.PostMangerPoersonAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.PostDialogBean;
import com.jalvozo.smartsecurity.bean.PostMangerPersonBean;
import com.jalvozo.smartsecurity.utils.OkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostMangerActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener{

    /**
     * Option labels for the dialog; init marks the first one as selected, and on confirm only
     * index 0 opens another screen.
     */
    private String[] item = {"时效岗位变更", "岗位变更"};
    private PostMangerPoersonAdapter adapter;
    private PostClickedAdapter mAdapter;
    /**
     * Index of the selected dialog option, written by onItemClick; its default of 0 matches the
     * option that init preselects.
     */
    private int positions;
    /**
     * Option beans shared with each PostClickedAdapter, whose selection flags are changed in
     * place, so a choice persists from one opening of the dialog to the next.
     */
    private ArrayList<PostDialogBean> dialogs;
    /**
     * Starts as the adapter's empty backing list and is then reassigned to the rows of each
     * response.
     */
    private List<PostMangerPersonBean.DataBean.RowsBean> data;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rvPoList;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.srl_person)
    SwipeRefreshLayout srlPerson;
    /**
     * Last search text; it stays null until search is pressed, so until then refresh and load more
     * send a null name.
     */
    private String trim;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_manger);
        ButterKnife.bind(this);

        init();
    }

    /**
     * The adapter must exist before listenRefreshAndLoadMore runs, because that method registers
     * the load-more listener on it.
     */
    private void init() {
        tvTitle.setText("岗位管理");
        rvPoList.setLayoutManager(new LinearLayoutManager(this));
        dialogs = new ArrayList<>();
        data = new ArrayList<>();
        dialogs.clear();
        for (String s : item) {
            PostDialogBean bean = new PostDialogBean();
            bean.setName(s);
            // Only the first label starts as selected, which agrees with positions defaulting to
            // 0.
            if (s.equals("时效岗位变更")) {
                bean.setIsclickd(true);
            }
            dialogs.add(bean);
        }

        srlPerson.setColorSchemeColors(Color.rgb(47, 223, 189));
        adapter = new PostMangerPoersonAdapter(this,data);
        listenRefreshAndLoadMore();

        // The spinner is switched on by hand because the first fetch is not started by a swipe.
        refresh();
        srlPerson.setRefreshing(true);
    }

    private void listenRefreshAndLoadMore() {

        srlPerson.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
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
     * Page numbers start at 1; refresh and search reset the counter to 1, and each load more adds
     * one.
     */
    private int mNextRequestPage = 1;//加载第几页
    /**
     * Pages shorter than this end the paging; the request sends the literal "10" as its limit, so
     * the two must agree for that check to hold.
     */
    private static final int PAGE_SIZE = 10;

    private void loadMore() {
        findPerson(trim, true);
    }

    private void refresh() {
        adapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        findPerson(trim, false);
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                // The trimmed text is saved in trim, so later refreshes and load-more requests
                // keep filtering by it, and a search always restarts at page 1.
                trim = etSearch.getText().toString().trim();
                findPerson(trim,false);
                break;
        }
    }

    /**
     * For example, after a first load of page 1, a load more asks for page 2; if that fails,
     * onErrer sets the counter back to 1, so the next attempt asks for page 2 again.
     */
    private void findPerson(String name,final boolean isLoadMore) {
        if (isLoadMore == true) {
            mNextRequestPage++;
        } else {
            mNextRequestPage = 1;
        }
        // The parameters are sent as strings, so the page number is concatenated with an empty
        // string.
        Map map = new HashMap();
        map.put("page",mNextRequestPage + "");
        map.put("limit", "10");
        map.put("name", name);

        OkUtil.getInstance(this, "").
                get("https://backend.example/api/admin/userinfo/app/userList", map, new OkUtil.OkBackLisener() {
                    @Override
                    public void onSuccess(String result) {
                        // A null rows list counts as size 0, which ends paging on load more and
                        // shows the no-data toast on refresh.
                        int size = 0;
                        PostMangerPersonBean postMangerPersonBean = GsonUtils.fromJson(result, PostMangerPersonBean.class);
                        data = postMangerPersonBean.getData().getRows();
                        if (data == null) {
                            size = 0;
                        } else {
                            size = data.size();
                        }
                        if (isLoadMore) {
                            if (data != null) {
                                adapter.addData(data);
                            }
                            // For example, a page of 7 rows is less than 10, so the list is marked
                            // as ended; a page of exactly 10 leaves load more enabled.
                            if (size < PAGE_SIZE) {
                                adapter.loadMoreEnd(false);//传true就是让它以后不再触发加载更多事件了，false就是还可以继续触发
                            } else {
                                adapter.loadMoreComplete();
                            }
                        } else {
                            // The adapter is attached to the list only when a first page has rows;
                            // an empty result still replaces the data and shows a toast.
                            if (size > 0) {
                                adapter.setNewData(data);
                                rvPoList.setAdapter(adapter);
                            } else {
                                adapter.setNewData(data);
                                ToastUtils.showShort("当前无数据");
                            }
                            // The refresh spinner is stopped only on a first-page load; load more
                            // uses the adapter's own footer state instead.
                            srlPerson.setRefreshing(false);
                        }
                        // The item click listener is set again on every successful response; it
                        // opens the option dialog for the tapped row when any options exist.
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                if (dialogs.size() > 0) {
                                    showPostDialog(position);
                                }else {
                                    ToastUtils.showShort("您没有该模块权限");
                                }
                            }
                        });
                    }


                    @Override
                    public void onErrer(String message) {
                        // On a failed load more the page counter is set back and the adapter shows
                        // its failed state; a failed first page only stops the spinner.
                        hideProgress();
                        if (isLoadMore) {
                            mNextRequestPage--;
                            adapter.loadMoreFail();
                        } else {
                            srlPerson.setRefreshing(false);
                        }
                        ToastUtils.showShort(message);
                    }
                });
        
    }

    /**
     * A new dialog and a new PostClickedAdapter are built each time, but both use the shared
     * dialogs list; position indexes adapter.getData() at the moment the confirm button is tapped.
     */
    private void showPostDialog(final int position) {
        final Dialog dialog = new Dialog(this, R.style.dialog);
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_post_clickd, null, false);
        dialog.setContentView(view);

        RecyclerView rvPostClicked = view.findViewById(R.id.rv_post_clickd);
        rvPostClicked.setLayoutManager(new LinearLayoutManager(this));
        rvPostClicked.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        mAdapter = new PostClickedAdapter(this, dialogs);
        rvPostClicked.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(PostMangerActivity.this);

        view.findViewById(R.id.tv_post_dismmis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_post_definite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转
                String acountid = adapter.getData().get(position).getAccountId();
                String id = adapter.getData().get(position).getId();
                String postId = adapter.getData().get(position).getPostId();
                String manname = adapter.getData().get(position).getName();
                String postname = adapter.getData().get(position).getPostName();
                adapter.getData().get(position).getType();

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("name", manname);
                bundle.putString("id", id);
                bundle.putString("gangwei", postname);
                bundle.putString("gangweiid", postId);
                bundle.putString("accountid", acountid);
                // Only option 0 opens SetPostMangerActivity; any other option shows a toast, and
                // the dialog closes in both cases.
                if (positions ==0){
                    intent.setClass(PostMangerActivity.this, SetPostMangerActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else {
                    ToastUtils.showShort("正在开发中,敬请期待");
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        // Gravity and the animation style are applied after show(), placing the dialog at the
        // bottom of the window.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.mystyle);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int positions) {
        for (int i = 0; i < dialogs.size(); i++) {
            if (i == positions) {
                dialogs.get(i).setIsclickd(true);
            } else {
                dialogs.get(i).setIsclickd(false);
            }
        }
        this.positions = positions;
        mAdapter.notifyDataSetChanged();

    }
}

/*
 * Lets a user edit one person's assignments in one of two modes chosen by the "type" extra: with
 * "1" it edits a multi-select set of posts, otherwise it picks a single command center. Both modes
 * share one RecyclerView, swipe-refresh layout, search box and page counter. Refresh and search
 * reset the page to 1 and replace the list, load-more increments the page and appends, and a
 * failed load-more rolls the page back. In post mode the person's existing post ids are fetched
 * first into hashSet, and only then is the post list requested, so rows can be pre-ticked from
 * that set. Pressing commit sends the current selection to the server and closes the screen on
 * success.
 */
package com.jalvozo.smartsecurity.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.LeadMangerAdapter;
import com.jalvozo.smartsecurity.adapter.SetPostMangerAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.LeadListBean;
import com.jalvozo.smartsecurity.bean.PostChangeBean;
import com.jalvozo.smartsecurity.bean.PostConmmitBean;
import com.jalvozo.smartsecurity.bean.PostGetBeingBean;
import com.jalvozo.smartsecurity.bean.SetPostMangerBean;
import com.jalvozo.smartsecurity.utils.Convert;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Registers itself as the item click handler for the post adapter only; command-center rows get
 * their own anonymous handler inside getLeadList.
 */
public class MangerLeadActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Rows requested per page; a response with fewer rows than this is taken as the last page.
     */
    private static final int PAGE_SIZE = 10;//分页数量
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_set_names)
    TextView tvSetNames;
    @BindView(R.id.tv_post_type)
    TextView tvPostType;
    @BindView(R.id.rv_lead)
    RecyclerView rvLead;
    @BindView(R.id.srl_post_manger)
    SwipeRefreshLayout srlPostManger;
    /**
     * Adapter for command-center mode; it is created only when type is not "1", so it stays null
     * in post mode.
     */
    LeadMangerAdapter leadAdapter;
    //指挥中心列表.
    private List<LeadListBean.RslBean.DataBean.RowsBean> leadList;
    /**
     * Holds only the last page returned by getPost, not the whole list; the adapter owns the
     * accumulated rows.
     */
    private List<SetPostMangerBean.RslBean.DataBean.RowsBean> postList;
    /**
     * "1" selects post mode and any other value selects command-center mode; it is read in init
     * and again on every button click.
     */
    private String type;
    private String personID;
    /**
     * Rebuilt on each commit in post mode to join the selected ids with commas.
     */
    private StringBuilder sb;
    private SetPostMangerAdapter postMangerAdapter;
    /**
     * Ids of the posts currently selected in post mode. getBeingPost fills it from the server,
     * onItemClick keeps it in step with row taps, and its contents are what postCommit sends. It
     * is created only in post mode.
     */
    private HashSet<String> hashSet;
    //岗位类型
    private String userType;
    /**
     * 1-based page sent with every list request; shared by both modes and reset to 1 on refresh
     * and search.
     */
    private int mNextRequestPage = 1;
    /**
     * Last search text from the search button. It is null until the first search and is reused by
     * refresh and load-more, so paging stays within the same search.
     */
    private String trim;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manger_lead);
        // Binding must happen before init, since init writes to the bound views.
        ButterKnife.bind(this);
        init();
    }

    /**
     * Reads the intent extras, chooses the mode, wires refresh and load-more to that mode's
     * adapter, and starts the first fetch.
     */
    private void init() {
        //接受传入的信息.
        Bundle bundle = getIntent().getExtras();
        // The extras bundle is used without a null check, so the launching intent must carry
        // extras including "type".
        type = bundle.getString("type");
        personID = bundle.getString("id");
        srlPostManger.setColorSchemeColors(Color.rgb(47, 223, 189));

        bundle.getString("accountid");
        bundle.getString("gangweiid");
        String name = bundle.getString("name");
        String gangwei = bundle.getString("gangwei");

        //判断是岗位列表还是指挥列表:1是岗位,否则是指挥中心.
        if (type.equals("1")) {
            // In post mode the title comes from the "class" extra.
            String className = bundle.getString("class");
            tvTitle.setText(className);
            //获取已存在的岗位.
            getBeingPost(personID);
            // userType is read after getBeingPost has started. It is used only by getPost, which
            // runs from that request's callback, so the value is set by then.
            userType = bundle.getString("userType");
            etSearch.setHint("输入岗位");
            // The adapter starts with an empty list and is attached to the RecyclerView only once
            // a page with rows arrives.
            postList = new ArrayList<>();
            postMangerAdapter = new SetPostMangerAdapter(postList);
            //监听下拉刷新,上拉加载
            postListenRefreshAndLoadMore();
        } else {
            tvTitle.setText("指挥中心变更");
            etSearch.setHint("输入指挥中心或相关组织名称");
            leadList = new ArrayList<>();
            //新的适配器
            leadAdapter = new LeadMangerAdapter(leadList);
            // Replaces the label shown after the person's name with the command-center wording.
            tvPostType.setText("的所属指挥中心");
            //监听下拉刷新,上拉加载
            leadListenRefreshAndLoadMore();
            //默认获取列表情况.
            getLeadList(personID, "", false);
        }
        tvCommit.setText("完成");
        // Puts the post name and a space before the person's name when a "gangwei" extra is
        // present, otherwise the name alone; e.g. gangwei "A" and name "B" give "A B".
        tvSetNames.setText((gangwei == null ? "" : gangwei + " ") + name);
        //线性布局及下划线.
        rvLead.setLayoutManager(new LinearLayoutManager(this));
        // The layout manager is set here, while the adapter is set in each mode's first successful
        // fetch.
        rvLead.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

    }

    /**
     * 监听下拉刷新
     */
    private void postListenRefreshAndLoadMore() {
        //实现下拉刷新.
        srlPostManger.setOnRefreshListener(() -> {
            //刷新
            postRefresh();
        });
        // Load-more is driven by the post adapter, so it can only fire after that adapter has been
        // attached to the RecyclerView.
        postMangerAdapter.setOnLoadMoreListener(() -> {
            postLoadMore();
        });
    }

    /**
     * Advances the shared page counter before requesting, so the request asks for the next page;
     * onError in getPost undoes the increment.
     */
    private void postLoadMore() {
        mNextRequestPage++;
        getPost(trim, true);
    }

    private void postRefresh() {
        mNextRequestPage = 1;
        // Disables load-more so a scroll to the bottom cannot request a further page while page 1
        // is being reloaded.
        postMangerAdapter.setEnableLoadMore(false);
        // Repeats the last search, so pulling down keeps the current filter.
        getPost(trim, false);
    }

    /**
     * 监听下拉刷新
     */
    private void leadListenRefreshAndLoadMore() {
        //实现下拉刷新.
        srlPostManger.setOnRefreshListener(() -> {
            //刷新
            leadRefresh();
        });
        leadAdapter.setOnLoadMoreListener(() -> {
            leadLoadMore();
        });
    }

    /**
     * Same paging rule as postLoadMore, applied to command centers and scoped to personID and the
     * last search.
     */
    private void leadLoadMore() {
        mNextRequestPage++;
        getLeadList(personID, trim,true);
    }

    private void leadRefresh() {
        mNextRequestPage = 1;
        leadAdapter.setEnableLoadMore(false);
        getLeadList(personID, trim,false);
    }

    /**
     * 获取领导列表
     *
     * @param id
     */
    private void getLeadList(String id, String searchKey, boolean isLoadMore) {
        // Posts the user id, search key, current page and page size; tagging with this activity
        // groups the request under it in OkGo.
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=ZhihuizhongxinService&method=findAppCommandCenter")
                .tag(this)
                .params("userId", id)
                .params("searchKey", searchKey)
                .params("page", "" + mNextRequestPage)
                .params("rows", "" + PAGE_SIZE)
                .execute(new StringCallback() {
                    @Override
                     public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body().toString() + "获取LEAD列表");
                        // Any body containing "X003" shows the system_msg toast and returns early,
                        // leaving the list, the refresh spinner and the page counter unchanged.
                        if (response.body().contains("X003")) {
                            ToastUtils.showShort(R.string.system_msg);
                            return;
                        }
                        // The parsed page replaces leadList; the adapter, not this field, keeps
                        // the accumulated rows.
                        LeadListBean leadListBean = Convert.fromJson(response.body().toString(), LeadListBean.class);
                        leadList = leadListBean.getRsl().getData().getRows();
                        // space is the number of rows in this page, 0 when the server sends no
                        // rows.
                        int space = leadList == null ? 0 : leadList.size();
                        if (isLoadMore) {
                            if (leadList != null) {
                                leadAdapter.addData(leadList);
                            }
                            // A short page ends paging; e.g. with PAGE_SIZE 10, a page of 7 rows
                            // calls loadMoreEnd, while a page of exactly 10 allows another
                            // request.
                            if (space < PAGE_SIZE) {
                                leadAdapter.loadMoreEnd(false);
                            } else {
                                leadAdapter.loadMoreComplete();
                            }
                        } else {
                            // The adapter is set on the RecyclerView only when the first page has
                            // rows; an empty result just clears the adapter's data and shows a
                            // toast.
                            if (space > 0) {
                                leadAdapter.setNewData(leadList);
                                rvLead.setAdapter(leadAdapter);
                            } else {
                                leadAdapter.setNewData(leadList);
                                ToastUtils.showShort("当前无数据");
                            }
                            // Only the refresh path stops the spinner; load-more uses the
                            // adapter's footer state instead.
                            srlPostManger.setRefreshing(false);
                        }
                		//监听领导条目的点击
                        leadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Selection lives in each row's type field: "1" is selected, "0"
                                // is not.
                                List<LeadListBean.RslBean.DataBean.RowsBean> data = leadAdapter.getData();
                                //同时只能选择一个
                                if (data.get(position).getType().equals("0")) {
                                    // Selecting a row clears all the others, so at most one row is
                                    // "1"; tapping the selected row sets it back to "0", leaving
                                    // none selected. E.g. with rows 0,1,2 and row 1 selected,
                                    // tapping row 2 gives 0,0,1.
                                    for (int i = 0; i < data.size(); i++) {
                                        if (position != i) {
                                            data.get(i).setType("0");
                                        } else {
                                            data.get(i).setType("1");
                                        }
                                    }
                                } else {
                                    data.get(position).setType("0");
                                }
                                leadAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        srlPostManger.setRefreshing(false);
                        // On a failed load-more the counter goes back, so the retry asks for the
                        // same page; a failed refresh leaves the counter at 1.
                        if (isLoadMore) {
                            mNextRequestPage--;
                            leadAdapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * 提交指挥变更
     *
     * @param id
     */
    private void leadConmmit(String id, String commiandId) {
        // Sends the chosen command center id, which is an empty string when no row is selected.
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=ZhihuizhongxinService&method=refreshCommandCenter")
                .tag(this)
                .params("userId", id)
                .params("commandCenterId", commiandId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body().toString() + "提交指挥中心修改");
                        if (response.body().contains("X003")) {
                            ToastUtils.showShort(R.string.system_msg);
                            return;
                        }
                        PostConmmitBean postConmmitBean = Convert.fromJson(response.body().toString(), PostConmmitBean.class);
                        String msg = postConmmitBean.getRsl().getMsg();
                        // Success is detected by comparing the server's message with the fixed
                        // success text; any other message is only shown, and the screen stays
                        // open.
                        if (msg.equals("修改成功")) {
                            ToastUtils.showShort(msg);
                            finish();
                        } else {
                            ToastUtils.showShort(msg);
                        }
                    }
                });
    }

    /**
     * Bound to the back, commit and search views through the binding class.
     */
    @OnClick({R.id.iv_back, R.id.tv_commit, R.id.iv_search})
    public void onViewClicked(View view) {
         switch (view.getId()) {
            case R.id.iv_back:
                // Back returns result code 0. Post mode returns 1 after a successful save, and
                // command-center mode finishes without setting a result.
                setResult(0);
                finish();
                break;
            case R.id.iv_search:
                // A search restarts paging at page 1, and its text is kept in trim for later
                // refresh and load-more.
                mNextRequestPage = 1;
                trim = etSearch.getText().toString().trim();
                if (type.equals("1")) {
                    //按搜索内容获取列表.
                    getPost(trim, false);
                } else {
                    //按搜索内容获取列表.
                    getLeadList(personID, trim,false);
                }
                break;
            case R.id.tv_commit:
                if (type.equals("1")) {
                    //岗位
                    sb = new StringBuilder();
                    // Every selected id is appended with a trailing comma; e.g. ids a and b give
                    // "a,b,". HashSet order is unspecified, so the order of ids in the string is
                    // too.
                    if (hashSet.size() > 0) {
                        for (String id : hashSet) {
                            sb.append(id + ",");
                        }
                    } else {
                        sb.append("");
                    }
                    // With no selection the string stays empty, and postCommit is sent an empty
                    // string.
                    if (sb.toString().length() > 0) {
                        // Cuts at the last comma, so "a,b," becomes "a,b".
                        String substring = sb.toString().substring(0, sb.toString().lastIndexOf(","));
                        postCommit(personID, substring);
                    } else {
                        //岗位未选择或都取消选择时,传的参数是空.
                        postCommit(personID, sb.toString());
                    } 
                } else {
                    //指挥中心.
                    String commiandId = "";
                    // Scans every loaded row and keeps the id of the last one whose type is "1".
                    // The click handler allows at most one such row, and when there is none the id
                    // stays empty.
                    for (int i = 0; i < leadAdapter.getData().size(); i++) {
                        if (leadAdapter.getData().get(i).getType().equals("1")) {
                            commiandId = leadAdapter.getData().get(i).getId();
                        }
                    }
                    leadConmmit(personID, commiandId);
                }
                break;
        }
    }

    /**
     * 获取岗位.
     *
     * @param name
     */
    private void getPost(String name, boolean isLoadMore) {
        // 获取岗位名称.
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=ZhiweiService&method=findAppRoleList")
                .tag(this)
                .params("searchKey", name)
                .params("page", "" + mNextRequestPage)
                .params("rows", "" + PAGE_SIZE)
                .params("userType", userType)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body().toString() + "岗位变更岗位");
                        if (response.body().contains("X003")) {
                            ToastUtils.showShort(R.string.system_msg);
                            return;
                        }
                        SetPostMangerBean SetPostMangerBean = Convert.fromJson(response.body().toString(), SetPostMangerBean.class);
                        postList = SetPostMangerBean.getRsl().getData().getRows();
                        if (postList != null && postList.size() > 0) {
                            //匹配已经存在的岗位.
                            if (hashSet.size() > 0) {
                                // Pre-ticks the rows of this page whose id is in hashSet. Each
                                // page is matched against the set before it reaches the adapter,
                                // so selections survive paging, searching and refreshing.
                                for (String id : hashSet) {
                                    for (SetPostMangerBean.RslBean.DataBean.RowsBean rowsBean : postList) {
                                        if (id.equals(rowsBean.getId())) {
                                            rowsBean.setState(true);
                                        }
                                    }
                                }
                            }
                        }
                        // Same paging and empty-result rules as in getLeadList.
                        int space = postList == null ? 0 : postList.size();
                        if (isLoadMore) {
                            if (postList != null) {
                                postMangerAdapter.addData(postList);
                            }
                            if (space < PAGE_SIZE) {
                                postMangerAdapter.loadMoreEnd(false);
                            } else {
                                postMangerAdapter.loadMoreComplete();
                            }
                        } else {
                            if (space > 0) {
                                postMangerAdapter.setNewData(postList);
                                rvLead.setAdapter(postMangerAdapter);
                            } else {
                                postMangerAdapter.setNewData(postList);
                                ToastUtils.showShort("当前无数据");
                            }
                            srlPostManger.setRefreshing(false);
                        }
                        // The click handler is registered again on every successful load and
                        // routes to onItemClick below.
                        postMangerAdapter.setOnItemClickListener(MangerLeadActivity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        srlPostManger.setRefreshing(false);
                        if (isLoadMore) {
                            mNextRequestPage--;
                            postMangerAdapter.loadMoreFail();
                        }
                    }
                });
    }


    /**
     * 获取已经存在的岗位.
     */
    private void getBeingPost(String personID) {
        // The set is created before the request, so it exists, empty, even if the request fails or
        // returns X003. In those cases getPost is not called from here, and the list stays empty
        // until the user refreshes or searches.
        hashSet = new HashSet<>();
        // 获取已经存在的岗位.
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=ZhiweiService&method=findAppPersonRole")
                .tag(this)
                .params("userId", personID)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body().toString() + "岗位管理已存在岗位");
                        if (response.body().contains("X003")) {
                            ToastUtils.showShort(R.string.system_msg);
                            return;
                        }
                        PostGetBeingBean postGetBeingBean = Convert.fromJson(response.body().toString(), PostGetBeingBean.class);
                        // Each existing post id goes into hashSet, where duplicates collapse into
                        // one entry.
                        List<PostGetBeingBean.RslBean.DataBean> data = postGetBeingBean.getRsl().getData();
                        //放入集合.
                        if (data != null && data.size() > 0) {
                            for (PostGetBeingBean.RslBean.DataBean dataBean : data) {
                                hashSet.add(dataBean.getId());
                            }
                        }
                        //默认获取岗位列表
                        getPost("", false);
                    }
                });
    }

    /**
     * 提交岗位管理
     *
     * @param id
     */
    private void postCommit(String id, String string) {
        // Sends the person id and the comma-joined post ids under "array[]", with fixed
        // "positionType" and "op" values.
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=UserInfoBaseService&method=saveUserPosition")
                .tag(this)
                .params("userid", id)
                .params("positionType", "0")
                .params("op", "3")
                .params("array[]", string)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body().toString() + "提交岗位管理");
                        if (response.body().contains("X003")) {
                            ToastUtils.showShort(R.string.system_msg);
                            return;
                        }
                        PostChangeBean loginStateBean = Convert.fromJson(response.body().toString(), PostChangeBean.class);
                        // success is a Boolean unboxed by the if. On true, result code 1 is set
                        // before finishing, so the caller receives 1.
                        Boolean success = loginStateBean.getRsl().getSuccess();
                        if (success) {
                            ToastUtils.showShort("修改成功");
                            setResult(1);
                            finish();
                        } else {
                            ToastUtils.showShort("修改失败");
                        }
                    }
                });
    }

    /**
     * 点击岗位,得到选择了哪一个.
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Works on the adapter's accumulated rows, so position indexes across all loaded pages.
        List<SetPostMangerBean.RslBean.DataBean.RowsBean> data = postMangerAdapter.getData();
        boolean state = data.get(position).getState();
        //点击岗位,切换状态和集合内的岗位.
        if (state) {
            // Unticking removes the row's id from hashSet, so the next commit leaves it out.
            data.get(position).setState(false);
            if (hashSet.contains(data.get(position).getId())) {
                for (Iterator<String> iter = hashSet.iterator(); iter.hasNext(); ) {
                    String str = iter.next();
                    if (str.equals(data.get(position).getId())) {
                        iter.remove();
                    }
                }
            }
        } else {
            // Ticking adds the row's id to hashSet, so the next commit includes it.
            data.get(position).setState(true);
            if (!hashSet.contains(data.get(position).getId())) {
                hashSet.add(data.get(position).getId());
            }
        }
        postMangerAdapter.notifyDataSetChanged();
    }

}

/*
 * Lets an operator change which posts a user holds: a paged project list on the left selects an
 * organization, and the paged post list on the right for that organization is shown with the
 * user's current posts checked. init reads the user from the intent extras, starts the left
 * refresh and calls setDate, which fills hashSet with the ids of posts the user already has.
 * Tapping a right row toggles its state and its id in hashSet, and every right page loaded later
 * re-marks rows found in hashSet. Commit sends the whole hashSet with the user id and closes the
 * screen on success.
 */
package com.jalvozo.smartsecurity.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.PostMangerLeftAdapter;
import com.jalvozo.smartsecurity.adapter.PostMangerRightAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.FindPersonZWBean;
import com.jalvozo.smartsecurity.bean.PostMangerZUZHIBean;
import com.jalvozo.smartsecurity.bean.SetPostGetBean;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.utils.OkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 设置用户管理左树右边展示岗位
 */
public class SetPostMangerActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Rows per left request; a response shorter than this ends load-more on the left.
     */
    private static final int PAGE_LEFT_SIZE = 15;
    /**
     * Rows per right request, used the same way for the post list.
     */
    private static final int PAGE_RGIHT_SIZE = 15;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_post_manger_left)
    RecyclerView rvPostMangerLeft;//左树
    /**
     * Replaced by each left response's rows, so it holds only the latest page, not everything the
     * adapter shows.
     */
    private List<PostMangerZUZHIBean.DataBean.RowsBean> list;
    @BindView(R.id.tv_set_names)
    TextView tvSetNames;
    @BindView(R.id.rv_post_manger_right)
    RecyclerView rvPostMangerRight;
    @BindView(R.id.srl_left)
    SwipeRefreshLayout srlLeft;
    @BindView(R.id.srl_rgiht)
    SwipeRefreshLayout srlRgiht;
    private PostMangerLeftAdapter adapters;
    private String accountid;//用户id
    /**
     * Used both to fetch the user's current posts and as userInfoId in the commit request.
     */
    private String userId;//用户id
    private PostMangerRightAdapter rightAdapter;
    /**
     * Id of the left row last tapped, or on search the fallback first row; sent as orgNumber.
     */
    private String xiangmuid;//工程id
    /**
     * Last search text; starts empty and is sent as the name filter on every right request.
     */
    private String trim = "";
    /**
     * Page counters start at 1; a refresh resets to 1 and each load-more increments before
     * requesting.
     */
    private int mNextRequestLeftPage = 1;
    private int mNextRequestRgihtPage = 1;
    private List<SetPostGetBean.DataBean.RowsBean> rows;//岗位列表
    /**
     * Type of the tapped left row, sent as orgType.
     */
    private String type;
    private String name;
    /**
     * The user's own post id, which getPostId refuses to toggle.
     */
    private String gangweiid;
    private String gangwei;
    /**
     * Ids the user will hold after commit; a LinkedHashSet keeps insertion order for the log and
     * the serialized request.
     */
    private LinkedHashSet<String> hashSet;//被选中的岗位
    /**
     * Set only when setDate's request succeeds; commit is refused until then.
     */
    private boolean postsLoaded;
    private StringBuilder sb;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_post_manger);
        ButterKnife.bind(this);
        init();
    }


    private void init() {
        // Reads the user and their post from the launch extras; a missing name or gangwei shows as
        // "null" in the header text.
        Bundle bundle = getIntent().getExtras();
        accountid = bundle.getString("accountid");
        userId = bundle.getString("id");
        name = bundle.getString("name");
        gangweiid = bundle.getString("gangweiid");
        gangwei = bundle.getString("gangwei");
        tvSetNames.setText(gangwei + " " + name);
        tvTitle.setText("时效岗位管理");
        tvCommit.setText("完成");
        list = new ArrayList<>();
        rows = new ArrayList<>();
        rvPostMangerLeft.setHasFixedSize(true);
        rvPostMangerLeft.setLayoutManager(new LinearLayoutManager(this));
        rvPostMangerRight.setHasFixedSize(true);
        rvPostMangerRight.setLayoutManager(new LinearLayoutManager(this));
        adapters = new PostMangerLeftAdapter(this, list);
        rightAdapter = new PostMangerRightAdapter(rows);
        srlLeft.setColorSchemeColors(Color.rgb(47, 223, 189));
        srlRgiht.setColorSchemeColors(Color.rgb(47, 223, 189));
        listenRefreshAndLeftLoadMore();//左树的刷新和加载更多
        listenRefreshAndRgihtLoadMore();//右边岗位列表的刷新和加载更多
        // setRefreshing does not fire onRefresh, so the spinner is shown by hand and leftRefresh
        // is called directly.
        srlLeft.setRefreshing(true);
        leftRefresh();
        // Loads the user's existing posts alongside the left list; hashSet is created
        // synchronously here, before any right list can arrive.
        setDate(userId);
    }

    private void listenRefreshAndLeftLoadMore() {
        // Pull-to-refresh reloads page 1; reaching the end of the list asks for the next page.
        srlLeft.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                leftRefresh();
            }
        });
        adapters.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                leftLoadMore();
            }
        });
    }

    private void listenRefreshAndRgihtLoadMore() {
        // Same wiring for the right list, which reuses the current organization, type and search
        // text.
        srlRgiht.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                rgihtRefresh();
            }
        });
        rightAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                rgihtLoadMore();
            }
        });

    }

    private void leftLoadMore() {
        mNextRequestLeftPage++;
        getleftList(true);
    }

    private void leftRefresh() {
        mNextRequestLeftPage = 1;
        // Load-more is switched off during a refresh so reaching the bottom cannot request a later
        // page while page 1 is loading.
        adapters.setEnableLoadMore(false);
        getleftList(false);
    }

    private void rgihtLoadMore() {
        mNextRequestRgihtPage++;
        getrightList(xiangmuid, trim, type, true);
    }

    private void rgihtRefresh() {
        mNextRequestRgihtPage = 1;
        rightAdapter.setEnableLoadMore(false);
        getrightList(xiangmuid, trim, type, false);

    }

    /**
     * 组织列表
     */

    private void getleftList(final boolean isLoadMore) {
        HashMap<String, String> map = new HashMap<>();
        // Requests page mNextRequestLeftPage with an empty project name filter.
        map.put("page", mNextRequestLeftPage + "");
        map.put("limit", PAGE_LEFT_SIZE + "");
        map.put("projectName", "");
        OkUtil.getInstance(this, "").get("https://api.example/api/admin/project/app/projectList", map, new OkUtil.OkBackLisener() {
            @Override
            public void onSuccess(String response) {
                PostMangerZUZHIBean postMangerZUZHIBean = Convert.fromJson(response, PostMangerZUZHIBean.class);
                list = postMangerZUZHIBean.getData().getRows();
                // Example: a load-more reply of 9 rows is below 15, so loadMoreEnd stops paging;
                // exactly 15 leaves paging open.
                int curRequestSize = (null == list) ? 0 : list.size();
                if (isLoadMore) {
                    if (list != null) {
                        adapters.addData(list);
                    }
                    if (curRequestSize < PAGE_LEFT_SIZE) {
                        adapters.loadMoreEnd(false);
                    } else {
                        adapters.loadMoreComplete();
                    }

                } else {
                    if (curRequestSize > 0) {
                        // The adapter is attached only on a non-empty refresh; an empty refresh
                        // still clears the rows through setNewData.
                        adapters.setNewData(list);
                        rvPostMangerLeft.setAdapter(adapters);
                    } else {
                        adapters.setNewData(list);
                        ToastUtils.showShort("当前无数据");
                    }
                    srlLeft.setRefreshing(false);
                }

                // Installed again after every response; each call replaces the previous listener.
                adapters.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                        // Marks only the tapped row: with i = 2, row 2 gets color true and every
                        // other row false.
                        for (int j = 0; j < adapters.getData().size(); j++) {
                            if (i == j) {
                                adapters.getData().get(j).setColor(true);
                            } else {
                                adapters.getData().get(j).setColor(false);
                            }
                        }
                        adapters.notifyDataSetChanged();
                        // Choosing another organization restarts the right list at page 1 with the
                        // current search text.
                        mNextRequestRgihtPage = 1;
                        xiangmuid = adapters.getData().get(i).getId();
                        type = adapters.getData().get(i).getType() + "";
                        if (trim != null) {
                            getrightList(xiangmuid, trim, type, false);
                        }
                    }
                });
            }

            @Override
            public void onErrer(String message) {
                ToastUtils.showShort(message);
                srlLeft.setRefreshing(false);
                adapters.loadMoreEnd(false);
            }
        });
    }

    /**
     * 岗位查询
     */
    private void getrightList(String responses, String postName, String postType, final boolean isLoadMore) {
        HashMap<String, String> map = new HashMap<>();
        // orgNumber and orgType come from the selected left row; postType is always "2" on this
        // screen.
        map.put("orgNumber", responses);
        map.put("orgType", postType);
        map.put("name", postName);
        map.put("page", mNextRequestRgihtPage + "");
        map.put("limit", PAGE_RGIHT_SIZE + "");
        map.put("postType", "2");
        OkUtil.getInstance(this, "").get("https://api.example/api/admin/post/app/getPostListByOrg", map, new OkUtil.OkBackLisener() {
            @Override
            public void onSuccess(String response) {
                final SetPostGetBean setPostGetBean = Convert.fromJson(response, SetPostGetBean.class);
                final List<SetPostGetBean.DataBean.RowsBean> rows = setPostGetBean.getData().getRows();
                // Holds only the latest page; toggling reads rows from rightAdapter, not from this
                // field.
                SetPostMangerActivity.this.rows = rows;
                // 已选中的岗位打上选中状态
                if (rows != null) {
                    // Rows whose id is in hashSet get state true, so checks survive refresh,
                    // paging and search; other rows keep the state from the response.
                    for (String id : hashSet) {
                        for (SetPostGetBean.DataBean.RowsBean id2 : rows) {
                            if (id.equals(id2.getId())) {
                                id2.setState(true);
                            }
                        }
                    }
                }
                // Same paging rule as the left list: fewer than 15 rows ends load-more.
                int curRequestSize = (null == rows) ? 0 : rows.size();
                if (isLoadMore) {
                    if (rows != null) {
                        rightAdapter.addData(rows);
                    }
                    if (curRequestSize < PAGE_RGIHT_SIZE) {
                        rightAdapter.loadMoreEnd(false);
                    } else {
                        rightAdapter.loadMoreComplete();
                    }

                } else {
                    if (curRequestSize > 0) {
                        rightAdapter.setNewData(rows);
                        rvPostMangerRight.setAdapter(rightAdapter);
                    } else {
                        rightAdapter.setNewData(rows);
                        ToastUtils.showShort("当前无数据");
                    }
                    srlRgiht.setRefreshing(false);
                }
                // Unlike the left list, the adapter is attached after every response, with this
                // activity as its item click listener.
                rvPostMangerRight.setAdapter(rightAdapter);
                rightAdapter.setOnItemClickListener(SetPostMangerActivity.this);
            }

            @Override
            public void onErrer(String message) {
                ToastUtils.showShort(message);
                rightAdapter.loadMoreEnd(false);
                srlRgiht.setRefreshing(false);
            }
        });
    }

    private void getPostId(String id, String postid, int positions) {
        // When gangweiid is null, taps change nothing.
        if (gangweiid != null) {
            if (gangweiid.equals(postid)) {
                ToastUtils.showShort("该岗位不可操作");
            } else {
                // Keeps hashSet in step with the row: checking adds the id, unchecking removes it.
                if (!rightAdapter.getData().get(positions).getState()) {
                    rightAdapter.getData().get(positions).setState(true);
                    if (!hashSet.contains(rightAdapter.getData().get(positions).getId())) {
                        hashSet.add(rightAdapter.getData().get(positions).getId());
                    }
                } else {
                    rightAdapter.getData().get(positions).setState(false);
                    if (hashSet.contains(rightAdapter.getData().get(positions).getId())) {
                        // The iterator pass removes the matching id; a set holds at most one such
                        // entry.
                        Iterator<String> iterable = hashSet.iterator();
                        while (iterable.hasNext()) {
                            String names = iterable.next();
                            if (names.equals(rightAdapter.getData().get(positions).getId())) {
                                iterable.remove();
                            }
                        }
                    }
                }
                LogUtils.e(hashSet.toString()+"修改过岗位");

                // Full redraw so the tapped row shows its new state.
                rightAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the tapped row's post id from the adapter data, which spans every loaded page.
        getPostId(accountid, rightAdapter.getData().get(position).getId(), position);
    }

    /**
     * hashSet is replaced with a new empty set before the request. Commit is refused until the
     * request has succeeded.
     */
    private void setDate(String id) {
        hashSet = new LinkedHashSet<>();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        OkUtil.getInstance(this, "").get("https://api.example/api/admin/post/app/postListByAccountId", map, new OkUtil.OkBackLisener() {
            @Override
            public void onSuccess(String response) {
                FindPersonZWBean findPersonZWBean = Convert.fromJson(response, FindPersonZWBean.class);
                // A missing or empty data list leaves hashSet empty but still marks the posts as
                // loaded.
                if (findPersonZWBean.getData() != null && findPersonZWBean.getData().size() > 0) {
                    for (FindPersonZWBean.DataBean dataBean : findPersonZWBean.getData()) {
                        hashSet.add(dataBean.getId());
                    }
                }
                postsLoaded = true;
            }

            @Override
            public void onErrer(String message) {
                // On failure postsLoaded stays false, so commit keeps showing the loading message.
                ToastUtils.showShort(message);
            }
        });
    }
    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                // The trimmed text becomes the name filter and is reused by later right refreshes
                // and load-mores.
                trim = etSearch.getText().toString().trim();
                if (xiangmuid == null || xiangmuid.isEmpty()) {
                    // Without a tapped left row, falls back to the first row of the latest left
                    // response.
                    if (list != null && list.size() != 0) {
                        xiangmuid = list.get(0).getId();
                    }
                }
                mNextRequestRgihtPage = 1;
                getrightList(xiangmuid, trim, type, false);
                break;
            case R.id.tv_commit:
                if (!postsLoaded) {
                    ToastUtils.showShort("岗位加载中，请稍候");
                    break;
                }
                // sb only feeds the log line; the request sends hashSet itself.
                sb = new StringBuilder();
                for (String ids : hashSet) {
                    sb.append(ids + ",");
                }
                LogUtils.e(sb.toString() + "提交内容");
                commit(hashSet);
                break;
        }
    }
    private void commit(HashSet list) {
        showProgress();
        HashMap<String,Object> map = new HashMap<>();
        // The set and user id are serialized to JSON and handed to OkUtil for the POST; success
        // closes the screen, failure keeps it open and shows the message.
        map.put("postList",list);
        map.put("userInfoId",userId);
        OkUtil.getInstance(this, GsonUtils.toJson(map)).post("https://api.example/api/admin/post/app/updateUserPostRef", new OkUtil.OkBackLisener() {
            @Override
            public void onSuccess(String response) {
                hideProgress();
                ToastUtils.showShort("管理岗位成功");
                finish();
            }

            @Override
            public void onErrer(String message) {
                hideProgress();
                ToastUtils.showShort(message);
            }
        });
    }

    private setbackColor color;

    public interface setbackColor {
        void setColors(int color);
    }

    public void setbackLisener(setbackColor color) {
        this.color = color;
    }
}

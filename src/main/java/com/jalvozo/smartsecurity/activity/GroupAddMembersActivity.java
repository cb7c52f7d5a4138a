/*
 * Lets the user pick people to add to a chat group and returns their login names to the caller.
 * onCreate reads groupId from the intent, sets up a hidden horizontal strip of picked avatars and
 * a vertical paged list of candidates, then fetches the group's current members; only when that
 * succeeds does it load page 1 of candidates. Each candidate page is marked twice: rows matching
 * an already picked row get type 1, and rows matching a group member get type 0, which the code
 * marks as not selectable. Scrolling to the end requests later pages through loadMembers, the
 * search icon reloads page 1 with the typed name, and the right title button returns the picked
 * names plus groupId.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.GroupAddMemberAdapter;
import com.jalvozo.smartsecurity.adapter.GroupAvatarAddMemberAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.GetMemberBean;
import com.jalvozo.smartsecurity.bean.NewGetAllGroupMembersBean;
import com.jalvozo.smartsecurity.common.Constants;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：添加成员
 */

public class GroupAddMembersActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rv_member_head_img)
    RecyclerView rvMemberHeadImg;
    @BindView(R.id.rcv_showMembers)
    RecyclerView rcvShowMembers;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;

    /**
     * Rows already picked; shown in the avatar strip and compared by id against every candidate
     * page to mark them type 1.
     */
    private List<GetMemberBean.DataBean.RowsBean> listMembers = new ArrayList<>();
    private GroupAvatarAddMemberAdapter mAdapter;
    private GroupAddMemberAdapter mAddMembersAdapter;
    /**
     * Replaced by each page-1 search response; onLoadMoreRequested reads its data total to decide
     * whether more pages exist, and fails the load when that data is null.
     */
    private GetMemberBean mGetMemberBean = new GetMemberBean();
    /**
     * Candidate rows shown in the list: replaced by each page-1 search and extended by each later
     * page.
     */
    private List<GetMemberBean.DataBean.RowsBean> mAllMembersList = new ArrayList<>();
    //群成员信息参数
    private List<NewGetAllGroupMembersBean.DataBean> mGroupMembersList = new ArrayList<>();
    /**
     * Login names of picked people; the right title button joins these into the members extra.
     */
    private List<String> mMembers = new ArrayList<>();
    private String mSearchName = "";
    /**
     * Copy of mMembers.size() taken at the end of onrefresh; the right title button checks this
     * value rather than the list.
     */
    private int mSize;
    private boolean mIsAdd;
    private String mGroupId = "";
    private StringBuilder mStringBuilder = new StringBuilder();
    /**
     * Number of the last page requested: reset to 1 after each page-1 search and incremented
     * before each later request.
     */
    private int mCount = 1;//加载更多

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_add_members);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onrefresh receives posted strings only
        // while this screen exists.
        EventBus.getDefault().register(this);
        tvTitle.setText("选择人员");
        tvTitleRight.setText("完成");
        tvTitleRight.setVisibility(View.VISIBLE);
        mSearchName = getIntent().getStringExtra("searchName");
        // The group id is used both for the member request and for the result intent.
        mGroupId = getIntent().getStringExtra("groupId");
        initRecycleView();
        // Candidates are loaded only from this call's success branch, because marking in-group
        // people needs the group member list first.
        getGroupMembers(mGroupId);

    }

    //初始化RecycleView
    private void initRecycleView() {
        // The avatar strip stays hidden until onrefresh finds at least one picked row.
        rvMemberHeadImg.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvMemberHeadImg.setLayoutManager(layoutManager);
        mAdapter = new GroupAvatarAddMemberAdapter(listMembers);
        rvMemberHeadImg.setAdapter(mAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvShowMembers.setLayoutManager(linearLayoutManager);
        mAddMembersAdapter = new GroupAddMemberAdapter(R.layout.item_expandable_lv2, mAllMembersList);
        mAddMembersAdapter.bindToRecyclerView(rcvShowMembers);
        // onFresh is given the picked rows and names here and again after each search or page,
        // keeping the adapter on the current selection lists.
        mAddMembersAdapter.onFresh(listMembers, mMembers);
        rcvShowMembers.setAdapter(mAddMembersAdapter);


        //开启上拉加载功能
        mAddMembersAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Rows already loaded, compared with the server's total below; for example 20
                // loaded of a total of 20 turns paging off, while 20 of 35 requests the next page.
                int size = mAllMembersList.size();
                // No successful search yet, so there is no total to compare with; the footer shows
                // a failed load.
                if (mGetMemberBean.getData() == null) {
                    mAddMembersAdapter.loadMoreFail();
                    return;
                }
                // Incremented before the check, so after a search (mCount 1) the first load-more
                // asks for page 2, using the current search text so later pages follow that
                // search.
                mCount++;
                if (size >= mGetMemberBean.getData().getTotal()) {
                    mAddMembersAdapter.setEnableLoadMore(false);
                } else {
                    loadMembers(mCount + "", etSearch.getText().toString().trim());
                }


            }
        });

    }

    //获取当前群所有成员信息
    private void getGroupMembers(String groupId) {
        // Sends the stored token as the Authorization header; on status 200 it keeps the members
        // and starts the first candidate search with an empty name, on 40301 it asks Constants for
        // a new token, and any other status shows the generic failure message.
        HashMap<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        OkGo.<String>get("https://api.server.example/api/command/ccmChatEasemobMember/getChatMembersAndOwner")
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String resonse = response.body();
                        Gson gson = new Gson();
                        NewGetAllGroupMembersBean newGetAllGroupMembersBean = gson.fromJson(resonse, NewGetAllGroupMembersBean.class);
                        // This status is the code inside the JSON body, which the switch below
                        // reads instead of the HTTP status.
                        int status = newGetAllGroupMembersBean.getStatus();
                        switch (status) {
                            case 200:
                                // Kept for every later search and page, which compare each
                                // candidate's getEasemobId value against the getEasemobid values
                                // here.
                                mGroupMembersList = newGetAllGroupMembersBean.getData();
                                //人员查询
                                newSearchMembers("1", "");

                                break;
                            case 40301://token过期

                                Constants.reGetToken(activity);
                                break;
                            default://请求失败

                                ToastUtils.showShort(R.string.new_request_return_msg);
                                break;
                        }
                    }

                });
    }

    //获取人员列表后，在根据当前群组人员作筛选
    private void selectPeopleData(List<GetMemberBean.DataBean.RowsBean> list) {
        // Returns without changing anything when either list is null or the new rows are empty.
        if (list == null || mGroupMembersList == null || list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < mGroupMembersList.size(); j++) {
                if (mGroupMembersList.get(j).getEasemobid().equals(list.get(i).getEasemobId())) {
                    // A match with any group member sets flag true and type 0, the same marking
                    // the search callbacks use for in-group people.
                    list.get(i).setFlag(true);
                    list.get(i).setType(0);
                }
            }
        }
        mAddMembersAdapter = new GroupAddMemberAdapter(R.layout.item_expandable_lv2, list);
        mAddMembersAdapter.onFresh(listMembers, mMembers);
        rcvShowMembers.setAdapter(mAddMembersAdapter);
    }

    //人员查询
    private void newSearchMembers(String page, String name) {
        // Requests one page of ten candidates by name with companyName always empty; both branches
        // send the same keys and differ only in the name value.
        HashMap<String, String> params = new HashMap<>();
        if (!name.equals("")) {
            params.put("name", name);
            params.put("companyName", "");
        } else {
            params.put("name", "");
            params.put("companyName", "");
        }
        params.put("page", page);
        // The load-more check compares rows loaded against the server's total, not against this
        // page size.
        params.put("limit", "10");
        OkGo.<String>get("https://api.server.example/api/command/ccmChatEasemobMember/getNickMembersPage")
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params(params)
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String resonse = response.body();
                        try {
                            Gson gson = new Gson();
                            // Stored in the field rather than a local because onLoadMoreRequested
                            // later reads its total.
                            mGetMemberBean = gson.fromJson(resonse, GetMemberBean.class);
                            int status = mGetMemberBean.getStatus();
                            switch (status) {
                                case 200:
                                    // Completes the footer state before the rows are checked, so
                                    // an empty result also ends the loading indicator.
                                    mAddMembersAdapter.loadMoreComplete();

                                    // Replaces the candidate list, dropping rows from earlier
                                    // pages; the adapter is given this new list below.
                                    mAllMembersList = mGetMemberBean.getData().getRows();
                                    // An empty page shows a toast and returns, leaving the adapter
                                    // on its previous rows and mCount unchanged.
                                    if (mAllMembersList.size() == 0) {
                                        ToastUtils.showShort("人员数据为空");
                                        return;
                                    }
                                    //人员查询  已选择人员
                                    if (listMembers != null && listMembers.size() > 0) {
                                        // For each candidate, the inner loop walks the picked
                                        // rows: an id match, compared as strings, sets flag true
                                        // and type 1 and stops; each mismatch before it sets flag
                                        // false, so candidate 7 against picks 3 then 7 ends
                                        // flagged with type 1.
                                        for (int i = 0; i < mAllMembersList.size(); i++) {
                                            for (int j = 0; j < listMembers.size(); j++) {
                                                if ((mAllMembersList.get(i).getId() + "").equals(listMembers.get(j).getId() + "")) {
                                                    mAllMembersList.get(i).setFlag(true);
                                                    mAllMembersList.get(i).setType(1);//已选择过的成员
                                                    break;
                                                }
                                                mAllMembersList.get(i).setFlag(false);
                                            }
                                        }
                                    }
                                    //人员查询  已在群里的人员
                                    if (mAllMembersList != null && mAllMembersList.size() > 0) {
                                        // Runs after the picked pass, so an in-group match
                                        // overrides it with flag true and type 0; there is no
                                        // break, so a repeated group member only repeats the same
                                        // assignment.
                                        for (int i = 0; i < mAllMembersList.size(); i++) {
                                            for (int j = 0; j < mGroupMembersList.size(); j++) {
                                                if (mGroupMembersList.get(j).getEasemobid()
                                                        .equals(mAllMembersList.get(i).getEasemobId())) {
                                                    mAllMembersList.get(i).setFlag(true);
                                                    mAllMembersList.get(i).setType(0);//已在群里的成员,不可选择

                                                }
                                            }
                                        }
                                    }
                                    // setNewData swaps the adapter's rows, and the adapter is then
                                    // set on the list again.
                                    mAddMembersAdapter.setNewData(mAllMembersList);
                                    mAddMembersAdapter.onFresh(listMembers, mMembers);
                                    rcvShowMembers.setAdapter(mAddMembersAdapter);
                                    // Reset so the next load-more requests page 2 of this search.
                                    mCount = 1;
                                    break;
                                case 40301://token过期

                                    Constants.reGetToken(GroupAddMembersActivity.this);
                                    break;
                                default://请求失败

                                    ToastUtils.showShort(R.string.new_request_return_msg);
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    //人员查询  加载更多
    private void loadMembers(String page, String name) {
        // Same request as newSearchMembers for a later page, but the rows are appended to the list
        // instead of replacing it.
        HashMap<String, String> params = new HashMap<>();
        if (!name.equals("")) {
            params.put("name", name);
            params.put("companyName", "");
        } else {
            params.put("name", "");
            params.put("companyName", "");
        }
        params.put("page", page);
        params.put("limit", "10");
        OkGo.<String>get("https://api.server.example/api/command/ccmChatEasemobMember/getNickMembersPage")
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params(params)
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String resonse = response.body();
                        try {
                            Gson gson = new Gson();
                            GetMemberBean getMemberBeanLoadMore = gson.fromJson(resonse, GetMemberBean.class);
                            int status = getMemberBeanLoadMore.getStatus();
                            switch (status) {
                                case 200:
                                    // An empty page means no more results: the footer is completed
                                    // and paging is turned off, so the load-more listener stops
                                    // firing.
                                    if (getMemberBeanLoadMore.getData().getRows().size() == 0) {
                                        ToastUtils.showShort("人员数据加载完毕");
                                        mAddMembersAdapter.loadMoreComplete();
                                        mAddMembersAdapter.setEnableLoadMore(false);
                                        return;
                                    }
                                    // Rows are appended first, then both marking passes rerun over
                                    // the whole list, so rows from earlier pages are marked again
                                    // against the current picks.
                                    mAllMembersList.addAll(getMemberBeanLoadMore.getData().getRows());
                                    //人员查询  已选择人员
                                    if (listMembers != null && listMembers.size() > 0) {
                                        for (int i = 0; i < mAllMembersList.size(); i++) {
                                            for (int j = 0; j < listMembers.size(); j++) {
                                                if ((mAllMembersList.get(i).getId() + "").equals(listMembers.get(j).getId() + "")) {
                                                    mAllMembersList.get(i).setFlag(true);
                                                    mAllMembersList.get(i).setType(1);//已选择过的成员
                                                    break;
                                                }
                                                mAllMembersList.get(i).setFlag(false);
                                            }
                                        }
                                    }
                                    //人员查询  已在群里的人员
                                    if (mAllMembersList != null && mAllMembersList.size() > 0) {
                                        for (int i = 0; i < mAllMembersList.size(); i++) {
                                            for (int j = 0; j < mGroupMembersList.size(); j++) {
                                                if (mGroupMembersList.get(j).getEasemobid()
                                                        .equals(mAllMembersList.get(i).getEasemobId())) {
                                                    mAllMembersList.get(i).setFlag(true);
                                                    mAllMembersList.get(i).setType(0);//已在群里的成员,不可选择

                                                }
                                            }
                                        }
                                    }
                                    // Unlike the page-1 path, the adapter is not set on the list
                                    // again; only its footer, selection lists and rows are
                                    // refreshed.
                                    mAddMembersAdapter.loadMoreComplete();
                                    mAddMembersAdapter.onFresh(listMembers, mMembers);
                                    mAddMembersAdapter.setNewData(mAllMembersList);
                                    break;
                                case 40301://token过期

                                    Constants.reGetToken(GroupAddMembersActivity.this);
                                    break;
                                default://请求失败

                                    ToastUtils.showShort(R.string.new_request_return_msg);
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        // Back closes the screen; search hides the soft keyboard when shown, turns paging off and
        // reloads page 1.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this);
                }
                String name = etSearch.getText().toString().trim();
                mAddMembersAdapter.setEnableLoadMore(false);
                // Both branches request page 1; an empty trimmed name sends an empty name value.
                if (!StringUtils.isEmpty(name)) {
                    newSearchMembers("1", name);

                } else {
                    newSearchMembers("1", "");
                }
                break;
        }
    }

    @Subscribe
    public void onrefresh(String str) {
        // Runs for every String posted on the default bus, and acts only on
        // event_refresh_group_members.
        if (str.equals("event_refresh_group_members")) {
            // For each flagged row, the inner loop compares its login name with mMembers: mIsAdd
            // ends false when the name is already there, true otherwise, and is left unchanged
            // when mMembers is empty.
            for (int i = 0; i < mAddMembersAdapter.getData().size(); i++) {
                if (mAddMembersAdapter.getData().get(i).getFlag()) {
                    GetMemberBean.DataBean.RowsBean bean = mAddMembersAdapter.getData().get(i);
                    for (int j = 0; j < mMembers.size(); j++) {
                        if (mMembers.get(j).equals(bean.getLoginName())) {
                            mIsAdd = false;
                            break;
                        } else {
                            mIsAdd = true;
                        }
                    }
                    if (mMembers.size() == 0) {
                        if (!bean.getFlag()) {
                            mMembers.add(bean.getLoginName());
                            mStringBuilder.append(bean.getLoginName() + ",");
                            listMembers.add(bean);
                        }
                    }
                }
            }
            // The avatar strip is shown only while listMembers has rows.
            if (listMembers.size() > 0) {
                rvMemberHeadImg.setVisibility(View.VISIBLE);
            } else {
                rvMemberHeadImg.setVisibility(View.GONE);
            }
            mAdapter.setNewData(listMembers);
            // Stores the pick count that the right title button checks.
            mSize = mMembers.size();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered here so that strings posted later no longer reach this activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.tv_title_right)
    public void onViewClicked() {
        // Zero shows a prompt and keeps the screen open.
        if (mSize > 0) {
            StringBuffer sb = new StringBuffer();
            for (String str : mMembers) {
                sb.append(str);
                sb.append(",");
            }
            // Drops the trailing comma: names a and b give a buffer of a,b, and a result of a,b;
            // this relies on mMembers being non-empty, which mSize above vouches for.
            String list = sb.substring(0, sb.length() - 1);
            LogUtils.e(list);
            // The caller receives RESULT_OK with the joined names under members and the group id
            // under groupId.
            setResult(RESULT_OK, new Intent().putExtra("members", list).
                    putExtra("groupId", mGroupId));
            finish();
        } else {
            ToastUtils.showShort("请选择群成员");
        }
    }
}

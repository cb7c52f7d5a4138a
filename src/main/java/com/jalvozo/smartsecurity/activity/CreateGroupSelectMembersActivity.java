/*
 * Lets the user pick chat-group members from a paged, searchable server list, then either creates
 * the group or hands the picked accounts back to the caller. onCreate reads the group name,
 * summary and isFromDetail flag from the Intent, sets up both lists and fetches page 1 through
 * newSearchMembers. Scrolling to the list's end calls loadMembers for later pages, and the search
 * icon restarts at page 1. The selection lists are passed to the all-members adapter through
 * onFresh and are grown in onrefresh, which runs when the string event
 * "event_refresh_group_members" arrives on EventBus. The Done title button then reads mSize to
 * choose between returning a result and calling newGroup.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.CreateGroupMemberAdapter;
import com.jalvozo.smartsecurity.adapter.CreateGroupShowMemberAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.GetMemberBean;
import com.jalvozo.smartsecurity.bean.NewCreateGroupBean;
import com.jalvozo.smartsecurity.common.Constants;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CreateGroupSelectMembersActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private CreateGroupShowMemberAdapter mAllMembersAdapter;
    /**
     * Rows shown in the vertical list; newSearchMembers replaces this reference wholesale and
     * loadMembers appends to it.
     */
    private List<GetMemberBean.DataBean.RowsBean> mAllMembersList = new ArrayList<>();
    /**
     * Members picked so far, shown in the horizontal strip rvList; the same list object is given
     * to both adapters, so it is grown in place rather than replaced.
     */
    private List<GetMemberBean.DataBean.RowsBean> mSelectMembersList = new ArrayList<>();
    /**
     * Holds the last first-page response; load-more reads its total and refuses to page until a
     * response with data has been stored here.
     */
    private GetMemberBean mGetMemberBean = new GetMemberBean();
    private CreateGroupMemberAdapter mSelectMembersAdapter;
    /**
     * Login names of the picked members, kept alongside mSelectMembersList; these names are what
     * gets sent to the server or returned to the caller.
     */
    private List<String> mSelectMembersAccNumList = new ArrayList<>();
    private boolean mIsAdd;
    private String mGroupName = "";
    private String mGroupSummary = "";
    /**
     * True when opened from a group's detail screen; Done then returns the picked accounts through
     * setResult instead of creating a group.
     */
    private boolean mIsFromDetail;
    private StringBuilder mStringBuilder = new StringBuilder();
    /**
     * Snapshot of the picked-account count taken at the end of onrefresh; Done tests this value,
     * not the live list.
     */
    private int mSize;//选中成员的数量
    @BindView(R.id.rcv_showMembers)
    RecyclerView rcvShowMembers;
    /**
     * Number of the last requested page; reset to 1 after a successful search and incremented
     * before each load-more request.
     */
    private int mCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group_select_members);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; onrefresh receives selection updates only while the
        // activity is registered.
        EventBus.getDefault().register(this);
        tvTitle.setText("选择人员");
        tvTitleRight.setText("完成");
        tvTitleRight.setVisibility(View.VISIBLE);
        mGroupName = getIntent().getStringExtra("groupName");
        mGroupSummary = getIntent().getStringExtra("groupSummary");
        mIsFromDetail = getIntent().getBooleanExtra("isFromDetail", false);

        initRecycleView();
        // Page 1 with an empty name filter fetches the unfiltered member list.
        newSearchMembers("1", "");
    }


    /*初始化RecycleView*/
    private void initRecycleView() {
        // The selected-member strip starts hidden, and onrefresh shows it once at least one member
        // is picked.
        rvList.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvList.setLayoutManager(layoutManager);
        mSelectMembersAdapter = new CreateGroupMemberAdapter(mSelectMembersList);
        rvList.setAdapter(mSelectMembersAdapter);
        /*展示所有人员的界面*/
        LinearLayoutManager rcvShowLayoutManager = new LinearLayoutManager(this);
        rcvShowLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvShowMembers.setLayoutManager(rcvShowLayoutManager);
        mAllMembersAdapter = new CreateGroupShowMemberAdapter(R.layout.item_expandable_lv2, mAllMembersList);
        mAllMembersAdapter.bindToRecyclerView(rcvShowMembers);
        // Hands over the selection list references so the adapter can mark rows; both lists are
        // still empty at this point.
        mAllMembersAdapter.onFresh(mSelectMembersList, mSelectMembersAccNumList);
        rcvShowMembers.setAdapter(mAllMembersAdapter);
        /*上拉加载*/

        mAllMembersAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Number of rows already loaded, compared with the server total to decide whether
                // another page exists.
                int size = mAllMembersList.size();
                // With no parsed first page there is no total to compare against, so loading is
                // reported as failed and the user can retry.
                if (mGetMemberBean.getData() == null) {
                    mAllMembersAdapter.loadMoreFail();
                    return;
                }
                // Advanced before the check, so the request below asks for the next page: after
                // page 1 has loaded, mCount becomes 2 and page 2 is requested.
                mCount = mCount + 1;
                // With a page size of 10 and a total of 25, size reaches 25 after three pages and
                // load-more is switched off.
                if (size >= mGetMemberBean.getData().getTotal()) {
                    mAllMembersAdapter.setEnableLoadMore(false);
                } else {
                    // Reuses the current search text, so later pages continue the same filtered
                    // query.
                    loadMembers(mCount + "", etSearch.getText().toString().trim());

                }
            }
        });

    }
    /*上拉加载数据  新的数据接口*/

    private void loadMembers(String page, String searchContent) {
        HashMap<String, String> params = new HashMap<>();
        // Both branches send the name and companyName keys; only the name value changes with the
        // search text.
        if (!searchContent.equals("")) {
            params.put("name", searchContent);
            params.put("companyName", "");
        } else {
            params.put("name", "");
           params.put("companyName", "");

        }
        params.put("page", page + "");
        // Page size of 10 rows, which the load-more total comparison depends on as each page is
        // appended.
        params.put("limit", "10");
        OkGo.<String>get("https://api.example/api/command/ccmChatEasemobMember/getNickMembersPage")
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params(params)
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            // Parsed into a local bean, so mGetMemberBean, and the total that
                            // load-more reads from it, still come from the first page.
                            GetMemberBean getMemberBean = new Gson().fromJson(body, GetMemberBean.class);
                            int status = getMemberBean.getStatus();
                            switch (status) {
                                case 200:
                                    List<GetMemberBean.DataBean.RowsBean> newlist = getMemberBean.getData().getRows();
                                    // An empty page means the server has no more rows, so loading
                                    // is marked complete and disabled to stop further requests.
                                    if (newlist.size() == 0) {
                                        ToastUtils.showShort("人员数据加载完毕");
                                        mAllMembersAdapter.loadMoreComplete();
                                        mAllMembersAdapter.setEnableLoadMore(false);
                                    } else {
                                        // New rows are appended after the earlier pages.
                                        mAllMembersList.addAll(getMemberBean.getData().getRows());
                                        if (mSelectMembersList != null && mSelectMembersList.size() > 0) {
                                            /*上拉加载在后台所有数据中进行比对是否有相同的  id*/
                                            for (int i = 0; i <mAllMembersList.size(); i++) {
                                                for (int j = 0; j < mSelectMembersList.size(); j++) {
                                                    String selectId = mAllMembersList.get(i).getId() + "";
                                                    String allId = mSelectMembersList.get(j).getId() + "";
                                                    if (selectId.equals(allId)) {
                                                        mAllMembersList.get(i).setFlag(true);
                                                        mAllMembersList.get(i).setType(1);
                                                        break;
                                                    }
                                                    mAllMembersList.get(i).setFlag(false);
                                                }
                                            }

                                        }
                                        // Ending the load-more state before setNewData lets the
                                        // adapter accept the next scroll-end request.
                                        mAllMembersAdapter.loadMoreComplete();
                                        mAllMembersAdapter.onFresh(mSelectMembersList, mSelectMembersAccNumList);
                                        mAllMembersAdapter.setNewData(mAllMembersList);
                                    }
                                    break;
                                // Status 40301 is passed to Constants.reGetToken with this
                                // activity, and the list is left unchanged.
                                case 40301:
                                    Constants.reGetToken(CreateGroupSelectMembersActivity.this);
                                    break;
                                default:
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
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                // Hides the keyboard before searching so it does not cover the results list.
                if (KeyboardUtils.isSoftInputVisible(CreateGroupSelectMembersActivity.this)) {
                    KeyboardUtils.hideSoftInput(CreateGroupSelectMembersActivity.this);
                }
                String searchText = etSearch.getText().toString().trim();
                // Both branches restart at page 1; an empty query fetches the unfiltered list.
                if (!StringUtils.isEmpty(searchText)) {
                    newSearchMembers("1", searchText);
                } else {
                    newSearchMembers("1", "");
                }

                break;
        }
    }

    private void newSearchMembers(String page, String searchContent) {
        HashMap<String, String> params = new HashMap<>();
        if (!searchContent.equals("")) {
            params.put("name", searchContent);
            params.put("companyName", "");
        } else {
            params.put("name", "");
          params.put("companyName", "");

        }
        params.put("page", page + "");
        params.put("limit", "10");
        OkGo.<String>get("https://api.example/api/command/ccmChatEasemobMember/getNickMembersPage")
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params(params)
                .execute(new StringDialogCallback(CreateGroupSelectMembersActivity.this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            // Stored in the field so load-more can read getTotal from this
                            // response.
                            mGetMemberBean = new Gson().fromJson(body, GetMemberBean.class);
                            int status = mGetMemberBean.getStatus();
                            switch (status) {
                                case 200:
                                    // Ends any pending load-more state before the list is
                                    // replaced.
                                    mAllMembersAdapter.loadMoreComplete();
                                    // Replaces the list reference with the server's rows;
                                    // setNewData below hands the new list to the adapter.
                                    mAllMembersList = mGetMemberBean.getData().getRows();
                                    // An empty result only shows a toast.
                                    if (mAllMembersList.size() == 0) {
                                        ToastUtils.showShort("人员数据为空");
                                    } else {
                                        if (mSelectMembersList != null && mSelectMembersList.size() > 0) {
                                            /*在后台所有数据中进行比对是否有相同的 id*/
                                            for (int i = 0; i < mAllMembersList.size(); i++) {
                                                for (int j = 0; j < mSelectMembersList.size(); j++) {
                                                    String selectId = mAllMembersList.get(i).getId() + "";
                                                    String allId = mSelectMembersList.get(j).getId() + "";
                                                    if (selectId.equals(allId)) {
                                                        mAllMembersList.get(i).setFlag(true);
                                                        mAllMembersList.get(i).setType(1);
                                                        break;
                                                    }
                                                    mAllMembersList.get(i).setFlag(false);
                                                }
                                            }

                                        }
                                        // The adapter receives the new rows, then the current
                                        // selection, and is then reattached to the RecyclerView.
                                        mAllMembersAdapter.setNewData(mAllMembersList);
                                        //传递数据
                                        mAllMembersAdapter.onFresh(mSelectMembersList, mSelectMembersAccNumList);
                                        rcvShowMembers.setAdapter(mAllMembersAdapter);
                                        // Paging restarts, so the next load-more request asks for
                                        // page 2.
                                        mCount = 1;
                                    }
                                    break;
                                case 40301:
                                    Constants.reGetToken(CreateGroupSelectMembersActivity.this);
                                    break;
                                default:
                                    ToastUtils.showShort(R.string.new_request_return_msg);
                                    break;

                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                });
    }

    @Subscribe
    public void onrefresh(String message) {
        // Any other string event posted on the bus is ignored.
        if (message.equals("event_refresh_group_members")) {
            // Logs the picked names and account numbers under tag LSG; nothing is changed here.
            for (int i = 0; i < mSelectMembersList.size(); i++) {
                Log.e("LSG", mSelectMembersList.get(i).getName());
            }
            Log.e("LSG", "-----------------------");
            for (int i = 0; i < mSelectMembersAccNumList.size(); i++) {
                Log.e("LSG", mSelectMembersAccNumList.get(i));

            }


            // Walks each adapter row whose flag is set and looks up its login name in
            // mSelectMembersAccNumList, recording in mIsAdd whether the name was absent.
            for (int i = 0; i < mAllMembersAdapter.getData().size(); i++) {
                if (mAllMembersAdapter.getData().get(i).getFlag()) {
                    GetMemberBean.DataBean.RowsBean bean = mAllMembersAdapter.getData().get(i);
                    for (int j = 0; j < mSelectMembersAccNumList.size(); j++) {
                        if (mSelectMembersAccNumList.get(j).equals(bean.getLoginName())) {
                            mIsAdd = false;
                            break;
                        } else {
                            mIsAdd = true;
                        }
                    }
                    if (mSelectMembersAccNumList.size() == 0 && !bean.getFlag()) {
                        mSelectMembersAccNumList.add(bean.getLoginName());
                        mStringBuilder.append(bean.getLoginName()+",");
                        mSelectMembersList.add(bean);
                    }
                }
            }
            // The strip is visible only while at least one member is picked.
            if (mSelectMembersList.size() > 0) {
                rvList.setVisibility(View.VISIBLE);

            } else {
                rvList.setVisibility(View.GONE);

            }
            mSelectMembersAdapter.setNewData(mSelectMembersList);
            // Recorded after the lists are updated; this is the count that Done tests.
            mSize = mSelectMembersAccNumList.size();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus keeps no reference to the finished activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.tv_title_right)
    public void onViewClicked() {
        // An mSize of zero means onrefresh has recorded no pick, so the user is prompted to choose
        // members instead.
        if (mSize > 0) {
            if (this.mIsFromDetail) {
                // Returns the picked login names as a String array under "newmembers" with
                // RESULT_OK, without any network call.
                setResult(RESULT_OK, (new Intent().putExtra("newmembers", mSelectMembersAccNumList.toArray(new String[mSelectMembersAccNumList.size()]))));
                finish();
            } else if(mSelectMembersList.size()>1500){
                ToastUtils.showShort("群聊人数最多1500人,当前已超出");
            }else {
                //请求接口新建群
                newGroup();
            }
        } else {
            ToastUtils.showShort("请选择群成员");
        }

    }

    private void newGroup() {
        // Joins the login names with commas and drops the last one: ["a","b"] builds "a,b," and
        // substring leaves "a,b". Called only from onViewClicked after mSize > 0.
        StringBuffer sb = new StringBuffer();
        for (String name : mSelectMembersAccNumList) {
            sb.append(name).append(",");
        }
        String str = sb.substring(0, sb.length() - 1);
        HashMap<String, String> params = new HashMap<>();
        params.put("members", str);
        params.put("chatGroupName", mGroupName);
        params.put("maxusers", "1500");
        // Group owner is the username stored under key_username, or empty if none is stored.
        params.put("groupOwner", SPUtils.getInstance().getString("key_username", ""));
        params.put("groupDesc", mGroupSummary);
        // type and maxusers are fixed values sent with every create request.
        params.put("type", "-1");
        OkGo.<String>post("https://api.example/api/command/ccmChatEasemobGroup/createEaseGroup")
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params(params).execute(new StringDialogCallback(CreateGroupSelectMembersActivity.this) {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                NewCreateGroupBean newCreateGroupBean = new Gson().fromJson(body, NewCreateGroupBean.class);
                int status = newCreateGroupBean.getStatus();
                switch (status) {

                    case 200:
                        // Posts the string event so a subscriber for event_refresh_group_list can
                        // reload, then closes this screen.
                        EventBus.getDefault().post("event_refresh_group_list");
                        finish();
                        break;
                    case 40301:
                        Constants.reGetToken(CreateGroupSelectMembersActivity.this.activity);
                        break;
                    default:
                        ToastUtils.showShort(R.string.new_request_return_msg);
                        break;
                }

            }
        });

    }
}

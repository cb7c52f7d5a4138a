/*
 * Lets the user pick people from a server-loaded list of projects, each holding member entries,
 * shown as the groups and children of an expandable list, then either hands the chosen names back
 * to the calling screen or creates a chat group on the server. getAllProjects fills the list on
 * start; the search button reloads it, filtered by username or in full, and rebuilds the checkbox
 * states from the members already chosen. Checkbox changes arrive in onrefresh as an EventBus
 * string event, which appends newly checked members to listMembers and mMembers and shows them in
 * a horizontal strip. The done button then uses those two lists. The activity registers with
 * EventBus in onCreate and unregisters in onDestroy.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.CommandControlAdapter;
import com.jalvozo.smartsecurity.adapter.HorizontalGroupMemberAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.RspProjectListBean;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 添加群成员
 */
public class SelectGroupMembersActivity extends BaseActivity implements ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupExpandListener {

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
    /**
     * Expandable list of projects as groups and their members as children, looked up by id rather
     * than bound by Butter Knife.
     */
    private ExpandableListView ex;
    private List<RspProjectListBean.RslBean> list = new ArrayList<>();// 项目对象数组
    /**
     * The same list object is passed to every CommandControlAdapter built here and to the
     * horizontal strip adapter. Entries are only added, in onrefresh, together with mMembers.
     */
    private List<RspProjectListBean.RslBean.ListBean> listMembers = new ArrayList<>();// 项目成员数组
    /**
     * Easenames of the chosen members, appended in step with listMembers so index k in both refers
     * to one person; its contents become the new group's member string.
     */
    private List<String> mMembers = new ArrayList<>();
    private String mGroupName;
    private String mGroupSummary;
    private StringBuilder mStringBuilder = new StringBuilder();
    /**
     * Copy of mMembers.size() taken at the end of each onrefresh; the done button requires it to
     * be above zero.
     */
    private int mSize;
    private String mMember;
    /**
     * Taken from the "isFromDetail" extra: true returns the picked names to the caller, false
     * creates a new group.
     */
    private boolean mIsFromDetail;
    private String mMyHeadUrl;

    private RspProjectListBean mInspectDetailBean;
    private CommandControlAdapter adapter;
    /**
     * Index of the group the user last opened by tapping; searchMan re-expands it when the
     * filtered results still have that many groups.
     */
    private int clicked;
    private List<String> searchMembers = new ArrayList<>();
    /**
     * Result of the duplicate scan in onrefresh; it keeps its previous value when mMembers is
     * empty, which is why the add condition also checks for an empty list.
     */
    private boolean mIsAdd;
    private HorizontalGroupMemberAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_group_members);
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; without it onrefresh never receives the string
        // events.
        EventBus.getDefault().register(this);
        tvTitle.setText("选择人员");
        ex = findViewById(R.id.expand);
        ex.setOnGroupClickListener(this);
        ex.setOnGroupExpandListener(this);
        // An adapter over the still-empty list is set at once so onGroupExpand always has one to
        // read; the first response replaces it.
        adapter = new CommandControlAdapter(this, list, listMembers, mMembers);
        ex.setAdapter(adapter);
        tvTitleRight.setText("完成");
        tvTitleRight.setVisibility(View.VISIBLE);
        mGroupName = getIntent().getStringExtra("groupName");
        mGroupSummary = getIntent().getStringExtra("groupSummary");
        // Defaults to false when the extra is absent, which makes the done button create a new
        // group.
        mIsFromDetail = getIntent().getBooleanExtra("isFromDetail", false);
        initRecycleView();
        getAllProjects();
    }

    private void initRecycleView() {
        rvList.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvList.setLayoutManager(layoutManager);
        // The strip shows listMembers and stays hidden until onrefresh finds at least one chosen
        // member.
        mAdapter = new HorizontalGroupMemberAdapter(listMembers);
        rvList.setAdapter(mAdapter);
    }

    /**
     * 请求接口，获取所有人员信息
     */
    private void getAllProjects() {
        // No username parameter is sent, so this is the unfiltered load; it skips the checkbox
        // restore because listMembers is still empty on first load.
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=AppZhihuidiaoduService&method=findColleagueByZhihui")
                .tag(this)
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        String code = Convert.getValueFromRsl(json);
                        // A missing rsl value, or one shorter than ten characters, is taken as a
                        // failed request and only a toast is shown.
                        if (code == null || code.length() < 10) {
                            ToastUtils.showShort("服务器报错，请联系管理员");
                        } else {
                            mInspectDetailBean = Convert.fromJson(json, RspProjectListBean.class);
                            // An empty result leaves list and the current adapter untouched, so
                            // the previous contents stay on screen.
                            if (mInspectDetailBean.getRsl().size() > 0) {
                                list = mInspectDetailBean.getRsl();// 获取岗位数组
                                // list now points to a new object, so the adapter built on the
                                // earlier list is replaced rather than refreshed.
                                adapter = new CommandControlAdapter(SelectGroupMembersActivity.this, list, listMembers,mMembers);
                                LogUtils.e("项目id: = " + list.get(0).getId().toString());
                                ex.setAdapter(adapter);
                            }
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
                if (KeyboardUtils.isSoftInputVisible(this))
                    KeyboardUtils.hideSoftInput(this);
                // Trimmed text that is empty reloads the full list through searchAllProjects,
                // which also restores the checkbox states; otherwise the text is sent as a
                // username filter.
                String e = etSearch.getText().toString().trim();
                if (!StringUtils.isEmpty(e)) {
                    searchMan(clicked, e);
                } else {
                    searchAllProjects();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The clicked parameter carries the field's value at the time of the tap, so the group to
     * re-expand is fixed before the request returns.
     */
    private void searchMan(int clicked, String e) {
        HashMap<String, String> map = new HashMap<>();
        map.put("username", e);

        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=AppZhihuidiaoduService&method=findColleagueByZhihui")
                .tag(this)
                .params(map)
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        String code = Convert.getValueFromRsl(json);
                        if (code == null || code.length() < 10) {
                            ToastUtils.showShort("没有找到该人员");
                        } else {
                            mInspectDetailBean = Convert.fromJson(json, RspProjectListBean.class);
                            if (mInspectDetailBean.getRsl().size() > 0) {
                                list = mInspectDetailBean.getRsl();// 获取岗位数组
                                // This first adapter only supplies childCheckBoxState shaped to
                                // the new list; it is filled below and then handed to a second
                                // adapter.
                                adapter = new CommandControlAdapter(SelectGroupMembersActivity.this, list, listMembers, mMembers);

                                // Each child's checkbox state is recomputed from listMembers, on
                                // states made for the new list. A child is marked true when its id
                                // matches any selected bean. Each inner map is keyed by the child's
                                // own index j. When listMembers is empty every state stays false.
                                for (int i = 0; i < list.size(); i++) {
                                    for (int j = 0; j < list.get(i).getList().size(); j++) {
                                        for (int k = 0; k < listMembers.size(); k++) {
                                            if (list.get(i).getList().get(j).getId().equals(listMembers.get(k).getId())) {
                                                adapter.childCheckBoxState.get(i).get(j).put(j, true);
                                                break;
                                            } else {
                                                adapter.childCheckBoxState.get(i).get(j).put(j, false);
                                            }
                                        }
                                    }
                                }
                                // Built with the filled state lists so the new adapter starts with
                                // the restored checks instead of fresh ones.
                                adapter = new CommandControlAdapter(SelectGroupMembersActivity.this, list, listMembers,mMembers,adapter.childCheckBoxState);
                                ex.setAdapter(adapter);
                                // Expanding here fires onGroupExpand, which collapses every other
                                // group. The group last opened may lie past the end of the results.
                                if (clicked < list.size()) {
                                    ex.expandGroup(clicked);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Same as searchMan without the username filter and without re-expanding a group; used when
     * the search text is empty.
     */
    private void searchAllProjects() {
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=AppZhihuidiaoduService&method=findColleagueByZhihui")
                .tag(this)
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        String code = Convert.getValueFromRsl(json);
                        if (code == null || code.length() < 10) {
                            ToastUtils.showShort("服务器报错，请联系管理员");
                        } else {
                            mInspectDetailBean = Convert.fromJson(json, RspProjectListBean.class);
                            if (mInspectDetailBean.getRsl().size() > 0) {
                                list = mInspectDetailBean.getRsl();// 获取岗位数组
                                adapter = new CommandControlAdapter(SelectGroupMembersActivity.this, list, listMembers, mMembers);

                                // Same restore as in searchMan: child j of group i is checked when
                                // its id equals the id of any bean in listMembers.
                                for (int i = 0; i < list.size(); i++) {
                                    for (int j = 0; j < list.get(i).getList().size(); j++) {
                                        for (int k = 0; k < listMembers.size(); k++) {
                                            if (list.get(i).getList().get(j).getId().equals(listMembers.get(k).getId())) {
                                                adapter.childCheckBoxState.get(i).get(j).put(j, true);
                                                break;
                                            } else {
                                                adapter.childCheckBoxState.get(i).get(j).put(j, false);
                                            }
                                        }
                                    }
                                }
                                adapter = new CommandControlAdapter(SelectGroupMembersActivity.this, list, listMembers,mMembers,adapter.childCheckBoxState);
                                LogUtils.e("项目id: = " + list.get(0).getId().toString());
                                ex.setAdapter(adapter);
                            }
                        }
                    }
                });
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Tapping an open group collapses it here; tapping a closed one records it as the last
        // opened group. Returning false leaves the list's own expand and collapse handling in
        // place.
        if (ex.isGroupExpanded(groupPosition)) {
            ex.collapseGroup(groupPosition);
        } else {
            clicked = groupPosition;
        }
        return false;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Collapses every group but the one just opened, so at most one stays open: with three
        // groups and group 1 opened, groups 0 and 2 are collapsed.
        int groupCount = adapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            if (i != groupPosition) {
                ex.collapseGroup(i);
            }
        }
    }

    @Subscribe
    public void onrefresh(String event) {
        // Any other string posted on the bus is ignored. For this event every group and child of
        // the current adapter is walked and each checked child is collected.
        if (event.equals("event_refresh_group_members")) {
            List<List<HashMap<Integer, Boolean>>> childCheckBoxState = adapter.childCheckBoxState;
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                for (int j = 0; j < adapter.getChildrenCount(i); j++) {
                    if (childCheckBoxState.get(i).get(j).get(j)) {
                        RspProjectListBean.RslBean.ListBean entity = (RspProjectListBean.RslBean.ListBean) adapter.getList().get(i).getList().get(j);

                        // Duplicate check by easename: with mMembers ["a","b"] and entity "b", k=0
                        // sets mIsAdd true, k=1 matches, sets it false and breaks, so "b" is not
                        // added again; entity "c" ends with true and is added.
                        for (int k = 0; k < mMembers.size(); k++) {
                            if (mMembers.get(k).equals(entity.getEasename())) {
                                mIsAdd = false;
                                break;
                            } else {
                                mIsAdd = true;
                            }
                        }

                        // When mMembers is empty the loop above does not run and mIsAdd may hold a
                        // stale value, so the size check lets the first member in.
                        if (mIsAdd || mMembers.size() == 0) {
                            mMembers.add(entity.getEasename());
                            mStringBuilder.append(entity.getEasename() + ",");
                            // Members are only appended here; an unchecked child is not removed
                            // from mMembers or listMembers by this method.
                            listMembers.add(entity);
                        }
                        LogUtils.e(entity.getEasename());
                    }
                }
            }
            if (listMembers.size() > 0) {
                rvList.setVisibility(View.VISIBLE);
            } else {
                rvList.setVisibility(View.GONE);
            }
            mAdapter.setNewData(listMembers);
            // Cached count that the done button checks.
            mSize = mMembers.size();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击的时间间隔
    private long lastClickTime = 0;

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        ((CommandControlAdapter.ViewHolder) v.getTag()).box.toggle();
        return false;
    }

    @OnClick(R.id.tv_title_right)
    public void onViewClicked() {
        // mSize is zero until onrefresh has recorded at least one member, so a tap before any
        // selection only shows a toast.
        if (mSize > 0) {
            if (mIsFromDetail) {
                // Names go back as a String array under "newmembers" with RESULT_OK, for the
                // caller's onActivityResult.
                setResult(RESULT_OK, new Intent().putExtra("newmembers",
                        mMembers.toArray(new String[mMembers.size()])));
                finish();
            } else {
                // A new group may hold at most 1500 chosen members; 1501 or more shows a toast and
                // stops.
                if (listMembers.size() > 1500) {
                    ToastUtils.showShort("群聊人数最多1500人,当前已超出");
                    return;
                }
                newGroup();
            }
        } else {
            ToastUtils.showShort("请选择群成员");
        }
    }

    private void newGroup() {
        // Joins the easenames with commas and drops the trailing one: ["a","b"] gives "a,b," and
        // then "a,b". mMembers is non-empty here because it only grows and mSize was above zero.
        StringBuffer sb = new StringBuffer();
        for (String member : mMembers) {
            sb.append(member).append(",");
        }
        String members = sb.substring(0, sb.length() - 1);

        HashMap<String, String> map = new HashMap<>();
        map.put("groupname", mGroupName);
        map.put("members", members);
        // The description is sent only when the caller supplied a groupSummary extra.
        if (mGroupSummary != null) {
            map.put("desc", mGroupSummary);
        }

        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=EasemobChatService&method=EasemobCreateChatgroups")
                .tag(this)
                .params(map)
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        String code = Convert.getValueFromCode(json);

                        // Only code "0" counts as success: the group list is told to refresh
                        // through the "event_refresh_group_list" event and the screen closes; any
                        // other code leaves it open with no message.
                        if ("0".equals(code)) {
                            EventBus.getDefault().post("event_refresh_group_list");
                            finish();
                        }
                    }
                });
    }
}

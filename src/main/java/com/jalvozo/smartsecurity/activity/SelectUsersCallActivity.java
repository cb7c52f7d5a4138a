/*
 * Lets the user pick group members for a group call or broadcast, then posts the picked user ids
 * and opens the matching screen. On creation it reads the group id and call type from the intent,
 * loads the member list and fills two views from shared state. copymemberListRsl drives the
 * checkbox ListView, and headList, the picked members, drives the horizontal RecyclerView. Each
 * member's flag records whether it is checked, and indexCheck keeps flags and headList in step as
 * boxes change. Searching or clearing the search reloads both lists, and the title's right button
 * sends the ids in headList.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.GroupCallSelectUserAdapter;
import com.jalvozo.smartsecurity.adapter.GroupSelectUserRvAdapter;
import com.jalvozo.smartsecurity.adapter.HorizontalCallUserAdapter;
import com.jalvozo.smartsecurity.adapter.RvShowUserCallAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.RspGroupMemberList;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectUsersCallActivity extends BaseActivity implements RvShowUserCallAdapter.onItemUserClick, GroupCallSelectUserAdapter.CbItemClick {

    /**
     * Holds the last parsed member list after its first entry is removed; each load replaces it
     * and copies its entries into the two lists below.
     */
    private ArrayList<RspGroupMemberList.RslBean> memberListRsl = new ArrayList<>();
    private String mGroupId;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.lv_showUsers)
    ListView lvShowUsers;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private HorizontalCallUserAdapter mHorizontalCallUserAdapter = new HorizontalCallUserAdapter();
    /**
     * Adapter for the horizontal strip of picked members; it is always refreshed with headList.
     */
    private GroupSelectUserRvAdapter mGroupSelectUserRvAdapter = new GroupSelectUserRvAdapter();
    /**
     * Checkbox adapter for the ListView; checkbox changes come back through indexCheck.
     */
    private GroupCallSelectUserAdapter adapter = new GroupCallSelectUserAdapter();
    /**
     * Every loaded member, shown in the ListView; indexCheck reads and sets the flag of the entry
     * at the clicked position.
     */
    private ArrayList<RspGroupMemberList.RslBean> copymemberListRsl = new ArrayList<>();
    /**
     * Picked members in pick order; the done button sends their user ids, and a call passes this
     * list on to the next screen.
     */
    private ArrayList<RspGroupMemberList.RslBean> headList = new ArrayList<RspGroupMemberList.RslBean>();
    private int mMberCount = 0;
    private String mUserCount;
    private String mCallType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_users_call);
        ButterKnife.bind(this);
        tvTitle.setText("选择人员");
        tvTitleRight.setText("完成");
        tvTitleRight.setVisibility(View.VISIBLE);
        // These extras feed every request; callType is sent as the push type and chooses which
        // screen opens after success.
        mGroupId = getIntent().getStringExtra("groupId");
        mUserCount = getIntent().getStringExtra("userCount");
        mCallType = getIntent().getStringExtra("callType");
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing picked no request is made; otherwise the user ids are joined with
                // commas and no trailing comma, e.g. ids 7, 12 and 30 give "7,12,30".
                if (headList.size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < headList.size(); i++) {
                        if (i == headList.size() - 1) {
                            stringBuilder.append(headList.get(i).getUserid());
                        } else {
                            stringBuilder.append(headList.get(i).getUserid());
                            stringBuilder.append(",");
                        }
                    }
                    LogUtils.e("完成" + stringBuilder.toString());
                    toBroadcastOthers(mCallType, stringBuilder.toString());

                } else {
                    ToastUtils.showShort("请选择群成员");
                }
            }
        });
        // The RecyclerView and checkbox callback are set up before the member request starts, so
        // the callback is registered when the list adapter is attached.
        initRecyclerView();
        initdata();

    }

    /**
     * Posts the group id, push type and joined ids. Only a response whose code parses to "0" moves
     * on, and only types "1" and "0" open a screen; any other outcome leaves this screen open.
     */
    private void toBroadcastOthers(final String type, String s) {
        HashMap<String, String> params = new HashMap<>();
        params.put("groupid", mGroupId);
        params.put("pushtype", type);
        params.put("userid", s);
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?" +
                "serviceid=appPushService&method=appJPushGroup").
                tag(this).params(params).execute(new StringDialogCallback(SelectUsersCallActivity.this) {
            @Override
            public void onSuccess(Response<String> response) {
                final String body = response.body();
                String hoCode = Convert.getValueFromCode(body);
                if ("0".equals(hoCode)) {
                    // A call carries the picked list to the call screen, while a broadcast passes
                    // only the response body and group id; both finish this screen so back does
                    // not return to the picker.
                    if (type.equals("1")) {
                        Intent intent = new Intent(SelectUsersCallActivity.this, FromGroupCallActivity.class);
                        intent.putExtra("data", body);
                        intent.putExtra("groupId", mGroupId);
                        intent.putExtra("str", headList);
                        startActivity(intent);
                        finish();
                    } else if (type.equals("0")) {
                        Intent intent = new Intent(SelectUsersCallActivity.this, FromGroupBroadcastActivity.class);
                        intent.putExtra("data", body);
                        intent.putExtra("groupId", mGroupId);
                        startActivity(intent);
                        finish();
                    }

                }
            }


        });
    }


    /**
     * Hides the strip until the first member load attaches its adapter, lays it out horizontally
     * and registers this activity for checkbox changes.
     */
    private void initRecyclerView() {
        rvList.setVisibility(View.GONE);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvList.setLayoutManager(linearLayoutManager);
        adapter.setCbItemClick(this);
    }

    /**
     * Loads the members at start-up and attaches both adapters; later reloads only refresh these
     * adapters, so this must run first. It appends without clearing, since onCreate is its only
     * caller.
     */
    private void initdata() {
        HashMap<String, String> params = new HashMap<>();
        params.put("groupid", mGroupId);
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?" +
                "serviceid=EasemobChatService&method=listEasemobGroupmembersAndOwner").
                tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                RspGroupMemberList rspGroupMemberList = Convert.fromJson(response.body(), RspGroupMemberList.class);
                memberListRsl = (ArrayList<RspGroupMemberList.RslBean>) rspGroupMemberList.getRsl();
                // The first returned entry is dropped, so it is never listed or selectable; the
                // response must hold at least one entry.
                memberListRsl.remove(0);
                copymemberListRsl.addAll(memberListRsl);
                headList.addAll(memberListRsl);
                // Groups under ten members start fully picked: every entry is flagged and headList
                // keeps them all, e.g. 6 members give 6 checked boxes and 6 strip items. Ten or
                // more start with nothing picked and an empty strip.
                if (copymemberListRsl.size() < 10) {
                    for (RspGroupMemberList.RslBean rslBean : copymemberListRsl) {
                        rslBean.setFlag(true);
                    }
                    mGroupSelectUserRvAdapter.onfresh(headList);
                    rvList.setAdapter(mGroupSelectUserRvAdapter);
                    rvList.setVisibility(View.VISIBLE);
                    adapter.onfresh(copymemberListRsl);
                    lvShowUsers.setAdapter(adapter);
                } else {
                    headList.clear();
                    mGroupSelectUserRvAdapter.onfresh(headList);
                    rvList.setAdapter(mGroupSelectUserRvAdapter);
                    rvList.setVisibility(View.VISIBLE);
                    adapter.onfresh(copymemberListRsl);
                    lvShowUsers.setAdapter(adapter);
                }


            }
        });
    }


    /**
     * Back closes the screen. Search hides the keyboard, then filters by the trimmed text or, when
     * it is blank, reloads the whole group.
     */
    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this);
                }
                final String s = etSearch.getText().toString().trim();
                if (!StringUtils.isEmpty(s)) {
                    searchMan(s);
                } else {
                    getAllUsers();
                }

                break;
        }
    }

    /**
     * Reloads the full member list and rebuilds the selection the same way initdata does, dropping
     * any boxes checked so far. An rsl value that is missing or shorter than ten characters is
     * reported as no match and leaves the lists unchanged.
     */
    private void getAllUsers() {
        HashMap<String, String> params = new HashMap<>();
        params.put("groupid", mGroupId);
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?" +
                "serviceid=EasemobChatService&method=listEasemobGroupmembersAndOwner").
                tag(this).params(params).execute(new StringDialogCallback(SelectUsersCallActivity.this) {
            @Override
            public void onSuccess(Response<String> response) {
                final String body = response.body();
                String rsl = Convert.getValueFromRsl(body);
                if (rsl == null || rsl.length() < 10) {
                    ToastUtils.showShort("没有找到该人员");
                } else {
                    RspGroupMemberList rspGroupMemberList = Convert.fromJson(body, RspGroupMemberList.class);
                    memberListRsl = (ArrayList<RspGroupMemberList.RslBean>) rspGroupMemberList.getRsl();
                    memberListRsl.remove(0);
                    copymemberListRsl.clear();
                    headList.clear();
                    copymemberListRsl.addAll(memberListRsl);
                    headList.addAll(memberListRsl);
                    if (copymemberListRsl.size() < 10) {
                        for (RspGroupMemberList.RslBean rslBean : copymemberListRsl) {
                            rslBean.setFlag(true);
                        }
                        mGroupSelectUserRvAdapter.onfresh(headList);
                        adapter.onfresh(copymemberListRsl);
                    } else {
                        headList.clear();
                        mGroupSelectUserRvAdapter.onfresh(headList);
                        adapter.onfresh(copymemberListRsl);
                    }
                }
            }

        });


    }

    /**
     * Works like getAllUsers but sends the typed username as a filter, so the lists and selection
     * are rebuilt from the matching members only.
     */
    private void searchMan(String username) {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("groupid", mGroupId);
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?" +
                "serviceid=EasemobChatService&method=listEasemobGroupmembersAndOwner").
                tag(this).params(params).execute(new StringDialogCallback(SelectUsersCallActivity.this) {
            @Override
            public void onSuccess(Response<String> response) {
                final String body = response.body();
                String rsl = Convert.getValueFromRsl(body);
                if (rsl == null || rsl.length() < 10) {
                    ToastUtils.showShort("没有找到该人员");
                } else {
                    RspGroupMemberList rspGroupMemberList = Convert.fromJson(body, RspGroupMemberList.class);
                    memberListRsl = (ArrayList<RspGroupMemberList.RslBean>) rspGroupMemberList.getRsl();
                    memberListRsl.remove(0);
                    copymemberListRsl.clear();
                    headList.clear();
                    copymemberListRsl.addAll(memberListRsl);
                    headList.addAll(memberListRsl);
                    if (copymemberListRsl.size() < 10) {
                        for (RspGroupMemberList.RslBean rslBean : copymemberListRsl) {
                            rslBean.setFlag(true);
                        }
                        mGroupSelectUserRvAdapter.onfresh(headList);
                        adapter.onfresh(copymemberListRsl);
                    } else {
                        headList.clear();
                        mGroupSelectUserRvAdapter.onfresh(headList);
                        adapter.onfresh(copymemberListRsl);
                    }
                }
            }

        });
    }

    @Override
    public void index(int pos) {
    }

    /**
     * Chooses the branch from the member's stored flag, not from isChecked. The count is taken
     * first, so it reflects the selections made before this click.
     */
    @Override
    public void indexCheck(final CheckBox cb, int pos, boolean isChecked) {
        getSelectMemberCount();
        // Unpicking: the flag takes isChecked, and the first headList entry with the same username
        // leaves the strip.
        if (copymemberListRsl.get(pos).getFlag()) {
            copymemberListRsl.get(pos).setFlag(isChecked);
            for (int i = 0; i < headList.size(); i++) {
                if (headList.get(i).getUsername().equals(copymemberListRsl.get(pos).getUsername())) {
                    headList.remove(i);
                    break;
                }
            }
            mGroupSelectUserRvAdapter.onfresh(headList);
        } else {
            // A pick is allowed while at most 8 members are flagged, so the ninth pick succeeds
            // and a tenth is refused. With 9 flagged the count is 9, the box is unchecked again
            // and a toast is shown.
            if (mMberCount <= 8) {
                copymemberListRsl.get(pos).setFlag(isChecked);
                // The member is appended at most once: directly on an empty strip, otherwise when
                // the loop reaches an entry with a different username.
                if (headList.size() != 0) {
                    for (int i = 0; i < headList.size(); i++) {
                        if (!headList.get(i).getUsername().equals(copymemberListRsl.get(pos).getUsername())) {
                            headList.add(copymemberListRsl.get(pos));
                            break;
                        }
                    }
                } else {
                    headList.add(copymemberListRsl.get(pos));
                }
                mGroupSelectUserRvAdapter.onfresh(headList);
            } else {
                cb.setChecked(false);
                ToastUtils.showShort("目前人数已超过最大限制");
            }
        }
    }

    /**
     * Counts flagged entries in headList rather than taking its size, storing the result in
     * mMberCount for indexCheck.
     */
    private void getSelectMemberCount() {
        mMberCount = 0;
        for (int i = 0; i < headList.size(); i++) {
            if (headList.get(i).getFlag()) {
                mMberCount++;
            }
        }
    }
}

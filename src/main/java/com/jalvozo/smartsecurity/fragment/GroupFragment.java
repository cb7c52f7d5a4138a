/*
 * Shows the signed-in user's chat groups in two RecyclerViews, loaded from a remote service with
 * an optional group-name filter, and lets the user open a group chat or start creating a new
 * group. initData sets up both lists and their click handlers, then runs the first load. The
 * search icon and a String event posted on EventBus run the same load again. Each load clears both
 * backing lists, and a successful response fills only mGroupList2. The username stored under
 * "key_username" is used both as a request parameter and to decide whether the user owns a tapped
 * group.
 */
package com.jalvozo.smartsecurity.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.activity.ChatActivity;
import com.jalvozo.smartsecurity.activity.CreateGroupSelectMembersActivity;
import com.jalvozo.smartsecurity.adapter.GroupListAdapter;
import com.jalvozo.smartsecurity.base.BaseFragment;
import com.jalvozo.smartsecurity.bean.GroupListBean;
import com.jalvozo.smartsecurity.bean.IsCaptainBean;
import com.jalvozo.smartsecurity.bean.NewGroupListBean;
import com.jalvozo.smartsecurity.common.Constants;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupFragment extends BaseFragment {
    @BindView(R.id.tv_new_group)
    TextView tvNewGroup;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_group1)
    TextView tvGroup1;
    @BindView(R.id.rv_group1)
    RecyclerView rvGroup1;
    @BindView(R.id.tv_group2)
    TextView tvGroup2;
    @BindView(R.id.rv_group2)
    RecyclerView rvGroup2;

    /**
     * Holds the ButterKnife binding made in onCreateView so onDestroyView can release the bound
     * views.
     */
    Unbinder unbinder;

    List<GroupListBean.RslBean> groupList1 = new ArrayList<>();
    /**
     * Backing lists for the two adapters. The same instances are later passed to setNewData, so
     * clearing or filling them and then notifying the adapter changes the rows shown.
     */
    List<NewGroupListBean.DataBean> mGroupList1 = new ArrayList<>();
    List<GroupListBean.RslBean> groupList2 = new ArrayList<>();
    List<NewGroupListBean.DataBean> mGroupList2 = new ArrayList<>();
    GroupListAdapter adapter1;
    GroupListAdapter adapter2;

    private IsCaptainBean isCaptainBean;
    private boolean mIsCaptain;
    /**
     * Kept as a field so the commit click listener inside showNewGroupDialog can dismiss the
     * dialog it belongs to.
     */
    private Dialog dialog;

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_group_fragment, container, false);
        return inflate;
    }

    @Override
    protected void initData() {
        // Each list's row layout does not depend on its content, so both RecyclerViews skip
        // re-measuring themselves when the data changes.
        rvGroup1.setHasFixedSize(true);
        rvGroup2.setHasFixedSize(true);
        rvGroup1.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvGroup2.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter1 = new GroupListAdapter(mGroupList1);
        adapter2 = new GroupListAdapter(mGroupList2);
        // Opens the tapped group as a group chat (chatType 2), passing the group id under the
        // "userId" key. "isOwner" is only added when the group's owner matches the stored
        // username, so a non-owner's intent carries no such extra at all.
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("chatType", 2);
                intent.putExtra("userId", adapter1.getItem(position).getGroupid());
                intent.putExtra("groupName", adapter1.getItem(position).getGroupname());
                String username = SPUtils.getInstance().getString("key_username", "");
                intent.putExtra("groupDesc", adapter1.getItem(position).getDesc());
                if (adapter1.getItem(position).getOwner().equals(username)) {
                    intent.putExtra("isOwner", true);
                }
                // Started with request code 0, so any result the chat screen returns comes back to
                // this fragment.
                startActivityForResult(intent, 0);
            }
        });

        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("chatType", 2);
                intent.putExtra("userId", adapter2.getItem(position).getGroupid());
                intent.putExtra("groupName", adapter2.getItem(position).getGroupname());
                String username = SPUtils.getInstance().getString("key_username", "");
                intent.putExtra("groupDesc", adapter2.getItem(position).getDesc());
                if (adapter2.getItem(position).getOwner().equals(username)) {
                    intent.putExtra("isOwner", true);
                }
                startActivityForResult(intent, 0);
            }
        });

        // The first load uses an empty filter, then isCaptain makes the new-group button visible.
        newGetAllGroups("");
        isCaptain();
    }

    /**
     * Clears both lists at once, so old rows vanish while the request is in flight. It then sends
     * the username and filter and, on success, refills mGroupList2 from the response.
     */
    private void newGetAllGroups(String groupName) {
        mGroupList1.clear();
        mGroupList2.clear();
        adapter1.notifyDataSetChanged();
        adapter2.notifyDataSetChanged();
        Map<String, String> map = new HashMap<>();
        map.put("username", SPUtils.getInstance().getString("key_username", ""));
        map.put("groupName", groupName);
        // Sends a GET with the stored token as the Authorization header. The request is tagged
        // with this fragment so OkGo can cancel it by tag.
        OkGo
                .<String>get("https://service.example/api/command/ccmChatEasemobGroup/getMyGroupFilterEase")
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params(map)
                .execute(new StringDialogCallback(getActivity()) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        groupList1.clear();
                        groupList2.clear();
                        String result = response.body();

                        try {
                            Gson gson = new Gson();
                            NewGroupListBean newGroupListBean = gson.fromJson(result, NewGroupListBean.class);
                            int status = newGroupListBean.getStatus();
                            // A status of 200 fills the list. 40301 hands off to
                            // Constants.reGetToken to obtain a new token, and any other status
                            // shows a generic toast.
                            switch (status) {
                                case 200:
                                    List<NewGroupListBean.DataBean> data = newGroupListBean.getData();
                                    // For example, three returned groups give three entries in
                                    // mGroupList2 and three rows in rvGroup2. An empty array shows
                                    // a toast, and both lists stay empty because they were cleared
                                    // before the request.
                                    if (data.size() > 0) {
                                        for (int i = 0; i < data.size(); i++) {
                                            mGroupList2.add(data.get(i));
                                        }
                                    } else {
                                        ToastUtils.showShort("当前无数据");
                                    }
                                    // The adapters are attached to their RecyclerViews here, so a
                                    // list has no adapter until the first load returns status 200.
                                    adapter1.setNewData(mGroupList1);
                                    adapter2.setNewData(mGroupList2);
                                    rvGroup1.setAdapter(adapter1);
                                    rvGroup2.setAdapter(adapter2);
                                    isCaptain();
                                    break;
                                case 40301:
                                    Constants.reGetToken(getActivity());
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

    /**
     * Sets the flag and shows the new-group button without checking any condition.
     */
    private void isCaptain() {
        mIsCaptain = true;
        tvNewGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view that super.onCreateView returned. Until this
        // runs, the bound fields are null.
        unbinder = ButterKnife.bind(this, view);

        // Registration here pairs with unregister in onDestroyView. EventBus rejects registering
        // the same subscriber twice, so the two must stay balanced.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

        EventBus.getDefault().unregister(this);
    }

    /**
     * One handler serves both views, told apart by their view id.
     */
    @OnClick({R.id.tv_new_group, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                // The search text is trimmed before it is sent. An empty box sends an empty
                // filter, the same as the first load.
                newGetAllGroups(etSearch.getText().toString().trim());
                break;
            case R.id.tv_new_group:
                showNewGroupDialog();
                break;
        }
    }

    /**
     * Builds a new dialog on each tap and replaces the field. It gathers a group name and summary
     * before moving on to member selection.
     */
    private void showNewGroupDialog() {
        dialog = new Dialog(getActivity(), R.style.Ticket_Dialog);
        dialog.setContentView(R.layout.dialog_new_group_layout);

        final EditText etGroupName = dialog.findViewById(R.id.et_group_name);
        final EditText etGroupSummary = dialog.findViewById(R.id.et_group_summary);

        View tvCommit = dialog.findViewById(R.id.dialog_back_tv);
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String groupName = etGroupName.getText().toString();
                String groupSummary = etGroupSummary.getText().toString();
                LogUtils.e(groupName + "," + groupSummary);
                // getText().toString() never returns null, so only the length check matters here.
                // The name is not trimmed, so a name of only spaces is accepted.
                if (groupName != null && groupName.length() > 0) {
                    dialog.dismiss();

                    Intent intent = new Intent(getActivity(), CreateGroupSelectMembersActivity.class);
                    intent.putExtra("groupName", groupName);
                    intent.putExtra("groupSummary", groupSummary);
                    // The name and summary go on to CreateGroupSelectMembersActivity; no group is
                    // created from this fragment.
                    startActivity(intent);
                } else {
                    ToastUtils.showShort("请写入群名称");
                }
            }
        });
        dialog.setCanceledOnTouchOutside(true);

        // The width is set after show(), keeping the window's current height. For example, a
        // display 1080 px wide gives a dialog 864 px wide.
        dialog.show();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout((int) (0.8 * metrics.widthPixels), dialog.getWindow().getAttributes().height);
    }

    /**
     * Receives every String posted on the default EventBus. Only "event_refresh_group_list"
     * reloads, and it passes null as the group name; any other string is ignored.
     */
    @Subscribe
    public void onRefresh(String msg) {
        switch (msg) {
            case "event_refresh_group_list":
                newGetAllGroups(null);
                break;
        }
    }
}

/*
 * Lets the user pick group members to remove and returns the choice to the caller without deleting
 * anything itself. The member list comes from the server, excluding the group owner and optionally
 * filtered by name. Ticking rows changes listMembers and mMembers, and onRefresh, called through
 * EventBus with the refresh string, redraws the avatar strip from listMembers. done joins the
 * chosen accounts with commas and hands them back together with the group id.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.GroupAvatarDelMemberAdapter;
import com.jalvozo.smartsecurity.adapter.GroupDeleteMemberAdapter;
import com.jalvozo.smartsecurity.api.Urls;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.NewGetGroupMembersBean;
import com.jalvozo.smartsecurity.common.Constants;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 删除群成员：勾选群主以外的成员，返回他们的聊天账号（members，逗号分隔）和 groupId
 */
public class GroupDeleteMembersActivity extends BaseActivity {
    /** Ticked members and their chat accounts; GroupDeleteMemberAdapter edits both in place. */
    private final List<NewGetGroupMembersBean.DataBean> listMembers = new ArrayList<>();
    private final List<String> mMembers = new ArrayList<>();
    private GroupDeleteMemberAdapter mMembersAdapter;
    private GroupAvatarDelMemberAdapter mAvatarAdapter;
    private RecyclerView rvMemberHeadImg;
    private EditText etSearch;
    private String mGroupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_add_members);
        // Registered here and unregistered in onDestroy, so onRefresh is reachable only while this
        // screen exists.
        EventBus.getDefault().register(this);
        mGroupId = getIntent().getStringExtra("groupId");
        ((TextView) findViewById(R.id.tv_title)).setText("删除成员");
        TextView tvTitleRight = findViewById(R.id.tv_title_right);
        tvTitleRight.setText("删除");
        tvTitleRight.setOnClickListener(v -> done());
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        etSearch = findViewById(R.id.et_search);
        findViewById(R.id.iv_search).setOnClickListener(v -> getMembers(getStringByUI(etSearch)));

        rvMemberHeadImg = findViewById(R.id.rv_member_head_img);
        // Hidden until at least one member is ticked; onRefresh toggles it.
        rvMemberHeadImg.setVisibility(View.GONE);
        rvMemberHeadImg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The avatar adapter gets the same list object, so it shows the ticked members without a
        // copy.
        mAvatarAdapter = new GroupAvatarDelMemberAdapter(listMembers);
        rvMemberHeadImg.setAdapter(mAvatarAdapter);

        RecyclerView rcvShowMembers = findViewById(R.id.rcv_showMembers);
        rcvShowMembers.setLayoutManager(new LinearLayoutManager(this));
        mMembersAdapter = new GroupDeleteMemberAdapter(R.layout.item_expandable_lv2, new ArrayList<>());
        mMembersAdapter.onFresh(listMembers, mMembers);
        rcvShowMembers.setAdapter(mMembersAdapter);
        // An empty name loads every member except the owner.
        getMembers("");
    }

    //群主以外的群成员，按名字搜索
    private void getMembers(String name) {
        OkGo.<String>get(Urls.NEW_GET_GROUPMEMBERS_NO_HAVE_OWNER_URL)
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params("groupId", mGroupId)
                .params("name", name)
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        NewGetGroupMembersBean bean = new Gson().fromJson(response.body(), NewGetGroupMembersBean.class);
                        // Status 200 fills the list, 40301 is handed to Constants.reGetToken, and
                        // any other code shows a generic message.
                        switch (bean.getStatus()) {
                            case 200:
                                // rows already ticked stay ticked after a new search
                                for (NewGetGroupMembersBean.DataBean member : bean.getData()) {
                                    // Every row's flag is recomputed from mMembers by account
                                    // name, so rows not in the selection are cleared as well as
                                    // selected ones set.
                                    member.setFlag(mMembers.contains(member.getAccName()));
                                }
                                mMembersAdapter.setNewData(bean.getData());
                                break;
                            case 40301:
                                Constants.reGetToken(activity);
                                break;
                            default:
                                ToastUtils.showShort(R.string.new_request_return_msg);
                                break;
                        }
                    }
                });
    }

    private void done() {
        // With nothing ticked the screen stays open and no result is set.
        if (mMembers.isEmpty()) {
            ToastUtils.showShort("请选择群成员");
            return;
        }
        // For example, accounts a1 and b2 are returned as "a1,b2".
        setResult(RESULT_OK, new Intent().putExtra("members", TextUtils.join(",", mMembers)).putExtra("groupId", mGroupId));
        finish();
    }

    @Subscribe
    public void onRefresh(String event) {
        // Any other String event posted on EventBus also arrives here and is ignored.
        if (event.equals("event_refresh_group_members")) {
            rvMemberHeadImg.setVisibility(listMembers.isEmpty() ? View.GONE : View.VISIBLE);
            mAvatarAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

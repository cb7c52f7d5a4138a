/*
 * Lists the members of a group call in two tabs, connected and not connected, each tab a fragment
 * switched inside fl_change. getMemberList posts the group id and an optional name filter to the
 * member-status service. It splits the reply by roomid and activetype, writes the counts into the
 * tab titles, and posts both lists on EventBus as MsgEvent 1 and 2. The title-bar action re-pushes
 * the call to everyone in the not-connected list, and two kinds of EventBus event trigger a
 * reload.
 */
package com.jalvozo.smartsecurity.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.SegmentTabLayout;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.HorizontalGroupCallingAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.MsgEvent;
import com.jalvozo.smartsecurity.bean.RspCallingMembersBean;
import com.jalvozo.smartsecurity.bean.RspGroupHangTypeBean;
import com.jalvozo.smartsecurity.fragment.GroupCallOnFragment;
import com.jalvozo.smartsecurity.fragment.GroupCallOutFragment;
import com.jalvozo.smartsecurity.utils.Convert;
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
 * 人员接听状态列表
 */

public class MemberStateListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.fl_change)
    FrameLayout flChange;
    private HorizontalGroupCallingAdapter mAdapter;

    /**
     * Tab labels in fragment order. Each load rewrites both entries as the literal label plus a
     * count, so 3 connected members give the first label followed by "(3)".
     */
    private String[] mTitles = {"已接通人员", "未接通人员"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private SegmentTabLayout mTabLayout;

    /**
     * Raw reply list from the last load, replaced on every success.
     */
    private List<RspCallingMembersBean.RslBean> listMembers = new ArrayList<>();

    private RspCallingMembersBean mCallingMembersBean;

    /**
     * Members to re-push in goOnCall. It starts empty, so the action does nothing before the first
     * load answers.
     */
    private List<RspCallingMembersBean.RslBean> mCallOutMembers = new ArrayList<>();
    private List<RspCallingMembersBean.RslBean> mCallOnMembers = new ArrayList<>();
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    private String mRoomId;
    private String mToken;
    private String mGroupId;
    /**
     * true selects the group-call label and pushtype 1, false the broadcast label and pushtype 0.
     * It defaults to true when the extra is missing.
     */
    private boolean mIsVideoGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_state_list);
        ButterKnife.bind(this);

        tvTitle.setText("人员列表");

        // Fragment order must match mTitles: index 0 is connected, index 1 is not connected.
        mFragments.add(new GroupCallOnFragment());
        mFragments.add(new GroupCallOutFragment());
        mTabLayout = (SegmentTabLayout) findViewById(R.id.tl_1);
        mTabLayout.setTabData(mTitles, this, R.id.fl_change, mFragments);

        // Registered here and unregistered in onDestroy, so onRefresh and onReceiver get events
        // only while the activity exists.
        EventBus.getDefault().register(this);
        getData();
    }

    private void getData() {
        // All extras are read here. A missing groupId, roomId or token leaves that field null.
        mGroupId = getIntent().getStringExtra("groupId");
        mRoomId = getIntent().getStringExtra("roomId");
        mToken = getIntent().getStringExtra("token");
        tvTitleRight.setVisibility(View.VISIBLE);
        mIsVideoGroup = getIntent().getBooleanExtra("isVideoGroup", true);
        if (mIsVideoGroup) {
            tvTitleRight.setText("继续群呼");
        } else {
            tvTitleRight.setText("继续广播");
        }
        // null means no membername filter, so the full list loads.
        getMemberList(null);
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goOnCall();
            }
        });
    }

    private void goOnCall() {
        // There is nothing to re-push when every member is connected or no load has finished yet.
        if (mCallOutMembers == null || mCallOutMembers.size() == 0) {
            return;
        }
        // Joins the member ids with commas, then trims the last comma: ids 12 and 34 give "12,34,"
        // and then "12,34".
        StringBuffer sbMember = new StringBuffer();
        for (int i = 0; i < mCallOutMembers.size(); i++) {
            sbMember.append(mCallOutMembers.get(i).getMemberid());
            sbMember.append(",");
        }
        String strMember = sbMember.substring(0, sbMember.length() - 1);
        HashMap<String, String> params = new HashMap<>();
        params.put("roomid", mRoomId);
        params.put("groupid", mGroupId);
        params.put("memberid", strMember);
        params.put("token", mToken);
        if (mIsVideoGroup) {
            params.put("pushtype", "1");//群呼
        } else {
            params.put("pushtype", "0");//广播
        }
        // Uses a plain StringCallback, so no progress dialog appears. Any code other than "0" from
        // Convert.getValueFromCode shows the request-failed string.
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=appPushService&method=appGroupCallAgain")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String code = Convert.getValueFromCode(response.body());
                        if (!"0".equals(code)) {
                            ToastUtils.showShort(R.string.new_request_return_msg);
                        }
                    }
                });
    }

    /**
     * Reads the intent on each call, with the same default of true as mIsVideoGroup, instead of
     * returning the field.
     */
    public boolean getIsVideoGroup() {
        return getIntent().getBooleanExtra("isVideoGroup", true);
    }

    /**
     * fromId is read only from the intent; this activity never stores it.
     */
    public ArrayList<String> getFromId() {
        return getIntent().getStringArrayListExtra("fromId");
    }

    public String getGroupId() {
        return getIntent().getStringExtra("groupId");
    }

    public String getRoomId() {
        return getIntent().getStringExtra("roomId");
    }


    private void getMemberList(String name) {
        HashMap<String, String> params = new HashMap<>();
        params.put("groupid", mGroupId);
        // The filter is added only when a name is given. Reloads triggered by events always pass
        // null, so they drop any search.
        if (name != null) {
            params.put("membername", name);
        }
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=appPushService&method=listChatMemberStatus")
                .tag(this)
                .params(params)
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        mCallingMembersBean = Convert.fromJson(response.body(), RspCallingMembersBean.class);
                        listMembers = mCallingMembersBean.getRsl();
                        // New lists are built for each reply, so lists posted earlier over
                        // EventBus are not changed afterwards.
                        mCallOutMembers = new ArrayList<>();
                        mCallOnMembers = new ArrayList<>();
                        for (int i = 0; i < listMembers.size(); i++) {
                            // Connected means a non-null roomid and activetype 1. Every other
                            // member, including one with a null roomid, goes into the
                            // not-connected list.
                            if (listMembers.get(i).getRoomid() != null && listMembers.get(i).getActivetype() == 1) {//已接通
                                mCallOnMembers.add(listMembers.get(i));
                            } else {
                                mCallOutMembers.add(listMembers.get(i));
                            }
                        }
                        mTitles[0] = "已接通人员(" + mCallOnMembers.size() + ")";
                        mTitles[1] = "未接通人员(" + mCallOutMembers.size() + ")";
                        // Refreshes the tab labels with the new counts.
                        mTabLayout.setTabData(mTitles);
                        // Code 1 carries the connected list and code 2 the not-connected one,
                        // matching the tab order.
                        EventBus.getDefault().post(new MsgEvent(1, mCallOnMembers));
                        EventBus.getDefault().post(new MsgEvent(2, mCallOutMembers));
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.iv_search:
                // An empty search box does nothing. A non-empty one reloads with that name, so
                // goOnCall then targets only the filtered not-connected members.
                if (StringUtils.isEmpty(etSearch.getText().toString())) {
                    return;
                } else {
                    getMemberList(etSearch.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onRefresh(String type) {
        // Only this exact string triggers a reload; other String events are ignored.
        if (type.equals("event_refresh_group_member_list")) {
            getMemberList(null);
        }
    }

    @Subscribe
    public void onReceiver(RspGroupHangTypeBean bean) {
        // Any hang-type event reloads the unfiltered list, whatever the event contains.
        getMemberList(null);
    }
}

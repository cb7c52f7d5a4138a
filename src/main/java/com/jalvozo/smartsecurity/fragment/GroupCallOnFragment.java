/*
 * Lists the members of a group call together with a mute-all button and marks members with a red
 * point when they have spoken. onAttach takes the group id, room id, the ids of members who have
 * spoken and the video flag from the host MemberStateListActivity and builds the adapter. The rows
 * arrive later as a MsgEvent with tag 1, and a RspNotGroupSpeakBean flags one more sender.
 * Pressing the mute button posts a mute request for the whole room, then broadcasts a refresh
 * string so the member list is reloaded elsewhere.
 */
package com.jalvozo.smartsecurity.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.activity.MemberStateListActivity;
import com.jalvozo.smartsecurity.adapter.MemberCallOnAdapter;
import com.jalvozo.smartsecurity.base.BaseFragment;
import com.jalvozo.smartsecurity.bean.MsgEvent;
import com.jalvozo.smartsecurity.bean.RspCallingMembersBean;
import com.jalvozo.smartsecurity.bean.RspNotGroupSpeakBean;
import com.jalvozo.smartsecurity.utils.Convert;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupCallOnFragment extends BaseFragment {
    @BindView(R.id.btn_no_sound)
    Button btnNoSound;

    /**
     * Looked up by hand in initView rather than bound, so it is assigned before ButterKnife runs
     * in onCreateView.
     */
    RecyclerView rvList;

    /**
     * Starts empty and is replaced by each tag-1 MsgEvent; onReceiver searches whichever list was
     * last received.
     */
    List<RspCallingMembersBean.RslBean> list = new ArrayList<>();
    private String mGroupId;
    private String mRoomId;
    private MemberCallOnAdapter mAdapter;
    /**
     * Member ids taken from the host activity; matching rows get the red point when a member list
     * arrives.
     */
    private ArrayList<String> mFromIds;
    Unbinder unbinder;
    private boolean mIsVideoGroup;

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered before the view is built and unregistered in onDestroyView, so this fragment
        // receives events only while its view exists.
        EventBus.getDefault().register(this);
        View inflate = inflater.inflate(R.layout.fragment_group_call_on, container, false);
        rvList = inflate.findViewById(R.id.rv_list);
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        return inflate;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a MemberStateListActivity; any other activity makes these casts throw
        // ClassCastException.
        mGroupId = ((MemberStateListActivity) activity).getGroupId();
        mRoomId = ((MemberStateListActivity) activity).getRoomId();
        mFromIds = ((MemberStateListActivity) activity).getFromId();
        mIsVideoGroup = ((MemberStateListActivity) activity).getIsVideoGroup();

        // Built here because onAttach runs before the view is created, so the adapter already
        // exists when onRefresh or onReceiver first uses it.
        mAdapter = new MemberCallOnAdapter(list, mGroupId, mRoomId, mIsVideoGroup);
    }

    @Override
    protected void initData() {
        // The mute-all button is only kept for video groups; for any other group it is removed
        // from the layout.
        if(!mIsVideoGroup){
            btnNoSound.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // unbinder is set in onCreateView; unbinding twice throws, since the binding clears its
        // target on the first call.
        unbinder.unbind();
    }

    @Subscribe
    public void onRefresh(MsgEvent ev) {
        switch (ev.getTag()) {
            case 1:
                // Replaces the list wholesale with the event's rows; earlier red points are not
                // carried over.
                list = ev.getList();
                mAdapter.setNewData(list);
                // The adapter is attached on the first member list, not at view creation, so the
                // RecyclerView stays empty until this event.
                rvList.setAdapter(mAdapter);

                // Marks each member whose id is in mFromIds; for ids ["a","c"] and members a, b,
                // c, rows a and c are flagged and b is not. Repeated ids just set the same flag
                // again.
                if (mFromIds != null && mFromIds.size() > 0) {
                    for (int j = 0; j < mFromIds.size(); j++) {
                        String m = mFromIds.get(j);
                        for (int k = 0; k < list.size(); k++) {
                            if (list.get(k).getMemberid().equals(m)) {
                                list.get(k).setHasRedPoint(true);
                            }
                        }
                    }

                    // Needed because the flags change after setNewData has already drawn the rows.
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Subscribe
    public void onReceiver(RspNotGroupSpeakBean rspNotGroupSpeakBean) {
        String fromUsername = rspNotGroupSpeakBean.getFromUsername();
        String banned = rspNotGroupSpeakBean.getBanned();
        boolean isBan = rspNotGroupSpeakBean.getBanned().equals("11");
        // Flags every row whose member id equals the sender's username; if none matches, the list
        // is unchanged but still redrawn.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getMemberid().equals(fromUsername)) {
                    list.get(i).setHasRedPoint(true);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.btn_no_sound)
    public void onViewClicked() {
        // Sends the room and group ids from the host activity together with the isall and banned
        // flags as given, applying to the whole room rather than one member.
        Map<String, String> map = new HashMap<>();
        map.put("roomid", mRoomId);
        map.put("groupid", mGroupId);
        map.put("isall", "1");
        map.put("banned", "01");

        OkGo
                .<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=appPushService&method=changeChatgroup")
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        String code = Convert.getValueFromCode(result);
                        // On code "0" other screens are told to reload the member list; any other
                        // code shows the generic request-failed toast.
                        if ("0".equals(code)) {
                            EventBus.getDefault().post("event_refresh_group_member_list");
                        } else {
                            ToastUtils.showShort(R.string.new_request_return_msg);
                        }
                    }
                });
    }
}

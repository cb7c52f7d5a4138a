/*
 * Lists the members a group call did not reach, and refills one adapter whenever an EventBus
 * MsgEvent with tag 2 arrives.
 */
package com.jalvozo.smartsecurity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.activity.MemberStateListActivity;
import com.jalvozo.smartsecurity.adapter.MemberCallOutAdapter;
import com.jalvozo.smartsecurity.base.BaseFragment;
import com.jalvozo.smartsecurity.bean.MsgEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 未接通人员：MemberStateListActivity 以 MsgEvent(2, 成员) 送来名单
 */
public class GroupCallOutFragment extends BaseFragment {
    private MemberCallOutAdapter mAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created at attach time, before any view exists, so the adapter and its data outlive view
        // recreation; the cast requires the host to be a MemberStateListActivity.
        mAdapter = new MemberCallOutAdapter(new ArrayList<>(), ((MemberStateListActivity) context).getIsVideoGroup());
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration follows the view: onDestroyView unregisters, so a recreated view registers
        // again, and events sent while no view exists are not received.
        EventBus.getDefault().register(this);
        RecyclerView rvList = (RecyclerView) inflater.inflate(R.layout.fragment_group_call_out, container, false);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(mAdapter);
        return rvList;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onRefresh(MsgEvent ev) {
        // Other tags are ignored; setNewData replaces the current list rather than appending to
        // it.
        if (ev.getTag() == 2) {
            mAdapter.setNewData(ev.getList());
        }
    }
}

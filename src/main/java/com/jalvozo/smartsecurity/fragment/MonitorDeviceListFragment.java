/*
 * Lists host devices fetched by one request when the fragment loads its data. Tapping a row opens
 * that host's points screen, and tapping a child view opens its device info screen. ButterKnife
 * binds rvVideoList in initView, and itView creates the adapter over an empty list and registers
 * this fragment for both kinds of click. initData then calls getDivice, which shows the host
 * activity's progress indicator, fetches the hosts and fills the adapter. The fragment must be
 * attached to a MonitorSporListActivity, because the progress calls go through that cast.
 */
package com.jalvozo.smartsecurity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.activity.monitor.MonitorDeviceInfoActivity;
import com.jalvozo.smartsecurity.activity.monitor.MonitorPiontActiivity;
import com.jalvozo.smartsecurity.activity.monitor.MonitorSporListActivity;
import com.jalvozo.smartsecurity.adapter.monitor.MonitorSporAdapter;
import com.jalvozo.smartsecurity.base.BaseFragment;
import com.jalvozo.smartsecurity.bean.MonotorDiviceListBean;
import com.jalvozo.smartsecurity.utils.OkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MonitorDeviceListFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.rv_video_list)
    RecyclerView rvVideoList;
    /**
     * Set to the server's data list after a successful load; the adapter uses the same list
     * instance.
     */
    private List<MonotorDiviceListBean.DataBean> list;
    private MonitorSporAdapter sporAdapter;
    private MonitorSporListActivity activity;

    /**
     * Stores the given group in the arguments bundle under "group".
     */
    public static MonitorDeviceListFragment getIncetance(String group) {
        MonitorDeviceListFragment instance = new MonitorDeviceListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("group", group);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_select_spor, null, false);
        // Binding must happen before itView, which uses rvVideoList right away.
        ButterKnife.bind(this, inflate);
        itView();
        // getDivice uses this field, so this assignment must happen before initData runs.
        activity = (MonitorSporListActivity) getActivity();
        return inflate;
    }

    private void itView() {
        list = new ArrayList<>();
        rvVideoList.setLayoutManager(new LinearLayoutManager(getActivity()));
        sporAdapter = new MonitorSporAdapter(getActivity(), list);
        rvVideoList.setAdapter(sporAdapter);
        sporAdapter.setOnItemClickListener(this);
        sporAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initData() {
        getDivice();
    }

    /**
     * The request is sent with an empty parameter map. Both callbacks hide the progress indicator
     * that was shown here. Only a status of 200 changes the list: data with rows replaces the
     * adapter's data, and null or empty data calls setNotView. Any other status leaves the current
     * rows as they are.
     */
    private void getDivice() {
        activity.showProgress();
        HashMap<String, String> params = new HashMap<>();
        OkUtil.getInstance(getActivity(), "").get("https://safety-platform.example/api/device/equipmentInfo/app/hostList", params, new OkUtil.OkBackLisener() {
            @Override
            public void onSuccess(String s) {
                LogUtils.e(s + "主机信息");
                activity.hideProgress();
                MonotorDiviceListBean diviceListBean = GsonUtils.fromJson(s, MonotorDiviceListBean.class);
                if (diviceListBean.getStatus() == 200) {
                    list = diviceListBean.getData();
                    if (list != null && list.size() > 0) {
                        sporAdapter.setNewData(list);
                    } else {
                        sporAdapter.setNotView();
                    }
                }
            }

            @Override
            public void onErrer(String s) {
                LogUtils.e(s + "主机信息错误");
                activity.hideProgress();

            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The id and name come from the adapter's current data at the tapped position.
        String id = sporAdapter.getData().get(position).getId();
        String name = sporAdapter.getData().get(position).getName();
        // A row missing either its id or its name ignores the tap; otherwise they go to
        // MonitorPiontActiivity as hostId and hostName.
        if (id != null && name != null) {
            Intent intent = new Intent(getActivity(), MonitorPiontActiivity.class);
            intent.putExtra("hostId", id);
            intent.putExtra("hostName", name);
            startActivity(intent);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        String id = sporAdapter.getData().get(position).getId();
        // Opens MonitorDeviceInfoActivity with type 0 and the row's id in a bundle; a row without
        // an id ignores the tap.
        if (id != null) {
            Intent intent = new Intent(getActivity(), MonitorDeviceInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 0);
            bundle.putString("id", id);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}

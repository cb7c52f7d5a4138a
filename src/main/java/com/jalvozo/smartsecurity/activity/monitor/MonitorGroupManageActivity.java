/*
 * Shows monitoring groups in a two-column grid, with a default group built locally always first
 * and the server's groups after it. Each group card's setting button opens AddMonitorGroupActivity
 * for that group. A result code of 200 from any screen started here reloads the whole list.
 */
package com.jalvozo.smartsecurity.activity.monitor;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.monitor.MonitorGroupAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.MonitorSelectDeviceBean;
import com.jalvozo.smartsecurity.utils.OkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MonitorGroupManageActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.rv_group_all)
    RecyclerView rvGroupAll;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Backing list shared with the adapter. Index 0 is always the local default group, followed by
     * the server groups in the order the server returns them.
     */
    private List<MonitorSelectDeviceBean.DataBean> data;
    private MonitorGroupAdapter adapters;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_group_manage);
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        data = new ArrayList<>();
        tvTitle.setText("分组管理");
        // Two columns, so groups are laid out two per row.
        rvGroupAll.setLayoutManager(new GridLayoutManager(this, 2));
        adapters = new MonitorGroupAdapter(this, data);
        rvGroupAll.setAdapter(adapters);
        //标签内部点击事件
        adapters.setOnItemChildClickListener(this);
        getGroup();
    }

    //    默认分组及分组列表
    private void getGroup() {
        // Clearing and re-adding the default group keeps a reload from duplicating entries. The
        // default group is in the list even before the request answers.
        data.clear();
        // The default group is built here rather than fetched from the server.
        data.add(new MonitorSelectDeviceBean.DataBean(0, "默认分组", 0));
        OkUtil.getInstance(this, "").get("https://service.example/api/device/groupInfo/app/findGroupList", new HashMap<String, String>(), new OkUtil.OkBackLisener() {
            @Override
            public void onSuccess(String bean) {
                MonitorSelectDeviceBean deviceBean = GsonUtils.fromJson(bean, MonitorSelectDeviceBean.class);
                // A null data field adds nothing, which leaves just the default group.
                if (deviceBean.getData() != null) {
                    data.addAll(deviceBean.getData());
                }
                adapters.setNewData(data);
            }

            // Failures are ignored, and the grid is not refreshed.
            @Override
            public void onErrer(String errer) {

            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.but_group_setting) {//设置
            // Position 0 is the locally built default group, which has no server record to edit.
            if (position == 0)//系统默认组,不能修改
                return;
            // The numeric ids are turned into strings by concatenation because they are sent as
            // String extras.
            String id = adapters.getData().get(position).getId() + "";//分组id
            String iconId = adapters.getData().get(position).getIconId() + "";//图标id
            String name = adapters.getData().get(position).getName();
            Intent intent = new Intent(activity, AddMonitorGroupActivity.class);
            intent.putExtra("groupId", id);
            intent.putExtra("groupName", name);
            intent.putExtra("iconId", iconId);
            startActivityForResult(intent, 10);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any started screen that finishes with 200 causes a
        // reload.
        if (resultCode == 200)//创建或者修改分组成功,刷新
            getGroup();
    }
}

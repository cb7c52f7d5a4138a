/*
 * Lets the user pick host devices, and monitor points under each host, and hands the picks back to
 * the calling screen. init reads any ids chosen earlier from the intent extra "groupDevice" and
 * then requests the group list, which builds one tab per group after a leading default tab.
 * Selecting a tab loads that group's hosts. Tapping a host loads its points into a dialog. Ticks
 * in the host list or the dialog update two shared collections, groupIdList and groupDevice, and
 * the add button returns both as JSON with result code 20.
 */
package com.jalvozo.smartsecurity.activity.monitor;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.monitor.SeelectMoniitorDeviceAdapter;
import com.jalvozo.smartsecurity.adapter.monitor.SelectMonitorSporAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.MonitorPiontListBean;
import com.jalvozo.smartsecurity.bean.MonitorSelectDeviceBean;
import com.jalvozo.smartsecurity.bean.MonotorDiviceListBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The activity is its own tab listener and its own click listener for the host list; init
 * registers it for both.
 */
public class SelectMonitorDeviceAddActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_device)
    RecyclerView rvDevice;
    @BindView(R.id.tl_add_device)
    TabLayout tlAddDevice;
    @BindView(R.id.ll_add_device)
    LinearLayout llAddDevice;
    @BindView(R.id.btn_add_device)
    Button btnAddDevice;
    /**
     * Hosts of the selected tab. Each successful group fetch replaces this list, so
     * onItemChildClick positions line up with the adapter's data.
     */
    private List<MonotorDiviceListBean.DataBean> deviceBean;
    private SeelectMoniitorDeviceAdapter deviceAdapter;
    /**
     * Chosen ids, holding host ids and point ids together in one set, so repeats collapse. Its
     * size is the count shown on the add button.
     */
    private HashSet<Integer> groupIdList;
    /**
     * Host beans chosen so far, kept across tab switches and returned to the caller beside the
     * ids.
     */
    private List<MonotorDiviceListBean.DataBean> groupDevice;
    /**
     * Groups from the server. It stays null until getGourpList succeeds; onTabSelected loops over
     * it.
     */
    private List<MonitorSelectDeviceBean.DataBean> beanData;
    private List<MonitorPiontListBean.DataBean> monitorPiontList;
    /**
     * Group of the selected tab, or 0 for the default tab. It is sent with the point request in
     * onItemClick.
     */
    private int groupId;
    /**
     * Host id from the last tap, set before the point request so the dialog's save handler knows
     * which host to tick or untick.
     */
    private String deviceId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_monitor_device);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        deviceBean = new ArrayList<>();
        groupIdList = new HashSet<>();
        groupDevice = new ArrayList<>();
        tvTitle.setText("选择设备");
        rvDevice.setLayoutManager(new LinearLayoutManager(SelectMonitorDeviceAddActivity.this));
        tlAddDevice.setTabMode(TabLayout.MODE_SCROLLABLE);
        tlAddDevice.addOnTabSelectedListener(this);
        // The adapter starts on the empty deviceBean list and is later fed new lists through
        // setNewData.
        deviceAdapter = new SeelectMoniitorDeviceAdapter(deviceBean, 1);
        rvDevice.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemClickListener(this);
        deviceAdapter.setOnItemChildClickListener(this);
        // Optional JSON array of earlier picks. For example "[5,7]" fills the set with {5,7} and
        // the button shows a count of 2.
        String groupDeviceLis = getIntent().getStringExtra("groupDevice");
        JSONArray array = null;
        try {
            if (groupDeviceLis != null) {
                array = new JSONArray(groupDeviceLis);
                for (int i = 0; i < array.length(); i++) {
                    groupIdList.add((Integer) array.get(i));
                }
                btnAddDevice.setText("确认添加(" + groupIdList.size() + ")");
            }
            // The group list is requested whether or not the extra parsed. On a JSON error, ids
            // read before the failure stay in the set.
            getGourpList();
        } catch (JSONException e) {
            e.printStackTrace();
            getGourpList();
        }
    }

    @OnClick({R.id.btn_add_device, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_device:
                // With nothing chosen, a toast is shown and the screen stays open.
                if (groupIdList.size() == 0) {
                    ToastUtils.showShort("请勾选设备");
                    return;
                }
                // Serialises the id set and the host beans as JSON arrays. The caller must check
                // result code 20 to read them.
                String gourpId = GsonUtils.toJson(groupIdList);
                String gourpDeviceList = GsonUtils.toJson(groupDevice);
                Intent intent = new Intent();
                intent.putExtra("groupId", gourpId);
                intent.putExtra("groupDevice", gourpDeviceList);
                setResult(20, intent);
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void getGourpList() {
        // The token stored under "token" in SPUtils is sent as the Authorization header. The same
        // header is used by all three requests here.
        GetRequest<String> tokentring = OkGo.<String>get("https://api.example/api/device/groupInfo/app/findGroupList").headers("Authorization", SPUtils.getInstance().getString("token"));
        tokentring.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                MonitorSelectDeviceBean newDeviceList = GsonUtils.fromJson(response.body(), MonitorSelectDeviceBean.class);
                // Tabs are built only for status 200. Any other status, or an error, leaves the
                // TabLayout empty.
                if (newDeviceList.getStatus() == 200) {
                    beanData = newDeviceList.getData();
                    // Null data is treated as empty, so only the default tab appears and
                    // onTabSelected can still loop safely.
                    if (beanData == null) {
                        beanData = new ArrayList<>();
                    }
                    // Adding the first tab to an empty TabLayout selects it, so onTabSelected runs
                    // here and loads group 0.
                    tlAddDevice.addTab(tlAddDevice.newTab().setText("默认分组"));
                    for (int i = 0; i < beanData.size(); i++) {
                        tlAddDevice.addTab(tlAddDevice.newTab().setText(beanData.get(i).getName()));
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Matches the tab by its text against group names. Groups sharing a name resolve to the
        // first match. For example, selecting a tab "A" whose group has id 4 loads group 4 and
        // sets groupId to 4.
        String tabName = tab.getText().toString().trim();
        boolean flag = false;
        for (MonitorSelectDeviceBean.DataBean b : beanData) {
            if (b.getName().equals(tabName)) {
                getGourpDevice(b.getId());
                groupId = b.getId();
                flag = true;
                break;
            }
        }
        // A tab that matches no group name, such as the default tab, falls back to group 0.
        if (!flag) {
            groupId = 0;
            getGourpDevice(0);
        }
    }

    private void getGourpDevice(int gourpid) {
        GetRequest<String> tokentring = OkGo.<String>get("https://api.example/api/device/equipmentInfo/app/hostListByGroup").headers("Authorization", SPUtils.getInstance().getString("token"));
        // The group id is sent as a string query parameter.
        tokentring.params("groupId", gourpid + "");
        tokentring.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                MonotorDiviceListBean monotorDiviceListBean = GsonUtils.fromJson(response.body(), MonotorDiviceListBean.class);
                if (monotorDiviceListBean.getStatus() == 200) {
                    deviceBean = monotorDiviceListBean.getData();
                    for (MonotorDiviceListBean.DataBean b : deviceBean) {
                        // Host ids are strings parsed to Integer for the set lookup. A chosen host
                        // is ticked, and any older bean with the same id in groupDevice is swapped
                        // for this fresh one. For example, reloading a tab that holds host "7"
                        // leaves exactly one bean for "7".
                        if (groupIdList.contains(Integer.valueOf(b.getId()))) {
                            b.setSelect(true);
                            Iterator<MonotorDiviceListBean.DataBean> known = groupDevice.iterator();
                            while (known.hasNext()) {
                                if (known.next().getId().equals(b.getId())) {
                                    known.remove();
                                }
                            }
                            groupDevice.add(b);
                        }
                    }
                    // An empty host list shows the llAddDevice panel, and a non-empty one hides
                    // it.
                    deviceAdapter.setNewData(deviceBean);
                    if (deviceBean.size() == 0) {
                        llAddDevice.setVisibility(View.VISIBLE);
                    } else {
                        llAddDevice.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        deviceId=deviceAdapter.getData().get(position).getId();
        // Asks for the points of the tapped host within the current group.
        GetRequest<String> tokentring = OkGo.<String>get("https://api.example/api/device/equipmentInfo/app/equipListByGroup").headers("Authorization", SPUtils.getInstance().getString("token")).params("hostId", deviceAdapter.getData().get(position).getId()).params("groupId", groupId);
        tokentring.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                MonitorPiontListBean bean = GsonUtils.fromJson(response.body(), MonitorPiontListBean.class);
                if (bean.getStatus() == 200) {
                    monitorPiontList = bean.getData();
                    // One or more points opens the dialog. An empty list shows a toast instead.
                    if (monitorPiontList.size() > 0) {
                        showSporDialog(monitorPiontList);
                    } else {
                        ToastUtils.showShort("没有监控点");
                    }
                }
            }
        });
    }

    private void showSporDialog(List<MonitorPiontListBean.DataBean> monitorPiontList) {
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.dialog_monitor_list);
        final SelectMonitorSporAdapter adapter;
        // Pre-ticks points already in the set, so reopening a host shows the earlier picks.
        for (MonitorPiontListBean.DataBean b : monitorPiontList) {
            if (groupIdList.contains(b.getId())) {
                b.setSelect(true);
            }
        }
        RecyclerView rvSelectSpor = dialog.findViewById(R.id.rv_monitor_list);
        rvSelectSpor.setLayoutManager(new LinearLayoutManager(SelectMonitorDeviceAddActivity.this));
        adapter = new SelectMonitorSporAdapter(monitorPiontList);
        rvSelectSpor.setAdapter(adapter);
        // Tapping a row and tapping its checkbox both toggle the same select flag.
        adapter.setOnItemClickListener((adapter1, view, i) -> {
            if (adapter.getData().get(i).isSelect()) {
                adapter.getData().get(i).setSelect(false);
            } else {
                adapter.getData().get(i).setSelect(true);
            }
            adapter.notifyDataSetChanged();
        });
        adapter.setOnItemChildClickListener((adapter1, view, i) -> {
            switch (view.getId()) {
                case R.id.cb_select_tree:
                    if (adapter.getData().get(i).isSelect()) {
                        adapter.getData().get(i).setSelect(false);
                    } else {
                        adapter.getData().get(i).setSelect(true);
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
        });
        dialog.findViewById(R.id.tv_event_save).setOnClickListener(view -> {
            List<MonitorPiontListBean.DataBean> selctList = adapter.getData();
            // num counts the ticked points of this host only.
            int num = 0;
            for (int i = 0; i < selctList.size(); i++) {
                // Unticked points leave the set and ticked points join it, so the set mirrors the
                // dialog after saving.
                if (!selctList.get(i).isSelect()) {
                    if (groupIdList.contains(selctList.get(i).getId())) {
                        groupIdList.remove(selctList.get(i).getId());
                    }
                } else {
                    num++;
                    if (!groupIdList.contains(selctList.get(i).getId())) {
                        groupIdList.add(selctList.get(i).getId());
                    }
                }
            }
            // Select or deselect the host device depending on the resulting monitor point selection
            if (num > 0) {
                // Worked numbers with 3 points: ticking 1 or 2 gives num 1 or 2, so the host is
                // ticked. Ticking none gives num 0, so the host is unticked.
                for (int i = 0; i < deviceAdapter.getData().size(); i++) {
                    if (deviceAdapter.getData().get(i).getId().equals(deviceId)) {
                        deviceAdapter.getData().get(i).setSelect(true);
                        deviceAdapter.notifyDataSetChanged();
                        if (!groupIdList.contains(deviceId)) {
                            groupIdList.add(Integer.valueOf(deviceId));
                        }
                        if (!groupDevice.contains(deviceAdapter.getData().get(i))) {
                            groupDevice.add(deviceAdapter.getData().get(i));
                        }
                    }
                }
            } else {
                for (int i = 0; i < deviceAdapter.getData().size(); i++) {
                    if (deviceAdapter.getData().get(i).getId().equals(deviceId)) {
                        deviceAdapter.getData().get(i).setSelect(false);
                        deviceAdapter.notifyDataSetChanged();
                        if (groupIdList.contains(Integer.valueOf(deviceId))) {
                            groupIdList.remove(Integer.valueOf(deviceId));
                        }
                        if (groupDevice.contains(deviceAdapter.getData().get(i))) {
                            groupDevice.remove(deviceAdapter.getData().get(i));
                        }
                    }
                }
            }

            // The count covers host and point ids together. For example, host 7 with points 11 and
            // 12 ticked shows 3.
            btnAddDevice.setText("确认添加(" + groupIdList.size() + ")");
            LogUtils.e(groupIdList);
            dialog.dismiss();
        });
        // Cancel leaves the set untouched. Ticks made in the dialog live only on this fetched
        // list, and the next open pre-ticks from the set again.
        dialog.findViewById(R.id.tv_forgo).setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.show();
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Window window = dialog.getWindow();
        // The width is set after show(), to 80% of the screen width while keeping the height. A
        // 1080 px wide screen gives 864 px.
        window.setLayout((int) (metrics.widthPixels * 0.8), dialog.getWindow().getAttributes().height);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.cb_select_device:
                // The id set and groupDevice both change here.
                if (deviceBean.get(position).isSelect()) {
                    deviceBean.get(position).setSelect(false);
                    groupDevice.remove(deviceBean.get(position));
                    Iterator<Integer> iterator = groupIdList.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().toString().equals(deviceBean.get(position).getId())) {
                            iterator.remove();
                        }
                    }

                } else {
                    deviceBean.get(position).setSelect(true);
                    // Ticking parses the string id into the set and adds the bean only if it is
                    // not already present.
                    groupIdList.add(Integer.valueOf(deviceBean.get(position).getId()));
                    if (!groupDevice.contains(deviceBean.get(position))) {
                        groupDevice.add(deviceBean.get(position));
                    }
                }
                deviceAdapter.notifyDataSetChanged();
                // The toast shows the new state as "true" or "false".
                ToastUtils.showShort(deviceBean.get(position).isSelect() + "");
                break;
        }
    }
}

/*
 * Shows monitoring hosts grouped into tabs and lets the user search groups and equipment.
 * getGroupList fetches the groups and rebuilds the tab row with a fixed default tab first.
 * Selecting a tab records groupId, groupName and iconId and calls getDivice, which fills the host
 * list. A keyword search fills a second list, rvSearch, shown over the host list; back and the
 * back icon hide it before they close the screen. Tapping a host, its child view or an equipment
 * result opens another monitoring screen with the ids as extras, and the tabs are reloaded when
 * the add screen returns 200 or a "deleteGroup" event arrives.
 */
package com.jalvozo.smartsecurity.activity.monitor;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.monitor.MonitorSearchDeviceAdapter;
import com.jalvozo.smartsecurity.adapter.monitor.MonitorSporAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.MonitorDeviceSearchBean;
import com.jalvozo.smartsecurity.bean.MonitorPiontListBean;
import com.jalvozo.smartsecurity.bean.MonitorSearchAllBean;
import com.jalvozo.smartsecurity.bean.MonitorSelectDeviceBean;
import com.jalvozo.smartsecurity.bean.MonotorDiviceListBean;
import com.jalvozo.smartsecurity.utils.OkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnItemClickListener only for the search adapter; taps on the host list are handled by
 * lambdas in init.
 */
public class MonitorSporListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.et_divice_search)
    EditText etDiviceSearch;
    @BindView(R.id.rv_select_spor)
    RecyclerView rvSelectSpor;
    @BindView(R.id.tl_select_group)
    TabLayout tlSelectGroup;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.ll_add_device)
    LinearLayout llAddDevice;
    /**
     * Groups from the last findGroupList response; the tab at position p maps to data.get(p - 1).
     */
    private List<MonitorSelectDeviceBean.DataBean> data;
    /**
     * Id of the selected group, sent to hostListByGroup and to the add screen; "0" stands for the
     * default tab.
     */
    private String groupId="0";
    /**
     * Name and icon of the selected group; both stay null on the default tab, and tv_go_add
     * refuses to open the add screen while either is null.
     */
    private String groupName;
    private String iconId;
    /**
     * Hosts of the selected group as last returned by getDivice.
     */
    private List<MonotorDiviceListBean.DataBean> list;
    private MonitorSporAdapter sporAdapter;
    private MonitorSearchDeviceAdapter searchAdapter;
    /**
     * Rows of the search list: an optional header followed by group rows, then an optional header
     * followed by equipment rows; created in init and refilled in place by each search.
     */
    private List<MonitorSearchAllBean> searchAllBeanList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_spot_list);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so refersh receives events for the
        // activity's whole lifetime.
        EventBus.getDefault().register(this);
        // init must run first because it creates searchAllBeanList, which initSearchRecyclerView
        // hands to the search adapter.
        init();
        initSearchRecyclerView();
    }

    private void initSearchRecyclerView() {
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        searchAdapter = new MonitorSearchDeviceAdapter(activity, searchAllBeanList);
        rvSearch.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(this);

    }

    private void init() {
        tvTitle.setText("监控点列表");
        searchAllBeanList = new ArrayList<>();
        rvSelectSpor.setLayoutManager(new LinearLayoutManager(this));
        // list has not been loaded yet; getDivice later replaces the adapter's contents with
        // setNewData.
        sporAdapter = new MonitorSporAdapter(this, list);
        rvSelectSpor.setAdapter(sporAdapter);
        sporAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Both the id and the name must be present; the point list screen also receives the
            // current groupId.
            String hostId = sporAdapter.getData().get(position).getId();
            String hostName = sporAdapter.getData().get(position).getName();
            if (hostId!=null&&hostName!=null) {

                Intent intent = new Intent(MonitorSporListActivity.this, MonitorPiontActiivity.class);
                intent.putExtra("hostId", hostId);
                intent.putExtra("groupId", groupId);
                intent.putExtra("hostName", hostName);
                startActivity(intent);

            }
        });
        // A tap on a child view of the row opens the device info screen with type 0 instead of the
        // point list.
        sporAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            String hostId = sporAdapter.getData().get(position).getId();
            if (hostId!=null){
                Intent intent = new Intent(MonitorSporListActivity.this, MonitorDeviceInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type",0);
                bundle.putString("id", hostId);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });



        // Keyboard search action: hides the keyboard, shows the result list and searches even with
        // an empty keyword; other IME actions return false so the default handling applies.
        etDiviceSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId==EditorInfo.IME_ACTION_SEARCH){
                KeyboardUtils.hideSoftInput(etDiviceSearch);
                rvSearch.setVisibility(View.VISIBLE);
                getSearchSuccess(etDiviceSearch.getText().toString().trim());
                return true;
            }
            return false;
        });
        getGroupList();

        // Each selection reloads the host list; reselecting the current tab does nothing.
        tlSelectGroup.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 is the default group; the other tabs are offset by one into data
                if (tab.getPosition()!=0){
                    // With tab 2 selected the values come from data.get(1); the id and icon id
                    // become strings by appending "".
                    groupId=data.get(tab.getPosition()-1).getId()+"";
                    groupName=data.get(tab.getPosition()-1).getName();
                    iconId=data.get(tab.getPosition()-1).getIconId()+"";
                    getDivice(groupId);
                }else {
                    // groupId, groupName and iconId are all reset for the default group.
                    groupName=null;
                    iconId=null;
                    getDivice(groupId="0");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public void getGroupList() {

        // Tabs are cleared first so a reload after onActivityResult or a "deleteGroup" event does
        // not duplicate them.
        tlSelectGroup.removeAllTabs();
        HashMap<String, String> params = new HashMap<>();

        OkUtil.getInstance(this,"").get("https://api.example/api/device/groupInfo/app/findGroupList", params, new OkUtil.OkBackLisener() {
            @Override
            public void onSuccess(String responseBody) {
                MonitorSelectDeviceBean monitorSelectDeviceBean = GsonUtils.fromJson(responseBody, MonitorSelectDeviceBean.class);
                data = monitorSelectDeviceBean.getData();
                // The default tab always goes in at position 0 ahead of the server's groups, which
                // gives the offset used in onTabSelected; as the first tab of an empty TabLayout
                // it becomes selected, which runs onTabSelected and loads the default group's
                // hosts.
                tlSelectGroup.addTab(tlSelectGroup.newTab().setText("默认分组"));
                // A null data list leaves only the default tab.
                for (int i = 0; data != null && i < data.size(); i++) {
                    tlSelectGroup.addTab(tlSelectGroup.newTab().setText(data.get(i).getName()));
                }


            }

            @Override
            public void onErrer(String error) {
                // On failure the tab row stays empty, because the tabs were removed before the
                // request.
                ToastUtils.showShort(error);
            }
        });

    }

    private void getDivice(String groupId) {
        HashMap<String, String> params = new HashMap<>();
        // A groupId of "0" asks for the default group's hosts.
        params.put("groupId", groupId);
        OkUtil.getInstance(this,"").get("https://api.example/api/device/equipmentInfo/app/hostListByGroup", params, new OkUtil.OkBackLisener() {
            @Override
            public void onSuccess(String responseBody) {
                MonotorDiviceListBean monotorDiviceListBean = GsonUtils.fromJson(responseBody, MonotorDiviceListBean.class);
                // Any other status leaves the host list and the add prompt unchanged.
                if (monotorDiviceListBean.getStatus() == 200) {
                    list = monotorDiviceListBean.getData();
                    sporAdapter.setNewData(list);
                    // A null or empty list shows the add-device prompt, llAddDevice; any host
                    // hides it.
                    if (list != null && list.size() > 0) {
                        llAddDevice.setVisibility(View.GONE);
                    } else {
                        llAddDevice.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onErrer(String error) {
                // Errors are only logged; the previous host list stays on screen.
                LogUtils.e(error + "主机信息错误");
            }
        });

    }

    private void getSearchSuccess(String key) {
        // The progress indicator is hidden again in both callbacks.
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("searchKey", key);
        OkUtil.getInstance(this, "").get("https://api.example/api/device/equipmentInfo/app/equipBySearch", params, new OkUtil.OkBackLisener() {
            @Override
            public void onSuccess(String responseBody) {
                LogUtils.e(responseBody + "搜索");
                hideProgress();
                MonitorDeviceSearchBean monitorDeviceSearchBean = GsonUtils.fromJson(responseBody, MonitorDeviceSearchBean.class);
                if (monitorDeviceSearchBean.getStatus() == 200) {
                    MonitorDeviceSearchBean.DataBean data = monitorDeviceSearchBean.getData();
                    // Clearing the shared list makes each search replace the previous results.
                    searchAllBeanList.clear();
                    if (data.getGroupList() != null && data.getGroupList().size() > 0) {
                        // Header rows have an empty id and the group flag true, so onItemClick
                        // ignores them. For 2 groups and 1 device the list becomes header, group,
                        // group, header, device: 5 rows.
                        searchAllBeanList.add(new MonitorSearchAllBean("", "分组", true));
                        for (MonitorDeviceSearchBean.DataBean.GroupListBean groupListBean : data.getGroupList()) {
                            searchAllBeanList.add(new MonitorSearchAllBean(groupListBean.getId(), groupListBean.getName(), true));
                        }
                    }
                    if (data.getEquipmentList() != null && data.getEquipmentList().size() > 0) {
                        searchAllBeanList.add(new MonitorSearchAllBean("", "设备", true));
                        for (MonitorDeviceSearchBean.DataBean.EquipmentListBean equipmentListBean : data.getEquipmentList()) {
                            // Equipment rows carry ip, port, channel and hostId and have the group
                            // flag false; they are the only rows onItemClick can open.
                            searchAllBeanList.add(new MonitorSearchAllBean(equipmentListBean.getId(), equipmentListBean.getName(),
                                    equipmentListBean.getIp(), equipmentListBean.getPort(), equipmentListBean.getChannel(), equipmentListBean.getHostId(), false));
                        }
                    }
                    // The same list instance is handed back to the adapter after being refilled.
                    searchAdapter.setNewData(searchAllBeanList);

                }
            }

            @Override
            public void onErrer(String error) {
                ToastUtils.showShort(error);
                hideProgress();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 is the 0x0a used for AddMonitorGroupActivity in onViewClicked; with
        // result 200 the tabs are rebuilt.
        if (requestCode==10&&resultCode==200){
            getGroupList();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed: the first press hides the search results, the next one closes the
        // screen.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            if (rvSearch.getVisibility()==View.VISIBLE){
                rvSearch.setVisibility(View.GONE);
            }else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_back, R.id.iv_divice_search, R.id.iv_divice_group, R.id.iv_add_divice, R.id.tv_go_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (rvSearch.getVisibility() == View.VISIBLE) {
                    rvSearch.setVisibility(View.GONE);
                } else {
                    finish();
                }
                break;
            case R.id.iv_divice_search:
                String trim = etDiviceSearch.getText().toString().trim();
                // An empty keyword only shows a toast and sends no request.
                if (!trim.isEmpty() && !trim.equals("")) {
                    rvSearch.setVisibility(View.VISIBLE);
                    getSearchSuccess(trim);
                } else {
                    ToastUtils.showShort("搜索条件不可为空");
                }
                break;
            case R.id.iv_divice_group:
                startActivityForResult(new Intent(activity, MonitorGroupManageActivity.class), 0x14);

                break;
            case R.id.iv_add_divice:
                startActivityForResult(new Intent(activity, AddMonitorGroupActivity.class), 0x0a);
                break;
            case R.id.tv_go_add:
                Intent intent = new Intent(activity, AddMonitorGroupActivity.class);
                // groupId is always put, but the screen opens only when a non-default group is
                // selected, since tab 0 leaves groupName and iconId null.
                intent.putExtra("groupId", groupId);

                if (groupName!=null&&iconId!=null){
                    intent.putExtra("groupName", groupName);
                    intent.putExtra("iconId", iconId);
                    // Started without a result code, so returning from it does not reach
                    // onActivityResult and reload the tabs.
                    startActivity(intent);
                }else {
                    ToastUtils.showShort("该分组不支持添加");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String name = searchAdapter.getData().get(position).getName();
        String id = searchAdapter.getData().get(position).getId();

        MonitorSearchAllBean monitorSearchAllBean = searchAdapter.getData().get(position);
        // Header rows ("分组" / "设备") are not clickable
        if (name.equals("分组") || (name.equals("设备") && id.isEmpty())) {

        } else {

            // Group rows, whose flag is true, do nothing on tap; only equipment rows go on.
            if (!monitorSearchAllBean.getGroup()) {

                // All four connection fields must be non-empty, otherwise the tap is ignored.
                if (!monitorSearchAllBean.getIp().isEmpty() && !monitorSearchAllBean.getPort().isEmpty() && !monitorSearchAllBean.getChannel().isEmpty() && !monitorSearchAllBean.getHostId().isEmpty()) {
                    Intent intent = new Intent(activity, MonitorVideoAty.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("ip", monitorSearchAllBean.getIp());
                    bundle.putString("port", monitorSearchAllBean.getPort());
                    bundle.putString("channel", monitorSearchAllBean.getChannel());
                    bundle.putString("hostId", monitorSearchAllBean.getHostId());
                    bundle.putString("id", id);
                    // The row is serialized again and wrapped as {"data":[row]}, so it parses as a
                    // MonitorPiontListBean holding a one-entry list built from the row's fields.
                    bundle.putSerializable("data", GsonUtils.fromJson("{\"data\":[" + GsonUtils.toJson(monitorSearchAllBean) + "]}",
                            MonitorPiontListBean.class));
                    intent.putExtras(bundle);
                    startActivity(intent);

                }

            }
        }
    }
    /**
     * Runs on the main thread for any String posted on the default EventBus; only "deleteGroup"
     * reloads the tabs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refersh(String msg){
        if (msg.equals("deleteGroup")){
            getGroupList();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

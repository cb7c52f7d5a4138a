/*
 * Shows the devices chosen for a monitoring group and returns the group id to the caller. The
 * screen can start with a device list and a group id passed in. Tapping the title-right text opens
 * SelectMonitorDeviceAddActivity, and the list and group id that screen returns replace the
 * current ones. Confirming needs a non-empty group id and finishes with result code 0; leaving any
 * other way finishes with code 10.
 */
package com.jalvozo.smartsecurity.activity.monitor;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.monitor.SeelectMoniitorDeviceAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.MonotorDiviceListBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MonitorGroupDeviceActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rv_gourp_device)
    RecyclerView rvGourpDevice;
    @BindView(R.id.btn_result_data)
    Button btnResultData;
    private SeelectMoniitorDeviceAdapter deviceAdapter;
    private List<MonotorDiviceListBean.DataBean> list;
    /**
     * Group id sent back on confirm. It stays null until one is passed in or returned from the
     * selection screen, and the confirm button rejects it while it is null or empty.
     */
    private String groupId;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_select_device);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        list = new ArrayList<>();
        tvTitle.setText("选择设备");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("转入设备");
        rvGourpDevice.setLayoutManager(new LinearLayoutManager(this));
        deviceAdapter = new SeelectMoniitorDeviceAdapter(list, 0);
        rvGourpDevice.setAdapter(deviceAdapter);
        initData();
    }

    private void initData() {
        // The "deviceId" extra carries a whole MonotorDiviceListBean, not an id. Without it the
        // screen starts empty and groupId stays null.
        Serializable deviceId = getIntent().getSerializableExtra("deviceId");
        if (deviceId != null) {
            MonotorDiviceListBean deviceListBean = (MonotorDiviceListBean) deviceId;
            deviceAdapter.setNewData(deviceListBean.getData());
            // The count in the label is the number of devices passed in; for example, three
            // devices give "确认添加(3)".
            btnResultData.setText("确认添加(" + deviceListBean.getData().size() + ")");
             // The group id is read only when a device list came with it.
             groupId = getIntent().getStringExtra("groupDevice");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes with result code 10. Other keys get their default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            setResult(10);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_back, R.id.tv_title_right, R.id.btn_result_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                setResult(10);
                finish();
                break;
            case R.id.tv_title_right:
                Intent intent = new Intent(this, SelectMonitorDeviceAddActivity.class);
                // The current group id is passed on only when it is non-empty and the list shows
                // at least one device; otherwise the selection screen gets no group id.
                if (groupId!=null&&!groupId.isEmpty()&& deviceAdapter.getData().size()>0){
                    intent.putExtra("groupDevice",groupId);
                }
                // Request code 10 is the one onActivityResult checks.
                startActivityForResult(intent, 10);
                break;
            case R.id.btn_result_data:
                // Null and empty ids get the same toast, and the screen stays open.
                if (groupId==null){
                    ToastUtils.showShort("请选择设备");
                    break;
                }
                if (groupId.isEmpty()){
                    ToastUtils.showShort("请选择设备");
                    break;
                }
                Intent resultIntent = new Intent();
                resultIntent.putExtra("groupId",groupId);
                // On confirm the caller gets result code 0 with "groupId". The toolbar back arrow,
                // like the back key, finishes with result code 10.
                setResult(0, resultIntent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result of 20 on request 10 is handled; other results keep the current list and
        // group id.
        if (requestCode == 10 && resultCode == 20) {//设备选择完毕,返回
            String device = data.getStringExtra("groupDevice");
            groupId = data.getStringExtra("groupId");
            try {
                // Clearing first makes each returned selection replace the list rather than add to
                // it.
                list.clear();
                // The returned string must be a JSON array of objects, each with name, count and
                // id fields. getString throws on a missing field, which jumps to the catch.
                JSONArray jsonArray = new JSONArray(device);
                for (int i = 0; i < jsonArray.length(); i++) {
                    MonotorDiviceListBean.DataBean dataBean = new MonotorDiviceListBean.DataBean(jsonArray.getJSONObject(i).getString("name"), jsonArray.getJSONObject(i).getString("count"), jsonArray.getJSONObject(i).getString("id"));
                    list.add(dataBean);
                }
                deviceAdapter.setNewData(list);
                // The label counts the array entries, which matches the rebuilt list.
                btnResultData.setText("确认添加(" + jsonArray.length() + ")");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

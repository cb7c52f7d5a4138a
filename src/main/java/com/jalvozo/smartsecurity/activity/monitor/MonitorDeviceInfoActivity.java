/*
 * Shows the detail lines of either a host or a monitoring point, chosen by the "type" extra, and
 * pulls the responsible person's phone line out into its own text view. init picks which request
 * to send, and that request's callback fills the adapter; the phone icon later reads the text view
 * to open the dialer. The list and split fields are replaced on each successful response, and if
 * several entries match, the phone shown comes from the last one.
 */
package com.jalvozo.smartsecurity.activity.monitor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.monitor.MonitorDeviceInfoAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.MonitorHostInfoBean;
import com.jalvozo.smartsecurity.utils.OkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 描述: 主机或监控点详情
 */
public class MonitorDeviceInfoActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_monitor_info)
    RecyclerView rvMonitorInfo;
    @BindView(R.id.tv_persoon_phone)
    TextView tvPersoonPhone;

    /**
     * Starts as the empty list handed to the adapter; a successful response swaps it for the
     * server's list.
     */
    private List<String> list;
    private MonitorDeviceInfoAdapter deviceInfoAdapter;
    /**
     * Pieces of the phone entry, used only to put its second part into the phone view.
     */
    private String[]split;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_info);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        list = new ArrayList<>();
        rvMonitorInfo.setLayoutManager(new LinearLayoutManager(this));
        deviceInfoAdapter = new MonitorDeviceInfoAdapter(this, list);
        rvMonitorInfo.setAdapter(deviceInfoAdapter);
        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt returns 0 when the key is absent, so a missing type falls into the host
        // branch.
        int type = bundle.getInt("type");//0 主机，其他为监控点
        String id = bundle.getString("id");
        if (type == 0) {
            tvTitle.setText("主机信息");
            getHostInfo(id);
        } else {
            tvTitle.setText("监控点信息");
            getPiontInfo(id);
        }
    }


    //    主机
    private void getHostInfo(String id) {
        HashMap<String, String> map = new HashMap<>();
        // The two requests differ only in path and log tag. Both parse the body as
        // MonitorHostInfoBean and expect its data to be a list of ready-made text lines.
        OkUtil.getInstance(this,"").get("https://service.example/api/device/equipmentInfo/app/hostInfo/" + id, map, new OkUtil.OkBackLisener() {
            @Override
            public void onSuccess(String bean) {
                LogUtils.e(bean + "主机信息");
                MonitorHostInfoBean hostInfoBean = GsonUtils.fromJson(bean, MonitorHostInfoBean.class);
                // Any status other than 200 leaves the list and the phone view untouched, and no
                // message is shown.
                if (hostInfoBean.getStatus() == 200) {
                    list = hostInfoBean.getData();
                    // An Iterator is used so the phone entry can be removed during the loop
                    // without a ConcurrentModificationException. Removing it keeps the number out
                    // of the list, since it has its own view.
                    Iterator<String> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        String s = iterator.next();
                        if (s.contains("负责人电话")) {
                             // With limit -1 the string splits at every colon, so "负责人电话:12345"
                             // gives ["负责人电话", "12345"] and index 1 is the number. "a:b:c" would
                             // show only "b".
                             split = s.split(":", -1);
                             iterator.remove();
                            tvPersoonPhone.setText(split[1]);
                        }
                    }
                    // Runs after the removal, so the adapter never receives the phone entry.
                    deviceInfoAdapter.setNewData(list);
                }
            }

            @Override
            public void onErrer(String errer) {
                // Request failures only show a short toast, and the list stays as it was.
                ToastUtils.showShort(errer);
            }
        });
    }

    //    监控点
    private void getPiontInfo(String id) {
        HashMap<String, String> map = new HashMap<>();
        OkUtil.getInstance(this,"").get("https://service.example/api/device/equipmentInfo/app/equipmentInfo/" + id, map, new OkUtil.OkBackLisener() {
            @Override
            public void onSuccess(String bean) {
                LogUtils.e(bean + "监控点信息");
                MonitorHostInfoBean hostInfoBean = GsonUtils.fromJson(bean, MonitorHostInfoBean.class);
                if (hostInfoBean.getStatus() == 200) {
                    list = hostInfoBean.getData();
                    Iterator<String> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        String s = iterator.next();
                        if (s.contains("负责人电话")) {
                            split = s.split(":", -1);
                            iterator.remove();
                            tvPersoonPhone.setText(split[1]);
                        }
                    }
                    deviceInfoAdapter.setNewData(list);
                }
            }

            @Override
            public void onErrer(String errer) {
                ToastUtils.showShort(errer);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_phone:
                String number=tvPersoonPhone.getText().toString().trim();
                // The text must match one of three phone patterns (landline, exact mobile, loose
                // mobile); anything else gets a toast instead of the dialer.
                if (RegexUtils.isTel(number) ||RegexUtils.isMobileExact(number) ||  RegexUtils.isMobileSimple(number)){
                    Intent dialIntent = new Intent();
                    // ACTION_DIAL only opens the dialer with the number filled in. It places no
                    // call, so no call permission is needed.
                    dialIntent.setAction(Intent.ACTION_DIAL);
                    dialIntent.setData(Uri.parse("tel:" + number));
                    startActivity(dialIntent);
                } else {
                    ToastUtils.showShort("号码有误,请核实");
                }
                break;
        }
    }
}

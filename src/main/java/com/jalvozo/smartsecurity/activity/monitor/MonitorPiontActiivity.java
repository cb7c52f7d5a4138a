/*
 * Lists the monitoring points of one host and fetches them from the server each time the screen
 * resumes. The host id and optional group id come from the launching intent and are sent as query
 * params. A successful reply replaces the adapter's rows and is kept in mPionts. Tapping a row
 * opens the live view with that point's connection details plus the whole list, and the row's
 * child button opens the point info screen.
 */
package com.jalvozo.smartsecurity.activity.monitor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.monitor.MonitorPiontAdapter;
import com.jalvozo.smartsecurity.api.Urls;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.MonitorPiontListBean;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;

/**
 * 主机的监控点（hostId，分组内时还有 groupId）：点开看实时画面，点"信息"看监控点信息
 */
public class MonitorPiontActiivity extends BaseActivity {
    private MonitorPiontAdapter adapter;
    /**
     * Last successful reply. It is set before the adapter holds any rows, and the adapter starts
     * empty, so a row tap always finds it non-null.
     */
    private MonitorPiontListBean mPionts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_piont);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("hostName"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MonitorPiontAdapter(new ArrayList<>());
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> openVideo(adapter.getItem(position)));
        adapter.setOnItemChildClickListener((a, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            // Passes type 1 and the point id, turned into a string by concatenation.
            bundle.putString("id", adapter.getItem(position).getId() + "");
            startActivity(new Intent(this, MonitorDeviceInfoActivity.class).putExtras(bundle));
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // again on return, so the snapshot the live view saved shows
        getPionts();
    }

    private void getPionts() {
        String groupId = getIntent().getStringExtra("groupId");
        OkGo.<String>get(Urls.MONITOR_GET_PIONT_LIST)
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params("hostId", getIntent().getStringExtra("hostId"))
                .params("groupId", groupId == null ? "" : groupId)
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        MonitorPiontListBean bean = GsonUtils.fromJson(response.body(), MonitorPiontListBean.class);
                        // On any status other than 200 the toast shows and the list already on
                        // screen stays unchanged.
                        if (bean.getStatus() != 200) {
                            ToastUtils.showShort(R.string.new_request_return_msg);
                            return;
                        }
                        mPionts = bean;
                        // the live view keeps each point's last frame in this file
                        for (MonitorPiontListBean.DataBean piont : bean.getData()) {
                            // Example: point id 12 gives the path 12photo.jpg inside the app's
                            // files dir. The path is set whether or not the file exists yet.
                            piont.setPhotoPath(new File(getFilesDir(), piont.getId() + "photo.jpg").getPath());
                        }
                        adapter.setNewData(bean.getData());
                    }
                });
    }

    private void openVideo(MonitorPiontListBean.DataBean piont) {
        Bundle bundle = new Bundle();
        bundle.putString("ip", piont.getIp());
        bundle.putString("port", piont.getPort());
        bundle.putString("channel", piont.getChannel() + "");
        bundle.putString("hostId", piont.getHostId());
        bundle.putString("id", piont.getId() + "");
        // The whole reply is passed as a Serializable, so the video screen gets every point of
        // this host, not only the tapped one.
        bundle.putSerializable("data", mPionts);
        startActivity(new Intent(this, MonitorVideoAty.class).putExtras(bundle));
    }
}

/*
 * Shows the VIP-room alarm screen for the device whose id arrives in the launching intent. Each of
 * the four action rows opens a confirmation dialog with its own prompt, and the back icon closes
 * the screen. The commit button, relabelled in init(), posts the id to fetch the alarm host's info
 * and then opens an info dialog. Both dialogs are sized to 80 percent of the screen width.
 */
package com.jalvozo.smartsecurity.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.VipAlarmAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class VipAlarmActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vip_police_list)
    RecyclerView vipPoliceList;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    @BindView(R.id.check_all)
    RelativeLayout checkAll;
    /**
     * The adapter and this field share the same ArrayList created in init().
     */
    private VipAlarmAdapter adapter;
    private List<String> list;
    private String id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_vip_police);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText("贵宾室报警");
        tvCommit.setText("详情");
        list = new ArrayList<>();
        // The launching intent must carry an extras bundle holding "id". getExtras() returns null
        // when there is none, and this line then throws.
        id = getIntent().getExtras().getString("id");
        vipPoliceList.setLayoutManager(new LinearLayoutManager(this));
        vipPoliceList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new VipAlarmAdapter(list, this);
        vipPoliceList.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back, R.id.tv_commit, R.id.vip_withdrawing_item, R.id.vip_defence_item, R.id.vip_cancelbypass_item, R.id.vip_bypass_item})
    public void onViewClicked(View view) {
        // Each action row only picks a prompt for showDialog; iv_back finishes the activity and
        // tv_commit starts the device-info request.
        switch (view.getId()) {
            case R.id.vip_bypass_item:
                showDialog(this, "是否选择旁路？");
                //旁路
                break;
            case R.id.vip_cancelbypass_item:
                showDialog(this, "是否撤销旁路？");
                break;
            case R.id.vip_defence_item:
                showDialog(this, "是否确定布防？");
                break;
            case R.id.vip_withdrawing_item:
                showDialog(this, "是否确定撤销？");
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit:
                getHosts(id);
                break;
        }
    }

    /**
     * Posts the device id as a form parameter, tagged with the activity; the info dialog is built
     * only when the request succeeds.
     */
    private void getHosts(String deviceId) {
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=RoleshixiaoService&method=findDeviceInfo")
                .tag(this)
                .params("deviceId", deviceId)
                .execute(new StringCallback() {
                    // This field belongs to the callback, and each getHosts call makes a new
                    // callback, so every successful tap builds its own dialog. The null check only
                    // prevents a second build within the same callback.
                    Dialog dialog;

                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e("报警主机详情" + response.body());
                        if (dialog == null) {
                            dialog = new Dialog(VipAlarmActivity.this, R.style.dialog);
                            View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_host_info, null, false);
                            dialog.setContentView(inflate);
                            TextView tvName = inflate.findViewById(R.id.tv_website_name);
                            TextView tvDeviceId = inflate.findViewById(R.id.tv_host_num);
                            TextView tvDeviceType = inflate.findViewById(R.id.tv_host_type);
                            TextView tvPrepaidName = inflate.findViewById(R.id.tv_duty_person);
                            TextView tvPrepaidPhone = inflate.findViewById(R.id.tv_tel);
                            TextView tvPrepaidTime = inflate.findViewById(R.id.tv_monitor_time);
                            TextView tvPrepaidAdd = inflate.findViewById(R.id.tv_monitor_loaction);
                            TextView tv_commit = inflate.findViewById(R.id.tv_commit);

                            tv_commit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The listener reads the dialog field at click time, so it
                                    // closes the dialog built just above.
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                            DisplayMetrics dm = new DisplayMetrics();
                            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                            // The width is set after show() to 80 percent of the screen; for
                            // example, a screen 1080 px wide gives 864. The height keeps the
                            // window's current value.
                            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.8), dialog.getWindow().getAttributes().height);
                        }
                    }
                });
    }

    /**
     * Builds a new dialog on each call showing the given prompt; the cancel button dismisses it,
     * and the width is set the same way as in getHosts.
     */
    private void showDialog(Context context, String text) {
        final Dialog dialog = new Dialog(context, R.style.Ticket_Dialog);
        dialog.setContentView(R.layout.layout_vip_dialog);
        TextView dialogName = dialog.findViewById(R.id.dialog_name);
        TextView dialogCancelBut = dialog.findViewById(R.id.dialog_cancel_but);
        TextView dialogConfirmBut = dialog.findViewById(R.id.dialog_confirm_but);
        dialogName.setText(text);
        dialogConfirmBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialogCancelBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        dialog.getWindow().setLayout((int) (dm.widthPixels * 0.8), dialog.getWindow().getAttributes().height);
    }
}

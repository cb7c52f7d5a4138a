/*
 * Shows device properties given as "name:value" strings, with the name and its colon in one view
 * and the trimmed value in another.
 */
package com.jalvozo.smartsecurity.adapter.monitor;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.activity.monitor.MonitorDeviceInfoActivity;

import java.util.List;

public class MonitorDeviceInfoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private MonitorDeviceInfoActivity activity;

    public MonitorDeviceInfoAdapter(Activity activity,@Nullable List<String> data) {
        super(R.layout.item_monitor_device_info, data);
        // The activity is cast to MonitorDeviceInfoActivity, so passing any other activity type
        // throws ClassCastException here.
        this.activity = (MonitorDeviceInfoActivity) activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // Limit -1 keeps empty trailing parts, so "IP:" gives ["IP", ""]. Every colon splits, so
        // "a:b:c" shows only "b" as the value.
        String[] s = item.split(":", -1);
        helper.setText(R.id.tv_device_info_name,s[0]+":");

        // A blank value, or the literal text "null", is shown as "空" instead.
        helper.setText(R.id.tv_device_info,(!s[1].trim().isEmpty() && s[1].trim() != null && !s[1].trim().equals("null") ?s[1].trim() :"空"));
    }
}

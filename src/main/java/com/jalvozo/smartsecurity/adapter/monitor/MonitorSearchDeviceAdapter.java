/*
 * Renders a search result list in which section headers and result rows share one layout, toggled
 * by which of two text views is visible. An item named "分组" (group) or "设备" (device) with an empty
 * id is drawn as a header; every other item is a result row.
 */
package com.jalvozo.smartsecurity.adapter.monitor;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.MonitorSearchAllBean;

import java.util.List;

public class MonitorSearchDeviceAdapter extends BaseQuickAdapter<MonitorSearchAllBean, BaseViewHolder> {

    private Context mContext;
    public MonitorSearchDeviceAdapter(Context mContext,List<MonitorSearchAllBean> data) {
        super(R.layout.video_list_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, MonitorSearchAllBean item) {
        // The two header branches are identical: they hide the data name, show the group-name view
        // with the header text, and disable it. Each branch sets the visibility of both views, so
        // a recycled row that last showed the other kind is reset.
        if (item.getName().equals("分组") && item.getId().isEmpty()) {
            helper.getView(R.id.tv_monitor_data_name).setVisibility(View.GONE);
            helper.getView(R.id.monitor_group_name).setVisibility(View.VISIBLE);
            helper.setText(R.id.monitor_group_name, item.getName());
            helper.getView(R.id.monitor_group_name).setEnabled(false);


        } else if (item.getName().equals("设备") && item.getId().isEmpty()) {
            helper.getView(R.id.tv_monitor_data_name).setVisibility(View.GONE);
            helper.getView(R.id.monitor_group_name).setVisibility(View.VISIBLE);
            helper.setText(R.id.monitor_group_name, item.getName());
            helper.getView(R.id.monitor_group_name).setEnabled(false);


        } else {
            helper.getView(R.id.monitor_group_name).setVisibility(View.GONE);
            helper.getView(R.id.tv_monitor_data_name).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_monitor_data_name, item.getName());

        }
    }
}

/*
 * Renders monitor groups through BaseQuickAdapter, which calls convert once for each row it binds.
 */
package com.jalvozo.smartsecurity.adapter.monitor;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.MonitorSelectDeviceBean;

import java.util.List;

/**
 * 监控分组格子：图标（iconId 0–3）、名称和设置钮，设置钮的点击交给 OnItemChildClickListener
 */
public class MonitorGroupAdapter extends BaseQuickAdapter<MonitorSelectDeviceBean.DataBean, BaseViewHolder> {
    /**
     * Indexed by the group's icon id, so id 0 uses the first drawable.
     */
    private static final int[] ICONS = {R.drawable.monitor_icon_blue_01, R.drawable.monitor_icon_blue_02,
            R.drawable.monitor_icon_blue_03, R.drawable.monitor_icon_blue_04};

    public MonitorGroupAdapter(Context context, List<MonitorSelectDeviceBean.DataBean> data) {
        super(R.layout.item_monitor_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MonitorSelectDeviceBean.DataBean item) {
        // Ids outside 0 to 3 fall back to the first icon: 7 and -1 both show monitor_icon_blue_01.
        int icon = item.getIconId() >= 0 && item.getIconId() < ICONS.length ? item.getIconId() : 0;
        helper.setImageResource(R.id.iv_group_icon, ICONS[icon]);
        helper.setText(R.id.tv_group_name, item.getName());
        // Registering the child id is what lets the activity's OnItemChildClickListener receive
        // taps on the settings button.
        helper.addOnClickListener(R.id.but_group_setting);
    }
}

/*
 * Shows event rows with title, creation time, a status label with its own colour, and an alert
 * icon. The numeric status is turned into a string and matched against five known codes, and the
 * help flag controls the icon.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.App;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.NewPageEventListBean;

import java.util.List;

public class EventListAdapter extends BaseQuickAdapter<NewPageEventListBean.DataBean.RowsBean, BaseViewHolder> {
    public EventListAdapter(@Nullable List<NewPageEventListBean.DataBean.RowsBean> data) {
        super(R.layout.event_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewPageEventListBean.DataBean.RowsBean item) {
        //1-待接警 2-处理中 3-已办结 0-待审核 -1-审核不通过
        helper.setText(R.id.tv_event_title, item.getEventPerTitle());
        helper.setText(R.id.tv_time, item.getCreateTime());
        // The status is turned into a string so it can be switched on. For example, status -1
        // becomes "-1" and shows the rejected label.
        switch ("" + item.getEventPerStatus()) {
            case "0":
                // Each known case sets both the label text and its colour from the app-wide
                // resources.
                helper.setText(R.id.tv_event_state, "待审核");
                helper.setTextColor(R.id.tv_event_state, App.getInstance().getResources().getColor(R.color.event_list_state_dsh));
                break;
            case "1":
                helper.setText(R.id.tv_event_state, "待接警");
                helper.setTextColor(R.id.tv_event_state, App.getInstance().getResources().getColor(R.color.event_list_state_djj));
                break;
            case "2":
                helper.setText(R.id.tv_event_state, "处理中");
                helper.setTextColor(R.id.tv_event_state, App.getInstance().getResources().getColor(R.color.event_list_state_clz));
                break;
            case "3":
                helper.setText(R.id.tv_event_state, "已办结");
                helper.setTextColor(R.id.tv_event_state, App.getInstance().getResources().getColor(R.color.event_list_state_ybj));
                break;
            case "-1":
                helper.setText(R.id.tv_event_state, "审核不通过");
                helper.setTextColor(R.id.tv_event_state, App.getInstance().getResources().getColor(R.color.event_list_state_shbtg));
                break;
        }

        // A help value of 0 hides the alert icon, and any other value shows it.
        if (item.getHelp() == 0) {
            helper.setVisible(R.id.iv_alert_icon, false);
        } else
            helper.setVisible(R.id.iv_alert_icon, true);

    }
}

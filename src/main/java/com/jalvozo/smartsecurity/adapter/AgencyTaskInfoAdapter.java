/*
 * Binds errand orders: content preview, who placed the order, fee and order time. Type 1 is "帮我买"
 * (buy for me), and any other type is "代帮取" (pick up for me). The type and status decide the
 * status label and the text and visibility of the single tv_reject button. That button is
 * registered as a child click, so the host picks the action from the row and the button.
 */
package com.jalvozo.smartsecurity.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.AgencyTaskInfoBean;
import com.jalvozo.smartsecurity.view.MyTextView;

import java.util.List;

public class AgencyTaskInfoAdapter extends BaseQuickAdapter<AgencyTaskInfoBean.DataBean, BaseViewHolder> {
    private Context mContext;

    public AgencyTaskInfoAdapter(Context mContext, @Nullable List<AgencyTaskInfoBean.DataBean> data) {
        super(R.layout.item_agency_task_info, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(final BaseViewHolder helper, AgencyTaskInfoBean.DataBean item) {
        helper.addOnClickListener(R.id.tv_reject);
        MyTextView tvAgencyTitle = helper.getView(R.id.tv_agency_title);
        tvAgencyTitle.setLines(1);
        tvAgencyTitle.setText(item.getContent());
        // Content of 20 or more characters shows the separate ellipsis view; 25 characters show it
        // and 19 hide it.
        if (item.getContent().length() >= 20) {
            helper.getView(R.id.tv_ellipsis).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_ellipsis).setVisibility(View.INVISIBLE);
        }
        // Each setter returns the holder, so these calls chain; the fee is shown as "¥" followed
        // by runCost.
        helper.setText(R.id.tv_agency_person, "下单人:" + item.getName())
                .setText(R.id.tv_agency_cost, "¥" + item.getRunCost())
                .setText(R.id.tv_agenct_task_time, item.getPlaceOrderTime());

        if (item.getType() == 1) {
            helper.setText(R.id.tv_agency_type, "帮我买").setText(R.id.tv_agenct_task_title, "保安官跑腿-帮我买");
            helper.setBackgroundColor(R.id.tv_agency_type, mContext.getResources().getColor(R.color.event_list_state_clz));
            // No status of this type hides the button, so a row recycled from a hidden one shows it again.
            helper.setVisible(R.id.tv_reject, true);
            // Status 3 to 8 each set the label; any other status keeps the recycled row's label
            // and button text.
            if (item.getStatus() == 3) {
                helper.setText(R.id.tv_agency_task_info_type, "购买中");
                helper.setText(R.id.tv_reject, "在线联系");

            } else if (item.getStatus() == 4) {
                helper.setText(R.id.tv_agency_task_info_type, "送达中");
                helper.setText(R.id.tv_reject, "在线联系");
            } else if (item.getStatus() == 5) {
                helper.setText(R.id.tv_agency_task_info_type, "已送达");
                helper.setText(R.id.tv_reject, item.getType()==1?"联系物业":"确认送达");
            } else if (item.getStatus() == 6) {
                helper.setText(R.id.tv_agency_task_info_type, "已确认");
                helper.setVisible(R.id.tv_reject, true);
                helper.setText(R.id.tv_reject, "联系物业");
            } else if (item.getStatus() == 7) {
                helper.setText(R.id.tv_agency_task_info_type, "已取消");
                helper.setText(R.id.tv_reject, "联系物业");
            } else if (item.getStatus() == 8) {
                helper.setText(R.id.tv_agency_task_info_type, "拒收货");
                helper.setText(R.id.tv_reject, "联系物业");
            }
        } else {
            helper.setText(R.id.tv_agency_type, "代帮取").setText(R.id.tv_agenct_task_title, "保安官跑腿-代帮取");
            helper.setBackgroundColor(R.id.tv_agency_type, mContext.getResources().getColor(R.color.event_list_state_dsh));
            // Each branch here sets the button's visibility itself. Statuses 5 and 6 hide the
            // button, so the text set for 5 never shows, and statuses outside 3 to 8 keep the
            // previous row's state.
            if (item.getStatus() == 3) {
                helper.setText(R.id.tv_agency_task_info_type, "取件中");
                helper.setText(R.id.tv_reject, "在线联系");
                helper.setVisible(R.id.tv_reject, true);
            } else if (item.getStatus() == 4) {
                helper.setText(R.id.tv_agency_task_info_type, "送达中");
                helper.setText(R.id.tv_reject, "在线联系");
                helper.setVisible(R.id.tv_reject, true);
            } else if (item.getStatus() == 5) {
                helper.setText(R.id.tv_agency_task_info_type, "已送达");
                helper.setText(R.id.tv_reject, item.getType()==1?"联系物业":"确认送达");
                helper.setVisible(R.id.tv_reject, false);
            } else if (item.getStatus() == 6) {
                helper.setText(R.id.tv_agency_task_info_type, "已确认");
                helper.setVisible(R.id.tv_reject, false);

            } else if (item.getStatus() == 7) {
                helper.setText(R.id.tv_agency_task_info_type, "已取消");
                helper.setText(R.id.tv_reject, "联系物业");
                helper.setVisible(R.id.tv_reject, true);
            }else if (item.getStatus() == 8) {
                helper.setText(R.id.tv_agency_task_info_type, "拒收货");
                helper.setText(R.id.tv_reject, "联系物业");
                helper.setVisible(R.id.tv_reject, true);
            }
        }

    }
}

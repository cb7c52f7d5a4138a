/*
 * Binds task rows: name, task number, cost, age, order and staff counts, and a status label with
 * two buttons. The status decides the label text and colour and the text and visibility of the
 * accept and reject buttons. Both buttons are registered as child clicks, so the host handles a
 * tap by row position and button id.
 */
package com.jalvozo.smartsecurity.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.AgencyTaskBean;

import java.util.List;

public class AgencyTaskAdapter extends BaseQuickAdapter<AgencyTaskBean.DataBean.RowsBean, BaseViewHolder> {
    private Context mContext;

    public AgencyTaskAdapter(Context mContext, @Nullable List<AgencyTaskBean.DataBean.RowsBean> data) {
        super(R.layout.item_agency_task, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(final BaseViewHolder helper, AgencyTaskBean.DataBean.RowsBean item) {
        helper.setText(R.id.tv_agency_title, item.getName());
        helper.setText(R.id.tv_agenct_task_number, "任务编号: " + item.getMno());
        // A cost of 12.5 becomes "12.5元", and getText shrinks the trailing 元.
        helper.setText(R.id.tv_agency_cost, getText(item.getCost() + "元"));
        // Up to 60 minutes shows "N分钟前" (N minutes ago); past that, createTime is shown with its
        // last three characters dropped.
        helper.setText(R.id.tv_agency_time, item.getMinute() > 60 ? item.getCreateTime().substring(0, item.getCreateTime().length() - 3) : item.getMinute() + "分钟前");
        helper.setText(R.id.tv_agency_describe, "订单数量: x" + item.getOrderCount() + " 需要人员: x" + item.getAccountCount());
        helper.setVisible(R.id.tv_agency_cost, false);
        helper.addOnClickListener(R.id.tv_accept);
        helper.addOnClickListener(R.id.tv_reject);
        // Rows are recycled, and a status with no branch (4, for example) keeps the previous row's
        // label and buttons. Status 1 shows both buttons; status 2 uses the same label but hides
        // them.
        if (item.getStatus() == 1) {
            helper.setText(R.id.tv_agency_task_type, "待接任务");
            helper.setTextColor(R.id.tv_agency_task_type, mContext.getResources().getColor(R.color.event_list_state_clz));
            helper.setVisible(R.id.tv_accept, true);
            helper.setText(R.id.tv_accept, "接受任务");
            helper.setVisible(R.id.tv_reject, true);
            helper.setText(R.id.tv_reject, "驳回任务");
        } else if (item.getStatus() == 2) {
            helper.setText(R.id.tv_agency_task_type, "待接任务");
            helper.setTextColor(R.id.tv_agency_task_type, mContext.getResources().getColor(R.color.event_list_state_clz));
            helper.setVisible(R.id.tv_accept, false);
            helper.setVisible(R.id.tv_reject, false);
        } else if (item.getStatus() == 3) {
            helper.setText(R.id.tv_agency_task_type, "任务中");
            helper.setTextColor(R.id.tv_agency_task_type, mContext.getResources().getColor(R.color.colorAccentH));
            helper.setText(R.id.tv_accept, "订单详情");
            helper.setVisible(R.id.tv_accept, true);
            // Any staff count other than exactly 1, including 0, shows the "查看人员" (view staff)
            // button.
            if (item.getAccountCount() !=1) {
                helper.setVisible(R.id.tv_reject,true);
                helper.setText(R.id.tv_reject, "查看人员");
            } else {
                helper.setVisible(R.id.tv_reject,false);
            }
        }  else if (item.getStatus() == 5) {
            helper.setText(R.id.tv_agency_task_type, "已完成");
            helper.setVisible(R.id.tv_accept, true);
            helper.setTextColor(R.id.tv_agency_task_type, mContext.getResources().getColor(R.color.event_list_state_dsh));
            helper.setText(R.id.tv_accept, "订单详情");
            helper.setVisible(R.id.tv_reject, false);
        } else if (item.getStatus() == 10) {
            helper.setText(R.id.tv_agency_task_type, "已驳回");
            helper.setVisible(R.id.tv_accept, true);
            helper.setTextColor(R.id.tv_agency_task_type, mContext.getResources().getColor(R.color.event_list_state_clz));
            helper.setText(R.id.tv_accept, "驳回详情");
            helper.setVisible(R.id.tv_reject, false);
        }
    }

    // shrinks the last character (the currency unit) to half size
    private SpannableString getText(String s) {
        SpannableString spannableString = new SpannableString(s);
        // For "12.5元" the span covers index 4 to 5, which is only the last character; the caller
        // always appends 元, so the string is never empty.
        spannableString.setSpan(new RelativeSizeSpan(0.5f), s.length() - 1, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}

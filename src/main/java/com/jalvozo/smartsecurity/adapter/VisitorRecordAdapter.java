/*
 * Fills one visit-record row per item with the place, visitor name, visit location and apply time,
 * and picks an audit icon from the status code.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.VisitorRecordBean;

import java.util.List;

public class VisitorRecordAdapter extends BaseQuickAdapter<VisitorRecordBean.DataBean, BaseViewHolder> {
    public VisitorRecordAdapter(@Nullable List<VisitorRecordBean.DataBean> data) {
        super(R.layout.item_visit_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorRecordBean.DataBean item) {
        helper.setText(R.id.tv_location_name, item.getPlaceName());
        helper.setText(R.id.tv_member_name, item.getVisitName());
        helper.setText(R.id.tv_num_or_location, item.getVisitLocation());
        helper.setText(R.id.tv_time, item.getApplyTime());

        // Status 0 shows pending and 1 shows fail_icon. Any other value, such as 2 or a negative
        // number, falls to the last branch and is drawn with ok_icon.
        if (item.getStatus() == 0) {
            helper.setImageResource(R.id.iv_audit_type, R.drawable.pending);
        } else if (item.getStatus() == 1) {

            helper.setImageResource(R.id.iv_audit_type, R.drawable.fail_icon);
        } else {
            helper.setImageResource(R.id.iv_audit_type, R.drawable.ok_icon);
        }


    }
}

/*
 * Shows monitoring host rows, each with its name and id.
 */
package com.jalvozo.smartsecurity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.MonitorHostBean;

import java.util.List;

public class SecurityAdapter extends BaseQuickAdapter<MonitorHostBean.RslBean.RowsBean, BaseViewHolder> {

    /**
     * The raw List is accepted without a check; its elements must be RowsBean instances, or the
     * cast into convert fails when a row is bound.
     */
    public SecurityAdapter(List data) {
        super(R.layout.security_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MonitorHostBean.RslBean.RowsBean item) {
        helper.setText(R.id.security_list_name, item.getName());
        helper.setText(R.id.tv_host_number, item.getId());

    }
}

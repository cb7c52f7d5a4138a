/*
 * Lists people by account name, with one view per row registered for child clicks.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.AgencyPersonBean;

import java.util.List;

public class AgencyPersonAdapter extends BaseQuickAdapter<AgencyPersonBean.DataBean, BaseViewHolder> {

    public AgencyPersonAdapter(@Nullable List<AgencyPersonBean.DataBean> data) {
        super(R.layout.item_agency_person, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, AgencyPersonBean.DataBean item) {
        // A tap on tv_ima_tele goes to the host's item-child-click listener along with the row
        // position; the adapter does nothing else with it.
        helper.addOnClickListener(R.id.tv_ima_tele);
        helper.setText(R.id.tv_name,item.getAccountName());
    }
}

/*
 * Binds lead rows in a BaseQuickAdapter list: getMingcheng goes to a text view, and getSuoshuzuzhi
 * becomes the label of a radio button used as a status mark.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.LeadListBean;

import java.util.List;

public class LeadMangerAdapter extends BaseQuickAdapter<LeadListBean.RslBean.DataBean.RowsBean, BaseViewHolder> {

    public LeadMangerAdapter(@Nullable List<LeadListBean.RslBean.DataBean.RowsBean> mData) {
        super(R.layout.item_list_lead_manger, mData);
    }


    @Override
    protected void convert(BaseViewHolder holder, LeadListBean.RslBean.DataBean.RowsBean item) {
        holder.setText(R.id.tv_lead_name, item.getMingcheng());
        holder.setText(R.id.rb_lead_btn, item.getSuoshuzuzhi());

        RadioButton radioButton = holder.getView(R.id.rb_lead_btn);
        // Clicks are disabled so the checked state reflects only the data. A type of "0" unchecks
        // the button and any other value checks it, and both branches run on every bind so
        // recycled rows never keep an old state.
        radioButton.setClickable(false);
        if (item.getType().equals("0")) {
            radioButton.setChecked(false);
        } else {
            radioButton.setChecked(true);
        }





    }
}

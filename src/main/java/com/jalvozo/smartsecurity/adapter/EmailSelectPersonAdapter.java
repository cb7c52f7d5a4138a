/*
 * Shows selected people as a horizontal strip in which each item shows only a name.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.EmailSearchBean;

import java.util.List;

public class EmailSelectPersonAdapter extends BaseQuickAdapter<EmailSearchBean.DataBean.RowsBean,BaseViewHolder> {

    public EmailSelectPersonAdapter(@Nullable List<EmailSearchBean.DataBean.RowsBean> data) {
        super(R.layout.group_member_horizontal_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmailSearchBean.DataBean.RowsBean item) {
        // The name view is made visible on every bind before its text is set.
        helper.setVisible(R.id.tv_name,true);
        helper.setText(R.id.tv_name,item.getName());
    }
}

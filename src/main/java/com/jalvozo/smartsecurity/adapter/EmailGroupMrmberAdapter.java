/*
 * Shows each mail group member as one text line: the name, followed by the organisation in
 * parentheses when one is known.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.EmailGroupMrmberBean;

import java.util.List;

public class EmailGroupMrmberAdapter extends BaseQuickAdapter<EmailGroupMrmberBean.DataBean, BaseViewHolder> {

    public EmailGroupMrmberAdapter(@Nullable List<EmailGroupMrmberBean.DataBean> data) {
        super(R.layout.list_item_email_setgroup, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmailGroupMrmberBean.DataBean item) {
        // A null org and the literal string "null" both count as missing; name X with org Y shows
        // "X (Y)", while with org "null" it shows just "X".
        if (item.getOrgName() != null && !item.getOrgName().equals("null")){
            helper.setText(R.id.tv_email_group_name, item.getName() + " (" + item.getOrgName() + ")");
        } else {
            helper.setText(R.id.tv_email_group_name, item.getName());
        }
    }
}

/*
 * Lists recipients, each with a name and a checkbox that mirrors the bean's checked flag on every
 * bind.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.EmailRecipiensBean;

import java.util.List;

public class EmailRecentAdapter extends BaseQuickAdapter<EmailRecipiensBean,BaseViewHolder> {


    public EmailRecentAdapter(@Nullable List<EmailRecipiensBean> data) {
        super(R.layout.list_item_email_group_l0,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmailRecipiensBean item) {
        helper.setText(R.id.tv_project_name,item.getName());
        CheckBox cb_email = helper.getView(R.id.cb_email_group);
        // The box cannot be toggled by touch, so its state changes only when the bean changes and
        // the row is bound again.
        cb_email.setClickable(false);
        cb_email.setChecked(item.getCheckd());
    }
}

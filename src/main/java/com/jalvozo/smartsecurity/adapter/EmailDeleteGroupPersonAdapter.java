/*
 * Shows mail group members as rows holding a name and a checkbox that mirrors each member bean's
 * checked flag. The box is not clickable, so the shown state changes only when the bean's flag
 * changes and the row is rebound.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.EmailGroupMrmberBean;

import java.util.List;

public class EmailDeleteGroupPersonAdapter extends BaseQuickAdapter<EmailGroupMrmberBean.DataBean, BaseViewHolder> {

    public EmailDeleteGroupPersonAdapter(@Nullable List<EmailGroupMrmberBean.DataBean> data) {
        super(R.layout.list_item_email_group_l0, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmailGroupMrmberBean.DataBean item) {
        helper.setText(R.id.tv_project_name, item.getName());

        CheckBox checkBox = helper.getView(R.id.cb_email_group);

        // A tap on the box is not consumed by the box and passes to the row instead.
        checkBox.setClickable(false);

        checkBox.setChecked(item.getCheckd());
    }
}

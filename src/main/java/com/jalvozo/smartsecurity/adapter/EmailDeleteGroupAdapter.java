/*
 * Shows mail groups as rows holding a name and a checkbox whose state mirrors each group bean's
 * checked flag. The box is not clickable, so a tap on it does not toggle it; the box changes only
 * when the bean's flag changes and the row is bound again.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.EmailGetGroupListBean;

import java.util.List;

public class EmailDeleteGroupAdapter extends BaseQuickAdapter<EmailGetGroupListBean.DataBean.RowsBean, BaseViewHolder> {

    public EmailDeleteGroupAdapter(@Nullable List<EmailGetGroupListBean.DataBean.RowsBean> data) {
        super(R.layout.list_item_email_group_l0, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmailGetGroupListBean.DataBean.RowsBean item) {
        helper.setText(R.id.tv_project_name, item.getMailGroupName());

        CheckBox checkBox = helper.getView(R.id.cb_email_group);

        // With the box not clickable, a tap on it passes to the row instead.
        checkBox.setClickable(false);

        checkBox.setChecked(item.getCheckd());
    }
}

/*
 * Lists mail groups, each with its name and the number of accounts it holds.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.EmailGetGroupListBean;

import java.util.List;

public class EmailSettingGroupAdapter extends BaseQuickAdapter<EmailGetGroupListBean.DataBean.RowsBean,BaseViewHolder> {



    public EmailSettingGroupAdapter(@Nullable List<EmailGetGroupListBean.DataBean.RowsBean> data) {
        super(R.layout.list_item_email_setgroup,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmailGetGroupListBean.DataBean.RowsBean item) {
        helper.setText(R.id.tv_email_group_name,item.getMailGroupName());
        // The count is the size of the account list. Joining it with "" makes it a String, so
        // setText does not take the int as a resource id.
        helper.setText(R.id.tv_email_group_num,""+item.getMailGroupAccountList().size());
    }
}

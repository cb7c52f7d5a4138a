/*
 * Shows each earlier message in a mail thread as one row. A header line joins the sender's name
 * and the send time, and the message body is shown below it.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.EmailContentBean;

import java.util.List;

public class EmailPrimavealAdapter extends BaseQuickAdapter<EmailContentBean.DataBean.PrototypeMailBean,BaseViewHolder> {

    public EmailPrimavealAdapter(@Nullable List<EmailContentBean.DataBean.PrototypeMailBean> data) {
        super(R.layout.item_email_primaveal,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmailContentBean.DataBean.PrototypeMailBean item) {
        // Builds the header as name + "于" + time + "发送". For example, name "Li" and time "10:00"
        // give "Li于10:00发送".
        helper.setText(R.id.tv_sendname_time,item.getSendName()+"于"+item.getSendTime()+"发送");
        helper.setText(R.id.tv_primaveal_content,item.getContent());
    }
}

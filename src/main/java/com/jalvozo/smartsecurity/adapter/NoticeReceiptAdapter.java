/*
 * Binds receipt rows with each receiver's name, and the receipt time only when type is non-zero.
 * setType changes the mode only for rows bound later. Rows already on screen change only after the
 * adapter is notified.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.NoticeReceiptBean;

import java.util.List;

/**
 * 通知的回执适配器
 */
public class NoticeReceiptAdapter extends BaseQuickAdapter<NoticeReceiptBean.RslBean.DataBean.RowsBean,BaseViewHolder> {

    private int type;

    public NoticeReceiptAdapter(@Nullable List<NoticeReceiptBean.RslBean.DataBean.RowsBean> data, int type) {
        super(R.layout.item_list_notice_receipt, data);
        this.type = type;
    }

    public void setType(int type){
        this.type = type;
    }


    @Override
    protected void convert(BaseViewHolder helper, NoticeReceiptBean.RslBean.DataBean.RowsBean item) {
        // Mode 0 writes an empty time instead of hiding the view, so a reused row never keeps a
        // time from the other mode.
        if (type == 0){
            //不显示时间
            helper.setText(R.id.tv_receipt_name,item.getReceivername());
            helper.setText(R.id.tv_receipt_time,"");
        }else {
            helper.setText(R.id.tv_receipt_name,item.getReceivername());
            helper.setText(R.id.tv_receipt_time,item.getRtime());
        }
    }
}

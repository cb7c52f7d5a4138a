/*
 * Lists scan records with time, resident name and address, and dials the resident's phone from the
 * call area, showing a short toast instead when no number is present.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.ScanRecordBean;

import java.util.List;

public class ScanRecordAdapter extends BaseQuickAdapter<ScanRecordBean.DataBean.RowsBean, BaseViewHolder> {

    public ScanRecordAdapter(@Nullable List<ScanRecordBean.DataBean.RowsBean> data) {
        super(R.layout.item_scan_record_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ScanRecordBean.DataBean.RowsBean item) {
        // This registers the view as a child click, which the base adapter routes to its
        // item-child-click listener.
        helper.addOnClickListener(R.id.tv_ima_tele);
        helper.setText(R.id.tv_time,item.getCreateTime());
        helper.setText(R.id.tv_name,item.getResidentName());
        helper.setText(R.id.tv_location,item.getAddressInfo());
        helper.setOnClickListener(R.id.ll_call, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty treats both null and "" as missing.
                if (!TextUtils.isEmpty(item.getResidentTel())){
                    PhoneUtils.dial(item.getResidentTel());
                }else {
                    ToastUtils.showShort("手机号为空,无法呼叫");
                }
            }
        });
    }
}

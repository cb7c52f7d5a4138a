/*
 * Lists devices with their name and point count, plus a checkbox whose state mirrors each item's
 * select flag. Checkbox clicks are forwarded to the host's child-click listener.
 */
package com.jalvozo.smartsecurity.adapter.monitor;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.MonotorDiviceListBean;

import java.util.List;

public class SeelectMoniitorDeviceAdapter extends BaseQuickAdapter<MonotorDiviceListBean.DataBean, BaseViewHolder> {

    /**
     * Mode chosen by the caller at construction; 0 hides the checkbox and the right arrow.
     */
    private int type;

    public SeelectMoniitorDeviceAdapter(@Nullable List<MonotorDiviceListBean.DataBean> data,int type) {
        super(R.layout.item_monitor_select_device, data);

        this.type = type;
    }


    @Override
    protected void convert(BaseViewHolder helper, MonotorDiviceListBean.DataBean item) {

        helper.addOnClickListener(R.id.cb_select_device);

        // type never changes after construction, so an adapter in mode 0 hides both views on every
        // row.
        if (type == 0){
            helper.setVisible(R.id.cb_select_device,false).setVisible(R.id.iv_right,false);
        }

        helper.setText(R.id.tv_device_name, item.getName()).setText(R.id.tv_number_dot,item.getCount()+"个监控点");
        // The checked state is written in both branches, so a recycled row does not keep the
        // previous item's tick.
        if (item.isSelect()){
            helper.setChecked(R.id.cb_select_device,true);
        }else {
            helper.setChecked(R.id.cb_select_device,false);
        }

    }
}

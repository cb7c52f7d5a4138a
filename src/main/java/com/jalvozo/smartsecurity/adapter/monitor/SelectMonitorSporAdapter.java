/*
 * Lists monitor points in a tree-item layout with a label and a checkbox that mirrors each item's
 * select flag. Checkbox clicks are forwarded to the host's child-click listener.
 */
package com.jalvozo.smartsecurity.adapter.monitor;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.MonitorPiontListBean;

import java.util.List;

public class SelectMonitorSporAdapter extends BaseQuickAdapter<MonitorPiontListBean.DataBean, BaseViewHolder> {
    public SelectMonitorSporAdapter(@Nullable List<MonitorPiontListBean.DataBean> data) {
        super(R.layout.select_email_tree_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MonitorPiontListBean.DataBean item) {
        helper.addOnClickListener(R.id.cb_select_tree);
        // Both states are written explicitly, so a recycled row never keeps the previous item's
        // check.
        if (item.isSelect()){
            helper.setChecked(R.id.cb_select_tree,true);
        }else {

            helper.setChecked(R.id.cb_select_tree,false);
        }

        helper.setText(R.id.id_treenode_label,item.getName());




    }

}

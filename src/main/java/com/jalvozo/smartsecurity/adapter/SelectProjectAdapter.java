/*
 * Shows projects, each with its name and a checkbox set from the item's isched flag. Both values
 * are set on every bind, so recycled rows always match their current item.
 */
package com.jalvozo.smartsecurity.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.TaskGetProjectBean;

import java.util.List;

public class SelectProjectAdapter extends BaseQuickAdapter<TaskGetProjectBean.DataBean, BaseViewHolder> {
    public SelectProjectAdapter( List<TaskGetProjectBean.DataBean> data) {
        super(R.layout.list_item_project, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskGetProjectBean.DataBean item) {
        CheckBox cb =  helper.getView(R.id.cb_task_projrct);
        TextView textView =  helper.getView(R.id.tv_projrct_name);
        cb.setChecked(item.getIsched());
        textView.setText(item.getName());
    }
}

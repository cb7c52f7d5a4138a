/*
 * Binds each task row to the list_task_item layout, copying the row's title, content, executor
 * name and send time into four text views. The base adapter calls convert once for each row it
 * displays.
 */
package com.jalvozo.smartsecurity.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.TaskListBean;

import java.util.List;

public class TaskListAdapter extends BaseQuickAdapter<TaskListBean.DataBean.RowsBean, BaseViewHolder> {


    /**
     * The list is handed to the base adapter, which renders the rows in list order.
     */
    public TaskListAdapter(List<TaskListBean.DataBean.RowsBean> data) {
        super(R.layout.list_task_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListBean.DataBean.RowsBean item) {

        TextView tv_task_title = helper.getView(R.id.tv_task_title);
        TextView tv_task_content = helper.getView(R.id.tv_task_content);
        TextView tv_task_recevier_name = helper.getView(R.id.tv_task_recevier_name);
        TextView tv_task_time = helper.getView(R.id.tv_task_time);

        tv_task_title.setText(item.getTitle());
        tv_task_content.setText(item.getContent());
        tv_task_recevier_name.setText(item.getTaskExecuteName());
        tv_task_time.setText(item.getSendTime());
    }
}

/*
 * Lists a task's progress track entries. Each row shows the author with the content and its
 * creation time, plus a divider that is hidden for the final entry.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.TaskCenterContentBean;

import java.util.List;

public class TaskContentScheduleAdapter extends BaseQuickAdapter<TaskCenterContentBean.RslBean.TrackBean, BaseViewHolder> {

    /**
     * Same list handed to the superclass; its size alone decides which row counts as the last one.
     */
    private List<TaskCenterContentBean.RslBean.TrackBean> list;
    public TaskContentScheduleAdapter(@Nullable List<TaskCenterContentBean.RslBean.TrackBean> data) {
        super(R.layout.list_item_task_speed, data);

        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskCenterContentBean.RslBean.TrackBean item) {
            TextView tvDivice = helper.getView(R.id.tv_divice);
            TextView tvContentTime = helper.getView(R.id.tv_rv_task_time);
            TextView tvContent = helper.getView(R.id.tv_rv_task_content);

            tvContent.setText(item.getUsername() + ": " + item.getContent());
            tvContentTime.setText(item.getCreatetime());

            // the last entry gets no divider below it
            if (helper.getLayoutPosition() == list.size() - 1) {
                tvDivice.setVisibility(View.GONE);
            } else {
                tvDivice.setVisibility(View.VISIBLE);
            }
    }
}

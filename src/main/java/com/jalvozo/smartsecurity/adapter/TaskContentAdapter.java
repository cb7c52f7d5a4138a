/*
 * Binds task progress entries as "user:message" lines with their time. A divider is drawn under
 * every row except the last.
 */
package com.jalvozo.smartsecurity.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.StratTaskContentBean;

import java.util.List;

public class TaskContentAdapter extends BaseQuickAdapter<StratTaskContentBean.DataBean.TaskTrackListBean, BaseViewHolder> {
    /**
     * Holds the same list as the adapter's data, so its size follows changes made to that list.
     */
    private List list;

    public TaskContentAdapter(List<StratTaskContentBean.DataBean.TaskTrackListBean> data) {
        super(R.layout.list_item_task_speed, data);
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, StratTaskContentBean.DataBean.TaskTrackListBean item) {

        TextView tvDivice = helper.getView(R.id.tv_divice);
        TextView tvRvTime = helper.getView(R.id.tv_rv_task_time);
        TextView tvRvContent = helper.getView(R.id.tv_rv_task_content);
        tvRvContent.setText(item.getUserName()+":"+item.getMessage());
        tvRvTime.setText(item.getCreateTime());
        // With three entries, rows 0 and 1 keep the divider and row 2, at size - 1, hides it.
        if (helper.getLayoutPosition() == list.size() - 1) {
            tvDivice.setVisibility(View.GONE);
        } else {
            tvDivice.setVisibility(View.VISIBLE);
        }
    }
}

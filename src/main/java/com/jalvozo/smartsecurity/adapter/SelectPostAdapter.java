/*
 * Shows posts as selectable rows of a checkbox and the post's name, using the same row layout as
 * the email recipient list.
 */
package com.jalvozo.smartsecurity.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.TaskGetPostBean;

import java.util.List;

public class SelectPostAdapter extends BaseQuickAdapter<TaskGetPostBean.RslBean.RowsBean, BaseViewHolder> {

    public SelectPostAdapter(List<TaskGetPostBean.RslBean.RowsBean> list) {
        super(R.layout.list_item_select_post, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskGetPostBean.RslBean.RowsBean item) {

        CheckBox cbPost = helper.getView(R.id.cb_task_post);
        TextView tvPost = helper.getView(R.id.tv_item_post);

        // Taps on the checkbox go to the adapter's child-click listener. The checked state shown
        // always comes from the item's flag at bind time.
        helper.addOnClickListener(R.id.cb_task_post);

        cbPost.setChecked(item.getIsched());
        tvPost.setText(item.getMingcheng());
    }
}

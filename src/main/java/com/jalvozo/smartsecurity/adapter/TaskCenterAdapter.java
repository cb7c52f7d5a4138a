/*
 * Binds task rows with title, content, sender and send time. An attachment icon appears unless the
 * file count is "0", and an unread marker appears when the read state is 0. The type string
 * decides which state codes show the two action buttons. Taps on those buttons go to the base
 * adapter's item-child click listener, and both labels "确认" and "完成" share the agree view's id.
 */
package com.jalvozo.smartsecurity.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.TaskListBean;

import java.util.List;

public class TaskCenterAdapter extends BaseQuickAdapter<TaskListBean.DataBean.RowsBean, BaseViewHolder> {

    private String type;
    private String listType;

    public TaskCenterAdapter(List<TaskListBean.DataBean.RowsBean> data, String type, String listType) {
        super(R.layout.list_item_task_center, data);
        this.type = type;
        this.listType = listType;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListBean.DataBean.RowsBean item) {

        helper.setText(R.id.tv_task_center_title, item.getTitle());
        helper.setText(R.id.tv_task_center_content, item.getContent());
        helper.setText(R.id.tv_send_task_person, item.getSenderName());
        helper.setText(R.id.tv_task_center_time, item.getSendTime());
        TextView tvRefuse = helper.getView(R.id.tv_refuse);
        TextView tvAgree = helper.getView(R.id.tv_Agree);

        // Registers both buttons for item-child click events instead of handling the taps here.
        helper.addOnClickListener(R.id.tv_refuse);
        helper.addOnClickListener(R.id.tv_Agree);
        TextView tvLookNo=helper.getView(R.id.tv_task_islook);
        // The count is compared as text, so only the exact string "0" hides the icon.
        if (item.getFileCount().equals("0")){
            helper.getView(R.id.iv_is_annex).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.iv_is_annex).setVisibility(View.VISIBLE);
        }
        if(item.getReadState()==0){
            tvLookNo.setVisibility(View.VISIBLE);
        }else {
            tvLookNo.setVisibility(View.GONE);
        }
        // Any type other than "2" is treated as the received list, and a null type throws here.
        if (type.equals("2")) {//是发送任务的列表
            // State 11 shows "确认" and state 12 shows "完成", both on the agree view with refuse
            // hidden. Any other code hides both buttons.
            if (item.getState() == 11) {//已接收
                tvAgree.setText("确认");
                tvRefuse.setVisibility(View.GONE);
                tvAgree.setVisibility(View.VISIBLE);
            } else if (item.getState() == 12) {
                tvAgree.setText("完成");
                tvRefuse.setVisibility(View.GONE);
                tvAgree.setVisibility(View.VISIBLE);
            } else {
                tvAgree.setVisibility(View.GONE);
                tvRefuse.setVisibility(View.GONE);
            }
        }else {//是我接收的列表
            if (item.getState() == 1) {//待处理显示  拒绝或者同意
                tvRefuse.setVisibility(View.VISIBLE);
                tvAgree.setVisibility(View.VISIBLE);
            } else if (item.getState() == 2) {//已接收
                tvRefuse.setVisibility(View.GONE);
                tvAgree.setVisibility(View.VISIBLE);
            } else {
                tvAgree.setVisibility(View.GONE);
                tvRefuse.setVisibility(View.GONE);
            }
        }
    }
}

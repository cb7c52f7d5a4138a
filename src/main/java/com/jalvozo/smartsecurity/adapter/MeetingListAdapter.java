/*
 * Binds meeting records: the room number in parentheses, the title, and a status look chosen from
 * the status value. Three child views are registered for child clicks, so the screen's child click
 * listener can tell the three action views apart by view id.
 */
package com.jalvozo.smartsecurity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.MeetingListBean;

import java.util.List;

public class MeetingListAdapter extends BaseQuickAdapter<MeetingListBean.DataBean.RowsBean, BaseViewHolder> {

    public MeetingListAdapter(List<MeetingListBean.DataBean.RowsBean> data) {
        super(R.layout.item_meeting_record, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MeetingListBean.DataBean.RowsBean item) {

        //房间号
        helper.setText(R.id.tv_meeting_num, "(" + item.getRoomid() + ")");
        // Status 1 gets the primary dark text color and the main-color background. Any other value
        // gets gray text and the no-status background. Both branches set both properties, so a
        // recycled row never keeps the previous row's look.
        if (item.getStatus() == 1) {

            helper.setTextColor(R.id.tv_meeting_num, helper.itemView.getResources().getColor(R.color.colorPrimaryDarkHyzh));
            helper.setBackgroundRes(R.id.tv_meeting_status, R.drawable.btn_main_color);
        } else {
            helper.setTextColor(R.id.tv_meeting_num, helper.itemView.getResources().getColor(R.color.color_777777));
            helper.setBackgroundRes(R.id.tv_meeting_status, R.drawable.btn_status_no_color);
        }


        //会议名称
        helper.setText(R.id.tv_name, item.getTitle());

        // Registration repeats on each bind; the click itself is delivered through the adapter's
        // item child click listener.
        helper.addOnClickListener(R.id.tv_join_meeting);
        helper.addOnClickListener(R.id.tv_edit_meeting);
        helper.addOnClickListener(R.id.tv_meeting_record);
    }

}

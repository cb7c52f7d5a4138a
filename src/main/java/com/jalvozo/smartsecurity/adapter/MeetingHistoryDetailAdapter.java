/*
 * Binds one member's attendance within a meeting's history: name, join and leave times, and time
 * spent. Join and leave values are seconds. The duration is subtracted in long, turned into
 * milliseconds and then back into whole seconds for the hours, minutes and seconds text. The
 * detail view is registered for child clicks.
 */
package com.jalvozo.smartsecurity.adapter;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.MeetingHistoryDetailBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class MeetingHistoryDetailAdapter extends BaseQuickAdapter<MeetingHistoryDetailBean.DataBean.RoomsHistorysBean.MembersHistorysBean, BaseViewHolder> {

    public MeetingHistoryDetailAdapter(List<MeetingHistoryDetailBean.DataBean.RoomsHistorysBean.MembersHistorysBean> data) {
        super(R.layout.item_meeting_history_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetingHistoryDetailBean.DataBean.RoomsHistorysBean.MembersHistorysBean item) {

        //成员名称
        helper.setText(R.id.tv_name, item.getMembername());
        //加入时间
        helper.setText(R.id.tv_start_time, getDate(Long.valueOf(item.getJoined_at())));

        //离开时间
        helper.setText(R.id.tv_end_time, getDate(Long.valueOf(item.getLeft_at())));

        //参会时长
        helper.setText(R.id.tv_time_count, getCountDate(((long)item.getLeft_at() - (long)item.getJoined_at()) * 1000));

        helper.addOnClickListener(R.id.tv_meeting_detail);


    }

    /**
     * As in MeetingHistoryAdapter, joined and left values are in seconds.
     */
    private String getDate(Long timeStr) {

        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // TimeUtils.millis2String applies the given pattern in the default time zone.
        return TimeUtils.millis2String(timeStr * 1000, sd);

    }

    /**
     * The millisecond difference is shown as total hours, minutes and seconds, independent of
     * the time zone.
     */
    private String getCountDate(Long timeStr) {

        // For example, 3725000 ms gives 3725 s. Then 3725 / 3600 = 1, (3725 % 3600) / 60 = 2 and
        // 3725 % 60 = 5, shown as "01时02分05秒". Hours beyond 99 print with more digits.
        long totalSeconds = timeStr / 1000;
        return String.format("%02d时%02d分%02d秒", totalSeconds / 3600, (totalSeconds % 3600) / 60, totalSeconds % 60);
    }
}

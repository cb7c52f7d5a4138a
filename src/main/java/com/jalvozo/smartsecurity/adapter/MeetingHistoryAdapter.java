/*
 * Binds meeting history rows: the meeting name, start and end times as local date strings, and the
 * duration split into hours, minutes and seconds. The detail view is registered for child clicks,
 * so the adapter's child click listener receives taps on it.
 */
package com.jalvozo.smartsecurity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.MeetingHistoryBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MeetingHistoryAdapter extends BaseQuickAdapter<MeetingHistoryBean.DataBean.RoomsHistorysBean, BaseViewHolder> {

    public MeetingHistoryAdapter( List<MeetingHistoryBean.DataBean.RoomsHistorysBean> data) {
        super(R.layout.item_meeting_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetingHistoryBean.DataBean.RoomsHistorysBean item) {

        //会议名称
        helper.setText(R.id.tv_name, item.getDisplayname());
        //会议开始时间
        helper.setText(R.id.tv_start_time, getDate(Long.valueOf(item.getStarted_at())));

        //会议结束时间
        helper.setText(R.id.tv_end_time, getDate(Long.valueOf(item.getEnded_at())));

        //会议持续时间
        helper.setText(R.id.tv_time_count, getCountDate(item.getEnded_at() - item.getStarted_at()));

        helper.addOnClickListener(R.id.tv_meeting_detail);


    }


    /**
     * Timestamps are in seconds. Multiplying by 1000 gives milliseconds, which are formatted in
     * the device's default time zone.
     */
    private String getDate(Long timeStr) {

        Date date = new Date(timeStr * 1000);
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sd.format(date);

    }

    /**
     * For example, 3725 s gives 1 hour, then (3725 − 3600) / 60 = 2 minutes and 5 seconds, shown
     * as "1时2分5秒" without zero padding. A negative span gives negative parts.
     */
    private String getCountDate(int num) {

        int hour = num / (60 * 60);

        int minute = (num - hour * 60 * 60) / 60;

        int second = num - hour * 60 * 60 - minute * 60;

        return hour + "时" + minute + "分" + second + "秒";
    }

}

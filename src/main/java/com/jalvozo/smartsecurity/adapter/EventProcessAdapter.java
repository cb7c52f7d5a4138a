/*
 * Draws one step of an event's processing timeline: who handled it, the result, and the time
 * formatted from epoch milliseconds. The connector lines above and below each step are hidden for
 * the first and last entries, based on the bean's flags.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.RspEventProcessList;

import java.text.SimpleDateFormat;
import java.util.List;

public class EventProcessAdapter extends BaseQuickAdapter<RspEventProcessList.RslBean.RowsBean, BaseViewHolder> {
    public EventProcessAdapter(@Nullable List<RspEventProcessList.RslBean.RowsBean> data) {
        super(R.layout.event_process_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RspEventProcessList.RslBean.RowsBean item) {
        helper.setText(R.id.tv_title, item.getChuliren());
        helper.setText(R.id.tv_content, item.getJieguo());
        // A new formatter is made on every bind. The output has a form such as "2020-01-02
        // 03:04:05".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        helper.setText(R.id.tv_time, TimeUtils.millis2String(item.getChuangjianshijian(), format));

        // For the last step, setGone(false) removes the bottom connector entirely, so it takes no
        // space.
        if (item.isEnd()) {
            helper.setGone(R.id.iv_line_bottom, false);
        }else
            helper.setGone(R.id.iv_line_bottom, true);

        // For the first step, setVisible(false) makes the top connector invisible, so it still
        // keeps its space in the layout.
        if (item.isBegin()) {
            helper.setVisible(R.id.iv_line_top, false);
        }else
            helper.setVisible(R.id.iv_line_top, true);
    }
}

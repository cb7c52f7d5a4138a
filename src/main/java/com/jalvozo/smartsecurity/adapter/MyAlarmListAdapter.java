/*
 * Binds alarm rows with a title, a time converted from seconds to a formatted date, and a status
 * label. The label's text and color depend on the item's type string. Four type strings are
 * recognised, and "已完结" is displayed as "已办结".
 */
package com.jalvozo.smartsecurity.adapter;

import android.content.Context;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.MyAlarmListBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class MyAlarmListAdapter extends BaseQuickAdapter<MyAlarmListBean.RslBean, BaseViewHolder> {

    /**
     * This class keeps its own context field and uses it to read the status colors.
     */
    private Context mContext;

    public MyAlarmListAdapter(Context context, List<MyAlarmListBean.RslBean> data) {
        super(R.layout.my_alarm_list_item, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAlarmListBean.RslBean item) {
        helper.setText(R.id.tv_alarm_name,item.getTitle());
        // Multiplying by 1000L turns seconds into milliseconds as a long. For example, 2000000000
        // seconds becomes 2000000000000 ms with no int overflow.
        helper.setText(R.id.tv_alarm_item_time,getDate(Long.valueOf(item.getTime()*1000L)));

        // A type outside the four branches leaves the status text and color that the recycled view
        // had from an earlier row.
        if (item.getType().equals("待审核")){
            helper.setText(R.id.tv_alarm_item_type,"待审核").setTextColor(R.id.tv_alarm_item_type,mContext.getResources().getColor(R.color.event_list_state_cg));
        }else if (item.getType().equals("待接警")){
            helper.setText(R.id.tv_alarm_item_type,"待接警").setTextColor(R.id.tv_alarm_item_type,mContext.getResources().getColor(R.color.scan_corner_color));
        }else if (item.getType().equals("处理中")){
            helper.setText(R.id.tv_alarm_item_type,"处理中").setTextColor(R.id.tv_alarm_item_type,mContext.getResources().getColor(R.color.event_list_state_clz));
        }else if (item.getType().equals("已完结")){
            helper.setText(R.id.tv_alarm_item_type,"已办结").setTextColor(R.id.tv_alarm_item_type,mContext.getResources().getColor(R.color.colorAccentH));
        }


    }

    //把long类型的时间转换为String类型，并格式化yyyy-MM-dd HH:mm:ss
    private String getDate(Long strTime){
        // A new formatter is built on every call, with the device's default locale and time zone.
        String dateFormat = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sim = new SimpleDateFormat(dateFormat);
        String date = TimeUtils.millis2String(strTime, sim);
        return  date;
    }


}

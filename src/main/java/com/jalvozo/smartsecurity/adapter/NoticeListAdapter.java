/*
 * Binds notice rows in one of two modes fixed at construction. Type "1" shows the sender name and
 * an unread marker. Any other type shows getOrg_names and always hides the marker. Both modes show
 * the title, the send time formatted to the minute, and a clip icon after the title when
 * getFujian() is non-zero.
 */
package com.jalvozo.smartsecurity.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.NoticeGeneralListBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class NoticeListAdapter extends BaseQuickAdapter<NoticeGeneralListBean.RslBean.RowsBean,BaseViewHolder>{

    private String type;

    public NoticeListAdapter(@Nullable List<NoticeGeneralListBean.RslBean.RowsBean> data,String type) {
        super(R.layout.list_item_please_report, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeGeneralListBean.RslBean.RowsBean item) {
        TextView title = helper.getView(R.id.tv_please_name);
        // This local TextView shadows the type field, which is why the mode check below reads
        // this.type. The type view itself is always hidden.
        TextView type = helper.getView(R.id.tv_please_type);
        type.setVisibility(View.GONE);
        TextView name = helper.getView(R.id.tv_please_person_name);
        TextView time = helper.getView(R.id.tv_please_time);
        TextView isRead = helper.getView(R.id.tv_islook);
        if (this.type.equals("1")){//接收的通知
            // The send time is used as milliseconds with no scaling.
            time.setText(getDate(Long.valueOf(item.getSendtime())));
            title.setText(item.getMtitle());
            name.setText(item.getSendername());
            // Only a readstate of 0 shows the marker, and any other value hides it.
            if (item.getReadstate() == 0){
                isRead.setVisibility(View.VISIBLE);
            }else {
                isRead.setVisibility(View.GONE);
            }
            if (item.getFujian() != 0){//有附件
                Drawable topDrawable = mContext.getResources().getDrawable(R.drawable.clip_icon);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds
                // are set to its minimum size first.
                topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                title.setCompoundDrawables(null,null, topDrawable,null);
            }else {
                // Clearing the drawables is needed because rows are reused, and a notice without
                // attachment would otherwise keep an earlier row's clip icon.
                title.setCompoundDrawables(null, null, null, null);
            }
        }else {
            title.setText(item.getMtitle());
            time.setText(getDate(Long.valueOf(item.getSendtime())));
            name.setText(item.getOrg_names());
            isRead.setVisibility(View.GONE);

            if (item.getFujian() != 0){//有附件
                Drawable topDrawable = mContext.getResources().getDrawable(R.drawable.clip_icon);
                topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                title.setCompoundDrawables(null,null, topDrawable,null);
            }else {
                title.setCompoundDrawables(null, null, null, null);
            }

        }

    }

    private String getDate(Long strTime) {
        String dateFormat = "yyyy-MM-dd HH:mm";
        SimpleDateFormat sim = new SimpleDateFormat(dateFormat);
        String date = TimeUtils.millis2String(strTime, sim);
        return date;
    }




}

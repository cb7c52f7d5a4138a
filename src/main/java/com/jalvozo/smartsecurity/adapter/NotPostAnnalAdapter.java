/*
 * Binds record rows with three pieces of text. The first is getGangweiming and getXingming joined
 * by three spaces, the second is the getShijian time formatted to the minute, and the third is
 * getXiangmuming.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.NotPostAnnalBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class NotPostAnnalAdapter extends BaseQuickAdapter<NotPostAnnalBean.RslBean.RowsBean,BaseViewHolder>{
    public NotPostAnnalAdapter(@Nullable List<NotPostAnnalBean.RslBean.RowsBean> data) {
        super(R.layout.not_post_annal_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotPostAnnalBean.RslBean.RowsBean item) {
        helper.setText(R.id.tv_name,item.getGangweiming()+"   "+item.getXingming());
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm");//转换为时间
        // The getTime() value of getShijian() is handed to TimeUtils.millis2String as
        // milliseconds. Seconds are dropped by the "yyyy-MM-dd HH:mm" pattern.
        helper.setText(R.id.tv_time,TimeUtils.millis2String(item.getShijian().getTime(),sim));
        helper.setText(R.id.tv_project_name,item.getXiangmuming());
    }
}

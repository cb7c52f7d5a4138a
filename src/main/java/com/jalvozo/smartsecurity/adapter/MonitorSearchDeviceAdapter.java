/*
 * Lists device search results in the video list row layout. Each row shows the item's text, with
 * the item icon visible and the expand control hidden.
 */
package com.jalvozo.smartsecurity.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.MonitorDeviceSearchBean;

import java.util.List;

public class MonitorSearchDeviceAdapter extends BaseQuickAdapter<MonitorDeviceSearchBean.RslBean,BaseViewHolder> {

    private Context mContext;
    private List<MonitorDeviceSearchBean.RslBean> list;

    public MonitorSearchDeviceAdapter(Context context, List<MonitorDeviceSearchBean.RslBean> data) {
        super(R.layout.video_list_item, data);
        this.mContext = context;
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MonitorDeviceSearchBean.RslBean item) {
        // Both visibilities are set explicitly on every bind, so a recycled row never keeps a
        // state left over from another use of this layout.
        helper.getView(R.id.iv_Expand).setVisibility(View.GONE);
        helper.getView(R.id.iv_item_icon).setVisibility(View.VISIBLE);
        helper.setText(R.id.monitor_meeting_view,item.getText());
    }
}

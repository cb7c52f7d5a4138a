/*
 * Shows monitor device groups with their name and count of monitoring points, and has a second
 * mode that marks the group as having no devices. setNotView switches modes by setting a flag and
 * handing the same list back to setNewData, which rebinds the rows. convert then reads that flag
 * for every row it binds.
 */
package com.jalvozo.smartsecurity.adapter.monitor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.MonotorDiviceListBean;

import java.util.List;

public class MonitorSporAdapter
        extends BaseQuickAdapter<MonotorDiviceListBean.DataBean, BaseViewHolder> {
    /**
     * These view fields are overwritten on every convert call, so they refer to the views of the
     * most recently bound row.
     */
    private ImageView iv_icon;
    private RelativeLayout rlBg;
    private LinearLayout llNotDevice;
    private RelativeLayout rlBottom;

    private  List<MonotorDiviceListBean.DataBean> data;
    /**
     * Set to true by setNotView; convert checks it for every row.
     */
    private boolean DEVICE_IS_NOT;
    private Context mContext;

    public MonitorSporAdapter(Context mContext, @Nullable List<MonotorDiviceListBean.DataBean> data) {
        super(R.layout.item_mointor_spot, data);
        this.data = data;
        this.mContext = mContext;
    }


    public void setNotView() {
        DEVICE_IS_NOT = true;
        // Passing the list held since construction back to setNewData rebinds the rows, so the
        // flag takes effect on rows already on screen.
        setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MonotorDiviceListBean.DataBean item) {

        helper.addOnClickListener(R.id.tv_device_info);
        helper.addOnClickListener(R.id.but_add_device);

        helper.setText(R.id.tv_monitor_number, item.getCount() + "个监控点")
                .setText(R.id.tv_monitor_name, item.getName());

        iv_icon = helper.getView(R.id.iv_monitor_icon);
        rlBg = helper.getView(R.id.rl_bg);
        llNotDevice = helper.getView(R.id.ll_not_device);
        rlBottom = helper.getView(R.id.rl_bottom);

        // In no-device mode the bottom bar is hidden and the empty notice is shown. The icon is
        // made invisible but keeps its space, and the count text set above is replaced with the
        // no-device message.
        if (DEVICE_IS_NOT) {
            rlBottom.setVisibility(View.GONE);
            llNotDevice.setVisibility(View.VISIBLE);
            iv_icon.setVisibility(View.INVISIBLE);
            helper.setText(R.id.tv_monitor_number, "当前分组下无设备");

            Drawable drawable = mContext.getResources().getDrawable(R.drawable.monitor_divice_bg);

            RequestOptions requestOptions = new RequestOptions();
            //设置图片圆角角度
            RequestOptions requestOptions1 = RequestOptions.bitmapTransform(new RoundedCorners(30));
            // A final local copy lets the anonymous target set the background when the load
            // completes, even if the rlBg field has since been reassigned to a later row.
            final RelativeLayout bg = rlBg;

            Glide.with(mContext).load(drawable).apply(requestOptions1).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    bg.setBackground(resource);
                }
            });


        }


    }
}

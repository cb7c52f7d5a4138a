/*
 * Shows monitor points as rows with a name and a snapshot that Glide loads from the local file at
 * the item's photo path, drawn with rounded corners. The info text view is registered for child
 * clicks, so the host's listener receives them.
 */
package com.jalvozo.smartsecurity.adapter.monitor;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.MonitorPiontListBean;

import java.io.File;
import java.util.List;

public class MonitorPiontAdapter extends BaseQuickAdapter<MonitorPiontListBean.DataBean, BaseViewHolder> {
    public MonitorPiontAdapter(@Nullable List<MonitorPiontListBean.DataBean> data) {
        super(R.layout.item_monitor_point, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MonitorPiontListBean.DataBean item) {
        helper.addOnClickListener(R.id.tv_monitor_piont_info);
        helper.setText(R.id.tv_monitor_piont_name, item.getName());

        //imageView为显示截图的控件
        final ImageView imageView = (ImageView) helper.getView(R.id.iv_monitor_photo);
        // Corners are rounded with radius 15, and monitor_piont_bg is shown if the load fails.
        // Both the memory and disk caches are skipped, so each bind reads the file again and picks
        // up a snapshot rewritten at the same path.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(15));
        requestOptions.error(R.drawable.monitor_piont_bg);
        requestOptions.skipMemoryCache(true);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);

        // Glide is bound to the current top activity from ActivityUtils, so the request follows
        // that activity's lifecycle.
        Glide.with(ActivityUtils.getTopActivity())
                .load(new File(item.getPhotoPath()))
                .apply(requestOptions)
                .into(imageView);
    }
}

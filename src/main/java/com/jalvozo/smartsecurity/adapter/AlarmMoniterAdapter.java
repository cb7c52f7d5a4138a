/*
 * Reuses the attachment tile layout to list monitoring equipment. It removes the delete area,
 * shows a generic play icon on a tinted background and puts the equipment name in the label.
 */
package com.jalvozo.smartsecurity.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.MyNewAlaemConBean;

import java.util.List;

public class AlarmMoniterAdapter extends BaseQuickAdapter<MyNewAlaemConBean.RslBean.DataBean.EquipInfo, BaseViewHolder> {
    private Context mContext;

    public AlarmMoniterAdapter(Context mContext, @Nullable List<MyNewAlaemConBean.RslBean.DataBean.EquipInfo> data) {
        super(R.layout.gv_filter_image, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(final BaseViewHolder helper, MyNewAlaemConBean.RslBean.DataBean.EquipInfo item) {
        ImageView img = (ImageView) helper.getView(R.id.fiv);
        // GONE, rather than INVISIBLE, so the delete area takes up no space in the tile.
        helper.getView(R.id.ll_del).setVisibility(View.GONE);
        img.setImageResource(R.drawable.ic_play_circle_outline_white_48dp);
        img.setBackgroundColor(mContext.getResources().getColor(R.color.line_color2));
        // The label view from the attachment layout holds the equipment name.
        helper.setText(R.id.tv_annex_name, item.getName());
    }
}

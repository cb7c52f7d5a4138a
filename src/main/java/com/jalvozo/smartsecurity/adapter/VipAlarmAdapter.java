/*
 * Adapter for string rows in layout_vip_list_item that keeps the given list and context in its own
 * fields. Its convert writes nothing into the row, so each row shows the layout as inflated.
 */
package com.jalvozo.smartsecurity.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;

import java.util.List;

public class VipAlarmAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private List list;
    private Context context;


    public VipAlarmAdapter(@Nullable List<String> data,Context context) {
        super(R.layout.layout_vip_list_item, data);

        list = data;
        this.context = context;


    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }

}

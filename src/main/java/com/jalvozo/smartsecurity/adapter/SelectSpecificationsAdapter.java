/*
 * Inflates one row for each string in the list; convert binds nothing, so every row shows only the
 * layout's default content.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;

import java.util.List;

public class SelectSpecificationsAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public SelectSpecificationsAdapter(@Nullable List<String> data) {
        super(R.layout.mall_select_specifications_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}

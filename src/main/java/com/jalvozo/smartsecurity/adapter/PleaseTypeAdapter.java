/*
 * Shows each string of a plain list as the text of one item_list_post row. The adapter keeps no
 * state of its own, so the rows change only when the list itself is changed and the adapter
 * refreshed.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;

import java.util.List;

public class PleaseTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PleaseTypeAdapter(@Nullable List<String> data) {
        super(R.layout.item_list_post, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        helper.setText(R.id.tv_post_name, item);
    }
}

/*
 * Shows a list of strings as rows built from the address_item layout through BaseQuickAdapter,
 * which creates each row and passes it to convert.
 */
package com.jalvozo.smartsecurity.mall.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public AddressAdapter(@Nullable List<String> data) {
        super(R.layout.address_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}

/*
 * Shows each MainMenuBean as a row in the mall_home_item layout holding only its name. The bean's
 * icon and badge flags are not used here, unlike in MainMenuAdapter.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.MainMenuBean;

import java.util.List;

public class MallHomeAdapter extends BaseQuickAdapter<MainMenuBean, BaseViewHolder> {

    public MallHomeAdapter(@Nullable List<MainMenuBean> data) {
        super(R.layout.mall_home_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainMenuBean item) {
        TextView textView = helper.getView(R.id.tv_mall_name);
        textView.setText(item.getName());
    }
}

/*
 * Shows a list of strings as rows built from the mall_limited_wares_item layout. Each time a row
 * is bound, convert marks its original-price text so it draws with a line through it.
 */
package com.jalvozo.smartsecurity.mall.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;

import java.util.List;

public class MallLimitedAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public MallLimitedAdapter(@Nullable List<String> data) {
        super(R.layout.mall_limited_wares_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        /**原价*/
        TextView textView = helper.getView(R.id.tv_original_price);
        // The flag goes on the TextView's own paint, so it applies to all of that view's text.
        // setFlags replaces the paint's existing flags instead of adding to them.
        TextPaint tvPaint = textView.getPaint();
        /**中划线*/
        tvPaint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}

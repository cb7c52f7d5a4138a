/*
 * Shows patrol points as numbered badges. The sort number is the text, the state picks the badge
 * background, and a selection border shows only for a selected point whose state is not 1, 2 or 3.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.InspectPointBean;

import java.util.List;

public class InspectPointAdapter extends BaseQuickAdapter<InspectPointBean.DataBean.PointListBean, BaseViewHolder> {

    public InspectPointAdapter(@Nullable List<InspectPointBean.DataBean.PointListBean> data) {
        super(R.layout.inspect_point_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InspectPointBean.DataBean.PointListBean item) {
        helper.setText(R.id.tv_num, "" + item.getSort());
        TextView textView = helper.getView(R.id.tv_num);
        // The border is set from selection first, and states 1 to 3 then hide it. A selected point
        // with state 2 shows no border, while a selected point with state 0 shows the border on a
        // gray background.
        if (item.isSelect()) {
            helper.setVisible(R.id.rl_border, true);
        } else {
            helper.setVisible(R.id.rl_border, false);
        }
        if (item.getState() == 1) {
            textView.setBackgroundResource(R.drawable.btn_main_color_inspect);
            helper.setVisible(R.id.rl_border, false);
        } else if (item.getState() == 2) {
            helper.setVisible(R.id.rl_border, false);
            textView.setBackgroundResource(R.drawable.btn_innormal_inspect);
        } else if (item.getState() == 3) {
            helper.setVisible(R.id.rl_border, false);
            textView.setBackgroundResource(R.drawable.btn_error_inspect);
        } else {
            // Any state other than 1, 2 or 3 gets the gray background and keeps the border decided
            // by selection.
            textView.setBackgroundResource(R.drawable.btn_gray_bg_inspect_color);
        }
    }
}

/*
 * Binds patrol rows to the patrol_item layout, showing each row's name and turning its integer
 * status into a label and an icon. BaseQuickAdapter calls convert for every row it binds,
 * including recycled ones, so each status branch sets both the text and the image.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.RspPatrolList;

import java.util.List;

public class PatrolListAdapter extends BaseQuickAdapter<RspPatrolList.DataBean.RowsBean, BaseViewHolder> {

    public PatrolListAdapter(@Nullable List<RspPatrolList.DataBean.RowsBean> data) {
        super(R.layout.patrol_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RspPatrolList.DataBean.RowsBean item) {
        helper.setText(R.id.tv_name, item.getName());


        // Statuses 0, 1 and 2 each get their own label and icon. Any other value, such as 3 or -1,
        // falls into the last branch, which reuses the status-0 icon with a different label.
        if (item.getStatus() == 0) {

            helper.setText(R.id.tv_state, "待校准");
            helper.setImageResource(R.id.iv_icon, R.drawable.no_jiaozhun);
        } else if (item.getStatus() == 1) {

            helper.setText(R.id.tv_state, "待审核");
            helper.setImageResource(R.id.iv_icon, R.drawable.jiaozhun_ing);
        } else if (item.getStatus() == 2) {

            helper.setText(R.id.tv_state, "已审核");
            helper.setImageResource(R.id.iv_icon, R.drawable.jiaozhun_finish);
        } else {

            helper.setText(R.id.tv_state, "重新校准，待审核");
            helper.setImageResource(R.id.iv_icon, R.drawable.no_jiaozhun);
        }
    }
}

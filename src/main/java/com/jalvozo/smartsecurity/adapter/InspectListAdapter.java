/*
 * Binds each inspection task to a row with its name, planned period and a coloured state label.
 * The state number picks both the label text and its colour, which come from color resources read
 * through the App instance.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.App;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.RspInspectBean;

import java.util.List;

public class InspectListAdapter extends BaseQuickAdapter<RspInspectBean.DataBean, BaseViewHolder> {
    public InspectListAdapter(@Nullable List<RspInspectBean.DataBean> data) {
        super(R.layout.inspect_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RspInspectBean.DataBean item) {
        // Concatenating with "" makes a null name show as the text "null".
        helper.setText(R.id.tv_inspect_title, "" + item.getName());
        // The period is the start and end dates joined by "--"; a missing date appears as "null".
        helper.setText(R.id.tv_inspect_time, item.getPlanStartDate() + "--" + item.getPlanEndDate());

        int state = item.getState();
        // Only states 1, 3 and 4 are mapped. Any other value, 2 included, clears the label,
        // so a recycled row does not keep the previous item's state.
        switch (state) {
            case 1://待巡查
                helper.setText(R.id.tv_inspect_state, "待巡查");
                helper.setTextColor(R.id.tv_inspect_state, App.getInstance().getResources().getColor(R.color.inspect_list_state_dcl));
                break;
            case 3://巡查中
                helper.setText(R.id.tv_inspect_state, "正在巡查");
                helper.setTextColor(R.id.tv_inspect_state, App.getInstance().getResources().getColor(R.color.inspect_list_state_xcz));
                break;
            case 4://已完成
                helper.setText(R.id.tv_inspect_state, "已完成");
                helper.setTextColor(R.id.tv_inspect_state, App.getInstance().getResources().getColor(R.color.inspect_list_state_ywc));
                break;
            default:
                helper.setText(R.id.tv_inspect_state, "");
                break;
        }
    }
}

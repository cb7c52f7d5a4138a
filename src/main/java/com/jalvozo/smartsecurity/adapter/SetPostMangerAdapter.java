/*
 * Lists posts, each with its name and a checkbox showing whether the item's state is set.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.SetPostMangerBean;

import java.util.List;

public class SetPostMangerAdapter extends BaseQuickAdapter<SetPostMangerBean.RslBean.DataBean.RowsBean,BaseViewHolder> {
    public SetPostMangerAdapter(@Nullable List<SetPostMangerBean.RslBean.DataBean.RowsBean> data) {
        super(R.layout.list_item_select_post, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SetPostMangerBean.RslBean.DataBean.RowsBean item) {
        holder.setText(R.id.tv_item_post,item.getMingcheng());
        CheckBox  cb  = holder.getView(R.id.cb_task_post);
        // The checkbox is not clickable, so a tap cannot change it; the tick shown comes only from
        // item.getState() on each bind.
        cb.setClickable(false);
        cb.setChecked(item.getState());
    }
}

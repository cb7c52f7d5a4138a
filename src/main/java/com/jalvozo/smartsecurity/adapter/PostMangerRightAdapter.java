/*
 * Lists selectable posts in list_item_select_post, each with a name and a checkbox that mirrors
 * the bean's state flag. The checkbox is display-only, so a change in selection shows when the
 * screen updates the beans and refreshes the adapter.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.SetPostGetBean;

import java.util.List;

public class PostMangerRightAdapter extends BaseQuickAdapter<SetPostGetBean.DataBean.RowsBean, BaseViewHolder> {


    public PostMangerRightAdapter(@Nullable List<SetPostGetBean.DataBean.RowsBean> data) {
        super(R.layout.list_item_select_post, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SetPostGetBean.DataBean.RowsBean item) {

        TextView tv_name = helper.getView(R.id.tv_item_post);
        CheckBox checkBox = helper.getView(R.id.cb_task_post);
        // A non-clickable checkbox does not take the touch, so taps reach the row's own click
        // handling instead of toggling the box directly.
        checkBox.setClickable(false);
        tv_name.setText(item.getName());
        if (item.getState())
            checkBox.setChecked(true);
        else
            checkBox.setChecked(false);

    }
}

/*
 * Binds each group to a row that shows only the group name, using the list given to the
 * constructor as the data.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.NewGroupListBean;

import java.util.List;

public class GroupListAdapter extends BaseQuickAdapter<NewGroupListBean.DataBean, BaseViewHolder> {

    public GroupListAdapter(@Nullable List<NewGroupListBean.DataBean> data) {
        super(R.layout.group_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewGroupListBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getGroupname());
    }
}

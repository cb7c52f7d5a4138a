/*
 * Lists people who can be picked as verifiers; each row shows the company name and the person's
 * name separated by two spaces.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.SelectVerifyPersonBean;

import java.util.List;

public class SelectVerifyAdapter extends BaseQuickAdapter<SelectVerifyPersonBean.DataBean.RowsBean, BaseViewHolder> {



    public SelectVerifyAdapter(@Nullable List<SelectVerifyPersonBean.DataBean.RowsBean> data) {
        super(R.layout.list_item_select_verify_person, data);

    }


    @Override
    protected void convert(BaseViewHolder helper, SelectVerifyPersonBean.DataBean.RowsBean item) {
        TextView textView= helper.getView(R.id.tv_select_person);
        // String concatenation turns a null company or name into the text "null".
        textView.setText(item.getCompanyName()+"  "+item.getName());

    }
}

/*
 * Lists companies by name for selection, one row for each bean.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.RspSelectCoBean;

import java.util.List;

public class SelectCompanyAdapter extends BaseQuickAdapter<RspSelectCoBean.RslBean,BaseViewHolder> {



    public SelectCompanyAdapter(@Nullable List<RspSelectCoBean.RslBean> data) {
        super(R.layout.select_co_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RspSelectCoBean.RslBean item) {
        // Concatenating with "" shows a null name as the text "null" rather than passing null to
        // setText.
        helper.setText(R.id.tv_co_name,""+item.getMingcheng());
    }
}

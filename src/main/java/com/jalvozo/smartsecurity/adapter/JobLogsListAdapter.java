/*
 * Binds sign-record rows into the job_log_list_item layout, each row showing an optional sign-in
 * record and an optional sign-out record. For each side, convert fills in the time and address and
 * shows the block when the record exists, and hides it when it doesn't.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.NewSignRecordBean;

import java.util.List;

public class JobLogsListAdapter extends BaseQuickAdapter<NewSignRecordBean.DataBean.RowsBean, com.chad.library.adapter.base.BaseViewHolder> {
    public JobLogsListAdapter( @Nullable List<NewSignRecordBean.DataBean.RowsBean> data) {
        super(R.layout.job_log_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewSignRecordBean.DataBean.RowsBean item) {

        // Both branches set visibility explicitly because rows are recycled: a row reused from an
        // item that had no record must be made visible again here, and setGone with false hides
        // the block.
        if(item.getInRecord()!=null){
            helper.setText(R.id.tv_sign_in_time, item.getInRecord().getCreateTime());
            helper.setText(R.id.tv_sign_in_addr, item.getInRecord().getAddress());
            helper.setVisible(R.id.ll_sign_in, true);
            helper.setVisible(R.id.tv_sign_in_addr, true);
        }else{
            helper.setGone(R.id.ll_sign_in,false);
            helper.setGone(R.id.tv_sign_in_addr,false);

        }
        // The sign-out side reads getOut2Record and follows the same show-or-hide pattern as the
        // sign-in side.
        if(item.getOut2Record()!=null){
            helper.setText(R.id.tv_sign_out_time,item.getOut2Record().getCreateTime());
            helper.setText(R.id.tv_sign_out_addr, item.getOut2Record().getAddress());
            helper.setVisible(R.id.ll_sign_out, true);
            helper.setVisible(R.id.tv_sign_out_addr, true);
        }else{
            helper.setGone(R.id.ll_sign_out,false);
            helper.setGone(R.id.tv_sign_out_addr,false);
        }
    }
}

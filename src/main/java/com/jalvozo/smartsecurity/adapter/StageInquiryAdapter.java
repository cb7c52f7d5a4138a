/*
 * Binds inquiry records to a layout the caller chooses, with type deciding which view ids are
 * read. Type 0 fills in the tester, the purpose and a test time range.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.StageInquirylistBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/*
 *  @Param type 0为 询问信息列表
 */
public class StageInquiryAdapter extends BaseQuickAdapter<StageInquirylistBean.RslBean.RowsBean,BaseViewHolder>{

    private int type;
    /**
     * The layout must contain the ids that the chosen type reads. getView returns null for an id
     * that is missing, and setText would then throw.
     */
    public StageInquiryAdapter(int layoutResId, @Nullable List<StageInquirylistBean.RslBean.RowsBean> data,int type) {
        super(layoutResId, data);
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, StageInquirylistBean.RslBean.RowsBean item) {
        if(type==0){
            TextView tvTestPerson=helper.getView(R.id.tv_test_person);
            TextView tvPurpose=helper.getView(R.id.tv_test_purpose);
            TextView tvTestTime=helper.getView(R.id.tv_test_time);
            // Uses two spaces between date and time. The start and end are joined as "start--end",
            // for example "yyyy-MM-dd  HH:mm--yyyy-MM-dd  HH:mm".
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd  HH:mm");
            String startTime=sdf.format(new Date(item.getCeshishijianshi()));
            String endTime=sdf.format(new Date(item.getCeshishijianzhi()));
            tvTestPerson.setText(item.getWenxunceshiren());
            tvPurpose.setText(item.getWenxunmudi());
            tvTestTime.setText(startTime+"--"+endTime);
        }else {
            TextView tvKnowledge=helper.getView(R.id.tv_new_knowledge);
            TextView tvDuty=helper.getView(R.id.tv_new_name);
            TextView tvTime=helper.getView(R.id.tv_new_time);
            TextView tvScore=helper.getView(R.id.tv_new_score);
        }

    }
}

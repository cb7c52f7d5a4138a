/*
 * Lists voice entries for an event. Each row gets an empty duration label and a voice bar of fixed
 * width, twice minWidth, whatever the item holds.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.RspEventPicBean;

import java.util.List;
import java.util.Random;

public class ReportInfoVoiceAdapter extends BaseQuickAdapter<RspEventPicBean.RslBean.RowsBean, BaseViewHolder>{




    /**
     * This is the base bar width; convert sets every bar to twice this value, which is 300.
     */
    private int minWidth = 150;



    public ReportInfoVoiceAdapter(@Nullable List<RspEventPicBean.RslBean.RowsBean> data) {
        super(R.layout.item_list_report_voice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RspEventPicBean.RslBean.RowsBean item) {
        // The duration text is cleared so that a recycled row never shows an earlier label.
        helper.setText(R.id.tv_voice_duration,"");
        LinearLayout ll_yuying = helper.getView(R.id.ll_voice);

        android.view.ViewGroup.LayoutParams params =ll_yuying.getLayoutParams();
        Random random = new Random();
         int duration = random.nextInt(60);
        params.width=minWidth * 2;
        ll_yuying.setLayoutParams(params);

    }
}

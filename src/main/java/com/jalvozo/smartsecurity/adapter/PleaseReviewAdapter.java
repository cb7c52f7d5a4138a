/*
 * Binds a report's review history to list_item_review, showing who acted, what they did and when,
 * and for type 2 the outcome. The remark text decides both the name line and the action line.
 * applyState decides the name format and the outcome label.
 */
package com.jalvozo.smartsecurity.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.ReciverApplyContentBean;

import java.util.List;

public class PleaseReviewAdapter extends BaseQuickAdapter<ReciverApplyContentBean.DataBean.ReportApplyInfoListBean, BaseViewHolder> {

    /**
     * Set once at construction. Only the value 2 makes the outcome view visible and filled;
     * otherwise this view keeps whatever state the layout gives it.
     */
    private int type;

    public PleaseReviewAdapter(int t, List<ReciverApplyContentBean.DataBean.ReportApplyInfoListBean> data) {
        super(R.layout.list_item_review, data);
        type = t;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReciverApplyContentBean.DataBean.ReportApplyInfoListBean item) {

        TextView reviewName = helper.getView(R.id.tv_review_name);
        TextView reviewType = helper.getView(R.id.tv_review_type);
        TextView reviewTime = helper.getView(R.id.tv_review_time);
        TextView reviewState = helper.getView(R.id.tv_review_code);


        // A remark equal to this fixed text marks the opening entry, which shows the creator only.
        // For other entries, an applyState of 2 shows "creator 至 recipient", and any other state
        // shows just the recipient.
        if ("提出汇报".equals(item.getRemark()))
            reviewName.setText(item.getCreateName());
        else {

            if (item.getApplyState() == 2)
                reviewName.setText(item.getCreateName() + " 至 " + item.getToName());
            else
                reviewName.setText(item.getToName());
        }


        reviewTime.setText(item.getCreateTime());

        // A null or empty remark gets a default action text. The null check comes first, since
        // calling equals on null would throw.
        if (item.getRemark() == null || item.getRemark().equals("") || item.getRemark().isEmpty()) {
            reviewType.setText("发起汇报");
        } else {

            if (item.getRemark().equals("提出汇报"))
                reviewType.setText(item.getCreateName() + " " + item.getRemark());
            else
                reviewType.setText(item.getRemark());
        }

        if (type == 2) {

            reviewState.setVisibility(View.VISIBLE);
            // States 1, 3 and 2 each have a fixed label and colour. Any other state shows the
            // recipient's name followed by a waiting text, in the accent colour.
            if (item.getApplyState() == 1) {   //同意

                reviewState.setText("同意");
                reviewState.setTextColor(mContext.getResources().getColor(R.color.colorAccentH));
            } else if (item.getApplyState() == 3) {

                reviewState.setText("驳回");
                reviewState.setTextColor(mContext.getResources().getColor(R.color.event_list_state_clz));
            } else if (item.getApplyState() == 2) {

                reviewState.setText("转发");
                reviewState.setTextColor(mContext.getResources().getColor(R.color.event_list_state_cg));
            } else {

                String text = item.getToName() + "等待审核";
                reviewState.setText(text);
                reviewState.setTextColor(mContext.getResources().getColor(R.color.colorAccentH));
            }
        }
    }
}

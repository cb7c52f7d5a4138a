/*
 * Binds subject or test entries into list_item_knowledge_criteria, and the type given at
 * construction decides which extras show. Type 1 shows a marker view when the entry's show field
 * is "0". Type 2 shows either a pending-review status or the personal score, and every other type
 * shows the question count. All types show the title and a "start -- end" time range.
 */
package com.jalvozo.smartsecurity.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.KnowledgeCriteriaBean;

import java.util.List;

/**
 * 科目
 */
public class KnowledgeCriteriaAdapter extends BaseQuickAdapter<KnowledgeCriteriaBean.RslBean, com.chad.library.adapter.base.BaseViewHolder> {
    private int type;

    public KnowledgeCriteriaAdapter(List<KnowledgeCriteriaBean.RslBean> data, int type) {
        super(R.layout.list_item_knowledge_criteria, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, KnowledgeCriteriaBean.RslBean item) {
        // Named tv_new_score but bound to the tv_new_time view; it receives the time range below.
        TextView tv_new_score = helper.itemView.findViewById(R.id.tv_new_time);
        TextView tv_new_name = helper.itemView.findViewById(R.id.tv_new_name);
        if (type == 1) {//考试
            // getShow must be non-null; "0" makes tv_new_knowledge visible and any other value
            // hides it, so show "1" hides it.
            if (item.getShow().equals("0")) {
                helper.itemView.findViewById(R.id.tv_new_knowledge).setVisibility(View.VISIBLE);
            } else {
                helper.itemView.findViewById(R.id.tv_new_knowledge).setVisibility(View.GONE);
            }
        } else {
            // Non-exam types never show the marker.
            helper.itemView.findViewById(R.id.tv_new_knowledge).setVisibility(View.GONE);
        }

        TextView tv_new_score1 = helper.itemView.findViewById(R.id.tv_new_score);
        tv_new_score.setText(item.getStarttime() + " -- " + item.getEndtime());
        if (type == 2) {
            // Entries of type "2" read 待审核 instead of a score; others read the score plus 分, so 85
            // becomes "85分".
            if (item.getType().equals("2")) {
                tv_new_score1.setText("待审核");
            } else {
                tv_new_score1.setText(item.getPersonScore() + "分");
            }
        } else {
            // Example: a count of 20 becomes "共20题".
            tv_new_score1.setText("共" + item.getCount() + "题");
        }
        tv_new_name.setText(item.getTitle());
    }
}

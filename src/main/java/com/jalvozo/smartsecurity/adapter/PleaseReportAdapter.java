/*
 * Binds report rows to list_item_please_report, showing title, creation time, a person name, an
 * attachment clip, a result label and an unread marker. The type string given at construction
 * selects which of these appear. Type "1" shows the creator, the result label and the unread
 * marker. Type "2" shows the recipient and the result label. Any other type shows the recipient
 * with neither extra.
 */
package com.jalvozo.smartsecurity.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.PleaseReportListBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class PleaseReportAdapter extends BaseQuickAdapter<PleaseReportListBean.DataBean.RowsBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Compared with equals on every bind, so it must not be null.
     */
    private String type;

    public PleaseReportAdapter(Context c, List<PleaseReportListBean.DataBean.RowsBean> data, String type) {
        super(R.layout.list_item_please_report, data);
        mContext = c;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, PleaseReportListBean.DataBean.RowsBean item) {

        TextView taskName = helper.getView(R.id.tv_please_name);
        TextView txtType = helper.getView(R.id.tv_please_type);
        TextView personName = helper.getView(R.id.tv_please_person_name);
        TextView time = helper.getView(R.id.tv_please_time);
        TextView isLook = helper.getView(R.id.tv_islook);

        time.setText(item.getCreateTime());
        if (type.equals("1"))
            personName.setText(item.getCreateName());
        else
            personName.setText(item.getToName());

        // Rows are recycled, so the no-attachment branch clears the compound drawables; otherwise
        // a clip from a previous row would remain. Bounds are set from the drawable's minimum size
        // because setCompoundDrawables needs them. The clip sits on the right of the title.
        if (item.getFileCount() > 0) {
            Drawable iimg = mContext.getResources().getDrawable(R.drawable.clip_icon);
            iimg.setBounds(0, 0, iimg.getMinimumWidth(), iimg.getMinimumHeight());
            taskName.setCompoundDrawables(null, null, iimg, null);
        } else {
            taskName.setCompoundDrawables(null, null, null, null);
        }

        taskName.setText(item.getTitle());

        if (type.equals("2") || type.equals("1")) {

            // States 2, 3 and 4 each get their own label and colour. Any other state, such as 0 or
            // 1, hides the label.
            if (item.getState() == 2) {

                txtType.setVisibility(View.VISIBLE);
                txtType.setText("同意");
                txtType.setTextColor(mContext.getResources().getColor(R.color.colorAccentH));
            } else if (item.getState() == 3) {

                txtType.setVisibility(View.VISIBLE);
                txtType.setText("驳回");
                txtType.setTextColor(mContext.getResources().getColor(R.color.event_list_state_clz));
            } else if (item.getState() == 4) {

                txtType.setVisibility(View.VISIBLE);
                txtType.setText("转发");
                txtType.setTextColor(mContext.getResources().getColor(R.color.event_list_state_cg));
            } else {
                txtType.setVisibility(View.GONE);
            }
        } else {
            txtType.setVisibility(View.GONE);
        }


        if (type.equals("1")) {
            // The marker shows only in type "1" and only for unread rows, those with readState 0.
            if (item.getReadState() == 0)
                isLook.setVisibility(View.VISIBLE);
            else
                isLook.setVisibility(View.GONE);
        } else
            isLook.setVisibility(View.GONE);





    }

    /**
     * Formats epoch milliseconds with the pattern "yyyy-MM-dd  HH:mm:ss", which has two spaces
     * between date and time, in the format's default time zone.
     */
    private String getDate(long millis) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        String date = TimeUtils.millis2String(millis, format);
        return date;
    }
}

/*
 * Lists search results with name, organisation and a checkbox. It reports checkbox clicks to an
 * outside listener by row position and leaves it to the listener to update the bean and refresh.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.EmailSearchBean;

import java.util.List;

public class EmailSearchAdapter extends BaseQuickAdapter<EmailSearchBean.DataBean.RowsBean,BaseViewHolder> {
    /**
     * Receives the clicked position. It must be set through setboxListener before any checkbox is
     * clicked, or onClick fails on null.
     */
    private ckBoxChekedListener listener;

    public void setboxListener(ckBoxChekedListener listener) {
        this.listener = listener;
    }

    /**
     * Callback that passes the row position whose checkbox was clicked.
     */
    public interface ckBoxChekedListener{
        void setCheckd(int position);
    }

    public EmailSearchAdapter( @Nullable List<EmailSearchBean.DataBean.RowsBean> data) {
        super(R.layout.aty_email_item_list,data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, EmailSearchBean.DataBean.RowsBean item) {
        CheckBox ck = helper.getView(R.id.ck_email);
        helper.setText(R.id.tv_email_name,item.getName());
        helper.setText(R.id.tv_email_orgname,item.getOrgName());
        // The box shows the bean's flag. The toggle a click makes is not written back here, so the
        // next bind shows the bean's value again.
        ck.setChecked(item.getCheckd());

        ck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout position is read at click time, not at bind time, so it stays current
                // after rows move.
                listener.setCheckd(helper.getLayoutPosition());
            }
        });

    }

}

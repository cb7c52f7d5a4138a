/*
 * Shows email recipients as rows of a checkbox and a name, and sets each checkbox from the
 * recipient's flag on every bind.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.EmailGetPerson;

import java.util.List;

public class EmailGetPersonAdapter extends BaseQuickAdapter<EmailGetPerson.RslBean,BaseViewHolder> {

    public  EmailGetPersonAdapter(@Nullable List<EmailGetPerson.RslBean> data){
        super(R.layout.list_item_select_post,data);
    }


    @Override
    protected void convert(BaseViewHolder helper, EmailGetPerson.RslBean item) {
        CheckBox cbPost = helper.getView(R.id.cb_task_post);
        TextView tvPost = helper.getView(R.id.tv_item_post);

        // Taps on the checkbox reach the adapter's child-click listener. The box is reset from the
        // bean on each bind, so a tap that doesn't change the flag is undone when the row is
        // redrawn.
        helper.addOnClickListener(R.id.cb_task_post);

        cbPost.setChecked(item.getIsched());
        tvPost.setText(item.getName());
    }
}

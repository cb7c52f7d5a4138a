/*
 * Fills the person_message_item layout with a person's organisation name, name and photo, and in
 * most list modes adds a status-dependent action area. The screen picks the mode with setType, and
 * convert reads it on each bind, so a change shows only on rows bound afterwards or after a
 * refresh. Clickable children are registered with addOnClickListener, so taps on them reach the
 * adapter's item-child click listener rather than the row click.
 */
package com.jalvozo.smartsecurity.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.PersonMessageBean;

import java.util.List;

/**
 * 个人消息ListAdapter
 */
public class PersonMessageAdapter extends BaseQuickAdapter<PersonMessageBean.RslBean.RowsBean, BaseViewHolder> {


    /**
     * List mode set by setType. The value 2 shows only the basic fields; every other value,
     * including the default 0, also shows the status area.
     */
    private int type;
    private Context mContext;

    public PersonMessageAdapter(Context mContext, List<PersonMessageBean.RslBean.RowsBean> data) {
        super(R.layout.person_message_item, data);
        this.mContext = mContext;
    }

    public void setType(int tag) {

        type = tag;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonMessageBean.RslBean.RowsBean item) {


        if (type == 2) {

            helper.setText(R.id.tv_orgname, item.getOrgname());
            helper.setText(R.id.tv_name, item.getName());

            ImageView imageView = helper.getView(R.id.iv_person_icon);
            // The photo is fetched by appending the item's photo id to a download endpoint as a
            // query parameter. The placeholder shows until the image arrives, or stays if it
            // cannot load.
            Glide.with(mContext).load("http://203.0.113.10:8181/safe/downloadFile?id=" + item.getPhoto()).apply(new RequestOptions().placeholder(R.drawable.aboutus_top_icon)).into(imageView);
        } else {

            helper.setText(R.id.tv_orgname, item.getOrgname());
            helper.setText(R.id.tv_name, item.getName());

            ImageView imageView = helper.getView(R.id.iv_person_icon);
            Glide.with(mContext).load("http://203.0.113.10:8181/safe/downloadFile?id=" + item.getPhoto()).apply(new RequestOptions().placeholder(R.drawable.aboutus_top_icon)).into(imageView);


            // Status "0" shows the pass/refuse pair in ll_module. "1" and "2" show a read-only
            // text label. "3" and "4" show the tv_person_accept button with different wording. A
            // status outside these leaves the three views as they were last set on the recycled
            // row.
            if (item.getStatus().equals("0")) {

                helper.getView(R.id.ll_module).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_person_type).setVisibility(View.GONE);
                helper.getView(R.id.tv_person_accept).setVisibility(View.GONE);

                helper.addOnClickListener(R.id.tv_person_pass);
                helper.addOnClickListener(R.id.tv_person_refuse);
            } else if (item.getStatus().equals("1")) {

                helper.getView(R.id.ll_module).setVisibility(View.GONE);
                helper.getView(R.id.tv_person_type).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_person_accept).setVisibility(View.GONE);

                helper.setText(R.id.tv_person_type, "待入职");
            } else if (item.getStatus().equals("2")) {

                helper.getView(R.id.ll_module).setVisibility(View.GONE);
                helper.getView(R.id.tv_person_type).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_person_accept).setVisibility(View.GONE);

                helper.setText(R.id.tv_person_type, "待分配");
            } else if (item.getStatus().equals("3")) {

                helper.getView(R.id.ll_module).setVisibility(View.GONE);
                helper.getView(R.id.tv_person_type).setVisibility(View.GONE);
                helper.getView(R.id.tv_person_accept).setVisibility(View.VISIBLE);

                TextView textView = helper.getView(R.id.tv_person_accept);
                textView.setText("接受");

                helper.addOnClickListener(R.id.tv_person_accept);
            } else if (item.getStatus().equals("4")) {

                helper.getView(R.id.ll_module).setVisibility(View.GONE);
                helper.getView(R.id.tv_person_type).setVisibility(View.GONE);

                TextView textView = helper.getView(R.id.tv_person_accept);
                textView.setText("定岗");
                textView.setVisibility(View.VISIBLE);

                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are first set to its minimum size. The null arguments place the icon above the
                // text only.
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.reply_rghit_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(null, drawable, null, null);

                helper.addOnClickListener(R.id.tv_person_accept);
            }
        }
    }
}

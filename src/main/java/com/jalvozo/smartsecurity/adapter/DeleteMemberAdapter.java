/*
 * Binds group members into rows with a label, a user name, a Glide-loaded photo and a checkbox,
 * and reports every checkbox change to the CheckItemListener given at construction. The adapter
 * keeps no selection of its own; whatever a check means is decided by that listener.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.App;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.RspGroupMemberList;

import java.util.List;

public class DeleteMemberAdapter extends BaseQuickAdapter<RspGroupMemberList.RslBean, BaseViewHolder> {

    private CheckItemListener mCheckListener;

    public DeleteMemberAdapter(@Nullable List<RspGroupMemberList.RslBean> data, CheckItemListener mCheckListener) {
        super(R.layout.item_expandable_lv2, data);
        this.mCheckListener = mCheckListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RspGroupMemberList.RslBean item) {

        // Prefixing an empty string makes a null value show as the text "null" instead of passing
        // null to setText.
        helper.setText(R.id.tv_job, "" + item.getMingcheng());

        helper.setText(R.id.tv_name, item.getUsername());

        RequestOptions options = new RequestOptions().centerCrop();
        options.placeholder(R.drawable.nav_default_head)
                .error(R.drawable.nav_default_head);
        ImageView imageView = helper.getView(R.id.iv_head);
        // The photo path is appended to a fixed server base with no separator added, so it has to
        // carry its own leading slash.
        String photoUrl = "http://203.0.113.10:8181/safe" + item.getPhotourl();
        // Glide is bound to the application context, so loads are not tied to the hosting screen's
        // lifecycle.
        Glide.with(App.getInstance().getApplicationContext())
                .load(photoUrl)
                .apply(options)
                .into(imageView);

        CheckBox checkBox = helper.getView(R.id.check);

        checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mCheckListener != null) {
                    mCheckListener.itemChecked(item, isChecked);
                }
            }
        });

        // The listener is attached before this call, so when a recycled box's state differs from
        // the item's flag, itemChecked fires for this item with its own flag.
        checkBox.setChecked(item.getFlag());
    }

    /**
     * Receives the row's bean and the box's new checked state.
     */
    public interface CheckItemListener {
        public void itemChecked(RspGroupMemberList.RslBean item, boolean checked);
    }
}

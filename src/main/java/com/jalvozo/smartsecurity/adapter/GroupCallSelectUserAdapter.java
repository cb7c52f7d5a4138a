/*
 * Backs a list of group members where each row shows a name, an avatar loaded with Glide and a
 * checkbox set from the member's flag. onfresh swaps in a new list and redraws, and getView reuses
 * rows through a ViewHolder kept in each row's tag. Checkbox changes go to the CbItemClick
 * callback with the row position. The adapter never updates the member's flag itself, so the
 * callback owner holds the selection state. setCbItemClick has to be called before the user can
 * toggle a box, because the listener calls the callback directly.
 */
package com.jalvozo.smartsecurity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.RspGroupMemberList;

import java.util.ArrayList;

public class GroupCallSelectUserAdapter extends BaseAdapter {
    public ArrayList<RspGroupMemberList.RslBean> mList = new ArrayList<>();

    public CbItemClick mCbItemClick;

    public void setCbItemClick(CbItemClick cbItemClick) {
        mCbItemClick = cbItemClick;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later edits the caller makes to it
     * show up on the next redraw.
     */
    public void onfresh(ArrayList<RspGroupMemberList.RslBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it names a different member once the list is replaced or
        // reordered.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only a fresh row inflates the layout and looks up its child views; a recycled row reuses
        // the holder saved in its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expandable_lv3, null);

            viewHolder.mImageView = convertView.findViewById(R.id.iv_head);
            viewHolder.mTextView = convertView.findViewById(R.id.tv_name);
            viewHolder.mCheckBox = convertView.findViewById(R.id.check);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mTextView.setText(mList.get(position).getUsername());
        RequestOptions options = new RequestOptions().centerCrop();
        options.placeholder(R.drawable.nav_default_head).error(R.drawable.nav_default_head);
        // The avatar address is a fixed server prefix followed by the member's photo path, and the
        // default head image serves as both placeholder and error image.
        String headUrl = "http://203.0.113.10:8181/safe" + mList.get(position).getPhotourl();
        Glide.with(parent.getContext()).load(headUrl).apply(options).into(viewHolder.mImageView);
        // The old listener is removed before setChecked, so restoring a recycled row's state does
        // not fire a listener bound to the previous position.
        viewHolder.mCheckBox.setOnCheckedChangeListener(null);
        viewHolder.mCheckBox.setChecked(mList.get(position).getFlag());
        // The anonymous listener can only capture a final variable, so the holder is copied into
        // one.
        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mCbItemClick.indexCheck(finalViewHolder.mCheckBox, position, isChecked);
            }
        });
        return convertView;
    }

    class ViewHolder {
        public ImageView mImageView;
        public TextView mTextView;
        public CheckBox mCheckBox;
    }

    public interface CbItemClick {
        void indexCheck(CheckBox cb, int index, boolean isCbCheck);
    }
}

/*
 * Shows one name per row in list_item_select_verify_person, with a white background for rows whose
 * color flag is set and gray for the rest. The adapter registers itself with its host activity as
 * the setbackColor callback. Through that callback the activity calls setColors, which triggers a
 * redraw of the whole list.
 */
package com.jalvozo.smartsecurity.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.activity.SetPostMangerActivity;
import com.jalvozo.smartsecurity.bean.PostMangerZUZHIBean;

import java.util.HashMap;
import java.util.List;

public class PostMangerLeftAdapter extends BaseQuickAdapter<PostMangerZUZHIBean.DataBean.RowsBean, BaseViewHolder> implements SetPostMangerActivity.setbackColor {

    private Context mContext;
    private List list;
    private int num = 0;
    private TextView nameView;
    private HashMap<Integer, Boolean> map = new HashMap<>();


    public PostMangerLeftAdapter(Context c, @Nullable List<PostMangerZUZHIBean.DataBean.RowsBean> data) {
        super(R.layout.list_item_select_verify_person, data);
        mContext = c;
        // The next step casts the context to SetPostMangerActivity, so the adapter can only be
        // created with that activity; any other context throws ClassCastException.
        list = data;
        ((SetPostMangerActivity) mContext).setbackLisener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostMangerZUZHIBean.DataBean.RowsBean item) {

        nameView = helper.getView(R.id.tv_select_person);
        if (num == 0)
            if (helper.getLayoutPosition() == 0) {
                nameView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
        nameView.setText(item.getName());
        // The item's color flag sets the final background on every bind: white when true, gray
        // otherwise.
        if (item.getColor())
            nameView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        else
            nameView.setBackgroundColor(mContext.getResources().getColor(R.color.bg_common_gray));
    }

    @Override
    public void setColors(int layoutPosition) {
        // Records the position, then notifyDataSetChanged rebinds every visible row.
        map.put(layoutPosition, true);
        notifyDataSetChanged();
    }
}

/*
 * Lists posts in item_list_post by name, showing those whose clicked flag is set in the accent
 * colour and the rest in black. The flag lives on each bean, so the screen moves the highlight by
 * changing the beans and refreshing the adapter.
 */
package com.jalvozo.smartsecurity.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.PostDialogBean;

import java.util.List;

public class PostClickedAdapter extends BaseQuickAdapter<PostDialogBean, BaseViewHolder> {

    private Context mContext;

    public PostClickedAdapter(Context c, @Nullable List<PostDialogBean> data) {
        super(R.layout.item_list_post, data);
        mContext = c;
    }

    @Override
    protected void convert(BaseViewHolder helper, PostDialogBean item) {

        helper.setText(R.id.tv_post_name, item.getName());
        // Both branches set a colour, so a recycled row never keeps a previous row's highlight.
        if (item.getIsclickd())
            helper.setTextColor(R.id.tv_post_name, mContext.getResources().getColor(R.color.colorAccentH));
        else
            helper.setTextColor(R.id.tv_post_name, mContext.getResources().getColor(R.color.text_black));
    }
}

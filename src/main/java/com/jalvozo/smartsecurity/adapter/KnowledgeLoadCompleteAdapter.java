/*
 * Lists downloaded knowledge entries in the same list_item_knowledge_library layout as the library
 * list, binding the cover, title, summary and attachment count the same way.
 */
package com.jalvozo.smartsecurity.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.KnowledCompleteContentBean;

import java.util.List;

public class KnowledgeLoadCompleteAdapter extends BaseQuickAdapter<KnowledCompleteContentBean.RslBean, BaseViewHolder> {
    /**
     * The Context used for Glide requests, supplied by the caller.
     */
    private Context context;
    public KnowledgeLoadCompleteAdapter(Context context, List<KnowledCompleteContentBean.RslBean> data) {
        super(R.layout.list_item_knowledge_library, data);
        this.context = context;
    }

    @Override
    protected void convert( BaseViewHolder helper, KnowledCompleteContentBean.RslBean item) {
        // Registers the row container as a child-click target, so taps on it reach the adapter's
        // item-child click listener.
        helper.addOnClickListener(R.id.rl_knowledge_item);
        ImageView iv_item_ima = helper.getView(R.id.iv_item_ima);
        // Glide loads the cover asynchronously by the entry's fengmianid and shows
        // aboutus_top_icon until the image arrives.
        Glide.with(context)
                .load("http://203.0.113.10:8181/safe/downloadFile?id=" + item.getFengmianid())
                .apply(new RequestOptions().placeholder(R.drawable.aboutus_top_icon)).into(iv_item_ima);
        helper.setText(R.id.tv_knowled_title, item.getBiaoti());
        helper.setText(R.id.tv_book_name, item.getJianjie());
        // Example: a fileCount of 2 becomes "2个附件".
        helper.setText(R.id.tv_knowled_annex_number, item.getFileCount() + "个附件");
    }
}

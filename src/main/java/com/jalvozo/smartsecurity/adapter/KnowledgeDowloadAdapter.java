/*
 * Shows download-queue rows with each file's name and its progress text.
 */
package com.jalvozo.smartsecurity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.KnowledDownloadBean;

import java.util.List;

public class KnowledgeDowloadAdapter extends BaseQuickAdapter<KnowledDownloadBean, BaseViewHolder> {

    public KnowledgeDowloadAdapter(List<KnowledDownloadBean> data) {
        super(R.layout.list_item_knowledg_dowload, data);
    }

    @Override
    protected void convert( BaseViewHolder helper, KnowledDownloadBean item) {
         helper.setText(R.id.tv_load_name,item.getName());
        // A null progress shows 等待中; otherwise the progress is shown with a percent sign, so 45
        // becomes "45%".
        helper.setText(R.id.tv_load_progress,item.getProgress()==null?"等待中":item.getProgress() + "%");
    }
}

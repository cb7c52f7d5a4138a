/*
 * Shows each video path string as a row in item_video, displaying only the part after the last
 * slash.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public VideoAdapter(@Nullable List<String> data) {
        super(R.layout.item_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // Takes the text after the last slash, so "a/b/c.mp4" gives "c.mp4". With no slash,
        // lastIndexOf returns -1 and the whole string is kept.
        String substring = item.substring(item.lastIndexOf("/") + 1);

        helper.setText(R.id.tv_video_name,substring);


    }
}

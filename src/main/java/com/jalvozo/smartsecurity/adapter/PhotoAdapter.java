/*
 * Shows each string in the list as an image in item_myphoto, handing the string to Glide as the
 * image source.
 */
package com.jalvozo.smartsecurity.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;

import java.util.List;

public class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;
    public PhotoAdapter(@Nullable List<String> data, Context c) {
        super(R.layout.item_myphoto, data);
        mContext = c;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Glide loads the string as given, whether a path or a URL. The placeholder icon fills the
        // view until loading finishes, or stays if it fails.
        ImageView iv = helper.getView(R.id.iv_photo);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.aboutus_top_icon);
        //加载图片
        Glide.with(mContext).load(item).apply(options).into(iv);
    }
}

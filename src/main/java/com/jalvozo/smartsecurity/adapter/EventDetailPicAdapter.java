/*
 * Shows an event's attachments as thumbnails. Each file is classed by the extension of its
 * original name. Images load from a download URL built from the file id, and all other files show
 * a fixed video placeholder.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.NewEventDetailBean;

import java.util.List;

public class EventDetailPicAdapter extends BaseQuickAdapter<NewEventDetailBean.DataBean.FilesBean, BaseViewHolder> {


    public EventDetailPicAdapter(@Nullable List<NewEventDetailBean.DataBean.FilesBean> data) {
        super(R.layout.list_item_image, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, NewEventDetailBean.DataBean.FilesBean item) {

        String originName = item.getOriginName();
        // The suffix is everything after the last '.'. "a.b.jpg" gives "jpg", and a name
        // without '.' gives the whole name.
        String suffix = originName.substring(originName.lastIndexOf(".") + 1);

        // The match is case-sensitive, so "photo.JPG" or "a.jpeg" falls to the placeholder, while
        // "a.JPEG" loads.
        if (suffix.equals("jpg") || suffix.equals("png") || suffix.equals("JPEG")) {
            // Glide fetches the file through the download endpoint, with the file id appended to
            // the path.
            Glide.with(mContext).load("https://files.example/api/filemanage/attachmentManage/register/download/"+item.getId())
                    .into((ImageView) helper.getView(R.id.iv_img));

        } else
            helper.setImageResource(R.id.iv_img, R.drawable.video_default);
    }
}

/*
 * Lists event attachments, showing each one's custom name beside an icon picked from its file
 * extension. The extension is cut from the item's suffix field and upper-cased. It is then matched
 * against a fixed chain of known types, several of which share one icon.
 */
package com.jalvozo.smartsecurity.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.RspEventPicBean;

import java.util.List;

public class PleaseAnnexAdapter extends BaseQuickAdapter<RspEventPicBean.RslBean.RowsBean, BaseViewHolder> {

    private Context context;

    public PleaseAnnexAdapter(Context c, @Nullable List<RspEventPicBean.RslBean.RowsBean> data) {
        super(R.layout.list_item_please_annex, data);
        context = c;
    }

    @Override
    protected void convert(BaseViewHolder helper, RspEventPicBean.RslBean.RowsBean item) {

        ImageView iv_ma = helper.getView(R.id.iv_annex_ima);
        TextView tv = helper.getView(R.id.tv_annex_txt);
        // The suffix must be non-null. The text after its first dot is taken as the extension, so
        // ".pdf" gives index 0 and then "PDF". With no dot, indexOf returns -1 and substring(0)
        // keeps the whole text, so "pdf" also gives "PDF". ".tar.gz" gives "TAR.GZ", which matches
        // no branch.
        String text = item.getSuffix();
        int inte = text.indexOf(".");
        // Upper-casing makes the match ignore case, so "jpg" and "Jpg" both reach the JPG branch.
        // "JPEG" and "JPG" are still separate names with separate icons.
        String result = text.substring(inte + 1).toUpperCase();
        tv.setText(item.getCustomname());
        if (result.equals("BMP")) {
            iv_ma.setImageDrawable(context.getResources().getDrawable(R.drawable.bmp_icon));
        } else if (result.equals("PNG")) {
            iv_ma.setImageDrawable(context.getResources().getDrawable(R.drawable.png_icon));
        } else if (result.equals("JPEG")) {
            iv_ma.setImageDrawable(context.getResources().getDrawable(R.drawable.jpeg_icon));
        } else if (result.equals("FLV")) {
            iv_ma.setImageDrawable(context.getResources().getDrawable(R.drawable.flv_icon));
        } else if (result.equals("GIF")) {
            iv_ma.setImageDrawable(context.getResources().getDrawable(R.drawable.gif_icon));
        } else if (result.equals("INF")) {
            iv_ma.setImageDrawable(context.getResources().getDrawable(R.drawable.inf_icon));
        } else if (result.equals("JPG")) {
            iv_ma.setImageDrawable(context.getResources().getDrawable(R.drawable.jpg_icon));
        } else if (result.equals("ZIP")) {
            iv_ma.setImageDrawable(context.getResources().getDrawable(R.drawable.zip_icons));
        } else if (result.equals("DOC") || result.equals("DOCX") || result.equals("WPS") || result.equals("RTF")) {
            iv_ma.setImageDrawable(context.getResources().getDrawable(R.drawable.doc_icon));
        } else if (result.equals("DPS") || result.equals("PPT") || result.equals("PPTX") || result.equals("WPT")) {
            iv_ma.setImageDrawable(context.getResources().getDrawable(R.drawable.dps_icon));
        } else if (result.equals("RAR")) {
            iv_ma.setImageDrawable(context.getResources().getDrawable(R.drawable.rar_icon));
        } else if (result.equals("MP3")) {
            iv_ma.setImageDrawable(context.getResources().getDrawable(R.drawable.mp3_icon));
        } else if (result.equals("MP4")) {
            iv_ma.setImageDrawable(context.getResources().getDrawable(R.drawable.mp4_icon));
        } else if (result.equals("WMA")) {
            iv_ma.setImageDrawable(context.getResources().getDrawable(R.drawable.wma_icon));
        } else if (result.equals("INI")) {
            iv_ma.setImageDrawable(context.getResources().getDrawable(R.drawable.ini_icon));
        } else if (result.equals("TXT")) {
            iv_ma.setImageDrawable(context.getResources().getDrawable(R.drawable.txt_icon));
        } else if (result.equals("PDF")) {
            iv_ma.setImageDrawable(context.getResources().getDrawable(R.drawable.pdf_icon));
        } else if (result.equals("JAR")) {
            iv_ma.setImageDrawable(context.getResources().getDrawable(R.drawable.jar_icon));
        } else if (result.equals("ET") || result.equals("XLS") || result.equals("XLSX")) {
            iv_ma.setImageDrawable(context.getResources().getDrawable(R.drawable.et_icon));
        } else if (result.equals("DIB")) {
            // An extension matched by none of the branches leaves the image view unchanged by this
            // call.
            iv_ma.setImageDrawable(context.getResources().getDrawable(R.drawable.dib_icon));
        }
    }
}

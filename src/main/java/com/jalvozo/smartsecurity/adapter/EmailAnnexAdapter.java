/*
 * Lists mail attachments, showing each file's name beside an icon picked from its extension.
 * convert reduces the bean's suffix to an upper-case extension and walks an if-else chain of known
 * extensions. The Context passed to the constructor supplies the drawables.
 */
package com.jalvozo.smartsecurity.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.AnnexListBean;

import java.util.List;

public class EmailAnnexAdapter extends BaseQuickAdapter<AnnexListBean.DataBean, BaseViewHolder> {
    /**
     * Used only to look up the icon drawables from resources.
     */
    private Context context;

    public EmailAnnexAdapter(Context context, @Nullable List<AnnexListBean.DataBean> data) {
        super(R.layout.list_item_please_annex, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, AnnexListBean.DataBean item) {
        ImageView iv_annex_ima = helper.getView(R.id.iv_annex_ima);
        TextView tv_annex_txt = helper.getView(R.id.tv_annex_txt);

        String suffix = item.getSuffix();
        // Keeps what follows the first dot and upper-cases it: ".pdf" and "pdf" both give PDF,
        // because with no dot indexOf returns -1 and the substring starts at 0, while ".tar.gz"
        // gives TAR.GZ, which matches nothing. A null suffix throws NullPointerException.
        String SU = suffix.substring(suffix.indexOf(".") + 1).toUpperCase();

        tv_annex_txt.setText(item.getName());
        // Some icons are shared: DOC, DOCX, WPS and RTF take the document icon, DPS, PPT, PPTX and
        // WPT the dps icon, and ET, XLS and XLSX the et icon. Matching is exact on the upper-cased
        // text, so JPG and JPEG use different drawables.
        if (SU.equals("BMP")) {
            iv_annex_ima.setImageDrawable(context.getResources().getDrawable(R.drawable.bmp_icon));
        } else if (SU.equals("PNG")) {
            iv_annex_ima.setImageDrawable(context.getResources().getDrawable(R.drawable.png_icon));
        } else if (SU.equals("JPEG")) {
            iv_annex_ima.setImageDrawable(context.getResources().getDrawable(R.drawable.jpeg_icon));
        } else if (SU.equals("FLV")) {
            iv_annex_ima.setImageDrawable(context.getResources().getDrawable(R.drawable.flv_icon));
        } else if (SU.equals("GIF")) {
            iv_annex_ima.setImageDrawable(context.getResources().getDrawable(R.drawable.gif_icon));
        } else if (SU.equals("INF")) {
            iv_annex_ima.setImageDrawable(context.getResources().getDrawable(R.drawable.inf_icon));
        } else if (SU.equals("JPG")) {
            iv_annex_ima.setImageDrawable(context.getResources().getDrawable(R.drawable.jpg_icon));
        } else if (SU.equals("ZIP")) {
            iv_annex_ima.setImageDrawable(context.getResources().getDrawable(R.drawable.zip_icons));
        } else if (SU.equals("DOC") || SU.equals("DOCX") || SU.equals("WPS") || SU.equals("RTF")) {
            iv_annex_ima.setImageDrawable(context.getResources().getDrawable(R.drawable.doc_icon));
        } else if (SU.equals("DPS") || SU.equals("PPT") || SU.equals("PPTX") || SU.equals("WPT")) {
            iv_annex_ima.setImageDrawable(context.getResources().getDrawable(R.drawable.dps_icon));
        } else if (SU.equals("RAR")) {
            iv_annex_ima.setImageDrawable(context.getResources().getDrawable(R.drawable.rar_icon));
        } else if (SU.equals("MP3")) {
            iv_annex_ima.setImageDrawable(context.getResources().getDrawable(R.drawable.mp3_icon));
        } else if (SU.equals("MP4")) {
            iv_annex_ima.setImageDrawable(context.getResources().getDrawable(R.drawable.mp4_icon));
        } else if (SU.equals("WMA")) {
            iv_annex_ima.setImageDrawable(context.getResources().getDrawable(R.drawable.wma_icon));
        } else if (SU.equals("INI")) {
            iv_annex_ima.setImageDrawable(context.getResources().getDrawable(R.drawable.ini_icon));
        } else if (SU.equals("TXT")) {
            iv_annex_ima.setImageDrawable(context.getResources().getDrawable(R.drawable.txt_icon));
        } else if (SU.equals("PDF")) {
            iv_annex_ima.setImageDrawable(context.getResources().getDrawable(R.drawable.pdf_icon));
        } else if (SU.equals("JAR")) {
            iv_annex_ima.setImageDrawable(context.getResources().getDrawable(R.drawable.jar_icon));
        } else if (SU.equals("ET") || SU.equals("XLS") || SU.equals("XLSX")) {
            iv_annex_ima.setImageDrawable(context.getResources().getDrawable(R.drawable.et_icon));
        } else if (SU.equals("DIB")) {
            iv_annex_ima.setImageDrawable(context.getResources().getDrawable(R.drawable.dib_icon));
        }
    }
}

/*
 * Lists attachment files, each with its name and an icon chosen from the file's suffix. The suffix
 * is cut down to the text after its first dot and upper-cased. That text is then matched against a
 * fixed chain of extensions, and several word-processing, slide and spreadsheet extensions share
 * one icon. An unmatched suffix sets no image, so the view keeps the layout's default or the
 * previous row's icon.
 */
package com.jalvozo.smartsecurity.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.ReciverApplyContentBean;

import java.util.List;

public class NewPleaseAnnexAdapter extends BaseQuickAdapter<ReciverApplyContentBean.DataBean.FileInfoListBean,BaseViewHolder>{
    /**
     * The context is kept only to load the icon drawables.
     */
    private Context context;

    public NewPleaseAnnexAdapter(Context context, @Nullable List<ReciverApplyContentBean.DataBean.FileInfoListBean> data) {
        super(R.layout.list_item_please_annex, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReciverApplyContentBean.DataBean.FileInfoListBean item) {
        ImageView annexIma = helper.getView(R.id.iv_annex_ima);
        TextView annexTxt = helper.getView(R.id.tv_annex_txt);
        String suffix = item.getSuffix();
        // indexOf gives -1 when there is no dot, so adding 1 starts at 0 and the whole suffix is
        // used. For example, ".jpg" gives "JPG", "png" gives "PNG" and "tar.gz" gives "GZ".
        String substring = suffix.substring(suffix.indexOf(".") + 1).toUpperCase();

        annexTxt.setText(item.getName());
        //按文件后缀选择图标
        if (substring.equals("BMP")){
            annexIma.setImageDrawable(context.getResources().getDrawable(R.drawable.bmp_icon));
        }else if (substring.equals("PNG")){
            annexIma.setImageDrawable(context.getResources().getDrawable(R.drawable.png_icon));
        }else if (substring.equals("JPEG")){
            annexIma.setImageDrawable(context.getResources().getDrawable(R.drawable.jpeg_icon));
        }else if (substring.equals("FLV")){
            annexIma.setImageDrawable(context.getResources().getDrawable(R.drawable.flv_icon));
        }else if (substring.equals("GIF")){
            annexIma.setImageDrawable(context.getResources().getDrawable(R.drawable.gif_icon));
        }else if (substring.equals("INF")){
            annexIma.setImageDrawable(context.getResources().getDrawable(R.drawable.inf_icon));
        }else if (substring.equals("JPG")){
            annexIma.setImageDrawable(context.getResources().getDrawable(R.drawable.jpg_icon));
        }else if (substring.equals("ZIP")){
            annexIma.setImageDrawable(context.getResources().getDrawable(R.drawable.zip_icons));
        }else if (substring.equals("DOC") || substring.equals("DOCX") || substring.equals("WPS") || substring.equals("RTF")){
            annexIma.setImageDrawable(context.getResources().getDrawable(R.drawable.doc_icon));
        }else if (substring.equals("DPS") || substring.equals("PPT") || substring.equals("PPTX") || substring.equals("WPT")){
            annexIma.setImageDrawable(context.getResources().getDrawable(R.drawable.dps_icon));
        }else if (substring.equals("RAR")){
            annexIma.setImageDrawable(context.getResources().getDrawable(R.drawable.rar_icon));
        }else if (substring.equals("MP3")){
            annexIma.setImageDrawable(context.getResources().getDrawable(R.drawable.mp3_icon));
        }else if (substring.equals("MP4")){
            annexIma.setImageDrawable(context.getResources().getDrawable(R.drawable.mp4_icon));
        }else if (substring.equals("WMA")){
            annexIma.setImageDrawable(context.getResources().getDrawable(R.drawable.wma_icon));
        }else if (substring.equals("INI")){
            annexIma.setImageDrawable(context.getResources().getDrawable(R.drawable.ini_icon));
        }else if (substring.equals("TXT")){
            annexIma.setImageDrawable(context.getResources().getDrawable(R.drawable.txt_icon));
        }else if (substring.equals("PDF")){
            annexIma.setImageDrawable(context.getResources().getDrawable(R.drawable.pdf_icon));
        }else if (substring.equals("JAR")){
            annexIma.setImageDrawable(context.getResources().getDrawable(R.drawable.jar_icon));
        }else if (substring.equals("ET") || substring.equals("XLS") || substring.equals("XLSX")){
            annexIma.setImageDrawable(context.getResources().getDrawable(R.drawable.et_icon));
        }else if (substring.equals("DIB")){
            annexIma.setImageDrawable(context.getResources().getDrawable(R.drawable.dib_icon));
        }

    }
}

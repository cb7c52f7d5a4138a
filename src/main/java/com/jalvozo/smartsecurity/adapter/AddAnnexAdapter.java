/*
 * Shows picked attachments as a grid of tiles plus a trailing add tile, which appears only while
 * there are fewer than selectMax entries. getItemCount reserves the extra slot, getItemViewType
 * marks position == list.size() as type 1, and convert draws either the add tile or a file tile
 * with an icon picked by extension and a delete button. Deleting an entry with an empty id removes
 * it from both list and fileList and notifies the adapter; any other id is passed to the
 * listener's deleteAnnex. The listener is called without a null check, so setaddAnnexLisener must
 * run before the add tile or such a delete button is tapped.
 */
package com.jalvozo.smartsecurity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.AddAnnexBean;

import java.util.List;

public class AddAnnexAdapter extends BaseQuickAdapter<AddAnnexBean, BaseViewHolder> {
    /**
     * The caller's separate list; a local deletion removes the same object from it, so it keeps
     * matching the displayed entries.
     */
    private List<AddAnnexBean> fileList;
    private addAnnexLisener lisener;
    /**
     * Once list holds 9 entries, getItemCount stops reserving the add slot.
     */
    private int selectMax = 9;
    /**
     * The same reference handed to the base adapter as its data, so removing from it changes what
     * is drawn.
     */
    private List<AddAnnexBean> list;
    private Context context;

    public AddAnnexAdapter(Context contexts, List<AddAnnexBean> data, List<AddAnnexBean> filelist) {
        super(R.layout.gv_filter_image, data);
        this.list = data;
        this.fileList = filelist;
        this.context = contexts;
    }

    public void setaddAnnexLisener(addAnnexLisener lisener) {
        this.lisener = lisener;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddAnnexBean item) {
        ImageView img = (ImageView) helper.getView(R.id.fiv);
        LinearLayout del = (LinearLayout) helper.getView(R.id.ll_del);
        TextView tvName = (TextView) helper.getView(R.id.tv_annex_name);
        // With 3 entries, position 3 is the add tile (type 1) and positions 0 to 2 are file tiles
        // (type 2).
        int itemViewType = getItemViewType(helper.getLayoutPosition());
        if (itemViewType == 1) {
            img.setImageResource(R.drawable.addimg_1x);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    lisener.addAnnex();
                }
            });
            del.setVisibility(View.INVISIBLE);
            // The add slot lies past the end of the data, so item can be null here.
            if (item!=null){
                if (item.getFile()!=null&&item.getFile().toString().length()>0){
                    String substring = item.toString().substring(item.getFile().toString().indexOf("/"), item.toString().length());
                    tvName.setVisibility(View.VISIBLE);
                    tvName.setText(substring);
                }
            }
        } else {
            // pick the file type icon from the upper-case extension
            String substring = item.getFile().toString().substring(item.getFile().toString().lastIndexOf(".") + 1, item.getFile().toString().length()).toUpperCase();
            // For "report.pdf" the text after the last dot is "PDF"; a name with no dot gives
            // lastIndexOf -1, so the whole name is compared. An extension not listed sets no
            // drawable, and the ImageView keeps whatever image it had before.
            if (substring.equals("BMP")){
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.bmp_icon));
            }else if (substring.equals("PNG")){
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.png_icon));
            }else if (substring.equals("JPEG")){
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.jpeg_icon));
            }else if (substring.equals("FLV")){
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.flv_icon));
            }else if (substring.equals("GIF")){
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.gif_icon));
            }else if (substring.equals("INF")){
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.inf_icon));
            }else if (substring.equals("JPG")){
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.jpg_icon));
            }else if (substring.equals("ZIP")){
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.zip_icons));
            }else if (substring.equals("DOC")||substring.equals("DOCX")||substring.equals("WPS")||substring.equals("RTF")){
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.doc_icon));
            }else if (substring.equals("DPS")||substring.equals("PPT")||substring.equals("PPTX")||substring.equals("WPT")){
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.dps_icon));
            }else if (substring.equals("RAR")){
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.rar_icon));
            }else if (substring.equals("MP3")){
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.mp3_icon));
            }else if (substring.equals("MP4")){
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.mp4_icon));
            }else if (substring.equals("WMA")){
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.wma_icon));
            }else if (substring.equals("INI")){
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.ini_icon));
            }else if (substring.equals("TXT")){
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.txt_icon));
            }else if (substring.equals("PDF")){
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.pdf_icon));
            }else if (substring.equals("JAR")){
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.jar_icon));
            }else if (substring.equals("ET")||substring.equals("XLS")||substring.equals("XLSX")){
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.et_icon));
            }else if (substring.equals("DIB")){
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.dib_icon));
            }
            del.setVisibility(View.VISIBLE);
            if (item.getFile() != null && item.getFile().toString().length() > 0) {
                // Keeps the text after the last slash, so "/sdcard/Download/plan.docx" shows as
                // "plan.docx".
                String substring1 = item.getFile().toString().substring(item.getFile().toString().lastIndexOf("/") + 1, item.getFile().toString().length());
                tvName.setVisibility(View.VISIBLE);

                tvName.setText(substring1);

            }
        }
        // The add tile gets this listener too, but its delete view is invisible.
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, because earlier removals shift the
                // tiles after them.
                int position = helper.getAdapterPosition(); // 这里利用BaseViewHolder自带的getAdapterPosition()获取刷新的position
                // Rejects NO_POSITION and the add slot, whose position equals list.size() and so
                // fails the size test.
                if (position != RecyclerView.NO_POSITION && list != null && list.size() > position) {
                    if (list.get(position).getId().equals("")) {
                        // The entry is taken from list while it is still there, so fileList drops
                        // the same object before list does.
                        fileList.remove(list.get(position));
                        list.remove(list.get(position));
                        notifyItemRemoved(position);
                        // At the limit no add tile was shown; it comes back after the last entry.
                        if (list.size() == selectMax - 1) {
                            notifyItemInserted(list.size());
                        }
                        // Rebinds from the removed index onward; removing index 2 of 5 entries
                        // leaves 4 and refreshes from index 2.
                        notifyItemRangeChanged(position, list.size());
                    } else {
                        lisener.deleteAnnex(list.get(position).getId());
                    }
                }
                LogUtils.e("删除后列表数据" + fileList.toString());
                LogUtils.e("删除后列表数据1" + list.toString());
            }
        });

    }

    public interface addAnnexLisener {
        void addAnnex();

        void deleteAnnex(String id);
    }

    @Override
    public int getItemCount() {
        // 4 entries give 5 items, one of them the add tile; 9 entries give 9 items and no add
        // tile.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * True only for the slot just after the last entry; the ternary yields list.size() either way.
     */
    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }
}

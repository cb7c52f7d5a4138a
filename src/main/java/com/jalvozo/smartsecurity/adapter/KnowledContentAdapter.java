/*
 * Lists downloadable knowledge-base files with a name, a formatted size and a checkbox whose state
 * mirrors each item's clicked flag. Checkbox clicks are forwarded with the row's position to the
 * ckLisener given at construction.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.RspEventPicBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 知识库资料下载
 */
public class KnowledContentAdapter extends BaseQuickAdapter<RspEventPicBean.RslBean.RowsBean, BaseViewHolder> {

    /**
     * A single callback shared by every row; it must be non-null, because the click handler calls
     * it without a check.
     */
    private ckLisener lisener;

    public interface ckLisener{
        void onclick(int position);
    }

    public KnowledContentAdapter(@Nullable List<RspEventPicBean.RslBean.RowsBean> data, ckLisener lisener) {
        super(R.layout.list_item_knowledge, data);
        this.lisener = lisener;
    }

    @Override
    protected void convert( BaseViewHolder helper, RspEventPicBean.RslBean.RowsBean item) {
        helper.setText(R.id.tv_load_name, item.getCustomname());
        // getFilesize must return numeric text, because Float.valueOf throws NumberFormatException
        // otherwise.
        helper.setText(R.id.tv_load_size, getFilesize(Float.valueOf(item.getFilesize())));
        CheckBox checkBox = helper.getView(R.id.cb_is_dowload);
        // Set on every bind so that a recycled checkbox does not keep the previous item's state.
        checkBox.setChecked(item.getisIsclickd());
        helper.addOnClickListener(R.id.cb_is_dowload);
         checkBox.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                  // getLayoutPosition is read when the click happens, so the reported index
                  // follows the row even if items moved after binding.
                  lisener.onclick(helper.getLayoutPosition());
             }
         });
    }

    /**
     * 获取文件大小
     * @param length
     * @return
     */
    private String getFilesize(float length) {
        //创建一个保留两位小数的String字符串格式化器
        DecimalFormat decimalFormat=new DecimalFormat("0.00");
        // Example: 2048000 gives size 2000, which is above 1000, so 2000/1024 = 1.953125 becomes
        // "1.95M"; 512000 gives 500, which becomes "500.00kb".
        float size=length/1024;
        String sizeText="";
        if(size>1000){
            sizeText=decimalFormat.format(size/1024)+"M";
        }else {
            sizeText=decimalFormat.format(size)+"kb";
        }
        return sizeText;
    }
}

/*
 * Shows already-downloaded knowledge files in the same list_item_knowledge layout as the download
 * list, with only the name and the formatted size.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.KnowledLoadCompleteContentBean;

import java.text.DecimalFormat;
import java.util.List;

public class KnowledLoadCompleteContentadaper extends BaseQuickAdapter<KnowledLoadCompleteContentBean.RslBean, BaseViewHolder> {

    public KnowledLoadCompleteContentadaper( @Nullable List<KnowledLoadCompleteContentBean.RslBean> data) {
        super(R.layout.list_item_knowledge, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KnowledLoadCompleteContentBean.RslBean item) {
        CheckBox checkBox = helper.getView(R.id.cb_is_dowload);
        // The shared layout's download checkbox is hidden on every bind; rows here only display
        // the name and size.
        checkBox.setVisibility(View.GONE);
        helper.setText(R.id.tv_load_name, item.getFilename());
        // getFilesize must return numeric text for Float.valueOf to parse.
        helper.setText(R.id.tv_load_size, getFilesize(Float.valueOf(item.getFilesize())));

    }
    /**
     * 获取文件大小
     * @param length
     * @return
     */
    private String getFilesize(float length) {
        //创建一个保留两位小数的String字符串格式化器
        DecimalFormat decimalFormat=new DecimalFormat("0.00");
        // Same conversion as the download list: the value is divided by 1024, and above 1000 it is
        // divided again for "M". Example: 3072000 gives 3000, which becomes "2.93M"; 10240 gives
        // 10, which becomes "10.00kb".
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

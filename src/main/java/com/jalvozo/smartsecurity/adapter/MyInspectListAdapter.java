/*
 * Fills inspection list rows with three things: the task name, its execution window as two
 * minute-precision timestamps, and a status label. The label's text and colour depend on a status
 * code.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.App;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.RspMyInspectList;

import java.text.SimpleDateFormat;
import java.util.List;

public class MyInspectListAdapter extends BaseQuickAdapter<RspMyInspectList.RslBean.RowsBean,BaseViewHolder> {

    public  MyInspectListAdapter(@Nullable List<RspMyInspectList.RslBean.RowsBean> data){
        super(R.layout.inspect_list_item,data);
    }


    @Override
    protected void convert(BaseViewHolder helper, RspMyInspectList.RslBean.RowsBean item) {
        // Prefixing an empty string turns a null name into the text "null" instead of passing null
        // to setText.
        helper.setText(R.id.tv_inspect_title,""+item.getMingcheng());

        //组装时间
        long start = item.getZhixingshijianstart().getTime();
        // Both bounds are read as millisecond timestamps and formatted with the same pattern,
        // giving "yyyy-MM-dd HH:mm--yyyy-MM-dd HH:mm".
        long end = item.getZhixingshijianend().getTime();
        String startTime = TimeUtils.millis2String(start, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
        String endTime = TimeUtils.millis2String(end, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
        helper.setText(R.id.tv_inspect_time,""+startTime+"--"+endTime);

        // Codes "2" and "3" show different labels but share one colour. Any other code matches no
        // case, so the label keeps whatever text and colour the recycled holder last had.
        switch (item.getZhuangtai()) {
            case "0":
                helper.setText(R.id.tv_inspect_state,"待巡查");
                helper.setTextColor(R.id.tv_inspect_state, App.getInstance().getResources().getColor(R.color.inspect_list_state_dcl));
                break;
            case "1":
                helper.setText(R.id.tv_inspect_state,"正在巡查");
                helper.setTextColor(R.id.tv_inspect_state, App.getInstance().getResources().getColor(R.color.inspect_list_state_xcz));
                break;
            case "3":
                helper.setText(R.id.tv_inspect_state,"已完成");
                helper.setTextColor(R.id.tv_inspect_state, App.getInstance().getResources().getColor(R.color.inspect_list_state_ywc));
                break;
            case "2":
                helper.setText(R.id.tv_inspect_state,"已处理");
                helper.setTextColor(R.id.tv_inspect_state, App.getInstance().getResources().getColor(R.color.inspect_list_state_ywc));
                break;
        }
    }
}

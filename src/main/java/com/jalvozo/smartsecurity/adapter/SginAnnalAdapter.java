/*
 * Binds sign-in records to list rows, formatting times through longToString and passing button
 * taps to the caller's itemClicked callback along with the row position. The constructor picks the
 * row layout. The three-argument form keeps type and the callback; the two-argument form keeps
 * types. When types is 5, rows are left unbound. removeData edits the same list the adapter shows,
 * then refreshes every row.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.SginAnnalBean;

import java.text.SimpleDateFormat;
import java.util.List;

/*
 *工作签到的记录
 * */
public class SginAnnalAdapter extends BaseQuickAdapter<SginAnnalBean.RslBean,BaseViewHolder> {
    private int type;   //1 为员工    2为保安   只有员工才能删除记录
    private itemClicked clicked;
    public LinearLayout llDel;
    private List<SginAnnalBean.RslBean> list;//数据源
    private int types;

    /**
     * The data list is also stored in list, so removeData changes the list the base adapter
     * displays. This form leaves types at 0, which means convert always fills the row.
     */
    public SginAnnalAdapter(@Nullable List<SginAnnalBean.RslBean> data,int type,itemClicked clicked) {
        super(R.layout.list_item_sgin_annal, data);
        this.type=type;
        this.clicked=clicked;
        this.list=data;
    }
    /**
     * Uses another layout and leaves type at 0 and clicked unset. Rows are bound only when types
     * is not 5.
     */
    public SginAnnalAdapter(@Nullable List<SginAnnalBean.RslBean> data,int type) {
        super(R.layout.list_item_dance_annal, data);
        this.list=data;
        this.types=type;
    }



    @Override
    protected void convert(final BaseViewHolder helper, final SginAnnalBean.RslBean item) {
        // llDel is reassigned on every bind, so the field refers to whichever row was bound last.
        llDel=helper.getView(R.id.ll_del);
        TextView tvDate=helper.getView(R.id.tv_sgin_date);
        TextView tvPerson=helper.getView(R.id.tv_sgin_person);
        TextView tvTime=helper.getView(R.id.tv_sgin_time);
        TextView tvOutTime=helper.getView(R.id.tv_sgin_out_time);
        TextView tvContent=helper.getView(R.id.tv_sgin_content);
        if(types!=5){
            tvDate.setText(longToString(item.getQiandaodate().getTime()));
            tvPerson.setText(item.getMingcheng()+" "+item.getName());
            tvTime.setText(longToString(item.getQiandaodate().getTime()));
            final TextView tvOutBut=helper.getView(R.id.tv_sgin_out_but);
            final TextView tvDel=helper.getView(R.id.tv_sgin_del);
            tvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read when the tap happens, not when the row is bound.
                    // The id comes from the first getJilu() entry, so that list must not be empty
                    // or get(0) throws.
                    clicked.item(helper.getLayoutPosition(),tvDel,item.getJilu().get(0).getId());
                }
            });
            tvOutBut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sign-out tap sends an empty id, so the receiver tells the two taps apart
                    // by the view it gets.
                    clicked.item(helper.getLayoutPosition(),tvOutBut,"");
                }
            });


            // A null getQiantuidate means there is no sign-out yet: the time is blank and the
            // sign-out button shows. Otherwise the time is shown and the button is hidden.
            if(item.getQiantuidate()==null){
                tvOutTime.setText("");
                tvOutBut.setVisibility(View.VISIBLE);
            }else{
                tvOutTime.setText(longToString(item.getQiantuidate().getTime()));
                tvOutBut.setVisibility(View.GONE);
            }
            tvContent.setText(item.getJilu().get(0).getDaiqianjilu());
            if(type==1){
                llDel.setVisibility(View.VISIBLE);
            }else{
                llDel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * An out-of-range pos throws IndexOutOfBoundsException. notifyDataSetChanged rebinds all rows,
     * so the positions captured in listeners are refreshed.
     */
    public void removeData(int pos){
        list.remove(pos);
        notifyDataSetChanged();
    }

    /**
     * Formats epoch milliseconds in the device's default time zone as "yyyy-MM-dd HH:mm", using a
     * new SimpleDateFormat on each call.
     */
    public static String longToString(long currentTime) {
        String dateString = TimeUtils.millis2String(currentTime, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
        return dateString;
    }

    public interface itemClicked{
        public void item(int pos, View view, String id);
    }

}

/*
 * Binds mail rows to one shared list-item layout, and the display rules depend on the itemType
 * string fixed at construction. For each row, convert picks a branch by that string. It fills the
 * title, the person column and the time. It shows the unread badge only in branch "1" and shows a
 * paper-clip icon after the title when the row has attachments. Every view is set on every bind,
 * so that recycled rows keep no state from earlier rows.
 */
package com.jalvozo.smartsecurity.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.EmailListBean;

import java.util.List;

public class EmailListAdapter extends BaseQuickAdapter<EmailListBean.DataBean.RowsBean,BaseViewHolder> {
    /**
     * Branch selector read on every bind. It must not be null, because convert calls type.equals
     * on it directly.
     */
    private String type;


    /**
     * The list is handed to BaseQuickAdapter as its data set. The context is not stored; convert
     * uses the library's mContext instead.
     */
    public EmailListAdapter(Context context, List<EmailListBean.DataBean.RowsBean> listBeans, String itemType) {
        super(R.layout.list_item_please_report,listBeans);
        type=itemType;
    }

    @Override
    protected void convert(BaseViewHolder helper, EmailListBean.DataBean.RowsBean item) {
        TextView tv_please_name = helper.getView(R.id.tv_please_name);
        TextView tv_please_type = helper.getView(R.id.tv_please_type);
        TextView tv_please_person_name = helper.getView(R.id.tv_please_person_name);
        TextView tv_please_time = helper.getView(R.id.tv_please_time);
        TextView islook = helper.getView(R.id.tv_islook);//0未读
        // In branch "1" the person column holds the sender, and the unread badge follows the read
        // state.
        if (type.equals("1")) {
            if (item.getReplyState()==1){
                // The contains check stops the prefix doubling: "回复：Hi" stays as it is, while "Hi"
                // becomes "回复：Hi".
                if (item.getTitle().contains("回复：")){
                    tv_please_name.setText(item.getTitle());
                }else {
                    tv_please_name.setText("回复："+item.getTitle());
                }
            } else if (item.getReplyState()==2) {
                if (item.getTitle().contains("转发：")){
                    tv_please_name.setText(item.getTitle());
                }else
                    tv_please_name.setText("转发："+item.getTitle());
            }else {
                tv_please_name.setText(item.getTitle());
            }

            tv_please_type.setVisibility(View.GONE);
            tv_please_person_name.setText(item.getSenderName());
            tv_please_time.setText(item.getSendTime());
            // Only a read state of exactly 0 shows the badge. Every other value hides it.
            if (item.getReadState()==0){//未读
                islook.setVisibility(View.VISIBLE);
            }else
                islook.setVisibility(View.GONE);
        } else if (type.equals("2")){
            if (item.getReplyState()==1){//回复
                if (item.getTitle().contains("回复：")){
                    tv_please_name.setText(item.getTitle());
                }else {
                    tv_please_name.setText("回复："+item.getTitle());
                }

            } else {
                tv_please_name.setText(item.getTitle());
            }
            tv_please_type.setVisibility(View.GONE);

            // A null or empty recipient string falls back to fixed placeholder text.
            if (item.getReceiveNames()==null||item.getReceiveNames().equals("")){
                tv_please_person_name.setText("测试");
            }else{
                // One trailing separator is dropped, so "A;B;" shows as "A;B", while "A;B" is
                // shown unchanged.
                if (item.getReceiveNames().substring(item.getReceiveNames().length()-1).equals(";")){
                    tv_please_person_name.setText(item.getReceiveNames().substring(0,item.getReceiveNames().length()-1));
                }else{
                    tv_please_person_name.setText(item.getReceiveNames());
                }
            }


            tv_please_time.setText(item.getSendTime());
            islook.setVisibility(View.GONE);
        }else {
            tv_please_name.setText(item.getTitle());
            tv_please_type.setVisibility(View.GONE);
            tv_please_person_name.setText(item.getReceiveNames());
            tv_please_time.setText(item.getSendTime());
            islook.setVisibility(View.GONE);
        }
        //判断是否有附件
      if (item.getFileCount()!=0){
          Drawable drawable= mContext.getResources().getDrawable(R.drawable.clip_icon);
          // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
          // its intrinsic minimum size.
          drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
          tv_please_name.setCompoundDrawables(null,null,drawable,null);
      }else{
          // Clearing the icon matters because a recycled row may still carry the clip from an
          // earlier item.
          tv_please_name.setCompoundDrawables(null,null,null,null);
      }
    }
}

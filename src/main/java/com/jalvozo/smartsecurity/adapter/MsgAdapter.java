/*
 * Shows a chat-style message list on a plain RecyclerView. Every row inflates one layout that
 * holds both a left and a right bubble. Binding shows the right bubble for messages the current
 * user sent and the left bubble for received ones. The list is kept by reference, and onfresh
 * swaps in a new list and rebinds every row.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.NewPostRecordBean;

import java.util.List;

public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.ViewHolder> {
    private List<NewPostRecordBean.DataBean.RowsBean> msgList;
    public MsgAdapter(List<NewPostRecordBean.DataBean.RowsBean> msgList) {
        this.msgList = msgList;
    }

    /**
     * The caller's list is stored without copying, and notifyDataSetChanged redraws all rows
     * rather than only the changed ones.
     */
    public void onfresh( List<NewPostRecordBean.DataBean.RowsBean> msgList) {
        this.msgList = msgList;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.msg_item,parent,false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NewPostRecordBean.DataBean.RowsBean msg = msgList.get(position);
        // Both layouts get an explicit visibility on each bind. Holders are reused, so setting
        // only one side would leave the other side of a previous message showing.
        if (msg.getMeSend()){
            //如果是自己发送的消息，显示右边布局，隐藏左边
            holder.leftLayout.setVisibility(View.GONE);
            holder.rightLayout.setVisibility(View.VISIBLE);
            holder.rightMsg.setText(msg.getContent());
            holder.rightTime.setText(msg.getCreateTime());
            holder.rightName.setText(msg.getSignName());
        }else{
            //如果是收到的消息，显示左边布局，隐藏右边
            holder.leftLayout.setVisibility(View.VISIBLE);
            holder.rightLayout.setVisibility(View.GONE);
            holder.leftMsg.setText(msg.getContent());
            holder.leftTime.setText(msg.getCreateTime());
            holder.leftName.setText(msg.getSignName());
        }
    }

    @Override
    public int getItemCount() {
        return msgList.size();
    }


    /**
     * The holder looks up the eight views once when it is created, so binding does not repeat
     * findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout leftLayout;
        RelativeLayout rightLayout;
        TextView leftMsg;
        TextView rightMsg;

        TextView leftTime;
        TextView rightTime;
        TextView leftName;
        TextView rightName;

        public ViewHolder(View view) {
            super(view);
            leftLayout = view.findViewById(R.id.rl_left_layout);
            rightLayout = view.findViewById(R.id.rl_right_layout);
            leftMsg = view.findViewById(R.id.tv_left_msg);
            rightMsg = view.findViewById(R.id.tv_right_message);

            leftTime=view.findViewById(R.id.tv_left_time);
            rightTime=view.findViewById(R.id.tv_right_time);
            leftName=view.findViewById(R.id.tv_left_name);
            rightName=view.findViewById(R.id.tv_name);

        }
    }
}

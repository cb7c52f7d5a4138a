/*
 * Displays robots with their name, number, controller and connection state, and reports taps on a
 * row or its delete area by position to two callback interfaces. fresh stores the list and context
 * and redraws every row. The callbacks are invoked directly from the click handlers, so both
 * setters need to be called before any row can be tapped.
 */
package com.jalvozo.smartsecurity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.RobotInformationBean;

import java.util.ArrayList;
import java.util.List;

public class RobotRvListAdapter extends RecyclerView.Adapter<RobotRvListAdapter.RvListViewHolder> {
    /**
     * The list starts empty, so getItemCount returns 0 until fresh is called.
     */
    public List<RobotInformationBean> mList = new ArrayList<>();

    public Context mContext;
    private CacheDiskUtils mDiskUtils = CacheDiskUtils.getInstance();

    public RobotItemClick mRobotItemClick;

    public void setRobotItemClick(RobotItemClick robotItemClick) {
        mRobotItemClick = robotItemClick;
    }

    public interface RobotItemClick {
        void clickItem(int position);
    }

    public RobotDeleteItemClick mRobotDeleteItemClick;

    public void setRobotDeleteItemClick(RobotDeleteItemClick robotDeleteItemClick) {
        mRobotDeleteItemClick = robotDeleteItemClick;
    }

    public interface RobotDeleteItemClick {
        void deleteItem(int position);
    }

    /**
     * The caller's list is kept by reference, not copied, so later edits to it show on the next
     * bind but still need a notify call; it must not be null, because getItemCount calls size() on
     * it.
     */
    public void fresh(Context context, List<RobotInformationBean> list) {
        mContext = context;
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RvListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.robot_list_item, parent, false);
        return new RvListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RvListViewHolder holder, final int position) {
        holder.tvRobotName.setText(mList.get(position).getName());  //名字
        holder.tvRobotNum.setText(mList.get(position).getRobotNum());  //编号
        holder.tvController.setText(mList.get(position).getControll());  //操纵者

        // A connected robot gets the "已连接" label in blue (#4765bf); any other robot gets "未连接" in
        // grey (#777777).
        if (mList.get(position).isConnectionFlag()) {
            //已连接
            holder.tvRobotIsCollection.setText("已连接");
            holder.tvRobotIsCollection.setTextColor(Color.parseColor("#4765bf"));
        } else {
            holder.tvRobotIsCollection.setText("未连接");
            holder.tvRobotIsCollection.setTextColor(Color.parseColor("#777777"));
        }

        //item点击事件
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRobotItemClick.clickItem(position);
            }
        });

        //删除按钮点击事件
        holder.rlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRobotDeleteItemClick.deleteItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the row's views once when the holder is created, so binding only sets their values.
     */
    public class RvListViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llItem;
        TextView tvRobotName;
        TextView tvController;
        TextView tvRobotNum;
        TextView tvRobotIsCollection;
        RelativeLayout rlDelete;

        public RvListViewHolder(View itemView) {
            super(itemView);
            tvRobotName = itemView.findViewById(R.id.tv_robot_name);
            tvController = itemView.findViewById(R.id.tv_controller);
            tvRobotNum = itemView.findViewById(R.id.tv_robot_num);
            tvRobotIsCollection = itemView.findViewById(R.id.tv_isCollection);
            rlDelete = itemView.findViewById(R.id.rl_delete);
            llItem = itemView.findViewById(R.id.ll_robot_item);
        }
    }

}

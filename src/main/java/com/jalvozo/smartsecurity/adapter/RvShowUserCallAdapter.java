/*
 * Lists group members with a name, an avatar and a checkbox, and keeps the checked members in a
 * set that survives view recycling. Each checkbox tap updates the set first and then reports the
 * row position through onItemUserClick. refresh swaps in a new list but keeps the set, so members
 * stay checked only if the new list holds beans that are equal by equals and hashCode.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.RspGroupMemberList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RvShowUserCallAdapter extends RecyclerView.Adapter<RvShowUserCallAdapter.RvShowUserViewHolder> {


    List<RspGroupMemberList.RslBean> objects = new ArrayList<>();

    /**
     * Checked state is kept here rather than in the views, because a recycled holder would
     * otherwise carry another row's tick.
     */
    private final Set<RspGroupMemberList.RslBean> checkedBeans = new HashSet<>();

    public RvShowUserCallAdapter.onItemUserClick mOnItemUserClick;

    public void setOnItemUserClick(RvShowUserCallAdapter.onItemUserClick onItemUserClick){
        mOnItemUserClick = onItemUserClick;
    }

    public void refresh( List<RspGroupMemberList.RslBean> beanList){
        this.objects = beanList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RvShowUserCallAdapter.RvShowUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expandable_lv3,parent,false);
        return new RvShowUserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RvShowUserCallAdapter.RvShowUserViewHolder holder, final int position) {
         holder.tvName.setText(objects.get(position).getUsername());
        RequestOptions requestOptions = new RequestOptions().centerCrop();
        requestOptions.placeholder(R.drawable.nav_default_head).error(R.drawable.nav_default_head);
        String url = "http://203.0.113.1:8181/safe"+objects.get(position).getPhotourl();
        // The avatar URL is the server base with the member's photourl path appended; the default
        // head is used as placeholder and error image.
        Glide.with(holder.itemView.getContext()).load("http://203.0.113.1:8181/safe"+objects.get(position).getPhotourl()).apply(requestOptions).into(holder.ivHead);
        final RspGroupMemberList.RslBean bean = objects.get(position);
        // The tick is restored from the set before the listener is attached, so that setting it
        // here does not change the set.
        holder.box.setChecked(checkedBeans.contains(bean));
        holder.box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled by the time onClick runs, so isChecked gives the new
                // state.
                if (((CheckBox) v).isChecked()) {
                    checkedBeans.add(bean);
                } else {
                    checkedBeans.remove(bean);
                }
                // The callback runs after the set is updated, so the receiver sees the new
                // selection; it must be set before any tap.
                mOnItemUserClick.index(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return objects.size();
    }


    class RvShowUserViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        ImageView ivHead;
        LinearLayout llChat;
        public CheckBox box;
        public RvShowUserViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
            llChat = (LinearLayout) itemView.findViewById(R.id.ll_to_chat);
            box = (CheckBox)itemView.findViewById(R.id.check);

        }
    }

    public interface onItemUserClick{
        void index(int position);
    }
}

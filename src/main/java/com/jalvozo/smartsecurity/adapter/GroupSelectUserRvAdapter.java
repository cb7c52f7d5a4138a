/*
 * RecyclerView adapter that shows a strip of member avatars only, with no name or selection.
 * onfresh replaces the list reference and redraws every item. Each bind builds the avatar address
 * from a fixed server prefix and the member's photo path and loads it with Glide, using the
 * default head as placeholder and error image.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.RspGroupMemberList;

import java.util.ArrayList;

public class GroupSelectUserRvAdapter extends RecyclerView.Adapter<GroupSelectUserRvAdapter.GroupSelectRvViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 until onfresh is first called.
     */
    ArrayList<RspGroupMemberList.RslBean> mList = new ArrayList<>();


    /**
     * The list passed in must not be null, since getItemCount calls size on it.
     */
    public void onfresh(ArrayList<RspGroupMemberList.RslBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GroupSelectRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent and false applies the parent's layout params while leaving the
        // attaching to RecyclerView.
        GroupSelectRvViewHolder groupSelectRvViewHolder = new GroupSelectRvViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.group_member_horizontal_item, parent, false));

        return groupSelectRvViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull GroupSelectRvViewHolder holder, int position) {
        RequestOptions options = new RequestOptions().centerCrop();
        options.placeholder(R.drawable.nav_default_head).error(R.drawable.nav_default_head);
        String used = "http://203.0.113.10:8181/safe" + mList.get(position).getPhotourl();
        Glide.with(holder.itemView.getContext()).load(used).apply(options).into(holder.mImageView);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class GroupSelectRvViewHolder extends RecyclerView.ViewHolder {

        ImageView mImageView;

        public GroupSelectRvViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.iv_head);

        }
    }
}

/*
 * RecyclerView adapter that shows the avatars of the chosen call contacts in a row. refresh
 * replaces the list reference and redraws all items. Each bind loads the member's photo path from
 * a fixed server prefix with Glide, centre-cropped, with the default head as placeholder and error
 * image.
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
import java.util.List;

/**
 * 选择通话联系人的adapter
 */
public class HorizontalCallUserAdapter extends RecyclerView.Adapter<HorizontalCallUserAdapter.RvShowUserViewHolder> {
    List<RspGroupMemberList.RslBean> objects = new ArrayList<>();

    /**
     * Keeps the caller's list rather than a copy, and it must not be null because getItemCount
     * calls size on it.
     */
    public void refresh(List<RspGroupMemberList.RslBean> list) {
        this.objects = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RvShowUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed with false so its layout params apply while RecyclerView does the
        // attaching.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_member_horizontal_item, parent, false);
        return new RvShowUserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RvShowUserViewHolder holder, int position) {
        //加载服务端存储的人员头像
        RequestOptions options = new RequestOptions().centerCrop();
        options.placeholder(R.drawable.nav_default_head).error(R.drawable.nav_default_head);
        String used = "http://203.0.113.10:8181/safe" + objects.get(position).getPhotourl();
        // The address is the server prefix joined with the member's photo path, as in the line
        // above.
        Glide.with(holder.itemView.getContext()).load("http://203.0.113.10:8181/safe" + objects.get(position).getPhotourl()).apply(options).into(holder.ivHead);
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }


    class RvShowUserViewHolder extends RecyclerView.ViewHolder {

        ImageView ivHead;

        public RvShowUserViewHolder(View view) {
            super(view);
            ivHead = view.findViewById(R.id.iv_head);
        }
    }
}

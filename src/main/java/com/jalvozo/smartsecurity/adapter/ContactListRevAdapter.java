/*
 * Shows a flat list of members with photo, name, company, organisation and job, and turns taps on
 * the phone, mic, video and chat controls into actions. The phone tap hands the stored number to
 * PhoneUtils.dial. The other three post a MsgEvent carrying the row's bean on the default
 * EventBus, with code 5 for mic, 6 for video and 4 for chat, for a subscriber to handle. Rows
 * arrive only through onFresh.
 */
package com.jalvozo.smartsecurity.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.GetMemberBean;
import com.jalvozo.smartsecurity.bean.MsgEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ContactListRevAdapter extends RecyclerView.Adapter<ContactListRevAdapter.RevHolder> {

    /**
     * Starts empty, so getItemCount is 0 until onFresh runs; the field is public and assigned by
     * reference.
     */
    public List<GetMemberBean.DataBean.RowsBean> mList = new ArrayList<>();

    /**
     * Keeps the caller's list instance instead of a copy and redraws every row; the list must not
     * be null, because getItemCount calls size on it.
     */
    public void onFresh(List<GetMemberBean.DataBean.RowsBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RevHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_expandable_rev, viewGroup, false);
        return new RevHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RevHolder holder, int i) {
        RequestOptions requestOptions = new RequestOptions().centerCrop();
        //设置占位图，如果没有加载出来，就默认显示这张图片
        requestOptions.placeholder(R.drawable.nav_default_head).error(R.drawable.nav_default_head);
        final GetMemberBean.DataBean.RowsBean bean = mList.get(i);
        // The avatar path is the bean's photo value appended to a fixed download path; the error
        // image covers a failed load.
        String s = "https://safety-platform.example/api/filemanage/attachmentManage/register/download/" + bean.getPhoto();
        // 获取到图片地址之后使用Glide加载该头像
        Glide.with(holder.itemView.getContext()).load(s).apply(requestOptions).into(holder.ivHead);
        // A missing or empty post name shows the fixed label in place of a job.
        if (bean.getPostName() == null || bean.getPostName().equals("")){
            holder.tvJob.setText("备勤");
        }else {
            holder.tvJob.setText(bean.getPostName());
        }
        holder.tvName.setText(bean.getName());
        holder.tvProject.setText(bean.getCompanyName());
        holder.tvProjectNum.setText(bean.getOrgName());
        holder.ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same null-or-empty test guards the telephone, so a toast replaces the dial
                // attempt when no number exists.
                if (bean.getTelephone() == null || bean.getTelephone().equals("")){
                    ToastUtils.showShort("该人员暂无手机号");
                }else {
                    PhoneUtils.dial(bean.getTelephone());
                }
            }
        });

        holder.ivMic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 5 marks a mic request; the subscriber tells it apart from 4 (chat) and 6
                // (video) by this number.
                EventBus.getDefault().post(new MsgEvent(5, bean));
            }
        });
        holder.ivVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MsgEvent(6, bean));
            }
        });
        holder.llChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MsgEvent(4, bean));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class RevHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvProject;
        TextView tvProjectNum;
        TextView tvJob;
        ImageView ivHead;
        ImageView ivPhone;
        ImageView ivMic;
        ImageView ivVideo;
        TextView tvPhone;
        LinearLayout llChat;

        public RevHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            tvProject = view.findViewById(R.id.tv_project);
            tvProjectNum = view.findViewById(R.id.tv_projectNum);
            tvJob = view.findViewById(R.id.tv_job);
            ivHead = view.findViewById(R.id.iv_head);
            ivPhone = view.findViewById(R.id.iv_phone);
            ivMic = view.findViewById(R.id.iv_mic);
            ivVideo = view.findViewById(R.id.iv_video);
            tvPhone = view.findViewById(R.id.tv_phone);
            llChat = view.findViewById(R.id.ll_to_chat);
        }
    }
}

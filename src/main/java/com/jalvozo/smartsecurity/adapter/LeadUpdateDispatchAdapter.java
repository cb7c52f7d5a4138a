/*
 * Feeds an ExpandableListView from one list of RslBean groups, each carrying its own child list
 * returned by getList. Group rows show getMingcheng and an icon that follows the expanded flag.
 * Child rows load an avatar through Glide and show getUsername and getGangwei. A child tap dials
 * getTel or posts a MsgEvent with the child bean on the default EventBus, leaving the response to
 * subscribers. The list is held by reference, so changes made through getList appear once
 * notifyDataSetChanged is called.
 */
package com.jalvozo.smartsecurity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.PhoneUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.MsgEvent;
import com.jalvozo.smartsecurity.bean.RspProjectListBean;
import com.jalvozo.smartsecurity.utils.Convert;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 通讯录适配器
 *
 */
public class LeadUpdateDispatchAdapter extends BaseExpandableListAdapter {
    private Context ctx;
    private List<RspProjectListBean.RslBean> list = new ArrayList<>();

    public LeadUpdateDispatchAdapter(Context context, List<RspProjectListBean.RslBean> list) {
        ctx = context;
        this.list = list;
    }


    /**
     * Returns the live list, not a copy; edits through it change what the adapter shows after the
     * next data refresh.
     */
    public List<RspProjectListBean.RslBean> getList() {
        return list;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    /**
     * The child count comes from the group's own list, so a group whose getList holds three
     * entries reports 3.
     */
    @Override
    public int getChildrenCount(int i) {

        return list.get(i).getList().size();
    }

    @Override
    public Object getGroup(int i) {
        return list.get(i);
    }

    /**
     * Uses both indexes: the group index selects the RslBean and the child index selects the entry
     * within its own list.
     */
    @Override
    public Object getChild(int i, int i1) {
        return list.get(i).getList().get(i1);
    }

    /**
     * Ids are positions, so they name a slot rather than a particular project or person.
     */
    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Reuses convertView's tagged holder. b, the expanded flag, picks the close or more icon.
     */
    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        GroupViewHolder groupViewHolder;
        if (view == null) {
            view = LayoutInflater.from(ctx).inflate(R.layout.item_expandable_lv0, viewGroup, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.groupTv = view.findViewById(R.id.tv_project_name);
            groupViewHolder.ivMore = view.findViewById(R.id.iv_to_more);
            view.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) view.getTag();
        }
        groupViewHolder.groupTv.setText(list.get(i).getMingcheng());
        if (b) {
            groupViewHolder.ivMore.setImageResource(R.drawable.to_close);
        } else {
            groupViewHolder.ivMore.setImageResource(R.drawable.to_more);

        }
        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(ctx).inflate(R.layout.item_expandable_lv1, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.tvName = view.findViewById(R.id.tv_name);
            viewHolder.tvJob = view.findViewById(R.id.tv_job);
            viewHolder.ivHead = view.findViewById(R.id.iv_head);
            viewHolder.ivPhone = view.findViewById(R.id.iv_phone);
            viewHolder.ivMic = view.findViewById(R.id.iv_mic);
            viewHolder.ivVideo = view.findViewById(R.id.iv_video);
            viewHolder.llChat = view.findViewById(R.id.ll_to_chat);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        RequestOptions options = new RequestOptions().centerCrop();
        options.placeholder(R.drawable.nav_default_head).error(R.drawable.nav_default_head);
        // Each group's child list is cast to ListBean here, so those lists must hold ListBean
        // items.
        final RspProjectListBean.RslBean.ListBean listBean = (RspProjectListBean.RslBean.ListBean) list.get(i).getList().get(i1);
        // The photo value is passed as the id query parameter, and the result of
        // Convert.getRandomNumUrl is appended after it as a further parameter.
        String url = "http://203.0.113.10:8181/safe/downloadFile?id=" + listBean.getZhaopian() + "&" + Convert.getRandomNumUrl();
        Glide.with(ctx).load(url).apply(options).into(viewHolder.ivHead);
        viewHolder.tvJob.setText(listBean.getGangwei());
        viewHolder.tvName.setText(listBean.getUsername());
        // Listeners are reset on every bind so a recycled row acts on its current listBean. The
        // phone icon dials getTel directly.
        viewHolder.ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhoneUtils.dial(listBean.getTel());
            }
        });
        // Uses the same action codes as LeadDispatchAdapter: 2 for the mic icon, 3 for video and 1
        // for the chat row.
        viewHolder.ivMic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new MsgEvent(2, listBean));
            }
        });
        viewHolder.ivVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new MsgEvent(3, listBean));
            }
        });

        viewHolder.llChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new MsgEvent(1, listBean));
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * Cached in the row's tag so view lookups happen only when a row is inflated.
     */
    static class ViewHolder {
        TextView tvName, tvJob;
        ImageView ivHead, ivPhone, ivMic, ivVideo;
        LinearLayout llChat;
    }


    static class GroupViewHolder {
        TextView groupTv;
        ImageView ivMore;

    }
}

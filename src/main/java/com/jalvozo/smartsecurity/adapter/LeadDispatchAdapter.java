/*
 * Feeds an ExpandableListView with project groups and a single member list that serves as the
 * children of every group. Group data comes in through the constructor or onfreshProjectList, and
 * member data comes in through onfresh. Each of these swaps the list reference and calls
 * notifyDataSetChanged so the view rebinds. Group rows show the project name and an icon that
 * follows the expanded flag; child rows load an avatar through Glide and show the member's
 * nickname and post. A tap on a child row either dials the member's telephone or posts a MsgEvent
 * carrying the member on the default EventBus, so the subscriber decides what each action does.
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
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.MsgEvent;
import com.jalvozo.smartsecurity.bean.NewGetProjectListBean;
import com.jalvozo.smartsecurity.bean.NewGetProjectMembersBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LeadDispatchAdapter extends BaseExpandableListAdapter {
    private Context ctx;
    /**
     * Members shown under whichever group is expanded; onfresh replaces it wholesale, and
     * getChildrenCount turns a null list into an empty one.
     */
    private List<NewGetProjectMembersBean.DataBean> cList = new ArrayList();
    private List<NewGetProjectListBean.DataBean> gList = new ArrayList();

    public LeadDispatchAdapter(Context context, List<NewGetProjectListBean.DataBean> list) {
        ctx = context;
        gList = list;
    }


    /**
     * Empties the previous list object before replacing the reference, so any other holder of that
     * old list sees it cleared. The new list is kept as given, not copied, and the context is
     * replaced too for later inflation and Glide loads.
     */
    public void onfreshProjectList(Context context, List<NewGetProjectListBean.DataBean> list) {
        ctx = context;
        if (gList != null) {
            gList.clear();
        }
        gList = list;
        notifyDataSetChanged();
    }

    /**
     * Same clear-then-replace swap as onfreshProjectList, applied to the member list, so the child
     * count of every group changes at once.
     */
    public void onfresh(List<NewGetProjectMembersBean.DataBean> list) {
        cList.clear();
        cList = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the live group list rather than a copy.
     */
    public List<NewGetProjectListBean.DataBean> getList() {
        return gList;
    }

    @Override
    public int getGroupCount() {
        return gList.size();
    }

    /**
     * The group index is ignored, so each group reports the size of the one member list. A null
     * list is replaced by an empty one, giving a count of 0 instead of failing.
     */
    @Override
    public int getChildrenCount(int i) {
        if (cList != null) {
            return cList.size();
        } else {
            cList = new ArrayList<>();
            return cList.size();
        }
    }

    @Override
    public Object getGroup(int i) {
        return gList.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return cList.get(i1);
    }

    /**
     * Ids are plain positions, so after a refresh the same id can refer to a different project or
     * member.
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
     * Reuses convertView when one is given and reads its holder from the tag set on first
     * inflation. b is the expanded flag and picks the close or more icon.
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
        groupViewHolder.groupTv.setText(gList.get(i).getName());
        if (b) {
            groupViewHolder.ivMore.setImageResource(R.drawable.to_close);
        } else {
            groupViewHolder.ivMore.setImageResource(R.drawable.to_more);

        }
        return view;
    }

    /**
     * Binds one member row. i1 indexes the member list, and the group index i plays no part in the
     * lookup.
     */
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
            viewHolder.tvPhone = view.findViewById(R.id.tv_phone);
            viewHolder.llChat = view.findViewById(R.id.ll_to_chat);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The same drawable serves as placeholder and error image, so a missing or failed photo
        // still shows the default head.
        RequestOptions options = new RequestOptions().centerCrop();
        options.placeholder(R.drawable.nav_default_head).error(R.drawable.nav_default_head);
        final NewGetProjectMembersBean.DataBean childBean = cList.get(i1);
        // The avatar URL is the fixed download path followed directly by the member's photo value,
        // with no encoding.
        String url = "https://files.example/api/filemanage/attachmentManage/register/download/" + childBean.getPhoto();
        Glide.with(ctx).load(url).apply(options).into(viewHolder.ivHead);
        // An empty post name shows a fixed fallback label instead of a blank job field.
        if (childBean.getPostName().equals("")) {
            viewHolder.tvJob.setText("备勤");
        } else {
            viewHolder.tvJob.setText(childBean.getPostName());
        }

        viewHolder.tvName.setText(childBean.getNickname());
        // Listeners are set again on every bind because a recycled row would otherwise keep the
        // member captured by an earlier bind.
        viewHolder.ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty telephone shows a toast and nothing is dialed.
                if (childBean.getTelephone().equals("")) {
                    ToastUtils.showShort("该人员暂无手机号");
                } else {
                    PhoneUtils.dial(childBean.getTelephone());
                }
            }
        });
        // Action codes posted with the member are 2 for the mic icon, 3 for the video icon and 1
        // for the chat row; subscribers tell them apart by this number.
        viewHolder.ivMic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new MsgEvent(2, childBean));
            }
        });
        viewHolder.ivVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new MsgEvent(3, childBean));
            }
        });
        viewHolder.llChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new MsgEvent(1, childBean));
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * Kept in the row's tag so findViewById runs only when a row is first inflated.
     */
    static class ViewHolder {
        TextView tvName, tvJob, tvPhone;
        ImageView ivHead, ivPhone, ivMic, ivVideo;
        LinearLayout llChat;
    }


    static class GroupViewHolder {
        TextView groupTv;
        ImageView ivMore;

    }
}

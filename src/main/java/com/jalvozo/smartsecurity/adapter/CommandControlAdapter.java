/*
 * Backs a two-level expandable list: groups are the entries of list and children are the people in
 * each group's getList(). Ticking a person adds them to two selection lists, mListmembers and
 * mMembers, which the caller supplies and keeps reading. Check state for each child lives in
 * childCheckBoxState, and getChildView reads it to restore the box on every bind. Each tick change
 * updates that state and the shared lists, then posts the string "event_refresh_group_members" on
 * the default EventBus so subscribers can redraw. A person with no easename is refused and
 * unticked.
 */
package com.jalvozo.smartsecurity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.RspProjectListBean;
import com.jalvozo.smartsecurity.utils.Convert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 指挥调度二级列表
 */

public class CommandControlAdapter extends BaseExpandableListAdapter {

    /**
     * Mirrors the shape of list: childCheckBoxState.get(g).get(c) is a map whose only key is c, so
     * every lookup uses the child position twice. It is public so a caller can pass it to the
     * second constructor and keep ticks.
     */
    public List<List<HashMap<Integer, Boolean>>> childCheckBoxState = new ArrayList<>();
    private Context ctx;
    /**
     * Result of the duplicate scan in the tick listener: false if the easename is already in
     * mMembers, true otherwise; it is read only when mMembers is non-empty, which is when the scan
     * ran.
     */
    private boolean isAdd;

    public List<RspProjectListBean.RslBean> list;
    /**
     * These are the caller's own lists, so additions and removals here are visible to the caller;
     * mListmembers holds chosen people and mMembers their easenames, and both change together.
     */
    private List<RspProjectListBean.RslBean.ListBean> mListmembers = new ArrayList<>();
    private List<String> mMembers = new ArrayList<>();


    /**
     * Builds all-false check state through InitCheckBoxState; use it when no earlier ticks need
     * restoring.
     */
    public CommandControlAdapter(Context ctx, List<RspProjectListBean.RslBean> list,
                                 List<RspProjectListBean.RslBean.ListBean> mListmembers,
                                 List<String> mMembers) {
        this.ctx = ctx;
        this.list = list;
        this.mListmembers = mListmembers;
        this.mMembers = mMembers;
        InitCheckBoxState();
    }

    /**
     * Reuses an existing state structure so earlier ticks survive; its group and child counts must
     * match list, or the lookups in getChildView go out of range.
     */
    public CommandControlAdapter(Context ctx,
                                 List<RspProjectListBean.RslBean> list,
                                 List<RspProjectListBean.RslBean.ListBean> mListmembers,
                                 List<String> mMembers,
                                 List<List<HashMap<Integer, Boolean>>> childCheckBoxState) {
        this.ctx = ctx;
        this.list = list;
        this.mListmembers = mListmembers;
        this.mMembers = mMembers;
        this.childCheckBoxState = childCheckBoxState;
    }

    /**
     * Appends rather than replaces. Example: two groups with 3 and 1 children give
     * [[{0=false},{1=false},{2=false}],[{0=false}]], and calling it again adds a second such set
     * after the first.
     */
    public void InitCheckBoxState() {
        //1层
        for (int i = 0; i < list.size(); i++) {
            //2层
            List<HashMap<Integer, Boolean>> childState = new ArrayList<HashMap<Integer, Boolean>>();
            for (int i1 = 0; i1 < list.get(i).getList().size(); ++i1) {
                HashMap<Integer, Boolean> childBoo = new HashMap<>();
                childBoo.put(i1, false);
                childState.add(childBoo);
            }
            childCheckBoxState.add(childState);
        }
    }

    public List<RspProjectListBean.RslBean> getList() {
        return list;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return list.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within a group, so child 0 of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_expandable_lv0, parent, false);
            holder = new GroupViewHolder();
            holder.groupTv = convertView.findViewById(R.id.tv_project_name);
            holder.ivMore = convertView.findViewById(R.id.iv_to_more);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.groupTv.setText(list.get(groupPosition).getMingcheng());
        // The arrow drawable is chosen again on each rebind, because a recycled group view may
        // carry the other icon.
        if (isExpanded) {
            holder.ivMore.setImageResource(R.drawable.to_close);
        } else {
            holder.ivMore.setImageResource(R.drawable.to_more);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflates and looks up views only when there is no recycled view; otherwise the holder
        // comes back from the view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_expandable_lv2, parent, false);
            holder = new ViewHolder();
            holder.tvName = convertView.findViewById(R.id.tv_name);
            holder.tvJob = convertView.findViewById(R.id.tv_job);
            holder.ivHead = convertView.findViewById(R.id.iv_head);
            holder.ivPhone = convertView.findViewById(R.id.iv_phone);
            holder.ivMic = convertView.findViewById(R.id.iv_mic);
            holder.ivVideo = convertView.findViewById(R.id.iv_video);
            holder.llChat = convertView.findViewById(R.id.ll_to_chat);
            holder.box = convertView.findViewById(R.id.check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A new listener is set before the restoring setChecked further down, so if that call
        // changes the box it runs this listener for the current group and child.
        holder.box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                RspProjectListBean.RslBean.ListBean chooseItem = list.get(groupPosition).getList().get(childPosition);
                // The untick path sets the state false, then removes the first entry matching the
                // username from mListmembers and the first matching easename from mMembers.
                if (!isChecked) {
                    //每次切换了状态后，将状态添加进再次保存起来
                    childCheckBoxState.get(groupPosition).get(childPosition).put(childPosition, false);
                    String username = list.get(groupPosition).getList().get(childPosition).getUsername();
                    String easename = list.get(groupPosition).getList().get(childPosition).getEasename();
                    for (int i = 0; i < mListmembers.size(); i++) {
                        if (mListmembers.get(i).getUsername().equals(username)) {
                            mListmembers.remove(i);
                            break;
                        }
                    }
                    for (int i = 0; i < mMembers.size(); i++) {
                        if (mMembers.get(i).equals(easename)) {
                            mMembers.remove(i);
                            break;
                        }
                    }
                } else {
                    //如果环信账号不为空
                    if (chooseItem.getEasename() != null) {
                        // Sets isAdd false and stops at the first equal easename, and sets it true
                        // on each non-match before that, so after the loop isAdd is true only if
                        // no entry matched.
                        for (int i = 0; i < mMembers.size(); i++) {
                            if (mMembers.get(i).equals(chooseItem.getEasename())) {
                                isAdd = false;
                                break;
                            } else {
                                isAdd = true;
                            }
                        }
                        // An empty mMembers skips both the duplicate check and the size cap, so
                        // the first person picked is added directly.
                        if (mMembers.size() == 0) {
                            childCheckBoxState.get(groupPosition).get(childPosition).put(childPosition, true);
                            mListmembers.add(chooseItem);
                            mMembers.add(chooseItem.getEasename());
                        } else {
                            if (isAdd) {
                                // size > 499 refuses the addition once mListmembers holds 500
                                // people, which caps it at 500; a duplicate, with isAdd false,
                                // changes nothing.
                                if (mListmembers.size() > 499) {
                                    ToastUtils.showShort("群聊人数最多500人,当前已超出");
                                } else {
                                    childCheckBoxState.get(groupPosition).get(childPosition).put(childPosition, true);
                                    mListmembers.add(chooseItem);
                                    mMembers.add(chooseItem.getEasename());
                                }
                            }
                        }
                    } else {
                        ToastUtils.showShort("当前人员没注册环信");
                        // Unticking here re-enters this listener on the untick path, which sets
                        // the state false and posts the event again.
                        holder.box.setChecked(false);
                    }
                }
                // Posted after every change, including refused ones, so subscribers may receive
                // events that changed nothing.
                EventBus.getDefault().post("event_refresh_group_members");
            }
        });
        //每次加载的时候都赋值给这个控件
        holder.box.setChecked(childCheckBoxState.get(groupPosition).get(childPosition).get(childPosition));
        RequestOptions requestOptions = new RequestOptions().centerCrop();
        //设置占位图，如果没有加载出来，就默认显示这张图片
        requestOptions.placeholder(R.drawable.nav_default_head).error(R.drawable.nav_default_head);
        RspProjectListBean.RslBean.ListBean bean = list.get(groupPosition).getList().get(childPosition);
        // The request combines the photo id with a value from Convert.getRandomNumUrl, and the
        // image goes into the head view center-cropped.
        String s = "http://203.0.113.10:8181/safe/downloadFile?id=" + bean.getZhaopian() + "&" + Convert.getRandomNumUrl();
        // 获取到图片地址之后使用Glide加载该头像
        Glide.with(ctx).load(s).apply(requestOptions).into(holder.ivHead);
        holder.tvJob.setText(bean.getGangwei());
        holder.tvName.setText(bean.getUsername());

        holder.ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        holder.ivMic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        holder.ivVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        holder.llChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        //返回视图
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as selectable, so the list can deliver clicks on them.
        return true;
    }

    /**
     * box is public so code outside the adapter can reach a row's checkbox through the tag.
     */
    public static class ViewHolder {
        public CheckBox box;
        TextView tvName;
        TextView tvJob;
        ImageView ivHead;
        ImageView ivPhone;
        ImageView ivMic;
        ImageView ivVideo;
        LinearLayout llChat;
    }

    static class GroupViewHolder {
        TextView groupTv;
        ImageView ivMore;
    }
}

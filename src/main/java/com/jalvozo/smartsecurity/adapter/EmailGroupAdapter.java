/*
 * Feeds an ExpandableListView with mail groups as parents and each group's account list as
 * children; both kinds of row hold a title and a checkbox. Box taps are reported by position only:
 * a group box tap goes to the onGroupAllLisener given to the constructor, and a child box tap goes
 * to the onCheckdListener set through setCheckdListener. Every bind copies the beans' checked
 * flags into the boxes, so flags changed by a listener appear once the list is redrawn.
 * setCheckdListener must be called before any child box is tapped.
 */
package com.jalvozo.smartsecurity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.EmailGetGroupListBean;

import java.util.List;

public class EmailGroupAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private onCheckdListener checkdListener;
    private onGroupAllLisener allLisener;

    public void setCheckdListener(onCheckdListener checkdListener) {
        this.checkdListener = checkdListener;
    }


    /**
     * the checkbox of children is clicked
     */
    public interface onCheckdListener {
        void checkd(int groupPosiont, int childPosition);
    }

    /**
     * the checkbox of group is clicked
     */
    public interface onGroupAllLisener {
        void onGroupall(int groupPosition);
    }


    /**
     * Caller-owned group beans; counts, titles and children are read from this list on every call,
     * not copied.
     */
    private List<EmailGetGroupListBean.DataBean.RowsBean> groupArr;


    /**
     * The raw List is assigned to the typed field unchecked; elements that are not RowsBean fail
     * later with ClassCastException when a row reads them.
     */
    public EmailGroupAdapter(Context context, List groupArr, onGroupAllLisener allLisener) {
        mContext = context;
        this.groupArr = groupArr;
        this.allLisener = allLisener;
    }

    @Override
    public int getGroupCount() {
        return groupArr.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's account list must be non-null, since its size is read directly.
        return groupArr.get(groupPosition).getMailGroupAccountList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupArr.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupArr.get(groupPosition).getMailGroupAccountList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; with hasStableIds true, the list treats the same id after a
        // refresh as the same item.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The base class packs group and child positions into one long, so child ids from
        // different groups do not collide.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return super.getCombinedChildId(groupId, childId);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupViewHolder groupViewHolder = null;
        // A freshly inflated view stores its holder in the tag, so a recycled view skips the
        // findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_email_group, parent, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_project_name);//group title
            groupViewHolder.cbEmailGroup = (CheckBox) convertView.findViewById(R.id.cb_email_group);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        groupViewHolder.cbEmailGroup.setChecked(groupArr.get(groupPosition).getCheckd());
        groupViewHolder.tvTitle.setText(groupArr.get(groupPosition).getMailGroupName());
        groupViewHolder.cbEmailGroup.setOnClickListener(new Group_CheckBox_Click(groupPosition, groupViewHolder));
        // Marks the title selected while its group is expanded.
        groupViewHolder.tvTitle.setSelected(isExpanded);
        // The group box reports only the group position to the listener passed to the constructor.
        groupViewHolder.cbEmailGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                allLisener.onGroupall(groupPosition);

            }
        });

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // Child rows reuse the same layout and ids as rows in the flat member adapters.
        ChildViewHolder childViewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_email_group_l0, parent, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_email_group);
            childViewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_project_name);
            convertView.setTag(childViewHolder);

        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        // The label is the account name followed by its organisation in parentheses; name X with
        // org Y gives "X (Y)", and a null org shows as "(null)".
        childViewHolder.tv_name.setText(groupArr.get(groupPosition).getMailGroupAccountList().get(childPosition).getName() + " (" + groupArr.get(groupPosition).getMailGroupAccountList().get(childPosition).getOrgName() + ")");

        childViewHolder.checkBox.setChecked(groupArr.get(groupPosition).getMailGroupAccountList().get(childPosition).getCheckd());


        childViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkdListener is assigned only through setCheckdListener; a tap before that
                // call throws NullPointerException.
                checkdListener.checkd(groupPosition, childPosition);

            }
        });
        // No change listener is kept, so setChecked during a bind reports nothing; only clicks
        // reach the callback.
        childViewHolder.checkBox.setOnCheckedChangeListener(null);


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets a child row click reach the list's child click listener.
        return true;
    }

    class Group_CheckBox_Click implements View.OnClickListener {
        private int groupPosition;
        private GroupViewHolder groupHolder;

        Group_CheckBox_Click(int groupPosition, GroupViewHolder holder) {
            this.groupPosition = groupPosition;
            groupHolder = holder;
        }

        @Override
        public void onClick(View v) {
            groupHolder.cbEmailGroup.setChecked(!groupArr.get(groupPosition).getCheckd());


            int length = groupArr.size();
            boolean state = groupArr.get(groupPosition).getCheckd();
            for (int i = 0; i < length; i++) {
                groupArr.get(groupPosition).setCheckd(state);
            }

            notifyDataSetChanged();
        }
    }


    /**
     * Cached views of a group row, stored in the row's tag.
     */
    static class GroupViewHolder {
        TextView tvTitle;
        CheckBox cbEmailGroup;

    }

    /**
     * Cached views of a child row, stored in the row's tag.
     */
    static class ChildViewHolder {
        TextView tv_name;
        CheckBox checkBox;
    }
}

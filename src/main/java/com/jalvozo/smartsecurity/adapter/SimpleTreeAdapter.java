/*
 * Renders the nodes of a multi-level tree list as rows, each with a checkbox, an optional icon and
 * a label. Row views are reused through a ViewHolder stored as the view's tag. A checkbox tap
 * calls the base class's setChecked with the row's node. Each bind resets the box from
 * node.isChecked(), so a recycled row never keeps the previous node's state.
 */
package com.jalvozo.smartsecurity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvozo.smartsecurity.R;
import com.multilevel.treelist.Node;
import com.multilevel.treelist.TreeListViewAdapter;

import java.util.List;

/**
 * Tree适配器
 */
public class SimpleTreeAdapter extends TreeListViewAdapter {

    /**
     * Passes the default expand level and the closed/open icon ids unchanged to the base tree
     * adapter.
     */
    public SimpleTreeAdapter(ListView mTree , Context context, List<Node> datas,
                             int defaultExpandLevel, int closeIconId, int openIconId) {
        super(mTree,context, datas,defaultExpandLevel,closeIconId, openIconId);
    }

    public SimpleTreeAdapter(ListView mTree, Context context, List<Node> datas,
                             int defaultExpandLevel)  {
        super(mTree, context, datas, defaultExpandLevel);
    }

    @Override
    public View getConvertView(final Node node, int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A row is inflated only when there is no recycled view. Later binds read the holder from
        // the tag instead of calling findViewById again.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.select_job_tree_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.cb = (CheckBox) convertView.findViewById(R.id.cb_select_tree);
            viewHolder.label = (TextView) convertView.findViewById(R.id.id_treenode_label);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ViewHolder holder = viewHolder;
        // The listener is replaced on every bind so a tap acts on the node the row currently
        // shows. holder is a final copy of the holder so the anonymous class can use it.
        viewHolder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(node,holder.cb.isChecked());
            }
        });
        // Setting the box in code does not fire its OnClickListener, so this sync never calls
        // setChecked(node).
        if (node.isChecked()){
            viewHolder.cb.setChecked(true);
        }else {
            viewHolder.cb.setChecked(false);
        }
        // An icon of -1 means no icon. INVISIBLE keeps the icon's space, so labels stay aligned.
        if (node.getIcon() == -1) {
            viewHolder.icon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.icon.setImageResource(node.getIcon());
        }
        viewHolder.label.setText(node.getName());
        return convertView;
    }



    private final class ViewHolder {
        CheckBox cb;
        TextView label;
        ImageView icon;
    }
}

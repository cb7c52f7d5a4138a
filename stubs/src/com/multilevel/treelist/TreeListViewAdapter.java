// Stand-in for treelist (com.multilevel.treelist): builds the tree from id/pId, lists the nodes whose ancestors are
// expanded (indented by depth), toggles a node on row click; checking a node checks its subtree and updates parents.
package com.multilevel.treelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class TreeListViewAdapter extends BaseAdapter {
    protected LayoutInflater mInflater;
    private final List<Node> allNodes = new ArrayList<>();
    private final List<Node> visibleNodes = new ArrayList<>();
    private final int closeIconId;
    private final int openIconId;

    public TreeListViewAdapter(ListView mTree, Context context, List<Node> datas, int defaultExpandLevel,
                               int closeIconId, int openIconId) {
        mInflater = LayoutInflater.from(context);
        this.closeIconId = closeIconId;
        this.openIconId = openIconId;
        Map<String, Node> byId = new HashMap<>();
        for (Node node : datas) byId.put(node.id, node);
        List<Node> roots = new ArrayList<>();
        for (Node node : datas) {
            node.parent = byId.get(node.pId) == node ? null : byId.get(node.pId);
            if (node.parent == null) roots.add(node);
            else node.parent.children.add(node);
        }
        for (Node root : roots) addTree(root, 0, defaultExpandLevel);
        refresh();
        mTree.setOnItemClickListener((parent, view, position, id) -> {
            Node node = visibleNodes.get(position);
            if (node.children.isEmpty()) return;
            node.expand = !node.expand;
            refresh();
        });
    }

    public TreeListViewAdapter(ListView mTree, Context context, List<Node> datas, int defaultExpandLevel) {
        this(mTree, context, datas, defaultExpandLevel, -1, -1);
    }

    private void addTree(Node node, int level, int expandLevel) {
        node.level = level;
        node.expand = level < expandLevel;
        allNodes.add(node);
        for (Node child : node.children) addTree(child, level + 1, expandLevel);
    }

    private void refresh() {
        visibleNodes.clear();
        for (Node node : allNodes) {
            node.icon = node.children.isEmpty() ? -1 : node.expand ? openIconId : closeIconId;
            Node p = node.parent;
            while (p != null && p.expand) p = p.parent;
            if (p == null) visibleNodes.add(node);
        }
        notifyDataSetChanged();
    }

    public List<Node> getAllNodes() {
        return allNodes;
    }

    protected void setChecked(Node node, boolean checked) {
        checkTree(node, checked);
        for (Node p = node.parent; p != null; p = p.parent) {
            boolean all = true;
            for (Node child : p.children) all &= child.checked;
            p.checked = all;
        }
        notifyDataSetChanged();
    }

    private void checkTree(Node node, boolean checked) {
        node.checked = checked;
        for (Node child : node.children) checkTree(child, checked);
    }

    public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        return visibleNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return visibleNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Node node = visibleNodes.get(position);
        View view = getConvertView(node, position, convertView, parent);
        view.setPadding(node.level * 30, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        return view;
    }
}

// Stand-in for treelist (com.multilevel.treelist): one tree node, linked to its parent by pId.
package com.multilevel.treelist;

import java.util.ArrayList;
import java.util.List;

public class Node {
    final String id;
    final String pId;
    private final String name;
    private final String treeNodeId;
    private final int type;
    Node parent;
    final List<Node> children = new ArrayList<>();
    int level;
    boolean expand;
    boolean checked;
    int icon = -1;

    public Node(String id, String pId, String name, String treeNodeId, int type) {
        this.id = id;
        this.pId = pId;
        this.name = name;
        this.treeNodeId = treeNodeId;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getTreeNodeId() {
        return treeNodeId;
    }

    public int getType() {
        return type;
    }

    public boolean isChecked() {
        return checked;
    }

    public int getIcon() {
        return icon;
    }
}

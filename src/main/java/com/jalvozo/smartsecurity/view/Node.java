/*
 * One node of a generic tree built by TreeHelper. The id, parent id, name, orgid and wrapped item
 * are fixed at construction; the parent, children, expand and checked values are filled in or
 * changed later. The node never links itself: TreeHelper sets the parent and child links by
 * matching pId to id.
 */
package com.jalvozo.smartsecurity.view;

import java.util.ArrayList;
import java.util.List;

/**
 * 树的一个节点：id、父 id、名称、机构 id 和它代表的数据，展开与勾选状态
 */
public class Node<T> {
    private final long id;
    private final long pId;
    private final String name;
    private final String orgid;
    private final T item;
    private Node<T> parent;
    /**
     * getChildren returns this live list, and callers add to it directly.
     */
    private final List<Node<T>> children = new ArrayList<>();
    private boolean expand;
    private boolean checked;

    public Node(long id, long pId, String name, String orgid, T item) {
        this.id = id;
        this.pId = pId;
        this.name = name;
        this.orgid = orgid;
        this.item = item;
    }

    public long getId() {
        return id;
    }

    public long getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public String getOrgid() {
        return orgid;
    }

    public T getItem() {
        return item;
    }

    public Node<T> getParent() {
        return parent;
    }

    public void setParent(Node<T> parent) {
        this.parent = parent;
    }

    public List<Node<T>> getChildren() {
        return children;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    public int getLevel() {
        // Depth comes from walking the parent links: a root is 0, its child 1 and a grandchild 2.
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

/*
 * Turns a flat list of RvTree items into Nodes, then links each node to the first other node whose
 * id equals its pId. Nodes whose pId matches nothing become roots. It lists roots in input order,
 * each followed depth-first by its descendants. filterVisibleNode then keeps only the nodes whose
 * ancestors are all expanded.
 */
package com.jalvozo.smartsecurity.view;

import java.util.ArrayList;
import java.util.List;

/**
 * 由平铺的数据建树：按父 id 挂好父子，先序排成父在子前；可见的是祖先全都展开的节点
 */
public class TreeHelper {

    public static <T extends RvTree> List<Node<T>> getSortedNode(List<T> data, int defaultExpandLevel) {
        List<Node<T>> nodes = new ArrayList<>();
        for (T item : data) {
            nodes.add(new Node<T>(item.getNid(), item.getPid(), item.getTitle(), item.getorgid(), item));
        }
        for (Node<T> child : nodes) {
            for (Node<T> parent : nodes) {
                // parent != child stops a node whose pId equals its own id from becoming its own
                // parent. break keeps the first match when ids repeat.
                if (parent != child && parent.getId() == child.getpId()) {
                    child.setParent(parent);
                    parent.getChildren().add(child);
                    break;
                }
            }
        }
        List<Node<T>> sorted = new ArrayList<>();
        for (Node<T> node : nodes) {
            if (node.getParent() == null) {
                addNode(sorted, node, defaultExpandLevel);
            }
        }
        return sorted;
    }

    private static <T> void addNode(List<Node<T>> sorted, Node<T> node, int defaultExpandLevel) {
        sorted.add(node);
        // Levels below defaultExpandLevel start expanded: with 1, only roots are open, so their
        // children show but grandchildren stay hidden.
        if (node.getLevel() < defaultExpandLevel) {
            node.setExpand(true);
        }
        for (Node<T> child : node.getChildren()) {
            addNode(sorted, child, defaultExpandLevel);
        }
    }

    public static <T> List<Node<T>> filterVisibleNode(List<Node<T>> nodes) {
        List<Node<T>> visible = new ArrayList<>();
        for (Node<T> node : nodes) {
            Node<T> parent = node.getParent();
            // The walk stops at the first collapsed ancestor; reaching null means every ancestor
            // was open. Roots are always visible.
            while (parent != null && parent.isExpand()) {
                parent = parent.getParent();
            }
            if (parent == null) {
                visible.add(node);
            }
        }
        return visible;
    }
}

/*
 * Callback for a tap on a tree row, given its Node and position.
 */
package com.jalvozo.smartsecurity.view;

/**
 * 树的一行被点
 */
public interface TreeItemClickListener {
    void OnClick(Node node, int position);
}

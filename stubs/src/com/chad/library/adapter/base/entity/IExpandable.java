// Stand-in for BaseRecyclerViewAdapterHelper's IExpandable: an item whose sub-items show below it while expanded.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}

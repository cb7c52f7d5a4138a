// Stand-in for AlertView (com.bigkoo.alertview): told the clicked button's index (-1 for cancel).
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}

/*
 * Binds ContactListFragment's annotated fields to the views with matching ids in a given view
 * tree, and sends clicks on the search icon to onViewClicked through a debouncing listener. unbind
 * undoes this once: it nulls the fields, removes the click listener, and throws if called again.
 */
package com.jalvozo.smartsecurity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ContactListFragment_ViewBinding implements Unbinder {
  private ContactListFragment target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View ivSearchView;

  @UiThread
  public ContactListFragment_ViewBinding(final ContactListFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing. The description string names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.spSelect = Utils.findRequiredViewAsType(source, R.id.sp_select, "field 'spSelect'", Spinner.class);
    target.rlShowMsg = Utils.findRequiredViewAsType(source, R.id.rl_showMsg, "field 'rlShowMsg'", RelativeLayout.class);
    target.revShowUsers = Utils.findRequiredViewAsType(source, R.id.rev_showUsers, "field 'revShowUsers'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactListFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.etSearch = null;
    target.spSelect = null;
    target.rlShowMsg = null;
    target.revShowUsers = null;

    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}

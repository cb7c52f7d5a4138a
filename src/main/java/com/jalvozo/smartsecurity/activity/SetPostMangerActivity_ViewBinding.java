/*
 * Wires SetPostMangerActivity's layout views into its fields and routes clicks on the commit text,
 * back icon and search icon to its onViewClicked. unbind clears those fields and removes all three
 * listeners. The back and search icons are bound only for clicks and are not stored as activity
 * fields.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class SetPostMangerActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private SetPostMangerActivity target;

  /**
   * Commit text view, kept so unbind can detach its listener.
   */
  private View view2131297878;

  /**
   * Back icon, kept only for listener removal.
   */
  private View view2131296848;

  /**
   * Search icon, kept only for listener removal.
   */
  private View view2131296943;

  @UiThread
  public SetPostMangerActivity_ViewBinding(SetPostMangerActivity target) {
    // Looks views up from the window's decor view, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPostMangerActivity_ViewBinding(final SetPostMangerActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView throws with this description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131297878 = view;
    // A debouncing listener drops a second click until the main thread re-enables clicks, so a
    // quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvPostMangerLeft = Utils.findRequiredViewAsType(source, R.id.rv_post_manger_left, "field 'rvPostMangerLeft'", RecyclerView.class);
    target.tvSetNames = Utils.findRequiredViewAsType(source, R.id.tv_set_names, "field 'tvSetNames'", TextView.class);
    target.rvPostMangerRight = Utils.findRequiredViewAsType(source, R.id.rv_post_manger_right, "field 'rvPostMangerRight'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.srlLeft = Utils.findRequiredViewAsType(source, R.id.srl_left, "field 'srlLeft'", SwipeRefreshLayout.class);
    target.srlRgiht = Utils.findRequiredViewAsType(source, R.id.srl_rgiht, "field 'srlRgiht'", SwipeRefreshLayout.class);
    // Found only to attach a click handler; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    view2131296943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPostMangerActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCommit = null;
    target.rvPostMangerLeft = null;
    target.tvSetNames = null;
    target.rvPostMangerRight = null;
    target.etSearch = null;
    target.srlLeft = null;
    target.srlRgiht = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    view2131297878.setOnClickListener(null);
    view2131297878 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131296943.setOnClickListener(null);
    view2131296943 = null;
  }
}

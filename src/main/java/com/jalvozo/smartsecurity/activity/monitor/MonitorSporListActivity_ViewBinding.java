/*
 * Connects the six view fields of MonitorSporListActivity to views found under a root view and
 * routes clicks on five views to its onViewClicked. unbind then clears those fields and listeners.
 * Each clickable view is kept in a field so that unbind can detach its listener. unbind works
 * once; a second call throws.
 */
package com.jalvozo.smartsecurity.activity.monitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class MonitorSporListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a second unbind is detected.
   */
  private MonitorSporListActivity target;

  /**
   * These five fields hold the clickable views, in constructor order back, search, group, add and
   * go-add, so unbind can remove their listeners.
   */
  private View view2131296848;

  private View view2131296876;

  private View view2131296875;

  private View view2131296837;

  private View view2131297959;

  @UiThread
  public MonitorSporListActivity_ViewBinding(MonitorSporListActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the activity's
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitorSporListActivity_ViewBinding(final MonitorSporListActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when an id is missing or the view has another type; the
    // quoted text names the field or method in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etDiviceSearch = Utils.findRequiredViewAsType(source, R.id.et_divice_search, "field 'etDiviceSearch'", EditText.class);
    target.rvSelectSpor = Utils.findRequiredViewAsType(source, R.id.rv_select_spor, "field 'rvSelectSpor'", RecyclerView.class);
    target.tlSelectGroup = Utils.findRequiredViewAsType(source, R.id.tl_select_group, "field 'tlSelectGroup'", TabLayout.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.llAddDevice = Utils.findRequiredViewAsType(source, R.id.ll_add_device, "field 'llAddDevice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296848 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_divice_search, "method 'onViewClicked'");
    view2131296876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_divice_group, "method 'onViewClicked'");
    view2131296875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_divice, "method 'onViewClicked'");
    view2131296837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_add, "method 'onViewClicked'");
    view2131297959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorSporListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etDiviceSearch = null;
    target.rvSelectSpor = null;
    target.tlSelectGroup = null;
    target.rvSearch = null;
    target.llAddDevice = null;

    // Removing the listeners drops their references to the activity held by these views.
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131296876.setOnClickListener(null);
    view2131296876 = null;
    view2131296875.setOnClickListener(null);
    view2131296875 = null;
    view2131296837.setOnClickListener(null);
    view2131296837 = null;
    view2131297959.setOnClickListener(null);
    view2131297959 = null;
  }
}

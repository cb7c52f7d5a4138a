/*
 * Wires the activity's annotated view fields and its click handler to the layout. The constructor
 * looks up each required view in source, casts those that have a typed field, and routes clicks on
 * the add button and the back icon to onViewClicked. unbind clears the fields and detaches both
 * listeners, and it may run only once.
 */
package com.jalvozo.smartsecurity.activity.monitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class SelectMonitorDeviceAddActivity_ViewBinding implements Unbinder {
  private SelectMonitorDeviceAddActivity target;

  /**
   * Holds the add button so unbind can detach its listener.
   */
  private View view2131296423;

  /**
   * Holds the back icon so unbind can detach its listener.
   */
  private View view2131296848;

  @UiThread
  public SelectMonitorDeviceAddActivity_ViewBinding(SelectMonitorDeviceAddActivity target) {
    // With no source given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectMonitorDeviceAddActivity_ViewBinding(final SelectMonitorDeviceAddActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
    target.tlAddDevice = Utils.findRequiredViewAsType(source, R.id.tl_add_device, "field 'tlAddDevice'", TabLayout.class);
    target.llAddDevice = Utils.findRequiredViewAsType(source, R.id.ll_add_device, "field 'llAddDevice'", LinearLayout.class);
    // findRequiredView throws when the id is absent. The message names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.btn_add_device, "field 'btnAddDevice' and method 'onViewClicked'");
    target.btnAddDevice = Utils.castView(view, R.id.btn_add_device, "field 'btnAddDevice'", Button.class);
    view2131296423 = view;
    // The debouncing listener filters repeated clicks before passing the view on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296848 = view;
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
    SelectMonitorDeviceAddActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvDevice = null;
    target.tlAddDevice = null;
    target.llAddDevice = null;
    target.btnAddDevice = null;

    view2131296423.setOnClickListener(null);
    view2131296423 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
  }
}

/*
 * Binds MonitorGroupManageActivity's grid and title fields to the layout and sends back-icon
 * clicks to onViewClicked. unbind reverses this and throws if called a second time.
 */
package com.jalvozo.smartsecurity.activity.monitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class MonitorGroupManageActivity_ViewBinding implements Unbinder {
  private MonitorGroupManageActivity target;

  /**
   * Back icon view, held so unbind can remove its listener.
   */
  private View view2131296848;

  @UiThread
  public MonitorGroupManageActivity_ViewBinding(MonitorGroupManageActivity target) {
    // Uses the decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitorGroupManageActivity_ViewBinding(final MonitorGroupManageActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a RecyclerView.
    target.rvGroupAll = Utils.findRequiredViewAsType(source, R.id.rv_group_all, "field 'rvGroupAll'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296848 = view;
    // The listener is debounced, so quick repeat taps reach onViewClicked once.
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
    MonitorGroupManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGroupAll = null;
    target.tvTitle = null;

    // Removing the listener stops the view from holding the activity.
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
  }
}

/*
 * Binds AgencyTaskActivity's title, tab layout and task list fields to views found by id, and
 * sends debounced back-button clicks to onViewClicked. The one-argument constructor searches the
 * activity window's decor view. unbind clears the three fields and the back listener. It must run
 * at most once, because a second call finds target null and throws IllegalStateException.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class AgencyTaskActivity_ViewBinding implements Unbinder {
  private AgencyTaskActivity target;

  /**
   * Holds the back view so unbind can remove its click listener.
   */
  private View view2131296848;

  @UiThread
  public AgencyTaskActivity_ViewBinding(AgencyTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgencyTaskActivity_ViewBinding(final AgencyTaskActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mytab = Utils.findRequiredViewAsType(source, R.id.mytab, "field 'mytab'", TabLayout.class);
    target.rvAgencyTask = Utils.findRequiredViewAsType(source, R.id.rv_agency_task, "field 'rvAgencyTask'", RecyclerView.class);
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
    AgencyTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mytab = null;
    target.rvAgencyTask = null;

    view2131296848.setOnClickListener(null);
    view2131296848 = null;
  }
}

/*
 * Binds AgencyTaskListInfoActivity's title and order list fields to views found by id in the given
 * source view, which defaults to the activity window's decor view. Debounced back-button clicks go
 * to onViewClicked. unbind nulls the fields, removes the back listener and clears target, so
 * calling it a second time throws IllegalStateException.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class AgencyTaskListInfoActivity_ViewBinding implements Unbinder {
  private AgencyTaskListInfoActivity target;

  /**
   * Stored only so unbind can remove the click listener from the back view.
   */
  private View view2131296848;

  @UiThread
  public AgencyTaskListInfoActivity_ViewBinding(AgencyTaskListInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgencyTaskListInfoActivity_ViewBinding(final AgencyTaskListInfoActivity target,
      View source) {
    // target is set first; unbind treats a null target as a sign that the bindings were already
    // cleared.
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvAgencyTaskInfo = Utils.findRequiredViewAsType(source, R.id.rv_agency_task_info, "field 'rvAgencyTaskInfo'", RecyclerView.class);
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
    AgencyTaskListInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvAgencyTaskInfo = null;

    view2131296848.setOnClickListener(null);
    view2131296848 = null;
  }
}

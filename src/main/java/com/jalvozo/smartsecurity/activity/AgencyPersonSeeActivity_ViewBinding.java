/*
 * Connects AgencyPersonSeeActivity's annotated fields and back-button handler to views in a
 * layout, and undoes that in unbind. The one-argument constructor uses the activity window's decor
 * view as the source. The two-argument constructor finds the title TextView and the RecyclerView
 * by id and sends debounced clicks on iv_back to onViewClicked. unbind works only once: a second
 * call throws because target is already null.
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

public class AgencyPersonSeeActivity_ViewBinding implements Unbinder {
  private AgencyPersonSeeActivity target;

  /**
   * Kept so unbind can detach the click listener from the back view.
   */
  private View view2131296848;

  @UiThread
  public AgencyPersonSeeActivity_ViewBinding(AgencyPersonSeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgencyPersonSeeActivity_ViewBinding(final AgencyPersonSeeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvAgencyPerson = Utils.findRequiredViewAsType(source, R.id.rv_agency_person, "field 'rvAgencyPerson'", RecyclerView.class);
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
    AgencyPersonSeeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvAgencyPerson = null;

    view2131296848.setOnClickListener(null);
    view2131296848 = null;
  }
}

/*
 * Connects an EventCenterListActivity's layout views to its fields and sends taps on its four
 * clickable views to its single onViewClicked handler. The constructor finds each view by id under
 * a root view, casts it and, for the clickable ones, keeps it in a field and attaches a debouncing
 * listener. unbind nulls the activity's fields, detaches those listeners, and throws if called a
 * second time.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class EventCenterListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, which is how a second unbind call is detected.
   */
  private EventCenterListActivity target;

  private View view7f0901f3;

  private View view7f090480;

  private View view7f0903d2;

  private View view7f0903cb;

  @UiThread
  public EventCenterListActivity_ViewBinding(EventCenterListActivity target) {
    // Searches from the window's decor view, so every id must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventCenterListActivity_ViewBinding(final EventCenterListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0901f3 = view;
    // Each of the four listeners forwards to the same onViewClicked, which switches on the view id
    // to pick an action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view7f090480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_start_date, "field 'llStartDate' and method 'onViewClicked'");
    target.llStartDate = Utils.castView(view, R.id.ll_start_date, "field 'llStartDate'", LinearLayout.class);
    view7f0903d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_end_date, "field 'llEndDate' and method 'onViewClicked'");
    target.llEndDate = Utils.castView(view, R.id.ll_end_date, "field 'llEndDate'", LinearLayout.class);
    view7f0903cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity builds its adapter on this field and needs it set before its own setup code
    // uses it.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local so its fields can still be cleared after this.target becomes
    // null.
    EventCenterListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCommit = null;
    target.tvStartDate = null;
    target.llStartDate = null;
    target.tvEndDate = null;
    target.llEndDate = null;
    target.rvList = null;

    // Removes the listeners, because they capture target and would keep the activity reachable
    // through its views.
    view7f0901f3.setOnClickListener(null);
    view7f0901f3 = null;
    view7f090480.setOnClickListener(null);
    view7f090480 = null;
    view7f0903d2.setOnClickListener(null);
    view7f0903d2 = null;
    view7f0903cb.setOnClickListener(null);
    view7f0903cb = null;
  }
}

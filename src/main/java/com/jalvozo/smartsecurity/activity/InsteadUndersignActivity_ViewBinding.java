/*
 * Connects InsteadUndersignActivity to its layout: three label fields are looked up and assigned,
 * and the back, sign-in and more-logs views get click listeners that forward to onViewClicked. The
 * clickable views are kept in fields so unbind can detach their listeners and drop every
 * reference. All lookups use required-view helpers, so the layout is expected to hold each of
 * these ids.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class InsteadUndersignActivity_ViewBinding implements Unbinder {
  private InsteadUndersignActivity target;

  private View ivBackView;

  private View tvSignInView;

  private View tvMoreLogsView;

  @UiThread
  public InsteadUndersignActivity_ViewBinding(InsteadUndersignActivity target) {
    // Searches from the window's decor view, so the content view has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsteadUndersignActivity_ViewBinding(final InsteadUndersignActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // These three views have click handlers only, so they are stored here and not on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // Debouncing listener that drops a second click arriving before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_in, "method 'onViewClicked'");
    tvSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_logs, "method 'onViewClicked'");
    tvMoreLogsView = view;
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
    InsteadUndersignActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
    target.tvTime = null;

    // Each listener is removed before its view reference is nulled, so no later click reaches the
    // destroyed activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSignInView.setOnClickListener(null);
    tvSignInView = null;
    tvMoreLogsView.setOnClickListener(null);
    tvMoreLogsView = null;
  }
}

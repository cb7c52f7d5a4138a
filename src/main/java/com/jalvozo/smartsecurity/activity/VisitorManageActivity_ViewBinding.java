/*
 * Connects VisitorManageActivity's title field and click handler to its layout. The constructor
 * looks up tv_title and three clickable views: back, the security code row and the visitor record
 * row. Each clickable view gets a debouncing listener that passes the clicked view to
 * target.onViewClicked, which switches on its id. The three views are stored so unbind can remove
 * their listeners. unbind then clears the title field and releases the target, and a second unbind
 * call throws.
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

public class VisitorManageActivity_ViewBinding implements Unbinder {
  private VisitorManageActivity target;

  private View viewBack;

  private View viewSecurityCode;

  private View viewVisitorRecord;

  @UiThread
  public VisitorManageActivity_ViewBinding(VisitorManageActivity target) {
    // Without an explicit root, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorManageActivity_ViewBinding(VisitorManageActivity target, View source) {
    this.target = target;

    // Throws if tv_title is missing or is not a TextView, naming the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener drops repeat taps that arrive quickly, so one tap on a row opens its
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Security_code, "method 'onViewClicked'");
    viewSecurityCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_visitor_Record, "method 'onViewClicked'");
    viewVisitorRecord = view;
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
    VisitorManageActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Removing each listener before nulling its reference keeps the views from calling the
    // released activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSecurityCode.setOnClickListener(null);
    viewSecurityCode = null;
    viewVisitorRecord.setOnClickListener(null);
    viewVisitorRecord = null;
  }
}

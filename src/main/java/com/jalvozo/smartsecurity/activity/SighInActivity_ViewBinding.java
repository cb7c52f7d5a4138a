/*
 * Connects SighInActivity's view fields to the inflated layout and routes five click targets to
 * onViewClicked: back, sign-in, off-work, job picker and the more-logs link. The constructor
 * assigns seven fields and then listeners, and unbind clears both. Calling unbind a second time
 * throws, so the binding must be released exactly once.
 */
package com.jalvozo.smartsecurity.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

/**
 * Binds SighInActivity's views; every click target goes to onViewClicked(View).
 */
public class SighInActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private SighInActivity target;

  /**
   * The five clicked views, kept so their listeners can be removed later.
   */
  private final View[] clickViews;

  public SighInActivity_ViewBinding(final SighInActivity target, View source) {
    this.target = target;

    // Each required lookup fails immediately with the field name if the id is missing from the
    // layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSignIn = Utils.findRequiredViewAsType(source, R.id.tv_sign_in, "field 'tvSignIn'", TextView.class);
    target.tvOffWork = Utils.findRequiredViewAsType(source, R.id.tv_off_work, "field 'tvOffWork'", TextView.class);
    target.tvSelectJob = Utils.findRequiredViewAsType(source, R.id.tv_select_job, "field 'tvSelectJob'", TextView.class);
    target.llSelectJob = Utils.findRequiredViewAsType(source, R.id.ll_select_job, "field 'llSelectJob'", LinearLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // ll_select_job is both a bound field and a click target, while iv_back and tv_more_logs are
    // click-only. One handler serves all five and tells them apart by id.
    int[] clicks = {R.id.iv_back, R.id.tv_sign_in, R.id.tv_off_work, R.id.ll_select_job, R.id.tv_more_logs};
    clickViews = new View[clicks.length];
    for (int i = 0; i < clicks.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, clicks[i], "method 'onViewClicked'");
      // Debouncing ignores a second click that arrives before the first is handled, so a double
      // tap on sign-in calls onViewClicked once.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    SighInActivity target = this.target;
    // A repeated unbind throws rather than touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSignIn = null;
    target.tvOffWork = null;
    target.tvSelectJob = null;
    target.llSelectJob = null;
    target.tvDate = null;
    target.tvTime = null;
    // Detaching the listeners keeps the views from calling the activity after the fields are
    // cleared.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
  }
}

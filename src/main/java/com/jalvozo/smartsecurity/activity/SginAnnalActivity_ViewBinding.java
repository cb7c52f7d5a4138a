/*
 * Connects SginAnnalActivity's view fields to the inflated layout and sends four click targets to
 * onViewClicked: back, commit, person picker and date picker. The constructor fills six fields and
 * hooks the listeners, and unbind nulls them and detaches the listeners. A second unbind throws,
 * so each binding is released exactly once.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

/**
 * Binds SginAnnalActivity's views; every click target goes to onViewClicked(View).
 */
public class SginAnnalActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and a null here means the bindings are gone.
   */
  private SginAnnalActivity target;

  /**
   * Holds the four clicked views so unbind can clear the same listeners it set.
   */
  private final View[] clickViews;

  public SginAnnalActivity_ViewBinding(final SginAnnalActivity target, View source) {
    this.target = target;

    // A required lookup throws at bind time when the id is absent, naming the field, so a bound
    // field is never null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.rvSginList = Utils.findRequiredViewAsType(source, R.id.rv_sgin_list, "field 'rvSginList'", RecyclerView.class);
    target.tvAnnalDate = Utils.findRequiredViewAsType(source, R.id.tv_annal_date, "field 'tvAnnalDate'", TextView.class);
    target.tvAnnalPersonName = Utils.findRequiredViewAsType(source, R.id.tv_annal_person_name, "field 'tvAnnalPersonName'", TextView.class);
    target.ivNodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'ivNodata'", ImageView.class);
    // The person and date pickers are click-only and get no field. onViewClicked must switch on
    // the view id to tell all four apart.
    int[] clicks = {R.id.iv_back, R.id.tv_commit, R.id.iv_select_person, R.id.iv_select_date};
    clickViews = new View[clicks.length];
    for (int i = 0; i < clicks.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, clicks[i], "method 'onViewClicked'");
      // Debouncing drops a second click that arrives before the first is handled, so a double tap
      // submits once.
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
    SginAnnalActivity target = this.target;
    // Throwing here makes a repeated unbind fail loudly instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCommit = null;
    target.rvSginList = null;
    target.tvAnnalDate = null;
    target.tvAnnalPersonName = null;
    target.ivNodata = null;
    // Removing the listeners stops the views from calling back into the released activity.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
  }
}

/*
 * Connects a KnowledTestActivity's layout views to its fields and sends clicks to its
 * onViewClicked method. The two-argument constructor looks up each required view by id in the
 * source hierarchy, casts it and stores it on the target. Three views (tv_up_topic, tv_end_topic
 * and iv_back) get debounced click listeners that all call the same target method. unbind reverses
 * this by clearing the target fields and detaching the listeners, and it may run only once per
 * binding.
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

public class KnowledTestActivity_ViewBinding implements Unbinder {
  private KnowledTestActivity target;

  /**
   * Each view that carries a listener is kept here so unbind can detach it after the target fields
   * are nulled; iv_back has no target field, so this is its only reference.
   */
  private View tvUpTopicView;

  private View tvEndTopicView;

  private View ivBackView;

  @UiThread
  public KnowledTestActivity_ViewBinding(KnowledTestActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KnowledTestActivity_ViewBinding(final KnowledTestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type, and the
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvKnowledTestName = Utils.findRequiredViewAsType(source, R.id.tv_knowled_test_name, "field 'tvKnowledTestName'", TextView.class);
    target.tvKnowledTestNumber = Utils.findRequiredViewAsType(source, R.id.tv_knowled_test_number, "field 'tvKnowledTestNumber'", TextView.class);
    target.tvKnowledTimu = Utils.findRequiredViewAsType(source, R.id.tv_knowled_timu, "field 'tvKnowledTimu'", TextView.class);
    target.rvKnowledOption = Utils.findRequiredViewAsType(source, R.id.rv_knowled_option, "field 'rvKnowledOption'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_up_topic, "field 'tvUpTopic' and method 'onViewClicked'");
    target.tvUpTopic = Utils.castView(view, R.id.tv_up_topic, "field 'tvUpTopic'", TextView.class);
    tvUpTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_down_topic is only assigned to a field; no listener is set here, so its clicks do not
    // reach onViewClicked through this binding.
    target.tvDownTopic = Utils.findRequiredViewAsType(source, R.id.tv_down_topic, "field 'tvDownTopic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_end_topic, "field 'tvEndTopic' and method 'onViewClicked'");
    target.tvEndTopic = Utils.castView(view, R.id.tv_end_topic, "field 'tvEndTopic'", TextView.class);
    tvEndTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back is wired only to the click method, which is why the description mentions no field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    KnowledTestActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvKnowledTestName = null;
    target.tvKnowledTestNumber = null;
    target.tvKnowledTimu = null;
    target.rvKnowledOption = null;
    target.tvUpTopic = null;
    target.tvDownTopic = null;
    target.tvEndTopic = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity.
    tvUpTopicView.setOnClickListener(null);
    tvUpTopicView = null;
    tvEndTopicView.setOnClickListener(null);
    tvEndTopicView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

/*
 * Binds SelectSpecificationsActivity's rlSpecs RecyclerView field, forwards taps on the
 * tv_mall_determine view to its onViewClicked, and releases both on unbind.
 */
package com.jalvozo.smartsecurity.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class SelectSpecificationsActivity_ViewBinding implements Unbinder {
  private SelectSpecificationsActivity target;

  private View tvMallDetermineView;

  @UiThread
  public SelectSpecificationsActivity_ViewBinding(SelectSpecificationsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSpecificationsActivity_ViewBinding(final SelectSpecificationsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if rl_specs is missing from the layout or is not a RecyclerView; the quoted text
    // names the field.
    target.rlSpecs = Utils.findRequiredViewAsType(source, R.id.rl_specs, "field 'rlSpecs'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_mall_determine, "method 'onViewClicked'");
    tvMallDetermineView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been
    // processed on the main thread.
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
    SelectSpecificationsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field and the listener drops the references that tie the activity and this
    // binding to the old views.
    target.rlSpecs = null;

    tvMallDetermineView.setOnClickListener(null);
    tvMallDetermineView = null;
  }
}

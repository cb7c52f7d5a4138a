/*
 * Wires the four clickable views of CommodityInfoActivity to its onViewClicked method and removes
 * that wiring on unbind. The constructor looks up each view by id, keeps it in a field and gives
 * it a debouncing listener that forwards the tapped view. unbind clears those listeners and
 * fields, and may run only once per binding.
 */
package com.jalvozo.smartsecurity.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class CommodityInfoActivity_ViewBinding implements Unbinder {
  private CommodityInfoActivity target;

  private View tvSelectSpecificationsView;
  private View mallInfoBackView;
  private View mallInfoShareView;
  private View tvMallDetermineView;

  @UiThread
  public CommodityInfoActivity_ViewBinding(CommodityInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityInfoActivity_ViewBinding(final CommodityInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the quoted text names the bound method in the
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_select_specifications, "method 'onViewClicked'");
    tvSelectSpecificationsView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been
    // processed on the main thread, so a quick double tap is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mall_info_back, "method 'onViewClicked'");
    mallInfoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mall_info_share, "method 'onViewClicked'");
    mallInfoShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mall_determine, "method 'onViewClicked'");
    tvMallDetermineView = view;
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
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the view's reference to the activity held through the anonymous
    // listener.
    tvSelectSpecificationsView.setOnClickListener(null);
    tvSelectSpecificationsView = null;
    mallInfoBackView.setOnClickListener(null);
    mallInfoBackView = null;
    mallInfoShareView.setOnClickListener(null);
    mallInfoShareView = null;
    tvMallDetermineView.setOnClickListener(null);
    tvMallDetermineView = null;
  }
}

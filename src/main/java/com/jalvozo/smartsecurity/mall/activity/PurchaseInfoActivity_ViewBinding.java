/*
 * Binds PurchaseInfoActivity's title and right-action text views, sends back taps to its
 * onViewClicked, and releases both on unbind.
 */
package com.jalvozo.smartsecurity.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class PurchaseInfoActivity_ViewBinding implements Unbinder {
  private PurchaseInfoActivity target;

  private View ivMallBackView;

  @UiThread
  public PurchaseInfoActivity_ViewBinding(PurchaseInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseInfoActivity_ViewBinding(final PurchaseInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each header view is looked up and typed in one step. A missing id or a view that is not a
    // TextView throws, naming the field in the message.
    target.tvMallTitle = Utils.findRequiredViewAsType(source, R.id.tv_mall_title, "field 'tvMallTitle'", TextView.class);
    target.tvMallRight = Utils.findRequiredViewAsType(source, R.id.tv_mall_right, "field 'tvMallRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_mall_back, "method 'onViewClicked'");
    ivMallBackView = view;
    // Only the back view gets a listener, so the title and right views receive no clicks from this
    // binding.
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
    PurchaseInfoActivity target = this.target;
    // The binding can be cleared only once; a repeated unbind throws because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMallTitle = null;
    target.tvMallRight = null;

    ivMallBackView.setOnClickListener(null);
    ivMallBackView = null;
  }
}

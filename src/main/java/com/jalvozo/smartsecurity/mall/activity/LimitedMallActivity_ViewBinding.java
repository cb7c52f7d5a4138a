/*
 * Connects LimitedMallActivity's view fields and click handler to its layout, and clears them
 * again on unbind. The constructor finds the frame container and the three tab labels and assigns
 * them to the activity's fields. It then gives the labels, the back view and the right-action view
 * a debouncing listener that forwards each tap to onViewClicked. unbind nulls both the activity
 * fields and the listeners.
 */
package com.jalvozo.smartsecurity.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class LimitedMallActivity_ViewBinding implements Unbinder {
  private LimitedMallActivity target;

  private View tvLimitedView;
  private View tvNoticeView;
  private View tvMyAssembleView;
  private View ivMallBackView;
  private View tvMallRightView;

  @UiThread
  public LimitedMallActivity_ViewBinding(LimitedMallActivity target) {
    // Searches the whole window from its decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LimitedMallActivity_ViewBinding(final LimitedMallActivity target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.frc is missing or is not a FrameLayout; the quoted text names the field in
    // the message.
    target.frc = Utils.findRequiredViewAsType(source, R.id.frc, "field 'frc'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_limited, "field 'tvLimited' and method 'onViewClicked'");
    // Each label is both a field and a click source, so it is looked up once and then cast. The
    // uncast reference is kept so unbind can remove its listener.
    target.tvLimited = Utils.castView(view, R.id.tv_limited, "field 'tvLimited'", TextView.class);
    tvLimitedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onViewClicked'");
    target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    tvNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_assemble, "field 'tvMyAssemble' and method 'onViewClicked'");
    target.tvMyAssemble = Utils.castView(view, R.id.tv_my_assemble, "field 'tvMyAssemble'", TextView.class);
    tvMyAssembleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mall_back, "method 'onViewClicked'");
    ivMallBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mall_right, "method 'onViewClicked'");
    tvMallRightView = view;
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
    // The local copy keeps the activity reachable for clearing its fields after this.target is
    // nulled, and the null check makes a second unbind throw.
    LimitedMallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, any method call on them from the activity throws a
    // NullPointerException.
    target.frc = null;
    target.tvLimited = null;
    target.tvNotice = null;
    target.tvMyAssemble = null;

    tvLimitedView.setOnClickListener(null);
    tvLimitedView = null;
    tvNoticeView.setOnClickListener(null);
    tvNoticeView = null;
    tvMyAssembleView.setOnClickListener(null);
    tvMyAssembleView = null;
    ivMallBackView.setOnClickListener(null);
    ivMallBackView = null;
    tvMallRightView.setOnClickListener(null);
    tvMallRightView = null;
  }
}

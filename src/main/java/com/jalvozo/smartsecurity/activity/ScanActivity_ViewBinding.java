/*
 * Binds ScanActivity's torch and back icons and sends back-icon clicks to its onViewClicked. The
 * torch gets its listener in the activity's initView instead. unbind clears both fields and the
 * back listener, and throws if called a second time.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  private View viewIvBack;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    // Bound as a field only, because ScanActivity attaches its own torch toggle listener.
    target.ivToach = Utils.findRequiredViewAsType(source, R.id.iv_toach, "field 'ivToach'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToach = null;
    target.ivBack = null;

    // Removing the listener drops its captured reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}

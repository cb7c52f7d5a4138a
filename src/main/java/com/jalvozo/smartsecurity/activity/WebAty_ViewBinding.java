/*
 * Binds llContainer and ivBack of WebAty and sends debounced back-icon clicks to onViewClicked.
 * The one-argument constructor searches the window's decor view. unbind clears both fields and the
 * listener, and throws if called again.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class WebAty_ViewBinding implements Unbinder {
  private WebAty target;

  private View view7f090196;

  @UiThread
  public WebAty_ViewBinding(WebAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebAty_ViewBinding(final WebAty target, View source) {
    this.target = target;

    View view;
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    // The view is looked up once as a View and then cast to ImageView, so the ivBack field and the
    // click listener share the same reference.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090196 = view;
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
    WebAty target = this.target;
    // A null target means unbind has already cleared these bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.ivBack = null;

    // Removing the listener releases the anonymous class that captures target.
    view7f090196.setOnClickListener(null);
    view7f090196 = null;
  }
}

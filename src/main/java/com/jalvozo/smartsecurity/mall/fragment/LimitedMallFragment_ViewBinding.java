/*
 * Connects LimitedMallFragment to its layout. The constructor finds tv_Assemble_rule in the source
 * view and forwards its clicks to target.onViewClicked. unbind removes that listener and drops
 * both references, so the fragment and view can be released. unbind may run only once per binding.
 */
package com.jalvozo.smartsecurity.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class LimitedMallFragment_ViewBinding implements Unbinder {
  private LimitedMallFragment target;

  private View assembleRuleView;

  @UiThread
  public LimitedMallFragment_ViewBinding(final LimitedMallFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no tv_Assemble_rule, with the given text naming
    // the method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_Assemble_rule, "method 'onViewClicked'");
    assembleRuleView = view;
    // DebouncingOnClickListener ignores rapid repeat taps.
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
    // A null target marks bindings already cleared, so a second unbind fails here instead of
    // touching a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    assembleRuleView.setOnClickListener(null);
    assembleRuleView = null;
  }
}

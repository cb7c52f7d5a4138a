/*
 * Connects KnowledCompleteDownloadFragment's back button to its onViewClicked method and detaches
 * it again. The constructor finds iv_back in the source view, failing if it is absent, and
 * installs a debouncing listener. unbind clears that listener and both references.
 */
package com.jalvozo.smartsecurity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class KnowledCompleteDownloadFragment_ViewBinding implements Unbinder {
  private KnowledCompleteDownloadFragment target;

  private View viewIvBack;

  @UiThread
  public KnowledCompleteDownloadFragment_ViewBinding(final KnowledCompleteDownloadFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // A debouncing listener keeps a burst of rapid taps from calling onViewClicked several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}

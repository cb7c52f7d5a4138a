/*
 * Binds ScanRecordActivity's views: the constructor looks up rcv_record into the activity's
 * rcvRecord field and forwards clicks on iv_back to onViewClicked through a debouncing listener,
 * while unbind detaches both. unbind may run only once, since target is cleared on the first call
 * and a second call throws IllegalStateException.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class ScanRecordActivity_ViewBinding implements Unbinder {
  private ScanRecordActivity target;

  private View iv_back;

  @UiThread
  public ScanRecordActivity_ViewBinding(ScanRecordActivity target) {
    // Given only the activity, its window's decor view is the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanRecordActivity_ViewBinding(final ScanRecordActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the id is absent or the view is not a RecyclerView.
    target.rcvRecord = Utils.findRequiredViewAsType(source, R.id.rcv_record, "field 'rcvRecord'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    iv_back = view;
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
    ScanRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvRecord = null;

    // The listener is removed before the reference is dropped, so the back view no longer calls
    // into the activity.
    iv_back.setOnClickListener(null);
    iv_back = null;
  }
}

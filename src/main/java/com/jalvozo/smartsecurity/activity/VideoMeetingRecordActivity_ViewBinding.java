/*
 * Binds VideoMeetingRecordActivity's title and list views from the given root. Clicks on the back
 * icon go to the activity's no-argument onViewClicked(), which finishes the activity. unbind()
 * nulls both fields and removes the click listener, so the activity must not use tvTitle or
 * rcvRecord after that.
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

public class VideoMeetingRecordActivity_ViewBinding implements Unbinder {
  private VideoMeetingRecordActivity target;

  private View view7f090389;

  @UiThread
  public VideoMeetingRecordActivity_ViewBinding(VideoMeetingRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoMeetingRecordActivity_ViewBinding(final VideoMeetingRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rcvRecord = Utils.findRequiredViewAsType(source, R.id.rcv_record, "field 'rcvRecord'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090389 = view;
    // The debouncing listener ignores taps that arrive while a previous click is still being
    // handled on the main thread.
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
    VideoMeetingRecordActivity target = this.target;
    // Calling unbind() twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rcvRecord = null;

    view7f090389.setOnClickListener(null);
    view7f090389 = null;
  }
}

/*
 * Connects MeetingHistoryDetailActivity's title, list and room-id fields, plus its back-button
 * handler, to views in the window, and clears them in unbind. The single-argument constructor uses
 * the decor view as the search root. Every lookup throws when its id is missing or has the wrong
 * view type.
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

public class MeetingHistoryDetailActivity_ViewBinding implements Unbinder {
  private MeetingHistoryDetailActivity target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View view2131296848;

  @UiThread
  public MeetingHistoryDetailActivity_ViewBinding(MeetingHistoryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingHistoryDetailActivity_ViewBinding(final MeetingHistoryDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rcvRecord = Utils.findRequiredViewAsType(source, R.id.rcv_record, "field 'rcvRecord'", RecyclerView.class);
    target.tvRoomId = Utils.findRequiredViewAsType(source, R.id.tv_room_id, "field 'tvRoomId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296848 = view;
    // Debounced clicks reach onViewClicked, which finishes the activity.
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
    MeetingHistoryDetailActivity target = this.target;
    // Calling unbind twice throws. Nulling the fields and the listener stops the views and the
    // activity from referencing each other afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rcvRecord = null;
    target.tvRoomId = null;

    view2131296848.setOnClickListener(null);
    view2131296848 = null;
  }
}

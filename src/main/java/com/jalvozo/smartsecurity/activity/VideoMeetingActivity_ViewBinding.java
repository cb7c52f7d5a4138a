/*
 * Binds VideoMeetingActivity's views. It looks up the title TextView and three clickable views in
 * the given root. Clicks on the back icon and both meeting rows all go to the activity's single
 * onViewClicked(View), which tells them apart by the view it receives. The clickable views are
 * kept in fields only so unbind() can detach their listeners. unbind() may run only once, and the
 * activity's tvTitle is null afterwards.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class VideoMeetingActivity_ViewBinding implements Unbinder {
  private VideoMeetingActivity target;

  private View view7f090389;

  private View view7f090412;

  private View view7f090417;

  @UiThread
  public VideoMeetingActivity_ViewBinding(VideoMeetingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoMeetingActivity_ViewBinding(final VideoMeetingActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090389 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has finished handling
    // the current one, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_video_meeting, "method 'onViewClicked'");
    view7f090412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_meeting_manage, "method 'onViewClicked'");
    view7f090417 = view;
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
    VideoMeetingActivity target = this.target;
    // A second unbind() throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    view7f090389.setOnClickListener(null);
    view7f090389 = null;
    view7f090412.setOnClickListener(null);
    view7f090412 = null;
    view7f090417.setOnClickListener(null);
    view7f090417 = null;
  }
}

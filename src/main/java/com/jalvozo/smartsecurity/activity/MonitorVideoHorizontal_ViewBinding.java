/*
 * Binds MonitorVideoHorizontal's views. The constructor looks up each bound id in the given root
 * view, assigns the activity's fields, and attaches debouncing click listeners that all forward to
 * onViewClicked. unbind reverses this. The one-argument constructor uses the window's decor view
 * as the root, so the layout must already be set.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.ys.com.monitor_util.VideoSurfaceView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class MonitorVideoHorizontal_ViewBinding implements Unbinder {
  private MonitorVideoHorizontal target;
  /**
   * Kept so that unbind can detach click listeners, including those on the back and screenshot
   * icons, which the activity holds no fields for.
   */
  private View ivVideoView;
  private View ivSpeechView;
  private View ivBackView;

  private View ivScreenshotView;

  @UiThread
  public MonitorVideoHorizontal_ViewBinding(MonitorVideoHorizontal target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitorVideoHorizontal_ViewBinding(final MonitorVideoHorizontal target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from the layout, and the quoted field name
    // goes into the error message.
    target.video_surface = Utils.findRequiredViewAsType(source, R.id.video_surface, "field 'video_surface'", VideoSurfaceView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_Video, "field 'ivVideo' and method 'onViewClicked'");
    target.ivVideo = Utils.castView(view, R.id.iv_Video, "field 'ivVideo'", ImageView.class);
    ivVideoView = view;
    // DebouncingOnClickListener drops a click that follows another in the same main-thread pass,
    // so a rapid double tap does not toggle recording twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The speech icon also gets a long-click listener from onCreate; this click route reaches an
    // empty case in onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_Speech, "field 'ivSpeech' and method 'onViewClicked'");
    target.ivSpeech = Utils.castView(view, R.id.iv_Speech, "field 'ivSpeech'", ImageView.class);
    ivSpeechView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btn_up = Utils.findRequiredViewAsType(source, R.id.tv_up, "field 'btn_up'", Button.class);
    target.btn_down = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'btn_down'", Button.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'btn_right'", Button.class);
    target.btn_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'btn_left'", Button.class);
    // The back and screenshot icons are looked up only for their click handlers and are not
    // assigned to the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_Screenshot, "method 'onViewClicked'");
    ivScreenshotView = view;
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
    MonitorVideoHorizontal target = this.target;
    // target is cleared on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video_surface = null;
    target.ivVideo = null;
    target.ivSpeech = null;
    target.btn_up = null;
    target.btn_down = null;
    target.btn_right = null;
    target.btn_left = null;

    // Each listener is removed so the views no longer call into the released activity.
    ivVideoView.setOnClickListener(null);
    ivVideoView = null;
    ivSpeechView.setOnClickListener(null);
    ivSpeechView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivScreenshotView.setOnClickListener(null);
    ivScreenshotView = null;
  }
}

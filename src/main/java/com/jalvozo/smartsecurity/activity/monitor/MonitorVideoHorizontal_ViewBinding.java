/*
 * Binds MonitorVideoHorizontal's annotated fields to views in its layout and routes clicks on
 * iv_Video, iv_Speech, iv_back and iv_Screenshot to onViewClicked. The constructor looks up each
 * view by id and fails if one is missing or of the wrong type. It keeps the clicked views so that
 * unbind can detach their listeners and null the target's fields, and unbind may be called only
 * once per binding.
 */
package com.jalvozo.smartsecurity.activity.monitor;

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
   * These four references are kept only so that unbind can remove the click listeners.
   */
  private View ivVideoView;
  private View ivSpeechView;
  private View backView;
  private View screenshotView;

  @UiThread
  public MonitorVideoHorizontal_ViewBinding(MonitorVideoHorizontal target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitorVideoHorizontal_ViewBinding(final MonitorVideoHorizontal target, View source) {
    this.target = target;

    View view;
    target.video_surface = Utils.findRequiredViewAsType(source, R.id.video_surface, "field 'video_surface'", VideoSurfaceView.class);
    view = Utils.findRequiredView(source, R.id.iv_Video, "field 'ivVideo' and method 'onViewClicked'");
    target.ivVideo = Utils.castView(view, R.id.iv_Video, "field 'ivVideo'", ImageView.class);
    ivVideoView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable, posted to the
    // main thread, has run, and then forwards the click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_Speech, "field 'ivSpeech' and method 'onViewClicked'");
    target.ivSpeech = Utils.castView(view, R.id.iv_Speech, "field 'ivSpeech'", ImageView.class);
    ivSpeechView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The direction buttons get no click listener here; the activity attaches a touch listener to
    // them instead.
    target.btn_up = Utils.findRequiredViewAsType(source, R.id.tv_up, "field 'btn_up'", Button.class);
    target.btn_down = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'btn_down'", Button.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'btn_right'", Button.class);
    target.btn_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'btn_left'", Button.class);
    // iv_back and iv_Screenshot bind only a method, so no field is set on the target.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_Screenshot, "method 'onViewClicked'");
    screenshotView = view;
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
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video_surface = null;
    target.ivVideo = null;
    target.ivSpeech = null;
    target.btn_up = null;
    target.btn_down = null;
    target.btn_right = null;
    target.btn_left = null;

    ivVideoView.setOnClickListener(null);
    ivVideoView = null;
    ivSpeechView.setOnClickListener(null);
    ivSpeechView = null;
    backView.setOnClickListener(null);
    backView = null;
    screenshotView.setOnClickListener(null);
    screenshotView = null;
  }
}

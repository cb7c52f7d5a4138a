/*
 * Binds the robot video screen's views into the activity's fields and sends clicks on four of them
 * (the remote video, hang-up, back and switch-camera views) to the activity's single onViewClicked
 * handler. The one-argument constructor uses the window's decor view as the lookup root, and the
 * two-argument constructor does the lookups. Each lookup throws if its id is missing from the
 * layout or the view has the wrong type. The four clickable views are kept in fields so that
 * unbind can detach their listeners, and unbind may run only once.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;
import com.bradanex.view.PeerView;

public class RobotVideoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; set to null in unbind so that a second unbind call can be detected.
   */
  private RobotVideoActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the same goes for the three view
   * fields below.
   */
  private View viewOtherVideo;

  private View viewHangup;

  private View viewIvBack;

  private View viewIvSwitchCamera;

  @UiThread
  public RobotVideoActivity_ViewBinding(RobotVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RobotVideoActivity_ViewBinding(final RobotVideoActivity target, View source) {
    this.target = target;

    View view;
    target.myselfVideo = Utils.findRequiredViewAsType(source, R.id.myselfVideo, "field 'myselfVideo'", PeerView.class);
    // One lookup serves both the field and the click listener, so the view is fetched untyped
    // first and then cast separately.
    view = Utils.findRequiredView(source, R.id.otherVideo, "field 'otherVideo' and method 'onViewClicked'");
    target.otherVideo = Utils.castView(view, R.id.otherVideo, "field 'otherVideo'", PeerView.class);
    viewOtherVideo = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous click's
    // re-enable has been posted back to the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this one handler, so the activity has to tell them apart
        // by the id of the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hangup, "field 'hangUpButton' and method 'onViewClicked'");
    target.hangUpButton = Utils.castView(view, R.id.hangup, "field 'hangUpButton'", ImageView.class);
    viewHangup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound as fields only, with no click listener attached here.
    target.ivHeadMic = Utils.findRequiredViewAsType(source, R.id.iv_head_mic, "field 'ivHeadMic'", ImageView.class);
    target.tvNameMic = Utils.findRequiredViewAsType(source, R.id.tv_name_mic, "field 'tvNameMic'", TextView.class);
    target.tvStateMic = Utils.findRequiredViewAsType(source, R.id.tv_state_mic, "field 'tvStateMic'", TextView.class);
    target.cbIsHasSound = Utils.findRequiredViewAsType(source, R.id.cb_is_has_sound, "field 'cbIsHasSound'", CheckBox.class);
    target.cbSpeakIsOn = Utils.findRequiredViewAsType(source, R.id.cb_speak_is_on, "field 'cbSpeakIsOn'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_switch_camera, "field 'ivSwitchCamera' and method 'onViewClicked'");
    target.ivSwitchCamera = Utils.castView(view, R.id.iv_switch_camera, "field 'ivSwitchCamera'", ImageView.class);
    viewIvSwitchCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The movement and head-control arrows get no click binding here, so any touch handling for
    // them has to be set up by the activity itself.
    target.ivControllStop = Utils.findRequiredViewAsType(source, R.id.iv_controllStop, "field 'ivControllStop'", ImageView.class);
    target.ivControllBack = Utils.findRequiredViewAsType(source, R.id.iv_controllBack, "field 'ivControllBack'", ImageView.class);
    target.ivControllLeft = Utils.findRequiredViewAsType(source, R.id.iv_controllLeft, "field 'ivControllLeft'", ImageView.class);
    target.ivControllRight = Utils.findRequiredViewAsType(source, R.id.iv_controllRight, "field 'ivControllRight'", ImageView.class);
    target.ivControllGo = Utils.findRequiredViewAsType(source, R.id.iv_controllGo, "field 'ivControllGo'", ImageView.class);
    target.ivControllHeadBack = Utils.findRequiredViewAsType(source, R.id.iv_controllHeadBack, "field 'ivControllHeadBack'", ImageView.class);
    target.ivControllHeadLeft = Utils.findRequiredViewAsType(source, R.id.iv_controllHeadLeft, "field 'ivControllHeadLeft'", ImageView.class);
    target.ivControllHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_controllHeadRight, "field 'ivControllHeadRight'", ImageView.class);
    target.ivControllHeadGo = Utils.findRequiredViewAsType(source, R.id.iv_controllHeadGo, "field 'ivControllHeadGo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RobotVideoActivity target = this.target;
    // Guards against unbinding twice, because the target reference is already gone after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myselfVideo = null;
    target.otherVideo = null;
    target.hangUpButton = null;
    target.ivBack = null;
    target.ivHeadMic = null;
    target.tvNameMic = null;
    target.tvStateMic = null;
    target.cbIsHasSound = null;
    target.cbSpeakIsOn = null;
    target.ivSwitchCamera = null;
    target.ivControllStop = null;
    target.ivControllBack = null;
    target.ivControllLeft = null;
    target.ivControllRight = null;
    target.ivControllGo = null;
    target.ivControllHeadBack = null;
    target.ivControllHeadLeft = null;
    target.ivControllHeadRight = null;
    target.ivControllHeadGo = null;

    // Clearing each listener drops the captured activity reference the anonymous listener holds,
    // so the views no longer keep the activity reachable.
    viewOtherVideo.setOnClickListener(null);
    viewOtherVideo = null;
    viewHangup.setOnClickListener(null);
    viewHangup = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSwitchCamera.setOnClickListener(null);
    viewIvSwitchCamera = null;
  }
}

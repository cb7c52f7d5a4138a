/*
 * Connects VideoActivity's layout views to its fields and sends their clicks to its handlers;
 * ButterKnife.bind(this) in VideoActivity.onCreate creates this class by name. The constructor
 * looks up each view by id, assigns the field, and installs debouncing click listeners. Four ids
 * call onViewClicked(View), and the back icon calls the no-argument onViewClicked. The clicked
 * views are kept so unbind can detach their listeners and null the activity's fields. unbind works
 * once; a second call throws IllegalStateException.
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

public class VideoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind. unbind also uses it to detect a repeated call.
   */
  private VideoActivity target;

  /**
   * Views holding click listeners, kept only so unbind can remove those listeners.
   */
  private View otherVideoClickView;
  private View hangupClickView;
  private View ivBackClickView;
  private View ivSwitchCameraClickView;
  private View ivFixVideoClickView;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    // Searches the whole window, since the decor view is the root of the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from the layout
    // or the view has a different type, so a layout change surfaces here at bind time.
    target.myselfVideo = Utils.findRequiredViewAsType(source, R.id.myselfVideo, "field 'myselfVideo'", PeerView.class);
    view = Utils.findRequiredView(source, R.id.otherVideo, "field 'otherVideo' and method 'onViewClicked'");
    target.otherVideo = Utils.castView(view, R.id.otherVideo, "field 'otherVideo'", PeerView.class);
    otherVideoClickView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the main thread
    // processes the reset posted by the first click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hangup, "field 'hangup' and method 'onViewClicked'");
    target.hangup = Utils.castView(view, R.id.hangup, "field 'hangup'", ImageView.class);
    hangupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The back icon is routed to the no-argument overload, which VideoActivity maps to a
        // hang-up.
        target.onViewClicked();
      }
    });
    target.ivHeadMic = Utils.findRequiredViewAsType(source, R.id.iv_head_mic, "field 'ivHeadMic'", ImageView.class);
    target.tvNameMic = Utils.findRequiredViewAsType(source, R.id.tv_name_mic, "field 'tvNameMic'", TextView.class);
    target.tvStateMic = Utils.findRequiredViewAsType(source, R.id.tv_state_mic, "field 'tvStateMic'", TextView.class);
    target.cbIsHasSound = Utils.findRequiredViewAsType(source, R.id.cb_is_has_sound, "field 'cbIsHasSound'", CheckBox.class);
    target.cbSpeakIsOn = Utils.findRequiredViewAsType(source, R.id.cb_speak_is_on, "field 'cbSpeakIsOn'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_switch_camera, "field 'ivSwitchCamera' and method 'onViewClicked'");
    target.ivSwitchCamera = Utils.castView(view, R.id.iv_switch_camera, "field 'ivSwitchCamera'", ImageView.class);
    ivSwitchCameraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_fix_video has no field in VideoActivity, so only its listener is installed and kept.
    view = Utils.findRequiredView(source, R.id.iv_fix_video, "method 'onViewClicked'");
    ivFixVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    // The null target marks bindings already cleared, so the second unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the ten bound fields are nulled. VideoActivity's own fields, such as peerView and
    // bradanexClient, are left alone.
    target.myselfVideo = null;
    target.otherVideo = null;
    target.hangup = null;
    target.ivBack = null;
    target.ivHeadMic = null;
    target.tvNameMic = null;
    target.tvStateMic = null;
    target.cbIsHasSound = null;
    target.cbSpeakIsOn = null;
    target.ivSwitchCamera = null;

    // Removing the listeners stops the views from holding a reference to the activity through the
    // anonymous listeners.
    otherVideoClickView.setOnClickListener(null);
    otherVideoClickView = null;
    hangupClickView.setOnClickListener(null);
    hangupClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    ivSwitchCameraClickView.setOnClickListener(null);
    ivSwitchCameraClickView = null;
    ivFixVideoClickView.setOnClickListener(null);
    ivFixVideoClickView = null;
  }
}

/*
 * Connects VideoGroupActivity's annotated text, image and checkbox fields to views under a root
 * view, and wires three clickable views (back, hang-up and camera switch) to that activity's click
 * handlers; unbind clears all of it. One local view variable is reused for each clickable lookup,
 * and each result is also stored in its own field for later cleanup. A missing required view fails
 * the lookup with a message that names the field.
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

public class VideoGroupActivity_ViewBinding implements Unbinder {
  private VideoGroupActivity target;

  /**
   * These three fields hold the clickable views so unbind can remove their listeners after the
   * activity's references are nulled.
   */
  private View view2131296848;

  private View view2131296770;

  private View view2131296962;

  @UiThread
  public VideoGroupActivity_ViewBinding(VideoGroupActivity target) {
    // Without an explicit root, the lookup uses the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoGroupActivity_ViewBinding(final VideoGroupActivity target, View source) {
    this.target = target;

    View view;
    target.tvUsers = Utils.findRequiredViewAsType(source, R.id.tv_users, "field 'tvUsers'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvCalling = Utils.findRequiredViewAsType(source, R.id.tv_calling, "field 'tvCalling'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296848 = view;
    // The back and hang-up taps both go through the debouncing listener to onViewClicked(View), so
    // the activity tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hangup, "field 'hangup' and method 'onViewClicked'");
    target.hangup = Utils.castView(view, R.id.hangup, "field 'hangup'", ImageView.class);
    view2131296770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbIsHasSound = Utils.findRequiredViewAsType(source, R.id.cb_is_has_sound, "field 'cbIsHasSound'", CheckBox.class);
    target.cbVideo = Utils.findRequiredViewAsType(source, R.id.cb_video, "field 'cbVideo'", CheckBox.class);
    target.cbSpeakIsOn = Utils.findRequiredViewAsType(source, R.id.cb_speak_is_on, "field 'cbSpeakIsOn'", CheckBox.class);
    target.cbAddMember = Utils.findRequiredViewAsType(source, R.id.cb_add_member, "field 'cbAddMember'", CheckBox.class);
    target.cbApplySpeak = Utils.findRequiredViewAsType(source, R.id.cb_apply_speak, "field 'cbApplySpeak'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_switch_camera, "field 'ivSwitchCamera' and method 'onViewClicked'");
    target.ivSwitchCamera = Utils.castView(view, R.id.iv_switch_camera, "field 'ivSwitchCamera'", ImageView.class);
    view2131296962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The camera switch calls the no-argument onViewClicked overload, so VideoGroupActivity
        // needs both overloads for this binding to work.
        target.onViewClicked();
      }
    });
    target.ivNewApply = Utils.findRequiredViewAsType(source, R.id.iv_new_apply, "field 'ivNewApply'", ImageView.class);
  }

  /**
   * Valid once per binding; a second call throws because target has already been set to null.
   * Every bound field is nulled and every stored listener is detached.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideoGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUsers = null;
    target.tvNum = null;
    target.tvCalling = null;
    target.tvTime = null;
    target.ivBack = null;
    target.hangup = null;
    target.cbIsHasSound = null;
    target.cbVideo = null;
    target.cbSpeakIsOn = null;
    target.cbAddMember = null;
    target.cbApplySpeak = null;
    target.ivSwitchCamera = null;
    target.ivNewApply = null;

    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131296962.setOnClickListener(null);
    view2131296962 = null;
  }
}

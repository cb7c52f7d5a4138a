/*
 * Looks up each view FromGroupCallActivity marks for binding in the given root, casts it to the
 * declared type and stores it in the activity's field. It also wires iv_back and hangup taps to
 * onViewClicked. unbind reverses this once: it nulls every field, detaches both listeners and
 * drops the target, so it must not be called twice.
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

public class FromGroupCallActivity_ViewBinding implements Unbinder {
  private FromGroupCallActivity target;

  /**
   * backView and hangupView keep the clickable views so unbind can remove the listeners attached
   * here.
   */
  private View backView;

  private View hangupView;

  @UiThread
  public FromGroupCallActivity_ViewBinding(FromGroupCallActivity target) {
    // The decor view is the lookup root, so setContentView must already have run or every required
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FromGroupCallActivity_ViewBinding(final FromGroupCallActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // description string names the field in the error.
    target.tvUsers = Utils.findRequiredViewAsType(source, R.id.tv_users, "field 'tvUsers'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvCalling = Utils.findRequiredViewAsType(source, R.id.tv_calling, "field 'tvCalling'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The back view is needed both as a field and as a click source, so it is found once, cast,
    // kept, and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // The debouncing listener lets only one click through until the current one has been handled,
    // so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.hangup, "field 'hangup' and method 'onViewClicked'");
    target.hangup = Utils.castView(view, R.id.hangup, "field 'hangup'", ImageView.class);
    hangupView = view;
    // Both buttons share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cbIsHasSound = Utils.findRequiredViewAsType(source, R.id.cb_is_has_sound, "field 'cbIsHasSound'", CheckBox.class);
    target.cbVideo = Utils.findRequiredViewAsType(source, R.id.cb_video, "field 'cbVideo'", CheckBox.class);
    target.cbSpeakIsOn = Utils.findRequiredViewAsType(source, R.id.cb_speak_is_on, "field 'cbSpeakIsOn'", CheckBox.class);
    target.cbAddMember = Utils.findRequiredViewAsType(source, R.id.cb_add_member, "field 'cbAddMember'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FromGroupCallActivity target = this.target;
    // A repeated unbind throws instead of writing into an activity whose bindings were already
    // cleared.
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

    // Removing the listeners breaks their hold on the old target.
    backView.setOnClickListener(null);
    backView = null;
    hangupView.setOnClickListener(null);
    hangupView = null;
  }
}

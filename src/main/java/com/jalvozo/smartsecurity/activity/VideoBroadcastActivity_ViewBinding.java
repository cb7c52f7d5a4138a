/*
 * Connects VideoBroadcastActivity's annotated fields to views looked up under a root view and
 * routes taps on the hang-up image to the activity's onViewClicked; unbind reverses both. A
 * required view that is missing from the layout makes the lookup fail with a message that names
 * the field.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class VideoBroadcastActivity_ViewBinding implements Unbinder {
  private VideoBroadcastActivity target;

  /**
   * Keeps the hang-up view so unbind can detach its click listener after the activity's fields
   * have been cleared.
   */
  private View view2131296770;

  @UiThread
  public VideoBroadcastActivity_ViewBinding(VideoBroadcastActivity target) {
    // Without an explicit root, the lookup uses the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoBroadcastActivity_ViewBinding(final VideoBroadcastActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.hangup, "field 'hangup' and method 'onViewClicked'");
    target.hangup = Utils.castView(view, R.id.hangup, "field 'hangup'", ImageView.class);
    view2131296770 = view;
    // The debouncing listener ignores taps that arrive in quick succession and passes the tapped
    // view on, so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbIsHasSound = Utils.findRequiredViewAsType(source, R.id.cb_is_has_sound, "field 'cbIsHasSound'", CheckBox.class);
    target.cbVideo = Utils.findRequiredViewAsType(source, R.id.cb_video, "field 'cbVideo'", CheckBox.class);
    target.cbMemberNoSound = Utils.findRequiredViewAsType(source, R.id.cb_member_no_sound, "field 'cbMemberNoSound'", CheckBox.class);
    target.cbSpeakIsOn = Utils.findRequiredViewAsType(source, R.id.cb_speak_is_on, "field 'cbSpeakIsOn'", CheckBox.class);
    target.cbAddMember = Utils.findRequiredViewAsType(source, R.id.cb_add_member, "field 'cbAddMember'", CheckBox.class);
    target.cbMemberSpeakIsOn = Utils.findRequiredViewAsType(source, R.id.cb_member_speak_is_on, "field 'cbMemberSpeakIsOn'", CheckBox.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  /**
   * Valid once per binding; a second call throws because target has already been set to null.
   * Fields are cleared before the listener is removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideoBroadcastActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hangup = null;
    target.cbIsHasSound = null;
    target.cbVideo = null;
    target.cbMemberNoSound = null;
    target.cbSpeakIsOn = null;
    target.cbAddMember = null;
    target.cbMemberSpeakIsOn = null;
    target.rvList = null;
    target.tvTime = null;

    view2131296770.setOnClickListener(null);
    view2131296770 = null;
  }
}

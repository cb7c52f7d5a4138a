/*
 * Binds FromGroupBroadcastActivity's hangup, checkbox and list views into its fields and routes
 * hangup taps to its onViewClicked. The two-argument constructor does all lookups against a given
 * root view. unbind reverses this exactly once: it clears the fields, detaches the click listener
 * and drops the target.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class FromGroupBroadcastActivity_ViewBinding implements Unbinder {
  private FromGroupBroadcastActivity target;

  private View hangupView;

  @UiThread
  public FromGroupBroadcastActivity_ViewBinding(FromGroupBroadcastActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs. Otherwise the required lookups below throw because the views are missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FromGroupBroadcastActivity_ViewBinding(final FromGroupBroadcastActivity target, View source) {
    this.target = target;

    View view;
    // The hangup view is looked up once and used twice: it is cast into the field and it receives
    // the click listener. It is also kept in hangupView so unbind can detach that listener.
    view = Utils.findRequiredView(source, R.id.hangup, "field 'hangup' and method 'onViewClicked'");
    target.hangup = Utils.castView(view, R.id.hangup, "field 'hangup'", ImageView.class);
    hangupView = view;
    // DebouncingOnClickListener ignores further clicks until the pending one has been handled, so
    // a quick double tap on hangup reaches onViewClicked once.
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
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FromGroupBroadcastActivity target = this.target;
    // A second unbind fails fast instead of touching an activity whose bindings were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hangup = null;
    target.cbIsHasSound = null;
    target.cbVideo = null;
    target.cbSpeakIsOn = null;
    target.cbAddMember = null;
    target.rvList = null;

    // Detaching the listener drops the anonymous class's hold on target, so the released activity
    // is no longer reachable through the view.
    hangupView.setOnClickListener(null);
    hangupView = null;
  }
}

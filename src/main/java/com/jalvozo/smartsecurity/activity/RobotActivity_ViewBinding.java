/*
 * Fills RobotActivity's btnToVideo field from a root view, and clears it again in unbind(); no
 * listener is set here, since the activity adds its own.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class RobotActivity_ViewBinding implements Unbinder {
  private RobotActivity target;

  @UiThread
  public RobotActivity_ViewBinding(RobotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RobotActivity_ViewBinding(RobotActivity target, View source) {
    this.target = target;

    // Throws if R.id.btn_toVideo is missing from the layout or is not an ImageButton.
    target.btnToVideo = Utils.findRequiredViewAsType(source, R.id.btn_toVideo, "field 'btnToVideo'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RobotActivity target = this.target;
    // A second unbind() throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnToVideo = null;
  }
}

/*
 * Binds ScanCodeResultActivity's remark field, submit button and back icon without attaching any
 * listeners, because the activity sets its own click handlers in onCreate. The lookups throw if an
 * id is missing or has the wrong type. unbind sets the three fields to null and throws if it is
 * called again.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class ScanCodeResultActivity_ViewBinding implements Unbinder {
  private ScanCodeResultActivity target;

  @UiThread
  public ScanCodeResultActivity_ViewBinding(ScanCodeResultActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanCodeResultActivity_ViewBinding(ScanCodeResultActivity target, View source) {
    this.target = target;

    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanCodeResultActivity target = this.target;
    // A second unbind finds the target already cleared and fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRemark = null;
    target.btnSubmit = null;
    target.ivBack = null;
  }
}

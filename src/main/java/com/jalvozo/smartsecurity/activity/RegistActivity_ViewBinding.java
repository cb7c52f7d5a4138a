/*
 * Binds the registration screen's views into the fields of a RegistActivity and sends clicks on
 * four of them to that activity. The constructor looks up each view under a root view, checks its
 * type, stores it in the activity, and sets a click listener on the back icon, the name-clear
 * icon, the get-code button and the register button. The four clickable views are also kept here,
 * so that unbind() can later clear the activity's fields and remove those listeners. Construction
 * must come after the layout is inflated, and unbind() may run only once per instance.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  /**
   * This field and the three after it hold the views that got a listener, because unbind() needs
   * them to set each listener back to null.
   */
  private View view2131231162;

  private View view2131231171;

  private View view2131231024;

  private View view2131231142;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole window;
   * setContentView must already have run, or the lookups find nothing.
   */
  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the description string names
    // the field and method in that error; castView then checks the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231162 = view;
    // The listener keeps the final target parameter, so each click goes to
    // target.onViewClicked(View); that single method has to tell the four views apart by their
    // ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and type-checked in one call and only stored.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_name, "field 'ivClearName' and method 'onViewClicked'");
    target.ivClearName = Utils.castView(view, R.id.iv_clear_name, "field 'ivClearName'", ImageView.class);
    view2131231171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etPwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'etPwd2'", EditText.class);
    target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_yzm, "field 'btnGetYzm' and method 'onViewClicked'");
    target.btnGetYzm = Utils.castView(view, R.id.btn_get_yzm, "field 'btnGetYzm'", Button.class);
    view2131231024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_regist, "field 'btnRegist' and method 'onViewClicked'");
    target.btnRegist = Utils.castView(view, R.id.btn_regist, "field 'btnRegist'", Button.class);
    view2131231142 = view;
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
    RegistActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity stop holding its views once bindings are cleared.
    target.ivBack = null;
    target.etName = null;
    target.ivClearName = null;
    target.etPwd = null;
    target.etPwd2 = null;
    target.etYzm = null;
    target.btnGetYzm = null;
    target.btnRegist = null;

    // The anonymous listeners hold the activity, so removing them keeps these views from keeping
    // it reachable.
    view2131231162.setOnClickListener(null);
    view2131231162 = null;
    view2131231171.setOnClickListener(null);
    view2131231171 = null;
    view2131231024.setOnClickListener(null);
    view2131231024 = null;
    view2131231142.setOnClickListener(null);
    view2131231142 = null;
  }
}

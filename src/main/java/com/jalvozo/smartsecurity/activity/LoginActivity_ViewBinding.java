/*
 * Connects LoginActivity's annotated fields to views in its layout and sends taps on five of them
 * to onViewClicked. The one-argument constructor uses the window's decor view as the search root.
 * The two-argument one looks up each id under source and fails if a required view is missing or
 * has the wrong type. It keeps each clickable view in a view2131… field so that unbind, which may
 * run only once, can detach its listener.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each of these fields holds the view found for one clickable id. They exist so unbind can
   * remove that view's click listener.
   */
  private View view2131297952;

  private View view2131296451;

  private View view2131296954;

  private View view2131297113;

  private View view2131296857;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's content can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class.
    // The quoted text names the field in that error.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.cbAutoLogin = Utils.findRequiredViewAsType(source, R.id.cb_auto_login, "field 'cbAutoLogin'", CheckBox.class);
    // This view is needed both as a field and as a click source, so it is found once and then cast
    // with castView.
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    view2131297952 = view;
    // The debouncing wrapper drops rapid repeat taps before forwarding. onViewClicked then picks
    // the action by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131296451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sos, "field 'ivSos' and method 'onViewClicked'");
    target.ivSos = Utils.castView(view, R.id.iv_sos, "field 'ivSos'", ImageView.class);
    view2131296954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_regist, "field 'llRegist' and method 'onViewClicked'");
    target.llRegist = Utils.castView(view, R.id.ll_regist, "field 'llRegist'", LinearLayout.class);
    view2131297113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_name, "field 'ivClearName' and method 'onViewClicked'");
    target.ivClearName = Utils.castView(view, R.id.iv_clear_name, "field 'ivClearName'", ImageView.class);
    view2131296857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cbInvisiblePwd gets no click handler here; listenCheckBox in LoginActivity attaches its
    // checked-change listener instead.
    target.cbInvisiblePwd = Utils.findRequiredViewAsType(source, R.id.cb_invisible_pwd, "field 'cbInvisiblePwd'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPwd = null;
    target.cbAutoLogin = null;
    target.tvForgetPwd = null;
    target.btnLogin = null;
    target.ivSos = null;
    target.llRegist = null;
    target.ivClearName = null;
    target.cbInvisiblePwd = null;

    // Removing the listeners drops the references from these views to the activity through the
    // anonymous click handlers, and nulling the fields releases the views.
    view2131297952.setOnClickListener(null);
    view2131297952 = null;
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
    view2131296954.setOnClickListener(null);
    view2131296954 = null;
    view2131297113.setOnClickListener(null);
    view2131297113 = null;
    view2131296857.setOnClickListener(null);
    view2131296857 = null;
  }
}

/*
 * Binds VipAlarmActivity's fields and routes clicks on six views (the commit text, the back icon
 * and the four action rows) to the activity's single onViewClicked(View), which switches on the
 * view id. Each clickable view is stored so unbind() can remove its listener. unbind() clears the
 * four fields and all six listeners, and it may be called only once.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class VipAlarmActivity_ViewBinding implements Unbinder {
  private VipAlarmActivity target;

  private View view7f090417;

  private View view7f090389;

  private View view7f090412;

  private View view7f0904e0;

  private View view7f09041a;

  private View view7f090833;

  @UiThread
  public VipAlarmActivity_ViewBinding(VipAlarmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipAlarmActivity_ViewBinding(final VipAlarmActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // checkAll and vipPoliceList are looked up only as fields; no listener is attached to either
    // of them.
    target.checkAll = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'checkAll'", RelativeLayout.class);
    target.vipPoliceList = Utils.findRequiredViewAsType(source, R.id.vip_police_list, "field 'vipPoliceList'", RecyclerView.class);
    // tv_commit is both a field and a click target. It is found once as a plain View, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    // castView throws if the view is not a TextView, naming the field in the message.
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view7f090417 = view;
    // All six listeners debounce, so a click arriving while another is still being handled is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_defence_item, "method 'onViewClicked'");
    view7f090412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_withdrawing_item, "method 'onViewClicked'");
    view7f0904e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_bypass_item, "method 'onViewClicked'");
    view7f09041a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_cancelbypass_item, "method 'onViewClicked'");
    view7f090833 = view;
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
    VipAlarmActivity target = this.target;
    // Guards against a second unbind() call, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.checkAll = null;
    target.vipPoliceList = null;
    target.tvCommit = null;

    // Each listener is removed before its stored view is nulled, so the views stop calling into
    // the activity once it is unbound.
    view7f090417.setOnClickListener(null);
    view7f090417 = null;
    view7f090389.setOnClickListener(null);
    view7f090389 = null;
    view7f090412.setOnClickListener(null);
    view7f090412 = null;
    view7f0904e0.setOnClickListener(null);
    view7f0904e0 = null;
    view7f09041a.setOnClickListener(null);
    view7f09041a = null;
    view7f090833.setOnClickListener(null);
    view7f090833 = null;
  }
}

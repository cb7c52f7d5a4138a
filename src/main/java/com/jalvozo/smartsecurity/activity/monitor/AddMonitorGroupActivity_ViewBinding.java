/*
 * Connects AddMonitorGroupActivity's views and click handling to a layout root. The constructor
 * looks up each required view, stores it in the activity's field, and gives the eight clickable
 * views a DebouncingOnClickListener that forwards to onViewClicked. It also keeps its own
 * references to those clickable views so that unbind can detach their listeners and null both sets
 * of references. A second call to unbind throws IllegalStateException.
 */
package com.jalvozo.smartsecurity.activity.monitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class AddMonitorGroupActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private AddMonitorGroupActivity target;

  /**
   * Kept only so unbind can remove the listeners; the back view has no activity field, so this is
   * its only reference.
   */
  private View titleRightView;
  private View icon1View;
  private View icon2View;
  private View icon3View;
  private View icon4View;
  private View selectDeviceView;
  private View createGroupView;
  private View backView;

  @UiThread
  public AddMonitorGroupActivity_ViewBinding(AddMonitorGroupActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, which
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMonitorGroupActivity_ViewBinding(final AddMonitorGroupActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type; the description
    // string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is looked up once as a plain View, cast for the field, and kept uncast for its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    titleRightView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not send two requests
    // or open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icon1, "field 'iv_icon1' and method 'onViewClicked'");
    target.iv_icon1 = Utils.castView(view, R.id.iv_icon1, "field 'iv_icon1'", ImageView.class);
    icon1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icon2, "field 'iv_icon2' and method 'onViewClicked'");
    target.iv_icon2 = Utils.castView(view, R.id.iv_icon2, "field 'iv_icon2'", ImageView.class);
    icon2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icon3, "field 'iv_icon3' and method 'onViewClicked'");
    target.iv_icon3 = Utils.castView(view, R.id.iv_icon3, "field 'iv_icon3'", ImageView.class);
    icon3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icon4, "field 'iv_icon4' and method 'onViewClicked'");
    target.iv_icon4 = Utils.castView(view, R.id.iv_icon4, "field 'iv_icon4'", ImageView.class);
    icon4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'etGroupName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select_device, "field 'tvSelectDevice' and method 'onViewClicked'");
    target.tvSelectDevice = Utils.castView(view, R.id.tv_select_device, "field 'tvSelectDevice'", TextView.class);
    selectDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create_group, "field 'btnCreateGroup' and method 'onViewClicked'");
    target.btnCreateGroup = Utils.castView(view, R.id.btn_create_group, "field 'btnCreateGroup'", Button.class);
    createGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button is bound only to the click method, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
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
    // Copies target and clears the field before doing anything else, so any later call fails the
    // null check.
    AddMonitorGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.iv_icon1 = null;
    target.iv_icon2 = null;
    target.iv_icon3 = null;
    target.iv_icon4 = null;
    target.etGroupName = null;
    target.tvSelectDevice = null;
    target.btnCreateGroup = null;

    // Each listener is detached before its reference is dropped, so the views no longer point back
    // to the activity.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    icon1View.setOnClickListener(null);
    icon1View = null;
    icon2View.setOnClickListener(null);
    icon2View = null;
    icon3View.setOnClickListener(null);
    icon3View = null;
    icon4View.setOnClickListener(null);
    icon4View = null;
    selectDeviceView.setOnClickListener(null);
    selectDeviceView = null;
    createGroupView.setOnClickListener(null);
    createGroupView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

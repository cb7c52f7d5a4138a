/*
 * Wires MonitorGroupDeviceActivity's title, title-right text, device list and confirm button to
 * the layout. Clicks on the title-right text, the confirm button and the back icon all go to its
 * onViewClicked. unbind clears the fields, detaches the three listeners, and throws if called a
 * second time.
 */
package com.jalvozo.smartsecurity.activity.monitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class MonitorGroupDeviceActivity_ViewBinding implements Unbinder {
  private MonitorGroupDeviceActivity target;

  /**
   * Title-right text view, held so unbind can remove its listener.
   */
  private View view2131298262;

  /**
   * Confirm button view, held for the same reason.
   */
  private View view2131296459;

  /**
   * Back icon view, held for the same reason.
   */
  private View view2131296848;

  @UiThread
  public MonitorGroupDeviceActivity_ViewBinding(MonitorGroupDeviceActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitorGroupDeviceActivity_ViewBinding(final MonitorGroupDeviceActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A view that is both a field and a click target is found once, cast to the field type, and
    // then given the listener. The description string names both uses in any error.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    view2131298262 = view;
    // The listener is debounced, so rapid double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvGourpDevice = Utils.findRequiredViewAsType(source, R.id.rv_gourp_device, "field 'rvGourpDevice'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_result_data, "field 'btnResultData' and method 'onViewClicked'");
    target.btnResultData = Utils.castView(view, R.id.btn_result_data, "field 'btnResultData'", Button.class);
    view2131296459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon has no field, only a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296848 = view;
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
    MonitorGroupDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleRight = null;
    target.rvGourpDevice = null;
    target.btnResultData = null;

    // Listeners are removed so the views stop referencing the activity.
    view2131298262.setOnClickListener(null);
    view2131298262 = null;
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
  }
}

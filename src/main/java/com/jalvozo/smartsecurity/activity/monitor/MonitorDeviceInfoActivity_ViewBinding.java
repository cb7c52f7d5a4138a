/*
 * Connects MonitorDeviceInfoActivity's three view fields and its back and phone icons to the
 * inflated layout, and undoes that in unbind. The constructor fills the fields and sets the click
 * listeners; unbind clears them and may run only once per instance.
 */
package com.jalvozo.smartsecurity.activity.monitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class MonitorDeviceInfoActivity_ViewBinding implements Unbinder {
  private MonitorDeviceInfoActivity target;

  /**
   * Back icon view, kept so unbind can detach its listener.
   */
  private View view2131296848;

  /**
   * Phone icon view, kept for the same reason.
   */
  private View view2131296933;

  @UiThread
  public MonitorDeviceInfoActivity_ViewBinding(MonitorDeviceInfoActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitorDeviceInfoActivity_ViewBinding(final MonitorDeviceInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws here, so layout ids and field types must match.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvMonitorInfo = Utils.findRequiredViewAsType(source, R.id.rv_monitor_info, "field 'rvMonitorInfo'", RecyclerView.class);
    target.tvPersoonPhone = Utils.findRequiredViewAsType(source, R.id.tv_persoon_phone, "field 'tvPersoonPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296848 = view;
    // Both icons route into the one onViewClicked, which switches on the view id. The debouncing
    // listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone, "method 'onViewClicked'");
    view2131296933 = view;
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
    MonitorDeviceInfoActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvMonitorInfo = null;
    target.tvPersoonPhone = null;

    // Detaching the listeners stops the views from keeping the activity reachable through them.
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131296933.setOnClickListener(null);
    view2131296933 = null;
  }
}

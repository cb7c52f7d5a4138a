/*
 * Connects MonitorVideoAty's annotated view fields to the views in its layout and sends clicks on
 * the back, date and device-select views to onViewClicked. unbind later clears all of it. Binding
 * must happen after setContentView, because every view is looked up in the inflated hierarchy and
 * a missing one makes the lookup throw with a message naming the field.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.ys.com.monitor_util.VideoSurfaceView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.view.TimeAxisView;

public class MonitorVideoAty_ViewBinding implements Unbinder {
  private MonitorVideoAty target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131231070;

  private View view2131231375;

  private View view2131231128;

  @UiThread
  public MonitorVideoAty_ViewBinding(MonitorVideoAty target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitorVideoAty_ViewBinding(final MonitorVideoAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231070 = view;
    // A debouncing listener drops repeated clicks that arrive before the previous one is handled,
    // then calls onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.video_surface = Utils.findRequiredViewAsType(source, R.id.video_surface, "field 'video_surface'", VideoSurfaceView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_date, "field 'rlDate' and method 'onViewClicked'");
    target.rlDate = Utils.castView(view, R.id.rl_date, "field 'rlDate'", RelativeLayout.class);
    view2131231375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.timeAxisView = Utils.findRequiredViewAsType(source, R.id.time_axisView, "field 'timeAxisView'", TimeAxisView.class);
    target.vp_monitor = Utils.findRequiredViewAsType(source, R.id.vp_monitor, "field 'vp_monitor'", ViewPager.class);
    // The device-select view has no field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.iv_select_device, "method 'onViewClicked'");
    view2131231128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorVideoAty target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.video_surface = null;
    target.tvDate = null;
    target.rlDate = null;
    target.timeAxisView = null;
    target.vp_monitor = null;

    // Removing the listeners stops the views from holding references back to the activity after
    // unbinding.
    view2131231070.setOnClickListener(null);
    view2131231070 = null;
    view2131231375.setOnClickListener(null);
    view2131231375 = null;
    view2131231128.setOnClickListener(null);
    view2131231128 = null;
  }
}

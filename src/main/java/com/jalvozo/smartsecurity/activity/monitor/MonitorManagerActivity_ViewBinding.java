/*
 * Ties MonitorManagerActivity to its layout through required-view lookups, which throw if an id is
 * missing from the layout. unbind only forgets the target and guards against a second call.
 */
package com.jalvozo.smartsecurity.activity.monitor;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

/**
 * Binds MonitorManagerActivity's views by id and sends clicks on back and the two entries to onViewClicked.
 */
public class MonitorManagerActivity_ViewBinding implements Unbinder {
  private MonitorManagerActivity target;

  @UiThread
  public MonitorManagerActivity_ViewBinding(MonitorManagerActivity target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitorManagerActivity_ViewBinding(final MonitorManagerActivity target, View source) {
    this.target = target;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.homeSecurityView = Utils.findRequiredViewAsType(source, R.id.home_security_view, "field 'homeSecurityView'", RelativeLayout.class);
    target.homeMonitorView = Utils.findRequiredViewAsType(source, R.id.home_monitor_view, "field 'homeMonitorView'", RelativeLayout.class);
    // One listener instance serves all three views, and onViewClicked receives the tapped view.
    View.OnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    };
    target.ivBack.setOnClickListener(click);
    target.homeSecurityView.setOnClickListener(click);
    target.homeMonitorView.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}

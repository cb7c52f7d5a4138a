/*
 * Binds and clears the fragment's rvVideoList view for ButterKnife. The constructor looks up
 * R.id.rv_video_list in the source view and requires it to be a RecyclerView, and unbind sets the
 * field back to null.
 */
package com.jalvozo.smartsecurity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class MonitorDeviceListFragment_ViewBinding implements Unbinder {
  private MonitorDeviceListFragment target;

  @UiThread
  public MonitorDeviceListFragment_ViewBinding(MonitorDeviceListFragment target, View source) {
    this.target = target;

    target.rvVideoList = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'rvVideoList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorDeviceListFragment target = this.target;
    // unbind may run only once; after the first call target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVideoList = null;
  }
}

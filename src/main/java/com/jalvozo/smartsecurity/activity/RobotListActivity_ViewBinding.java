/*
 * Binds RobotListActivity's annotated fields to its layout views and forwards clicks on the back
 * and add buttons to onViewClicked. The constructor finds, casts and assigns each view, and keeps
 * the two clickable views so unbind can detach their listeners. unbind nulls the target and all
 * six fields, and it throws if the bindings were already cleared.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class RobotListActivity_ViewBinding implements Unbinder {
  private RobotListActivity target;

  private View iv_backClickView;

  private View iv_add_pleaseClickView;

  @UiThread
  public RobotListActivity_ViewBinding(RobotListActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RobotListActivity_ViewBinding(final RobotListActivity target, View source) {
    // target stays set until unbind, which uses its null value to reject a second call.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    iv_backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Only the back and add buttons get click listeners. The search button is bound as a field
    // without one.
    view = Utils.findRequiredView(source, R.id.iv_add_please, "field 'ivAddPlease' and method 'onViewClicked'");
    target.ivAddPlease = Utils.castView(view, R.id.iv_add_please, "field 'ivAddPlease'", ImageView.class);
    iv_add_pleaseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSearchPlease = Utils.findRequiredViewAsType(source, R.id.iv_search_please, "field 'ivSearchPlease'", ImageView.class);
    target.rlVisible = Utils.findRequiredViewAsType(source, R.id.rl_visible, "field 'rlVisible'", RelativeLayout.class);
    target.rvShowRobotList = Utils.findRequiredViewAsType(source, R.id.rv_showRobotList, "field 'rvShowRobotList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RobotListActivity target = this.target;
    // Copying to a local before nulling lets the fields below be cleared, while a repeated call
    // fails right here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivAddPlease = null;
    target.ivSearchPlease = null;
    target.rlVisible = null;
    target.rvShowRobotList = null;

    // Listeners are detached through the stored views, because the target's fields were set to
    // null above.
    iv_backClickView.setOnClickListener(null);
    iv_backClickView = null;
    iv_add_pleaseClickView.setOnClickListener(null);
    iv_add_pleaseClickView = null;
  }
}

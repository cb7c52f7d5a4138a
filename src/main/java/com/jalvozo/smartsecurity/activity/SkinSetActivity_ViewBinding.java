/*
 * Looks up the activity's views by id under a root view and assigns them to the activity's fields.
 * Clicks on the exit image and on the choose-skin button are routed to onViewClicked. unbind
 * undoes this and may be called only once.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class SkinSetActivity_ViewBinding implements Unbinder {
  private SkinSetActivity target;

  private View ivExitView;

  private View btnChooseSkinView;

  @UiThread
  public SkinSetActivity_ViewBinding(SkinSetActivity target) {
    // Uses the window's decor view as root, so setContentView must already have run for the ids to
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkinSetActivity_ViewBinding(final SkinSetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_exit, "field 'ivExit' and method 'onViewClicked'");
    target.ivExit = Utils.castView(view, R.id.iv_exit, "field 'ivExit'", ImageView.class);
    ivExitView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_choose_skin, "field 'btnChooseSkin' and method 'onViewClicked'");
    target.btnChooseSkin = Utils.castView(view, R.id.btn_choose_skin, "field 'btnChooseSkin'", Button.class);
    btnChooseSkinView = view;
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
    SkinSetActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivExit = null;
    target.vpGuide = null;
    target.btnChooseSkin = null;

    // The views are kept in their own fields so their listeners can still be cleared after the
    // activity's fields are nulled.
    ivExitView.setOnClickListener(null);
    ivExitView = null;
    btnChooseSkinView.setOnClickListener(null);
    btnChooseSkinView = null;
  }
}

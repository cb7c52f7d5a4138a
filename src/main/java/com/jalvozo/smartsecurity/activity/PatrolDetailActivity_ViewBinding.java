/*
 * Connects a PatrolDetailActivity's ten view fields to views found by id under a root view, and
 * sends clicks on four of those ids to its onViewClicked. unbind clears the fields and listeners
 * and may run only once per binding.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class PatrolDetailActivity_ViewBinding implements Unbinder {
  private PatrolDetailActivity target;

  /**
   * The four views that got click listeners, kept in the same order as ids so unbind can detach
   * each one.
   */
  private View[] clickViews;

  @UiThread
  public PatrolDetailActivity_ViewBinding(PatrolDetailActivity target) {
    // With no root given, the activity window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatrolDetailActivity_ViewBinding(final PatrolDetailActivity target, View source) {
    this.target = target;
    target.tvAddressCompare = Utils.findRequiredViewAsType(source, R.id.tv_address_compare, "field 'tvAddressCompare'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvAddressDesc = Utils.findRequiredViewAsType(source, R.id.tv_address_desc, "field 'tvAddressDesc'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddressRefer = Utils.findRequiredViewAsType(source, R.id.tv_address_refer, "field 'tvAddressRefer'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvMan = Utils.findRequiredViewAsType(source, R.id.tv_man, "field 'tvMan'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Each click id is looked up by id, whether or not it is also a bound field; a missing view
    // throws, so the array never holds null.
    int[] ids = {R.id.iv_back, R.id.tv_address_compare, R.id.tv_title_right, R.id.tv_address_refer};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked view is passed on, so onViewClicked must tell the four apart by its id.
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    PatrolDetailActivity target = this.target;
    // Nulling target before the fields makes any second unbind fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvAddressCompare = null;
    target.ivBack = null;
    target.tvAddressDesc = null;
    target.tvName = null;
    target.tvAddressRefer = null;
    target.tvNum = null;
    target.tvDesc = null;
    target.tvMan = null;
    target.tvTitleRight = null;
    target.tvTitle = null;
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}

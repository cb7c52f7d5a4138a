/*
 * Connects SetUpActivity to its layout: the two-argument constructor finds the title TextView and
 * eight clickable views under a source view and sends each click to target.onViewClicked. The
 * one-argument form uses the activity window's decor view, so the content view must already be
 * set, as onCreate does before binding. unbind reverses this by clearing the target, the title
 * field and every click listener.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class SetUpActivity_ViewBinding implements Unbinder {
  private SetUpActivity target;

  /**
   * Each clickable view is kept only so unbind can remove its listener and drop the reference.
   */
  private View view2131297124;

  private View view2131296848;

  private View view2131297121;

  private View view2131297126;

  private View view2131297120;

  private View view2131297125;

  private View view2131297122;

  private View view2131297123;

  @UiThread
  public SetUpActivity_ViewBinding(SetUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetUpActivity_ViewBinding(final SetUpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name goes into that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_set_switch_number, "method 'onViewClicked'");
    view2131297124 = view;
    // DebouncingOnClickListener ignores repeat clicks that come in too fast, so a quick double tap
    // does not start an action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_clear, "method 'onViewClicked'");
    view2131297121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_update, "method 'onViewClicked'");
    view2131297126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_about, "method 'onViewClicked'");
    view2131297120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_untying, "method 'onViewClicked'");
    view2131297125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_modify_pwd, "method 'onViewClicked'");
    view2131297122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_out, "method 'onViewClicked'");
    view2131297123 = view;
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
    SetUpActivity target = this.target;
    // Clearing target before any other step makes a second unbind fail here instead of calling
    // methods on views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Removing each listener drops its hold on the activity, and nulling the field releases the
    // view itself.
    view2131297124.setOnClickListener(null);
    view2131297124 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131297121.setOnClickListener(null);
    view2131297121 = null;
    view2131297126.setOnClickListener(null);
    view2131297126 = null;
    view2131297120.setOnClickListener(null);
    view2131297120 = null;
    view2131297125.setOnClickListener(null);
    view2131297125 = null;
    view2131297122.setOnClickListener(null);
    view2131297122 = null;
    view2131297123.setOnClickListener(null);
    view2131297123 = null;
  }
}

/*
 * Connects RobotControllActivity's annotated fields to the views in its layout and routes clicks
 * to its onViewClicked. For each view, the constructor looks it up by ID, casts it to the field's
 * type and assigns it. For the eleven clickable views it also installs a DebouncingOnClickListener
 * and keeps the view in a field. unbind reverses all of this: it clears the target, nulls every
 * view field and detaches every listener, and it throws if called a second time.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class RobotControllActivity_ViewBinding implements Unbinder {
  /**
   * Set only while bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private RobotControllActivity target;

  /**
   * Each ClickView field holds a view that was given a click listener, so unbind can detach it
   * even after the activity's own fields are cleared.
   */
  private View iv_backClickView;

  private View iv_controllVideoClickView;

  private View iv_controllHeadBackClickView;

  private View iv_controllHeadGoClickView;

  private View iv_controllHeadLeftClickView;

  private View iv_controllHeadRightClickView;

  private View iv_controllMobileClickView;

  private View iv_controllBackClickView;

  private View iv_controllGoClickView;

  private View iv_controllLeftClickView;

  private View iv_controllRightClickView;

  @UiThread
  public RobotControllActivity_ViewBinding(RobotControllActivity target) {
    // The one-argument form searches from the window's decor view, so it only finds views once the
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RobotControllActivity_ViewBinding(final RobotControllActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the ID is absent from source. The
    // description names both the field and the handler method that depend on the view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView before it is assigned to the
    // field.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    iv_backClickView = view;
    // DebouncingOnClickListener ignores further clicks in quick succession, so a double tap does
    // not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are found and cast in a single call and need no stored
    // reference.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlVisible = Utils.findRequiredViewAsType(source, R.id.rl_visible, "field 'rlVisible'", RelativeLayout.class);
    // Same steps as for the back button: find, cast, remember, then route clicks to onViewClicked,
    // which picks the action by view ID.
    view = Utils.findRequiredView(source, R.id.iv_controllVideo, "field 'ivControllVideo' and method 'onViewClicked'");
    target.ivControllVideo = Utils.castView(view, R.id.iv_controllVideo, "field 'ivControllVideo'", ImageView.class);
    iv_controllVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_controllHeadBack, "field 'ivControllHeadBack' and method 'onViewClicked'");
    target.ivControllHeadBack = Utils.castView(view, R.id.iv_controllHeadBack, "field 'ivControllHeadBack'", ImageView.class);
    iv_controllHeadBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_controllHeadGo, "field 'ivControllHeadGo' and method 'onViewClicked'");
    target.ivControllHeadGo = Utils.castView(view, R.id.iv_controllHeadGo, "field 'ivControllHeadGo'", ImageView.class);
    iv_controllHeadGoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_controllHeadLeft, "field 'ivControllHeadLeft' and method 'onViewClicked'");
    target.ivControllHeadLeft = Utils.castView(view, R.id.iv_controllHeadLeft, "field 'ivControllHeadLeft'", ImageView.class);
    iv_controllHeadLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_controllHeadRight, "field 'ivControllHeadRight' and method 'onViewClicked'");
    target.ivControllHeadRight = Utils.castView(view, R.id.iv_controllHeadRight, "field 'ivControllHeadRight'", ImageView.class);
    iv_controllHeadRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_controllMobile, "field 'ivControllMobile' and method 'onViewClicked'");
    target.ivControllMobile = Utils.castView(view, R.id.iv_controllMobile, "field 'ivControllMobile'", ImageView.class);
    iv_controllMobileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The movement buttons get click listeners here on top of the touch listeners the activity
    // sets in initView. Both listeners live on the same view.
    view = Utils.findRequiredView(source, R.id.iv_controllBack, "field 'ivControllBack' and method 'onViewClicked'");
    target.ivControllBack = Utils.castView(view, R.id.iv_controllBack, "field 'ivControllBack'", ImageView.class);
    iv_controllBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_controllGo, "field 'ivControllGo' and method 'onViewClicked'");
    target.ivControllGo = Utils.castView(view, R.id.iv_controllGo, "field 'ivControllGo'", ImageView.class);
    iv_controllGoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_controllLeft, "field 'ivControllLeft' and method 'onViewClicked'");
    target.ivControllLeft = Utils.castView(view, R.id.iv_controllLeft, "field 'ivControllLeft'", ImageView.class);
    iv_controllLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_controllRight, "field 'ivControllRight' and method 'onViewClicked'");
    target.ivControllRight = Utils.castView(view, R.id.iv_controllRight, "field 'ivControllRight'", ImageView.class);
    iv_controllRightClickView = view;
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
    RobotControllActivity target = this.target;
    // Copying target to a local and nulling the field first makes a repeated unbind throw instead
    // of acting on a cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.ivBack = null;
    target.tvTitle = null;
    target.rlVisible = null;
    target.ivControllVideo = null;
    target.ivControllHeadBack = null;
    target.ivControllHeadGo = null;
    target.ivControllHeadLeft = null;
    target.ivControllHeadRight = null;
    target.ivControllMobile = null;
    target.ivControllBack = null;
    target.ivControllGo = null;
    target.ivControllLeft = null;
    target.ivControllRight = null;

    // Listeners are removed through the stored views and not through target's fields, because
    // those fields were set to null just above.
    iv_backClickView.setOnClickListener(null);
    iv_backClickView = null;
    iv_controllVideoClickView.setOnClickListener(null);
    iv_controllVideoClickView = null;
    iv_controllHeadBackClickView.setOnClickListener(null);
    iv_controllHeadBackClickView = null;
    iv_controllHeadGoClickView.setOnClickListener(null);
    iv_controllHeadGoClickView = null;
    iv_controllHeadLeftClickView.setOnClickListener(null);
    iv_controllHeadLeftClickView = null;
    iv_controllHeadRightClickView.setOnClickListener(null);
    iv_controllHeadRightClickView = null;
    iv_controllMobileClickView.setOnClickListener(null);
    iv_controllMobileClickView = null;
    iv_controllBackClickView.setOnClickListener(null);
    iv_controllBackClickView = null;
    iv_controllGoClickView.setOnClickListener(null);
    iv_controllGoClickView = null;
    iv_controllLeftClickView.setOnClickListener(null);
    iv_controllLeftClickView = null;
    iv_controllRightClickView.setOnClickListener(null);
    iv_controllRightClickView = null;
  }
}

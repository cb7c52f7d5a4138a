/*
 * Binds GoTaskActivity's views once its layout exists: the constructor looks up five required
 * views in the source hierarchy, stores four of them in the activity's fields, and sends clicks on
 * four of them to the activity's single onViewClicked(View) handler through debouncing listeners.
 * Each clicked view is also kept in a private field so that unbind() can detach its listener
 * later. unbind() may run once; it clears the activity's fields and listeners, and a second call
 * throws IllegalStateException.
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

public class GoTaskActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); a null value is how unbind() detects a repeated call.
   */
  private GoTaskActivity target;

  private View tvCommitView;

  private View tvPostInButView;

  private View tvPostCompleteButView;

  private View ivBackView;

  @UiThread
  public GoTaskActivity_ViewBinding(GoTaskActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoTaskActivity_ViewBinding(final GoTaskActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the click handler, and the description string names
    // both uses for the error a missing view produces.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    // The view with id tv_commit is cast to ImageView, so the layout must declare an ImageView
    // under that id.
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", ImageView.class);
    tvCommitView = view;
    // The debouncing listener drops a second click that arrives while the first is still being
    // dispatched, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_post_in_but, "field 'tvPostInBut' and method 'onViewClicked'");
    target.tvPostInBut = Utils.castView(view, R.id.tv_post_in_but, "field 'tvPostInBut'", TextView.class);
    tvPostInButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_post_complete_but, "field 'tvPostCompleteBut' and method 'onViewClicked'");
    target.tvPostCompleteBut = Utils.castView(view, R.id.tv_post_complete_but, "field 'tvPostCompleteBut'", TextView.class);
    tvPostCompleteButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back arrow is bound only for clicks; the activity has no field for it, so this private
    // reference is the only one unbind() can clear.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    GoTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that a repeated call stops at the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvCommit = null;
    target.tvPostInBut = null;
    target.tvPostCompleteBut = null;

    // Removing each listener drops the anonymous classes' references to the activity.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    tvPostInButView.setOnClickListener(null);
    tvPostInButView = null;
    tvPostCompleteButView.setOnClickListener(null);
    tvPostCompleteButView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

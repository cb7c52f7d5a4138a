/*
 * Connects SelectPostActivity's title, confirm text and list fields to views under a source view.
 * The confirm text and the back icon both route clicks to onViewClicked(View), where the activity
 * tells them apart by id. unbind clears the fields and listeners and throws if it is called twice.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class SelectPostActivity_ViewBinding implements Unbinder {
  private SelectPostActivity target;

  private View tvCommitView;
  private View ivBackView;

  @UiThread
  public SelectPostActivity_ViewBinding(SelectPostActivity target) {
    // Looks the ids up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPostActivity_ViewBinding(final SelectPostActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The confirm text is both a bound field and a click source, so it is found once and used for
    // both.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvSelectPostList = Utils.findRequiredViewAsType(source, R.id.rv_select_post_list, "field 'rvSelectPostList'", RecyclerView.class);
    // The back icon is not stored on the activity; it is only looked up so a click listener can be
    // attached.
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
    SelectPostActivity target = this.target;
    // target is cleared on the first call, so a repeated unbind fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCommit = null;
    target.rvSelectPostList = null;

    // Both listeners are detached so the views no longer reach back to the finished activity.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

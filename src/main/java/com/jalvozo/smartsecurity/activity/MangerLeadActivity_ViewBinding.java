/*
 * Connects MangerLeadActivity's annotated fields and click method to the views under a given root.
 * Each required view is looked up by id and cast, and back, commit and search are routed to
 * onViewClicked through debouncing click listeners. unbind reverses this by nulling the fields and
 * detaching the listeners, and it may run only once.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class MangerLeadActivity_ViewBinding implements Unbinder {
  private MangerLeadActivity target;

  private View tvCommitView;
  private View ivBackView;
  private View ivSearchView;

  @UiThread
  public MangerLeadActivity_ViewBinding(MangerLeadActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MangerLeadActivity_ViewBinding(final MangerLeadActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_commit is both a field and a click target, so it is looked up once and used for both.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    // The debouncing listener ignores a further click until the current one has been handled, then
    // calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSetNames = Utils.findRequiredViewAsType(source, R.id.tv_set_names, "field 'tvSetNames'", TextView.class);
    target.tvPostType = Utils.findRequiredViewAsType(source, R.id.tv_post_type, "field 'tvPostType'", TextView.class);
    target.rvLead = Utils.findRequiredViewAsType(source, R.id.rv_lead, "field 'rvLead'", RecyclerView.class);
    target.srlPostManger = Utils.findRequiredViewAsType(source, R.id.srl_post_manger, "field 'srlPostManger'", SwipeRefreshLayout.class);
    // iv_back and iv_search have no fields; their views are kept only so unbind can remove the
    // listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    ivSearchView = view;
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
    MangerLeadActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCommit = null;
    target.etSearch = null;
    target.tvSetNames = null;
    target.tvPostType = null;
    target.rvLead = null;
    target.srlPostManger = null;

    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}

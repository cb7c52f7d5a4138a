/*
 * Connects InsteadContentActivity to its layout: each annotated field is looked up by id and
 * assigned, and five views get click listeners that forward to onViewClicked. Every clickable view
 * is kept in a field so unbind can detach its listener and clear the references afterwards.
 * Lookups use required-view helpers, so the layout is expected to contain every one of these ids.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class InsteadContentActivity_ViewBinding implements Unbinder {
  private InsteadContentActivity target;

  private View tvCommitView;

  private View tvSelectPostView;

  private View tvInsteadPersonView;

  private View ivBackView;

  private View tvCommitButView;

  @UiThread
  public InsteadContentActivity_ViewBinding(InsteadContentActivity target) {
    // Uses the window's decor view as the root to search, so setContentView has to have run before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsteadContentActivity_ViewBinding(final InsteadContentActivity target, View source) {
    this.target = target;

    View view;
    // Fields without a click handler are only looked up, cast to their type and assigned.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Clickable fields are found once, cast for the field, and the same view is kept for listener
    // removal in unbind.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    // Debouncing listener: a second click that arrives before the first has been handled is
    // dropped, then the click goes to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInsteadContent = Utils.findRequiredViewAsType(source, R.id.et_instead_content, "field 'etInsteadContent'", EditText.class);
    target.tvTextlength = Utils.findRequiredViewAsType(source, R.id.tv_textlength, "field 'tvTextlength'", TextView.class);
    target.rvImageList = Utils.findRequiredViewAsType(source, R.id.rv_image_list, "field 'rvImageList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_post, "field 'tvSelectPost' and method 'onViewClicked'");
    target.tvSelectPost = Utils.castView(view, R.id.tv_select_post, "field 'tvSelectPost'", TextView.class);
    tvSelectPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_instead_person, "field 'tvInsteadPerson' and method 'onViewClicked'");
    target.tvInsteadPerson = Utils.castView(view, R.id.tv_instead_person, "field 'tvInsteadPerson'", TextView.class);
    tvInsteadPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back and tv_commit_but have only a click handler and no field, so they are kept just in
    // this binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit_but, "method 'onViewClicked'");
    tvCommitButView = view;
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
    InsteadContentActivity target = this.target;
    // A second unbind fails fast because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCommit = null;
    target.etInsteadContent = null;
    target.tvTextlength = null;
    target.rvImageList = null;
    target.tvSelectPost = null;
    target.tvInsteadPerson = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    tvSelectPostView.setOnClickListener(null);
    tvSelectPostView = null;
    tvInsteadPersonView.setOnClickListener(null);
    tvInsteadPersonView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCommitButView.setOnClickListener(null);
    tvCommitButView = null;
  }
}

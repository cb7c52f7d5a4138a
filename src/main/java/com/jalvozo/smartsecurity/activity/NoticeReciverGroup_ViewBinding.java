/*
 * Connects NoticeReciverGroup to its layout by finding the title, search box, tree list and commit
 * button by id and assigning them to the activity's fields. Clicks on the commit button, back icon
 * and search icon all go to onViewClicked through debouncing listeners. unbind clears the fields
 * and detaches all three listeners, and throws if the bindings were already cleared.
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

public class NoticeReciverGroup_ViewBinding implements Unbinder {
  private NoticeReciverGroup target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View tvCommitView;
  private View ivBackView;
  private View ivSearchView;

  @UiThread
  public NoticeReciverGroup_ViewBinding(NoticeReciverGroup target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeReciverGroup_ViewBinding(final NoticeReciverGroup target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rlNoticeGroup = Utils.findRequiredViewAsType(source, R.id.rl_notice_group, "field 'rlNoticeGroup'", RecyclerView.class);
    // The commit view serves as both the tvCommit field and a click source, so it is found once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clearing the target first makes any later call fail the null check.
   */
  @Override
  @CallSuper
  public void unbind() {
    NoticeReciverGroup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etSearch = null;
    target.rlNoticeGroup = null;
    target.tvCommit = null;

    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}

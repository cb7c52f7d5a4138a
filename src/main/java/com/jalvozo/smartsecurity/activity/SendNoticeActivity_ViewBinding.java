/*
 * Connects SendNoticeActivity's annotated fields to views found by id under a source view. Clicks
 * on the commit, receiver, remark and back views go to onViewClicked through debouncing listeners.
 * The required lookups fail when an id is missing or the view has the wrong type. The view fields
 * keep the clickable views so unbind can detach their listeners. unbind nulls every bound field
 * and can run only once.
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

public class SendNoticeActivity_ViewBinding implements Unbinder {
  private SendNoticeActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. There is one such field per
   * clickable view.
   */
  private View view2131297878;

  private View view2131298073;

  private View view2131298152;

  private View view2131296848;

  @UiThread
  public SendNoticeActivity_ViewBinding(SendNoticeActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendNoticeActivity_ViewBinding(final SendNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etNoticeTitle = Utils.findRequiredViewAsType(source, R.id.et_notice_title, "field 'etNoticeTitle'", EditText.class);
    target.etDraftContent = Utils.findRequiredViewAsType(source, R.id.et_draft_content, "field 'etDraftContent'", EditText.class);
    target.rvAddAnnex = Utils.findRequiredViewAsType(source, R.id.rv_add_annex, "field 'rvAddAnnex'", RecyclerView.class);
    // The view is found untyped and then cast because the same view is both stored in a field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131297878 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notice_person, "field 'tvNoticePerson' and method 'onViewClicked'");
    target.tvNoticePerson = Utils.castView(view, R.id.tv_notice_person, "field 'tvNoticePerson'", TextView.class);
    view2131298073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_remark, "field 'tvRemark' and method 'onViewClicked'");
    target.tvRemark = Utils.castView(view, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    view2131298152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back has no field in the activity; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296848 = view;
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
    SendNoticeActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etNoticeTitle = null;
    target.etDraftContent = null;
    target.rvAddAnnex = null;
    target.tvCommit = null;
    target.tvNoticePerson = null;
    target.tvNumber = null;
    target.tvRemark = null;

    // Removing the listeners stops the views from holding the activity through their click
    // handlers.
    view2131297878.setOnClickListener(null);
    view2131297878 = null;
    view2131298073.setOnClickListener(null);
    view2131298073 = null;
    view2131298152.setOnClickListener(null);
    view2131298152 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
  }
}

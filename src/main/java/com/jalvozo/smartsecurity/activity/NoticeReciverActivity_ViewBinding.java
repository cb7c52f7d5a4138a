/*
 * Connects NoticeReciverActivity to its layout by finding each annotated view by id and casting it
 * to the field's type. The commit button and back icon both route clicks to the activity's
 * onViewClicked through a debouncing listener. unbind reverses this by clearing the fields and
 * both listeners, and a second call throws.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class NoticeReciverActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks bindings that are already
   * cleared.
   */
  private NoticeReciverActivity target;

  /**
   * Kept so unbind can detach the click listeners; the back icon has no field of its own in the
   * activity.
   */
  private View tvCommitView;
  private View ivBackView;

  @UiThread
  public NoticeReciverActivity_ViewBinding(NoticeReciverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeReciverActivity_ViewBinding(final NoticeReciverActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvApplyName = Utils.findRequiredViewAsType(source, R.id.tv_apply_name, "field 'tvApplyName'", TextView.class);
    target.tvApplyPersonName = Utils.findRequiredViewAsType(source, R.id.tv_apply_person_name, "field 'tvApplyPersonName'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvNoticeInfo = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tvNoticeInfo'", TextView.class);
    target.tvNoticeRemarks = Utils.findRequiredViewAsType(source, R.id.tv_notice_remarks, "field 'tvNoticeRemarks'", TextView.class);
    target.rlNoticeAnnex = Utils.findRequiredViewAsType(source, R.id.rl_notice_annex, "field 'rlNoticeAnnex'", RecyclerView.class);
    target.llEmailAnnex = Utils.findRequiredViewAsType(source, R.id.ll_is_annex, "field 'llEmailAnnex'", LinearLayout.class);
    // The commit view is found once and used both as the tvCommit field and as a click source.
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
  }

  /**
   * Nulls the target first, so a repeated call fails at the check instead of touching the released
   * views again.
   */
  @Override
  @CallSuper
  public void unbind() {
    NoticeReciverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvApplyName = null;
    target.tvApplyPersonName = null;
    target.tvApplyTime = null;
    target.tvNoticeInfo = null;
    target.tvNoticeRemarks = null;
    target.rlNoticeAnnex = null;
    target.llEmailAnnex = null;
    target.tvCommit = null;

    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

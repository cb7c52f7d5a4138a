/*
 * Binds NewEmailActivity's views by resource id and sends clicks on five views to its single
 * onViewClicked method, which tells them apart by view id. Four of the clickable views are also
 * stored in activity fields; the back arrow is not. The constructor fills the fields and sets the
 * listeners, and unbind reverses both. unbind throws on a repeated call because target is already
 * null by then.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class NewEmailActivity_ViewBinding implements Unbinder {
  private NewEmailActivity target;

  /**
   * These views are kept only so unbind can detach their click listeners.
   */
  private View tvCommitView;

  private View tvReviewPersonView;

  private View tvTimingSendView;

  private View ivDileteTimeView;

  private View ivBackView;

  @UiThread
  public NewEmailActivity_ViewBinding(NewEmailActivity target) {
    // Uses the window's decor view as the search root, so the content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewEmailActivity_ViewBinding(final NewEmailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A missing id throws here with a message naming both the field and the click method, so the
    // layout must keep every id used below.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    // Debounced, so a second tap in quick succession is ignored and reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Fields with no click handler are only looked up and cast to their type.
    target.etTaskTitle = Utils.findRequiredViewAsType(source, R.id.et_task_title, "field 'etTaskTitle'", EditText.class);
    target.etDraftContent = Utils.findRequiredViewAsType(source, R.id.et_draft_content, "field 'etDraftContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_review_person, "field 'tvReviewPerson' and method 'onViewClicked'");
    target.tvReviewPerson = Utils.castView(view, R.id.tv_review_person, "field 'tvReviewPerson'", TextView.class);
    tvReviewPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timing_send, "field 'tvTimingSend' and method 'onViewClicked'");
    target.tvTimingSend = Utils.castView(view, R.id.tv_timing_send, "field 'tvTimingSend'", TextView.class);
    tvTimingSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlForward = Utils.findRequiredViewAsType(source, R.id.rl_forward, "field 'rlForward'", RecyclerView.class);
    target.rvAddAnnex = Utils.findRequiredViewAsType(source, R.id.rv_add_annex, "field 'rvAddAnnex'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_dilete_time, "field 'ivDileteTime' and method 'onViewClicked'");
    target.ivDileteTime = Utils.castView(view, R.id.iv_dilete_time, "field 'ivDileteTime'", ImageView.class);
    ivDileteTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the listener is bound for the back arrow; no activity field receives the view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewEmailActivity target = this.target;
    // Reading and clearing target first makes a second call throw before anything is cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is set to null, so the activity holds no views after
    // unbind.
    target.tvTitle = null;
    target.tvCommit = null;
    target.etTaskTitle = null;
    target.etDraftContent = null;
    target.tvReviewPerson = null;
    target.tvTimingSend = null;
    target.rlForward = null;
    target.rvAddAnnex = null;
    target.ivDileteTime = null;

    // Listeners are removed from the kept views so they no longer point back at the activity.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    tvReviewPersonView.setOnClickListener(null);
    tvReviewPersonView = null;
    tvTimingSendView.setOnClickListener(null);
    tvTimingSendView = null;
    ivDileteTimeView.setOnClickListener(null);
    ivDileteTimeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

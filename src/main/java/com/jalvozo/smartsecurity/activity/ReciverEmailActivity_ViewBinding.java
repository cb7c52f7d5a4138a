/*
 * Connects ReciverEmailActivity's annotated view fields to the views found under a root view, and
 * routes clicks on the back, reply and forward views into its onViewClicked. The one-argument
 * constructor uses the window's decor view as that root. unbind reverses everything, and calling
 * it twice throws.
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

public class ReciverEmailActivity_ViewBinding implements Unbinder {
  private ReciverEmailActivity target;

  /**
   * Keeps each clickable view so unbind can remove the listener set on it.
   */
  private View view2131296848;

  private View view2131298154;

  private View view2131297954;

  @UiThread
  public ReciverEmailActivity_ViewBinding(ReciverEmailActivity target) {
    // Uses the activity's decor view so every view in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReciverEmailActivity_ViewBinding(final ReciverEmailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is absent from the layout or the view is of a different
    // type, so layout changes must keep these ids and types.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvApplyName = Utils.findRequiredViewAsType(source, R.id.tv_apply_name, "field 'tvApplyName'", TextView.class);
    target.tvApplyType = Utils.findRequiredViewAsType(source, R.id.tv_apply_type, "field 'tvApplyType'", TextView.class);
    target.tvApplyPersonName = Utils.findRequiredViewAsType(source, R.id.tv_apply_person_name, "field 'tvApplyPersonName'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvApplyContent = Utils.findRequiredViewAsType(source, R.id.tv_apply_content, "field 'tvApplyContent'", TextView.class);
    target.rvAnnexList = Utils.findRequiredViewAsType(source, R.id.rv_annex_list, "field 'rvAnnexList'", RecyclerView.class);
    target.llBottomBut = Utils.findRequiredViewAsType(source, R.id.ll_bottom_but, "field 'llBottomBut'", LinearLayout.class);
    target.llEmailAnnex = Utils.findRequiredViewAsType(source, R.id.ll_email_annex, "field 'llEmailAnnex'", LinearLayout.class);
    target.rlPrimaevalEmail = Utils.findRequiredViewAsType(source, R.id.rl_primaeval_email, "field 'rlPrimaevalEmail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296848 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reply_email, "method 'onViewClicked'");
    view2131298154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forward_email, "method 'onViewClicked'");
    view2131297954 = view;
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
    ReciverEmailActivity target = this.target;
    // A second unbind throws instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, then each of its view fields.
    this.target = null;

    target.tvTitle = null;
    target.tvApplyName = null;
    target.tvApplyType = null;
    target.tvApplyPersonName = null;
    target.tvApplyTime = null;
    target.tvApplyContent = null;
    target.rvAnnexList = null;
    target.llBottomBut = null;
    target.llEmailAnnex = null;
    target.rlPrimaevalEmail = null;

    // Clearing the listener removes the view's path back to the activity.
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131298154.setOnClickListener(null);
    view2131298154 = null;
    view2131297954.setOnClickListener(null);
    view2131297954 = null;
  }
}

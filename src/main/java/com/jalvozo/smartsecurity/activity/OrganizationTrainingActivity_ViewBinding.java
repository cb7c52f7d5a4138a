/*
 * Attaches the activity's view fields to views found under a root view and routes clicks on the
 * back icon and the four menu rows to the activity's onViewClicked. The constructor fills the
 * fields and installs the listeners. unbind undoes both: it nulls the fields and detaches every
 * listener it installed, using the clickable views it kept. The binding has to be created after
 * the content view is set, because each lookup fails when a view is missing.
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

public class OrganizationTrainingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which also marks the binding as cleared.
   */
  private OrganizationTrainingActivity target;

  /**
   * Each of these five references holds one clickable view, so unbind can still remove its
   * listener after the activity's own fields are nulled.
   */
  private View view7f0904c4;

  private View view7f0904ed;

  private View view7f0904c9;

  private View view7f0904c7;

  private View view7f090250;

  @UiThread
  public OrganizationTrainingActivity_ViewBinding(OrganizationTrainingActivity target) {
    // Uses the window's decor view as the search root, so every id must be present in the
    // activity's current content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationTrainingActivity_ViewBinding(final OrganizationTrainingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with the given description when the id is not
    // found, and castView throws when the view is not a RelativeLayout. A layout change that drops
    // or retypes a row therefore fails here, at bind time.
    view = Utils.findRequiredView(source, R.id.rl_heart_test, "field 'rlHeartTest' and method 'onViewClicked'");
    target.rlHeartTest = Utils.castView(view, R.id.rl_heart_test, "field 'rlHeartTest'", RelativeLayout.class);
    view7f0904c4 = view;
    // The listener forwards the click to onViewClicked, which branches on the view id, so all five
    // views share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_stage_inquiry, "field 'rlStageInquiry' and method 'onViewClicked'");
    target.rlStageInquiry = Utils.castView(view, R.id.rl_stage_inquiry, "field 'rlStageInquiry'", RelativeLayout.class);
    view7f0904ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_knowledge_library, "field 'rlKnowledgeLibrary' and method 'onViewClicked'");
    target.rlKnowledgeLibrary = Utils.castView(view, R.id.rl_knowledge_library, "field 'rlKnowledgeLibrary'", RelativeLayout.class);
    view7f0904c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_knowledge_examination, "field 'rlKnowledgeExamination' and method 'onViewClicked'");
    target.rlKnowledgeExamination = Utils.castView(view, R.id.rl_knowledge_examination, "field 'rlKnowledgeExamination'", RelativeLayout.class);
    view7f0904c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and badge take no clicks, so they are only looked up and cast, with no kept
    // reference or listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvknowledNumber = Utils.findRequiredViewAsType(source, R.id.tv_knowled_number, "field 'tvknowledNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationTrainingActivity target = this.target;
    // Because target is nulled right after this check, a second unbind call fails here instead of
    // touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHeartTest = null;
    target.rlStageInquiry = null;
    target.rlKnowledgeLibrary = null;
    target.rlKnowledgeExamination = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvknowledNumber = null;

    // Listeners are removed through the kept references, since the activity's own fields were
    // nulled above.
    view7f0904c4.setOnClickListener(null);
    view7f0904c4 = null;
    view7f0904ed.setOnClickListener(null);
    view7f0904ed = null;
    view7f0904c9.setOnClickListener(null);
    view7f0904c9 = null;
    view7f0904c7.setOnClickListener(null);
    view7f0904c7 = null;
    view7f090250.setOnClickListener(null);
    view7f090250 = null;
  }
}

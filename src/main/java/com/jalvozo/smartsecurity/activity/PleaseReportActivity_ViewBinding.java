/*
 * Connects PleaseReportActivity to its layout in the way ButterKnife does. The constructor finds
 * each view by id in the source view and stores it in the activity's fields. Seven clickable views
 * get a debouncing listener that forwards the clicked view to onViewClicked, and each of them is
 * also kept here so unbind can detach it. unbind nulls the activity's fields and removes the
 * listeners; it may be called only once, because a second call throws.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class PleaseReportActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is how a repeated unbind is detected.
   */
  private PleaseReportActivity target;

  /**
   * Each of these fields holds the clickable view found for one click id, so unbind can remove
   * that view's listener. This one holds iv_add_please, as assigned near the end of the
   * constructor.
   */
  private View view2131296838;

  private View view2131298148;

  private View view2131297976;

  private View view2131296956;

  private View view2131296944;

  private View view2131296848;

  private View view2131297915;

  @UiThread
  public PleaseReportActivity_ViewBinding(PleaseReportActivity target) {
    // The one-argument form searches the window's decor view, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PleaseReportActivity_ViewBinding(final PleaseReportActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup uses the description string to report a missing id or a wrong view type,
    // instead of leaving the field null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // This view is both a field and a click target. It is found once, cast for the field, and also
    // kept as a plain View for unbind.
    view = Utils.findRequiredView(source, R.id.tv_receive_apply_but, "field 'tvReceiveApplyBut' and method 'onViewClicked'");
    target.tvReceiveApplyBut = Utils.castView(view, R.id.tv_receive_apply_but, "field 'tvReceiveApplyBut'", TextView.class);
    view2131298148 = view;
    // The debouncing listener passes the view itself to onViewClicked, which chooses its action by
    // the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_has_apply_but, "field 'tvHasApplyBut' and method 'onViewClicked'");
    target.tvHasApplyBut = Utils.castView(view, R.id.tv_has_apply_but, "field 'tvHasApplyBut'", TextView.class);
    view2131297976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_draft_but, "field 'tvDraftBut' and method 'onViewClicked'");
    target.tvDraftBut = Utils.castView(view, R.id.tv_draft_but, "field 'tvDraftBut'", TextView.class);
    view2131297915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are only fields and receive no click listener.
    target.rlSearchView = Utils.findRequiredViewAsType(source, R.id.rl_search_view, "field 'rlSearchView'", RelativeLayout.class);
    target.rlVisible = Utils.findRequiredViewAsType(source, R.id.rl_visible, "field 'rlVisible'", RelativeLayout.class);
    target.etPlease = Utils.findRequiredViewAsType(source, R.id.et_please, "field 'etPlease'", EditText.class);
    // iv_back, iv_search_please, iv_start_search and iv_add_please are click targets only and are
    // not assigned to activity fields.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_please, "method 'onViewClicked'");
    view2131296944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start_search, "method 'onViewClicked'");
    view2131296956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_please, "method 'onViewClicked'");
    view2131296838 = view;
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
    PleaseReportActivity target = this.target;
    // Reading target into a local before nulling the field lets the rest of the method keep
    // clearing the activity's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvReceiveApplyBut = null;
    target.tvHasApplyBut = null;
    target.tvDraftBut = null;
    target.rlSearchView = null;
    target.rlVisible = null;
    target.etPlease = null;

    // Each anonymous listener captures the activity. Removing the listeners stops the views from
    // keeping the activity reachable after unbind.
    view2131298148.setOnClickListener(null);
    view2131298148 = null;
    view2131297976.setOnClickListener(null);
    view2131297976 = null;
    view2131297915.setOnClickListener(null);
    view2131297915 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131296944.setOnClickListener(null);
    view2131296944 = null;
    view2131296956.setOnClickListener(null);
    view2131296956 = null;
    view2131296838.setOnClickListener(null);
    view2131296838 = null;
  }
}

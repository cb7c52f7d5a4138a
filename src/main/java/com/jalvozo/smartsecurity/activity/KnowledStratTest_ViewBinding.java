/*
 * Binds a KnowledStratTest activity's views to its fields and wires its click handlers. The
 * constructor finds seven required views under the source view and assigns them to the activity.
 * It also attaches debouncing click listeners to two other views, and both forward to the
 * activity's onViewClicked. unbind reverses this once, by nulling the fields and detaching both
 * listeners.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class KnowledStratTest_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind; null then means the bindings are already cleared.
   */
  private KnowledStratTest target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View ivBack;
  private View tvStratTest;

  @UiThread
  public KnowledStratTest_ViewBinding(KnowledStratTest target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KnowledStratTest_ViewBinding(final KnowledStratTest target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted string names the field
    // in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTestName = Utils.findRequiredViewAsType(source, R.id.tv_test_name, "field 'tvTestName'", EditText.class);
    target.tvTestPurpose = Utils.findRequiredViewAsType(source, R.id.tv_test_purpose, "field 'tvTestPurpose'", EditText.class);
    target.tvTestLead = Utils.findRequiredViewAsType(source, R.id.tv_test_lead, "field 'tvTestLead'", EditText.class);
    target.tvTestCount = Utils.findRequiredViewAsType(source, R.id.tv_test_count, "field 'tvTestCount'", TextView.class);
    target.tvTestNumber = Utils.findRequiredViewAsType(source, R.id.tv_test_number, "field 'tvTestNumber'", TextView.class);
    target.rvTestTime = Utils.findRequiredViewAsType(source, R.id.rv_test_time, "field 'rvTestTime'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBack = view;
    // Drops rapid repeated clicks before forwarding them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both clickable views share this single handler and pass it the clicked view.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_strat_test, "method 'onViewClicked'");
    tvStratTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledStratTest target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTestName = null;
    target.tvTestPurpose = null;
    target.tvTestLead = null;
    target.tvTestCount = null;
    target.tvTestNumber = null;
    target.rvTestTime = null;

    // Detaching the listener releases the anonymous class's captured reference to the activity.
    ivBack.setOnClickListener(null);
    ivBack = null;
    tvStratTest.setOnClickListener(null);
    tvStratTest = null;
  }
}

/*
 * Connects EmailAddPersonActivity's annotated fields to views in its layout and routes clicks on
 * the commit, back and search views to onViewClicked. The constructor looks up each view by id and
 * keeps the three clickable ones. Keeping them lets unbind detach their listeners and null every
 * field, and unbind may run only once per binding.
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

public class EmailAddPersonActivity_ViewBinding implements Unbinder {
  private EmailAddPersonActivity target;

  private View view2131297878;

  private View view2131296848;

  private View view2131296943;

  @UiThread
  public EmailAddPersonActivity_ViewBinding(EmailAddPersonActivity target) {
    // Given only the activity, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailAddPersonActivity_ViewBinding(final EmailAddPersonActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception naming the field when the id is missing from the
    // layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131297878 = view;
    // The debouncing listener drops rapid repeat taps, so one tap reaches onViewClicked once, not
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvEmailAddPerson = Utils.findRequiredViewAsType(source, R.id.lv_email_add_person, "field 'lvEmailAddPerson'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvSelectPerson = Utils.findRequiredViewAsType(source, R.id.rv_select_person, "field 'rvSelectPerson'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    view2131296943 = view;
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
    EmailAddPersonActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCommit = null;
    target.lvEmailAddPerson = null;
    target.etSearch = null;
    target.rvSelectPerson = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // click handlers.
    view2131297878.setOnClickListener(null);
    view2131297878 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131296943.setOnClickListener(null);
    view2131296943 = null;
  }
}

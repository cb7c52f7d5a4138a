/*
 * Connects PersonMessageActivity to its layout: the constructor finds each required view by id,
 * assigns it to the target's fields and attaches debouncing click listeners that forward to
 * onViewClicked, keeping each clickable view in its own field. unbind reverses this by clearing
 * the target's fields and detaching the listeners, and it may run only once.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class PersonMessageActivity_ViewBinding implements Unbinder {
  private PersonMessageActivity target;

  /**
   * Each of these fields keeps one clickable view so unbind can remove its listener later.
   */
  private View view2131297878;

  private View view2131296848;

  private View view2131297130;

  private View view2131297075;

  private View view2131296943;

  @UiThread
  public PersonMessageActivity_ViewBinding(PersonMessageActivity target) {
    // With no source given, lookups search the activity window's decor view, which contains the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonMessageActivity_ViewBinding(final PersonMessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, naming the field and method
    // from this text in the message. tv_commit is the one view that is both stored on the target
    // and given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131297878 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handling; they are only looked up and cast to the field type,
    // which fails if the layout's view is of another class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvPersonList = Utils.findRequiredViewAsType(source, R.id.rv_person_list, "field 'rvPersonList'", RecyclerView.class);
    target.tvPersonRed = Utils.findRequiredViewAsType(source, R.id.tv_person_red, "field 'tvPersonRed'", TextView.class);
    target.srlPerson = Utils.findRequiredViewAsType(source, R.id.srl_person, "field 'srlPerson'", SwipeRefreshLayout.class);
    // Back, both date rows and search are click-only, so they are kept here but never assigned to
    // the target.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start_date, "method 'onViewClicked'");
    view2131297130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_date, "method 'onViewClicked'");
    view2131297075 = view;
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
    PersonMessageActivity target = this.target;
    // Clearing target before anything else makes a second unbind fail with this exception instead
    // of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommit = null;
    target.tvTitle = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.etSearch = null;
    target.rvPersonList = null;
    target.tvPersonRed = null;
    target.srlPerson = null;

    // Detaching the listeners keeps the views from holding the activity through the forwarding
    // listeners.
    view2131297878.setOnClickListener(null);
    view2131297878 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131297130.setOnClickListener(null);
    view2131297130 = null;
    view2131297075.setOnClickListener(null);
    view2131297075 = null;
    view2131296943.setOnClickListener(null);
    view2131296943 = null;
  }
}

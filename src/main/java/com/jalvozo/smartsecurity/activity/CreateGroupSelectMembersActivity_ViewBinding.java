/*
 * Connects CreateGroupSelectMembersActivity's annotated fields and click handlers to views in its
 * layout, and undoes that wiring in unbind. The constructor finds each required view by id,
 * failing with the quoted field name if one is missing, assigns it to the target and attaches
 * click listeners. Back and search call onViewClicked(View); the title-right view calls the
 * no-argument onViewClicked. The three clickable views are kept in fields so unbind can remove
 * their listeners.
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

public class CreateGroupSelectMembersActivity_ViewBinding implements Unbinder {
  private CreateGroupSelectMembersActivity target;

  private View ivBackView;
  private View ivSearchView;
  private View titleRightView;

  @UiThread
  public CreateGroupSelectMembersActivity_ViewBinding(
      CreateGroupSelectMembersActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the content layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateGroupSelectMembersActivity_ViewBinding(
      final CreateGroupSelectMembersActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap triggers one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The Done button uses the overload that takes no View argument.
        target.onViewClicked();
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rcvShowMembers = Utils.findRequiredViewAsType(source, R.id.rcv_showMembers, "field 'rcvShowMembers'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateGroupSelectMembersActivity target = this.target;
    // A second unbind fails here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.tvTitleRight = null;
    target.rvList = null;
    target.rcvShowMembers = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}

/*
 * Connects DeleteGroupMemberActivity's annotated fields and click handler to views in its layout,
 * and undoes that in unbind. The back icon, the search icon and the title's right text are each
 * assigned to their field and routed through ButterKnife's DebouncingOnClickListener to
 * onViewClicked. The title, search box and both RecyclerViews are only looked up and cast. unbind
 * clears the fields, detaches the three listeners and forbids a second call.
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

public class DeleteGroupMemberActivity_ViewBinding implements Unbinder {
  private DeleteGroupMemberActivity target;

  private View ivBackView;

  private View tvTitleRightView;

  private View ivSearchView;

  /**
   * Uses the activity window's decor view as the root for every id lookup.
   */
  @UiThread
  public DeleteGroupMemberActivity_ViewBinding(DeleteGroupMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteGroupMemberActivity_ViewBinding(final DeleteGroupMemberActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type makes findRequiredView or castView fail at bind time, naming
    // the field in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views take no clicks, so no view reference is kept for them.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rvHorizontalList = Utils.findRequiredViewAsType(source, R.id.rv_horizontal_list, "field 'rvHorizontalList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so a repeated call hits the
    // IllegalStateException.
    DeleteGroupMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.rvList = null;
    target.rvHorizontalList = null;

    // Removes the listeners that hold the target, so the views no longer reach the finished
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}

/*
 * Binds a PostAnnalActivity's views and click handlers to views found under a root view, and
 * releases them again in unbind. The constructor writes each looked-up view into the activity's
 * fields and attaches debounced click listeners. The clickable views are also kept in this
 * object's fields so that unbind can detach their listeners after it has cleared the activity's
 * fields.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class PostAnnalActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private PostAnnalActivity target;

  /**
   * References to the clickable views, kept only so that unbind can remove their listeners.
   */
  private View tvSelectJobView;
  private View rlSelectJobView;
  private View ivBackView;
  private View llPostEndDateView;
  private View llPostStartDateView;
  private View ivSearchView;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole activity
   * layout.
   */
  @UiThread
  public PostAnnalActivity_ViewBinding(PostAnnalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostAnnalActivity_ViewBinding(final PostAnnalActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPostStartDate = Utils.findRequiredViewAsType(source, R.id.tv_post_start_date, "field 'tvPostStartDate'", TextView.class);
    target.tvPostEndDate = Utils.findRequiredViewAsType(source, R.id.tv_post_end_date, "field 'tvPostEndDate'", TextView.class);
    target.rvPostList = Utils.findRequiredViewAsType(source, R.id.rv_post_list, "field 'rvPostList'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The select-job text and its surrounding layout both invoke the no-argument onViewClicked, so
    // tapping either one has the same effect.
    view = Utils.findRequiredView(source, R.id.tv_select_job, "field 'tvSelectJob' and method 'onViewClicked'");
    target.tvSelectJob = Utils.castView(view, R.id.tv_select_job, "field 'tvSelectJob'", TextView.class);
    tvSelectJobView = view;
    // The debounced listener drops repeat taps that arrive in quick succession, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivSelectRight = Utils.findRequiredViewAsType(source, R.id.iv_select_right, "field 'ivSelectRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_job, "field 'rlSelectJob' and method 'onViewClicked'");
    target.rlSelectJob = Utils.castView(view, R.id.rl_select_job, "field 'rlSelectJob'", RelativeLayout.class);
    rlSelectJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The back, date and search views hold no field in the activity and call onViewClicked with
    // the tapped view, which lets the handler branch on the view's id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_post_end_date, "method 'onViewClicked'");
    llPostEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_post_start_date, "method 'onViewClicked'");
    llPostStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The first call clears the target and then nulls every bound field and listener; a second call
   * throws because the target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    PostAnnalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPostStartDate = null;
    target.tvPostEndDate = null;
    target.rvPostList = null;
    target.etSearch = null;
    target.tvSelectJob = null;
    target.ivSelectRight = null;
    target.rlSelectJob = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // back into the released activity.
    tvSelectJobView.setOnClickListener(null);
    tvSelectJobView = null;
    rlSelectJobView.setOnClickListener(null);
    rlSelectJobView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llPostEndDateView.setOnClickListener(null);
    llPostEndDateView = null;
    llPostStartDateView.setOnClickListener(null);
    llPostStartDateView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}

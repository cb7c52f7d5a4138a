/*
 * Connects the views of KnowledContentActivity to its fields. Clicks on the commit, select-all,
 * back and download-page views are routed to its onViewClicked, each through a debouncing
 * listener. The clickable views are kept in fields so unbind can detach their listeners and clear
 * every reference it set.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class KnowledContentActivity_ViewBinding implements Unbinder {
  private KnowledContentActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the three view fields below serve the
   * same purpose.
   */
  private View view2131296848;

  private View view2131297878;

  private View view2131297845;

  private View view2131296878;

  @UiThread
  public KnowledContentActivity_ViewBinding(KnowledContentActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KnowledContentActivity_ViewBinding(final KnowledContentActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A missing view throws here instead of returning null, and the message names both the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131297878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvKnowledList = Utils.findRequiredViewAsType(source, R.id.rv_knowled_list, "field 'rvKnowledList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_dowload, "field 'tvAllDowload' and method 'onViewClicked'");
    target.tvAllDowload = Utils.castView(view, R.id.tv_all_dowload, "field 'tvAllDowload'", TextView.class);
    view2131297845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dowload_but, "method 'onViewClicked'");
    view2131296878 = view;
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
    KnowledContentActivity target = this.target;
    // A second unbind throws, so the binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCommit = null;
    target.rvKnowledList = null;
    target.tvAllDowload = null;

    // Removing the listeners stops these views from calling back into an activity whose bindings
    // were released.
    view2131297878.setOnClickListener(null);
    view2131297878 = null;
    view2131297845.setOnClickListener(null);
    view2131297845 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131296878.setOnClickListener(null);
    view2131296878 = null;
  }
}

/*
 * Connects NewPleaseActivity to its layout with ButterKnife. The two-argument constructor looks up
 * each required view under `source` and assigns it to the activity's fields. It also gives the
 * commit, review-person, review-type and back views a debounced click listener that forwards to
 * `target.onViewClicked`. `unbind` reverses this: it nulls the activity's view fields, detaches
 * every listener and drops its own references, and it may run only once per instance.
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

/**
 * Keeps the target and the clickable views so that `unbind` can undo exactly what the constructor
 * attached.
 */
public class NewPleaseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first `unbind`; `unbind` uses it as the "still bound"
   * flag.
   */
  private NewPleaseActivity target;

  /**
   * Held only so that `unbind` can remove this view's click listener; the back view has no
   * activity field, so this is its only reference.
   */
  private View view2131297878;

  private View view2131298159;

  private View view2131298161;

  private View view2131296848;

  @UiThread
  public NewPleaseActivity_ViewBinding(NewPleaseActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPleaseActivity_ViewBinding(final NewPleaseActivity target, View source) {
    this.target = target;

    View view;
    // Each `findRequired*` call fails with an exception naming the field if the layout lacks that
    // id, so a layout change that removes a view breaks construction instead of leaving a null
    // field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // This view is stored in a field and also wired to a click handler, so it is looked up once
    // and cast separately.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131297878 = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap on commit reaches `onViewClicked` only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTaskTitle = Utils.findRequiredViewAsType(source, R.id.et_task_title, "field 'etTaskTitle'", EditText.class);
    target.etDraftContent = Utils.findRequiredViewAsType(source, R.id.et_draft_content, "field 'etDraftContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_review_person, "field 'tvReviewPerson' and method 'onViewClicked'");
    target.tvReviewPerson = Utils.castView(view, R.id.tv_review_person, "field 'tvReviewPerson'", TextView.class);
    view2131298159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvAddAnnex = Utils.findRequiredViewAsType(source, R.id.rv_add_annex, "field 'rvAddAnnex'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_review_type, "field 'tvReviewType' and method 'onViewClicked'");
    target.tvReviewType = Utils.castView(view, R.id.tv_review_type, "field 'tvReviewType'", TextView.class);
    view2131298161 = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPleaseActivity target = this.target;
    // A second call throws, because `target` was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCommit = null;
    target.etTaskTitle = null;
    target.etDraftContent = null;
    target.tvReviewPerson = null;
    target.rvAddAnnex = null;
    target.tvReviewType = null;

    // Listeners are removed so that the views no longer reference the activity through the
    // anonymous classes.
    view2131297878.setOnClickListener(null);
    view2131297878 = null;
    view2131298159.setOnClickListener(null);
    view2131298159 = null;
    view2131298161.setOnClickListener(null);
    view2131298161 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
  }
}

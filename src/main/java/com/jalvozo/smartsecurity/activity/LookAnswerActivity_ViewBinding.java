/*
 * Connects LookAnswerActivity's annotated fields and its onViewClicked handler to the views of its
 * layout, and undoes that in unbind. The constructors look up each id under the given root view
 * and store the views in the activity's fields. They also attach a listener to the four views
 * listed in the activity's @OnClick, and each listener forwards the tapped view to onViewClicked.
 * unbind clears the activity fields, removes those four listeners and drops its own references,
 * after which a second call throws.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class LookAnswerActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private LookAnswerActivity target;

  /**
   * Each of these fields keeps one view that received a click listener so unbind can detach it.
   * The iv_back view is held only here and has no activity field.
   */
  private View view2131296848;

  private View view2131298269;

  private View view2131297914;

  private View view2131297933;

  @UiThread
  public LookAnswerActivity_ViewBinding(LookAnswerActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookAnswerActivity_ViewBinding(final LookAnswerActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw IllegalStateException when an id is missing from the layout,
    // and the cast helpers do the same when the view has another type. A layout lacking any of
    // these ids therefore fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_up_topic, "field 'tvUpTopic' and method 'onViewClicked'");
    target.tvUpTopic = Utils.castView(view, R.id.tv_up_topic, "field 'tvUpTopic'", TextView.class);
    view2131298269 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its shared flag is reset on the
    // next main-thread pass. A quick double tap on a page button therefore triggers only one
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_down_topic, "field 'tvDownTopic' and method 'onViewClicked'");
    target.tvDownTopic = Utils.castView(view, R.id.tv_down_topic, "field 'tvDownTopic'", TextView.class);
    view2131297914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_topic, "field 'tvEndTopic' and method 'onViewClicked'");
    target.tvEndTopic = Utils.castView(view, R.id.tv_end_topic, "field 'tvEndTopic'", TextView.class);
    view2131297933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvKnowledOption = Utils.findRequiredViewAsType(source, R.id.rv_knowled_option, "field 'rvKnowledOption'", RecyclerView.class);
    target.tvKnowledTestName = Utils.findRequiredViewAsType(source, R.id.tv_knowled_test_name, "field 'tvKnowledTestName'", TextView.class);
    target.tvKnowledTestNumber = Utils.findRequiredViewAsType(source, R.id.tv_knowled_test_number, "field 'tvKnowledTestNumber'", TextView.class);
    target.tvKnowledTimu = Utils.findRequiredViewAsType(source, R.id.tv_knowled_timu, "field 'tvKnowledTimu'", TextView.class);
    target.llDaan = Utils.findRequiredViewAsType(source, R.id.ll_daan, "field 'llDaan'", LinearLayout.class);
    target.tvJiexiNeirong = Utils.findRequiredViewAsType(source, R.id.tv_jiexi_neirong, "field 'tvJiexiNeirong'", TextView.class);
    target.tvWhether = Utils.findRequiredViewAsType(source, R.id.tv_whether, "field 'tvWhether'", TextView.class);
    target.tvIscorrect = Utils.findRequiredViewAsType(source, R.id.tv_iscorrect, "field 'tvIscorrect'", TextView.class);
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
    // target is read and cleared first, so the check throws on a second call and the fields are
    // nulled only once.
    LookAnswerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvUpTopic = null;
    target.tvDownTopic = null;
    target.tvEndTopic = null;
    target.rvKnowledOption = null;
    target.tvKnowledTestName = null;
    target.tvKnowledTestNumber = null;
    target.tvKnowledTimu = null;
    target.llDaan = null;
    target.tvJiexiNeirong = null;
    target.tvWhether = null;
    target.tvIscorrect = null;

    // Removing the listeners stops the retained views from calling onViewClicked on an activity
    // that is no longer bound.
    view2131298269.setOnClickListener(null);
    view2131298269 = null;
    view2131297914.setOnClickListener(null);
    view2131297914 = null;
    view2131297933.setOnClickListener(null);
    view2131297933 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
  }
}

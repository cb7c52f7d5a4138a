/*
 * Binds AnswerTestActivity's views: the constructor looks up six views by id under a root view,
 * stores them in the activity's fields, and attaches click listeners to four of them that call
 * onViewClicked. unbind reverses this, so it can run only once per instance.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class AnswerTestActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private AnswerTestActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View view2131296848;

  private View view2131298269;

  private View view2131297914;

  private View view2131297933;

  @UiThread
  public AnswerTestActivity_ViewBinding(AnswerTestActivity target) {
    // With no root given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerTestActivity_ViewBinding(final AnswerTestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is not in the layout; the string names the field and method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296848 = view;
    // DebouncingOnClickListener filters repeated quick clicks before doClick passes the view to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and the pager only need a typed lookup, because they have no click handler.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vpAnswerTest = Utils.findRequiredViewAsType(source, R.id.vp_answer_test, "field 'vpAnswerTest'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_up_topic, "field 'tvUpTopic' and method 'onViewClicked'");
    target.tvUpTopic = Utils.castView(view, R.id.tv_up_topic, "field 'tvUpTopic'", TextView.class);
    view2131298269 = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity no longer holds these views.
    target.ivBack = null;
    target.tvTitle = null;
    target.vpAnswerTest = null;
    target.tvUpTopic = null;
    target.tvDownTopic = null;
    target.tvEndTopic = null;

    // Removing the listeners means the views no longer keep a reference to the activity.
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131298269.setOnClickListener(null);
    view2131298269 = null;
    view2131297914.setOnClickListener(null);
    view2131297914 = null;
    view2131297933.setOnClickListener(null);
    view2131297933 = null;
  }
}

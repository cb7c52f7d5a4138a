/*
 * Connects NewTaskActivity to its layout with ButterKnife. The constructor finds each required
 * view under `source`, assigns it to the activity's fields, and gives the task-type, back, commit
 * and receiver-row views a debounced listener that forwards to `target.onViewClicked`. `unbind`
 * nulls those fields, detaches the four listeners and drops its references, and it may run only
 * once.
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

public class NewTaskActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until the first `unbind`, and checked there to reject a second call.
   */
  private NewTaskActivity target;

  /**
   * Each stored view exists only so that `unbind` can remove its listener; three of them have no
   * activity field.
   */
  private View view2131298241;

  private View view2131296848;

  private View view2131297880;

  private View view2131297081;

  @UiThread
  public NewTaskActivity_ViewBinding(NewTaskActivity target) {
    // Searches from the decor view, so the whole window content is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewTaskActivity_ViewBinding(final NewTaskActivity target, View source) {
    this.target = target;

    View view;
    // If the layout lacks any required id, construction fails with an exception naming the field
    // or method.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etTaskTitle = Utils.findRequiredViewAsType(source, R.id.et_task_title, "field 'etTaskTitle'", EditText.class);
    target.tvTaskReceive = Utils.findRequiredViewAsType(source, R.id.tv_task_receive, "field 'tvTaskReceive'", TextView.class);
    target.etTaskContent = Utils.findRequiredViewAsType(source, R.id.et_task_content, "field 'etTaskContent'", EditText.class);
    target.tvTextlength = Utils.findRequiredViewAsType(source, R.id.tv_tasklength, "field 'tvTextlength'", TextView.class);
    target.rvImageList = Utils.findRequiredViewAsType(source, R.id.rv_image_list, "field 'rvImageList'", RecyclerView.class);
    // Looked up once, then both cast into a field and given a click handler.
    view = Utils.findRequiredView(source, R.id.tv_task_type, "field 'tvTaskType' and method 'onViewClicked'");
    target.tvTaskType = Utils.castView(view, R.id.tv_task_type, "field 'tvTaskType'", TextView.class);
    view2131298241 = view;
    // Debouncing drops a second tap that arrives before the first one has been handled.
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
    // The commit button has a click handler but no field, so this stored view is its only
    // reference.
    view = Utils.findRequiredView(source, R.id.tv_commit_but, "method 'onViewClicked'");
    view2131297880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_get_receive, "method 'onViewClicked'");
    view2131297081 = view;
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
    NewTaskActivity target = this.target;
    // Clearing `target` first makes any later call throw instead of running against a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etTaskTitle = null;
    target.tvTaskReceive = null;
    target.etTaskContent = null;
    target.tvTextlength = null;
    target.rvImageList = null;
    target.tvTaskType = null;

    // Detaching listeners breaks the anonymous classes' references to the activity.
    view2131298241.setOnClickListener(null);
    view2131298241 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131297880.setOnClickListener(null);
    view2131297880 = null;
    view2131297081.setOnClickListener(null);
    view2131297081 = null;
  }
}

/*
 * Connects a TaskNaviActivity to its layout by filling the activity's two count labels and its
 * title from the view tree, and by sending taps on back and the three task entries to the
 * activity's onViewClicked. unbind undoes this once, clearing those fields and detaching the
 * listeners so the views no longer hold the activity.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class TaskNaviActivity_ViewBinding implements Unbinder {
  private TaskNaviActivity target;

  private View[] clickViews;

  @UiThread
  public TaskNaviActivity_ViewBinding(TaskNaviActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskNaviActivity_ViewBinding(final TaskNaviActivity target, View source) {
    this.target = target;
    target.tvPleaseReportNumber = Utils.findRequiredViewAsType(source, R.id.tv_PleaseReport_number, "field 'tvPleaseReportNumber'", TextView.class);
    target.tvTaskExamineNumber = Utils.findRequiredViewAsType(source, R.id.tv_task_examine_number, "field 'tvTaskExamineNumber'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Each id gets its own debouncing listener, and all of them call the same onViewClicked with
    // the tapped view. A missing id makes findRequiredView throw at bind time.
    int[] ids = {R.id.iv_back, R.id.rl_send_task, R.id.rl_task_kernel, R.id.rl_task_examine};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskNaviActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvPleaseReportNumber = null;
    target.tvTaskExamineNumber = null;
    target.tvTitle = null;
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}

/*
 * Wires the task-detail activity's views to its fields and its clicks. The constructor looks up
 * each required view in the given root, casts it and stores it on the target. It then attaches
 * click handlers to the action button and the back icon, and both handlers call the target's
 * onViewClicked. unbind may be called only once; it clears the fields and removes both listeners.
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

public class TaskCenterContentActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here marks the bindings as already cleared.
   */
  private TaskCenterContentActivity target;

  /**
   * Kept only so unbind can remove the listener from the action button.
   */
  private View tvTaskCenterButView;

  private View ivBackView;

  /**
   * Uses the window's decor view as the root, so every lookup searches the whole activity layout;
   * the content view must already be set.
   */
  @UiThread
  public TaskCenterContentActivity_ViewBinding(TaskCenterContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskCenterContentActivity_ViewBinding(final TaskCenterContentActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is absent or the
    // view has another type, so a layout change fails here rather than as a later null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llScheduleView = Utils.findRequiredViewAsType(source, R.id.ll_schedule_view, "field 'llScheduleView'", LinearLayout.class);
    target.llTaskCenterComplete = Utils.findRequiredViewAsType(source, R.id.ll_task_center_complete, "field 'llTaskCenterComplete'", LinearLayout.class);
    target.rvimageList = Utils.findRequiredViewAsType(source, R.id.rv_image_list, "field 'rvimageList'", RecyclerView.class);
    target.tvTaskContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_content_title, "field 'tvTaskContentTitle'", TextView.class);
    target.tvTaskContent = Utils.findRequiredViewAsType(source, R.id.tv_task_content, "field 'tvTaskContent'", TextView.class);
    target.tvSendName = Utils.findRequiredViewAsType(source, R.id.tv_task_center_content_send_name, "field 'tvSendName'", TextView.class);
    target.tv_ReciverName = Utils.findRequiredViewAsType(source, R.id.tv_task_center_content_receive_name, "field 'tv_ReciverName'", TextView.class);
    target.tv_SendTime = Utils.findRequiredViewAsType(source, R.id.tv_task_center_content_send_time, "field 'tv_SendTime'", TextView.class);
    target.tv_Task_Type = Utils.findRequiredViewAsType(source, R.id.tv_task_center_content_type, "field 'tv_Task_Type'", TextView.class);
    target.tvTaskCenterTime = Utils.findRequiredViewAsType(source, R.id.tv_task_center_content_time, "field 'tvTaskCenterTime'", TextView.class);
    // Found as a plain View first because the same view serves both the typed field and the click
    // listener, which is removed again in unbind.
    view = Utils.findRequiredView(source, R.id.tv_task_center_but, "field 'tvTaskCenterBut' and method 'onViewClicked'");
    target.tvTaskCenterBut = Utils.castView(view, R.id.tv_task_center_but, "field 'tvTaskCenterBut'", TextView.class);
    tvTaskCenterButView = view;
    // The debouncing listener filters rapid repeat taps, so one burst of taps reaches
    // onViewClicked once. The clicked view is passed on so the target can tell this button from
    // the back icon by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvTaskSpeed = Utils.findRequiredViewAsType(source, R.id.rv_task_speed, "field 'rvTaskSpeed'", RecyclerView.class);
    target.tvTaskCenterContentComplete = Utils.findRequiredViewAsType(source, R.id.tv_task_center_content_complete, "field 'tvTaskCenterContentComplete'", TextView.class);
    // The back icon has no field on the target; only its listener is bound, and the view is kept
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws because target is nulled first. Clearing the fields and listeners means
   * neither the views nor their handlers keep referring to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    TaskCenterContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llScheduleView = null;
    target.llTaskCenterComplete = null;
    target.rvimageList = null;
    target.tvTaskContentTitle = null;
    target.tvTaskContent = null;
    target.tvSendName = null;
    target.tv_ReciverName = null;
    target.tv_SendTime = null;
    target.tv_Task_Type = null;
    target.tvTaskCenterTime = null;
    target.tvTaskCenterBut = null;
    target.rvTaskSpeed = null;
    target.tvTaskCenterContentComplete = null;

    tvTaskCenterButView.setOnClickListener(null);
    tvTaskCenterButView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

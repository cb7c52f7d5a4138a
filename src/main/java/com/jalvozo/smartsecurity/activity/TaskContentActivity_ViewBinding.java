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

public class TaskContentActivity_ViewBinding implements Unbinder {
  private TaskContentActivity target;

  private View commitButView;
  private View refuseButView;
  private View backView;

  @UiThread
  public TaskContentActivity_ViewBinding(TaskContentActivity target) {
    // Binds against the activity's decor view, so every id must be present in its content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskContentActivity_ViewBinding(final TaskContentActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing or of the wrong type throws here, so the layout must contain
    // every id below.
    target.rvTaskSpeed = Utils.findRequiredViewAsType(source, R.id.rv_task_speed, "field 'rvTaskSpeed'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTaskContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_content_title, "field 'tvTaskContentTitle'", TextView.class);
    target.tvTaskContentSendName = Utils.findRequiredViewAsType(source, R.id.tv_task_content_send_name, "field 'tvTaskContentSendName'", TextView.class);
    target.tvTaskContentReceiveName = Utils.findRequiredViewAsType(source, R.id.tv_task_content_receive_name, "field 'tvTaskContentReceiveName'", TextView.class);
    target.tvTaskContentSendTime = Utils.findRequiredViewAsType(source, R.id.tv_task_content_send_time, "field 'tvTaskContentSendTime'", TextView.class);
    target.tvTaskContentType = Utils.findRequiredViewAsType(source, R.id.tv_task_content_type, "field 'tvTaskContentType'", TextView.class);
    target.rvImageList = Utils.findRequiredViewAsType(source, R.id.rv_image_list, "field 'rvImageList'", RecyclerView.class);
    target.tvTaskContent = Utils.findRequiredViewAsType(source, R.id.tv_task_content, "field 'tvTaskContent'", TextView.class);
    // Views with both a field and a click handler are looked up once, cast for the field, and kept
    // so unbind() can clear their listener.
    view = Utils.findRequiredView(source, R.id.tv_task_commit_but, "field 'tvTaskCommitBut' and method 'onViewClicked'");
    target.tvTaskCommitBut = Utils.castView(view, R.id.tv_task_commit_but, "field 'tvTaskCommitBut'", TextView.class);
    commitButView = view;
    // The debouncing listener drops rapid repeated clicks, so a quick double tap does not send the
    // same commit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTaskInfoCompleteTime = Utils.findRequiredViewAsType(source, R.id.tv_task_info_complete_time, "field 'tvTaskInfoCompleteTime'", TextView.class);
    target.llTaskInfoCompleteTime = Utils.findRequiredViewAsType(source, R.id.ll_task_info_complete_time, "field 'llTaskInfoCompleteTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_task_refuse_but, "field 'tvTaskRefuseBut' and method 'onViewClicked'");
    target.tvTaskRefuseBut = Utils.castView(view, R.id.tv_task_refuse_but, "field 'tvTaskRefuseBut'", TextView.class);
    refuseButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAnnax = Utils.findRequiredViewAsType(source, R.id.ll_annax, "field 'llAnnax'", LinearLayout.class);
    // iv_back has only a handler and no field. Its view is kept solely so unbind() can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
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
    TaskContentActivity target = this.target;
    // A second unbind() throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTaskSpeed = null;
    target.tvTitle = null;
    target.tvTaskContentTitle = null;
    target.tvTaskContentSendName = null;
    target.tvTaskContentReceiveName = null;
    target.tvTaskContentSendTime = null;
    target.tvTaskContentType = null;
    target.rvImageList = null;
    target.tvTaskContent = null;
    target.tvTaskCommitBut = null;
    target.tvTaskInfoCompleteTime = null;
    target.llTaskInfoCompleteTime = null;
    target.tvTaskRefuseBut = null;
    target.llAnnax = null;

    // Detaching the listeners stops the views from holding a reference to the activity after
    // unbinding.
    commitButView.setOnClickListener(null);
    commitButView = null;
    refuseButView.setOnClickListener(null);
    refuseButView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

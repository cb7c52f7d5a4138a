/*
 * Connects CreateOrEditMeetingActivity's annotated fields and click handler to views in its
 * layout, and undoes that in unbind. The constructor looks up each required view by id, casts it
 * to the field's type and assigns it to the activity. Clicks on the meeting button and the back
 * icon both go to onViewClicked through ButterKnife's DebouncingOnClickListener. References to the
 * clicked views are kept so unbind can detach their listeners.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class CreateOrEditMeetingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it is set to null by unbind, which marks the binding as
   * cleared.
   */
  private CreateOrEditMeetingActivity target;

  private View btnMeetingView;

  private View ivBackView;

  /**
   * Binds against the activity window's decor view, so every id is searched in the whole content
   * tree.
   */
  @UiThread
  public CreateOrEditMeetingActivity_ViewBinding(CreateOrEditMeetingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateOrEditMeetingActivity_ViewBinding(final CreateOrEditMeetingActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etMeetingName = Utils.findRequiredViewAsType(source, R.id.et_meeting_name, "field 'etMeetingName'", EditText.class);
    target.etMemberCount = Utils.findRequiredViewAsType(source, R.id.et_member_count, "field 'etMemberCount'", EditText.class);
    target.etDiscussPsd = Utils.findRequiredViewAsType(source, R.id.et_discuss_psd, "field 'etDiscussPsd'", EditText.class);
    target.switchDiscussPsd = Utils.findRequiredViewAsType(source, R.id.switch_discuss_psd, "field 'switchDiscussPsd'", Switch.class);
    target.etStudentPsd = Utils.findRequiredViewAsType(source, R.id.et_student_psd, "field 'etStudentPsd'", EditText.class);
    target.switchStudentPsd = Utils.findRequiredViewAsType(source, R.id.switch_student_psd, "field 'switchStudentPsd'", Switch.class);
    target.etMark = Utils.findRequiredViewAsType(source, R.id.et_mark, "field 'etMark'", EditText.class);
    // The meeting button is both a field and a click source, so it is found once, cast for the
    // field, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_meeting, "field 'btnMeeting' and method 'onViewClicked'");
    target.btnMeeting = Utils.castView(view, R.id.btn_meeting, "field 'btnMeeting'", Button.class);
    btnMeetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMember = Utils.findRequiredViewAsType(source, R.id.ll_member, "field 'llMember'", LinearLayout.class);
    target.viewMember = Utils.findRequiredView(source, R.id.view_member, "field 'viewMember'");
    // The back icon has only a click handler and no field, so it is stored just in ivBackView.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    CreateOrEditMeetingActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etMeetingName = null;
    target.etMemberCount = null;
    target.etDiscussPsd = null;
    target.switchDiscussPsd = null;
    target.etStudentPsd = null;
    target.switchStudentPsd = null;
    target.etMark = null;
    target.btnMeeting = null;
    target.llMember = null;
    target.viewMember = null;

    // Detaches the click listeners, so the released views no longer call back into the activity.
    btnMeetingView.setOnClickListener(null);
    btnMeetingView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

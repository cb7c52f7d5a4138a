/*
 * Connects the event report screen's widgets to a ReportEventActivity. It looks each one up under
 * a root view, checks its type, stores it in a field, and sets click listeners on nine views.
 * Eight of those clicks go to onViewClicked(View); the camera icon instead calls the
 * onViewClicked() overload that takes no argument. The nine clickable views are also kept in this
 * object so unbind() can clear the activity's fields and then remove every listener. The lookups
 * expect all these ids in the inflated layout, and unbind() may be called just once.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

/**
 * Each view field below matches one clickable view and exists only so unbind() can detach its
 * listener.
 */
public class ReportEventActivity_ViewBinding implements Unbinder {
  private ReportEventActivity target;

  private View view2131230897;

  private View view2131231131;

  private View view2131231162;

  private View view2131231876;

  private View view2131231640;

  private View view2131231553;

  private View view2131231151;

  private View view2131231441;

  private View view2131231081;

  /**
   * The decor view is the search root, so the activity must have set its content view before this
   * constructor runs.
   */
  @UiThread
  public ReportEventActivity_ViewBinding(ReportEventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportEventActivity_ViewBinding(final ReportEventActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing, and castView throws
    // if the view is not a Button, so a layout change that drops or retypes this view fails here
    // at bind time.
    view = Utils.findRequiredView(source, R.id.btn_voice_to_text, "field 'btnVoiceToText' and method 'onViewClicked'");
    target.btnVoiceToText = Utils.castView(view, R.id.btn_voice_to_text, "field 'btnVoiceToText'", Button.class);
    view2131230897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_to_camera, "field 'ivToCamera' and method 'onViewClicked'");
    target.ivToCamera = Utils.castView(view, R.id.iv_to_camera, "field 'ivToCamera'", ImageView.class);
    view2131231131 = view;
    // Unlike the other eight listeners, this one passes no view: a camera icon click reaches
    // onViewClicked() without arguments, so it is handled apart from the id-based switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups like this one only fill the field and set no listener; the title text view is
    // not clickable through this binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131231876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etEventTitle = Utils.findRequiredViewAsType(source, R.id.et_event_title, "field 'etEventTitle'", EditText.class);
    target.tvEventType = Utils.findRequiredViewAsType(source, R.id.tv_event_type, "field 'tvEventType'", TextView.class);
    // The event type row is clickable as a whole LinearLayout, while its TextView tvEventType is
    // bound separately for display; the event range row below follows the same pattern.
    view = Utils.findRequiredView(source, R.id.ll_event_type, "field 'llEventType' and method 'onViewClicked'");
    target.llEventType = Utils.castView(view, R.id.ll_event_type, "field 'llEventType'", LinearLayout.class);
    view2131231640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEventRange = Utils.findRequiredViewAsType(source, R.id.tv_event_range, "field 'tvEventRange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_event_range, "field 'llEventRange' and method 'onViewClicked'");
    target.llEventRange = Utils.castView(view, R.id.ll_event_range, "field 'llEventRange'", LinearLayout.class);
    view2131231553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two radio buttons and their group are bound as plain fields, so any choice logic lives
    // in the activity, not here.
    target.rbYes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'rbYes'", RadioButton.class);
    target.rbNo = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'rbNo'", RadioButton.class);
    target.rgHelp = Utils.findRequiredViewAsType(source, R.id.rg_help, "field 'rgHelp'", RadioGroup.class);
    target.etEventAddress = Utils.findRequiredViewAsType(source, R.id.et_event_address, "field 'etEventAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_address_notice, "field 'ivAddressNotice' and method 'onViewClicked'");
    target.ivAddressNotice = Utils.castView(view, R.id.iv_address_notice, "field 'ivAddressNotice'", ImageView.class);
    view2131231151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvInputCount = Utils.findRequiredViewAsType(source, R.id.tv_input_count, "field 'tvInputCount'", TextView.class);
    target.llEdittext = Utils.findRequiredViewAsType(source, R.id.ll_edittext, "field 'llEdittext'", LinearLayout.class);
    target.llVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
    // The field is named tvReceiveApplyBut but is bound to R.id.tv_voice_btn; a layout or field
    // rename must keep this pairing in step.
    view = Utils.findRequiredView(source, R.id.tv_voice_btn, "field 'tvReceiveApplyBut' and method 'onViewClicked'");
    target.tvReceiveApplyBut = Utils.castView(view, R.id.tv_voice_btn, "field 'tvReceiveApplyBut'", TextView.class);
    view2131231441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Likewise tvDraftBut is tied to R.id.tv_edittext_but, and its clicks also reach
    // onViewClicked(View).
    view = Utils.findRequiredView(source, R.id.tv_edittext_but, "field 'tvDraftBut' and method 'onViewClicked'");
    target.tvDraftBut = Utils.castView(view, R.id.tv_edittext_but, "field 'tvDraftBut'", TextView.class);
    view2131231081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerView and the btnVoice button are only looked up; no listener is set here, so
    // btnVoice needs none removed in unbind().
    target.rlReportVoice = Utils.findRequiredViewAsType(source, R.id.rl_report_voice, "field 'rlReportVoice'", RecyclerView.class);
    target.btnVoice = Utils.findRequiredViewAsType(source, R.id.btn_voice, "field 'btnVoice'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportEventActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind() throw instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-three bound fields are nulled, clickable or not, so the activity holds none of
    // these views after unbinding.
    target.btnVoiceToText = null;
    target.ivToCamera = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvCommit = null;
    target.etEventTitle = null;
    target.tvEventType = null;
    target.llEventType = null;
    target.tvEventRange = null;
    target.llEventRange = null;
    target.rbYes = null;
    target.rbNo = null;
    target.rgHelp = null;
    target.etEventAddress = null;
    target.ivAddressNotice = null;
    target.etInput = null;
    target.tvInputCount = null;
    target.llEdittext = null;
    target.llVoice = null;
    target.tvReceiveApplyBut = null;
    target.tvDraftBut = null;
    target.rlReportVoice = null;
    target.btnVoice = null;

    // Each listener captures the activity, so every one of the nine is set to null before the
    // stored view reference is dropped.
    view2131230897.setOnClickListener(null);
    view2131230897 = null;
    view2131231131.setOnClickListener(null);
    view2131231131 = null;
    view2131231162.setOnClickListener(null);
    view2131231162 = null;
    view2131231876.setOnClickListener(null);
    view2131231876 = null;
    view2131231640.setOnClickListener(null);
    view2131231640 = null;
    view2131231553.setOnClickListener(null);
    view2131231553 = null;
    view2131231151.setOnClickListener(null);
    view2131231151 = null;
    view2131231441.setOnClickListener(null);
    view2131231441 = null;
    view2131231081.setOnClickListener(null);
    view2131231081 = null;
  }
}

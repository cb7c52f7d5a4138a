/*
 * Connects an ErrorReplyActivity's layout views to its fields and sends taps on five of them to
 * its single onViewClicked handler, then undoes both in unbind. The constructor looks up each view
 * by resource id under a root view and casts it to the field's declared type. The five view fields
 * kept here hold the clickable views so that unbind can detach their listeners later. unbind is
 * meant to run once after construction, and a second call throws because target is already
 * cleared.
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

public class ErrorReplyActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private ErrorReplyActivity target;

  /**
   * Holds the back-button view so unbind can remove the listener set on it. The other four View
   * fields play the same role for the other clickable views.
   */
  private View view7f0901f3;

  private View view7f0904a8;

  private View view7f090095;

  private View view7f09041a;

  private View view7f090585;

  @UiThread
  public ErrorReplyActivity_ViewBinding(ErrorReplyActivity target) {
    // Searches from the window's decor view, so every bound id must exist somewhere in the
    // activity's window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorReplyActivity_ViewBinding(final ErrorReplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description string only feeds that error
    // message, naming the field and method being bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0901f3 = view;
    // The debouncing listener passes the click to doClick, which forwards it to onViewClicked. All
    // five clickable views share that one handler, so it has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one call. A layout widget of the wrong
    // type fails here, at bind time, not later at use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    view7f0904a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInspectPoint = Utils.findRequiredViewAsType(source, R.id.tv_inspect_point, "field 'tvInspectPoint'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvInputCount = Utils.findRequiredViewAsType(source, R.id.tv_input_count, "field 'tvInputCount'", TextView.class);
    target.tvPointIsNormal = Utils.findRequiredViewAsType(source, R.id.tv_point_is_normal, "field 'tvPointIsNormal'", TextView.class);
    target.rbNormal = Utils.findRequiredViewAsType(source, R.id.rb_normal, "field 'rbNormal'", RadioButton.class);
    target.rbError = Utils.findRequiredViewAsType(source, R.id.rb_error, "field 'rbError'", RadioButton.class);
    target.rgIsNormal = Utils.findRequiredViewAsType(source, R.id.rg_is_normal, "field 'rgIsNormal'", RadioGroup.class);
    target.tvResultVisible = Utils.findRequiredViewAsType(source, R.id.tv_result_visible, "field 'tvResultVisible'", TextView.class);
    target.llResultInvisible = Utils.findRequiredViewAsType(source, R.id.ll_result_invisible, "field 'llResultInvisible'", LinearLayout.class);
    target.tvUpPic = Utils.findRequiredViewAsType(source, R.id.tv_up_pic, "field 'tvUpPic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_voice_to_text, "field 'btnVoiceToText' and method 'onViewClicked'");
    target.btnVoiceToText = Utils.castView(view, R.id.btn_voice_to_text, "field 'btnVoiceToText'", Button.class);
    view7f090095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddressTxt = Utils.findRequiredViewAsType(source, R.id.tv_address_txt, "field 'tvAddressTxt'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.llCheckText = Utils.findRequiredViewAsType(source, R.id.ll_check_text, "field 'llCheckText'", LinearLayout.class);
    target.llEdittext = Utils.findRequiredViewAsType(source, R.id.ll_edittext, "field 'llEdittext'", LinearLayout.class);
    target.llVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
    // The field name tvReceiveApplyBut does not match the id tv_voice_btn. When renaming, keep the
    // strings and the activity field in step.
    view = Utils.findRequiredView(source, R.id.tv_voice_btn, "field 'tvReceiveApplyBut' and method 'onViewClicked'");
    target.tvReceiveApplyBut = Utils.castView(view, R.id.tv_voice_btn, "field 'tvReceiveApplyBut'", TextView.class);
    view7f09041a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same shape again: the field tvDraftBut is bound to the id tv_edittext_but.
    view = Utils.findRequiredView(source, R.id.tv_edittext_but, "field 'tvDraftBut' and method 'onViewClicked'");
    target.tvDraftBut = Utils.castView(view, R.id.tv_edittext_but, "field 'tvDraftBut'", TextView.class);
    view7f090585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlReportVoice = Utils.findRequiredViewAsType(source, R.id.rl_report_voice, "field 'rlReportVoice'", RecyclerView.class);
    target.btnVoice = Utils.findRequiredViewAsType(source, R.id.btn_voice, "field 'btnVoice'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing this.target, so the activity's fields can still
    // be nulled below.
    ErrorReplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer references the view tree after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.tvInspectPoint = null;
    target.recyclerView = null;
    target.etInput = null;
    target.tvInputCount = null;
    target.tvPointIsNormal = null;
    target.rbNormal = null;
    target.rbError = null;
    target.rgIsNormal = null;
    target.tvResultVisible = null;
    target.llResultInvisible = null;
    target.tvUpPic = null;
    target.btnVoiceToText = null;
    target.tvAddressTxt = null;
    target.tvText = null;
    target.llCheckText = null;
    target.llEdittext = null;
    target.llVoice = null;
    target.tvReceiveApplyBut = null;
    target.tvDraftBut = null;
    target.rlReportVoice = null;
    target.btnVoice = null;

    // Removes each listener, because the anonymous listeners capture target and would otherwise
    // keep the activity reachable from its views.
    view7f0901f3.setOnClickListener(null);
    view7f0901f3 = null;
    view7f0904a8.setOnClickListener(null);
    view7f0904a8 = null;
    view7f090095.setOnClickListener(null);
    view7f090095 = null;
    view7f09041a.setOnClickListener(null);
    view7f09041a = null;
    view7f090585.setOnClickListener(null);
    view7f090585 = null;
  }
}

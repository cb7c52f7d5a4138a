/*
 * Connects PersonMessageContentAty's annotated fields and click method to its layout. The
 * constructor looks up each id under the source view, assigns the matching target field, and
 * attaches a debouncing listener that forwards clicks on six views to target.onViewClicked. unbind
 * reverses this: it nulls the target's view fields, detaches the listeners and drops its own
 * references. It must be called at most once per binding.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class PersonMessageContentAty_ViewBinding implements Unbinder {
  private PersonMessageContentAty target;

  /**
   * The clickable views are held here only so unbind can detach their listeners.
   */
  private View viewPersonsIcon;
  private View viewAccept;
  private View viewBack;
  private View viewPass;
  private View viewRefuse;
  private View viewCallPhone;

  @UiThread
  public PersonMessageContentAty_ViewBinding(PersonMessageContentAty target) {
    // With no source given, lookups start from the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonMessageContentAty_ViewBinding(final PersonMessageContentAty target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // This view is needed both as a field and as a click source, so it is found once, cast for the
    // field, and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_persons_icon, "field 'ivPersonsIcon' and method 'onViewClicked'");
    target.ivPersonsIcon = Utils.castView(view, R.id.iv_persons_icon, "field 'ivPersonsIcon'", ImageView.class);
    viewPersonsIcon = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPersonsName = Utils.findRequiredViewAsType(source, R.id.tv_persons_name, "field 'tvPersonsName'", TextView.class);
    target.tvPersonsGender = Utils.findRequiredViewAsType(source, R.id.tv_persons_gender, "field 'tvPersonsGender'", TextView.class);
    target.tvPersonsAge = Utils.findRequiredViewAsType(source, R.id.tv_persons_age, "field 'tvPersonsAge'", TextView.class);
    target.tvPersonsPost = Utils.findRequiredViewAsType(source, R.id.tv_persons_post, "field 'tvPersonsPost'", TextView.class);
    target.tvPersonsOrg = Utils.findRequiredViewAsType(source, R.id.tv_persons_org, "field 'tvPersonsOrg'", TextView.class);
    target.tvPersonsCpy = Utils.findRequiredViewAsType(source, R.id.tv_persons_cpy, "field 'tvPersonsCpy'", TextView.class);
    target.tvPersonsSafe = Utils.findRequiredViewAsType(source, R.id.tv_persons_safe, "field 'tvPersonsSafe'", TextView.class);
    target.tvPersonsDealDate = Utils.findRequiredViewAsType(source, R.id.tv_persons_deal_date, "field 'tvPersonsDealDate'", TextView.class);
    target.tvPersonsCheckingDate = Utils.findRequiredViewAsType(source, R.id.tv_persons_checking_date, "field 'tvPersonsCheckingDate'", TextView.class);
    target.tvPersonsContact = Utils.findRequiredViewAsType(source, R.id.tv_persons_contact, "field 'tvPersonsContact'", TextView.class);
    target.tvPersonsTel = Utils.findRequiredViewAsType(source, R.id.tv_persons_tel, "field 'tvPersonsTel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_accept, "field 'tvAccept' and method 'onViewClicked'");
    target.tvAccept = Utils.castView(view, R.id.tv_accept, "field 'tvAccept'", TextView.class);
    viewAccept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlAccept = Utils.findRequiredViewAsType(source, R.id.rl_accept, "field 'rlAccept'", RelativeLayout.class);
    target.rlPass = Utils.findRequiredViewAsType(source, R.id.rl_pass, "field 'rlPass'", RelativeLayout.class);
    // Back, pass, refuse and call-phone have no fields on the target; they only route clicks.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass, "method 'onViewClicked'");
    viewPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refuse, "method 'onViewClicked'");
    viewRefuse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_call_phone, "method 'onViewClicked'");
    viewCallPhone = view;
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
    PersonMessageContentAty target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivPersonsIcon = null;
    target.tvPersonsName = null;
    target.tvPersonsGender = null;
    target.tvPersonsAge = null;
    target.tvPersonsPost = null;
    target.tvPersonsOrg = null;
    target.tvPersonsCpy = null;
    target.tvPersonsSafe = null;
    target.tvPersonsDealDate = null;
    target.tvPersonsCheckingDate = null;
    target.tvPersonsContact = null;
    target.tvPersonsTel = null;
    target.tvAccept = null;
    target.rlAccept = null;
    target.rlPass = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // forwarding lambdas.
    viewPersonsIcon.setOnClickListener(null);
    viewPersonsIcon = null;
    viewAccept.setOnClickListener(null);
    viewAccept = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPass.setOnClickListener(null);
    viewPass = null;
    viewRefuse.setOnClickListener(null);
    viewRefuse = null;
    viewCallPhone.setOnClickListener(null);
    viewCallPhone = null;
  }
}

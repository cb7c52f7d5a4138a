/*
 * Connects VisitorDetailActivity's annotated fields and click handler to the views in its layout.
 * The constructor looks up each view by id and stores it in the matching activity field. The back
 * button and the person image both send clicks to target.onViewClicked through debouncing
 * listeners. unbind undoes all of this: it clears the fields and listeners and releases the
 * target. Only one unbind call is allowed; a second one throws.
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

public class VisitorDetailActivity_ViewBinding implements Unbinder {
  private VisitorDetailActivity target;

  /**
   * References kept so unbind can remove the listeners it attached.
   */
  private View viewBack;

  private View viewPersonIma;

  @UiThread
  public VisitorDetailActivity_ViewBinding(VisitorDetailActivity target) {
    // With only the activity given, views are looked up from the window's decor view, which holds
    // the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorDetailActivity_ViewBinding(VisitorDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has a different view
    // type; the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAuditState = Utils.findRequiredViewAsType(source, R.id.tv_audit_state, "field 'tvAuditState'", TextView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
    target.tvMemeberPhone = Utils.findRequiredViewAsType(source, R.id.tv_memeber_phone, "field 'tvMemeberPhone'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvDetailLocation = Utils.findRequiredViewAsType(source, R.id.tv_detail_location, "field 'tvDetailLocation'", TextView.class);
    target.tvVisitorCount = Utils.findRequiredViewAsType(source, R.id.tv_visitor_count, "field 'tvVisitorCount'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvVisitName = Utils.findRequiredViewAsType(source, R.id.tv_visit_name, "field 'tvVisitName'", TextView.class);
    target.tvVisitorCertificates = Utils.findRequiredViewAsType(source, R.id.tv_visitor_Certificates, "field 'tvVisitorCertificates'", TextView.class);
    target.tvVisitNumber = Utils.findRequiredViewAsType(source, R.id.tv_visit_number, "field 'tvVisitNumber'", TextView.class);
    target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tvCarModel'", TextView.class);
    target.tvVisitorCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_visitor_car_id, "field 'tvVisitorCarNumber'", TextView.class);
    target.tvVisitThing = Utils.findRequiredViewAsType(source, R.id.tv_visit_thing, "field 'tvVisitThing'", TextView.class);
    target.rcvVisitorInfo = Utils.findRequiredViewAsType(source, R.id.rcv_visitor_info, "field 'rcvVisitorInfo'", RecyclerView.class);
    target.llCompanion = Utils.findRequiredViewAsType(source, R.id.ll_companion, "field 'llCompanion'", LinearLayout.class);
    target.llCarInfo = Utils.findRequiredViewAsType(source, R.id.ll_car_info, "field 'llCarInfo'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap on back calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_person_ima, "method 'onViewClicked'");
    viewPersonIma = view;
    // The person image shares onViewClicked with back; the handler switches on the view id.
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
    VisitorDetailActivity target = this.target;
    // target is cleared on the first unbind, so a second call fails here instead of clearing views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbind.
    target.tvTitle = null;
    target.tvAuditState = null;
    target.tvMemberName = null;
    target.tvMemeberPhone = null;
    target.tvLocation = null;
    target.tvDetailLocation = null;
    target.tvVisitorCount = null;
    target.tvStartTime = null;
    target.tvVisitName = null;
    target.tvVisitorCertificates = null;
    target.tvVisitNumber = null;
    target.tvCarModel = null;
    target.tvVisitorCarNumber = null;
    target.tvVisitThing = null;
    target.rcvVisitorInfo = null;
    target.llCompanion = null;
    target.llCarInfo = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPersonIma.setOnClickListener(null);
    viewPersonIma = null;
  }
}

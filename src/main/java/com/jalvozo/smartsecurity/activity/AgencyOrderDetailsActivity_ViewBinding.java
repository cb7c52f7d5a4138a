/*
 * Links the order detail screen's fields to views found under a root view. Clicks on the contact
 * button, the status button and the back icon are routed to onViewClicked. Building with only the
 * activity uses its window's decor view as the root. Each required lookup fails if the id is
 * missing or the view has the wrong type, and the error names the field. unbind clears every field
 * and detaches all three click listeners; it may run once, and a second call throws.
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
import com.jalvozo.smartsecurity.view.MyTextView;

public class AgencyOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private AgencyOrderDetailsActivity target;

  /**
   * Each view that holds a click listener is kept here so unbind can detach it.
   */
  private View view2131296848;

  private View view2131298085;

  private View view2131297881;

  @UiThread
  public AgencyOrderDetailsActivity_ViewBinding(AgencyOrderDetailsActivity target) {
    // Uses the whole window content as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgencyOrderDetailsActivity_ViewBinding(final AgencyOrderDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderCost = Utils.findRequiredViewAsType(source, R.id.tv_order_cost, "field 'tvOrderCost'", TextView.class);
    target.tvOrderDescribe = Utils.findRequiredViewAsType(source, R.id.tv_order_describe, "field 'tvOrderDescribe'", MyTextView.class);
    target.tvDistribution = Utils.findRequiredViewAsType(source, R.id.tv_distribution, "field 'tvDistribution'", TextView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvOrderInfoType = Utils.findRequiredViewAsType(source, R.id.tv_order_info_type, "field 'tvOrderInfoType'", TextView.class);
    // Looked up untyped and then cast, so the plain view can also be kept for removing its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_communicate_but, "field 'tvCommunicateBut' and method 'onViewClicked'");
    target.tvCommunicateBut = Utils.castView(view, R.id.tv_communicate_but, "field 'tvCommunicateBut'", TextView.class);
    view2131297881 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished
    // dispatching, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for the status button, whose clicks send status changes.
    view = Utils.findRequiredView(source, R.id.tv_order_edit_type, "field 'tvOrderEditType' and method 'onViewClicked'");
    target.tvOrderEditType = Utils.castView(view, R.id.tv_order_edit_type, "field 'tvOrderEditType'", TextView.class);
    view2131298085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvOrderIma = Utils.findRequiredViewAsType(source, R.id.rv_order_ima, "field 'rvOrderIma'", RecyclerView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvOrdertypeName = Utils.findRequiredViewAsType(source, R.id.tv_order_type_name, "field 'tvOrdertypeName'", TextView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvDistributionType = Utils.findRequiredViewAsType(source, R.id.tv_distribution_type, "field 'tvDistributionType'", TextView.class);
    target.tvAgencyAddress = Utils.findRequiredViewAsType(source, R.id.tv_agency_address, "field 'tvAgencyAddress'", TextView.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    target.tvOrderInfoGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_order_info_goods_type, "field 'tvOrderInfoGoodsType'", TextView.class);
    // The back icon has no field; it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296848 = view;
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
    AgencyOrderDetailsActivity target = this.target;
    // Bindings can be cleared only once, because the target reference doubles as the flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.tvTitle = null;
    target.tvOrderNumber = null;
    target.tvOrderCost = null;
    target.tvOrderDescribe = null;
    target.tvDistribution = null;
    target.tvOrderName = null;
    target.tvOrderInfoType = null;
    target.tvCommunicateBut = null;
    target.tvOrderEditType = null;
    target.rvOrderIma = null;
    target.tvOrderTime = null;
    target.tvOrderTitle = null;
    target.tvOrdertypeName = null;
    target.tvAddressName = null;
    target.tvDistributionType = null;
    target.tvAgencyAddress = null;
    target.llGoods = null;
    target.tvOrderInfoGoodsType = null;

    // Removing the listeners stops these views from holding a reference to the activity through
    // the click callbacks.
    view2131297881.setOnClickListener(null);
    view2131297881 = null;
    view2131298085.setOnClickListener(null);
    view2131298085 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
  }
}

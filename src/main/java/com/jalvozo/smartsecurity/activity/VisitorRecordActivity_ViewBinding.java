/*
 * Connects VisitorRecordActivity's annotated fields and click handler to views found in a layout,
 * and undoes that on unbind. The one-argument constructor searches the activity window's decor
 * view. Each lookup throws with the field's description if the id is missing or the view has the
 * wrong type. Both clickable views route to onViewClicked through DebouncingOnClickListener and
 * are kept in the two View fields so unbind can detach their listeners. unbind works once; a
 * second call throws.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class VisitorRecordActivity_ViewBinding implements Unbinder {
  private VisitorRecordActivity target;

  /**
   * Holds the search icon view, which keeps a click listener until unbind.
   */
  private View view7f09006a;

  /**
   * Holds the back icon view; it has no field on the activity and is bound only for its click.
   */
  private View view7f090196;

  @UiThread
  public VisitorRecordActivity_ViewBinding(VisitorRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorRecordActivity_ViewBinding(final VisitorRecordActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rcvRecord = Utils.findRequiredViewAsType(source, R.id.rcv_record, "field 'rcvRecord'", RecyclerView.class);
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etSearchContent'", EditText.class);
    // The view is looked up once as a plain View and then cast, so the same reference serves both
    // the ivSearchRecord field and the click listener.
    view = Utils.findRequiredView(source, R.id.iv_search_record, "field 'ivSearchRecord' and method 'onViewClicked'");
    target.ivSearchRecord = Utils.castView(view, R.id.iv_search_record, "field 'ivSearchRecord'", ImageView.class);
    view7f09006a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSearchView = Utils.findRequiredViewAsType(source, R.id.rl_search_view, "field 'rlSearchView'", RelativeLayout.class);
    // iv_back is bound only to the click method; the activity declares no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090196 = view;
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
    VisitorRecordActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rcvRecord = null;
    target.etSearchContent = null;
    target.ivSearchRecord = null;
    target.rlSearchView = null;

    // Removing the listeners stops the views from keeping the activity alive through the anonymous
    // classes that capture target.
    view7f09006a.setOnClickListener(null);
    view7f09006a = null;
    view7f090196.setOnClickListener(null);
    view7f090196 = null;
  }
}

/*
 * Connects MyNewAlarmActivity's view fields to the views in its layout and sends clicks on five
 * views to its onViewClicked method. The constructor looks up each view by resource id and stores
 * it in the matching activity field. For the clickable views it also keeps the view in a private
 * field so unbind can detach the listener later. unbind undoes both steps and works only once: a
 * second call throws because target has already been cleared.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class MyNewAlarmActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private MyNewAlarmActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The artwork image is also stored in
   * the activity field ivAlarmArtworkIma.
   */
  private View alarmArtworkImaView;

  private View captureImaView;

  private View ivBackView;

  private View tvAlarmSendView;

  private View tvDispatchView;

  @UiThread
  public MyNewAlarmActivity_ViewBinding(MyNewAlarmActivity target) {
    // Searches from the window's decor view, so a view anywhere in the activity's window can be
    // found. The content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNewAlarmActivity_ViewBinding(final MyNewAlarmActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with a message naming the field when the id is absent under
    // source. A layout that drops any of these ids therefore breaks binding at construction.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvAlarmType = Utils.findRequiredViewAsType(source, R.id.tv_alarm_type, "field 'tvAlarmType'", TextView.class);
    target.tvFeatures = Utils.findRequiredViewAsType(source, R.id.tv_features, "field 'tvFeatures'", TextView.class);
    target.tvAlarmTime = Utils.findRequiredViewAsType(source, R.id.tv_alarm_time, "field 'tvAlarmTime'", TextView.class);
    target.tvAlarmLocation = Utils.findRequiredViewAsType(source, R.id.tv_alarm_location, "field 'tvAlarmLocation'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View. It is then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_alarm_artwork_ima, "field 'ivAlarmArtworkIma' and method 'onViewClicked'");
    target.ivAlarmArtworkIma = Utils.castView(view, R.id.iv_alarm_artwork_ima, "field 'ivAlarmArtworkIma'", ImageView.class);
    alarmArtworkImaView = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same method, which has to tell them apart by the clicked
        // view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_capture_ima, "field 'ivCaptureIma' and method 'onViewClicked'");
    target.ivCaptureIma = Utils.castView(view, R.id.iv_capture_ima, "field 'ivCaptureIma'", ImageView.class);
    captureImaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSimilarity = Utils.findRequiredViewAsType(source, R.id.tv_similarity, "field 'tvSimilarity'", TextView.class);
    target.rvSite = Utils.findRequiredViewAsType(source, R.id.rv_site, "field 'rvSite'", RecyclerView.class);
    target.llAlaemAnnex = Utils.findRequiredViewAsType(source, R.id.ll_alaem_annex, "field 'llAlaemAnnex'", LinearLayout.class);
    target.rvProcess = Utils.findRequiredViewAsType(source, R.id.rv_process, "field 'rvProcess'", RecyclerView.class);
    target.etAlarmTxt = Utils.findRequiredViewAsType(source, R.id.et_alarm_txt, "field 'etAlarmTxt'", EditText.class);
    target.llAlarmBtn = Utils.findRequiredViewAsType(source, R.id.ll_alarm_btn, "field 'llAlarmBtn'", LinearLayout.class);
    target.tvAlarmName = Utils.findRequiredViewAsType(source, R.id.tv_alarm_name, "field 'tvAlarmName'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvAlarmPersonType = Utils.findRequiredViewAsType(source, R.id.tv_alarm_person_type, "field 'tvAlarmPersonType'", TextView.class);
    // Back, send and dispatch have no activity field. Only their listener is bound, and the view
    // is kept just so it can be detached later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alarm_send, "method 'onViewClicked'");
    tvAlarmSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dispatch, "method 'onViewClicked'");
    tvDispatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNewAlarmActivity target = this.target;
    // target is read and cleared before anything else, so a second unbind throws instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views once binding ends.
    target.tvTitle = null;
    target.tvTitleName = null;
    target.tvAlarmType = null;
    target.tvFeatures = null;
    target.tvAlarmTime = null;
    target.tvAlarmLocation = null;
    target.ivAlarmArtworkIma = null;
    target.ivCaptureIma = null;
    target.tvSimilarity = null;
    target.rvSite = null;
    target.llAlaemAnnex = null;
    target.rvProcess = null;
    target.etAlarmTxt = null;
    target.llAlarmBtn = null;
    target.tvAlarmName = null;
    target.tvReason = null;
    target.tvAlarmPersonType = null;

    // Each listener is removed before its view is released, so the views no longer hold the
    // anonymous listeners that reference the activity.
    alarmArtworkImaView.setOnClickListener(null);
    alarmArtworkImaView = null;
    captureImaView.setOnClickListener(null);
    captureImaView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAlarmSendView.setOnClickListener(null);
    tvAlarmSendView = null;
    tvDispatchView.setOnClickListener(null);
    tvDispatchView = null;
  }
}

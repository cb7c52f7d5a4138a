/*
 * Connects MainActivity's fields and its onViewClicked handler to the views found under a root
 * view, and reverses this in unbind. The constructor assigns eleven activity fields, six of them
 * by plain typed lookup with no listener. It attaches a click listener to ten views, each
 * forwarding the tapped view to onViewClicked, so the activity tells the views apart by id. Five
 * of the clickable views get no activity field and are kept only in this class. unbind nulls the
 * fields, removes all ten listeners and clears the target, so it can run once per instance.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.view.AttachButton;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which makes a second unbind throw
   * IllegalStateException.
   */
  private MainActivity target;

  /**
   * These fields hold the views that received click listeners, kept so unbind can detach them. The
   * views for iv_locate, ll_my_alarm, rl_notice_enter, ll_suggest and ll_agency_task are
   * referenced only here.
   */
  private View view2131296888;

  private View view2131296909;

  private View view2131296941;

  private View view2131297086;

  private View view2131297107;

  private View view2131296908;

  private View view2131297097;

  private View view2131297491;

  private View view2131297132;

  private View view2131297053;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so MainActivity must have set its layout before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    // For a view with both a field and a click, findRequiredView fetches it once and castView
    // checks its type for the field. The same instance then receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    view2131296888 = view;
    // DebouncingOnClickListener drops clicks that arrive before its shared flag is reset on the
    // next main-thread pass, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_main_to_left, "field 'mIvToLeft' and method 'onViewClicked'");
    target.mIvToLeft = Utils.castView(view, R.id.iv_main_to_left, "field 'mIvToLeft'", ImageView.class);
    view2131296909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mEventReport is an AttachButton and gets no click listener in this class.
    target.mEventReport = Utils.findRequiredViewAsType(source, R.id.iv_event_report, "field 'mEventReport'", AttachButton.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    view2131296941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_setup, "field 'llHomeSetup' and method 'onViewClicked'");
    target.llHomeSetup = Utils.castView(view, R.id.ll_home_setup, "field 'llHomeSetup'", LinearLayout.class);
    view2131297086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notice_number, "field 'tvNoticeNumber' and method 'onViewClicked'");
    target.tvNoticeNumber = Utils.castView(view, R.id.tv_notice_number, "field 'tvNoticeNumber'", TextView.class);
    view2131297107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The drawer and the background layout are only looked up and stored; no listener is attached
    // to either of them here.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.id_drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.rlBgview = Utils.findRequiredViewAsType(source, R.id.rl_bgview, "field 'rlBgview'", RelativeLayout.class);
    // From here on, views are bound for their click only. The activity has no field for them and
    // sees them solely as the argument passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_locate, "method 'onViewClicked'");
    view2131296908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_alarm, "method 'onViewClicked'");
    view2131297097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notice_enter, "method 'onViewClicked'");
    view2131297491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_suggest, "method 'onViewClicked'");
    view2131297132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agency_task, "method 'onViewClicked'");
    view2131297053 = view;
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
    // target is read and cleared first, so a second unbind reaches the IllegalStateException
    // instead of nulling the fields again.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMainTitle = null;
    target.ivHead = null;
    target.tvName = null;
    target.mIvToLeft = null;
    target.mEventReport = null;
    target.tvScore = null;
    target.ivScan = null;
    target.llHomeSetup = null;
    target.tvNoticeNumber = null;
    target.mDrawerLayout = null;
    target.rlBgview = null;

    // Detaching each listener stops the retained views from calling onViewClicked on an activity
    // that has been unbound.
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131296941.setOnClickListener(null);
    view2131296941 = null;
    view2131297086.setOnClickListener(null);
    view2131297086 = null;
    view2131297107.setOnClickListener(null);
    view2131297107 = null;
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131297097.setOnClickListener(null);
    view2131297097 = null;
    view2131297491.setOnClickListener(null);
    view2131297491 = null;
    view2131297132.setOnClickListener(null);
    view2131297132 = null;
    view2131297053.setOnClickListener(null);
    view2131297053 = null;
  }
}

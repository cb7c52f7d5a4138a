/*
 * Fills the many view fields of MonitorVideoAty from its layout: the four video panes with their
 * start icons, the time axis and date row, the direction arrows, the yuntai focus and multiple
 * buttons, the aperture buttons and the title bar. Every lookup is required, so a layout missing
 * one of these ids fails at binding time rather than leaving a null field. All clicks reach the
 * activity through one debouncing listener and its single onViewClicked.
 */
package com.jalvozo.smartsecurity.activity.monitor;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.ys.com.monitor_util.VideoSurfaceView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.view.TimeAxisView;

/**
 * Binds MonitorVideoAty's views by id and sends clicks on its buttons to onViewClicked.
 */
public class MonitorVideoAty_ViewBinding implements Unbinder {
  private MonitorVideoAty target;

  @UiThread
  public MonitorVideoAty_ViewBinding(MonitorVideoAty target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitorVideoAty_ViewBinding(final MonitorVideoAty target, View source) {
    this.target = target;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // view1 to view4 are typed as plain View, so any widget class fits those ids.
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", View.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", View.class);
    target.view3 = Utils.findRequiredViewAsType(source, R.id.view3, "field 'view3'", View.class);
    target.view4 = Utils.findRequiredViewAsType(source, R.id.view4, "field 'view4'", View.class);
    // The four start icons also appear in the click ids below, so they are both fields and click
    // targets.
    target.ivStrat1 = Utils.findRequiredViewAsType(source, R.id.iv_strat1, "field 'ivStrat1'", ImageView.class);
    target.ivStrat2 = Utils.findRequiredViewAsType(source, R.id.iv_strat2, "field 'ivStrat2'", ImageView.class);
    target.ivStrat3 = Utils.findRequiredViewAsType(source, R.id.iv_strat3, "field 'ivStrat3'", ImageView.class);
    target.ivStrat4 = Utils.findRequiredViewAsType(source, R.id.iv_strat4, "field 'ivStrat4'", ImageView.class);
    target.ivIntercomBut = Utils.findRequiredViewAsType(source, R.id.iv_intercom_btn, "field 'ivIntercomBut'", ImageView.class);
    // timeAxisView is the app's own TimeAxisView, looked up and cast like the framework widgets.
    target.timeAxisView = Utils.findRequiredViewAsType(source, R.id.time_axisView, "field 'timeAxisView'", TimeAxisView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rlDate = Utils.findRequiredViewAsType(source, R.id.rl_date, "field 'rlDate'", RelativeLayout.class);
    target.rl_view = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rl_view'", RelativeLayout.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.ivMonitorVoice = Utils.findRequiredViewAsType(source, R.id.iv_monitor_voice, "field 'ivMonitorVoice'", ImageView.class);
    target.ivMonitorStop = Utils.findRequiredViewAsType(source, R.id.iv_monitor_stop, "field 'ivMonitorStop'", ImageView.class);
    target.ivMonitorFull = Utils.findRequiredViewAsType(source, R.id.iv_monitor_full, "field 'ivMonitorFull'", ImageView.class);
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
    target.rlVideoBut = Utils.findRequiredViewAsType(source, R.id.rl_video_but, "field 'rlVideoBut'", RelativeLayout.class);
    target.ll_btn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
    // The four VideoSurfaceView panes are bound by id like any other view, so each id must be a
    // VideoSurfaceView in the layout.
    target.video_surface1 = Utils.findRequiredViewAsType(source, R.id.video_surface1, "field 'video_surface1'", VideoSurfaceView.class);
    target.video_surface2 = Utils.findRequiredViewAsType(source, R.id.video_surface2, "field 'video_surface2'", VideoSurfaceView.class);
    target.video_surface3 = Utils.findRequiredViewAsType(source, R.id.video_surface3, "field 'video_surface3'", VideoSurfaceView.class);
    target.video_surface4 = Utils.findRequiredViewAsType(source, R.id.video_surface4, "field 'video_surface4'", VideoSurfaceView.class);
    // Several field names differ from their ids: yuntai_reduce_focus and yuntai_add_focus are the
    // tv_delete_focus and tv_add_focus views, and btn_right, btn_left, btn_down and btn_up are
    // tv_right, tv_left, tv_down and tv_up. Search by id, not by field name, when changing the
    // layout.
    target.yuntai_reduce_focus = Utils.findRequiredViewAsType(source, R.id.tv_delete_focus, "field 'yuntai_reduce_focus'", ImageView.class);
    target.yuntai_reduce_multiple = Utils.findRequiredViewAsType(source, R.id.yuntai_reduce_multiple, "field 'yuntai_reduce_multiple'", Button.class);
    target.yuntai_add_focus = Utils.findRequiredViewAsType(source, R.id.tv_add_focus, "field 'yuntai_add_focus'", ImageView.class);
    target.yuntai_add_multiple = Utils.findRequiredViewAsType(source, R.id.yuntai_add_multiple, "field 'yuntai_add_multiple'", Button.class);
    // The aperture buttons are ImageViews even though their field names start with tv.
    target.tvDeleteAperture = Utils.findRequiredViewAsType(source, R.id.tv_delete_aperture, "field 'tvDeleteAperture'", ImageView.class);
    target.tvAddAperture = Utils.findRequiredViewAsType(source, R.id.tv_add_aperture, "field 'tvAddAperture'", ImageView.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'btn_right'", ImageButton.class);
    target.btn_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'btn_left'", ImageButton.class);
    target.btn_down = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'btn_down'", ImageButton.class);
    target.btn_up = Utils.findRequiredViewAsType(source, R.id.tv_up, "field 'btn_up'", ImageButton.class);
    target.ivVideoBtn = Utils.findRequiredViewAsType(source, R.id.iv_video_btn, "field 'ivVideoBtn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One listener instance is shared by every clickable view bound here.
    View.OnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    };
    // The click ids differ from the field ids. iv_screenshot_btn, iv_min_screen_btn and
    // iv_all_screen_btn get a listener but no field, while the arrows, focus, aperture and yuntai
    // multiple buttons get no listener from this binding.
    for (int id : new int[] {R.id.iv_back, R.id.iv_strat1, R.id.iv_strat2, R.id.iv_strat3, R.id.iv_strat4,
        R.id.iv_monitor_voice, R.id.iv_screenshot_btn, R.id.iv_video_btn, R.id.iv_intercom_btn, R.id.rl_date,
        R.id.iv_monitor_full, R.id.iv_min_screen_btn, R.id.iv_all_screen_btn, R.id.iv_monitor_stop}) {
      // Each view is looked up again as required, so where a field already holds the view, the
      // listener goes on that same instance.
      Utils.findRequiredView(source, id, "method 'onViewClicked'").setOnClickListener(click);
    }
  }

  @Override
  public void unbind() {
    // unbind only clears the target and makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}

/*
 * Connects JoinMeetingActivity's view fields to its layout and sends clicks on the back button,
 * the join button and the create-meeting text to onViewClicked. Each view is looked up in the
 * source view, and the lookup fails if a view is missing or of the wrong type. The three clickable
 * views are kept so that unbind can detach their listeners. unbind nulls every field on the
 * activity and throws if it is called a second time.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class JoinMeetingActivity_ViewBinding implements Unbinder {
  private JoinMeetingActivity target;

  /**
   * Kept only so unbind can remove the click listeners set below.
   */
  private View view2131296848;

  private View view2131296448;

  private View view2131297890;

  @UiThread
  public JoinMeetingActivity_ViewBinding(JoinMeetingActivity target) {
    // Searches the window's decor view, so the activity's content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinMeetingActivity_ViewBinding(final JoinMeetingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296848 = view;
    // A click goes through ButterKnife's debouncer first and then through the activity's own
    // fast-tap check in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The password field and the switch are bound without listeners here, because initView wires
    // the switch itself.
    target.etMeetingNum = Utils.findRequiredViewAsType(source, R.id.et_meeting_num, "field 'etMeetingNum'", EditText.class);
    target.etMeetingPsd = Utils.findRequiredViewAsType(source, R.id.et_meeting_psd, "field 'etMeetingPsd'", EditText.class);
    target.switchPsd = Utils.findRequiredViewAsType(source, R.id.switch_psd, "field 'switchPsd'", Switch.class);
    view = Utils.findRequiredView(source, R.id.btn_join, "field 'btnJoin' and method 'onViewClicked'");
    target.btnJoin = Utils.castView(view, R.id.btn_join, "field 'btnJoin'", Button.class);
    view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_meeting, "field 'tvCreateMeeting' and method 'onViewClicked'");
    target.tvCreateMeeting = Utils.castView(view, R.id.tv_create_meeting, "field 'tvCreateMeeting'", TextView.class);
    view2131297890 = view;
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
    JoinMeetingActivity target = this.target;
    // Once target is null the bindings are gone, and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etMeetingNum = null;
    target.etMeetingPsd = null;
    target.switchPsd = null;
    target.btnJoin = null;
    target.tvCreateMeeting = null;

    // Detaching the listeners drops their references to the activity.
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
    view2131297890.setOnClickListener(null);
    view2131297890 = null;
  }
}

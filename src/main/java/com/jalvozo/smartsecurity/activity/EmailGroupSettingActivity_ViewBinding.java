/*
 * Connects EmailGroupSettingActivity's three view fields and its onViewClicked handler to views in
 * its layout, and disconnects them again. The one-argument constructor searches the activity
 * window's decor view. The tv_title, rl_group_setting and tv_name_group views are assigned
 * straight into the activity's fields. The back, new-group and delete-group views each get a
 * listener that forwards to onViewClicked. Those views are kept in fields so unbind can detach
 * their listeners and drop the references.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class EmailGroupSettingActivity_ViewBinding implements Unbinder {
  private EmailGroupSettingActivity target;

  private View view2131296848;

  private View view2131297898;

  private View view2131298061;

  @UiThread
  public EmailGroupSettingActivity_ViewBinding(EmailGroupSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailGroupSettingActivity_ViewBinding(final EmailGroupSettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field or method in the error raised when a required view is
    // missing from the layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlGroupSetting = Utils.findRequiredViewAsType(source, R.id.rl_group_setting, "field 'rlGroupSetting'", RecyclerView.class);
    target.tvNameGroup = Utils.findRequiredViewAsType(source, R.id.tv_name_group, "field 'tvNameGroup'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296848 = view;
    // DebouncingOnClickListener ignores clicks that come too soon after an earlier one, then
    // forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_group, "method 'onViewClicked'");
    view2131298061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_group, "method 'onViewClicked'");
    view2131297898 = view;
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
    EmailGroupSettingActivity target = this.target;
    // target is cleared first, so a second call to unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlGroupSetting = null;
    target.tvNameGroup = null;

    // Detaching the listeners removes the last references from the views back to the activity.
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131298061.setOnClickListener(null);
    view2131298061 = null;
    view2131297898.setOnClickListener(null);
    view2131297898 = null;
  }
}

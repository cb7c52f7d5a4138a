/*
 * Wires the views of SendSuggestActivity's layout into its fields and routes clicks on the back
 * icon and the right-hand title text to its onViewClicked method; unbind undoes this by clearing
 * the fields and detaching both click listeners.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class SendSuggestActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private SendSuggestActivity target;

  /**
   * Kept so unbind can remove the click listener from the back icon.
   */
  private View view2131296848;

  /**
   * Kept so unbind can remove the click listener from the right-hand title text.
   */
  private View view2131298262;

  @UiThread
  public SendSuggestActivity_ViewBinding(SendSuggestActivity target) {
    // Uses the window's decor view as the root, so each id is looked up across the whole activity
    // layout; setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendSuggestActivity_ViewBinding(final SendSuggestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and this description names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296848 = view;
    // A debouncing listener drops further clicks until the main thread re-enables them, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    view2131298262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.rbYes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'rbYes'", RadioButton.class);
    target.rbNo = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'rbNo'", RadioButton.class);
    target.rgSelect = Utils.findRequiredViewAsType(source, R.id.rg_select, "field 'rgSelect'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendSuggestActivity target = this.target;
    // Calling unbind twice fails here instead of clearing an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.etTitle = null;
    target.etContent = null;
    target.rbYes = null;
    target.rbNo = null;
    target.rgSelect = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131298262.setOnClickListener(null);
    view2131298262 = null;
  }
}

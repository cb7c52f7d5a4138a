/*
 * Connects a KnowledgeCriteriaActivity's views to its fields and routes clicks on the two tab
 * buttons and the back icon to its onViewClicked. The constructor finds each required view in the
 * source hierarchy and assigns it, and the three clickable views also get debounced listeners kept
 * in this object's fields. unbind clears the target fields and listeners and throws if called a
 * second time.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class KnowledgeCriteriaActivity_ViewBinding implements Unbinder {
  private KnowledgeCriteriaActivity target;

  /**
   * These hold the clickable views so unbind can detach their listeners independently of the
   * target's fields.
   */
  private View contactsButtonView;

  private View friendsButtonView;

  private View ivBackView;

  @UiThread
  public KnowledgeCriteriaActivity_ViewBinding(KnowledgeCriteriaActivity target) {
    // Uses the decor view as the root, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KnowledgeCriteriaActivity_ViewBinding(final KnowledgeCriteriaActivity target, View source
  ) {
    this.target = target;

    View view;
    // One lookup serves both the field assignment and the listener registration; the description
    // string covers both uses in any error message.
    view = Utils.findRequiredView(source, R.id.tv_contacts_button, "field 'contactsButton' and method 'onViewClicked'");
    target.contactsButton = Utils.castView(view, R.id.tv_contacts_button, "field 'contactsButton'", TextView.class);
    contactsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_friends_button, "field 'friendsButton' and method 'onViewClicked'");
    target.friendsButton = Utils.castView(view, R.id.tv_friends_button, "field 'friendsButton'", TextView.class);
    friendsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and the fragment container are plain fields with no click handling.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flComplete = Utils.findRequiredViewAsType(source, R.id.fl_complete, "field 'flComplete'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeCriteriaActivity target = this.target;
    // Throwing here marks the binding as single-use; the target reference is cleared before the
    // fields so a repeat call fails early.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactsButton = null;
    target.friendsButton = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.flComplete = null;

    // Detaching the listeners stops the views from keeping a reference to the finished activity.
    contactsButtonView.setOnClickListener(null);
    contactsButtonView = null;
    friendsButtonView.setOnClickListener(null);
    friendsButtonView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

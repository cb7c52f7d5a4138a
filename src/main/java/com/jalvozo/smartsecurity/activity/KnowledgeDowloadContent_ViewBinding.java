/*
 * Connects a KnowledgeDowloadContent activity's views to its fields and routes clicks on the back
 * icon and both tab buttons to its onViewClicked. The constructor finds each required view by id,
 * casts and assigns it, and keeps the three clickable views here so unbind can later detach their
 * debounced listeners. unbind nulls the target fields and throws if the binding was already
 * cleared.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class KnowledgeDowloadContent_ViewBinding implements Unbinder {
  private KnowledgeDowloadContent target;

  /**
   * These references let unbind remove listeners after the target's own fields have been set to
   * null.
   */
  private View ivBackView;

  private View contactsButtonView;

  private View friendsButtonView;

  @UiThread
  public KnowledgeDowloadContent_ViewBinding(KnowledgeDowloadContent target) {
    // The decor view is the search root, so this constructor only works after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KnowledgeDowloadContent_ViewBinding(final KnowledgeDowloadContent target, View source
  ) {
    this.target = target;

    View view;
    // A missing or wrongly typed view makes the lookup throw, and the description names both the
    // field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is only assigned; it carries no click handling.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeDowloadContent target = this.target;
    // The target is read into a local and this.target is cleared first, so any later unbind call
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.contactsButton = null;
    target.friendsButton = null;

    // Setting each listener to null removes the closures over target so the views no longer hold
    // the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    contactsButtonView.setOnClickListener(null);
    contactsButtonView = null;
    friendsButtonView.setOnClickListener(null);
    friendsButtonView = null;
  }
}

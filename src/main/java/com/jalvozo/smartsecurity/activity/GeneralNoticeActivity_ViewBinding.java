/*
 * Connects a GeneralNoticeActivity to its layout. The constructor looks up each required view
 * under a root view and stores four text views and one linear layout in the activity's fields. It
 * attaches click listeners that all forward to the activity's onViewClicked(View). The clicked
 * views are also kept in this object's own fields, so unbind can later detach their listeners.
 * unbind may run only once: a second call finds target already null and throws.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class GeneralNoticeActivity_ViewBinding implements Unbinder {
  private GeneralNoticeActivity target;

  private View view2131297878;

  private View view2131298148;

  private View view2131297976;

  private View view2131297915;

  private View view2131296848;

  @UiThread
  public GeneralNoticeActivity_ViewBinding(GeneralNoticeActivity target) {
    // Uses the window's decor view as the search root, so every id below is resolved across the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GeneralNoticeActivity_ViewBinding(final GeneralNoticeActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once and used for both the field cast and the listener. The
    // quoted description only appears in the error raised when the id is absent or the view has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvTommit' and method 'onViewClicked'");
    target.tvTommit = Utils.castView(view, R.id.tv_commit, "field 'tvTommit'", TextView.class);
    // Kept here so unbind can still clear this listener after the activity's own field has been
    // nulled.
    view2131297878 = view;
    // A DebouncingOnClickListener drops taps that arrive in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receive_apply_but, "field 'tvReceiveApplyBut' and method 'onViewClicked'");
    target.tvReceiveApplyBut = Utils.castView(view, R.id.tv_receive_apply_but, "field 'tvReceiveApplyBut'", TextView.class);
    view2131298148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_has_apply_but, "field 'tvHasApplyBut' and method 'onViewClicked'");
    target.tvHasApplyBut = Utils.castView(view, R.id.tv_has_apply_but, "field 'tvHasApplyBut'", TextView.class);
    view2131297976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_draft_but, "field 'tvDraftBut' and method 'onViewClicked'");
    target.tvDraftBut = Utils.castView(view, R.id.tv_draft_but, "field 'tvDraftBut'", TextView.class);
    view2131297915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The navigation layout gets a field but no listener, so unbind only has to null its field.
    target.llNoticeNavigate = Utils.findRequiredViewAsType(source, R.id.ll_notice_navigate, "field 'llNoticeNavigate'", LinearLayout.class);
    // The back arrow is bound for clicks only. The activity has no field for it, so this object
    // holds it solely in view2131296848.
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
    GeneralNoticeActivity target = this.target;
    // Rejects a second unbind. The target is copied to a local first so the activity fields below
    // can still be cleared after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTommit = null;
    target.tvReceiveApplyBut = null;
    target.tvHasApplyBut = null;
    target.tvDraftBut = null;
    target.llNoticeNavigate = null;

    // Detaching each listener drops that anonymous listener's hold on the activity, which it
    // captured through the final target parameter.
    view2131297878.setOnClickListener(null);
    view2131297878 = null;
    view2131298148.setOnClickListener(null);
    view2131298148 = null;
    view2131297976.setOnClickListener(null);
    view2131297976 = null;
    view2131297915.setOnClickListener(null);
    view2131297915 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
  }
}

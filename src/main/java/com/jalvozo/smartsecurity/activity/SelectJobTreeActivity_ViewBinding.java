/*
 * Connects SelectJobTreeActivity's view fields to the inflated layout and routes the back,
 * right-title and search clicks to its onViewClicked. The constructor fills the fields and
 * installs the listeners, and unbind reverses both. unbind works once only, because a second call
 * throws. Keeping the clicked views in an array lets unbind detach exactly the listeners set here.
 */
package com.jalvozo.smartsecurity.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

/**
 * Binds SelectJobTreeActivity's views; every click target goes to onViewClicked(View).
 */
public class SelectJobTreeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and null then marks the binding as already cleared.
   */
  private SelectJobTreeActivity target;

  /**
   * The views that received click listeners, kept so unbind can remove them.
   */
  private final View[] clickViews;

  public SelectJobTreeActivity_ViewBinding(final SelectJobTreeActivity target, View source) {
    this.target = target;

    // Every lookup is required, so a missing id fails here with the quoted field name in the
    // message instead of leaving a null field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.lvTree = Utils.findRequiredViewAsType(source, R.id.lv_tree, "field 'lvTree'", ListView.class);
    // All three ids share one handler, which tells them apart by the clicked view's id.
    int[] clicks = {R.id.iv_back, R.id.tv_title_right, R.id.iv_search};
    clickViews = new View[clicks.length];
    for (int i = 0; i < clicks.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, clicks[i], "method 'onViewClicked'");
      // The debouncing listener drops a second click that arrives before the first has been
      // handled, so a quick double tap reaches onViewClicked once.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    SelectJobTreeActivity target = this.target;
    // Reading into a local before nulling the field lets the rest of the method clear the
    // activity's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.tvTitleRight = null;
    target.lvTree = null;
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
  }
}

/*
 * Connects the title and list views of KnowledLoadContentActivity to its fields and routes
 * back-button clicks, debounced, to onViewClicked. unbind clears those fields and removes the
 * listener.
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

public class KnowledLoadContentActivity_ViewBinding implements Unbinder {
  private KnowledLoadContentActivity target;

  private View view2131296848;

  @UiThread
  public KnowledLoadContentActivity_ViewBinding(KnowledLoadContentActivity target) {
    // The decor view is the search root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KnowledLoadContentActivity_ViewBinding(final KnowledLoadContentActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvLoad = Utils.findRequiredViewAsType(source, R.id.rv_load_list, "field 'rvLoad'", RecyclerView.class);
    // Throws if the layout has no iv_back view.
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
    KnowledLoadContentActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvLoad = null;

    // The back view is kept in a field only so its listener can be removed here.
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
  }
}

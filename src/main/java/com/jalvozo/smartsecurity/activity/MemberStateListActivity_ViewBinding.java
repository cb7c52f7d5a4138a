/*
 * Binds the views of a MemberStateListActivity to its fields and routes clicks on the back and
 * search icons to its onViewClicked. The constructor fills the fields from a root view, and unbind
 * undoes both steps exactly once. Construction must happen after the activity's content view is
 * set, because every lookup is required and a missing id throws.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class MemberStateListActivity_ViewBinding implements Unbinder {
    private MemberStateListActivity target;

    /**
     * Holds the same two views that got listeners, so unbind can clear exactly those.
     */
    private View[] clickViews;

    @UiThread
    public MemberStateListActivity_ViewBinding(MemberStateListActivity target) {
        // Uses the window's decor view as the search root, so any id in the activity's whole
        // window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberStateListActivity_ViewBinding(final MemberStateListActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'", ImageView.class);
        target.flChange = Utils.findRequiredViewAsType(source, R.id.fl_change, "field 'flChange'", FrameLayout.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        clickViews = new View[]{target.ivBack, target.ivSearch};
        for (View view : clickViews) {
            // The debouncing listener ignores clicks that arrive right after one it has just
            // passed on, so a quick double tap reaches onViewClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberStateListActivity target = this.target;
        // A second unbind throws instead of doing nothing; clearing target first is what marks an
        // unbind as finished.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.etSearch = null;
        target.ivSearch = null;
        target.flChange = null;
        target.tvTitleRight = null;

        // Listeners are removed so the views no longer hold a reference back to the activity.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
    }
}

/*
 * Connects GroupFragment to its layout: the constructor looks up the new-group text, search icon,
 * search box and both group titles and lists, storing each in the matching field. The new-group
 * text and the search icon also get debouncing click listeners that pass the clicked view to
 * onViewClicked, where its id selects the action. unbind nulls every field, removes both listeners
 * and drops the target.
 */
package com.jalvozo.smartsecurity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class GroupFragment_ViewBinding implements Unbinder {
    private GroupFragment target;

    /**
     * Clickable views are kept here so unbind can remove their listeners once the target's fields
     * are cleared.
     */
    private View view2131296943;
    private View view2131298061;

    @UiThread
    public GroupFragment_ViewBinding(final GroupFragment target, View source) {
        this.target = target;

        View view;
        // Each required view must exist in the layout; a missing id fails with the quoted
        // description instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.tv_new_group, "field 'tvNewGroup' and method 'onViewClicked'");
        target.tvNewGroup = Utils.castView(view, R.id.tv_new_group, "field 'tvNewGroup'", TextView.class);
        view2131298061 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners call the same method with the clicked view, so onViewClicked must
                // tell them apart by id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        view2131296943 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers are only looked up and cast, so nothing but their fields
        // needs clearing later.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.tvGroup1 = Utils.findRequiredViewAsType(source, R.id.tv_group1, "field 'tvGroup1'", TextView.class);
        target.rvGroup1 = Utils.findRequiredViewAsType(source, R.id.rv_group1, "field 'rvGroup1'", RecyclerView.class);
        target.tvGroup2 = Utils.findRequiredViewAsType(source, R.id.tv_group2, "field 'tvGroup2'", TextView.class);
        target.rvGroup2 = Utils.findRequiredViewAsType(source, R.id.rv_group2, "field 'rvGroup2'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupFragment target = this.target;
        // A repeated unbind throws because the target was already nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNewGroup = null;
        target.ivSearch = null;
        target.etSearch = null;
        target.tvGroup1 = null;
        target.rvGroup1 = null;
        target.tvGroup2 = null;
        target.rvGroup2 = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the fragment.
        view2131298061.setOnClickListener(null);
        view2131298061 = null;
        view2131296943.setOnClickListener(null);
        view2131296943 = null;
    }
}

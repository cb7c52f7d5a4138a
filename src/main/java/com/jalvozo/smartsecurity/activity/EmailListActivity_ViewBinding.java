/*
 * Binds EmailListActivity's views and click handling. The constructor finds each view under a
 * source view, stores the typed ones in the activity's fields, and sends clicks on seven views to
 * the activity's single onViewClicked method through debouncing listeners. Each clickable view is
 * also kept in a field here so unbind can later detach its listener. unbind may run only once
 * after construction, and it clears both the activity's fields and these references.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class EmailListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
     */
    private EmailListActivity target;

    /**
     * Each of these fields holds one clickable view found in the constructor, so unbind can remove
     * its listener and drop the reference; all are null after unbind.
     */
    private View view2131298148;
    private View view2131297976;
    private View view2131297915;
    private View view2131296944;
    private View view2131296956;
    private View view2131296848;
    private View view2131296838;

    @UiThread
    public EmailListActivity_ViewBinding(EmailListActivity target) {
        // Uses the window's decor view as the search root, so every lookup covers the whole
        // activity layout; the content view must already be set, or the required-view lookups
        // throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EmailListActivity_ViewBinding(final EmailListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the
        // quoted text only names the field in that error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // A view that is both a field and a click target is found once, cast for the field, then
        // kept here and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_receive_apply_but, "field 'tvReceiveApplyBut' and method 'onViewClicked'");
        target.tvReceiveApplyBut = Utils.castView(view, R.id.tv_receive_apply_but, "field 'tvReceiveApplyBut'", TextView.class);
        view2131298148 = view;
        // The debouncing listener ignores clicks that arrive in quick succession, then passes the
        // clicked view to onViewClicked, which tells the buttons apart by id.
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
        target.rlSearchView = Utils.findRequiredViewAsType(source, R.id.rl_search_view, "field 'rlSearchView'", RelativeLayout.class);
        target.rlVisible = Utils.findRequiredViewAsType(source, R.id.rl_visible, "field 'rlVisible'", RelativeLayout.class);
        target.etPlease = Utils.findRequiredViewAsType(source, R.id.et_please, "field 'etPlease'", EditText.class);
        // These views have no field in the activity; they only get a listener, and the reference
        // kept here exists just for unbind.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131296848 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search_please, "method 'onViewClicked'");
        view2131296944 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_start_search, "method 'onViewClicked'");
        view2131296956 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_please, "method 'onViewClicked'");
        view2131296838 = view;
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
        EmailListActivity target = this.target;
        // A second unbind throws instead of doing nothing, because target is nulled on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After the activity's fields are cleared, any later use of these views fails with a
        // NullPointerException.
        target.tvTitle = null;
        target.tvReceiveApplyBut = null;
        target.tvHasApplyBut = null;
        target.tvDraftBut = null;
        target.rlSearchView = null;
        target.rlVisible = null;
        target.etPlease = null;

        // Listeners are removed before each reference is dropped, because each anonymous listener
        // captures the activity through target.
        view2131298148.setOnClickListener(null);
        view2131298148 = null;
        view2131297976.setOnClickListener(null);
        view2131297976 = null;
        view2131297915.setOnClickListener(null);
        view2131297915 = null;
        view2131296848.setOnClickListener(null);
        view2131296848 = null;
        view2131296944.setOnClickListener(null);
        view2131296944 = null;
        view2131296956.setOnClickListener(null);
        view2131296956 = null;
        view2131296838.setOnClickListener(null);
        view2131296838 = null;
    }
}

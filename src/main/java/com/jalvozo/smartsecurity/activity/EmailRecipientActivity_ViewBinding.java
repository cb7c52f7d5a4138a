/*
 * Binds EmailRecipientActivity's title, confirm label, three tab buttons and settings row from a
 * source view, and sends clicks on six views to the activity's onViewClicked through debouncing
 * listeners. The clickable views are also kept here so unbind can detach their listeners. unbind
 * clears the activity's fields and these references, and it may run only once.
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

public class EmailRecipientActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which uses null to reject a second call.
     */
    private EmailRecipientActivity target;

    /**
     * There is one field per clickable view, kept only so unbind can clear its listener.
     */
    private View view2131297878;
    private View view2131298148;
    private View view2131297976;
    private View view2131297915;
    private View view2131296848;
    private View view2131298189;

    @UiThread
    public EmailRecipientActivity_ViewBinding(EmailRecipientActivity target) {
        // Searches the whole window from the decor view; the layout must already be set, or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EmailRecipientActivity_ViewBinding(final EmailRecipientActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // tv_commit is both a field and a click target, so it is found once, cast to TextView for
        // tvCommit and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        view2131297878 = view;
        // Debouncing ignores clicks in quick succession; the clicked view is passed on so
        // onViewClicked can switch on its id.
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
        // llSettings is only a field, and the activity changes its visibility; tv_settings_group
        // below gets a click listener but no field.
        target.llSettings = Utils.findRequiredViewAsType(source, R.id.ll_settings, "field 'llSettings'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131296848 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_settings_group, "method 'onViewClicked'");
        view2131298189 = view;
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
        EmailRecipientActivity target = this.target;
        // A second unbind throws, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind, any use of these fields fails with a NullPointerException.
        target.tvTitle = null;
        target.tvCommit = null;
        target.tvReceiveApplyBut = null;
        target.tvHasApplyBut = null;
        target.tvDraftBut = null;
        target.llSettings = null;

        // Listeners are detached before the references are dropped, because each one holds the
        // activity through the captured target.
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
        view2131298189.setOnClickListener(null);
        view2131298189 = null;
    }
}

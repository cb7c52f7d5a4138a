/*
 * Connects the activity's annotated view fields to views looked up in a source view, and sends
 * clicks on the commit and back views to onViewClicked. unbind reverses this by clearing the
 * fields and listeners and dropping the activity reference.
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

public class EmailGroupDeleteActivity_ViewBinding implements Unbinder {
    private EmailGroupDeleteActivity target;

    private View tvCommitView;
    private View ivBackView;

    @UiThread
    public EmailGroupDeleteActivity_ViewBinding(EmailGroupDeleteActivity target) {
        // Uses the window's decor view as the source, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EmailGroupDeleteActivity_ViewBinding(final EmailGroupDeleteActivity target, View source) {
        this.target = target;

        View view;
        // A missing view throws, and the message names the field that could not be filled.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        tvCommitView = view;
        // The debouncing listener drops repeated clicks that arrive close together before calling
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.RlEmailDelete = Utils.findRequiredViewAsType(source, R.id.rl_email_delete, "field 'RlEmailDelete'", RecyclerView.class);
        target.tvWhat = Utils.findRequiredViewAsType(source, R.id.tv_what, "field 'tvWhat'", TextView.class);
        // Only a click handler is bound here, because the activity has no field for the back view.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        EmailGroupDeleteActivity target = this.target;
        // A second call to unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvCommit = null;
        target.RlEmailDelete = null;
        target.tvWhat = null;

        // Detaches the listeners so the views no longer call back into the released activity.
        tvCommitView.setOnClickListener(null);
        tvCommitView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}

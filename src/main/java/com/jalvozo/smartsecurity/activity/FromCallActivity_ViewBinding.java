/*
 * Binds FromCallActivity's head picture, name text, state text and hangup image to its fields, and
 * sends hangup clicks to its onViewClicked method. unbind clears the fields and detaches the
 * listener. Every lookup is required, so a missing id makes binding fail.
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

public class FromCallActivity_ViewBinding implements Unbinder {
    private FromCallActivity target;

    /**
     * Kept so that unbind can detach the hangup listener.
     */
    private View view770;

    @UiThread
    public FromCallActivity_ViewBinding(FromCallActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FromCallActivity_ViewBinding(final FromCallActivity target, View source) {
        this.target = target;

        View view;
        target.ivHeadMic = Utils.findRequiredViewAsType(source, R.id.iv_head_mic, "field 'ivHeadMic'", ImageView.class);
        target.tvNameMic = Utils.findRequiredViewAsType(source, R.id.tv_name_mic, "field 'tvNameMic'", TextView.class);
        target.tvStateMic = Utils.findRequiredViewAsType(source, R.id.tv_state_mic, "field 'tvStateMic'", TextView.class);
        view = Utils.findRequiredView(source, R.id.hangup, "field 'hangup' and method 'onViewClicked'");
        target.hangup = Utils.castView(view, R.id.hangup, "field 'hangup'", ImageView.class);
        view770 = view;
        // The debouncing listener drops rapid repeat taps. It calls the no-argument onViewClicked,
        // so the clicked view is not passed on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FromCallActivity target = this.target;
        // A second call to unbind fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHeadMic = null;
        target.tvNameMic = null;
        target.tvStateMic = null;
        target.hangup = null;

        view770.setOnClickListener(null);
        view770 = null;
    }
}

/*
 * Connects GroupCallOnFragment to its mute-all button: the constructor finds btn_no_sound in the
 * source view, stores it in btnNoSound and routes its clicks to onViewClicked through a debouncing
 * listener. unbind clears the field and the listener and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.jalvozo.smartsecurity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class GroupCallOnFragment_ViewBinding implements Unbinder {
    private GroupCallOnFragment target;

    /**
     * Holds the button so unbind can remove its click listener after the target field is cleared.
     */
    private View view2131296454;

    @UiThread
    public GroupCallOnFragment_ViewBinding(final GroupCallOnFragment target, View source) {
        this.target = target;

        View view;
        // Fails with the quoted field and method description when the layout has no view with this
        // id.
        view = Utils.findRequiredView(source, R.id.btn_no_sound, "field 'btnNoSound' and method 'onViewClicked'");
        target.btnNoSound = Utils.castView(view, R.id.btn_no_sound, "field 'btnNoSound'", Button.class);
        view2131296454 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupCallOnFragment target = this.target;
        // The null target marks bindings already released; clearing it before the fields makes a
        // repeat call fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnNoSound = null;

        view2131296454.setOnClickListener(null);
        view2131296454 = null;
    }
}

/*
 * Binds the views of FixVideoActivity's layout to its fields. Clicks on the back image and the
 * copy button go to its onViewClicked method, and unbind undoes all of this. Every lookup is
 * required, so a missing id makes the constructor fail when it binds.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class FixVideoActivity_ViewBinding implements Unbinder {
    private FixVideoActivity target;

    /**
     * Keeps the two clickable views so that unbind can detach their listeners after the target
     * fields are cleared.
     */
    private View view856, view573;

    @UiThread
    public FixVideoActivity_ViewBinding(FixVideoActivity target) {
        // Uses the window's decor view as the root for every lookup, so the activity's content
        // view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FixVideoActivity_ViewBinding(final FixVideoActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view856 = view;
        // Both listeners pass the clicked view to the same target method, which is how that method
        // can tell the back image from the copy button. The debouncing base class drops rapid
        // repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.tvRoomid = Utils.findRequiredViewAsType(source, R.id.tv_roomid, "field 'tvRoomid'", TextView.class);
        target.tvToken = Utils.findRequiredViewAsType(source, R.id.tv_token, "field 'tvToken'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_copy, "field 'btnCopy' and method 'onViewClicked'");
        target.btnCopy = Utils.castView(view, R.id.btn_copy, "field 'btnCopy'", Button.class);
        view573 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FixVideoActivity target = this.target;
        // A second call to unbind fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvTitleRight = null;
        target.tvRoomid = null;
        target.tvToken = null;
        target.btnCopy = null;

        view856.setOnClickListener(null);
        view856 = null;
        view573.setOnClickListener(null);
        view573 = null;
    }
}

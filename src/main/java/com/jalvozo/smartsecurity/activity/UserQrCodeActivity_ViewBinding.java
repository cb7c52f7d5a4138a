/*
 * Connects UserQrCodeActivity to its layout. The constructor finds iv_qr_code and stores it in
 * ivQrCode, then attaches debounced click listeners to the back and save views, and both forward
 * to onViewClicked. unbind reverses this and may run only once.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class UserQrCodeActivity_ViewBinding implements Unbinder {
    private UserQrCodeActivity target;

    /**
     * Views kept so unbind can remove their listeners.
     */
    private View view2131296848;
    private View view2131296461;

    @UiThread
    public UserQrCodeActivity_ViewBinding(UserQrCodeActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserQrCodeActivity_ViewBinding(final UserQrCodeActivity target, View source) {
        this.target = target;

        View view;
        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131296848 = view;
        // DebouncingOnClickListener ignores a second click that comes before the first has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        view2131296461 = view;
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
        UserQrCodeActivity target = this.target;
        // A second unbind call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, which is how a repeat call is detected.
        this.target = null;

        target.ivQrCode = null;

        view2131296848.setOnClickListener(null);
        view2131296848 = null;
        view2131296461.setOnClickListener(null);
        view2131296461 = null;
    }
}

/*
 * Binds SecurityCodeActivity's three views by id into its tvTitle, ivSecurityNumber and
 * tvResidenceName fields. It also forwards clicks on iv_back to onViewClicked, passing the clicked
 * view so the activity can switch on its id. unbind clears the fields and the click listener, and
 * throws IllegalStateException if called a second time.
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

/**
 * 保安二维码
 */
public class SecurityCodeActivity_ViewBinding implements Unbinder{
    private SecurityCodeActivity target;

    private View iv_back;

    @UiThread
    public SecurityCodeActivity_ViewBinding(SecurityCodeActivity target) {
        // Given only the activity, its window's decor view is the root searched for each id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SecurityCodeActivity_ViewBinding(final SecurityCodeActivity target, View source) {
        this.target = target;

        // Each lookup fails with its quoted description if the id is absent or the view has the
        // wrong type.
        target.tvTitle = Utils.findRequiredViewAsType(source,R.id.tv_title,"field 'tvTitle'",TextView.class);
        target.ivSecurityNumber = Utils.findRequiredViewAsType(source,R.id.iv_Security_number,"field 'ivSecurityNumber'", ImageView.class);
        target.tvResidenceName = Utils.findRequiredViewAsType(source,R.id.tv_residence_name,"field 'tvResidenceName'", TextView.class);

        iv_back = Utils.findRequiredView(source,R.id.iv_back,"method 'onViewClicked'");
        // The debouncing listener drops repeated clicks in quick succession before they reach
        // onViewClicked.
        iv_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SecurityCodeActivity target = this.target;
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes a second unbind throw.
        this.target = null;

        target.tvTitle = null;
        target.ivSecurityNumber = null;
        target.tvResidenceName = null;


        // The listener is removed before the reference is dropped, so the back view no longer
        // calls into the activity.
        iv_back.setOnClickListener(null);
        iv_back = null;
    }
}

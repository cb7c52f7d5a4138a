/*
 * Binds a LeadDispatchDetailActivity to its views. The constructor finds each required view by id,
 * casts it into the activity field of the same name, and sends debounced back button clicks to
 * onViewClicked. unbind reverses this once: it nulls the fields and detaches the back button's
 * listener, and calling it again throws.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class LeadDispatchDetailActivity_ViewBinding implements Unbinder {
    private LeadDispatchDetailActivity target;

    /**
     * Kept only so unbind can remove the back button's listener.
     */
    private View ivBackView;

    @UiThread
    public LeadDispatchDetailActivity_ViewBinding(LeadDispatchDetailActivity target) {
        // Searches from the window's decor view, so the layout must already be set; onCreate calls
        // setContentView before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LeadDispatchDetailActivity_ViewBinding(final LeadDispatchDetailActivity target, View source) {
        this.target = target;

        View view;
        // A missing id raises an exception naming this description instead of leaving the field
        // null.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Calls the no-argument handler, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
        // The title field is assigned here, before onCreate sets its text.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.tvSecurityCard = Utils.findRequiredViewAsType(source, R.id.tv_security_card, "field 'tvSecurityCard'", TextView.class);
        target.tvWorkPostion = Utils.findRequiredViewAsType(source, R.id.tv_work_postion, "field 'tvWorkPostion'", TextView.class);
        target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
        target.tvCo = Utils.findRequiredViewAsType(source, R.id.tv_co, "field 'tvCo'", TextView.class);
        target.rlGroupDetailSendMsg = Utils.findRequiredViewAsType(source, R.id.rl_group_detail_sendMsg, "field 'rlGroupDetailSendMsg'", RelativeLayout.class);
        // Only the back button gets a listener here; the activity's initView sets the message and
        // call rows' listeners itself.
        target.rlGroupDetailCall = Utils.findRequiredViewAsType(source, R.id.rl_group_detail_call, "field 'rlGroupDetailCall'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeadDispatchDetailActivity target = this.target;
        // A second unbind finds target null and throws instead of touching views that are already
        // cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.tvTitleRight = null;
        target.tvName = null;
        target.tvAge = null;
        target.tvSecurityCard = null;
        target.tvWorkPostion = null;
        target.tvProject = null;
        target.tvCo = null;
        target.rlGroupDetailSendMsg = null;
        target.rlGroupDetailCall = null;
        
        // Detaching the listener releases the anonymous class's reference to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}

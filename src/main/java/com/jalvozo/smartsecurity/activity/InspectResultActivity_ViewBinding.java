/*
 * Fills InspectResultActivity's annotated view fields by looking up each id under a root view and
 * checking its type, and routes clicks on the back image to onViewClicked. The one-argument
 * constructor uses the window's decor view as the root. unbind nulls every bound field and removes
 * the click listener. It can run only once, because it clears target first and throws if target is
 * already null.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class InspectResultActivity_ViewBinding implements Unbinder {
    private InspectResultActivity target;

    /**
     * Kept so that unbind can detach the click listener from the back view.
     */
    private View ivBackView;

    @UiThread
    public InspectResultActivity_ViewBinding(InspectResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InspectResultActivity_ViewBinding(final InspectResultActivity target, View source) {
        this.target = target;

        View view;
        // Throws with the given field and method description if the id is absent from source;
        // castView then checks that the view is an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a burst of taps produces a
        // single finish call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rbNormal = Utils.findRequiredViewAsType(source, R.id.rb_normal, "field 'rbNormal'", RadioButton.class);
        target.rbError = Utils.findRequiredViewAsType(source, R.id.rb_error, "field 'rbError'", RadioButton.class);
        target.rgIsNormal = Utils.findRequiredViewAsType(source, R.id.rg_is_normal, "field 'rgIsNormal'", RadioGroup.class);
        target.tvResultVisible = Utils.findRequiredViewAsType(source, R.id.tv_result_visible, "field 'tvResultVisible'", TextView.class);
        target.tvInspectPoint = Utils.findRequiredViewAsType(source, R.id.tv_inspect_point, "field 'tvInspectPoint'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", TextView.class);
        target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
        target.tvTimeTxt = Utils.findRequiredViewAsType(source, R.id.tv_time_txt, "field 'tvTimeTxt'", TextView.class);
        target.tvAddressTxt = Utils.findRequiredViewAsType(source, R.id.tv_address_txt, "field 'tvAddressTxt'", TextView.class);
        target.rlInfoVoice = Utils.findRequiredViewAsType(source, R.id.rl_info_voice, "field 'rlInfoVoice'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InspectResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later call fails the check above instead of
        // clearing them again.
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.rbNormal = null;
        target.rbError = null;
        target.rgIsNormal = null;
        target.tvResultVisible = null;
        target.tvInspectPoint = null;
        target.recycler = null;
        target.etInput = null;
        target.tvTimes = null;
        target.tvTimeTxt = null;
        target.tvAddressTxt = null;
        target.rlInfoVoice = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}

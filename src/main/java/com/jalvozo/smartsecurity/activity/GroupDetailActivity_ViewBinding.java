/*
 * Binds GroupDetailActivity's views to its fields and sends clicks on six of them to
 * onViewClicked(View), in Butter Knife's Unbinder form. The constructor fails with the quoted
 * description when a required view is missing or has the wrong type. unbind nulls the fields,
 * detaches the click listeners and throws if called a second time.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class GroupDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private GroupDetailActivity target;

    /**
     * The six clickable views, held apart from the fields so unbind can still reach them after the
     * fields are nulled.
     */
    private View[] clickViews;

    @UiThread
    public GroupDetailActivity_ViewBinding(GroupDetailActivity target) {
        // Uses the window's decor view, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupDetailActivity_ViewBinding(final GroupDetailActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'", ImageView.class);
        target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
        target.rlGroupName = Utils.findRequiredViewAsType(source, R.id.rl_group_name, "field 'rlGroupName' and method 'onViewClicked'", RelativeLayout.class);
        // The description names both the field and the handler, so a missing view reports both.
        target.tvEmptyLog = Utils.findRequiredViewAsType(source, R.id.tv_empty_log, "field 'tvEmptyLog' and method 'onViewClicked'", TextView.class);
        target.btnExit = Utils.findRequiredViewAsType(source, R.id.btn_exit, "field 'btnExit' and method 'onViewClicked'", Button.class);
        target.llGroupDesc = Utils.findRequiredViewAsType(source, R.id.ll_group_desc, "field 'llGroupDesc' and method 'onViewClicked'", LinearLayout.class);
        target.tvGroupDesc = Utils.findRequiredViewAsType(source, R.id.tv_group_desc, "field 'tvGroupDesc' and method 'onViewClicked'", TextView.class);
        // tvAllMember is bound but gets no click listener.
        target.tvAllMember = Utils.findRequiredViewAsType(source, R.id.tv_all_member, "field 'tvAllMember'", TextView.class);
        // All six views route to onViewClicked(View) with the clicked view.
        clickViews = new View[]{target.ivBack, target.rlGroupName, target.tvGroupDesc, target.llGroupDesc, target.tvEmptyLog, target.btnExit};
        for (View view : clickViews) {
            // Rapid repeated taps, for example on the exit button, run the handler only once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.tvGroupName = null;
        target.rlGroupName = null;
        target.tvEmptyLog = null;
        target.btnExit = null;
        target.llGroupDesc = null;
        target.tvGroupDesc = null;
        target.tvAllMember = null;

        // The fields are already null here, which works because the loop reads clickViews, not the
        // fields.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
    }
}

/*
 * Connects BindRobotActivity's annotated fields to views in its layout and routes taps on the back
 * icon and the bind row to onViewClicked. The constructor does all the lookups and keeps the two
 * clickable views so that unbind can remove their listeners. unbind clears every field and may be
 * called only once.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class BindRobotActivity_ViewBinding implements Unbinder {
    private BindRobotActivity target;

    private View ivBackView;
    private View rlBindRobotView;

    @UiThread
    public BindRobotActivity_ViewBinding(BindRobotActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindRobotActivity_ViewBinding(final BindRobotActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from source, and the description text names the field and
        // the method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener drops repeat taps that arrive before it re-enables, so a quick
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlVisible = Utils.findRequiredViewAsType(source, R.id.rl_visible, "field 'rlVisible'", RelativeLayout.class);
        target.etRobotId = Utils.findRequiredViewAsType(source, R.id.et_robot_id, "field 'etRobotId'", EditText.class);
        target.etRobotNum = Utils.findRequiredViewAsType(source, R.id.et_robot_num, "field 'etRobotNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rl_bind_robot, "field 'rlBindRobot' and method 'onViewClicked'");
        target.rlBindRobot = Utils.castView(view, R.id.rl_bind_robot, "field 'rlBindRobot'", RelativeLayout.class);
        rlBindRobotView = view;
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
        BindRobotActivity target = this.target;
        // A second unbind call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.rlVisible = null;
        target.etRobotId = null;
        target.etRobotNum = null;
        target.rlBindRobot = null;

        // Removing the listeners drops the anonymous instances, each of which holds a reference to
        // the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        rlBindRobotView.setOnClickListener(null);
        rlBindRobotView = null;
    }
}

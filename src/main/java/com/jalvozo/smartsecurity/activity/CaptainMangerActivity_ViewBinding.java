/*
 * Connects CaptainMangerActivity's two text fields to its layout. It attaches one click listener
 * to each menu row and to the back icon, and each listener forwards to onViewClicked. The rows are
 * not stored on the activity, so this object keeps each clicked view in its own field for unbind
 * to detach. Lookups happen once in the constructor. unbind clears the two activity fields,
 * detaches all eight listeners and throws on a second call.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class CaptainMangerActivity_ViewBinding implements Unbinder {
    private CaptainMangerActivity target;

    /**
     * Held only so unbind can reach the view, since the activity has no field for it.
     */
    private View rlPersonMessageView;
    private View ivBackView;
    private View rlAttendanceMangerView;
    private View rlPatrolMangerView;
    private View rlGoTaskView;
    private View rlPostAnnalView;
    private View rlPostMangerView;
    private View rlNotPostAnnalView;

    @UiThread
    public CaptainMangerActivity_ViewBinding(CaptainMangerActivity target) {
        // Searches from the decor view, so this must run after the activity has set its content
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CaptainMangerActivity_ViewBinding(final CaptainMangerActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when the id is missing or the view is not a TextView, and the message
        // names the field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPersonRed = Utils.findRequiredViewAsType(source, R.id.tv_person_red, "field 'tvPersonRed'", TextView.class);
        // The description names only the method, since this id has no field on the activity.
        view = Utils.findRequiredView(source, R.id.rl_person_message, "method 'onViewClicked'");
        rlPersonMessageView = view;
        // The listener captures target, so while it is attached the view keeps the activity
        // reachable. Taps repeated before the debounce re-enables are ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_attendance_manger, "method 'onViewClicked'");
        rlAttendanceMangerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_patrol_manger, "method 'onViewClicked'");
        rlPatrolMangerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rl_go_task gets a listener like the other rows, so its taps reach onViewClicked as well.
        view = Utils.findRequiredView(source, R.id.rl_go_task, "method 'onViewClicked'");
        rlGoTaskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_post_annal, "method 'onViewClicked'");
        rlPostAnnalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_post_manger, "method 'onViewClicked'");
        rlPostMangerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_not_post_annal, "method 'onViewClicked'");
        rlNotPostAnnalView = view;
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
        CaptainMangerActivity target = this.target;
        // target also marks whether the bindings are live: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the activity drop its references to the layout's views.
        target.tvTitle = null;
        target.tvPersonRed = null;

        // Detaching each listener releases its hold on the activity before the view field is
        // cleared.
        rlPersonMessageView.setOnClickListener(null);
        rlPersonMessageView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        rlAttendanceMangerView.setOnClickListener(null);
        rlAttendanceMangerView = null;
        rlPatrolMangerView.setOnClickListener(null);
        rlPatrolMangerView = null;
        rlGoTaskView.setOnClickListener(null);
        rlGoTaskView = null;
        rlPostAnnalView.setOnClickListener(null);
        rlPostAnnalView = null;
        rlPostMangerView.setOnClickListener(null);
        rlPostMangerView = null;
        rlNotPostAnnalView.setOnClickListener(null);
        rlNotPostAnnalView = null;
    }
}

/*
 * Binds the views of GroupAddMembersActivity to its fields and routes clicks to its handlers, in
 * Butter Knife's Unbinder form. The constructor looks up every view by id and fails with the
 * quoted field description when one is missing, then attaches debouncing click listeners. unbind
 * reverses this by detaching the listeners and nulling the fields, and it may be called only once.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class GroupAddMembersActivity_ViewBinding implements Unbinder {
    private GroupAddMembersActivity target;

    /**
     * Back and search buttons, kept so unbind can detach exactly those listeners.
     */
    private View[] clickViews;

    @UiThread
    public GroupAddMembersActivity_ViewBinding(GroupAddMembersActivity target) {
        // Binds against the whole window, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupAddMembersActivity_ViewBinding(final GroupAddMembersActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the given description if the id is absent or the view
        // has another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'", ImageView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'", ImageView.class);
        target.rvMemberHeadImg = Utils.findRequiredViewAsType(source, R.id.rv_member_head_img, "field 'rvMemberHeadImg'", RecyclerView.class);
        target.rcvShowMembers = Utils.findRequiredViewAsType(source, R.id.rcv_showMembers, "field 'rcvShowMembers'", RecyclerView.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'", TextView.class);
        // Back and search both go to onViewClicked(View), which receives the clicked view.
        clickViews = new View[]{target.ivBack, target.ivSearch};
        for (View view : clickViews) {
            // Taps in quick succession are dropped, so a double tap runs the handler once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
        }
        // The title-right button calls the no-argument onViewClicked, not the one taking a View.
        target.tvTitleRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupAddMembersActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
        // This reads the view through the field, so it must come before the fields are nulled
        // below.
        target.tvTitleRight.setOnClickListener(null);

        target.tvTitle = null;
        target.ivBack = null;
        target.etSearch = null;
        target.ivSearch = null;
        target.rvMemberHeadImg = null;
        target.rcvShowMembers = null;
        target.tvTitleRight = null;
    }
}

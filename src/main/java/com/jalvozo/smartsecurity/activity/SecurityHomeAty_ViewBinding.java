/*
 * Binds SecurityHomeAty's tvTitle, projectInfo, etDiviceSearch and srlGoTask fields by id. It
 * attaches a debouncing click listener to five views: project_content, contacts_button,
 * friends_button, iv_back and iv_divice_search. Each listener forwards the clicked view to the
 * activity's single onViewClicked, which switches on its id. The list and the tab-button fields
 * are filled by the activity's own findViewById, so the tab buttons get only listeners here.
 * unbind clears the four fields, removes all five listeners and throws IllegalStateException if
 * called again.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

/**
 * 安防布置
 */
public class SecurityHomeAty_ViewBinding implements Unbinder{

    /**
     * Cleared at the start of unbind, which makes a second unbind throw.
     */
    private SecurityHomeAty target;

    /**
     * Each click view is kept so unbind can remove its listener.
     */
    private View projectContent;
    private View iv_divice_search;
    private View iv_back;
    private View contacts_button;
    private View friends_button;

    @UiThread
    public SecurityHomeAty_ViewBinding(SecurityHomeAty target) {
        // Given only the activity, its window's decor view is the root searched for each id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SecurityHomeAty_ViewBinding(final SecurityHomeAty target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source,R.id.tv_title,"field 'tvTitle'",TextView.class);
        // project_content is fetched once and used twice: it is cast into projectInfo and given a
        // click listener, and the description names both uses for the error raised if the view is
        // absent.
        projectContent = Utils.findRequiredView(source,R.id.project_content,"field 'projectInfo' and method 'onViewClicked'");
        // castView fails with the quoted description if the view is not a RelativeLayout.
        target.projectInfo = Utils.castView(projectContent,R.id.project_content,"field 'projectInfo'",RelativeLayout.class);
        projectContent.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etDiviceSearch = Utils.findRequiredViewAsType(source,R.id.et_divice_search,"field 'etDiviceSearch'", EditText.class);
        // Each lookup fails with its quoted description if the id is absent or the view has the
        // wrong type.
        target.srlGoTask = Utils.findRequiredViewAsType(source,R.id.srl_go_task,"field 'srlGoTask'", SwipeRefreshLayout.class);

        // Only a listener is attached; the activity's contactsButton field comes from its own
        // findViewById.
        contacts_button = Utils.findRequiredView(source,R.id.contacts_button,"method 'onViewClicked'");
        contacts_button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Same as contacts_button: a listener only, with the friendsButton field set by the
        // activity.
        friends_button = Utils.findRequiredView(source,R.id.friends_button,"method 'onViewClicked'");
        friends_button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        iv_back = Utils.findRequiredView(source,R.id.iv_back,"method 'onViewClicked'");
        iv_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // A click here makes the activity read etDiviceSearch, bound above, and start a fresh
        // search.
        iv_divice_search = Utils.findRequiredView(source,R.id.iv_divice_search,"method 'onViewClicked'");
        iv_divice_search.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind(){
        SecurityHomeAty target = this.target;
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the four fields assigned in the constructor are cleared; the views the activity
        // found itself are left as they are.
        target.tvTitle = null;
        target.projectInfo = null;
        target.etDiviceSearch = null;
        target.srlGoTask = null;

        // Each listener is removed before its reference is dropped, so none of the five views
        // calls into the activity afterwards.
        projectContent.setOnClickListener(null);
        projectContent = null;
        contacts_button.setOnClickListener(null);
        contacts_button = null;
        friends_button.setOnClickListener(null);
        friends_button = null;
        iv_back.setOnClickListener(null);
        iv_back = null;
        iv_divice_search.setOnClickListener(null);
        iv_divice_search = null;
    }

}

/*
 * Connects ReciverApplyActivity to its layout. The constructor finds ten views inside a source
 * view and assigns them to the activity's fields, then attaches listeners that pass taps on the
 * back icon and the agree, overrule and forward buttons to onViewClicked. The four clicked views
 * are kept in fields so unbind can remove their listeners. unbind clears every field on the
 * activity and can run only once.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class ReciverApplyActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity and is set to null by unbind, which is how a second unbind call is
     * detected.
     */
    private ReciverApplyActivity target;

    /**
     * These hold the views that carry click listeners and exist only for unbind. They are assigned
     * from iv_back, tv_apply_agree, tv_apply_overrule and tv_apply_turn, in that order.
     */
    private View view2131296848;
    private View view2131297855;
    private View view2131297858;
    private View view2131297861;

    @UiThread
    public ReciverApplyActivity_ViewBinding(ReciverApplyActivity target) {
        // Uses the window's decor view as the source, so ids are searched across the whole
        // activity hierarchy; the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReciverApplyActivity_ViewBinding(final ReciverApplyActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups treat a missing view or a wrong type as an error instead of leaving
        // the field null, and the description string names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvApplyName = Utils.findRequiredViewAsType(source, R.id.tv_apply_name, "field 'tvApplyName'", TextView.class);
        target.tvApplyType = Utils.findRequiredViewAsType(source, R.id.tv_apply_type, "field 'tvApplyType'", TextView.class);
        target.tvApplyPersonName = Utils.findRequiredViewAsType(source, R.id.tv_apply_person_name, "field 'tvApplyPersonName'", TextView.class);
        target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
        target.tvApplyContent = Utils.findRequiredViewAsType(source, R.id.tv_apply_content, "field 'tvApplyContent'", TextView.class);
        target.rvReviewContent = Utils.findRequiredViewAsType(source, R.id.rv_review_content, "field 'rvReviewContent'", RecyclerView.class);
        target.llButtmoBut = Utils.findRequiredViewAsType(source, R.id.ll_buttmo_but, "field 'llButtmoBut'", LinearLayout.class);
        target.rvAnnexList = Utils.findRequiredViewAsType(source, R.id.rv_annex_list, "field 'rvAnnexList'", RecyclerView.class);
        target.llAnnexView = Utils.findRequiredViewAsType(source, R.id.ll_annex_view, "field 'llAnnexView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131296848 = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap on agree does not
        // open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_apply_agree, "method 'onViewClicked'");
        view2131297855 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_apply_overrule, "method 'onViewClicked'");
        view2131297858 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_apply_turn, "method 'onViewClicked'");
        view2131297861 = view;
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
        ReciverApplyActivity target = this.target;
        // A second call fails here because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting these to null drops the activity's references to its views.
        target.tvTitle = null;
        target.tvApplyName = null;
        target.tvApplyType = null;
        target.tvApplyPersonName = null;
        target.tvApplyTime = null;
        target.tvApplyContent = null;
        target.rvReviewContent = null;
        target.llButtmoBut = null;
        target.rvAnnexList = null;
        target.llAnnexView = null;

        // The listeners are removed before the references are dropped, because each anonymous
        // listener holds target.
        view2131296848.setOnClickListener(null);
        view2131296848 = null;
        view2131297855.setOnClickListener(null);
        view2131297855 = null;
        view2131297858.setOnClickListener(null);
        view2131297858 = null;
        view2131297861.setOnClickListener(null);
        view2131297861 = null;
    }
}

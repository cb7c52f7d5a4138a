/*
 * Connects EventDetailActivity's annotated fields and click handlers to the views in its layout.
 * The constructor finds each view by id inside the source view, casts it to the field's type and
 * stores it on the target. For the four clickable views it also keeps a reference and installs a
 * debouncing listener that forwards to the matching onViewClicked overload. unbind reverses this
 * by clearing the target's fields and removing those listeners, and it can run only once per
 * binding.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvozo.smartsecurity.R;

public class EventDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which is how a second unbind call is detected.
     */
    private EventDetailActivity target;

    /**
     * These four fields keep the clickable views so unbind can remove their listeners after the
     * target's fields have been cleared.
     */
    private View view2131296848;
    private View view2131298184;
    private View view2131296430;
    private View view2131296470;

    @UiThread
    public EventDetailActivity_ViewBinding(EventDetailActivity target) {
        // Uses the activity window's decor view as the root in which all ids are looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EventDetailActivity_ViewBinding(final EventDetailActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an exception if the id is not in the inflated layout, so a
        // layout change that drops one of these ids breaks binding at startup.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296848 = view;
        // The debouncing listener drops rapid repeat clicks. It calls the no-argument
        // onViewClicked, which matches the back arrow's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // Views with no click handler only need a find-and-cast; no reference is kept for unbind.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvEventTitle = Utils.findRequiredViewAsType(source, R.id.tv_event_title, "field 'tvEventTitle'", TextView.class);
        target.tvEventState = Utils.findRequiredViewAsType(source, R.id.tv_event_state, "field 'tvEventState'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.rvProcessList = Utils.findRequiredViewAsType(source, R.id.rv_process_list, "field 'rvProcessList'", RecyclerView.class);
        target.etInputSuggest = Utils.findRequiredViewAsType(source, R.id.et_input_suggest, "field 'etInputSuggest'", EditText.class);
        // This view and the next two share the View overload of onViewClicked, which switches on
        // the clicked view's id.
        view = Utils.findRequiredView(source, R.id.tv_send_suggest, "field 'tvSendSuggest' and method 'onViewClicked'");
        target.tvSendSuggest = Utils.castView(view, R.id.tv_send_suggest, "field 'tvSendSuggest'", TextView.class);
        view2131298184 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_chat, "field 'btnChat' and method 'onViewClicked'");
        target.btnChat = Utils.castView(view, R.id.btn_chat, "field 'btnChat'", Button.class);
        view2131296430 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_to_lead_page, "field 'btnToLeadPage' and method 'onViewClicked'");
        target.btnToLeadPage = Utils.castView(view, R.id.btn_to_lead_page, "field 'btnToLeadPage'", Button.class);
        view2131296470 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llVisibleInputSuggest = Utils.findRequiredViewAsType(source, R.id.ll_visible_input_suggest, "field 'llVisibleInputSuggest'", LinearLayout.class);
        target.llVisibleLineSuggest = Utils.findRequiredViewAsType(source, R.id.ll_visible_line_suggest, "field 'llVisibleLineSuggest'", LinearLayout.class);
        target.rlInfoVoice = Utils.findRequiredViewAsType(source, R.id.rl_info_voice, "field 'rlInfoVoice'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        EventDetailActivity target = this.target;
        // A binding can be cleared only once; a second call throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvEventTitle = null;
        target.tvEventState = null;
        target.tvTime = null;
        target.tvMember = null;
        target.tvContent = null;
        target.tvAddress = null;
        target.recyclerView = null;
        target.rlContent = null;
        target.rvProcessList = null;
        target.etInputSuggest = null;
        target.tvSendSuggest = null;
        target.btnChat = null;
        target.btnToLeadPage = null;
        target.llVisibleInputSuggest = null;
        target.llVisibleLineSuggest = null;
        target.rlInfoVoice = null;

        // Removing the listeners drops their references to the target activity, because each
        // anonymous listener captures it.
        view2131296848.setOnClickListener(null);
        view2131296848 = null;
        view2131298184.setOnClickListener(null);
        view2131298184 = null;
        view2131296430.setOnClickListener(null);
        view2131296430 = null;
        view2131296470.setOnClickListener(null);
        view2131296470 = null;
    }
}

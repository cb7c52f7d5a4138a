/*
 * Connects a KnowledgeLibraryActivity to its layout. The constructor finds each required view by
 * id under a source view and casts it into the activity's matching field. It also attaches
 * debounced click listeners that all lead to the activity's onViewClicked. The four clickable
 * views are kept here so unbind can detach their listeners later. unbind must be called once,
 * after binding: it nulls the activity's fields and this object's references, and a second call
 * throws.
 */
package com.jalvozo.smartsecurity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.jalvozo.smartsecurity.R;

public class KnowledgeLibraryActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value is how unbind detects that the
     * bindings were already cleared.
     */
    private KnowledgeLibraryActivity target;

    /**
     * Kept so unbind can remove the click listener. ivBack is the only one of the four clickable
     * views that is also stored in an activity field.
     */
    private View ivBackView;
    private View ivSearchPleaseView;
    private View ivStartSearchView;
    private View ivDowloadButView;

    @UiThread
    public KnowledgeLibraryActivity_ViewBinding(KnowledgeLibraryActivity target) {
        // Uses the window's decor view as the search root, so every id looked up below must be
        // present somewhere in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KnowledgeLibraryActivity_ViewBinding(final KnowledgeLibraryActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the description string, when the id is absent, rather
        // than leaving a null field.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Passes the clicked view through, so the single onViewClicked handler can tell
                // the four buttons apart by id.
                target.onViewClicked(clicked);
            }
        });
        target.tlKnole = Utils.findRequiredViewAsType(source, R.id.tl_knowle, "field 'tlKnole'", SlidingTabLayout.class);
        target.vpKmnowle = Utils.findRequiredViewAsType(source, R.id.vp_kmnowle, "field 'vpKmnowle'", ViewPager.class);
        target.rlVisible = Utils.findRequiredViewAsType(source, R.id.rl_visible, "field 'rlVisible'", RelativeLayout.class);
        target.rlSearchView = Utils.findRequiredViewAsType(source, R.id.rl_search_view, "field 'rlSearchView'", RelativeLayout.class);
        target.etPlease = Utils.findRequiredViewAsType(source, R.id.et_please, "field 'etPlease'", EditText.class);
        target.llKnowled = Utils.findRequiredViewAsType(source, R.id.ll_knowled, "field 'llKnowled'", LinearLayout.class);
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
        // This button and the next two have no activity field; each view is held only in this
        // object so its listener can be removed.
        view = Utils.findRequiredView(source, R.id.iv_search_please, "method 'onViewClicked'");
        ivSearchPleaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_start_search, "method 'onViewClicked'");
        ivStartSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_dowload_but, "method 'onViewClicked'");
        ivDowloadButView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        KnowledgeLibraryActivity target = this.target;
        // Guards against a second unbind, which would otherwise reach the already-nulled listener
        // views below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target here means any later call to unbind sees null and throws.
        this.target = null;
        target.ivBack = null;
        target.tlKnole = null;
        target.vpKmnowle = null;
        target.rlVisible = null;
        target.rlSearchView = null;
        target.etPlease = null;
        target.llKnowled = null;
        target.rvSearch = null;
        
        // Removing each listener drops the anonymous class's reference to the activity, so the
        // views no longer keep it reachable.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivSearchPleaseView.setOnClickListener(null);
        ivSearchPleaseView = null;
        ivStartSearchView.setOnClickListener(null);
        ivStartSearchView = null;
        ivDowloadButView.setOnClickListener(null);
        ivDowloadButView = null;
    }
}

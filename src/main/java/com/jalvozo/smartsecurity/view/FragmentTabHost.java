/*
 * Extends TabHost so that each tab swaps a Fragment inside containerId instead of showing TabHost
 * content. addTab records each tag's Fragment class and arguments. onTabChanged finds the fragment
 * by that tag, creates it on first selection, and afterwards only hides and shows it. setup must
 * run before any addTab, because TabHost selects the first tab as soon as it is added, and that
 * needs the manager and context.
 */
package com.jalvozo.smartsecurity.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

/**
 * 主界面的底部标签：每个标签一个碎片，放进界面上任意位置的容器（containerId），切换时隐藏/显示而不重建
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {
    private final Map<String, Class<?>> classes = new HashMap<>();
    private final Map<String, Bundle> args = new HashMap<>();
    private Context context;
    private FragmentManager manager;
    private int containerId;
    private Fragment current;
    private OnTabChangeListener listener;

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        setup();
        this.context = context;
        this.manager = manager;
        this.containerId = containerId;
        // The host registers itself through super, because its own override below only stores an
        // outside listener.
        super.setOnTabChangedListener(this);
    }

    /**
     * The outside listener is kept separately and called after the fragment switch, so it cannot
     * replace the host's own handling.
     */
    @Override
    public void setOnTabChangedListener(OnTabChangeListener listener) {
        this.listener = listener;
    }

    public void addTab(TabSpec tabSpec, Class<?> fragmentClass, Bundle bundle) {
        tabSpec.setContent(new TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                return new View(context);
            }
        });
        classes.put(tabSpec.getTag(), fragmentClass);
        args.put(tabSpec.getTag(), bundle);
        addTab(tabSpec);
    }

    @Override
    public void onTabChanged(String tabId) {
        Fragment fragment = manager.findFragmentByTag(tabId);
        // The null test matters before any fragment has been shown: current is then null too, and
        // fragment != current alone would skip creation. Reselecting the tab already shown changes
        // nothing.
        if (fragment == null || fragment != current) {
            FragmentTransaction transaction = manager.beginTransaction();
            if (current != null) {
                transaction.hide(current);
            }
            if (fragment == null) {
                fragment = Fragment.instantiate(context, classes.get(tabId).getName(), args.get(tabId));
                // The tab tag becomes the fragment tag, which is how findFragmentByTag finds it on
                // later switches.
                transaction.add(containerId, fragment, tabId);
            } else {
                transaction.show(fragment);
            }
            // Allows a switch even after the Activity has saved its state, instead of throwing.
            transaction.commitAllowingStateLoss();
            current = fragment;
        }
        if (listener != null) {
            listener.onTabChanged(tabId);
        }
    }
}

/*
 * Splits fragment setup into two steps: onCreateView hands off to initView to build the UI, and
 * initData runs from onActivityCreated. Because of this order, data loading always starts after
 * the view exists and the host activity has been created.
 */
package com.jalvozo.smartsecurity.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 碎片基类：initView 建出界面，界面建好后 initData 加载数据
 */
public abstract class BaseFragment extends Fragment {

    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Whatever initView returns becomes the fragment's root view, and a null return means the
        // fragment has no UI.
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }
}

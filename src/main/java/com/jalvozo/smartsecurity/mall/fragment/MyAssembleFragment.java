/*
 * Fragment whose view is just the my_assemblee_fragment layout. initView inflates it unattached,
 * with no parent, and initData loads nothing.
 */
package com.jalvozo.smartsecurity.mall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseFragment;

/**
 * 拼团详情Fragment
 */
public class MyAssembleFragment extends BaseFragment {

    @Override
    protected void initData() {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.my_assemblee_fragment, null, false);

        return inflate;
    }
}

/*
 * Shows a list of specifications to choose from and closes when the confirm button is pressed.
 */
package com.jalvozo.smartsecurity.mall.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.SelectSpecificationsAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;

import java.util.ArrayList;

/**
 * 选择商品规格，确定后回到商品详情
 */
public class SelectSpecificationsActivity extends BaseActivity {
    @BindView(R.id.rl_specs)
    RecyclerView rlSpecs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_select_specifications);
        ButterKnife.bind(this);
        // The entries are generated locally, not loaded: i from 0 to 2 gives 规格1, 规格2 and 规格3.
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            list.add("规格" + (i + 1));
        }
        rlSpecs.setLayoutManager(new LinearLayoutManager(this));
        // Draws a divider between rows, using the activity reference inherited from BaseActivity.
        rlSpecs.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        rlSpecs.setAdapter(new SelectSpecificationsAdapter(list));
    }

    /**
     * Confirm only finishes the screen; no result is set, so the calling screen receives none.
     */
    @OnClick(R.id.tv_mall_determine)
    public void onViewClicked(View view) {
        finish();
    }
}

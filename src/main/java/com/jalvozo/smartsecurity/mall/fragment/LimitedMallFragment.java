/*
 * Builds the limited-offer list screen. initView inflates mall_limited_fragment, and init fills a
 * RecyclerView with a MallLimitedAdapter over a fixed list of strings and registers this fragment
 * as the item click listener. Tapping any row opens CommodityInfoActivity. Taps on
 * tv_Assemble_rule reach onViewClicked through LimitedMallFragment_ViewBinding once that binding
 * is built for this fragment.
 */
package com.jalvozo.smartsecurity.mall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseFragment;
import com.jalvozo.smartsecurity.mall.activity.CommodityInfoActivity;
import com.jalvozo.smartsecurity.mall.adapter.MallLimitedAdapter;

import java.util.ArrayList;

/**
 * 爆款Fragment
 */
public class LimitedMallFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener{

    private TextView tvAssembleNumber;
    private RecyclerView rlMallLimited;

    @Override
    protected void initData() {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.mall_limited_fragment, null, false);
        // init must run before the view is returned, because it looks up child views inside the
        // freshly inflated root.
        init(inflate);
        return inflate;
    }

    private void init(View inflate) {
        // Four entries give the adapter four rows to draw.
        ArrayList<String> data = new ArrayList<>();
        data.add("121");
        data.add("121");
        data.add("121");
        data.add("121");
        tvAssembleNumber = inflate.findViewById(R.id.tv_assemble_number);
        rlMallLimited = inflate.findViewById(R.id.rl_mall_limited);
        // A vertical LinearLayoutManager stacks the rows, and the DividerItemDecoration draws a
        // line between them. Both use the hosting activity as context, so this needs the fragment
        // to be attached.
        rlMallLimited.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlMallLimited.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));
        MallLimitedAdapter mallLimitedAdapter = new MallLimitedAdapter(data);
        rlMallLimited.setAdapter(mallLimitedAdapter);

        // Registering after setAdapter is fine, because the listener is only read when a row is
        // tapped.
        mallLimitedAdapter.setOnItemClickListener(this);
    }

    /**
     * The switch has a single case. Any other id routed here does nothing.
     */
    @OnClick(R.id.tv_Assemble_rule)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_Assemble_rule:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is not passed on, so every row opens the same CommodityInfoActivity with no
        // extras.
        startActivity(new Intent(getActivity(), CommodityInfoActivity.class));
    }
}

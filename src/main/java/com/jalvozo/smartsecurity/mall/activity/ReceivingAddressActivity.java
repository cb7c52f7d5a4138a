/*
 * Shows the receiving-address list. init sets the shared header's title, hides its right action,
 * and fills a vertical RecyclerView with dividers using an AddressAdapter.
 */
package com.jalvozo.smartsecurity.mall.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.mall.adapter.AddressAdapter;

import java.util.ArrayList;

public class ReceivingAddressActivity extends BaseActivity {
    @BindView(R.id.tv_mall_title)
    TextView tvMallTitle;
    @BindView(R.id.tv_mall_right)
    TextView tvMallRight;
    @BindView(R.id.rl_address)
    RecyclerView rlAddress;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_receiving_address);
        // Binding comes before init because init uses all three bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        ArrayList<String> list = new ArrayList<>();
        // The adapter receives three identical strings built here.
        for (int i = 0;i<3;i++){
            list.add("asdas");
        }
        tvMallTitle.setText("收货地址");
        tvMallRight.setVisibility(View.GONE);
        // A RecyclerView shows nothing without a layout manager. The linear one stacks rows
        // vertically, which matches the VERTICAL divider added next.
        rlAddress.setLayoutManager(new LinearLayoutManager(this));
        rlAddress.addItemDecoration(new DividerItemDecoration(activity,DividerItemDecoration.VERTICAL));
        AddressAdapter addressAdapter = new AddressAdapter(list);
        rlAddress.setAdapter(addressAdapter);
    }
}

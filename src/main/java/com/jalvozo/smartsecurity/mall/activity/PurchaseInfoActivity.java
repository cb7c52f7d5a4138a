/*
 * Shows the group-purchase screen. It sets the shared mall header's title and hides its right-hand
 * action; the only tap it handles is back, which closes the screen.
 */
package com.jalvozo.smartsecurity.mall.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;

public class PurchaseInfoActivity extends BaseActivity{
    @BindView(R.id.tv_mall_title)
    TextView tvMallTitle;
    @BindView(R.id.tv_mall_right)
    TextView tvMallRight;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_info_activity);
        ButterKnife.bind(this);
        // init must run after ButterKnife.bind, because it writes to the bound header views, which
        // are null until then.
        init();
    }

    private void init() {
        tvMallTitle.setText("拼团");
        tvMallRight.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_mall_back)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.iv_mall_back:
                finish();
                break;
        }
    }
}

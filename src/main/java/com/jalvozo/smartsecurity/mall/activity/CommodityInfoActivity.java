/*
 * Shows the commodity details screen and sends its four clickable views through one click handler.
 * Back closes the screen, and the specification row opens SelectSpecificationsActivity.
 */
package com.jalvozo.smartsecurity.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;

public class CommodityInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_commodity_info);
        // Binding must follow setContentView, because the click listeners are attached to views
        // found in the inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.mall_info_back, R.id.mall_info_share, R.id.tv_mall_determine, R.id.tv_select_specifications})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mall_info_back:
                finish();
                break;
            case R.id.mall_info_share:
                break;
            case R.id.tv_mall_determine:
                break;
            case R.id.tv_select_specifications:
                // Each tap starts a specification screen on top of this one, and this activity
                // stays on the back stack.
                startActivity(new Intent(activity, SelectSpecificationsActivity.class));
                break;
            default:
                break;
        }
    }
}

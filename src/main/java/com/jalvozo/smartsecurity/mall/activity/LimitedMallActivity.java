/*
 * Hosts three mall tabs in one frame container and swaps the shown fragment when a tab label is
 * tapped. init builds one instance of each fragment and shows the limited-sale one. Later tab taps
 * call setbg, which replaces the container's content with the matching stored fragment and
 * repaints the labels so only the chosen one has the red drawable.
 */
package com.jalvozo.smartsecurity.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.mall.fragment.AssembleNoticefragment;
import com.jalvozo.smartsecurity.mall.fragment.LimitedMallFragment;
import com.jalvozo.smartsecurity.mall.fragment.MyAssembleFragment;

public class LimitedMallActivity extends BaseActivity {
    @BindView(R.id.frc)
    FrameLayout frc;
    @BindView(R.id.tv_limited)
    TextView tvLimited;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_my_assemble)
    TextView tvMyAssemble;
    /**
     * init creates these fragments once, and every tab switch reuses them, so a tab shows the same
     * fragment object each time.
     */
    private LimitedMallFragment limitedMallFragment;
    private AssembleNoticefragment assembleNoticefragment;
    private MyAssembleFragment myAssembleFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.limited_mall_home);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        limitedMallFragment = new LimitedMallFragment();
        assembleNoticefragment = new AssembleNoticefragment();
        myAssembleFragment = new MyAssembleFragment();
        // Adds the first tab only when the container is empty. After the activity is recreated,
        // the fragment manager restores the earlier fragment, and adding again would stack a
        // second one on top.
        if (getSupportFragmentManager().findFragmentById(R.id.frc) == null) {
            getSupportFragmentManager().beginTransaction().
                    add(R.id.frc,limitedMallFragment).commit();
        }
    }

    @OnClick({R.id.iv_mall_back, R.id.tv_mall_right, R.id.tv_limited, R.id.tv_notice, R.id.tv_my_assemble})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_mall_back:
                finish();
                break;
            case R.id.tv_mall_right:
                startActivity(new Intent(activity,ReceivingAddressActivity.class));
                break;
            case R.id.tv_limited:
                // Tab indexes are 0 limited, 1 notice and 2 my assemble; setbg depends on this
                // numbering.
                setbg(0);
                break;
            case R.id.tv_notice:
                setbg(1);
                break;
            case R.id.tv_my_assemble:
                setbg(2);
                break;
        }
    }

    /**
     * 设置背景颜色
     *
     * @param position 选中的标签页
     */
    private void setbg(int position) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Any position other than 0 or 1 falls to the last branch, so setbg(5) would show the
        // my-assemble tab.
        if (position == 0) {
            // replace removes whatever the container holds, including the fragment added by init,
            // before showing the chosen one.
            transaction.replace(R.id.frc, limitedMallFragment).commit();
            // The selected label gets the red drawable and the other two are reset to the black_2
            // colour, so exactly one label looks selected after each call.
            tvLimited.setBackground(getResources().getDrawable(R.drawable.mall_btn_red));
            tvNotice.setBackgroundColor(getResources().getColor(R.color.black_2));
            tvMyAssemble.setBackgroundColor(getResources().getColor(R.color.black_2));
        } else if (position == 1) {
            transaction.replace(R.id.frc, assembleNoticefragment).commit();
            tvLimited.setBackgroundColor(getResources().getColor(R.color.black_2));
            tvNotice.setBackground(getResources().getDrawable(R.drawable.mall_btn_red));
            tvMyAssemble.setBackgroundColor(getResources().getColor(R.color.black_2));
        } else {
            transaction.replace(R.id.frc, myAssembleFragment).commit();
            tvLimited.setBackgroundColor(getResources().getColor(R.color.black_2));
            tvNotice.setBackgroundColor(getResources().getColor(R.color.black_2));
            tvMyAssemble.setBackground(getResources().getDrawable(R.drawable.mall_btn_red));
        }
    }
}

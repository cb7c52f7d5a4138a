/*
 * Lets the user page through three skin previews and apply one. The pager's scroll callback
 * records which page is showing and restyles the button. A click on the button saves that page
 * index under key_select_skin, switches the skin through SkinCompatManager, then after a 1.5
 * second pause posts a refresh event and closes the screen. The index saved earlier is read in
 * onCreate and compared with the current page, so the skin already in use shows the in-use label
 * and clicking it does nothing. Page 0 means the default theme, page 1 the built-in "sch" skin and
 * page 2 the built-in "hos" skin.
 */
package com.jalvozo.smartsecurity.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import skin.support.SkinCompatManager;

public class SkinSetActivity extends BaseActivity {

    @BindView(R.id.iv_exit)
    ImageView ivExit;
    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    @BindView(R.id.btn_choose_skin)
    Button btnChooseSkin;
    /**
     * Preview images in page order. A page's index here is also the number saved as the selected
     * skin and mapped to a skin in onViewClicked, so reordering this array changes which skin each
     * page applies.
     */
    private int[] imgIds = {R.drawable.skin_nor, R.drawable.skin_school, R.drawable.skin_hospital};
    /**
     * Built once in initData and handed to the adapter, which shows these same views rather than
     * creating new ones.
     */
    private List<ImageView> imgs;
    /**
     * mSelectSkinTag is the skin index saved before this screen opened. mCurrentPos is the page
     * last reported by the scroll callback and stays 0 until that callback first fires.
     */
    private int mSelectSkinTag, mCurrentPos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin_set);
        ButterKnife.bind(this);
        // With nothing saved this falls back to 0, the default theme. It is never updated after a
        // click because the activity finishes.
        mSelectSkinTag = SPUtils.getInstance().getInt("key_select_skin", 0);
        // Must run before the adapter is built, because the adapter keeps this list.
        initData();
        vpGuide.setAdapter(new MyPagerAdapter(imgs));
        vpGuide.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fires repeatedly while the pager moves, with position being the leftmost page on
                // screen, so button style and label follow the drag. Any position other than 0 or
                // 1 gets the third style.
                if (position == 0) {
                    btnChooseSkin.setBackground(getResources().getDrawable(R.drawable.btn_main_color));
                } else if (position == 1) {
                    btnChooseSkin.setBackground(getResources().getDrawable(R.drawable.btn_main_color_sch));
                } else {
                    btnChooseSkin.setBackground(getResources().getDrawable(R.drawable.btn_main_color_hos));
                }
                if (mSelectSkinTag == position) {
                    btnChooseSkin.setText("正在使用");
                } else {
                    btnChooseSkin.setText("立即换肤");
                }
                // The click handler applies the skin for this value, so the applied skin is always
                // the page last reported here.
                mCurrentPos = position;
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initData() {
        imgs = new ArrayList<>();
        // One ImageView per drawable, set as background so the preview stretches to the page size.
        for (int i = 0; i < imgIds.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(imgIds[i]);
            imgs.add(imageView);
        }
    }

    @OnClick({R.id.iv_exit, R.id.btn_choose_skin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_exit:
                finish();
                break;
            case R.id.btn_choose_skin:
                if (mSelectSkinTag == mCurrentPos) return;//点击按钮是当前正在使用的皮肤什么都不需要做
                showProgress();
                // Saved before the skin loads, so the next time this screen opens it marks this
                // page as in use.
                SPUtils.getInstance().put("key_select_skin", mCurrentPos);
                if (mCurrentPos == 0) {
                    SkinCompatManager.getInstance().restoreDefaultTheme();
                } else if (mCurrentPos == 1) {
                    SkinCompatManager.getInstance().loadSkin("sch", SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN);
                } else if (mCurrentPos == 2) {
                    SkinCompatManager.getInstance().loadSkin("hos", SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN);
                }
                // The Handler is created on the main thread, so the runnable runs there after a
                // fixed 1500 ms. That delay is not tied to when the skin load finishes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                        EventBus.getDefault().post("event_refresh_actionbar");
                        finish();
                    }
                }, 1500);
                break;
        }
    }

    /**
     * Reuses the prebuilt views. instantiateItem adds the view for the position and returns it as
     * the page key, destroyItem removes the same view, and isViewFromObject can compare by
     * identity because key and view are one object.
     */
    class MyPagerAdapter extends PagerAdapter {
        private List<ImageView> imgs;

        public MyPagerAdapter(List<ImageView> imgs) {
            this.imgs = imgs;
        }

        @Override
        public int getCount() {
            return imgs.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = imgs.get(position);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView imageView = imgs.get(position);
            container.removeView(imageView);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}

/*
 * Displays the title and summary held in the shared LiveLoginedDetailBean, so that instance must
 * be filled before this screen opens. Fields that are still null show as empty text, and no
 * listeners are set.
 */
package com.ksyun.player.now.activity;

import android.widget.TextView;

import com.bradanex.vvroom.BaseActivity;
import com.ksyun.player.now.R;
import com.ksyun.player.now.model.LiveLoginedDetailBean;

/**
 * A live room (room type 1 and above): shows the live title and summary the login returned.
 */
public class LiveDisplayActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_live_display);
    }

    @Override
    protected void initView() {
        LiveLoginedDetailBean live = LiveLoginedDetailBean.getInstance();
        ((TextView) findViewById(R.id.live_title)).setText(live.getLiveTitle());
        ((TextView) findViewById(R.id.live_detail)).setText(live.getDetailContent());
    }

    @Override
    protected void initListener() {
    }
}

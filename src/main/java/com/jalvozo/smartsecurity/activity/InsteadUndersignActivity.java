/*
 * Shows a live date, weekday and time, and opens the proxy sign-in screen. A worker thread posts
 * message 1 every second to a handler that redraws the labels on the thread the handler was
 * created on. onCreate draws once right away, because the first tick comes only after a second.
 * onDestroy stops the thread and clears queued messages, so nothing touches the views after
 * teardown.
 */
package com.jalvozo.smartsecurity.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class InsteadUndersignActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;

    private TimeThread mTimeThread;


    /**
     * Created during activity construction, so it handles messages on the main thread where the
     * views can be updated.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                getNowTime();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instead_sign);
        ButterKnife.bind(this);
        init();
        //获取当前时间
        getNowTime();
    }

    @Override
    protected void onDestroy() {
        if (mTimeThread != null) {
            // Interrupting ends the thread's sleep, and its catch block leaves the loop.
            mTimeThread.interrupt();
        }
        // Drops any tick that was already queued, so getNowTime is not run after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 初始化控件
     */
    private void init() {
        tvTitle.setText("考勤管理");
        // Started only after setContentView and binding, so the first tick finds the labels in
        // place.
        mTimeThread = new TimeThread();
        mTimeThread.start();
    }


    @OnClick({R.id.iv_back, R.id.tv_sign_in, R.id.tv_more_logs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //返回键
                finish();
                break;
            case R.id.tv_sign_in:
                //代签
                ActivityUtils.startActivity(InsteadContentActivity.class);
                break;
            case R.id.tv_more_logs:
                //更多记录
                ToastUtils.showShort("功能研发中,敬请期待");
                break;
        }
    }

    private void getNowTime() {
        Date date = new Date();
        System.out.println(date);
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String currentTime = formatter.format(date);
        // The pattern contains a single space, so s[0] is the yyyy-MM-dd part and s[1] the HH:mm
        // part.
        String[] s = currentTime.split("\\s+");
        String day = s[0];
        String time = s[1];
        String week = TimeUtils.getChineseWeek(date);
        tvDate.setText(day + "    " + week);
        // Minute precision, so the one-second ticks change the shown text at most once a minute.
        tvTime.setText(time);


    }

    /**
     * Sends message 1 every second until interrupted; an interrupt is printed and the loop
     * ends.
     */
    class TimeThread extends Thread {
        @Override
        public void run() {
            do {
                try {
                    // Sleeps before sending, so the first tick comes a second after start.
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            } while (true);
        }
    }
}

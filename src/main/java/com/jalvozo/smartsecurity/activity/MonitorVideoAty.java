/*
 * Shows a live video stream from a chosen device on a VideoSurfaceView, with a time axis, a
 * date-picker popup and a two-page ViewPager whose fragments share that surface. A stream opens
 * only after another activity returns connection details to onActivityResult. openVideo then
 * registers a "video_socket" listener, starts media client 0 and audio, and onSocketState reacts
 * to status codes on the UI thread, starting the decoder and rendering on code 4. closeVideo tears
 * down the client, render, decoder, recording and audio for index 0. It runs on pause, on timeout,
 * on code 9, and before the horizontal view opens. The ip, port, deviceId and channelId fields
 * carry the connection between these steps.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.ys.com.monitor_util.DecoderTaskManager;
import android.ys.com.monitor_util.LinkEventProxyManager;
import android.ys.com.monitor_util.MediaAudioParamsManager;
import android.ys.com.monitor_util.MediaAudioPlayManager;
import android.ys.com.monitor_util.MediaClientManager;
import android.ys.com.monitor_util.MediaConnectData;
import android.ys.com.monitor_util.MediaRecordManager;
import android.ys.com.monitor_util.OnLinkListener;
import android.ys.com.monitor_util.VideoSurfaceView;
import android.ys.com.monitor_util.util.LogTools;
import android.ys.com.monitor_util.util.ScreenUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.fragment.MonitorCloudStationFragment;
import com.jalvozo.smartsecurity.fragment.MonitorFeaturesFragment;
import com.jalvozo.smartsecurity.utils.ImageUtils;
import com.jalvozo.smartsecurity.view.MyCalendar;
import com.jalvozo.smartsecurity.view.TimeAxisView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MonitorVideoAty extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.video_surface)
    VideoSurfaceView video_surface;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rl_date)
    RelativeLayout rlDate;
    @BindView(R.id.time_axisView)
    TimeAxisView timeAxisView;
    @BindView(R.id.vp_monitor)
    ViewPager vp_monitor;
    /**
     * Backs MyPagerAdapter; list order is page order, so the features page is position 0 and the
     * cloud-station page is position 1.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Filled by calendar clicks; mYear stays 0 until a day is clicked, which the popup's enter
     * button uses to ignore confirmation.
     */
    private int mYear,mMonth,mDay;
    /**
     * Last highlighted calendar day as dash-separated year, month and day; null until a day in the
     * shown month is picked, and reopening the popup uses it to show that month again.
     */
    private String date = null;

    /**
     * Kept as strings from the result bundle; a null or empty ip means no stream has been opened,
     * and the double-click handler then does nothing.
     */
    private String ip;
    private String port;
    private String deviceId;
    private String channelId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_video_aty);
        ButterKnife.bind(this);
        tvTitle.setText("技防设备");
        ScreenUtils.init(this);
        // Index 0 matches the client, decoder, recording and audio index 0 that openVideo and
        // closeVideo use.
        video_surface.setIndex(0);
        init();
        // Besides registering the snapshot listener, this also writes today's date into tvDate.
        initVideoSnapEvent();

    }

    private void init() {
        // Minutes since midnight, for example 14:35 gives 14*60+35 = 875, so the axis starts
        // scrolled to the current time.
        int splitStart = formatStart(new Date(System.currentTimeMillis()));
        timeAxisView.smoothScrollToValue(splitStart);

        timeAxisView.setOnScaleListener(new TimeAxisView.OnScaleListener() {
            @Override
            public void onScrollChanged(int start) {
                // Shows the axis position as HH:mm while scrolling, for example 875 becomes
                // "14:35".
                ToastUtils.showShort(formatDate(start));

            }

            @Override
            public void onScrollFinished(int start) {

            }
        });
        final MonitorFeaturesFragment monitorFeaturesFragment = new MonitorFeaturesFragment();
        MonitorCloudStationFragment monitorCloudStationFragment = new MonitorCloudStationFragment();
        // Both fragments get the same surface through methods named like their classes before they
        // are added to the list.
        monitorCloudStationFragment.MonitorCloudStationFragment(video_surface);
        monitorFeaturesFragment.MonitorFeaturesFragment(video_surface);
        fragments = new ArrayList<>();
        fragments.add(monitorFeaturesFragment);
        fragments.add(monitorCloudStationFragment);
        // The adapter reads fragments when it is asked for its count and pages, so the list is
        // filled before it is set.
        vp_monitor.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // onDoubleClick fires only when a second click lands within 1000 ms of the previous one.
        video_surface.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                Intent intent = new Intent(MonitorVideoAty.this, MonitorVideoHorizontal.class);
                Bundle bundle = new  Bundle();

                if (ip == null || ip.equals("")){
                    return;
                }else {
                    bundle.putString("ip", ip);
                    bundle.putString("port", port);
                    bundle.putString("deviceId", deviceId);
                    bundle.putString("channelId", channelId);
                    intent.putExtras(bundle);
                    // Stream index 0 is released before the horizontal activity starts, so it is
                    // not held while that activity runs; a result code of 10 coming back reopens
                    // it here with the returned details.
                    closeVideo();

                    startActivityForResult(intent, 10);
                }

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The stream is stopped whenever the activity leaves the foreground; onResume does not
        // reopen it, and only onActivityResult does.
        closeVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initVideoSnapEvent() {

        tvDate.setText(getNextDay(new Date(System.currentTimeMillis())));
        LinkEventProxyManager.removeProxy("video_snap");
        // The snapshot arrives as the callback object; it is saved on the UI thread under a file
        // name made from the current milliseconds.
        LinkEventProxyManager.getProxy("video_snap").addLinkEvent(new OnLinkListener() {

            @Override
            public void callBackEvent(Object object, int code) {

                try {

                    // If the object is not a Bitmap, the cast throws and the exception is caught
                    // and logged below.
                    final Bitmap snapBitmap = (Bitmap)object;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ImageUtils.saveBmp2Gallery(snapBitmap,System.currentTimeMillis()+"",MonitorVideoAty.this);

                        }
                    });

                }
                catch(Exception e) {

                    LogTools.addLogE("VideoDialog.initVideoSnapEvent",e.getMessage());
                }
            }

        });
    }

    /**
     * Registers the status listener before initClient so that status codes raised while connecting
     * reach onSocketState.
     */
    private void openVideo(String ip,int port,int deviceId,int channelId) {

        try {

            LinkEventProxyManager.removeProxy("video_socket");
            LinkEventProxyManager.getProxy("video_socket").addLinkEvent(
                    new OnLinkListener(){
                        @Override
                        public void callBackEvent(final Object object,final int code) {

                            try {

                                // Status handling touches views and shows toasts, so it is posted
                                // to the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        onSocketState(object,code);
                                    }
                                });
                            }
                            catch(Exception e) {

                                LogTools.addLogE("VideoDialog.initVideoSocketEvent",e.getMessage());
                            }
                        }
                    });
            MediaConnectData mediaConnectData = new MediaConnectData();
            mediaConnectData.ip = ip;
            mediaConnectData.port = port;
            mediaConnectData.deviceId = deviceId;
            mediaConnectData.channelId = channelId;
            // Client index 0 is the same index that closeVideo finalizes.
            MediaClientManager.singleton().initClient(0,mediaConnectData);

        }
        catch(Exception e) {

            LogTools.addLogE("openVideo",e.getMessage());
        }

        // Runs even when the setup above threw, so audio can start without a connected client.
        processAudioCommand();
    }

    /**
     * Codes 1 to 3 copy the code into the surface state only when the payload is a String, and
     * code 3 also shows a failure toast. Code 4 starts decoding and rendering; codes 9 and 5 close
     * the stream, and any other code is ignored.
     */
    private void onSocketState(Object object,int code) {

        switch(code) {

            case 1:

                if(object instanceof String) {
                    video_surface.setVideoState(1);
                }
                break;

            case 2:

                if(object instanceof String) {
                    video_surface.setVideoState(2);
                }
                break;

            case 3:

                if(object instanceof String) {

                    video_surface.setVideoState(3);
                    ToastUtils.showShort("视频播放失败");
                }
                break;

            case 4:

                // The payload's index is the text before the first '#'; for example "0#x" gives 0.
                // A payload without a number there throws NumberFormatException, which nothing
                // here catches.
                String openIds = (String) object;
                int openIndex = Integer.valueOf(openIds.split("#")[0]);
                video_surface.setVideoState(4);
                DecoderTaskManager decoderTaskManager = DecoderTaskManager.singleton();
                // The decoder for that index is created at 1920x1080 and started; it must exist
                // before getDecoder can attach the surface to it.
                decoderTaskManager.initDecoderTask(1920,1080,openIndex);
                decoderTaskManager.startDecoderTask(openIndex);
                decoderTaskManager.getDecoder(openIndex).setSurface(video_surface);
                video_surface.startRender();
                break;

            case 9:

                try {

                    String ids = (String) object;
                    int index = Integer.valueOf(ids);
                    // Only indices 0 to 3 are acted on, and nothing closes while the surface is
                    // invisible; a non-numeric payload throws and is logged.
                    if(index < 0 || index >= 4) {

                        return;
                    }
                    if(video_surface.getVisibility() == View.INVISIBLE) {

                        return;
                    }
                    closeVideo();
                }
                catch(Exception e) {

                    LogTools.addLogE("VideoDialog.onSocketState",e.getMessage());
                }
                break;

            // 连接超时
            case 5:

                try {

                    String ids = (String) object;
                    int index = Integer.valueOf(ids);
                    if(index < 0 || index >= 4) {

                        return;
                    }
                    if(video_surface.getVisibility() == View.INVISIBLE) {

                        return;
                    }
                    // Same checks as code 9, but the user sees a timeout toast before the stream
                    // closes.
                    ToastUtils.showShort("连接超时，视频关闭");
                    closeVideo();
                }
                catch(Exception e) {

                    LogTools.addLogE("VideoDialog.onSocketState",e.getMessage());
                }
                break;
        }
    }

    /**
     * Every step targets index 0. Recording stops only if it is recording index 0, and audio
     * receives the stop command (-1, false, true) only if index 0 is the one playing.
     */
    private void closeVideo() {

        MediaClientManager.singleton().finalizeClient(0);
        video_surface.closeSurfaceRender();
        DecoderTaskManager decoderTaskManager = DecoderTaskManager.singleton();
        decoderTaskManager.stopDecoderTask(0);

        MediaRecordManager mediaRecordManager = MediaRecordManager.singleton();
        if(mediaRecordManager.isRecording() && mediaRecordManager.getVideoIndex() == 0) {

            mediaRecordManager.stopRecord();
        }

        MediaAudioPlayManager mediaAudioPlayManager = MediaAudioPlayManager.singleton();
        if(mediaAudioPlayManager.getPlayIndex() == 0) {

            mediaAudioPlayManager.processAudioCommand(-1,false,true);
        }
    }


    @OnClick({R.id.iv_back, R.id.rl_date, R.id.iv_select_device})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_date:
                // The popup builds and shows itself in its constructor, anchored to the bottom of
                // tvDate's window.
                new PopupWindows(this, tvDate);
                break;
            case R.id.iv_select_device:
                // Request code 0; the device list's answer comes back through onActivityResult
                // with result code 10 or 20.
                startActivityForResult(new Intent(this, MonitorSporListActivity.class), 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            // Switches on the result code, not the request code, and codes 10 and 20 are handled
            // identically. port, deviceId and channelId must be numeric strings, or
            // Integer.valueOf throws before openVideo runs.
            switch (resultCode) {
                case 10:
                    Bundle bundle = data.getExtras();
                    ip = bundle.getString("ip");
                    port = bundle.getString("port");
                    deviceId = bundle.getString("deviceId");
                    channelId = bundle.getString("channelId");
                    openVideo(String.valueOf(ip),Integer.valueOf(port),Integer.valueOf(deviceId),Integer.valueOf(channelId));
                    break;
                case 20:
                    Bundle bundle1 = data.getExtras();
                    ip = bundle1.getString("ip");
                    port = bundle1.getString("port");
                    deviceId = bundle1.getString("deviceId");
                    channelId = bundle1.getString("channelId");
                    openVideo(String.valueOf(ip),Integer.valueOf(port),Integer.valueOf(deviceId),Integer.valueOf(channelId));
                    break;
            }
        }
    }

    /**
     * Adding 0 days leaves the date unchanged, so this returns the given day formatted with 年, 月
     * and 日 separators.
     */
    public String getNextDay(Date dat) {
        Calendar cd = Calendar.getInstance();
        cd.setTime(dat);
        // 偏移 0 天，即格式化传入的当天日期
        cd.add(Calendar.DATE, 0);
        Date date = cd.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        String preDay = sdf.format(date);
        return preDay;
    }


    /**
     * Pages come straight from the fragments list; titles are each fragment's toString.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragments.get(position).toString();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }


        @Override
        public boolean isViewFromObject(View view, Object o) {
            // A page's view belongs to a fragment only when it is that fragment's root view.
            return view == ((Fragment) o).getView();
        }
    }

    /**
     * Seconds are dropped, for example "09:05:59" gives 9*60+5 = 545; the result runs from 0 to
     * 1439.
     */
    public int formatStart(Date curDate) {
        String time = new SimpleDateFormat("HH:mm:ss").format(curDate);
        String[] times = time.split(":");
        String hour = times[0];
        String minute = times[1];
        return Integer.parseInt(hour.toString().trim()) * 60 + Integer.parseInt(minute.toString().trim());
    }


    /**
     * Inverse of formatStart with two-digit padding, for example 545 gives "09:05"; values of 1440
     * or more give hours past 23, such as 1500 giving "25:00".
     */
    private String formatDate(int start) {
        int hour = start / 60;
        int minute = start % 60;
        String d = String.valueOf(hour);
        String m = String.valueOf(minute);
        d = hour < 10 ? "0" + d : d;
        m = minute < 10 ? "0" + m : m;
        return d + ":" + m;
    }

    /**
     * A full-screen calendar popup; it inflates, animates and shows itself in the constructor, and
     * the enter button copies the last clicked day into tvDate.
     */
    public class PopupWindows extends PopupWindow {

        public PopupWindows(Context mContext, View parent) {

            View view = View.inflate(mContext, R.layout.popupwindow_calendar, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in));
            LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in));

            setWidth(LayoutParams.MATCH_PARENT);
            setHeight(LayoutParams.MATCH_PARENT);
            // A background is set together with focusable and outside-touchable, which lets taps
            // outside the content dismiss the popup.
            setBackgroundDrawable(new BitmapDrawable(getResources()));
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();

            TextView popupwindow_calendar_month = (TextView) view.findViewById(R.id.popupwindow_calendar_month);
            final MyCalendar calendar = (MyCalendar) view.findViewById(R.id.popupwindow_calendar);
            Button popupwindow_calendar_bt_enter = (Button) view.findViewById(R.id.popupwindow_calendar_bt_enter);
            popupwindow_calendar_month.setText(calendar.getCalendarYear() + "年" + calendar.getCalendarMonth() + "月");
            // The saved day is split on its dashes: the year is before the first dash and the
            // month is between the first and last dash.
            if (date != null) {
                int year = Integer
                        .parseInt(date.substring(0, date.indexOf("-")));
                int month = Integer.parseInt(date.substring(
                        date.indexOf("-") + 1, date.lastIndexOf("-")));
                popupwindow_calendar_month.setText(year + "年" + month + "月");
                calendar.showCalendar(year, month);
                calendar.setCalendarDayBgColor(date, R.drawable.calendar_date_focused);
            }
            List<String> list = new ArrayList<String>();
            list.add("2014-04-01");
            list.add("2014-04-02");
            // Marks a fixed list of days on the calendar with mark style 0.
            calendar.addMarks(list, 0);
            // 监听所选中的日期
            calendar.setOnCalendarClickListener(new MyCalendar.OnCalendarClickListener() {
                public void onCalendarClick(int row, int col, String dateFormat) {
                    if (dateFormat != null && !"".equals(dateFormat)) {
                        int month = Integer.parseInt(dateFormat.substring(dateFormat
                                .indexOf("-") + 1, dateFormat.lastIndexOf("-")));
                        // A click on a greyed day from the neighbouring month turns the page
                        // instead of selecting it. The difference is 1 or -11 across a year
                        // boundary, so showing month 1 and clicking a day of month 12 gives 1-12 =
                        // -11 and moves back.
                        if (calendar.getCalendarMonth() - month == 1 //如果是跨月了
                                || calendar.getCalendarMonth() - month == -11) {//跨年
                            calendar.lastMonth();
                        } else if (month - calendar.getCalendarMonth() == 1 //如果是跨月了
                                || month - calendar.getCalendarMonth() == -11) {//跨年
                            calendar.nextMonth();
                        } else {
                            calendar.removeAllBgColor();
                            calendar.setCalendarDayBgColor(dateFormat, R.drawable.calendar_date_focused);
                            // Only a day inside the shown month is highlighted and stored in date.
                            date = dateFormat;//最后返回给全局 date
                        }
                    }
                    // Year, month and day are stored on every click, including clicks that only
                    // turn the month, so the enter button uses the last clicked day.
                    mYear=Integer.parseInt(dateFormat.substring(0,dateFormat.indexOf("-")));
                    mMonth = Integer.parseInt(dateFormat.substring(dateFormat.indexOf("-") + 1, dateFormat.lastIndexOf("-")));
                    mDay=Integer.parseInt(dateFormat.substring(dateFormat.lastIndexOf("-")+1));

                }
            });
            //监听当前月份
            calendar.setOnCalendarDateChangedListener(new MyCalendar.OnCalendarDateChangedListener() {
                public void onCalendarDateChanged(int year, int month) {
                    popupwindow_calendar_month.setText(year + "年" + month + "月");
                }
            });
            RelativeLayout popupwindow_calendar_last_month = (RelativeLayout) view.findViewById(R.id.popupwindow_calendar_last_month);
            popupwindow_calendar_last_month.setOnClickListener(new View.OnClickListener() {//上一月
                public void onClick(View v) {
                    calendar.lastMonth();
                }
            });
            RelativeLayout popupwindow_calendar_next_month = (RelativeLayout) view.findViewById(R.id.popupwindow_calendar_next_month);
            popupwindow_calendar_next_month.setOnClickListener(new View.OnClickListener() {//下一月
                public void onClick(View v) {
                    calendar.nextMonth();
                }
            });
            popupwindow_calendar_bt_enter.setOnClickListener(new View.OnClickListener() {//完成
                public void onClick(View v) {
                    // mYear is 0 until some day is clicked, so confirming without a click leaves
                    // the popup open and tvDate unchanged.
                    if (mYear==0){
                        return;
                    }
                    tvDate.setText(mYear+"年"+mMonth+"月"+mDay+"日");
                    dismiss();
                }
            });
        }
    }

    /**
     * lastClickTime is static, so all instances share it and clicks on different views count
     * together. For example, clicks at 0 ms and 700 ms fire onDoubleClick, and a third at 1500 ms
     * fires again because it is only 800 ms after the second.
     */
    public static abstract class DoubleClickListener implements View.OnClickListener {

        private static long lastClickTime;
        private static final long DOUBLE_TIME = 1000;

        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime < DOUBLE_TIME) {
                onDoubleClick(v);
            }
            lastClickTime = currentTime;
        }

        public abstract void onDoubleClick(View v);
    }

    /**
     * Starts audio for index 0 with (0, true, false) only when that index's audio parameters
     * report an audio stream; closeVideo sends the matching stop command.
     */
    private void processAudioCommand() {

        int index = 0;
        if(!MediaAudioParamsManager.singleton().getAudioParams(index).hasAudioStream()) {

            return;
        }
        MediaAudioPlayManager mediaAudioPlayManager = MediaAudioPlayManager.singleton();
        mediaAudioPlayManager.processAudioCommand(index,true,false);

    }
}

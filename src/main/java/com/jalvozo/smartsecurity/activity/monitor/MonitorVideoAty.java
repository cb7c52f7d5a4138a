/*
 * Runs a live monitor screen with four video slots, numbered 0 to 3, each tied to a surface, a
 * MediaClientManager client and a DecoderTaskManager decoder under the same index. The point
 * passed in the intent extras opens in slot 0. The start buttons fill a slot with the next point
 * from the same list that has not been opened yet, tracked by id in hashSet. Socket events from
 * the "video_socket" proxy are handled on the UI thread by onSocketState; on success it starts the
 * slot's decoder, binds the surface, renders and starts audio. A single tap sets selectVideoIndex,
 * the slot that pan/tilt/zoom, mute, snapshot, recording and intercom act on, while videoIndex and
 * isMax track the enlarged slot. Closing slot 0 after it played stores a frame as the point's
 * photo in the MonitorPhoto table, and leaving closes all four slots.
 */
package com.jalvozo.smartsecurity.activity.monitor;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.ys.com.monitor_util.CSMediaCloudCommand;
import android.ys.com.monitor_util.DecoderTaskManager;
import android.ys.com.monitor_util.LinkEventProxyManager;
import android.ys.com.monitor_util.MediaAudioParamsManager;
import android.ys.com.monitor_util.MediaAudioPlayManager;
import android.ys.com.monitor_util.MediaClient;
import android.ys.com.monitor_util.MediaClientManager;
import android.ys.com.monitor_util.MediaConnectData;
import android.ys.com.monitor_util.MediaRecordManager;
import android.ys.com.monitor_util.VideoSurfaceView;
import android.ys.com.monitor_util.util.LogTools;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.greendao.MonitorPhotoDao;
import com.jalvozo.smartsecurity.App;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.MonitorPiontListBean;
import com.jalvozo.smartsecurity.greendao.MonitorPhoto;
import com.jalvozo.smartsecurity.utils.ImageUtils;
import com.jalvozo.smartsecurity.utils.SDCardManager;
import com.jalvozo.smartsecurity.utils.intercom.audio.AudioPlayManager;
import com.jalvozo.smartsecurity.utils.intercom.audio.AudioRecordManager;
import com.jalvozo.smartsecurity.utils.intercom.socket.IntercomClientManager;
import com.jalvozo.smartsecurity.view.MyCalendar;
import com.jalvozo.smartsecurity.view.TimeAxisView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * Connection details are kept as strings per slot and converted with Integer.valueOf only when a
 * slot is opened or the intercom starts, so a non-numeric or null value throws
 * NumberFormatException at that moment rather than when it is stored.
 */
public class MonitorVideoAty extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.iv_strat1)
    ImageView ivStrat1;
    @BindView(R.id.iv_strat2)
    ImageView ivStrat2;
    @BindView(R.id.iv_strat3)
    ImageView ivStrat3;
    @BindView(R.id.iv_strat4)
    ImageView ivStrat4;
    @BindView(R.id.iv_intercom_btn)
    ImageView ivIntercomBut;
    @BindView(R.id.time_axisView)
    TimeAxisView timeAxisView;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rl_date)
    RelativeLayout rlDate;
    @BindView(R.id.rl_view)
    RelativeLayout rl_view;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.iv_monitor_voice)
    ImageView ivMonitorVoice;
    @BindView(R.id.iv_monitor_stop)
    ImageView ivMonitorStop;
    @BindView(R.id.iv_monitor_full)
    ImageView ivMonitorFull;
    @BindView(R.id.space)
    Space space;
    @BindView(R.id.rl_video_but)
    RelativeLayout rlVideoBut;
    @BindView(R.id.ll_btn)
    LinearLayout ll_btn;
    @BindView(R.id.video_surface1)
    VideoSurfaceView video_surface1;
    @BindView(R.id.video_surface2)
    VideoSurfaceView video_surface2;
    @BindView(R.id.video_surface3)
    VideoSurfaceView video_surface3;
    @BindView(R.id.video_surface4)
    VideoSurfaceView video_surface4;

    @BindView(R.id.tv_delete_focus)
    ImageView yuntai_reduce_focus;//减小聚焦
    @BindView(R.id.yuntai_reduce_multiple)
    Button yuntai_reduce_multiple;//缩小
    @BindView(R.id.tv_add_focus)
    ImageView yuntai_add_focus;//增加聚焦
    @BindView(R.id.yuntai_add_multiple)
    Button yuntai_add_multiple;//放大
    @BindView(R.id.tv_delete_aperture)
    ImageView tvDeleteAperture;//减小光圈
    @BindView(R.id.tv_add_aperture)
    ImageView tvAddAperture;//增加光圈
    @BindView(R.id.tv_right)
    ImageButton btn_right;//向右拨
    @BindView(R.id.tv_left)
    ImageButton btn_left;//向左拨
    @BindView(R.id.tv_down)
    ImageButton btn_down;//向下拨
    @BindView(R.id.tv_up)
    ImageButton btn_up;//向上拨
    @BindView(R.id.iv_video_btn)
    ImageView ivVideoBtn;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    /**
     * Size of rl_view saved on entering landscape-style full screen through iv_monitor_full and
     * written back on leaving it; both stay 0 until full screen has been entered once.
     */
    private int videoHeight;
    private int videoWidth;
    /**
     * Command code of the control button currently held down; -1 when the press was refused
     * because the selected slot had no active client, so the matching release sends no stop
     * packet.
     */
    private int commandId;
    /**
     * Last code chosen by getCloudCommandId. Because it is a field, a view id outside that switch
     * returns the previous code, or 0 before any match.
     */
    private int result = 0;

    /**
     * Last day picked in the calendar popup as a dash-separated year-month-day string; null until
     * a day in the shown month is clicked, and used to reopen the popup on that month.
     */
    private String date = null;
    /**
     * Slot 0 connection. piontId comes from the "id" extra and keys the stored photo row, the
     * photo file name and the first entry of hashSet.
     */
    private String deviceId, channelId, ip, port ,piontId;
    /**
     * Mute toggle for iv_monitor_voice, true while sound is on. One flag serves all slots, so
     * after changing the selected slot the icon still reflects the last toggle.
     */
    private boolean isVoicePlay = true;
    /**
     * True only after intercom recording started successfully. It is passed to the horizontal
     * activity, and onSocketState restarts recording on each successful slot while it is set.
     */
    private boolean isIntercom = false;
    /**
     * Set to false by getContain when a photo row already exists for piontId; closeVideo then
     * deletes the row with key id before inserting the new one.
     */
    private boolean isInsert = true;
    /**
     * Becomes true only when slot 0 reports success; success on any other slot clears it.
     * closeVideo saves a photo only while it is true and clears it.
     */
    private boolean isPlaySuccess = false;
    /**
     * True while one slot is enlarged by videoEnlarge, false in the split layout from videoShrink;
     * it starts true to match init's videoEnlarge(0).
     */
    private boolean isMax = true;
    /**
     * Set to true when a slot reports success and to false on the state, failure, timeout and
     * close events.
     */
    private boolean isPlay;
    /**
     * Slot last passed to videoEnlarge; the split toggle re-enlarges this slot and the full-screen
     * button acts on it, independent of the tapped slot.
     */
    private int videoIndex = 0;
    /**
     * Slot chosen by the last single tap; target of control packets, mute, snapshot, recording and
     * intercom. Starts at 0.
     */
    private int selectVideoIndex = 0;
    /**
     * Day parsed from the last calendar click; mYear 0 means no day was clicked, and the popup's
     * enter button then does nothing.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Animation on the intercom button, assigned only when intercom starts and stopped when it
     * ends.
     */
    private AnimationDrawable drawable;
    /**
     * Full list of points from the "data" extra; the start buttons scan it in order for the first
     * id not yet opened.
     */
    private MonitorPiontListBean data;
    private Long id;
    /**
     * Connection used for the intercom client, rebuilt from the selected slot's fields on each
     * start.
     */
    private MediaConnectData cntDatas;
    /**
     * Ids of points already opened, stored as strings. Entries are only added, never removed, so a
     * point whose slot closed is still skipped by the start buttons.
     */
    private HashSet<String> hashSet = new HashSet<>();
    /**
     * Connections for slots 1 to 3; null until that slot's start button opens a point.
     */
    private String deviceId1, channelId1, ip1, port1;
    private String deviceId2, channelId2, ip2, port2;
    private String deviceId3, channelId3, ip3, port3;
    /**
     * Created with the activity on the main thread, so the delayed tap checks run on the UI thread
     * and may touch views.
     */
    private Handler handler = new Handler();
    private MonitorPhotoDao photoDao;
    /**
     * Taps counted inside the 200 ms window; one counter is shared by all four surfaces.
     */
    private int outTime = 0;//记录点击次数,用于判断双击

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_video_aty);
        ButterKnife.bind(this);

        tvTitle.setText("技防设备");

        // Portrait is forced; full screen is produced later by resizing rl_view to the display,
        // not by rotating.
        ScreenUtils.setPortrait(this);
        // 初始化监控屏幕分辨率参数
        android.ys.com.monitor_util.util.ScreenUtils.init(this);

        photoDao = App.getMonitorDaoSession().getMonitorPhotoDao();

        // Each surface gets the slot number used by getVideoSurface, the media clients and the
        // decoders.
        video_surface1.setIndex(0);
        video_surface2.setIndex(1);
        video_surface3.setIndex(2);
        video_surface4.setIndex(3);
        video_surface1.setViewzoom(false);
        video_surface2.setViewzoom(false);
        video_surface3.setViewzoom(false);
        video_surface4.setViewzoom(false);

        // init reads the extras, including piontId, so it must run before getContain, which
        // compares stored rows against piontId.
        init();

        initVideoSnapEvent();

        initOnTouchListener();

        // Decides whether closing slot 0 inserts a fresh photo row or replaces the existing one.
        getContain();

    }

    private void init() {

        // Starts enlarged on slot 0, consistent with isMax starting true.
        videoEnlarge(0);

        // 设置时间轴
        Date currentTime = new Date(System.currentTimeMillis());
        // Minute of the day for the time axis, e.g. 14:35 gives 14*60+35 = 875.
        int startTime = formatStart(currentTime);
        timeAxisView.smoothScrollToValue(startTime);

        timeAxisView.setOnScaleListener(new TimeAxisView.OnScaleListener() {
            @Override
            public void onScrollFinished(int value) {
                // The axis value is shown back as a clock time, e.g. 875 is shown as "14:35".
                ToastUtils.showShort(formatDate(value));
            }

            @Override
            public void onScrollChanged(int value) {
            }
        });
        // Double click (second click within 1000 ms) hands slot 0's point to
        // MonitorVideoHorizontal; a single click toggles the overlay icons.
        video_surface1.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                Intent intent = new Intent(MonitorVideoAty.this, MonitorVideoHorizontal.class);
                Bundle bundle = new Bundle();
                // With no ip, nothing is opened and slot 0 keeps playing.
                if (ip == null || ip.equals("")) {
                    return;
                }
                bundle.putString("ip", ip);
                bundle.putString("port", port);
                bundle.putString("deviceId", deviceId);
                bundle.putString("channelId", channelId);
                bundle.putBoolean("isIntercom", isIntercom);
                intent.putExtras(bundle);
                // Slot 0 is closed before the other screen opens; its result, handled in
                // onActivityResult, reopens slot 0.
                closeVideo(0);
                startActivityForResult(intent, 10);
            }

            @Override
            public void onClicks(View v) {
                // The three overlay icons are shown or hidden together, using the voice icon's
                // visibility as the current state.
                if (ivMonitorVoice.getVisibility() == View.VISIBLE) {
                    ivMonitorVoice.setVisibility(View.INVISIBLE);
                    ivMonitorStop.setVisibility(View.INVISIBLE);
                    ivMonitorFull.setVisibility(View.INVISIBLE);
                } else {
                    ivMonitorVoice.setVisibility(View.VISIBLE);
                    ivMonitorStop.setVisibility(View.VISIBLE);
                    ivMonitorFull.setVisibility(View.VISIBLE);
                }
            }
        });

        // The extras are required: a missing bundle throws NullPointerException, and "port",
        // "hostId" and "channel" must parse as integers.
        Bundle bundle = getIntent().getExtras();
        ip = bundle.getString("ip");
        port = bundle.getString("port");
        channelId = bundle.getString("channel");
        deviceId = bundle.getString("hostId");
        piontId=bundle.getString("id");
        data = (MonitorPiontListBean) bundle.getSerializable("data");
        openVideo(0, ip, Integer.valueOf(port), Integer.valueOf(deviceId), Integer.valueOf(channelId));

        // Marks the starting point as opened so the start buttons skip it.
        hashSet.add(piontId);

        //打开第一个视频音频
        processAudioCommand(false, selectVideoIndex);
    }

    /**
     * 全屏
     */
    private void videoEnlarge(int number) {
        // Anchors the space view to the parent's bottom-right and shows the button bar. Callers
        // for slots 1 to 3 then re-anchor space to another corner; this method itself only records
        // the slot in videoIndex.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        space.setLayoutParams(layoutParams);
        rlVideoBut.setVisibility(View.VISIBLE);
        videoIndex = number;
    }

    /**
     * 分屏
     */
    private void videoShrink() {
        // Centres space with a width of dp_2 and hides the button bar. videoIndex is left
        // unchanged so the split toggle can re-enlarge the same slot.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.width = (int) getResources().getDimension(R.dimen.dp_2);
        space.setLayoutParams(layoutParams);
        rlVideoBut.setVisibility(View.INVISIBLE);
    }


    /**
     * 控制按钮
     */
    private void initOnTouchListener() {

        // One listener serves all ten control buttons: a press sends a start packet for the
        // button's code to the selected slot, and a release or cancel sends the matching stop
        // packet. It returns false so each view's own touch handling still runs.
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            private int cmdId;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int ac = event.getAction();
                if (ac == MotionEvent.ACTION_DOWN) {
                    int sid = v.getId();
                    // The code is looked up before the client check so commandId can hold it once
                    // the press is accepted.
                    cmdId = getCloudCommandId(sid);
                    // 按下发送启动云命令包
                    if (canProcessCloundCommand()) {
                        commandId = cmdId;
                        startCloudCommand(commandId, selectVideoIndex);
                    } else {
                        commandId = -1;
                        return false;
                    }

                } else if (ac == MotionEvent.ACTION_UP || ac == MotionEvent.ACTION_CANCEL) {
                    // 释放时发送停止云命令包
                    if (commandId != -1) {
                        stopCloudCommand(commandId);
                    }
                }
                return false;
            }
        };
        yuntai_add_focus.setOnTouchListener(touchListener);
        yuntai_reduce_focus.setOnTouchListener(touchListener);
        yuntai_add_multiple.setOnTouchListener(touchListener);
        yuntai_reduce_multiple.setOnTouchListener(touchListener);
        tvAddAperture.setOnTouchListener(touchListener);
        tvDeleteAperture.setOnTouchListener(touchListener);
        btn_right.setOnTouchListener(touchListener);
        btn_left.setOnTouchListener(touchListener);
        btn_down.setOnTouchListener(touchListener);
        btn_up.setOnTouchListener(touchListener);


        // Each press raises outTime and schedules a check 200 ms later. Example: presses at 0 ms
        // and 100 ms; the first check at 200 ms sees 2 and toggles the layout, then resets
        // outTime, so the second check at 300 ms sees 0 and does nothing. A surface in full screen
        // consumes presses without counting them.
        video_surface1.setOnTouchListener((v, event) -> {

            if (event.getAction() != MotionEvent.ACTION_DOWN) {
                return false;
            }
            if (video_surface1.isFullscreen()) {
                return true;
            }
            outTime++;
            handler.postDelayed(() -> {

                LogUtils.e(outTime);

                // Two taps toggle between enlarging slot 0 and the split layout; one tap
                // highlights view1 and selects slot 0.
                if (outTime == 2) {
                    if (!isMax) {
                        videoEnlarge(0);
                        isMax = true;
                    } else {
                        videoShrink();
                        isMax = false;
                    }
                } else if (outTime == 1) {
                    //单击
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.GONE);
                    view3.setVisibility(View.GONE);
                    view4.setVisibility(View.GONE);
                    selectVideoIndex = 0;
                }
                //这里一定注意要将count置为0
                outTime = 0;
            }, 200);

            return true;
        });

        // Same tap logic for slot 1. After videoEnlarge, space is re-anchored to bottom-left.
        // Since outTime is shared, a tap here and one on another surface within 200 ms count as a
        // double tap for whichever surface was pressed first.
        video_surface2.setOnTouchListener((v, event) -> {
            if (event.getAction() != MotionEvent.ACTION_DOWN) {
                return false;
            }
            if (video_surface2.isFullscreen()) {
                return true;
            }
            outTime++;
            handler.postDelayed(() -> {

                LogUtils.e(outTime);

                if (outTime == 2) {
                    if (!isMax) {
                        videoEnlarge(1);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        space.setLayoutParams(layoutParams);
                        isMax = true;
                    } else {
                        videoShrink();
                        isMax = false;
                    }
                } else if (outTime == 1) {
                    //单击
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.VISIBLE);
                    view3.setVisibility(View.GONE);
                    view4.setVisibility(View.GONE);
                    selectVideoIndex = 1;
                }
                //这里一定注意要将count置为0
                outTime = 0;
            }, 200);

            return true;
        });

        // Same tap logic for slot 2, with space re-anchored to top-right when enlarging.
        video_surface3.setOnTouchListener((v, event) -> {
            if (event.getAction() != MotionEvent.ACTION_DOWN) {
                return false;
            }
            if (video_surface3.isFullscreen()) {
                return true;
            }
            outTime++;
            handler.postDelayed(() -> {

                LogUtils.e(outTime);

                if (outTime == 2) {
                    if (!isMax) {
                        videoEnlarge(2);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        space.setLayoutParams(layoutParams);
                        isMax = true;
                    } else {
                        videoShrink();
                        isMax = false;
                    }
                } else if (outTime == 1) {
                    //单击
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                    view3.setVisibility(View.VISIBLE);
                    view4.setVisibility(View.GONE);
                    selectVideoIndex = 2;
                }
                //这里一定注意要将count置为0
                outTime = 0;
            }, 200);


            return true;
        });

        // Same tap logic for slot 3, with space re-anchored to top-left when enlarging.
        video_surface4.setOnTouchListener((v, event) -> {
            if (event.getAction() != MotionEvent.ACTION_DOWN) {
                return false;
            }
            if (video_surface4.isFullscreen()) {
                return true;
            }
            outTime++;
            handler.postDelayed(() -> {

                LogUtils.e(outTime);

                if (outTime == 2) {
                    if (!isMax) {
                        videoEnlarge(3);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        space.setLayoutParams(layoutParams);
                        isMax = true;
                    } else {
                        videoShrink();
                        isMax = false;
                    }
                } else if (outTime == 1) {
                    //单击
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                    view3.setVisibility(View.GONE);
                    view4.setVisibility(View.VISIBLE);
                    selectVideoIndex = 3;
                }
                //这里一定注意要将count置为0
                outTime = 0;
            }, 200);

            return true;
        });

    }

    /**
     * 命令类型
     *
     * @param id
     * @return
     */
    private int getCloudCommandId(int id) {
        // Maps a control button's view id to its command code; the existing comments name each
        // direction. Codes come in pairs: 21006/21007 left/right, 21008/21009 up/down, 21015/21016
        // zoom, 21017/21018 focus, 21019/21020 aperture.
        switch (id) {
            case R.id.yuntai_reduce_multiple:
                //缩小
                result = 21015;
                break;
            case R.id.yuntai_add_multiple:
                //放大
                result = 21016;
                break;
            case R.id.tv_delete_aperture:
                //减小光圈
                result = 21019;
                break;
            case R.id.tv_add_aperture:
                //增加光圈
                result = 21020;
                break;
            case R.id.tv_right:
                //向右拨
                result = 21007;
                break;
            case R.id.tv_left:
                //向左拨
                result = 21006;
                break;
            case R.id.tv_down:
                //向下拨
                result = 21009;
                break;
            case R.id.tv_up:
                //向上拨
                result = 21008;
                break;
            case R.id.tv_delete_focus:
                //减小聚焦
                result = 21018;
                break;
            case R.id.tv_add_focus:
                //增加聚焦
                result = 21017;
                break;
            default:
                break;

        }
        // An id with no case returns whatever result already held.
        return result;
    }

    /**
     * 检查是否能发送云命令包
     */
    private boolean canProcessCloundCommand() {
        // The check is made against the selected slot's client.
        MediaClient mediaClient = MediaClientManager.singleton().getMediaClient(selectVideoIndex);
        // A slot with no client, or with an inactive one, is reported with a toast and the press
        // is refused.
        if (mediaClient == null || !mediaClient.isActive()) {
            ToastUtils.showShort("视频端处于不可用状态,请重试");
            return false;
        }
        return true;
    }

    /**
     * 向当前视频链接发送相应的云命令包
     *
     * @param pid 云命令类型
     */
    private void startCloudCommand(int pid, int videoIndex) {
        // -1 is rejected with a toast; the touch listener only calls this after
        // canProcessCloundCommand passed.
        if (pid == -1) {
            ToastUtils.showShort("云端命令类型非法");
            return;
        }
        // The client is fetched again for the given slot, and the call returns silently if it
        // became inactive in between.
        MediaClient mediaClient = MediaClientManager.singleton().getMediaClient(videoIndex);
        if (mediaClient == null || !mediaClient.isActive()) {
            return;
        }
        MediaConnectData cntDatas = mediaClient.getMediaConnectData();
        final CSMediaCloudCommand packet = new CSMediaCloudCommand();
        packet.deviceId = cntDatas.deviceId;
        packet.channelId = cntDatas.channelId;
        packet.commandType = pid;
        // Start packets carry -128 in both attach fields; the stop packet sets attach1 to 0 and
        // leaves attach2 unset.
        packet.attach1 = -128;
        packet.attach2 = -128;
        // Sending runs on a new thread per press so the network write stays off the UI thread; the
        // outcome is reported by toast.
        new Thread(() -> {
            boolean isOk = mediaClient.sendPacket(packet);
            if (isOk) {
                ToastUtils.showShort("发送云命令包成功！");
            } else {
                ToastUtils.showShort("发送云命令包失败！");
            }
        }).start();
    }

    /**
     * 停止当前命令
     */
    private void stopCloudCommand(int pid) {
        // -1 marks a refused press, so nothing is sent.
        if (pid == -1) {
            return;
        }
        // The stop packet goes to the selected slot's client, with attach1 set to 0.
        MediaClient mediaClient = MediaClientManager.singleton().getMediaClient(selectVideoIndex);
        if (mediaClient == null || !mediaClient.isActive()) {
            return;
        }
        MediaConnectData cntDatas = mediaClient.getMediaConnectData();
        final CSMediaCloudCommand packet = new CSMediaCloudCommand();
        packet.deviceId = cntDatas.deviceId;
        packet.channelId = cntDatas.channelId;
        packet.commandType = pid;
        packet.attach1 = 0;
        // Fire-and-forget: the send result is not checked.
        new Thread(() -> mediaClient.sendPacket(packet)).start();
    }

    /**
     * 抓拍初始化事件
     */
    private void initVideoSnapEvent() {
        // Shows today's date in the "yyyy年MM月dd日" form.
        tvDate.setText(getNextDay(new Date(System.currentTimeMillis())));
        LinkEventProxyManager.removeProxy("video_snap");
        // Receives captured frames; the event object is cast to Bitmap, and a failed cast is
        // caught and logged. Saving runs on the UI thread, with the current millisecond count as
        // the name.
        LinkEventProxyManager.getProxy("video_snap").addLinkEvent((object, event) -> {
            try {
                Bitmap frame = (Bitmap) object;
                runOnUiThread(() -> {
                    ImageUtils.saveBmp2Gallery(frame, System.currentTimeMillis() + "", MonitorVideoAty.this);
                });
            } catch (Exception ex) {
                LogTools.addLogE("VideoDialog.initVideoSnapEvent", ex.getMessage());
            }
        });
    }

    /**
     * 打开视频
     */
    private void openVideo(int index, String ip, int port, int deviceId, int channelId) {
        try {
            LinkEventProxyManager.removeProxy("video_socket");
            // The socket-event handler is registered again on every open; events are posted to the
            // UI thread because onSocketState changes views.
            LinkEventProxyManager.getProxy("video_socket").addLinkEvent((object, event) -> {
                try {
                    runOnUiThread(() -> onSocketState(object, event));
                } catch (Exception ex) {
                    LogTools.addLogE("VideoDialog.initVideoSocketEvent", ex.getMessage());
                }
            });
            MediaConnectData cntDatas = new MediaConnectData();
            cntDatas.ip = ip;
            cntDatas.port = port;
            cntDatas.deviceId = deviceId;
            cntDatas.channelId = channelId;
            // Creates the client for this slot from the connection; any exception is logged and
            // the audio command below still runs.
            MediaClientManager.singleton().initClient(index, cntDatas);
        } catch (Exception ex) {
            LogTools.addLogE("openVideo", ex.getMessage());
        }
        //处理该视频音频
        processAudioCommand(false, index);
    }

    /**
     * 视频Socket状态
     */
    private void onSocketState(Object object, int event) {
        // Handles socket events. The payload is a slot index string, or "slot#..." for events 3
        // and 4. Events 1 and 2 copy their number into the slot's surface state, 3 reports
        // failure, 4 starts playback, and 5 and 9 close the slot.
        int index;
        switch (event) {
            case 1:
                if (object instanceof String) {
                    // A non-numeric string throws NumberFormatException here, with no catch in
                    // this branch.
                    index = Integer.valueOf((String) object);
                    VideoSurfaceView surfaceView = getVideoSurface(index);
                    if (surfaceView != null) {
                        surfaceView.setVideoState(1);
                    }
                }
                break;

            case 2:
                if (object instanceof String) {
                    isPlay = false;
                    index = Integer.valueOf((String) object);
                    VideoSurfaceView surfaceView = getVideoSurface(index);
                    if (surfaceView != null) {
                        surfaceView.setVideoState(2);
                    }

                }
                break;

            case 3:
                //播放失败
                if (object instanceof String) {
                    isPlay = false;
                    // Only the part before "#" is used; e.g. "2#..." sets surface 2 to state 3. A
                    // slot outside 0 to 3 yields no surface, and only the toast is shown.
                    String[] ss = ((String) object).split("#");
                    int index2 = -1;
                    if (ss[0] != null) {
                        index2 = Integer.valueOf(ss[0]);
                    }
                    VideoSurfaceView surfaceView = getVideoSurface(index2);
                    if (surfaceView != null) {
                        surfaceView.setVideoState(3);
                    }
                    ToastUtils.showShort("视频播放失败");
                }
                break;
            case 4: {
                //播放成功
                String[] ss = ((String) object).split("#");
                index = Integer.valueOf(ss[0]);
                // 远程连接画面
                isPlay = true;
                //初始化surface和解码
                final VideoSurfaceView surfaceView = getVideoSurface(index);
                surfaceView.setVideoState(4);
                DecoderTaskManager manager = DecoderTaskManager.singleton();
                // The decoder is created at 1920x1080, started, and only then bound to the
                // surface; rendering starts after the slot's start icon is hidden.
                manager.initDecoderTask(1920, 1080, index);
                manager.startDecoderTask(index);
                manager.getDecoder(index).setSurface(surfaceView);
                // Only slot 0 sets isPlaySuccess; success on another slot clears it, so closing
                // slot 0 afterwards saves no photo.
                switch (index) {
                    case 0:
                        isPlaySuccess = true;
                        ivStrat1.setVisibility(View.GONE);
                        break;
                    case 1:
                        ivStrat2.setVisibility(View.GONE);
                        isPlaySuccess = false;
                        break;
                    case 2:
                        ivStrat3.setVisibility(View.GONE);
                        isPlaySuccess = false;
                        break;
                    case 3:
                        ivStrat4.setVisibility(View.GONE);
                        isPlaySuccess = false;
                        break;
                    default:
                        break;
                }
                surfaceView.startRender();
                //开始音频
                AudioPlayManager.singleton().initAudioPlay();
                AudioPlayManager.singleton().startAudioPlay();
                //开启关闭对讲
                if (isIntercom) {
                    AudioRecordManager.singleton().initAudioRecord();
                    AudioRecordManager.singleton().startAudioRecord();
                }

                break;
            }
            // Timeout closes the slot with a toast unless its surface is invisible; the return
            // simply ends the method, as break would.
            case 5:
                //连接超时
                try {
                    String msg = (String) object;
                    isPlay = false;
                    index = Integer.valueOf(msg);
                    if (index >= 0 && index < 4) {
                        if (getVideoSurface(index).getVisibility() == View.INVISIBLE) {
                            return;
                        }
                        ToastUtils.showShort("连接超时，视频关闭");
                        closeVideo(index);
                    }
                } catch (Exception ex) {
                    LogTools.addLogE("VideoDialog.onSocketState", ex.getMessage());
                }
                break;
            // Same as the timeout case without the toast.
            case 9:
                try {
                    String msg = (String) object;
                    index = Integer.valueOf(msg);
                    if (index >= 0 && index < 4) {
                        if (getVideoSurface(index).getVisibility() == View.INVISIBLE) {
                            return;
                        }
                        isPlay = false;
                        closeVideo(index);
                    }
                } catch (Exception ex) {
                    LogTools.addLogE("VideoDialog.onSocketState", ex.getMessage());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取相应的surfaceView
     */
    private VideoSurfaceView getVideoSurface(int index) {

        // Slot numbers outside 0 to 3 return null; only some callers check for this.
        if (index == 0) {
            return video_surface1;
        } else if (index == 1) {
            return video_surface2;
        } else if (index == 2) {
            return video_surface3;
        } else if (index == 3) {
            return video_surface4;
        }
        return null;
    }

    /**
     * 关闭实时对讲功能
     */
    private void closeRealtimeIntercom() {
        // Only local recording is stopped; the intercom client stays up until finish(). Errors are
        // logged, not thrown.
        try {
            AudioRecordManager.singleton().stopAudioRecord();
        } catch (Exception ex) {
            LogTools.addLogE("RealtimeIntercomDialog", "关闭对讲功能出错?" + ex.getMessage());
        }
    }

    /**
     * 关闭视频
     */
    private void closeVideo(int videoIndex) {

        // Before teardown, a frame from slot 0's surface, whatever slot is being closed, is
        // written to filesDir/<piontId>photo.jpg, overwriting earlier saves, and recorded as the
        // point's photo row.
        if (isPlaySuccess) {
            isPlaySuccess = false;
            String ss = getFilesDir().getPath();
            String filePath = ss + "/" + piontId + "photo.jpg";
            Bitmap bitmap = video_surface1.getaFrame();
            if (bitmap != null) {
                String path = bitmap2Path(bitmap, filePath);
                if (isInsert) {
                    MonitorPhoto photo = new MonitorPhoto();
                    photo.setId(null);
                    photo.setPiontId(piontId);
                    photo.setPath(path);
                    photoDao.insert(photo);
                } else {
                    // An existing row found by getContain is deleted by key before the new row is
                    // inserted, so the point keeps one current path.
                    photoDao.deleteByKey(id);
                    MonitorPhoto photo = new MonitorPhoto();
                    photo.setId(null);
                    photo.setPiontId(piontId);
                    photo.setPath(path);
                    photoDao.insert(photo);
                }
            }
        }

        //关闭实时对讲
        closeRealtimeIntercom();
        //关闭视频链接
        MediaClientManager.singleton().finalizeClient(videoIndex);

        //关闭surfaceView
        VideoSurfaceView surfaceView = getVideoSurface(videoIndex);
        if (surfaceView != null) {
            surfaceView.closeSurfaceRender();
        }

        //关闭解码器
        DecoderTaskManager.singleton().stopDecoderTask(videoIndex);

        //MP4录像
        MediaRecordManager recManager = MediaRecordManager.singleton();
        // Recording is stopped only when it belongs to this slot, and the record button is reset
        // so processVideoRecord's selected-state flag stays in step.
        if (recManager.isRecording() && recManager.getVideoIndex() == videoIndex) {
            recManager.stopRecord();
            ivVideoBtn.setSelected(false);
        }

        //音频播放
        MediaAudioPlayManager audPlayManager = MediaAudioPlayManager.singleton();
        // The audio player is sent the -1 command only while it plays this slot, so other slots'
        // sound is untouched.
        if (audPlayManager.getPlayIndex() == videoIndex) {
            audPlayManager.processAudioCommand(-1, false, true);
        }
    }

    /**
     * 判断数据库中是否存在数据
     */
    private void getContain() {
        // Scans every stored photo; when several rows match piontId the last one wins. A null
        // piontId throws NullPointerException.
        List<MonitorPhoto> photos = App.getMonitorDaoSession().getMonitorPhotoDao().loadAll();
        for (int i = 0; i < photos.size(); i++) {
            if (piontId.equals(photos.get(i).getPiontId())) {
                isInsert = false;
                id = photos.get(i).getId();
            }
        }
    }

    // 将图片保存到本地路径的方法
    public String bitmap2Path(Bitmap bitmap, String filePath) {
        // Writes the bitmap as PNG, where the quality value of 50 has no effect, and returns
        // filePath even when writing failed; the failure is only logged.
        try {
            OutputStream outputStream = new FileOutputStream(filePath);// 文件输出流
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            LogUtils.e("TAG", "", e);
        }
        return filePath;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Leaving closes all four slots before finishing. Other keys are passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key so the superclass does not finish the activity
            // a second time.
            closeVideo(0);
            closeVideo(1);
            closeVideo(2);
            closeVideo(3);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("WrongConstant")
    @OnClick({R.id.iv_back, R.id.iv_strat1, R.id.iv_strat2, R.id.iv_strat3, R.id.iv_strat4,
            R.id.iv_monitor_voice, R.id.iv_screenshot_btn, R.id.iv_video_btn,
            R.id.iv_intercom_btn, R.id.rl_date, R.id.iv_monitor_full,
            R.id.iv_min_screen_btn, R.id.iv_all_screen_btn, R.id.iv_monitor_stop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The back icon performs the same close-all-then-finish sequence as the back key.
                closeVideo(0);
                closeVideo(1);
                closeVideo(2);
                closeVideo(3);
                finish();
                break;
            case R.id.iv_strat1:
                // Takes the first point in list order whose id is not in hashSet, copies it into
                // slot 0's fields, opens it and marks it. If every point is already opened nothing
                // happens; a missing "data" extra throws NullPointerException.
                for (int i = 0; i < data.getData().size(); i++) {
                    if (!hashSet.contains(data.getData().get(i).getId() + "")) {
                        MonitorPiontListBean.DataBean dataBean = data.getData().get(i);
                        ip = dataBean.getIp();
                        port = dataBean.getPort();
                        deviceId = dataBean.getHostId();
                        channelId = dataBean.getChannel() + "";

                        openVideo(0, ip, Integer.valueOf(port), Integer.valueOf(deviceId), Integer.valueOf(channelId));
                        hashSet.add(dataBean.getId() + "");
                        break;
                    }
                }
                break;
            case R.id.iv_strat2:

                // Same selection for slot 1, storing the point in the fields with suffix 1 that
                // the intercom later reads.
                for (int i = 0; i < data.getData().size(); i++) {
                    if (!hashSet.contains(data.getData().get(i).getId() + "")) {
                        MonitorPiontListBean.DataBean dataBean = data.getData().get(i);
                        ip1 = dataBean.getIp();
                        port1 = dataBean.getPort();
                        deviceId1 = dataBean.getHostId();
                        channelId1 = dataBean.getChannel() + "";
                        openVideo(1, ip1, Integer.valueOf(port1), Integer.valueOf(deviceId1), Integer.valueOf(channelId1));
                        hashSet.add(dataBean.getId() + "");
                        break;
                    }
                }

                break;
            case R.id.iv_strat3:
                // Same selection for slot 2, using the fields with suffix 2.
                for (int i = 0; i < data.getData().size(); i++) {
                    if (!hashSet.contains(data.getData().get(i).getId() + "")) {
                        MonitorPiontListBean.DataBean dataBean = data.getData().get(i);
                        ip2 = dataBean.getIp();
                        port2 = dataBean.getPort();
                        deviceId2 = dataBean.getHostId();
                        channelId2 = dataBean.getChannel() + "";
                        openVideo(2, ip2, Integer.valueOf(port2), Integer.valueOf(deviceId2), Integer.valueOf(channelId2));
                        hashSet.add(dataBean.getId() + "");
                        break;
                    }
                }
                break;
            case R.id.iv_strat4:
                // Same selection for slot 3, using the fields with suffix 3.
                for (int i = 0; i < data.getData().size(); i++) {
                    if (!hashSet.contains(data.getData().get(i).getId() + "")) {
                        MonitorPiontListBean.DataBean dataBean = data.getData().get(i);
                        ip3 = dataBean.getIp();
                        port3 = dataBean.getPort();
                        deviceId3 = dataBean.getHostId();
                        channelId3 = dataBean.getChannel() + "";
                        openVideo(3, ip3, Integer.valueOf(port3), Integer.valueOf(deviceId3), Integer.valueOf(channelId3));
                        hashSet.add(dataBean.getId() + "");
                        break;
                    }
                }
                break;
            case R.id.iv_monitor_stop:

                break;
            case R.id.iv_monitor_voice:
                //控制音频
                if (isVoicePlay) {
                    isVoicePlay = false;

                    ivMonitorVoice.setImageResource(R.drawable.monitor_video_silence);
                    processAudioCommand(true, selectVideoIndex);
                } else {
                    isVoicePlay = true;
                    ivMonitorVoice.setImageResource(R.drawable.monitor_video_voice);
                    processAudioCommand(false, selectVideoIndex);
                }
                break;
            case R.id.iv_screenshot_btn:
                //拍照
                VideoSurfaceView surfaceView = getVideoSurface(selectVideoIndex);
                surfaceView.snap();
                break;
            case R.id.iv_video_btn:
                //录像
                processVideoRecord(selectVideoIndex);
                break;
            case R.id.iv_intercom_btn:
                //对讲
                if (isIntercom) {
                    drawable.stop();
                    ivIntercomBut.setImageResource(R.drawable.monitor_intercom_icon);
                    ToastUtils.showShort("关闭对讲");
                    closeRealtimeIntercom();
                    isIntercom = false;
                    return;
                } else {
                    // The connection is built from the selected slot's string fields with endId 0.
                    // On a slot never opened by its start button these are null, and
                    // Integer.valueOf throws NumberFormatException.
                    cntDatas = new MediaConnectData();
                    switch (selectVideoIndex) {
                        case 0:
                            cntDatas.ip = ip;
                            cntDatas.port = Integer.valueOf(port);
                            cntDatas.channelId = Integer.valueOf(channelId);
                            cntDatas.deviceId = Integer.valueOf(deviceId);
                            cntDatas.endId = 0;
                            break;
                        case 1:
                            cntDatas.ip = ip1;
                            cntDatas.port = Integer.valueOf(port1);
                            cntDatas.channelId = Integer.valueOf(channelId1);
                            cntDatas.deviceId = Integer.valueOf(deviceId1);
                            cntDatas.endId = 0;
                            break;
                        case 2:
                            cntDatas.ip = ip2;
                            cntDatas.port = Integer.valueOf(port2);
                            cntDatas.channelId = Integer.valueOf(channelId2);
                            cntDatas.deviceId = Integer.valueOf(deviceId2);
                            cntDatas.endId = 0;
                            break;
                        case 3:
                            cntDatas.ip = ip3;
                            cntDatas.port = Integer.valueOf(port3);
                            cntDatas.channelId = Integer.valueOf(channelId3);
                            cntDatas.deviceId = Integer.valueOf(deviceId3);
                            cntDatas.endId = 0;
                            break;
                        default:
                            break;

                    }
                    try {
                        // A failure to create the intercom client is printed and ignored;
                        // recording is still attempted.
                        IntercomClientManager.singleton().initClient(cntDatas);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    boolean isOk = AudioRecordManager.singleton().initAudioRecord();
                    boolean isOk2 = AudioRecordManager.singleton().startAudioRecord();
                    // The intercom counts as on only when both the record init and the record
                    // start return true; otherwise the icon and flag stay unchanged.
                    if (isOk && isOk2) {
                        ivIntercomBut.setImageResource(R.drawable.start_intercom);
                        drawable = ((AnimationDrawable) ivIntercomBut.getDrawable());
                        drawable.start();
                        ToastUtils.showShort("开启对讲");
                        isIntercom = true;
                    } else {
                        ToastUtils.showShort("开启对讲失败");
                        return;
                    }
                }

                break;
            case R.id.rl_date:
                // The popup shows itself in its constructor, so no reference needs to be kept.
                PopupWindows pWin = new PopupWindows(this, tvDate);
                break;
            case R.id.iv_all_screen_btn:
                //全屏
                switch (selectVideoIndex) {
                    case 0:
                        if (!isMax) {
                            videoEnlarge(0);
                            isMax = true;
                        } else {
                            videoShrink();
                            isMax = false;
                        }
                        break;
                    case 1:
                        if (!isMax) {
                            videoEnlarge(1);
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            space.setLayoutParams(layoutParams);
                            isMax = true;
                        } else {
                            videoShrink();
                            isMax = false;
                        }
                        break;
                    case 2:
                        if (!isMax) {
                            videoEnlarge(2);
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            space.setLayoutParams(layoutParams);
                            isMax = true;
                        } else {
                            videoShrink();
                            isMax = false;
                        }
                        break;
                    case 3:
                        if (!isMax) {
                            videoEnlarge(3);
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            space.setLayoutParams(layoutParams);
                            isMax = true;
                        } else {
                            videoShrink();
                            isMax = false;
                        }
                        break;
                    default:
                        break;
                }


                break;
            case R.id.iv_min_screen_btn:
                //分屏
                if (isMax) {
                    isMax = false;
                    videoShrink();
                } else {
                    isMax = true;
                    videoEnlarge(videoIndex);
                }

                break;
            case R.id.iv_monitor_full:

                // ll_btn's visibility serves as the mode flag. Entering hides the controls and
                // title, marks the surface full screen so tap handlers ignore it, saves rl_view's
                // height and the display width, then sizes rl_view to the display, e.g. 1080x1920.
                // Leaving restores the saved width and height.
                if (ll_btn.getVisibility() == View.GONE) {
                    //横向竖屏
                    ll_btn.setVisibility(View.VISIBLE);
                    // Acts on videoIndex, the enlarged slot, not on selectVideoIndex.
                    VideoSurfaceView surfaceView2 = getVideoSurface(videoIndex);
                    surfaceView2.setFullscreen(false);
                    surfaceView2.setReDarw(false);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_view.getLayoutParams();
                    // The display size read here is not used; the saved values are written back.
                    Display display = getWindowManager().getDefaultDisplay();
                    Point out = new Point();
                    display.getSize(out);

                    params.width = videoWidth;
                    params.height = videoHeight;

                    rl_view.setLayoutParams(params);
                    rl_title.setVisibility(View.VISIBLE);

                } else {
                    //横向全屏
                    ll_btn.setVisibility(View.GONE);
                    getVideoSurface(videoIndex).setFullscreen(true);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_view.getLayoutParams();
                    Display display = getWindowManager().getDefaultDisplay();
                    Point out = new Point();
                    display.getSize(out);
                    videoHeight = params.height;
                    videoWidth = out.x;
                    params.width = out.x;
                    params.height = out.y;
                    rl_view.setLayoutParams(params);
                    rl_title.setVisibility(View.GONE);

                }
                break;
            default:
                break;
        }


    }

    /**
     * 设置vidwo视图是否暂停
     */
    private void visibleVideoView() {
        // Stops rendering on the three surfaces other than videoIndex; any value other than 0, 1
        // or 2 is treated as slot 3.
        if (videoIndex == 0) {
            video_surface2.stopRender();
            video_surface3.stopRender();
            video_surface4.stopRender();
        } else if (videoIndex == 1) {
            video_surface1.stopRender();
            video_surface3.stopRender();
            video_surface4.stopRender();
        } else if (videoIndex == 2) {
            video_surface1.stopRender();
            video_surface2.stopRender();
            video_surface4.stopRender();
        } else {
            video_surface1.stopRender();
            video_surface2.stopRender();
            video_surface3.stopRender();
        }
    }

    @Override
    public void finish() {
        // Every way of finishing also tears down the intercom client, which closeRealtimeIntercom
        // leaves running.
        super.finish();
        IntercomClientManager.singleton().finalizeClient();
    }

    /**
     * 处理视频录像
     */
    private void processVideoRecord(int videoIndex) {
        // The button's selected state is the recording flag. Starting requires an active client, a
        // rendering surface, an SD card with at least 52428800 bytes (50 × 1024 × 1024) free, and
        // an idle recorder.
        if (!ivVideoBtn.isSelected()) {
            //检查视频连接是否可用
            MediaClient mediaClient = MediaClientManager.singleton().getMediaClient(videoIndex);
            if (mediaClient == null || !mediaClient.isActive()) {
                ToastUtils.showShort("要录像的视频已关闭");
                return;
            }
            //检查视频是否在渲染, 未在渲染则出错
            VideoSurfaceView surfaceView = getVideoSurface(videoIndex);
            if (!surfaceView.isRendering()) {
                ToastUtils.showShort("要录像的视频未渲染");
                return;
            }
            //SDCard处理, 至少需要50MB剩余空间
            SDCardManager sdManager = SDCardManager.singleton();
            if (!sdManager.hasSDCard || !sdManager.isEnoughSpace(52428800L)) {
                ToastUtils.showShort("SD卡不存在或剩余空间不足!");
                return;
            }
            //检查录像状态,如果处于录像中则不再开始. 一般不会发生
            MediaRecordManager recManager = MediaRecordManager.singleton();
            if (recManager.isRecording()) {
                ToastUtils.showShort("某种未知情况导致mp4录像机处于录像中!");
                return;
            }
            //开启SURFACE录像
            ToastUtils.showShort("录像开始");
            sdManager.createSDCardSubDir("download/video");
            MediaConnectData cntDatas = mediaClient.getMediaConnectData();
            // The file name is "[device-channel]<millis>.mp4", e.g. device 12, channel 3 gives
            // "[12-3]<millis>.mp4" under download/video.
            String filePath = sdManager.getFileAbsPath("download/video", String.format("[%d-%d]%s.mp4", cntDatas.deviceId, cntDatas.channelId, System.currentTimeMillis() + ""));
            ivVideoBtn.setSelected(true);

            // Records at 1920x1080, matching the decoder size set in onSocketState, with 25 as the
            // last argument.
            recManager.startRecord(videoIndex, filePath, 1920, 1080, 25);

        } else {
            //停止录像
            MediaRecordManager recManager = MediaRecordManager.singleton();
            // If the recorder already stopped, for example because closeVideo stopped it, a toast
            // is shown and the button is left as it is.
            if (!recManager.isRecording()) {
                ToastUtils.showShort("某种未知情况导致mp4录像机已停止录像");
                return;
            }
            String filePath = recManager.getVideoFileName();
            recManager.stopRecord();
            ivVideoBtn.setSelected(false);
            ToastUtils.showLong(String.format("录像停止," + "文件保存为:%s", filePath));
            //插入到媒体中心(在rom支持的情况下为插入到相册)
            insertIntoMediaStore(activity, true, new File(filePath), System.currentTimeMillis());
        }
    }

    public static void insertIntoMediaStore(Context context, boolean isVideo, File file, long time) {
        // Builds a media-store row for the file: title and display name from the file name, a
        // taken time (0 means now), added and modified times, path, size and MIME type. Images
        // also get orientation 0. The row goes to the external video or image table depending on
        // isVideo.
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        if (time == 0) {
            time = System.currentTimeMillis();
        }
        contentValues.put(MediaStore.MediaColumns.TITLE, file.getName());
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        contentValues.put("datetaken", time);
        contentValues.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis());
        contentValues.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis());
        if (!isVideo) {
            contentValues.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
        }
        contentValues.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        contentValues.put(MediaStore.MediaColumns.SIZE, file.length());
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, isVideo ? "video/*" : "image/jpeg");

        contentResolver.insert(isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result without an intent is ignored.
        if (data == null) {
            return;
        }
        // Result codes 10 and 20 carry a point to reopen in slot 0; the request code is not
        // checked. String.valueOf turns a missing ip into "null".
        if (resultCode == 10 || resultCode == 20) {
            Bundle bundle = data.getExtras();
            ip = bundle.getString("ip");
            port = bundle.getString("port");
            deviceId = bundle.getString("deviceId");
            channelId = bundle.getString("channelId");
            openVideo(0, String.valueOf(ip), Integer.valueOf(port), Integer.valueOf(deviceId), Integer.valueOf(channelId));
        }
    }


    /**
     * Classifies clicks by the gap since the previous click: under 1000 ms means double.
     * lastClickTime is static, so all instances share it. Example: clicks at 0, 600 and 1300 ms
     * give single, double, double, because each click, including a double, updates the time.
     */
    public abstract static class DoubleClickListener implements View.OnClickListener {

        private static final long DOUBLE_TIME = 1000;
        private static long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime < DOUBLE_TIME) {
                onDoubleClick(v);
            } else {
                onClicks(v);
            }
            lastClickTime = currentTime;
        }

        public abstract void onDoubleClick(View v);

        public abstract void onClicks(View v);

    }

    /**
     * 格式化给定日期
     */
    public String getNextDay(Date date) {
        // Adding 0 days leaves the date unchanged, so this formats the given date as
        // "yyyy年MM月dd日".
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, 0);
        Date date1 = calendar.getTime();
        // 按年-月-日的模式输出时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        String nowTime = simpleDateFormat.format(date1);
        return nowTime;
    }

    public int formatStart(Date currentTime) {
        // Uses 24-hour time and drops seconds, e.g. 09:05:40 gives 9*60+5 = 545, so results range
        // from 0 to 1439.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        //将时间格式化成制定的格式
        String dateString = formatter.format(currentTime);
        String[] split = dateString.split(":");
        String hours = split[0];
        String minutes = split[1];
        //换算成当天的分钟数
        int temp = Integer.parseInt(hours.trim()) * 60 + Integer.parseInt(minutes.trim());
        return temp;
    }

    private String formatDate(int temp) {
        // Inverse of formatStart with zero padding, e.g. 545 gives "09:05". Values of 1440 or more
        // give hours past 23, e.g. 1500 gives "25:00".
        int hours = temp / 60;
        int minutes = temp % 60;
        String tempHours = String.valueOf(hours);
        String tempMinutes = String.valueOf(minutes);
        String hourStr;
        String minuteStr;

        if (hours < 10) {
            hourStr = "0" + hours;
        } else {
            hourStr = tempHours;
        }

        if (minutes < 10) {
            minuteStr = "0" + minutes;
        } else {
            minuteStr = tempMinutes;
        }

        String timeFormat = hourStr + ":" + minuteStr;
        return timeFormat;
    }

    /**
     * 处理音频命令
     *
     * @param mute true为静音, 否则取消静音
     */
    private void processAudioCommand(boolean mute, int videoIndex) {
        // Does nothing while the slot's audio parameters report no audio stream; otherwise sends
        // the slot, true and the mute flag to the audio player.
        MediaAudioParamsManager audParamsMgr = MediaAudioParamsManager.singleton();
        if (!audParamsMgr.getAudioParams(videoIndex).hasAudioStream()) {
            return;
        }
        MediaAudioPlayManager audPlayManager = MediaAudioPlayManager.singleton();
        audPlayManager.processAudioCommand(videoIndex, true, mute);
    }

    private void upVideoState() {

    }

    /**
     * Full-screen calendar popup that shows itself when constructed and writes the confirmed day
     * into tvDate.
     */
    public class PopupWindows extends PopupWindow {

        public PopupWindows(final Context mContext, View parent) {

            View view = View
                    .inflate(mContext, R.layout.popupwindow_calendar, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.fade_in));
            LinearLayout ll_popup = (LinearLayout) view
                    .findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.push_bottom_in));

            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // A background drawable is set together with outside-touch and focus so a tap outside
            // or the back key dismisses the popup.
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
            // A previously picked date reopens the calendar on its year and month and highlights
            // that day.
            if (date != null) {
                int year = Integer.parseInt(date.substring(0, date.indexOf("-")));
                int month = Integer.parseInt(date.substring(date.indexOf("-") + 1, date.lastIndexOf("-")));
                popupwindow_calendar_month.setText(year + "年" + month + "月");
                calendar.showCalendar(year, month);
                calendar.setCalendarDayBgColor(date, R.drawable.calendar_date_focused);
            }
            /**
             * 标记日期
             */
            List<String> list = new ArrayList<String>();
            list.add("2014-04-01");
            list.add("2014-04-02");
            // Marks a fixed list of two dates with mark type 0.
            calendar.addMarks(list, 0);
            /**
             * 监听所选中的日期
             */
            calendar.setOnCalendarClickListener(new MyCalendar.OnCalendarClickListener() {

                // A click on a day from the adjacent month flips the calendar instead of
                // selecting. Example: showing month 1 and clicking a month-12 day gives 1-12 =
                // -11, so lastMonth; showing month 5 and clicking a month-6 day gives 6-5 = 1, so
                // nextMonth. Only days of the shown month are highlighted and stored in date.
                public void onCalendarClick(int row, int col, String dateFormat) {
                    if (dateFormat != null && !"".equals(dateFormat)) {
                        int month = Integer.parseInt(dateFormat.substring(dateFormat.indexOf("-") + 1, dateFormat.lastIndexOf("-")));
                        if (calendar.getCalendarMonth() - month == 1//上个月
                                || calendar.getCalendarMonth() - month == -11) {//跨年跳转
                            calendar.lastMonth();
                        } else if (month - calendar.getCalendarMonth() == 1 //下个月
                                || month - calendar.getCalendarMonth() == -11) {//跨年跳转
                            calendar.nextMonth();
                        } else {
                            calendar.removeAllBgColor();
                            calendar.setCalendarDayBgColor(dateFormat, R.drawable.calendar_date_focused);
                            date = dateFormat;//最后返回给全局 date

                        }
                    }
                    // The parsed day is kept even for month-flip clicks, and this code runs
                    // outside the null check, so a null dateFormat throws NullPointerException
                    // here.
                    mYear = Integer.parseInt(dateFormat.substring(0, dateFormat.indexOf("-")));
                    mMonth = Integer.parseInt(dateFormat.substring(dateFormat.indexOf("-") + 1, dateFormat.lastIndexOf("-")));
                    mDay = Integer.parseInt(dateFormat.substring(dateFormat.lastIndexOf("-") + 1));
                }
            });
            /**
             * 监听当前月份
             */
            calendar.setOnCalendarDateChangedListener((year, month) -> popupwindow_calendar_month.setText(year + "年" + month + "月"));
            RelativeLayout popupwindow_calendar_last_month = (RelativeLayout) view.findViewById(R.id.popupwindow_calendar_last_month);
            popupwindow_calendar_last_month.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    calendar.lastMonth();
                }
            });
            RelativeLayout popupwindow_calendar_next_month = (RelativeLayout) view.findViewById(R.id.popupwindow_calendar_next_month);
            popupwindow_calendar_next_month.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    calendar.nextMonth();
                }
            });

            popupwindow_calendar_bt_enter.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // With no day clicked yet the button is ignored; otherwise tvDate shows the
                    // day without zero padding, e.g. month 7 as "7月", and the popup closes.
                    if (mYear == 0) {
                        return;
                    }

                    tvDate.setText(mYear + "年" + mMonth + "月" + mDay + "日");
                    dismiss();
                }
            });
        }

    }
}

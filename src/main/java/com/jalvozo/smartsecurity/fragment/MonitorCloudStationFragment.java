/*
 * Drives a pan-tilt camera view: ten control views share one touch listener that sends a start
 * command on press and a stop command on release, while socket status events for the stream are
 * moved onto the UI thread to update the surface, start decoding or close the stream. Both paths
 * use media client 0 from MediaClientManager and act only while that client is active. The shared
 * commandId field carries the command chosen on press to the matching release, and video_surface
 * must be supplied through the MonitorCloudStationFragment method before socket events arrive.
 */
package com.jalvozo.smartsecurity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.ys.com.monitor_util.CSMediaCloudCommand;
import android.ys.com.monitor_util.DecoderTaskManager;
import android.ys.com.monitor_util.LinkEventProxyManager;
import android.ys.com.monitor_util.MediaAudioPlayManager;
import android.ys.com.monitor_util.MediaClient;
import android.ys.com.monitor_util.MediaClientManager;
import android.ys.com.monitor_util.MediaConnectData;
import android.ys.com.monitor_util.MediaRecordManager;
import android.ys.com.monitor_util.OnLinkListener;
import android.ys.com.monitor_util.VideoSurfaceView;
import android.ys.com.monitor_util.util.LogTools;

import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.activity.monitor.MonitorVideoAty;
import com.jalvozo.smartsecurity.base.BaseFragment;

/**
 * 监控视频界面-云台控制Fragment
 */
public class MonitorCloudStationFragment extends BaseFragment {

    private Button yuntai_add_focus;
    private Button yuntai_reduce_focus;
    private Button yuntai_add_multiple;
    private Button yuntai_reduce_multiple;
    private TextView tvAddAperture;
    private TextView tvDeleteAperture;

    /**
     * Set on each press and read on release; -1 marks a press that was refused, so its release
     * sends nothing.
     */
    private int commandId;//云台控制命令
    /**
     * Written by getCloudCommandId and returned from there; being a field, it keeps the last
     * mapped value between calls.
     */
    private int result = 0;
    private VideoSurfaceView video_surface;//视频显示SurfaceView

    /**
     * Declared with a void return type, so Java treats it as an ordinary method; video_surface is
     * set only when a caller invokes it and stays null until then, while onSocketState and
     * closeVideo use it directly.
     */
    public void MonitorCloudStationFragment(VideoSurfaceView video_surface) {
        this.video_surface = video_surface;
    }

    private MonitorVideoAty activity;
    Button btn_up;
    Button btn_down;
    Button btn_left;
    Button btn_right;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_monitor_button, container, false);
        init(view);
        return view;
    }

    @Override
    protected void initData() {

    }

    private void init(View view) {
        // The cast requires the host to be MonitorVideoAty, otherwise it throws
        // ClassCastException; the reference is later used to post socket events to the UI thread.
        activity = (MonitorVideoAty) getActivity();
        //云台控制按钮View初始化
        yuntai_add_focus = (Button) view.findViewById(R.id.tv_add_focus);
        yuntai_reduce_focus = (Button) view.findViewById(R.id.tv_delete_focus);
        yuntai_add_multiple = (Button) view.findViewById(R.id.yuntai_add_multiple);
        yuntai_reduce_multiple = (Button) view.findViewById(R.id.yuntai_reduce_multiple);
        tvAddAperture = (TextView) view.findViewById(R.id.tv_add_aperture);
        tvDeleteAperture = (TextView) view.findViewById(R.id.tv_delete_aperture);
        btn_up = (Button) view.findViewById(R.id.tv_up);
        btn_down = (Button) view.findViewById(R.id.tv_down);
        btn_left = (Button) view.findViewById(R.id.tv_left);
        btn_right = (Button) view.findViewById(R.id.tv_right);
        //云台控制事件
        initOnTouchListener();
        //视频控制事件
        initVideoSocketEvent();
    }


    /**
     * 视频收到SOCKET命令时处理
     */
    private void initVideoSocketEvent() {
        LinkEventProxyManager.removeProxy("video_socket");
        LinkEventProxyManager.getProxy("video_socket").addLinkEvent(new OnLinkListener() {
            @Override
            public void callBackEvent(final Object arg, final int handler) {
                try {
                    // The event is handed to the UI thread because onSocketState changes views and
                    // shows toasts; if activity is null the NullPointerException is caught and
                    // logged instead of propagating.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onSocketState(arg, handler);
                        }
                    });
                } catch (Exception e) {
                    LogTools.addLogE("VideoDialog.initVideoSocketEvent", e.getMessage());
                }
            }
        });
    }


    /**
     * 初始化OnTouchListener事件，实现摄像头扫描扫描功能
     */
    private void initOnTouchListener() {
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            private int cmdId;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action;
                action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    int oid;
                    oid = v.getId();
                    cmdId = getCloudCommandId(oid);
                    // With media client 0 missing or inactive the press is refused: commandId
                    // becomes -1, so the matching release is skipped as well.
                    if (!canProcessCloundCommand()) {
                        commandId = -1;
                        return false;
                    }
                    commandId = cmdId;
                    startCloudCommand(commandId);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    // Release and cancel are handled alike, so an interrupted gesture still sends
                    // the stop command for the press that started it.
                    if (commandId == -1)
                        return false;
                    stopCloudCommand(commandId);
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs after this listener.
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
    }


    /**
     * 是否可以处理云端命令
     */
    private boolean canProcessCloundCommand() {
        MediaClient client = MediaClientManager.singleton().getMediaClient(0);
        if (client != null && client.isActive())
            return true;

        ToastUtils.showShort("视频端处于不可用状态,请重试");
        return false;
    }


    /**
     * 视频播放视图SurfaceView与SOCKET连接状态，对视频数据进行处理
     *
     * @param arg     对象
     * @param handler 状态值
     */
    private void onSocketState(Object arg, int handler) {
        // handler selects the event kind; values other than 1, 2, 3, 4, 5 and 9 match no case and
        // do nothing.
        switch (handler) {
            case 1:
                // Cases 1 to 3 pass the handler value straight to setVideoState, and only when arg
                // is a String; case 3 also reports the failure.
                if (arg instanceof String) {
                    video_surface.setVideoState(1);
                }
                break;
            case 2:
                if (arg instanceof String) {
                    video_surface.setVideoState(2);
                }
                break;
            case 3:
                if (arg instanceof String) {
                    video_surface.setVideoState(3);
                    ToastUtils.showShort("视频播放失败");
                }
                break;
            case 4: {
                String[] strs;
                // arg is split on '#' and only the first token becomes the decoder index: for
                // "2#x" the index is 2, so decoder 2 is set up at 1920 by 1080, started, bound to
                // the surface, and rendering then begins.
                strs = ((String) arg).split("#");
                int index = Integer.valueOf(strs[0]);
                video_surface.setVideoState(4);
                DecoderTaskManager dtm = DecoderTaskManager.singleton();
                dtm.initDecoderTask(1920, 1080, index);
                dtm.startDecoderTask(index);
                dtm.getDecoder(index).setSurface(video_surface);
                video_surface.startRender();
                break;
            }
            case 5:
                try {
                    // A non-numeric arg throws NumberFormatException, which the catch below logs;
                    // indexes outside 0 to 3 are ignored.
                    int index = Integer.valueOf((String) arg);
                    if (index >= 0 && index < 4) {
                        // While the surface is invisible the timeout is dropped with no toast and
                        // no close.
                        if (video_surface.getVisibility() == View.INVISIBLE)
                            return;
                        ToastUtils.showShort("连接超时，视频关闭");
                        closeVideo();
                    }
                } catch (Exception e) {
                    LogTools.addLogE("VideoDialog.onSocketState", e.getMessage());
                }
                break;
            // Same checks as case 5, but the stream is closed without a toast.
            case 9:
                try {
                    int index = Integer.valueOf((String) arg);
                    if (index >= 0 && index < 4) {
                        if (video_surface.getVisibility() == View.INVISIBLE)
                            return;
                        closeVideo();
                    }
                } catch (Exception e) {
                    LogTools.addLogE("VideoDialog.onSocketState", e.getMessage());
                }
                break;
        }
    }


    /**
     * 开始视频云命令
     *
     * @param commandId 云台控制命令值
     */
    private void startCloudCommand(final int commandId) {
        // The touch path never reaches here with -1, because it returns before calling when the
        // client check fails.
        if (commandId == -1) {
            ToastUtils.showShort("云端命令类型非法");
            return;
        }
        final MediaClient client = MediaClientManager.singleton().getMediaClient(0);
        if (client == null || !client.isActive())
            return;
        MediaConnectData connect = client.getMediaConnectData();
        final CSMediaCloudCommand cldCmdMsg = new CSMediaCloudCommand();
        cldCmdMsg.deviceId = connect.deviceId;
        cldCmdMsg.channelId = connect.channelId;
        cldCmdMsg.commandType = commandId;
        cldCmdMsg.attach1 = -128;
        cldCmdMsg.attach2 = -128;
        // The packet is sent on a new thread so the network write stays off the UI thread that
        // delivered the touch; one thread is created per press.
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                if (client.sendPacket(cldCmdMsg)) {
                    ToastUtils.showShort("发送云命令包成功！");
                } else {
                    ToastUtils.showShort("发送云命令包失败！");
                }
            }
        });
        thread.start();

    }


    /**
     * 关闭视频，SOCKET断开，解码线程停止
     */
    private void closeVideo() {
        // Teardown goes client, render, then decoder; recording and audio are stopped only when
        // bound to index 0, so work on other indexes keeps running.
        MediaClientManager.singleton().finalizeClient(0);
        video_surface.closeSurfaceRender();
        //关闭解码线程
        DecoderTaskManager.singleton().stopDecoderTask(0);
        //如果在录像，且正在录制当前视频，则关闭录像
        MediaRecordManager manager = MediaRecordManager.singleton();
        if (manager.isRecording() && manager.getVideoIndex() == 0)
            manager.stopRecord();
        //如果音频在当前播放视频通道，则关闭音频
        MediaAudioPlayManager audioManager = MediaAudioPlayManager.singleton();
        if (audioManager.getPlayIndex() == 0)
            audioManager.processAudioCommand(-1, false, true);
    }


    /**
     * 停止云命令
     *
     * @param commandId 云台控制命令值
     */
    private void stopCloudCommand(final int commandId) {
        // -1 means the press was refused, so there is no running command to stop.
        if (commandId == -1)
            return;
        final MediaClient client = MediaClientManager.singleton().getMediaClient(0);
        if (client == null || !client.isActive()) {
            return;
        } else {
            MediaConnectData connect = client.getMediaConnectData();
            final CSMediaCloudCommand cldCmdMsg = new CSMediaCloudCommand();
            cldCmdMsg.deviceId = connect.deviceId;
            cldCmdMsg.channelId = connect.channelId;
            cldCmdMsg.commandType = commandId;
            // Only attach1 is set here, to 0; attach2 keeps whatever CSMediaCloudCommand
            // initialises it to, whereas start sets both to -128.
            cldCmdMsg.attach1 = 0;
            // The send result is ignored, so a failed stop produces no toast, unlike a failed
            // start.
            Thread thread = new Thread(new Runnable() {

                @Override
                public void run() {
                    client.sendPacket(cldCmdMsg);
                }
            });
            thread.start();
        }
    }


    /**
     * 获得云命令类型
     *
     * @param oid 按钮ID
     */
    private int getCloudCommandId(int oid) {
        // Each of the ten views given the touch listener has a case here, so a press always yields
        // one of these command values.
        switch (oid) {
            case R.id.tv_up: //摄像头向上扫描
                result = 21008;
                break;
            case R.id.tv_down:   //摄像头向下扫描
                result = 21009;
                break;
            case R.id.tv_left: //摄像头向左扫描
                result = 21006;
                break;
            case R.id.tv_right: //摄像头向右扫描
                result = 21007;
                break;
            case R.id.tv_add_focus: //增加焦距
                result = 21017;
                break;
            case R.id.tv_delete_focus:  //减小焦距
                result = 21018;
                break;
            case R.id.yuntai_add_multiple: //增加倍率
                result = 21016;
                break;
            case R.id.yuntai_reduce_multiple: //减小倍率
                result = 21015;
                break;
            case R.id.tv_add_aperture://增大光圈
                result = 21020;
                break;
            case R.id.tv_delete_aperture://缩小光圈
                result = 21019;
        }
        return result;
    }


}

/*
 * Landscape viewer for one camera stream. It reads the connection values from the launching
 * intent, opens media client slot 0, and answers socket events from the "video_socket" proxy by
 * starting a decoder and rendering into the surface view. Touch listeners on the four direction
 * buttons send a start cloud command on press and a stop command on release, each sent from its
 * own thread. Snapshots arrive through the "video_snap" proxy and are saved to the gallery, and
 * the video icon toggles recording and registers the finished file with the media store. The
 * double-tap, back key and back icon each call closeVideo, then finish with result code 10
 * carrying the original extras.
 */
package com.jalvozo.smartsecurity.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.ys.com.monitor_util.CSMediaCloudCommand;
import android.ys.com.monitor_util.DecoderTaskManager;
import android.ys.com.monitor_util.LinkEventProxyManager;
import android.ys.com.monitor_util.MediaAudioParamsManager;
import android.ys.com.monitor_util.MediaAudioPlayManager;
import android.ys.com.monitor_util.MediaClient;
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

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.utils.ImageUtils;
import com.jalvozo.smartsecurity.utils.SDCardManager;

import java.io.File;

/**
 * The client, recording and audio checks all use slot 0, matching video_surface.setIndex(0) in
 * onCreate.
 */
public class MonitorVideoHorizontal extends BaseActivity {
    @BindView(R.id.video_surface)
    VideoSurfaceView video_surface;
    @BindView(R.id.iv_Video)
    ImageView ivVideo;
    @BindView(R.id.iv_Speech)
    ImageView ivSpeech;

    /**
     * Kept whole so each exit path can return the same extras to the caller through setResult.
     */
    private Bundle bundle; // 启动页面传过来的参数

    private String ip;
    /**
     * port, deviceId and channelId arrive as strings and are converted with Integer.valueOf in
     * onCreate, so a missing or non-numeric value throws there; ip is passed through unchanged.
     */
    private String port;
    private String deviceId;
    private String channelId;

    /**
     * Shared by all four direction buttons, so the release event stops whatever the press started.
     * It is set to -1 when the client was unavailable, so the release sends nothing.
     */
    private int commandId;
    /**
     * Written by getCloudCommandId, which returns it.
     */
    private int result=0;
    /**
     * Read only in the rockerView branch of the touch listener; it starts at 0.
     */
    private int resul=0;

    @BindView(R.id.tv_up)
    Button btn_up;
    @BindView(R.id.tv_down)
    Button btn_down;
    @BindView(R.id.tv_right)
    Button btn_right;
    @BindView(R.id.tv_left)
    Button btn_left;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_horizontal);
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 强制横屏

        // getExtras returns null when the intent carries no extras, so this screen must be
        // launched with the four string extras read below.
        bundle = getIntent().getExtras();
        ip = bundle.getString("ip");
        port = bundle.getString("port");
        deviceId = bundle.getString("deviceId");
        channelId = bundle.getString("channelId");

        ScreenUtils.init(this);

        video_surface.setIndex(0);
        // These conversions run before openVideo is entered, so its try block does not catch a
        // NumberFormatException from them.
        openVideo(ip, Integer.valueOf(port), Integer.valueOf(deviceId),Integer.valueOf(channelId));

        initVideoSnapEvent();

        initOnTouchListener();
        // 双击关闭页面
        video_surface.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                Intent intent = new Intent();
                intent.putExtras(bundle);
                closeVideo();
                setResult(10,intent);
                finish();
            }
        });

        // Only requests RECORD_AUDIO when it is not yet granted. Returning true consumes the long
        // press, so the view's click is not also performed.
        ivSpeech.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                    //没有权限，申请权限。
                    ActivityCompat
                            .requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO},
                                    1);
                }

                return true;
            }
        });
    }

    private void  initOnTouchListener(){
        // One listener instance serves all four direction buttons. A press and its release are
        // matched through the activity field commandId, not per button.
        View.OnTouchListener onTouchListener=new View.OnTouchListener(){
            // Id from the most recent press on a non-rocker view, copied into commandId.
            private int cmdId;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:{
                        if (v.getId() == R.id.rockerView) {
                            commandId = resul;
                            LogUtils.e(commandId+"********************************");
                        } else {
                            cmdId = getCloudCommandId(v.getId());
                            commandId = cmdId;
                        }

                        // The id is chosen first and the client is checked afterwards. On failure
                        // commandId becomes -1, so the release branch skips stopCloudCommand.
                        if (!canProcessCloundCommand()) {
                            commandId = -1;
                            return false;
                        }

                        startCloudCommand(commandId);
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    // Cancel is handled like release, so a gesture taken over by a parent still
                    // sends the stop command.
                    case MotionEvent.ACTION_CANCEL:{
                        if(commandId != -1){
                            stopCloudCommand(commandId);
                        }
                    }
                }

                // Returning false leaves the Button's own touch handling in place; this listener
                // only observes the events.
                return false;
            }
        };

        btn_right.setOnTouchListener(onTouchListener);
        btn_left.setOnTouchListener(onTouchListener);
        btn_up.setOnTouchListener(onTouchListener);
        btn_down.setOnTouchListener(onTouchListener);
    }

    // 判断是否可以进行云命令操作
    private boolean canProcessCloundCommand() {
        // Shows a toast and answers false when slot 0 has no client or it is inactive;
        // startCloudCommand repeats the same test without a toast.
        MediaClient client = MediaClientManager.singleton().getMediaClient(0);
        if (client == null || !client.isActive()) {
            ToastUtils.showShort("视频端处于不可用状态,请重试");
            return false;
        }

        return true;
    }

    // 启动云命令
    private void startCloudCommand(final int commandType) {
        // -1 is the no-command value that the touch listener sets when the client check fails.
        if (commandType == -1) {
            ToastUtils.showShort("云端命令类型非法");
            return;
        }

        final MediaClient client = MediaClientManager.singleton().getMediaClient(0);

        if (client == null || !client.isActive()) {
            return;
        }

        MediaConnectData mediaConnectData = client.getMediaConnectData();

        final CSMediaCloudCommand cldCmdMsg = new CSMediaCloudCommand();
        cldCmdMsg.deviceId = mediaConnectData.deviceId;
        // The connect data's channel value is sent minus 65536; for example, a stored 65538 goes
        // out as 2.
        cldCmdMsg.channelId = Integer.valueOf(mediaConnectData.channelId) - 65536;
        cldCmdMsg.commandType = commandType;
        // Start packets carry -128 in both attach fields, while stopCloudCommand sets attach1 to 0
        // and leaves attach2 unset.
        cldCmdMsg.attach1= -128;
        cldCmdMsg.attach2 = -128;

        (new Thread(new Runnable() {
            @Override
            public void run() {
                if (client.sendPacket(cldCmdMsg)) {
                    ToastUtils.showShort("发送云命令包成功！");
                } else {
                    ToastUtils.showShort("发送云命令包失败！");
                }
            }
        })).start();
    }

    // 停止云命令
    private void stopCloudCommand(final int commandType) {
        // Mirrors startCloudCommand, but silently: there is no toast for an invalid id or an
        // inactive client, and the send result is ignored.
        if (commandType == -1) {
            return;
        }

        final MediaClient client = MediaClientManager.singleton().getMediaClient(0);

        if (client == null || !client.isActive()) {
            return;
        }

        MediaConnectData mediaConnectData = client.getMediaConnectData();

        final CSMediaCloudCommand cldCmdMsg = new CSMediaCloudCommand();
        cldCmdMsg.deviceId = mediaConnectData.deviceId;
        cldCmdMsg.channelId = Integer.valueOf(mediaConnectData.channelId) - 65536;
        cldCmdMsg.commandType = commandType;
        cldCmdMsg.attach1= 0;

        (new Thread(new Runnable() {
            @Override
            public void run() {
                client.sendPacket(cldCmdMsg);
            }
        })).start();
    }

    // 根据ButtonId得到对应的CloudCommandId
    private int getCloudCommandId(int buttoId) {
        // Maps a pressed view id to the command number sent in the packet: up, down, left and
        // right give 21008, 21009, 21006 and 21007. Any id not listed falls through to 21014.
        switch (buttoId) {
            case R.id.tv_up:
                result = 21008;
                break;
            case R.id.tv_down:
                result = 21009;
                break;
            case R.id.tv_left:
                result = 21006;
                break;
            case R.id.tv_right:
                result = 21007;
                break;
            case R.id.tv_add_focus:
                result = 21018;
                break;
            case R.id.tv_delete_focus:
                result = 21015;
                break;
            case R.id.yuntai_add_multiple:
                result = 21015;
                break;
            case R.id.yuntai_reduce_multiple:
                result = 21016;
                break;
            default:
                result = 21014;
                break;
        }
        return result;
    }

    /**
     * 监听按键,点击返回键，销毁当前页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Handled like the back icon and the double-tap: the stream is closed first, then result
        // 10 is set with the launch extras.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            Intent intent = new Intent();
            intent.putExtras(bundle);
            // 关闭视频链接
            closeVideo();
            setResult(10,intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    // 注册视频截图事件，将截图保存到相册
    private void initVideoSnapEvent() {
        LinkEventProxyManager.removeProxy("video_snap");
        LinkEventProxyManager.getProxy("video_snap").addLinkEvent(new OnLinkListener() {
            @Override
            public void callBackEvent(Object argument, int type) {
                try {
                    // A non-Bitmap argument throws ClassCastException here, which the catch logs.
                    // The gallery save is posted to the UI thread and runs outside this try.
                    final Bitmap bmp = (Bitmap) argument;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ImageUtils.saveBmp2Gallery(bmp, "network", MonitorVideoHorizontal.this);
                        }
                    });
                } catch (Exception e) {
                    LogTools.addLogE("VideoDialog.initVideoSnapEvent", e.getMessage());
                }
            }
        });
    }


    // 双击关闭页面
    public static abstract class  DoubleClickListener implements View.OnClickListener {
        /**
         * Two clicks less than 1000 ms apart count as a double click, and the time is updated
         * after every click. Clicks at 0, 600 and 900 ms fire at 600 and again at 900.
         * lastClickTime is static, so all DoubleClickListener instances share it.
         */
        private static final long DOUBLE_TIME = 1000;
        private static long lastClickTime;
        @Override
        public void onClick(View v) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastClickTime < DOUBLE_TIME ) {
                onDoubleClick(v);
            }
            lastClickTime=currentTimeMillis;
        }
        public abstract void onDoubleClick(View v);
    }


    @OnClick({R.id.iv_back, R.id.iv_Screenshot, R.id.iv_Video, R.id.iv_Speech})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                Intent intent = new Intent();
                intent.putExtras(bundle);
                // 关闭视频链接
                closeVideo();
                setResult(10,intent);
                finish();
                break;
            case R.id.iv_Screenshot:// 截屏事件
                video_surface.snap();
                break;
            case R.id.iv_Video:// 录像事件
                processVideoRecord();
                break;
            // A short click on the speech icon does nothing; only its long-press listener set in
            // onCreate acts.
            case R.id.iv_Speech:
                break;

        }
    }

    // 打开视频链接
    private void openVideo(final String ip, final int port, final int deviceId, final int channelId) {
        try {
            LinkEventProxyManager.removeProxy("video_socket");
            // Registered before initClient, so the listener is in place for events raised by the
            // connection attempt. Each callback is re-posted to the UI thread because
            // onSocketState changes views.
            LinkEventProxyManager.getProxy("video_socket").addLinkEvent(new OnLinkListener() {
                @Override
                public void callBackEvent(final Object argument, final int type) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onSocketState(argument, type);
                            }
                        });
                    } catch (Exception e) {
                        LogTools.addLogE("VideoDialog.initVideoSocketEvent", e.getMessage());
                    }
                }
            });

            // 连接媒体服务器
            MediaConnectData data = new MediaConnectData();
            data.ip = ip;
            data.port = port;
            data.deviceId = deviceId;
            data.channelId = channelId;
            // Slot 0 matches the surface index and every other slot-0 lookup in this class.
            MediaClientManager.singleton().initClient(0, data);
        } catch (Exception e) {
            LogTools.addLogE("openVideo", e.getMessage());
        }

        // 处理语音
        processAudioCommand();
    }


    // 处理语音命令
    private void processAudioCommand() {
        // Audio for slot 0 is started only when its parameters report an audio stream; otherwise
        // nothing happens.
        if (!MediaAudioParamsManager.singleton().getAudioParams(0).hasAudioStream()) {
            return;
        }
        MediaAudioPlayManager.singleton().processAudioCommand(0, true, false);
    }

    // 设置SDCard录像状态
    private void processVideoRecord() {
        // 未录像的情况
        if (!ivVideo.isSelected()) {
            // The selected state of ivVideo is the recording toggle: unselected means start,
            // selected means stop. Each guard below sets it to match what the recorder is actually
            // doing.
            MediaClient client = MediaClientManager.singleton().getMediaClient(0);
            if (client == null || !client.isActive()) {
                ivVideo.setSelected(false);
                ToastUtils.showShort("要录像的视频已关闭");
                return;
            }

            // SDCard是否存在及是否有足够的空间
            SDCardManager sdCardManager = SDCardManager.singleton();
            // Requires 50 * 1024 * 1024 = 52,428,800 bytes free before recording starts.
            if (!sdCardManager.hasSDCard || !sdCardManager.isEnoughSpace(50 * 1024 * 1024)) {
                ivVideo.setSelected(false);
                ToastUtils.showShort("SD卡不存在或剩余空间不足!");
                return;
            }

            // 某种未知情况导致mp4录像机处于录像中
            MediaRecordManager recordManager = MediaRecordManager.singleton();
            if (recordManager.isRecording()) {
                // The icon is marked selected, so the next tap takes the stop branch and ends the
                // running recording.
                ivVideo.setSelected(true);
                ToastUtils.showShort("某种未知情况导致mp4录像机处于录像中!");
                return;
            }

            // 开始录像
            ToastUtils.showShort("录像开始");
            ivVideo.setSelected(true);

            sdCardManager.createSDCardSubDir("download/video");
            MediaConnectData data = client.getMediaConnectData();
            // The name uses the unadjusted channel value; device 12 and channel 65537 give
            // "[12-65537]<millis>.mp4" inside download/video.
            String rcdFileName = sdCardManager.getFileAbsPath("download/video",
                    String.format("[%d-%d]%s.mp4", data.deviceId, data.channelId,
                            System.currentTimeMillis()));
            // The 1920x1080 size is the same one passed to initDecoderTask in onSocketState.
            recordManager.startRecord(0, rcdFileName, 1920, 1080, 25);
        }

        // 录像中的情况
        else {
            MediaRecordManager recordManager = MediaRecordManager.singleton();
            // If the recorder has already stopped, only the icon is corrected, and no file is
            // registered.
            if (!recordManager.isRecording()) {
                ivVideo.setSelected(false);
                ToastUtils.showShort("某种未知情况导致mp4录像机已停止录像");
                return;
            }

            // Read before stopRecord; the same name is shown in the toast and passed to the media
            // store.
            String fileName = recordManager.getVideoFileName();
            recordManager.stopRecord();
            ToastUtils.showLong(String.format("录像停止,文件保存为:%s", fileName));
            ivVideo.setSelected(false);
            MonitorVideoHorizontal.insertIntoMediaStore(activity, true, new File(fileName),
                    System.currentTimeMillis());
        }
    }

    /**
     * 将文件插入媒体库，使其在相册中显示
     */
    public static void insertIntoMediaStore(Context context, boolean isVideo, File file, long dateTaken) {
        ContentResolver resolver = context.getContentResolver();
        if (dateTaken == 0) {
            dateTaken = System.currentTimeMillis();
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, file.getName());//声明标题
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());//声明显示名称
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, dateTaken);//声明日期戳
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis());
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis());
        if (!isVideo) {
            values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);//声明角度
        }
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());//文件路径
        values.put(MediaStore.MediaColumns.SIZE, file.length());//文件长度大小
        values.put(MediaStore.MediaColumns.MIME_TYPE, isVideo ? "video/*" : "image/jpeg");//声明类型
        resolver.insert(isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    // 处理连接状态
    private void onSocketState(Object argument, int type) {
        // Types 1 to 3 only change the surface state, and only when the argument is a String. Type
        // 3 also shows a failure toast.
        switch (type) {
            case 1: // 连接中
                if (argument instanceof String) {
                    video_surface.setVideoState(1);
                }
                break;
            case 2: // 连接成功
                if (argument instanceof String) {
                    video_surface.setVideoState(2);
                }
                break;
            case 3: // 连接失败
                if (argument instanceof String) {
                    video_surface.setVideoState(3);
                    ToastUtils.showShort("视频播放失败");
                }
                break;
            case 4: // 收到视频流
                // The index is the text before the first '#'; for example "0#..." gives 0. A
                // 1920x1080 decoder is built and started at that index, given the surface, and
                // rendering begins.
                int index = Integer.valueOf(((String) argument).split("#")[0]);
                video_surface.setVideoState(4);
                DecoderTaskManager dtm =
                        DecoderTaskManager.singleton();
                dtm.initDecoderTask(1920, 1080, index);
                dtm.startDecoderTask(index);
                dtm.getDecoder(index).setSurface(video_surface);
                video_surface.startRender();
                break;
            case 5: // 服务器关闭视频
                try {
                    index = Integer.valueOf((String) argument);
                    // Only indexes 0 to 3 are handled. The close is skipped while the surface is
                    // invisible.
                    if (index >= 0 && index < 4) {
                        if (video_surface.getVisibility() == View.INVISIBLE) {
                            return;
                        }
                        ToastUtils.showShort("连接超时，视频关闭");
                        closeVideo();
                    }
                } catch (Exception e) {
                    LogTools.addLogE("VideoDialog.onSocketState", e.getMessage());
                }
                break;
            // Same as type 5, but the video is closed without a toast.
            case 9: // 与服务器断开连接
                try {
                    index = Integer.valueOf((String) argument);
                    if (index >= 0 && index < 4) {
                        if (video_surface.getVisibility() == View.INVISIBLE) {
                            return;
                        }
                        closeVideo();
                    }
                } catch (Exception e) {
                    LogTools.addLogE("VideoDialog.onSocketState", e.getMessage());
                }
                break;
        }
    }

    // 关闭视频
    private void closeVideo() {

        // Releases slot 0 in this order: the client, the surface render, decoder task 0, then any
        // slot-0 recording and audio.
        MediaClientManager.singleton().finalizeClient(0);

        video_surface.closeSurfaceRender();

        DecoderTaskManager.singleton()
                .stopDecoderTask(0);

        MediaRecordManager recordManager = MediaRecordManager.singleton();
        // Only a recording taken from slot 0 is stopped; a recording of another index keeps
        // running.
        if (recordManager.isRecording() && recordManager.getVideoIndex() == 0) {
            recordManager.stopRecord();
        }

        MediaAudioPlayManager audioManager = MediaAudioPlayManager.singleton();
        // Audio playback is released only when the player is on slot 0.
        if (audioManager.getPlayIndex() == 0) {
            audioManager.processAudioCommand(-1, false, true);
        }
    }


}

/*
 * Shows a full-screen landscape live stream from one device channel and lets the user pan the
 * camera, take snapshots, record MP4 files and toggle two-way audio. onCreate reads ip, port,
 * deviceId and channelId from the intent and sets up the intercom client. openVideo then registers
 * a socket-state listener and starts media client slot 0, and onSocketState reacts to those
 * events; its connected case starts the decoder, renderer and audio. Slot 0 is the shared handle
 * across MediaClientManager, the recorder and the audio player, and closeVideo tears them down in
 * turn. Each exit path calls closeVideo and then returns the intent extras with result code 10.
 */
package com.jalvozo.smartsecurity.activity.monitor;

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
import android.view.WindowManager;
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
import com.jalvozo.smartsecurity.utils.intercom.audio.AudioPlayManager;
import com.jalvozo.smartsecurity.utils.intercom.audio.AudioRecordManager;
import com.jalvozo.smartsecurity.utils.intercom.socket.IntercomClientManager;

import java.io.File;

/**
 * 横屏打开视频
 **/

public class MonitorVideoHorizontal extends BaseActivity {

    /**
     * Render target; setIndex(0) in onCreate ties it to the same slot 0 that the media client
     * uses.
     */
    @BindView(R.id.video_surface)
    VideoSurfaceView video_surface;


    /**
     * Its selected state doubles as the recording flag that processVideoRecord toggles and
     * resyncs.
     */
    @BindView(R.id.iv_Video)
    ImageView ivVideo;
    @BindView(R.id.iv_Speech)
    ImageView ivSpeech;

    private MediaConnectData cntDatas;
    private Bundle bundle;
    private String ip, port, deviceId, channelId;
    /**
     * Seeded from the "isIntercom" extra, flipped by the speech button, and read when the stream
     * connects to decide whether to start microphone capture.
     */
    private boolean isIntercom; //是否处于对讲状态;
    /**
     * Command sent on ACTION_DOWN, kept so that ACTION_UP or ACTION_CANCEL stops the same one; -1
     * means there is nothing to stop.
     */
    private int commandId;
    /**
     * Holds the last value chosen by getCloudCommandId.
     */
    private int result = 0;
    private int resul = 0;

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
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        setContentView(R.layout.activity_video_horizontal);
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 切换成横屏
        // Extras are required: bundle is dereferenced directly, and port, channelId and deviceId
        // must be decimal strings, because Integer.valueOf throws NumberFormatException here and
        // these parses sit outside any try.
        bundle = getIntent().getExtras();
        ip = bundle.getString("ip");
        port = bundle.getString("port");
        deviceId = bundle.getString("deviceId");
        channelId = bundle.getString("channelId");
        isIntercom = bundle.getBoolean("isIntercom");
        // cntDatas feeds only the intercom client; openVideo builds its own MediaConnectData for
        // the video client.
        cntDatas = new MediaConnectData();
        cntDatas.ip = this.ip;
        cntDatas.port = Integer.valueOf(port);
        cntDatas.channelId = Integer.valueOf(channelId);
        cntDatas.deviceId = Integer.valueOf(deviceId);
        cntDatas.endId = 0;
        // Intercom setup failures are printed and ignored, so the video still opens.
        try {
            IntercomClientManager.singleton().initClient(cntDatas);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ScreenUtils.init(this);
        // Index 0 matches the slot used for the media client, recorder and audio player
        // throughout.
        video_surface.setIndex(0);
        video_surface.setViewzoom(true);
        //开启视频
        openVideo(ip, Integer.valueOf(port), Integer.valueOf(deviceId), Integer.valueOf(channelId));

        initVideoSnapEvent();
        initOnTouchListener();
        //双击返回
        video_surface.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                Intent intent = new Intent();//创建返回意图对象
                intent.putExtras(bundle);
                closeVideo();
                // Result code 10 with the original extras is also what the back key and the back
                // button return; closeVideo runs first, so the stream is torn down before the
                // activity finishes.
                setResult(10, intent);
                finish();//关闭此界面
            }
        });

        //长按对讲时申请录音权限
        ivSpeech.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Request code 1. Returning true consumes the long press, so Android does not also
                // deliver a click to onViewClicked for it.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    //开启权限
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                }
                return true;
            }
        });
    }


    /**
     * One listener serves all four direction buttons: a press sends a start command, and a release
     * or cancel sends the matching stop.
     */
    private void initOnTouchListener() {
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            // Scratch holder for the mapped id; the commandId field is what links DOWN and UP.
            private int cmdId;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        switch (v.getId()) {
                            case R.id.rockerView:
                                commandId=resul;
                                LogUtils.e(commandId+"********************************");
                                break;
                            default:
                                cmdId = getCloudCommandId(v.getId());
                                commandId = cmdId;
                                break;
                        }

                        // If slot 0 is not live, commandId becomes -1, so the following UP sends
                        // no stop.
                        if (!canProcessCloundCommand()) {
                            commandId = -1;
                            return false;
                        }
                        startCloudCommand(commandId);
                    }
                    break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        if (commandId != -1) {
                            stopCloudCommand(commandId);
                        }
                    }
                    break;
                }
                // Returning false leaves the event unconsumed, so the Button's own pressed state
                // and click handling still run.
                return false;
            }
        };

        btn_right.setOnTouchListener(onTouchListener);
        btn_left.setOnTouchListener(onTouchListener);
        btn_up.setOnTouchListener(onTouchListener);
        btn_down.setOnTouchListener(onTouchListener);
    }


    /**
     * Looks up client slot 0 and warns the user by toast when it is missing or inactive.
     */
    private boolean canProcessCloundCommand() {
        MediaClient client = MediaClientManager.singleton().getMediaClient(0);
        if (client == null || !client.isActive()) {
            ToastUtils.showShort("视频端处于不可用状态,请重试");
            return false;
        }
        return true;
    }

    /**
     * Builds a start packet from slot 0's connection data, with attach1 and attach2 both set to
     * -128; an id of -1 is rejected with a toast.
     */
    private void startCloudCommand(int commandId) {
        if (commandId == -1) {
            ToastUtils.showShort("云端命令类型非法");
            return;
        }
        MediaClient pClient = MediaClientManager.singleton().getMediaClient(0);
        if (pClient == null || !pClient.isActive()) {
            return;
        }
        MediaConnectData cntData = pClient.getMediaConnectData();
        CSMediaCloudCommand command = new CSMediaCloudCommand();
        command.deviceId = cntData.deviceId;
        // The client's channelId is shifted down by 65536; for example 65537 becomes 1, and any
        // channel below 65536 yields a negative value.
        command.channelId = Integer.valueOf(cntData.channelId) - 65536;
        command.commandType = commandId;
        command.attach1 = -128;
        command.attach2 = -128;
        // sendPacket runs on a new thread, so the UI thread does not wait on it; the outcome is
        // reported by toast.
        new Thread(() -> {
            boolean ret = pClient.sendPacket(command);
            if (ret) {
                ToastUtils.showShort("发送云命令包成功！");
            } else {
                ToastUtils.showShort("发送云命令包失败！");
            }
        }).start();

    }

    /**
     * Counterpart of startCloudCommand for release: same device and shifted channel, attach1 set
     * to 0, and no toast about the result.
     */
    private void stopCloudCommand(int commandId) {
        if (commandId == -1) {
            return;
        }
        MediaClient pClient = MediaClientManager.singleton().getMediaClient(0);
        if (pClient == null || !pClient.isActive()) {
            return;
        }
        MediaConnectData cntData = pClient.getMediaConnectData();
        CSMediaCloudCommand command = new CSMediaCloudCommand();
        command.deviceId = cntData.deviceId;
        command.channelId = Integer.valueOf(cntData.channelId) - 65536;
        command.commandType = commandId;
        command.attach1 = 0;
        new Thread(() -> pClient.sendPacket(command)).start();

    }

    /**
     * Maps a view id to a cloud command type and also stores it in result; any unlisted id falls
     * through to 21014.
     */
    private int getCloudCommandId(int id) {
        switch (id) {
            case R.id.tv_left:
                result = 21006;
                break;
            case R.id.tv_right:
                result = 21007;
                break;
            case R.id.tv_up:
                result = 21008;
                break;
            case R.id.tv_down:
                result = 21009;
                break;
            case R.id.yuntai_add_multiple:
                result = 21015;
                break;
            case R.id.yuntai_reduce_multiple:
                result = 21016;
                break;
            case R.id.tv_add_focus:
                result = 21018;
                break;
            case R.id.tv_delete_focus:
                result = 21015;
                break;
            default:
                result = 21014;
                break;
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back is consumed here. Other keys are passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击返回键时关闭该界面
            Intent intent = new Intent();//创建返回意图对象
            intent.putExtras(bundle);
            closeVideo();
            setResult(10, intent);
            finish();//关闭此界面
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Saves each bitmap delivered on the "video_snap" event key to the gallery, after removing any
     * proxy under that key.
     */
    private void initVideoSnapEvent() {
        LinkEventProxyManager.removeProxy("video_snap");
        LinkEventProxyManager.getProxy("video_snap").addLinkEvent((data, related) -> {
            try {
                // A non-Bitmap payload throws ClassCastException here, and the exception is only
                // logged.
                final Bitmap bmp = (Bitmap) data;
                // Saving is posted to the UI thread.
                runOnUiThread(() -> ImageUtils.saveBmp2Gallery(bmp, "network", MonitorVideoHorizontal.this));
            } catch (Exception e) {
                LogTools.addLogE("VideoDialog.initVideoSnapEvent", e.getMessage());
            }
        });
    }

    /**
     * Dispatch for the four clickable views; the generated binding routes their clicks here.
     */
    @OnClick({R.id.iv_back, R.id.iv_Screenshot, R.id.iv_Speech, R.id.iv_Video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回按钮
                //设置返回意图对象
                Intent intent = new Intent();
                intent.putExtras(bundle);
                closeVideo();
                setResult(10, intent);
                finish();//关闭此界面
                break;
            case R.id.iv_Screenshot://截图
                // Saving is left to the "video_snap" listener registered in initVideoSnapEvent.
                video_surface.snap();
                break;
            case R.id.iv_Speech: //对讲

                //点击的时候处于没有在对讲的状态
                if (!isIntercom) {
                    // Both calls run before either result is checked, so isIntercom turns true
                    // only when init and start both succeed.
                    boolean initAudioRecord = AudioRecordManager.singleton().initAudioRecord();
                    boolean startAudioRecord = AudioRecordManager.singleton().startAudioRecord();

                    if (initAudioRecord && startAudioRecord) {
                        ToastUtils.showShort("开启对讲");
                        isIntercom = true;
                    } else {
                        ToastUtils.showShort("开启对讲失败");
                    }
                } else {
                    ToastUtils.showShort("关闭对讲");
                    closeRealtimeIntercom();
                    isIntercom = false;
                }
                break;
            case R.id.iv_Video: //录像
                processVideoRecord();
                break;
            default:
                break;
        }
    }

    private void openVideo(String ip, int port, int deviceId, int channelId) {
        try {
            // The listener is registered before initClient starts slot 0, so events from the new
            // connection already have a handler that forwards them to onSocketState on the UI
            // thread.
            LinkEventProxyManager.removeProxy("video_socket");
            LinkEventProxyManager.getProxy("video_socket").addLinkEvent((data, related) -> {
                try {
                    runOnUiThread(() -> onSocketState(data, related));
                } catch (Exception e) {
                    LogTools.addLogE("VideoDialog.initVideoSocketEvent", e.getMessage());
                }
            });

            MediaConnectData data = new MediaConnectData();
            data.ip = ip;
            data.port = port;
            data.deviceId = deviceId;
            data.channelId = channelId;

            MediaClientManager.singleton().initClient(0, data);
        } catch (Exception e) {
            LogTools.addLogE("openVideo", e.getMessage());
        }

        // Runs even when the setup above threw, because it sits outside the try.
        processAudioCommand();
    }

    /**
     * Sends the play command for slot 0 only when slot 0 reports an audio stream.
     */
    private void processAudioCommand() {
        //是否需要发送音频播放命令
        if (!MediaAudioParamsManager.singleton().getAudioParams(0).hasAudioStream()) {
            return;
        }
        MediaAudioPlayManager.singleton().processAudioCommand(0, true, false);
    }

    /**
     * Toggles recording, using ivVideo's selected state as the intended state and resyncing it
     * with MediaRecordManager when the two disagree.
     */
    private void processVideoRecord() {

        if (ivVideo.isSelected() == false) {
            MediaClient pVideoClient = MediaClientManager.singleton().getMediaClient(0);
            if (pVideoClient == null || pVideoClient.isActive() == false) {
                ivVideo.setSelected(false);
                ToastUtils.showShort("要录像的视频已关闭");
            } else {
                SDCardManager pSDCardManager = SDCardManager.singleton();
                // Requires an SD card with at least 50 MiB, that is 52,428,800 bytes, free.
                if (pSDCardManager.hasSDCard == false
                        || pSDCardManager.isEnoughSpace(50 * 1024 * 1024/*50M以上*/) == false) {
                    ivVideo.setSelected(false);
                    ToastUtils.showShort("SD卡不存在或剩余空间不足!");
                } else {
                    MediaRecordManager pMediaRecordManager = MediaRecordManager.singleton();
                    if (pMediaRecordManager.isRecording()) {
                        ivVideo.setSelected(true);
                        ToastUtils.showShort("某种未知情况导致mp4录像机处于录像中!");
                    } else {
                        ToastUtils.showShort("录像开始");
                        ivVideo.setSelected(true);

                        pSDCardManager.createSDCardSubDir("download/video");

                        MediaConnectData pCNTData = pVideoClient.getMediaConnectData();
                        // The file goes to download/video as [deviceId-channelId]millis.mp4; for
                        // example device 12 on channel 3 gives [12-3]T.mp4, where T is the current
                        // time in milliseconds. The values 1920, 1080 and 25 are passed unchanged
                        // to startRecord.
                        pMediaRecordManager.startRecord(0, pSDCardManager
                                .getFileAbsPath(
                                        "download/video", String.format("[%d-%d]%s.mp4", pCNTData.deviceId, pCNTData.channelId, System.currentTimeMillis()))
                                , 1920, 1080, 25);
                    }
                }
            }
        } else {
            MediaRecordManager pMediaRecordManager = MediaRecordManager.singleton();
            if (pMediaRecordManager.isRecording() == false) {
                ivVideo.setSelected(false);
                ToastUtils.showShort("某种未知情况导致mp4录像机已停止录像");
            } else {
                // The file name is taken before stopRecord is called and is then used for the
                // toast and the MediaStore entry.
                String strSaveMP4File = pMediaRecordManager.getVideoFileName();
                pMediaRecordManager.stopRecord();
                ToastUtils.showLong(String.format("录像停止,文件保存为:%s", strSaveMP4File));
                ivVideo.setSelected(false);

                // Registers the finished MP4 so that gallery apps can list it.
                insertIntoMediaStore(activity, true, new File(strSaveMP4File), System.currentTimeMillis());
            }
        }
    }

    /**
     * Adds a row for a video or JPEG image file to external MediaStore. The video flag picks the
     * content URI, the MIME type and whether ORIENTATION is set, and a time of 0 is replaced by
     * the current time for DATE_TAKEN.
     */
    public static void insertIntoMediaStore(Context context, boolean video, File videoFile, long time) {
        //插入媒体库记录
        ContentResolver cr = context.getContentResolver();
        if (time == 0) {
            time = System.currentTimeMillis();//时间
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, videoFile.getName());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, videoFile.getName());
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, time);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis());
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis());
        if (!video) {
            values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
        }
        values.put(MediaStore.MediaColumns.DATA, videoFile.getAbsolutePath());
        // SIZE is read from the file at call time, so the file should already be fully written.
        values.put(MediaStore.MediaColumns.SIZE, videoFile.length());
        values.put(MediaStore.MediaColumns.MIME_TYPE, video ? "video/*" : "image/jpeg");
        cr.insert(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }


    /**
     * Reacts to connection events from the "video_socket" proxy: related is the event code and
     * data is its payload. Codes 1 to 3 only set the matching surface state when data is a String,
     * and code 3 also warns that playback failed.
     */
    private void onSocketState(Object data, int related) {
        switch (related) {
            case 1:
                if (data instanceof String) {
                    video_surface.setVideoState(1);
                }
                break;
            case 2:
                if (data instanceof String) {
                    video_surface.setVideoState(2);
                }
                break;
            case 3:
                if (data instanceof String) {
                    video_surface.setVideoState(3);
                    ToastUtils.showShort("视频播放失败");
                }
                break;
            case 4: {
                //连接成功，data 以 "#" 分隔，第一项为视频序号
                String[] items = ((String) data).split("#");
                int id = Integer.valueOf(items[0]);

                video_surface.setVideoState(4);

                // The decoder is created and started for that id and given video_surface before
                // rendering starts.
                DecoderTaskManager.singleton().initDecoderTask(1920, 1080, id);
                DecoderTaskManager.singleton().startDecoderTask(id);
                DecoderTaskManager.singleton().getDecoder(id).setSurface(video_surface);

                video_surface.startRender();

                //开启音频播放器
                AudioPlayManager.singleton().initAudioPlay();
                AudioPlayManager.singleton().startAudioPlay();
                //开启音频录制器
                if (isIntercom) {
                    AudioRecordManager.singleton().initAudioRecord();
                    AudioRecordManager.singleton().startAudioRecord();
                }
            }
            break;
            case 5:
                //连接超时
                try {
                    // Codes 5 and 9 carry a video id string. Only ids 0 to 3 are acted on, and a
                    // hidden surface is left alone; for example "7" is ignored. Parse failures are
                    // logged.
                    int id = Integer.valueOf((String) data);
                    if (id < 0 || id >= 4) {
                        break;
                    }
                    if (video_surface.getVisibility() == View.INVISIBLE) {
                        break;
                    }
                    ToastUtils.showShort("连接超时，视频关闭");
                    closeVideo();
                } catch (Exception e) {
                    LogTools.addLogE("VideoDialog.onSocketState", e.getMessage());
                }
                break;
            case 9:
                try {
                    int id = Integer.valueOf((String) data);
                    if (id < 0 || id >= 4) {
                        break;
                    }
                    if (video_surface.getVisibility() == View.INVISIBLE) {
                        break;
                    }
                    // Unlike the timeout case, code 9 closes without a toast.
                    closeVideo();
                } catch (Exception e) {
                    LogTools.addLogE("VideoDialog.onSocketState", e.getMessage());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stops everything tied to slot 0 in this order: microphone, client connection, rendering and
     * decoder 0. The recorder and the audio player are stopped only when they work on index 0, so
     * another slot's recording or playback keeps running.
     */
    private void closeVideo() {
        //关闭对讲
        closeRealtimeIntercom();
        // 关闭流媒体连接
        MediaClientManager.singleton().finalizeClient(0);

        //关闭视频渲染器
        video_surface.closeSurfaceRender();
        //关闭解码器
        DecoderTaskManager.singleton().stopDecoderTask(0);
        //录像停止
        MediaRecordManager pMediaRecordManager = MediaRecordManager.singleton();
        if (pMediaRecordManager.isRecording() && pMediaRecordManager.getVideoIndex() == 0) {
            pMediaRecordManager.stopRecord();
        }

        //停止播放音频
        MediaAudioPlayManager pMediaAudioPlayManager = MediaAudioPlayManager.singleton();
        if (pMediaAudioPlayManager.getPlayIndex() == 0) {
            // Passes -1, false, true in place of the 0, true, false that processAudioCommand sends
            // when starting.
            pMediaAudioPlayManager.processAudioCommand(-1, false, true);
        }
    }

    /**
     * Exceptions from stopAudioRecord are logged and swallowed, so the rest of closeVideo's
     * teardown still runs.
     */
    private void closeRealtimeIntercom() {
        try {
            // 停止音频录制
            AudioRecordManager.singleton().stopAudioRecord();
        } catch (Exception e) {
            LogTools.addLogE("RealtimeIntercomDialog", "关闭对讲功能出错?" + e.getMessage());
        }
    }

    /**
     * Calls onDoubleClick when two clicks arrive less than DOUBLE_TIME milliseconds apart.
     */
    public abstract static class DoubleClickListener implements View.OnClickListener {

        /**
         * Static, so the click timestamp is shared by every DoubleClickListener instance rather
         * than kept per view.
         */
        private static long lastClickTime;
        private static final long DOUBLE_TIME = 1000;

        @Override
        public void onClick(View v) {
            long currentTimeMillis = System.currentTimeMillis();

            // For example, clicks at 5000 and 5600 ms differ by 600, which is under 1000, so the
            // listener fires; a third click at 6200 fires again because the timestamp updates on
            // every click.
            if (currentTimeMillis - lastClickTime < DOUBLE_TIME) {
                onDoubleClick(v);
            }

            lastClickTime = currentTimeMillis;
        }

        public abstract void onDoubleClick(View v);
    }

}

/*
 * Provides the bottom controls of the monitor video screen: a screenshot button, a record toggle
 * and a hold-to-talk button. Button taps go through onClick. The record button's selected state
 * decides whether processVideoRecord starts or stops recording through the shared
 * MediaRecordManager singleton. A finished recording is registered with the system media store by
 * insertIntoMediaStore so the gallery can show it. A small helper also formats a date as text.
 */
package com.jalvozo.smartsecurity.fragment;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.ys.com.monitor_util.MediaClient;
import android.ys.com.monitor_util.MediaClientManager;
import android.ys.com.monitor_util.MediaConnectData;
import android.ys.com.monitor_util.MediaRecordManager;
import android.ys.com.monitor_util.VideoSurfaceView;

import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.activity.monitor.MonitorVideoAty;
import com.jalvozo.smartsecurity.base.BaseFragment;
import com.jalvozo.smartsecurity.utils.SDCardManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MonitorFeaturesFragment extends BaseFragment implements View.OnClickListener {
    private TextView tvScreenshot;
    private TextView tvVideo;
    private TextView tvTell;

    /**
     * Set only by the method below; onClick's screenshot case dereferences it, so it must be
     * supplied before the screenshot button is tapped.
     */
    private VideoSurfaceView video_surface;//视频接受surfaceView
    private MonitorVideoAty activity;
    private String subDir;

    public void MonitorFeaturesFragment(VideoSurfaceView video_surface) {
        this.video_surface = video_surface;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_monitor_buttom_item, container, false);
        // The cast requires the fragment to be hosted by MonitorVideoAty, otherwise it throws
        // ClassCastException; the activity is reused for permission checks and the media-store
        // insert.
        activity = (MonitorVideoAty) getActivity();
        init(view);
        return view;
    }

    @Override
    protected void initData() {

    }

    private void init(View view) {
        tvScreenshot = (TextView) view.findViewById(R.id.tv_screenshot);
        tvVideo = (TextView) view.findViewById(R.id.tv_video);
        tvTell = (TextView) view.findViewById(R.id.tv_tell);
        tvScreenshot.setOnClickListener(this);
        tvVideo.setOnClickListener(this);
        tvTell.setOnClickListener(this);

        //长按说话
        tvTell.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // 检查该权限是否已经获取
                int i = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
                // 权限是否已经 授权 GRANTED---授权  DINIED---拒绝
                if (i != PackageManager.PERMISSION_GRANTED) {
                    // 如果没有授予该权限，就去提示用户请求
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_screenshot: {
                video_surface.snap();
                break;
            }
            case R.id.tv_video: {
                // Only the label flips here; processVideoRecord decides start or stop from the
                // selected state and may put the label back to "录制" when starting fails.
                if (tvVideo.getText().toString().trim().equals("录制")) {
                    tvVideo.setText("停止录制");
                } else {
                    tvVideo.setText("录制");
                }
                processVideoRecord();
                break;
            }
        }
    }

    private void processVideoRecord() {
        // 当前没有启动录像，就启动一个
        if (!tvVideo.isSelected()) {
            // Client index 0 is the same index later passed to startRecord.
            final MediaClient mediaClient = MediaClientManager.singleton().getMediaClient(0);

            if (mediaClient == null || !mediaClient.isActive()) {
                tvVideo.setSelected(false);
                tvVideo.setText("录制");
                ToastUtils.showShort("要录像的视频已关闭");
                return;
            }

            SDCardManager sdCardManager = SDCardManager.singleton();
            // 52428800 bytes is 50 × 1024 × 1024, so recording needs at least 50 MiB free.
            if (!sdCardManager.hasSDCard || !sdCardManager.isEnoughSpace(52428800)) {
                tvVideo.setSelected(false);
                tvVideo.setText("录制");
                ToastUtils.showShort("SD卡不存在或剩余空间不足!");
                return;
            }

            MediaRecordManager mediaRecordManager = MediaRecordManager.singleton();

            // If a recording is already running, the button is marked selected so the next tap
            // takes the stop branch instead of starting a second recording.
            if (mediaRecordManager.isRecording()) {
                tvVideo.setSelected(true);
                ToastUtils.showShort("某种未知情况导致mp4录像机处于录像中!");
                return;
            }
            ToastUtils.showShort( "录像开始");
            tvVideo.setSelected(true);
            //开始录像
            sdCardManager.createSDCardSubDir("download/video");
            MediaConnectData connectData = mediaClient.getMediaConnectData();
            // The file name is "[deviceId-channelId]millis.mp4"; for example device 3, channel 1
            // at 1700000000000 ms gives "[3-1]1700000000000.mp4". The recording is requested at
            // 1920×1080, 25 frames per second.
            mediaRecordManager.startRecord(0,
                    sdCardManager.getFileAbsPath("download/video", String.format("[%d-%d]%s.mp4",
                            connectData.deviceId, connectData.channelId, System.currentTimeMillis())),
                    1920, 1080, 25);

        } else {
            // 当前录像机有启动的话就停止
            MediaRecordManager mediaRecordManager = MediaRecordManager.singleton();

            // The button said recording but the recorder is idle, so the selection is only cleared
            // and nothing is stopped or inserted.
            if (!mediaRecordManager.isRecording()) {
                tvVideo.setSelected(false);
                ToastUtils.showShort("某种未知情况导致mp4录像机已停止录像");
                return;
            }

            //记录存储视频名称
            String videoName = mediaRecordManager.getVideoFileName();
            // The file name is read while the recorder is still active and then used for both the
            // toast and the media-store entry.
            mediaRecordManager.stopRecord();

            ToastUtils.showLong(String.format("录像停止,文件保存为:%s", videoName));
            tvVideo.setSelected(false);

            //插入媒体库，画廊
            MonitorFeaturesFragment.insertIntoMediaStore(activity,true,new File(videoName),System.currentTimeMillis());
        }
    }

    /**
     * 插入媒体库，画廊可见
     */
    public static void insertIntoMediaStore(Context context, boolean video, File file,long dateTaken) {
        // Adds one row to the external video or image table. A dateTaken of 0 is replaced with the
        // current time. The size comes from File.length(), which is 0 for a file that does not
        // exist.
        ContentResolver resolver =  context.getContentResolver();

        // insert into database
        if (dateTaken == 0)
            dateTaken = System.currentTimeMillis();

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, dateTaken);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis());
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis());
        // Orientation applies only to still images, so video rows leave it out.
        if (!video) {
            values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
        }
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.MediaColumns.MIME_TYPE, video ? "video/*" : "image/jpeg");

        resolver.insert(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public String getNextDay(Date date){
        Calendar ca = Calendar.getInstance();
        ca.setTime(date);
        ca.add(Calendar.DATE, 0);
        Date tomorrow = ca.getTime();
        // Formats the date as four-digit year, two-digit month and two-digit day, each followed by
        // its Chinese unit character, using a new formatter on every call.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        String s = format.format(tomorrow);
        return s;
    }

}

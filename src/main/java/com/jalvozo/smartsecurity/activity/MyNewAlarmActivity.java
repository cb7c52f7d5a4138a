/*
 * Shows one pushed alarm event and lets the user act on it. On create it reads the event id from
 * the intent and posts it to the event service, which fills the title, time, location, person,
 * reason, status and similarity views and loads the original photo. A second request then loads
 * the first capture picture. Thumbnails open preview dialogs, and the send button posts the typed
 * opinion and reloads the event. Tapping a device in the site grid fetches its stream parameters
 * and opens a video dialog that drives the shared media singletons on stream slot 0. Socket
 * callbacks are moved to the UI thread, and closeVideo tears the stream down after any openVideo.
 */
package com.jalvozo.smartsecurity.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.activity.monitor.MonitorVideoAty;
import com.jalvozo.smartsecurity.activity.monitor.MonitorVideoHorizontal;
import com.jalvozo.smartsecurity.adapter.AlarmMoniterAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.DeviceDateBean;
import com.jalvozo.smartsecurity.bean.MyNewAlaemConBean;
import com.jalvozo.smartsecurity.bean.RspEventPicBean;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.utils.ImageUtils;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

public class MyNewAlarmActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rv_site)
    RecyclerView rvSite;
    @BindView(R.id.ll_alaem_annex)
    LinearLayout llAlaemAnnex;
    @BindView(R.id.rv_process)
    RecyclerView rvProcess;
    @BindView(R.id.et_alarm_txt)
    EditText etAlarmTxt;
    @BindView(R.id.ll_alarm_btn)
    LinearLayout llAlarmBtn;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_alarm_type)
    TextView tvAlarmType;
    @BindView(R.id.iv_alarm_artwork_ima)
    ImageView ivAlarmArtworkIma;
    @BindView(R.id.iv_capture_ima)
    ImageView ivCaptureIma;
    @BindView(R.id.tv_alarm_time)
    TextView tvAlarmTime;
    @BindView(R.id.tv_alarm_location)
    TextView tvAlarmLocation;
    @BindView(R.id.tv_alarm_name)
    TextView tvAlarmName;
    @BindView(R.id.tv_alarm_person_type)
    TextView tvAlarmPersonType;
    @BindView(R.id.tv_features)
    TextView tvFeatures;
    @BindView(R.id.tv_similarity)
    TextView tvSimilarity;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    /**
     * id is the event id taken from the intent, reused by sendSuggest and the reload after it; id1
     * holds the first capture picture's file id and is set only when getPic1 finds at least one
     * row.
     */
    private String id, id1;
    /**
     * Set only by a successful getAlarm parse; null before that, which is why the original-photo
     * click checks it.
     */
    private MyNewAlaemConBean.RslBean.DataBean data;
    /**
     * Stream parameters kept as strings; they are all assigned together, and only when all four
     * came back non-empty from getDeviceDate.
     */
    private String ip, port, deviceId, channelId;
    /**
     * The current video dialog; onDestroy checks it to decide whether the stream still needs
     * closing.
     */
    private Dialog dialog;
    /**
     * Surface of the current video dialog, replaced each time showVideoDialog runs; closeVideo and
     * onSocketState act on it.
     */
    private VideoSurfaceView srVideo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Views are bound before init() because init writes to tvTitle and the recycler views
        // straight away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_alarm);
        ButterKnife.bind(this);
        ScreenUtils.init(this);
        init();
        // The snapshot listener is registered once per creation, independent of whether a video
        // dialog is ever opened.
        initVideoSnapEvent();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the dialog or taking the double-click path already runs closeVideo, so
        // teardown here covers only a video dialog still showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            closeVideo();
        }
        super.onDestroy();
    }


    /**
     * 初始化
     */
    private void init() {
        tvTitle.setText("新警情");
        // Devices are laid out three per row; the process list is a plain vertical list.
        rvSite.setLayoutManager(new GridLayoutManager(this, 3));
        rvProcess.setLayoutManager(new LinearLayoutManager(this));
        Bundle extras = getIntent().getExtras();
        // Kept in the field so sendSuggest and the reload after it target the same event.
        id = extras.getString("id");
        LogUtils.e(id + "警情推送id");
        getAlarm(id);
    }

    /**
     * 查询警情信息
     */
    private void getAlarm(String id) {
        HashMap map = new HashMap();
        map.put("id", id);
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=ShijianxinxiService&method=findFaceRecognitionEventInfo")
                .tag(this).params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.e(response.body().toString() + "收到警情列表");
                // A body containing "X003" is not parsed; the system_msg toast is shown instead
                // and the views stay empty.
                if (response.body().contains("X003")) {
                    ToastUtils.showShort(R.string.system_msg);
                    return;
                }
                MyNewAlaemConBean myNewAlaemConBean = Convert.fromJson(response.body().toString(), MyNewAlaemConBean.class);
                // Stored in the field so later clicks (previews, device grid positions) read the
                // same parsed event.
                data = myNewAlaemConBean.getRsl().getData();
                tvTitleName.setText(data.getTitle());
                // The server time is in seconds; multiplying by 1000L in long arithmetic gives
                // milliseconds, e.g. 1500 becomes 1500000.
                tvAlarmTime.setText(getDate(data.getTime() * 1000L));
                tvAlarmLocation.setText("位置：" + data.getWeizhi());
                tvAlarmName.setText("姓名：" + data.getPersonName());
                tvReason.setText("提交理由：" + data.getReason());
                tvAlarmPersonType.setText("人员类型：" + data.getPersonType());
                tvFeatures.setText(data.getCaijiqudao());
                // Similarity is cut at its first dot, not rounded: "87.65" shows 87%, "90" shows
                // 90%, and null shows 0%.
                tvSimilarity.setText(data.getSimilarity() == null ? "相似度\n0%" : "相似度\n" + (data.getSimilarity().contains(".") ? data.getSimilarity().substring(0, data.getSimilarity().indexOf(".")) : data.getSimilarity()) + "%");
                Glide.with(getApplication()).load("http://203.0.113.10:8181/safe/downloadFile?id=" + data.getPhotoId())
                        .apply(new RequestOptions().placeholder(R.drawable.aboutus_top_icon))
                        .into(ivAlarmArtworkIma);
                // The capture query uses the id from the parsed event, not the intent id, so it
                // only runs after this response.
                getPic1(data.getId());
                LogUtils.e("Url22---:http://203.0.113.10:8181/safe/downloadFile?id=" + data.getPhotoId());
                LogUtils.e("Url111----:http://203.0.113.10:8181/safe/downloadFile?id=" + data.getId());
                // The status string chooses label and colour; only the in-progress status reveals
                // the button bar, and an unmatched status leaves the label as laid out.
                if (data.getType().equals("待审核")) {
                    tvAlarmType.setText("待审核");
                    tvAlarmType.setTextColor(getResources().getColor(R.color.event_list_state_cg));
                } else if (data.getType().equals("待接警")) {
                    tvAlarmType.setText("待接警");
                    tvAlarmType.setTextColor(getResources().getColor(R.color.scan_corner_color));
                } else if (data.getType().equals("处理中")) {
                    tvAlarmType.setText("处理中");
                    tvAlarmType.setTextColor(getResources().getColor(R.color.event_list_state_clz));
                    llAlarmBtn.setVisibility(View.VISIBLE);
                } else if (data.getType().equals("已完结")) {
                    tvAlarmType.setText("已办结");
                    tvAlarmType.setTextColor(getResources().getColor(R.color.colorAccentH));
                }
                // The grid appears only for a non-empty device list; this activity is the click
                // listener, so a click position indexes the same list given to the adapter.
                if (data.getEquipInfo() != null) {
                    if (data.getEquipInfo().size() > 0) {
                        llAlaemAnnex.setVisibility(View.VISIBLE);
                        List<MyNewAlaemConBean.RslBean.DataBean.EquipInfo> equipInfo = data.getEquipInfo();
                        AlarmMoniterAdapter alarmMoniterAdapter = new AlarmMoniterAdapter(MyNewAlarmActivity.this, equipInfo);
                        rvSite.setAdapter(alarmMoniterAdapter);
                        alarmMoniterAdapter.setOnItemClickListener(MyNewAlarmActivity.this);
                    }
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.e();
                ToastUtils.showShort("收到警情列表错误");
            }
        });
    }

    /**
     * 查询抓拍图片
     */
    private void getPic1(String id) {
        // Looks up files by event id with one huge page so every row comes back in a single
        // response.
        HashMap map = new HashMap();
        map.put("value", id);
        map.put("op", "shenhe");
        map.put("page", "1");
        map.put("rows", "2000000000");
        OkGo.<String>post("http://203.0.113.10:8181/safe/lcs?serviceid=FilemanagerService")
                .tag(this).params(map).execute(new StringDialogCallback(this) {

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                LogUtils.e("getPic1:", result);
                if (response.body().contains("X003")) {
                    ToastUtils.showShort(R.string.system_msg);
                    return;
                }
                RspEventPicBean rspEventPicBean = Convert.fromJson(result, RspEventPicBean.class);
                // Only the first row is used; an empty list leaves id1 and the capture image
                // untouched.
                if (rspEventPicBean.getRsl().getRows().size() > 0) {
                    id1 = rspEventPicBean.getRsl().getRows().get(0).getId();
                    Glide.with(getApplication()).load("http://203.0.113.10:8181/safe/downloadFile?id=" + id1)
                            .apply(new RequestOptions().placeholder(R.drawable.aboutus_top_icon))
                            .into(ivCaptureIma);
                    LogUtils.e("33333:http://203.0.113.10:8181/safe/downloadFile?id=" + id1);
                }
            }
        });

    }


    //将毫秒数转化为时间
    private String getDate(Long times) {
        // A new formatter is built per call, and it formats in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String times2 = TimeUtils.millis2String(times, sdf);
        return times2;
    }

    @OnClick({R.id.tv_dispatch, R.id.iv_back, R.id.iv_alarm_artwork_ima, R.id.iv_capture_ima, R.id.tv_alarm_send})
    public void onViewClicked(View view) {
        // Dispatch opens the command screen, back finishes, the two images open previews, and send
        // posts the trimmed text only when it is not empty.
        switch (view.getId()) {
            case R.id.tv_dispatch:
                ActivityUtils.startActivity(CommandControlActivity.class);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_alarm_artwork_ima://原始图
                if (data != null)
                    showPreview(data.getPhotoId());
                break;
            case R.id.iv_capture_ima://抓拍图
                showPreview(id1);
                break;
            case R.id.tv_alarm_send:
                String s = etAlarmTxt.getText().toString().trim();
                if (!StringUtils.isEmpty(s))
                    sendSuggest(id, s);
                break;
        }
    }

    /**
     * 原始图和抓拍图预览
     */
    private void showPreview(String pictureId) {
        // A local dialog that shadows the field, so a preview never replaces the video dialog that
        // onDestroy checks.
        final Dialog dialog = new Dialog(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_ima_preview, null, false);
        dialog.setContentView(view);
        ImageView ivPreview = view.findViewById(R.id.iv_preview);
        Glide.with(getApplication()).load("http://203.0.113.10:8181/safe/downloadFile?id=" + pictureId)
                .apply(new RequestOptions().placeholder(R.drawable.aboutus_top_icon))
                .into(ivPreview);
        // Tapping the picture is the way to close the preview.
        ivPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The window is sized after show(): 80% of the default display each way, e.g. 1080x1920
        // gives 864x1536.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager manager = getWindowManager();
        WindowManager.LayoutParams params = window.getAttributes();
        Display display = manager.getDefaultDisplay();
        params.width = (int) (display.getWidth() * 0.8);
        params.height = (int) (display.getHeight() * 0.8);
        window.setAttributes(params);
    }

    /**
     * 提交指导意见
     */
    private void sendSuggest(String id, String s) {
        // Progress is shown before the request; onSuccess hides it whatever the reply says.
        showProgress();
        HashMap map = new HashMap();
        map.put("yijian", s);
        map.put("id", id);
        map.put("op", "1");
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=ShijianxinxicaijiService&method=updatexinxi")
                .tag(this).params(map).execute(new StringDialogCallback(this) {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                hideProgress();
                // Success means the msg field equals "ok"; then the input is cleared, the keyboard
                // hidden and the event reloaded so status and buttons refresh. Any other msg is
                // silent.
                if ("ok".equals(Convert.getValueFromKey(result, "msg"))) {
                    ToastUtils.showShort("发送成功");
                    etAlarmTxt.setText("");
                    KeyboardUtils.hideSoftInput(MyNewAlarmActivity.this);
                    getAlarm(id);
                }

            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position maps into data's equipment list, the same list the adapter was built from.
        getDeviceDate(data.getEquipInfo().get(position).getId());
    }

    /**
     * 初始化视频截图事件
     */
    private void initVideoSnapEvent() {
        // Any earlier video_snap proxy is removed first, then this listener receives snapshot
        // bitmaps. The cast runs on the callback's thread and a failing cast is logged. Saving is
        // posted to the UI thread and named by the current millisecond time.
        LinkEventProxyManager.removeProxy("video_snap");
        LinkEventProxyManager.getProxy("video_snap").addLinkEvent(new OnLinkListener() {
            @Override
            public void callBackEvent(final Object obj, int state) {
                try {
                    final Bitmap bmp = (Bitmap) obj;
                    MyNewAlarmActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ImageUtils.saveBmp2Gallery(bmp, System.currentTimeMillis() + "", MyNewAlarmActivity.this);
                        }
                    });
                } catch (Exception e) {
                    LogTools.addLogE("VideoDialog.initVideoSnapEvent", e.getMessage());
                }

            }
        });
    }

    /**
     * 获取摄像机信息
     */
    private void getDeviceDate(String id) {
        // Every path hides the progress except a reply with all four parameters; there it stays
        // visible until onSocketState reports state 3, 4, 5 or 9.
        showProgress();
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=RoleshixiaoService&method=findEquipInfo")
                .tag(this).params("id", id).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.e(response.body().toString() + "播放视频设备参数");
                if (response.body().contains("X003")) {
                    hideProgress();
                    ToastUtils.showShort(R.string.system_msg);
                    return;
                }
                DeviceDateBean deviceDateBean = Convert.fromJson(response.body().toString(), DeviceDateBean.class);
                List<DeviceDateBean.RslBean> rsl = deviceDateBean.getRsl();
                if (rsl != null) {
                    if (rsl.size() > 0) {
                        // Only the first entry is used, and each of ip, port, device id and
                        // channel id must be non-null and non-empty; otherwise a parameter-error
                        // toast is shown.
                        if ((rsl.get(0).getSi_ip() == null || rsl.get(0).getSi_ip().equals(""))
                                || (rsl.get(0).getPort() == null || rsl.get(0).getPort().equals(""))
                                || (rsl.get(0).getDevice_id() == null || rsl.get(0).getDevice_id().equals(""))
                                || (rsl.get(0).getChannel_id() == null || rsl.get(0).getChannel_id().equals(""))) {
                            ToastUtils.showShort("视频参数错误");
                        } else {
                            ip = rsl.get(0).getSi_ip();
                            port = rsl.get(0).getPort();
                            deviceId = rsl.get(0).getDevice_id();
                            channelId = rsl.get(0).getChannel_id();
                            showVideoDialog();
                            // Returning here skips the hideProgress below so the spinner covers
                            // stream start-up.
                            return;
                        }
                    }
                }
                hideProgress();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                hideProgress();
            }
        });
    }

    /**
     * 打开视频对话框
     */
    private void showVideoDialog() {
        // Each call builds a fresh dialog and surface; surface index 0 matches the slot 0 that
        // openVideo and closeVideo use.
        dialog = new Dialog(this, R.style.dialog_no_background);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_video_moniter, null, false);
        dialog.setContentView(view);
        srVideo = view.findViewById(R.id.sr_video);
        srVideo.setIndex(0);
        // Cancelling (back key or outside touch) stops the stream through closeVideo.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                closeVideo();
            }
        });
        // The string parameters are parsed to int here, e.g. port "8000" becomes 8000.
        openVideo(ip, Integer.valueOf(port), Integer.valueOf(deviceId), Integer.valueOf(channelId));
        // A single click does nothing; a double click moves the stream to the landscape player.
        srVideo.setOnClickListener(new MonitorVideoAty.DoubleClickListener() {
            @Override
            public void onClicks(View view) {

            }

            @Override
            public void onDoubleClick(View view) {
                Intent intent = new Intent(MyNewAlarmActivity.this, MonitorVideoHorizontal.class);
                Bundle bundle = new Bundle();
                // The four strings are passed on only when ip is non-empty; otherwise the double
                // click is ignored.
                if (ip != null && !ip.equals("")) {
                    bundle.putString("ip", ip);
                    bundle.putString("port", port);
                    bundle.putString("deviceId", deviceId);
                    bundle.putString("channelId", channelId);
                } else {
                    return;
                }
                intent.putExtras(bundle);
                // The dialog is dismissed and slot 0 released before the landscape activity
                // starts, with request code 10.
                dialog.dismiss();
                closeVideo();
                startActivityForResult(intent, 10);
            }
        });

        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog is centred vertically rather than resized.
        params.gravity = Gravity.CENTER_VERTICAL;
        window.setAttributes(params);
    }

    /**
     * 关闭视频
     */
    private void closeVideo() {
        // Releases slot 0 step by step: client connection, surface render, decoder task, then
        // recording and audio only when they belong to index 0.
        MediaClientManager.singleton().finalizeClient(0);

        srVideo.closeSurfaceRender();

        DecoderTaskManager.singleton().stopDecoderTask(0);

        MediaRecordManager mrMng = MediaRecordManager.singleton();
        if (mrMng.isRecording() && mrMng.getVideoIndex() == 0) {
            mrMng.stopRecord();
        }

        MediaAudioPlayManager mapMng = MediaAudioPlayManager.singleton();
        if (mapMng.getPlayIndex() == 0) {
            // Audio is touched only when the playing index is 0; the manager gets a command with
            // index -1.
            mapMng.processAudioCommand(-1, false, true);
        }
    }

    /**
     * 打开视频
     *
     * @param ip        服务IP
     * @param port      服务端口
     * @param id        设备ID
     * @param channelId 通道ID
     */
    private void openVideo(String ip, int port, int id, int channelId) {
        // 初始化音视频代理类事件
        try {
            // The socket listener is registered before initClient is called. Each callback is
            // posted to the UI thread because onSocketState changes views.
            LinkEventProxyManager.removeProxy("video_socket");
            LinkEventProxyManager.getProxy("video_socket").addLinkEvent(new OnLinkListener() {
                @Override
                public void callBackEvent(final Object obj, final int state) {
                    try {
                        MyNewAlarmActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onSocketState(obj, state);
                            }
                        });
                    } catch (Exception e) {
                        LogTools.addLogE("VideoDialog.initVideoSocketEvent", e.getMessage());
                    }
                }
            });

            // Connection data for slot 0, the same slot closeVideo later finalizes.
            MediaConnectData mdData = new MediaConnectData();
            mdData.ip = ip;
            mdData.port = port;
            mdData.deviceId = id;
            mdData.channelId = channelId;
            MediaClientManager.singleton().initClient(0, mdData);
        } catch (Exception e) {
            LogTools.addLogE("openVideo", e.getMessage());
        }

        // Runs after the try, so audio is attempted even when setting up the client threw.
        processAudioCommand();
    }

    /**
     * 打开音频
     */
    private void processAudioCommand() {
        // Audio starts only when the slot 0 parameters report an audio stream.
        if (!MediaAudioParamsManager.singleton().getAudioParams(0).hasAudioStream()) {
            return;
        }

        MediaAudioPlayManager.singleton().processAudioCommand(0, true, false);
    }


    /**
     * 处理通道Socket状态变化
     *
     * @param obj   状态内容
     * @param state 状态
     */
    private void onSocketState(Object obj, int state) {
        // 状态码由视频客户端回调给出
        switch (state) {
            // States 1 to 3 update the surface only for String payloads; state 3 also reports
            // failure and hides progress.
            case 1:
                if (obj instanceof String) {
                    srVideo.setVideoState(1);
                }
                break;
            case 2:
                if (obj instanceof String) {
                    srVideo.setVideoState(2);
                }
                break;
            case 3:
                if (obj instanceof String) {
                    srVideo.setVideoState(3);
                    ToastUtils.showShort("视频播放失败");
                    hideProgress();
                }
                break;
            case 4:
                // The state-4 payload is "index#..."; the part before the first '#' names the
                // decoder, e.g. "0#x" gives 0. That decoder is created at 1920x1080, started,
                // bound to srVideo, then rendering starts.
                String msg3 = ((String) obj).split("#")[0];
                srVideo.setVideoState(4);
                DecoderTaskManager.singleton().initDecoderTask(1920, 1080, Integer.valueOf(msg3));
                DecoderTaskManager.singleton().startDecoderTask(Integer.valueOf(msg3));
                DecoderTaskManager.singleton().getDecoder(Integer.valueOf(msg3)).setSurface(srVideo);

                srVideo.startRender();
                hideProgress();
                ToastUtils.showShort("视频加载中");
                break;
            case 5:
                try {
                    String msg4 = (String) obj;
                    int index = Integer.valueOf(msg4);
                    // States 5 and 9 carry an index string; indexes outside 0 to 3 and an
                    // invisible surface are ignored. State 5 shows a timeout toast and closes the
                    // stream, and parse errors are caught and logged.
                    if (index < 0 || index >= 4) {
                        return;
                    }
                    // 判断可见性
                    if (srVideo.getVisibility() == View.INVISIBLE) {
                        return;
                    }
                    ToastUtils.showShort("连接超时，视频关闭");
                    hideProgress();
                    closeVideo();
                } catch (Exception exc) {
                    LogTools.addLogE("VideoDialog.onSocketState", exc.getMessage());
                }
                break;
            case 9:

                try {
                    String msg5 = (String) obj;
                    int index = Integer.valueOf(msg5);
                    // Unlike state 5, progress is hidden before the index and visibility checks,
                    // so it is cleared even when the event is ignored.
                    hideProgress();
                    if (index < 0 || index >= 4) {
                        return;
                    }

                    // 判断可见性
                    if (srVideo.getVisibility() == View.INVISIBLE) {
                        return;
                    }
                    closeVideo();
                } catch (Exception exc) {
                    LogTools.addLogE("VideoDialog.onSocketState", exc.getMessage());
                }
                break;
        }
    }
}

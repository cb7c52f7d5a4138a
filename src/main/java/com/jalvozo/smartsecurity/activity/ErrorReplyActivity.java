/*
 * Builds one screen that serves two modes chosen by the "isScanResult" intent extra: a
 * patrol-point result (normal or abnormal, with optional required photos) and a fault report for a
 * point. The user can type up to 200 characters, dictate text through a speech-recognition dialog,
 * record voice clips and take photos with the camera. On "完成" the selected photos are uploaded
 * first; the returned file ids, the text, the clip paths, the point, task, order and the location
 * copied from AppService are then posted as JSON. A successful post broadcasts
 * "event_refresh_point_list" on EventBus and closes the screen.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.aip.asrwakeup3.core.recog.IStatus;
import com.baidu.aip.asrwakeup3.core.recog.MyRecognizer;
import com.baidu.aip.asrwakeup3.core.recog.listener.ChainRecogListener;
import com.baidu.aip.asrwakeup3.core.recog.listener.MessageStatusRecogListener;
import com.baidu.voicerecognition.android.ui.BaiduASRDigitalDialog;
import com.baidu.voicerecognition.android.ui.DigitalDialogInput;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.GridImageAdapter;
import com.jalvozo.smartsecurity.adapter.ReportVoiceAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.LocalMediaBean;
import com.jalvozo.smartsecurity.bean.PleaseUpLoadAnnaxBean;
import com.jalvozo.smartsecurity.service.AppService;
import com.jalvozo.smartsecurity.utils.OkUtil;
import com.jalvozo.smartsecurity.view.FullyGridLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述 故障反馈  巡检结果
 */
public class ErrorReplyActivity extends BaseActivity implements IStatus {

    /**
     * The views below are injected by ButterKnife.bind in onCreate, so they are null until that
     * call and every method touching them must run after it.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rb_normal)
    RadioButton rbNormal;
    @BindView(R.id.rb_error)
    RadioButton rbError;
    @BindView(R.id.rg_is_normal)
    RadioGroup rgIsNormal;
    @BindView(R.id.tv_point_is_normal)
    TextView tvPointIsNormal;
    @BindView(R.id.tv_inspect_point)
    TextView tvInspectPoint;
    @BindView(R.id.tv_address_txt)
    TextView tvAddressTxt;
    @BindView(R.id.tv_up_pic)
    TextView tvUpPic;
    /**
     * Photo grid; in result mode it is hidden when photos are optional.
     */
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    /**
     * Voice-mode tab; tvDraftBut below is the text-mode tab, and setButton swaps their colours and
     * backgrounds.
     */
    @BindView(R.id.tv_voice_btn)
    TextView tvReceiveApplyBut;
    @BindView(R.id.tv_edittext_but)
    TextView tvDraftBut;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;
    @BindView(R.id.ll_edittext)
    LinearLayout llEdittext;
    @BindView(R.id.rl_report_voice)
    RecyclerView rlReportVoice;
    @BindView(R.id.btn_voice)
    Button btnVoice;
    @BindView(R.id.ll_check_text)
    LinearLayout llCheckText;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_input_count)
    TextView tvInputCount;
    @BindView(R.id.ll_result_invisible)
    LinearLayout llResultInvisible;
    @BindView(R.id.tv_result_visible)
    TextView tvResultVisible;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.btn_voice_to_text)
    Button btnVoiceToText;



    /**
     * Created lazily on ACTION_DOWN, and a new recording only starts while this is null. It is
     * cleared by a failed stop and by the playback completion listener in openVoice.
     */
    private MediaRecorder mediaRecorder;
    private MediaPlayer mediaPlayer;
    private File audioFile;  //录音文件
    private GridImageAdapter adapter;
    /**
     * Passed to the grid adapter as its selection cap.
     */
    private int maxSelectNum = 9;
    /**
     * Photos taken with the camera, appended in onActivityResult under request 188. The grid
     * adapter shares this list, and upLoadFile reads each item's compressed path.
     */
    private List<LocalMediaBean> selectList = new ArrayList<>();
    /**
     * Reused buffer that is rebuilt from selectList before each full-screen preview.
     */
    private List<LocalMedia> icons;
    private String mErrorAddr;
    private String mAddr;
    private ReportVoiceAdapter voiceAdapter;
    /**
     * Recorded clips, shared with voiceAdapter. upPatrolInfo joins their paths into
     * "voiceMessage".
     */
    private ArrayList<File> voiceFile;
    /**
     * Holds the joined clip paths; it is only rebuilt when at least one clip exists.
     */
    private StringBuilder builder;
    /**
     * Latitude and longitude are copied once from AppService in initLocation and sent as "lngLat".
     */
    private double mLatitude;
    private double mLongitude;
    private boolean mIsScanResult;  //  true 为巡检结果的布局 false  故障反馈的布局
    private String mTaskid;
    private String mXungengdian;
    /**
     * Only read from the intent in result mode, so it stays 0 for fault reports and photos are
     * then never demanded.
     */
    private int mIstupian;  // 是否上传照片  1为必须 0 为不必须

    /**
     * Character cap for etInput. The counter text "/200" and the truncation in onActivityResult
     * use the literal 200, so all three must change together.
     */
    private int num=200;//设置文本长度
    private String mPatrolPointId;
    /**
     * 600 * 1000 ms is ten minutes, handed to MediaRecorder.setMaxDuration.
     */
    public static final int MAX_LENGTH = 600 * 1000; // 最长录音时长 毫秒
    /**
     * Sent as "state": 1 for a normal point, 2 for an abnormal one, 3 for a fault report; -1 until
     * "完成" is tapped.
     */
    private int upTaskType=-1;
    /**
     * Server ids of uploaded photos, sent as "impList". It is cleared at the start of each
     * upLoadFile, so a retry does not pile up ids.
     */
    private List<String> fileId = new ArrayList<>();
    /**
     * Patrol point order from the "Sort" extra, or -1 when the extra is absent.
     */
    private int sort;
    protected Handler handler;
    boolean running = false;
    /**
     * Set only after recorder.start succeeds, so a failed prepare leaves ACTION_UP from calling
     * stop.
     */
    private boolean isRecording = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_reply);
        // Must precede any use of the bound views below.
        ButterKnife.bind(this);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("完成");
        icons = new ArrayList<>();
        voiceFile = new ArrayList<>();
        // Missing extra means fault-report mode.
        mIsScanResult = getIntent().getBooleanExtra("isScanResult", false);
        if (!mIsScanResult) {
            mErrorAddr = getIntent().getStringExtra("errorAddr");
            // In fault mode the reported address also serves as the point name.
            mXungengdian=mErrorAddr;
            mTaskid = getIntent().getStringExtra("xungengrenwuid");
            mPatrolPointId=getIntent().getStringExtra("xungengdianid");  //巡更点id
            sort=getIntent().getIntExtra("Sort",-1);  //巡更点顺序
            tvPointIsNormal.setVisibility(View.GONE);
            rgIsNormal.setVisibility(View.GONE);
            tvTitle.setText("故障反馈");
            tvResultVisible.setVisibility(View.GONE);
            tvAddressTxt.setVisibility(View.GONE);
            tvInspectPoint.setText(mErrorAddr);
            // Dictation is offered only in fault mode; result mode keeps just the text box.
            btnVoiceToText.setVisibility(View.VISIBLE); //故障反馈的时候 语音转文字才显示
            llCheckText.setVisibility(View.GONE);
            //隐藏 语音录音的内容
            llVoice.setVisibility(View.GONE);
            llEdittext.setVisibility(View.VISIBLE);

        } else { //巡检结果
            tvTitle.setText("巡检结果");
            llResultInvisible.setVisibility(View.GONE);
            mTaskid = getIntent().getStringExtra("xungengrenwuid");
            mXungengdian = getIntent().getStringExtra("xungengdian");
            mPatrolPointId=getIntent().getStringExtra("xungengdianid");

            sort=getIntent().getIntExtra("Sort",-1);
            // 1 means photos are required; defaults to 0 when the extra is missing.
            mIstupian = getIntent().getIntExtra("istupian", 0);
            tvPointIsNormal.setText(mXungengdian);
            //巡检结果 只显示文字端框
            llVoice.setVisibility(View.GONE);
            tvUpPic.setVisibility(View.VISIBLE);
            tvText.setVisibility(View.VISIBLE);
            llEdittext.setVisibility(View.VISIBLE);
            if(mIstupian==0){  //照片是否必传，0：非必传，1：必传；
                recyclerView.setVisibility(View.GONE);
                tvResultVisible.setVisibility(View.GONE);
            }
        }

        // initRecycleView creates voiceAdapter before the touch listener can use it, and
        // initBaiduVoice creates the handler and recognizer before any long-press.
        initRecycleView();
        initLocation();
        textListen();
        initBaiduVoice();  //语音转文字
        /**
         * 长按开始录音，
         *
         * */
        btnVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        /**
                         * 开始录音
                         * 录音使用MediaRecorder类
                         * @param   MediaRecorder.setAudioSource  设置录音来源
                         * @param   setOutPutFormat               设置录音文件格式，
                         * @param   setAudioEncoder               设置录音质量
                         * @param   setOutputFile                 设置录音文件路径
                         * */
                        if (mediaRecorder == null) {
                            mediaRecorder = new MediaRecorder();
                            String state = Environment.getExternalStorageState();
                            // Recording is refused when external storage is not mounted.
                            if (!state.equals(Environment.MEDIA_MOUNTED)) {
                                ToastUtils.showShort("SD不存在，不正常录音！！");
                                break;
                            }
                            // Voice-call audio source, AAC encoder in the default container,
                            // written to a temp file with an ".amr" suffix.
                            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
                            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
                            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                            mediaRecorder.setMaxDuration(MAX_LENGTH);
                            try {
                                // Temp file in the app's cache directory, named with the current
                                // milliseconds as prefix.
                                audioFile = File.createTempFile(System.currentTimeMillis()+"",".amr");
                                mediaRecorder.setOutputFile(audioFile.getAbsolutePath());
                                mediaRecorder.prepare();
                                mediaRecorder.start();
                                isRecording = true;
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            ToastUtils.showShort("正在录音...");
                        }
                        break;
                    // A cancelled gesture ends the recording just like lifting the finger.
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        /**
                         * 结束录音，
                         * */
                        if (isRecording && audioFile != null && audioFile.exists()) {
                            isRecording = false;
                            //录音 停止
                            try {
                                // MediaRecorder.stop throws RuntimeException when no valid audio
                                // was captured, as with a very short press. The recorder is then
                                // released and dropped and no clip is added.
                                mediaRecorder.stop();
                            } catch (RuntimeException e) {
                                mediaRecorder.release();
                                mediaRecorder = null;
                                break;
                            }
                            // reset returns the recorder to its idle state without freeing it.
                            mediaRecorder.reset();
                            voiceFile.add(audioFile);
                            // The adapter receives the same list object that upPatrolInfo reads
                            // later.
                            voiceAdapter.setNewData(voiceFile);
                            voiceAdapter.notifyDataSetChanged();
                            ToastUtils.showShort("结束录音...");
                            // Each new clip is played back straight away.
                            openVoice(audioFile.getAbsolutePath());
                        }
                        LogUtils.e(voiceFile.toString() + "呼呼哈嘿");
                        break;
                }
                return false;
            }
        });

    }


    private DigitalDialogInput input;

    /**
     * Speech recognizer wrapper, driven by stop and cancel and passed to the dictation dialog.
     */
    protected MyRecognizer myRecognizer;  // sdk 的识别类
    /**
     * Dictation state, one of the IStatus constants; it is set by the long-press handler and by
     * handleMsg.
     */
    protected int status;
    private ChainRecogListener chainRecogListener;

    private void initBaiduVoice() {
        // Created on the UI thread in onCreate, so messages from the recognizer listeners run on
        // the main thread and can update the button.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                handleMsg(msg);
            }

        };
        status = STATUS_NONE;
        btnVoiceToText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long-press state cycle: NONE opens the dialog and moves to WAITING_READY. Any
                // active state (WAITING_READY, READY, SPEAKING, FINISHED, RECOGNITION) stops the
                // recognizer and moves to STOPPED. STOPPED or LONG_SPEECH_FINISHED cancels and
                // returns to NONE.
                switch (status) {
                    case STATUS_NONE:
                        // 初始状态

                        startVoiceToText(); //语音转文字
                        status = STATUS_WAITING_READY;
                        updateBtnTextByStatus();
                        return true;
                    case STATUS_WAITING_READY:
                    case STATUS_READY:
                    case STATUS_SPEAKING:
                    case STATUS_FINISHED:
                        stop();  //中止录音
                        status = STATUS_STOPPED;
                        updateBtnTextByStatus();
                        return true;
                     case   STATUS_RECOGNITION:
                         // 识别
                         stop();  //中止录音
                         status = STATUS_STOPPED;
                         updateBtnTextByStatus();
                         return true;
                    case STATUS_LONG_SPEECH_FINISHED:
                    case STATUS_STOPPED:
                        // 引擎识别中
                        cancel();  //取消所有识别
                        status = STATUS_NONE;
                        updateBtnTextByStatus();
                        return true;
                }
                return true;
            }
        });

        // 拿到语音识别类
        MessageStatusRecogListener listener = new MessageStatusRecogListener(handler);
        myRecognizer = new MyRecognizer(this, listener);

        chainRecogListener = new ChainRecogListener();


        chainRecogListener.addListener(new MessageStatusRecogListener(handler));
        myRecognizer.setEventListener(chainRecogListener); // 替换掉MyRecognizer中的


    }

    protected void stop() {
        myRecognizer.stop();
    }

    protected void cancel() {
        myRecognizer.cancel();
    }

    /**
     * 根据状态更新UI
     */
    private void updateBtnTextByStatus() {
        // Maps the state to the button label: "停止录音" while listening or recognizing, "取消整个识别过程"
        // once stopped, "语音转文字" when idle. Every branch leaves the button enabled.
        switch (status) {

            case STATUS_WAITING_READY:
            case STATUS_READY:
            case STATUS_SPEAKING:
                  btnVoiceToText.setText("停止录音");
                  btnVoiceToText.setEnabled(true);
                break;
            case STATUS_RECOGNITION:
                // 识别
                btnVoiceToText.setText("停止录音");
                btnVoiceToText.setEnabled(true);

                break;
            case STATUS_LONG_SPEECH_FINISHED:
            case STATUS_STOPPED:
                // 引擎识别中
                btnVoiceToText. setText("取消整个识别过程");
                btnVoiceToText. setEnabled(true);
                break;
            case STATUS_NONE:
                // 初始状态
                 btnVoiceToText.setText("语音转文字");
                 btnVoiceToText.setEnabled(true); //语音转文字按钮 可以点击


        }
    }


    /**
     * 处理语音输入的状态
     *
     * @param msg
     */
    protected void handleMsg(Message msg) {
        // Only these recognizer codes are copied into status. Any other code is ignored, so
        // STOPPED is reached only through the long-press handler. STATUS_NONE falls into default,
        // which only breaks.
        switch (msg.what) { //处理MessageStatusRecogListener中的状态回调
            case STATUS_FINISHED:
            case STATUS_READY:
            case STATUS_SPEAKING:
            case STATUS_RECOGNITION:
                status = msg.what;
                updateBtnTextByStatus();
                break;
            case STATUS_NONE:
                status = msg.what;
                updateBtnTextByStatus();
            default:
                break;

        }
    }

    private void startVoiceToText() {
        // Recognizer parameters; volume callbacks are turned off.
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        // 设置识别参数
        params.put("accept-audio-volume", false);

        input = new DigitalDialogInput(myRecognizer, chainRecogListener, params);
        // The dialog gets its recognizer and listener through this static setter, so it must be
        // set before the dialog activity starts.
        BaiduASRDigitalDialog.setInput(input);
        Intent intent = new Intent(getApplicationContext(), BaiduASRDigitalDialog.class);
        running = true;
        // Request code 2 is matched in onActivityResult, which merges the recognized text into
        // etInput.
        startActivityForResult(intent, 2); // 识别结果在onActivityResult中处理

    }


    @Override
    protected void onDestroy() {
        // Frees the recognizer when the screen is destroyed; the null check covers a destroy
        // before initBaiduVoice ran.
        if (myRecognizer != null) {
            myRecognizer.release();
        }
        super.onDestroy();
    }

    // 以上为 语音转文字相关配置

    private void initLocation() {
        // Snapshot of the location held by AppService when the screen opens; later updates are not
        // picked up.
        mLatitude = AppService.mLatitude;
        mLongitude = AppService.mLongitude;
        mAddr = AppService.address;

    }

    /**
     * @描述 初始化 RecycleView的设置 语音文件  图片文件
     */
    private void initRecycleView() {
        /**
         * 录音文件的recycle
         * */
        rlReportVoice.setLayoutManager(new LinearLayoutManager(this));
        // Backed by the same voiceFile list the touch listener appends to.
        voiceAdapter = new ReportVoiceAdapter(voiceFile);
        rlReportVoice.setAdapter(voiceAdapter);
        voiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a clip plays it again through openVoice.
                File file = (File) voiceAdapter.getData().get(position);
                String absolutePath = file.getAbsolutePath();
                openVoice(absolutePath);
            }
        });

        /**
         * 图片的recycle
         * */

        FullyGridLayoutManager manager = new FullyGridLayoutManager(getApplicationContext(),
                3, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(manager);
        // The add cell fires onAddPicClickListener. setList hands over selectList itself, so later
        // additions only need notifyDataSetChanged.
        adapter = new GridImageAdapter(getApplicationContext(), onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Images only: the preview list is rebuilt from every selected item so the tapped
                // position lines up with the preview index.
                if (selectList.size() > 0) {
                    int pictureType = PictureMimeType.pictureToVideo(selectList.get(position).getLocalMedia().getPictureType());
                    if (pictureType == 1) {
                        // 图片预览时，放大展示的张数
                        icons.clear();
                        for (LocalMediaBean bean : selectList) {
                            icons.add(bean.getLocalMedia());
                        }
                        PictureSelector.create(ErrorReplyActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .imageFormat(".png")// 拍照保存图片格式后缀
                                .compress(true)// 是否压缩 true or false
                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                .openExternalPreview(position, icons);
                    }

                }
            }

        });

    }



    /**
     * @描述 编辑框文字数量监听
     * */
    private void textListen() {
        etInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Reads the whole field rather than the changed span, so the check covers pastes
                // as well as typing.
                Editable editable = etInput.getText();
                int len = editable.length();

                // Example: pasting makes the text 203 characters with the cursor at 203. It is cut
                // to the first 200 and the cursor is clamped to 200.
                if (len > num) {
                    ToastUtils.showShort("超出字数限制");
                    // The cursor end is taken before setText, which would move it.
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0,num);
                    // setText triggers this watcher again; with 200 characters it takes the else
                    // branch, so the counter becomes "200/200".
                    etInput.setText(newStr);
                    editable = etInput.getText();

                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen)
                    {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);

                }else{
                    // Counter shown while the length is within the cap.
                    tvInputCount.setText(len+"/200");
                }
            }

        });


    }

    /**
     * A single ButterKnife click handler covers back, the two input-mode tabs, "完成" and the
     * dictation button.
     */
    @OnClick({R.id.iv_back, R.id.tv_edittext_but, R.id.tv_voice_btn, R.id.tv_title_right, R.id.btn_voice_to_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edittext_but:
                // Text tab shows the edit box and hides the voice-recording panel.
                llEdittext.setVisibility(View.VISIBLE);
                llVoice.setVisibility(View.GONE);
                setButton(2);
                break;
            case R.id.tv_voice_btn:
                llEdittext.setVisibility(View.GONE);
                llVoice.setVisibility(View.VISIBLE);
                setButton(1);
                break;
            case R.id.tv_title_right:
                // Result mode: a normal point needs nothing extra. An abnormal point needs a
                // description. In either case photos are checked only when mIstupian says they are
                // required.
                if (mIsScanResult) {
                    if (rbNormal.isChecked()){
                        upTaskType=1;
                        if(mIstupian==0){  //照片是否必传，0：非必传，1：必传；
                            upPatrolInfo();  //完成巡查
                            break;
                        }
                        // Photos required but none taken: a toast asks for a photo and nothing is
                        // sent.
                        if (selectList==null||selectList.size()==0){
                            hideProgress();
                            ToastUtils.showShort("请传入照片");
                            return;
                        }
                        upLoadFile();
                    }else {
                        upTaskType=2;
                        // The abnormal branch refuses to submit an empty description.
                        if (StringUtils.isEmpty(etInput.getText().toString())){
                            ToastUtils.showShort("请填写情况描述");
                            return;
                        }
                        if(mIstupian==0){  //照片是否必传，0：非必传，1：必传；
                            upPatrolInfo();  //完成巡查
                            break;
                        }
                        if (selectList==null||selectList.size()==0){
                            hideProgress();
                            ToastUtils.showShort("请传入照片");
                            return;
                        }
                        upLoadFile();
                    }


                } else {
                    // Fault feedback shows progress and goes through upLoadFile. With no photo
                    // selected, the report is sent without one.
                    upTaskType=3;
                    showProgress();
                    upLoadFile();
                }


                break;

            case R.id.btn_voice_to_text:  //语音转文字
                // Opens the dictation dialog directly; unlike the long-press path it leaves status
                // unchanged.
                startVoiceToText();
                break;

        }
    }




    /**
     * @描述 巡检结果上传
     */
    private void upPatrolInfo() {
        // Sends the point report; reached directly or after a successful photo upload has filled
        // fileId.
        HashMap<String, Object> param = new HashMap<>();
        param.put("patrolPointId", mPatrolPointId);
        param.put("patrolTaskId", mTaskid); //任务id
        param.put("state",upTaskType); //上传状态
        //文字  语音
        if (etInput.getText().toString().isEmpty()) {
            if (upTaskType==1){
                param.put("textMessage", "一切正常");
            }else if (upTaskType==2){
                param.put("textMessage", "有异常情况");
            }

        } else {
            param.put("textMessage", etInput.getText().toString());
        }
        // 录音文件路径，逗号分隔
        if (voiceFile.size() > 0) {
            builder = new StringBuilder();
            for (File f : voiceFile) {
                String path = f.getPath();
                String s = path + ",";
                builder.append(s);
            }
        }
        // Empty string when no clip was ever recorded on this screen.
        param.put("voiceMessage", builder == null ? "" : builder.toString());
        param.put("sort", sort);  //巡更点顺序
        param.put("position", mAddr);
        // Longitude comes first, e.g. "116.4,39.9".
        param.put("lngLat", mLongitude + "," + mLatitude);

        param.put("impList", fileId);  //图片  需先上传到文件服务器


        // The map is serialized to JSON and posted as the request body. On success subscribers are
        // told to refresh their point lists and the screen closes. On error only a toast is shown
        // and the screen stays open so the user can submit again.
        OkUtil.getInstance(this, GsonUtils.toJson(param))
                .post("https://patrol-server.example/api/patrol/patrolTaskPoint/app/updatePoint", new OkUtil.OkBackLisener() {
                    @Override
                    public void onSuccess(String s) {
                        LogUtils.e(s + "上报打点");
                        EventBus.getDefault().post("event_refresh_point_list");
                        finish();
                    }

                    @Override
                    public void onErrer(String msg) {
                        ToastUtils.showShort("上报打点失败" + msg);

                    }
                });


    }

    /**
     * @描述 变按钮的 变化
     * 2.文字    1。语音
     */
    private void setButton(int index) {
        // 1 highlights the voice tab; any other value highlights the text tab.
        if (index == 1) {
            tvReceiveApplyBut.setTextColor(getResources().getColor(R.color.white));
            tvReceiveApplyBut.setBackground(getResources().getDrawable(R.drawable.shop_title_choice_left));
            tvDraftBut.setTextColor(getResources().getColor(R.color.colorAccentH));
            tvDraftBut.setBackground(getResources().getDrawable(R.drawable.shop_title_choice_rig_nocolor));
        } else {
            tvReceiveApplyBut.setTextColor(getResources().getColor(R.color.colorAccentH));
            tvReceiveApplyBut.setBackground(getResources().getDrawable(R.drawable.shop_title_choice_left_nocolor));
            tvDraftBut.setTextColor(getResources().getColor(R.color.white));
            tvDraftBut.setBackground(getResources().getDrawable(R.drawable.shop_title_choice_rig));
        }
    }

    /**
     * 选择图片监听器
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // 单独拍照
            PictureSelector.create(ErrorReplyActivity.this)
                    .openCamera(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .imageFormat(".png")// 拍照保存图片格式后缀
                    .compress(true)// 是否压缩 true or false
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(188);//结果回调onActivityResult code
        }
    };


    /**
     * 上传文件;
     */
    private void upLoadFile() {
        // Uploads every selected photo in one multipart request, then on a server status of 200
        // collects the returned ids and calls upPatrolInfo.
        fileId.clear();
        ArrayList<File> files = new ArrayList<>();


        // With no selected photo, nothing is uploaded. The point is reported without photos, or a
        // toast is shown when photos are required.
        if (selectList != null&& selectList.size()>0){
            for (int i = 0; i < selectList.size(); i++) {
                // The compressed path is used, which relies on compress(true) in the camera call.
                files.add(new File(selectList.get(i).getLocalMedia().getCompressPath()));
            }

            // Fixed form fields go with the files under "fileList".
            OkGo.<String>post("https://patrol-server.example/api/filemanage/attachmentManage/register/upload")
                    .params("source", "1")
                    .params("tableMno", "tb068")
                    .params("dir", "ErrorFile")
                    .addFileParams("fileList", files)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            LogUtils.e("body:"+ response.body());

                            try {
                                JSONObject js=new JSONObject(response.body());
                                // Success is judged by the "status" field in the JSON body,
                                // separately from the HTTP result.
                                int status = js.getInt("status");
                                if (status==200){
                                    PleaseUpLoadAnnaxBean upLoadAnnaxBean = GsonUtils.fromJson(response.body(), PleaseUpLoadAnnaxBean.class);
                                    List<PleaseUpLoadAnnaxBean.DataBean> data = upLoadAnnaxBean.getData();
                                    // One id per uploaded file, stored as a string.
                                    for (PleaseUpLoadAnnaxBean.DataBean d:data) {
                                        fileId.add(""+d.getId());
                                    }

                                    upPatrolInfo();
                                }else {
                                    ToastUtils.showShort("附件上传失败请稍后重试"+status);
                                }
                            } catch (JSONException e) {
                                // A malformed body is only printed; the user sees nothing and
                                // nothing is posted.
                                e.printStackTrace();
                            }



                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToastUtils.showShort("附件上传失败请稍后重试"+response.code());
                        }
                    });
        }else {
            // No photos: the report goes out without them unless they are required.
            if (mIstupian==1){  //是否必须上传图片  0不用 1需要
                ToastUtils.showShort("请上传图片");
            } else {
                upPatrolInfo();
            }
        }



    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled; a cancelled dialog or camera changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:  //语音转文字结果返回
                    running=false;
                    String freeinput = etInput.getText().toString();
                    String resultString = "";
                    if (resultCode == RESULT_OK) {
                        ArrayList<String> results = data.
                                getStringArrayListExtra("results");
                        // Only the first recognition candidate is used.
                        if (results != null && results.size() > 0) {
                            resultString += results.get(0);
                        }
                    } else {
                        resultString += "";
                        resultString += "没有结果";
                    }
                    LogUtils.e(resultString);
                    LogUtils.e(TAG, freeinput + resultString);

                    if (freeinput != null) {
                        // Dictated text is appended to whatever is already typed.
                        resultString = freeinput + resultString;
                    }
                    // Example: 190 typed characters plus 20 dictated gives 210, cut to the first
                    // 200 to match the watcher's cap.
                    if(resultString.length()>200){
                        resultString = resultString.substring(0, 200);
                    }
                    etInput.setText(resultString);
                    // Cursor moves to the end of the merged text.
                    etInput.setSelection(resultString.length());
                    break;
                case 188:
                    // Each captured photo is wrapped in a LocalMediaBean marked not yet uploaded
                    // and appended, so earlier photos are kept.
                    List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);

                    for (LocalMedia bean : localMediaList) {
                        LocalMediaBean bean1 = new LocalMediaBean();
                        bean1.setUpDate(false);
                        bean1.setLocalMedia(bean);
                        selectList.add(bean1);
                    }
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }


    /**
     * 音频回放功能
     */
    private void openVoice(String path) {

        //创建播放器
        if (path != null && new File(path).exists()) {
            // A fresh player is created for each playback and the previous one is dropped.
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(path);
                // prepare is synchronous, so start below runs only after loading has finished or
                // failed.
                mediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.start();
            // When playback ends both the player and recorder fields are cleared, which lets the
            // next press start a new recording.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    //播放完毕
                    setTitle("录音播放完毕.");
                    mediaRecorder = null;
                    mediaPlayer = null;
                }
            });
            ToastUtils.showShort("正在播放录音...");
        }
    }

}

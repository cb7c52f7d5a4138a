/*
 * Collects an event report and sends it in two steps. commit checks the title, type and address,
 * then uploads any recorded voice clips plus the one camera photo as multipart files. report then
 * posts the whole form as JSON with the returned file ids. The type and category come from server
 * lists picked in a dialog, the address is prefilled from AppService, and the description can be
 * typed or dictated. Voice clips are recorded while the voice button is held and kept as cache
 * files listed for playback. A successful report posts a refresh event on EventBus and closes.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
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

import com.baidu.aip.asrwakeup3.core.recog.MyRecognizer;
import com.baidu.aip.asrwakeup3.core.recog.listener.ChainRecogListener;
import com.baidu.voicerecognition.android.ui.BaiduASRDigitalDialog;
import com.baidu.voicerecognition.android.ui.DigitalDialogInput;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.ReportVoiceAdapter;
import com.jalvozo.smartsecurity.api.Urls;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.NewEventUploadFileBean;
import com.jalvozo.smartsecurity.service.AppService;
import com.jalvozo.smartsecurity.utils.Convert;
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
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件上报：标题、类型、事项分类、是否支援、地址、文字或语音描述、现场照片
 */
public class ReportEventActivity extends BaseActivity {
    @BindView(R.id.btn_voice_to_text)
    Button btnVoiceToText;
    @BindView(R.id.iv_to_camera)
    ImageView ivToCamera;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.et_event_title)
    EditText etEventTitle;
    @BindView(R.id.tv_event_type)
    TextView tvEventType;
    @BindView(R.id.ll_event_type)
    LinearLayout llEventType;
    @BindView(R.id.tv_event_range)
    TextView tvEventRange;
    @BindView(R.id.ll_event_range)
    LinearLayout llEventRange;
    @BindView(R.id.rb_yes)
    RadioButton rbYes;
    @BindView(R.id.rb_no)
    RadioButton rbNo;
    @BindView(R.id.rg_help)
    RadioGroup rgHelp;
    @BindView(R.id.et_event_address)
    EditText etEventAddress;
    @BindView(R.id.iv_address_notice)
    ImageView ivAddressNotice;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_input_count)
    TextView tvInputCount;
    @BindView(R.id.ll_edittext)
    LinearLayout llEdittext;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;
    @BindView(R.id.tv_voice_btn)
    TextView tvReceiveApplyBut;
    @BindView(R.id.tv_edittext_but)
    TextView tvDraftBut;
    @BindView(R.id.rl_report_voice)
    RecyclerView rlReportVoice;
    @BindView(R.id.btn_voice)
    Button btnVoice;

    /**
     * Value of the chosen event type; it stays null until a pick, and commit refuses to send while
     * it is null.
     */
    private String mEventType;
    /**
     * Id of the chosen category; unlike the type it is optional, so it may still be null when the
     * report is built.
     */
    private String mRangeId;
    /**
     * Compressed path of the last photo taken; a new photo replaces it, so at most one photo is
     * uploaded.
     */
    private String mPhotoPath;
    /**
     * Recorded clips in recording order; the voice adapter shows this same list, so it must be
     * notified after each change.
     */
    private final List<File> voiceFiles = new ArrayList<>();
    private ReportVoiceAdapter voiceAdapter;
    /**
     * Non-null only while a recording is running; stopRecord uses null to tell that there is
     * nothing to stop.
     */
    private MediaRecorder mediaRecorder;
    /**
     * File of the clip being recorded or last recorded; it joins voiceFiles only when stopping
     * succeeds.
     */
    private File audioFile;
    /**
     * Created on the first voice-to-text tap and reused afterwards; released in onDestroy.
     */
    private MyRecognizer myRecognizer;
    private ChainRecogListener chainRecogListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_event);
        ButterKnife.bind(this);
        tvTitle.setText("事件上报");
        // Prefills the address from AppService.address as it stands when the screen opens; the
        // location icon copies it again later.
        etEventAddress.setText(AppService.address);
        rlReportVoice.setLayoutManager(new LinearLayoutManager(this));
        voiceAdapter = new ReportVoiceAdapter(voiceFiles);
        rlReportVoice.setAdapter(voiceAdapter);
        // Tapping a clip plays it; the position indexes voiceFiles directly because the adapter
        // holds that same list.
        voiceAdapter.setOnItemClickListener((adapter, view, position) -> play(voiceFiles.get(position)));
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length over 200; for example, 37 characters show
                // "37/200".
                tvInputCount.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Recording runs while the button is held: a press starts it, and a release or a cancelled
        // gesture stops it. Returning false leaves the event to the button's own handling.
        btnVoice.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startRecord();
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                stopRecord();
            }
            return false;
        });
        // An "isToCamera" extra set to true opens the camera straight away, the same as tapping
        // the photo icon.
        if (getIntent().getBooleanExtra("isToCamera", false)) {
            onViewClicked();
        }
    }

    /** 拍现场照片 */
    @OnClick(R.id.iv_to_camera)
    public void onViewClicked() {
        // Request code 188 is matched in onActivityResult; compression makes the compressed path
        // available there.
        PictureSelector.create(this).openCamera(PictureMimeType.ofImage()).compress(true).forResult(188);
    }

    @OnClick({R.id.iv_back, R.id.tv_commit, R.id.ll_event_type, R.id.ll_event_range, R.id.iv_address_notice,
            R.id.tv_voice_btn, R.id.tv_edittext_but, R.id.btn_voice_to_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit:
                commit();
                break;
            case R.id.ll_event_type:
                // Type options come from the dictionary list and use the label/value keys, while
                // the category list below uses name/id; the last argument tells the dialog which
                // field to fill.
                pick(Urls.NEW_PAGE_EVENT_DICTIONARY_URL + "?type=eventType", "label", "value", true);
                break;
            case R.id.ll_event_range:
                pick(Urls.NEW_EVENT_RANGE_URL, "name", "id", false);
                break;
            case R.id.iv_address_notice:
                etEventAddress.setText(AppService.address);
                break;
            case R.id.tv_voice_btn:
                llEdittext.setVisibility(View.GONE);
                llVoice.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_edittext_but:
                llEdittext.setVisibility(View.VISIBLE);
                llVoice.setVisibility(View.GONE);
                break;
            case R.id.btn_voice_to_text:
                // The recognizer and its listener are made once and handed to the dialog through
                // setInput before the dialog activity starts.
                if (myRecognizer == null) {
                    chainRecogListener = new ChainRecogListener();
                    myRecognizer = new MyRecognizer(this, chainRecogListener);
                }
                BaiduASRDigitalDialog.setInput(new DigitalDialogInput(myRecognizer, chainRecogListener, new HashMap<String, Object>()));
                // Request code 2 brings the recognised text back in the "results" list.
                startActivityForResult(new Intent(this, BaiduASRDigitalDialog.class), 2);
                break;
        }
    }

    /** 从服务器取选项列表，弹框选择：事件类型或事项分类 */
    private void pick(String url, final String nameKey, final String valueKey, final boolean isType) {
        // The reply must have a "data" array whose items carry both keys; a missing array or key
        // raises JSONException, which shows a toast and no dialog.
        OkGo.<String>get(url).tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONArray data = new JSONObject(response.body()).getJSONArray("data");
                            // Names and values are kept in parallel arrays so the tapped index
                            // selects both; for example, tapping row 2 stores values[2] and shows
                            // names[2].
                            final String[] names = new String[data.length()];
                            final String[] values = new String[data.length()];
                            for (int i = 0; i < data.length(); i++) {
                                names[i] = data.getJSONObject(i).getString(nameKey);
                                values[i] = data.getJSONObject(i).getString(valueKey);
                            }
                            new AlertDialog.Builder(activity).setItems(names, (dialog, which) -> {
                                if (isType) {
                                    mEventType = values[which];
                                    tvEventType.setText(names[which]);
                                } else {
                                    mRangeId = values[which];
                                    tvEventRange.setText(names[which]);
                                }
                            }).show();
                        } catch (JSONException e) {
                            ToastUtils.showShort(R.string.new_request_return_msg);
                        }
                    }
                });
    }

    private void startRecord() {
        try {
            // Each clip gets a new temp file in the cache directory, named from the current time,
            // so clips do not overwrite one another.
            audioFile = File.createTempFile(String.valueOf(System.currentTimeMillis()), ".amr", getCacheDir());
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(audioFile.getAbsolutePath());
            // prepare must come after the source, format, encoder and output file are set; its
            // IOException lands in the catch.
            mediaRecorder.prepare();
            mediaRecorder.start();
            ToastUtils.showShort("正在录音...");
        } catch (IOException e) {
            // Clearing the recorder on failure makes the matching stopRecord return at once.
            mediaRecorder = null;
            ToastUtils.showShort("录音失败");
        }
    }

    private void stopRecord() {
        if (mediaRecorder == null) {
            return;
        }
        try {
            // stop throws a RuntimeException when no valid audio was captured, for example when
            // the button is released right after being pressed; that clip is deleted and not
            // listed.
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            mediaRecorder.release();
            mediaRecorder = null;
            audioFile.delete();
            ToastUtils.showShort("录音失败");
            return;
        }
        // The recorder is released after a normal stop too, so each recorder is used for one clip
        // only.
        mediaRecorder.release();
        mediaRecorder = null;
        voiceFiles.add(audioFile);
        voiceAdapter.notifyDataSetChanged();
    }

    private void play(File file) {
        // A new player is made for each tap; it releases itself when playback ends, or at once if
        // setup fails.
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(file.getAbsolutePath());
            player.prepare();
            player.start();
            player.setOnCompletionListener(MediaPlayer::release);
        } catch (IOException e) {
            player.release();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or dictation changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 188) {
            List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
            if (!medias.isEmpty()) {
                // Only the first returned item is used, and its compressed path is what gets
                // uploaded.
                mPhotoPath = medias.get(0).getCompressPath();
                Glide.with(this).load(mPhotoPath).into(ivToCamera);
            }
        } else if (requestCode == 2) {
            ArrayList<String> results = data.getStringArrayListExtra("results");
            if (results != null && !results.isEmpty()) {
                // The first result is appended to the description, keeping any text already typed.
                etInput.append(results.get(0));
            }
        }
    }

    private void commit() {
        // Checks run in the order title, type, address, and the first one that fails shows its
        // toast; the description, category and attachments are optional.
        if (getStringByUI(etEventTitle).isEmpty()) {
            ToastUtils.showShort("请填写事件标题");
            return;
        }
        if (mEventType == null) {
            ToastUtils.showShort("请选择事件类型");
            return;
        }
        if (getStringByUI(etEventAddress).isEmpty()) {
            ToastUtils.showShort("请填写事件地址");
            return;
        }
        // The progress shown here is hidden by whichever callback ends the chain: upload failure,
        // report reply or report error.
        showProgress();
        // The list is copied so that adding the photo does not add it to the listed voice clips.
        List<File> files = new ArrayList<>(voiceFiles);
        if (mPhotoPath != null) {
            files.add(new File(mPhotoPath));
        }
        // With no attachments, the upload is skipped and the report goes out with an empty id
        // list.
        if (files.isEmpty()) {
            report(new ArrayList<String>());
            return;
        }
        OkGo.<String>post(Urls.NEW_EVENT_UPLOAD_FILE_URL).tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params("source", "1")
                .params("dir", "event")
                .addFileParams("fileList", files)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        NewEventUploadFileBean bean = Convert.fromJson(response.body(), NewEventUploadFileBean.class);
                        // Any status other than 200 stops the chain, so the report is never sent
                        // without all of its files.
                        if (bean.getStatus() != 200) {
                            hideProgress();
                            ToastUtils.showShort("附件上传失败");
                            return;
                        }
                        List<String> ids = new ArrayList<>();
                        // The ids are collected in the server's reply order; for example, three
                        // uploaded files give three ids.
                        for (NewEventUploadFileBean.DataBean file : bean.getData()) {
                            ids.add(String.valueOf(file.getId()));
                        }
                        report(ids);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideProgress();
                        ToastUtils.showShort("附件上传失败");
                    }
                });
    }

    private void report(List<String> fileIds) {
        // Builds the JSON body; help is "1" when rbYes is checked and "0" otherwise, and
        // eventPerOrigin is always "1".
        Map<String, Object> map = new HashMap<>();
        map.put("eventPerTitle", getStringByUI(etEventTitle));
        map.put("eventType", mEventType);
        map.put("projectType", mRangeId);
        map.put("help", rbYes.isChecked() ? "1" : "0");
        map.put("eventPerAddress", getStringByUI(etEventAddress));
        map.put("eventPerDesc", getStringByUI(etInput));
        map.put("eventPerOrigin", "1");
        // Coordinates and region come from AppService as they are when the report is sent, not
        // when the screen opened.
        map.put("lng", String.valueOf(AppService.mLongitude));
        map.put("lat", String.valueOf(AppService.mLatitude));
        map.put("province", AppService.province);
        map.put("city", AppService.city);
        map.put("country", AppService.country);
        // The id list is serialised as a JSON array of strings, for example ["12","13"].
        map.put("fileIdList", fileIds);
        OkGo.<String>post(Urls.NEW_EVENT_REPORT_URL).tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .upJson(GsonUtils.toJson(map))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hideProgress();
                        try {
                            if (new JSONObject(response.body()).getInt("status") == 200) {
                                ToastUtils.showShort("事件上报成功");
                                // Other screens listening on EventBus for this string can reload
                                // their event lists.
                                EventBus.getDefault().post("event_refresh_event_list");
                                finish();
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Reached both for a non-200 status and for a body that is not JSON.
                        ToastUtils.showShort("事件上报失败");
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideProgress();
                        ToastUtils.showShort("事件上报失败");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // myRecognizer exists only if voice-to-text was used.
        if (myRecognizer != null) {
            myRecognizer.release();
        }
        super.onDestroy();
    }
}

/*
 * Shows the recorded result for one patrol point of a patrol task. onCreate reads the task id,
 * point id, address text and a type flag from the launching Intent, sets up two lists, then posts
 * a point-info request. That request's success callback fills in the text, the time and the
 * normal/abnormal radio state, then uses the returned record id to fetch the attachment list,
 * which replaces the picture grid's data. Tapping a picture opens ImagePreActivity with a URL
 * built from the attachment id; tapping an item in the other list opens a local copy, or downloads
 * it first. The attachment request is made only from the point-info success callback.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.InspectResultPicAdapter;
import com.jalvozo.smartsecurity.adapter.ReportInfoVoiceAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.AnnexListBean;
import com.jalvozo.smartsecurity.bean.RspEventPicBean;
import com.jalvozo.smartsecurity.bean.RspInspectResultBean;
import com.jalvozo.smartsecurity.utils.AndroidFileUtil;
import com.jalvozo.smartsecurity.utils.HttpDownloadUtils;
import com.jalvozo.smartsecurity.utils.OkUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 巡查结果
 */

public class InspectResultActivity extends BaseActivity {
    /**
     * Attachments from the latest getResult response; still null when the picture adapter is built
     * in initRecycleView, and replaced as a whole on each response.
     */
    private List<AnnexListBean.DataBean> mFujian;
    private InspectResultPicAdapter mAdapter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rb_normal)
    RadioButton rbNormal;
    @BindView(R.id.rb_error)
    RadioButton rbError;
    @BindView(R.id.rg_is_normal)
    RadioGroup rgIsNormal;
    @BindView(R.id.tv_result_visible)
    TextView tvResultVisible;
    @BindView(R.id.tv_inspect_point)
    TextView tvInspectPoint;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.et_input)
    TextView etInput;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.tv_time_txt)
    TextView tvTimeTxt;
    @BindView(R.id.tv_address_txt)
    TextView tvAddressTxt;
    @BindView(R.id.rl_info_voice)
    RecyclerView rlInfoVoice;
    private ArrayList<RspEventPicBean.RslBean.RowsBean> list;
    private ReportInfoVoiceAdapter voiceAdapter;
    private String mXungengrenwuid;
    private String mXungengdianid;
    private String errorAddr;
    /**
     * Type extra from the Intent; only the value "3" switches the labels and hides the
     * normal/abnormal controls, while any other value or null keeps the patrol-result layout.
     */
    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspect_result);
        ButterKnife.bind(this);
        tvTitle.setText("巡查结果");

        mXungengrenwuid = getIntent().getStringExtra("xungengrenwuid");
        mXungengdianid = getIntent().getStringExtra("xungengdianid");
        errorAddr = getIntent().getStringExtra("errorAddr");
        mType = getIntent().getStringExtra("type");
        if ("3".equals(mType)) {
            tvTitle.setText("故障反馈");
            tvTimeTxt.setText("反馈时间");
            tvAddressTxt.setText("发生故障");
            rgIsNormal.setVisibility(View.GONE);
            tvResultVisible.setVisibility(View.GONE);
        }
        // Set after the type branch so both layouts show the address that was passed in; a missing
        // extra gives null text.
        tvInspectPoint.setText(errorAddr);
        // Must run before getContent because the response callbacks call mAdapter.setNewData.
        initRecycleView();
        getContent(mXungengrenwuid, mXungengdianid);
    }

    private void initRecycleView() {
        list = new ArrayList<>();
        rlInfoVoice.setLayoutManager(new LinearLayoutManager(this));
        voiceAdapter = new ReportInfoVoiceAdapter(list);
        rlInfoVoice.setAdapter(voiceAdapter);
        voiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RspEventPicBean.RslBean.RowsBean item = (RspEventPicBean.RslBean.RowsBean) voiceAdapter.getItem(position);
                String localPath = HttpDownloadUtils.customLocalStoragePath("/ZHboan/downloadVideo");
                String url = "http://203.0.113.10:8181/safe/downloadFile?id=" + ((RspEventPicBean.RslBean.RowsBean) voiceAdapter.getItem(position)).getId();
                // Both names need a dot: the base name is cut before the first dot of customname
                // and the extension starts at the first dot of filename, so without one substring
                // would receive index -1.
                if (item.getCustomname().indexOf(".") < 0 || item.getFilename().indexOf(".") < 0) {
                    ToastUtils.showShort("文件名无效");
                    return;
                }
                // Example: customname "report.doc", id 42 and filename "a.mp3" give path
                // "report42.mp3" and tempName "report42".
                String path = item.getCustomname().substring(0, item.getCustomname().indexOf(".")) + item.getId() + item.getFilename().substring(item.getFilename().indexOf("."), item.getFilename().length());
                String tempName = item.getCustomname().substring(0, item.getCustomname().indexOf(".")) + item.getId();
                // Both names are appended directly to localPath, so each must be a single path
                // element with no separator and must not be "." or "..".
                if (!isPlainFileName(path) || !isPlainFileName(tempName)) {
                    ToastUtils.showShort("文件名无效");
                    return;
                }
                File file = new File(localPath + path);
                if (file.exists()) {//文件存在直接打开
                    ToastUtils.showShort("文件存在直接打开");
                    startActivity(AndroidFileUtil.openFile(InspectResultActivity.this, file.toString(), path));
                } else {//文件不存在重新下载
                    ToastUtils.showShort("文件不在，重新下载");
                    // Recomputes the same prefix as tempName; with the id appended it names the
                    // file while it downloads, and path is the final name used to open it.
                    String pathTemp = ((RspEventPicBean.RslBean.RowsBean) voiceAdapter.getItem(position)).getCustomname().substring(0, ((RspEventPicBean.RslBean.RowsBean) voiceAdapter.getItem(position)).getCustomname().indexOf("."));
                    String pathTempusffik = pathTemp + item.getId();
                    getDowload(url, localPath, pathTempusffik, path);
                }
            }
        });

        // Three-column grid of attachment thumbnails.
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        recycler.setHasFixedSize(true);
        mAdapter = new InspectResultPicAdapter(mFujian);
        recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getApplicationContext(), ImagePreActivity.class);
                // ImagePreActivity receives only a URL string ending in the tapped attachment's
                // id.
                intent.putExtra("url", "https://safety-server.example/api/filemanage/attachmentManage/register/download/" + ((AnnexListBean.DataBean) mAdapter.getItem(position)).getId());
                startActivity(intent);
            }
        });
    }

    private void getContent(String taskid, String pointid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("patrolTaskId", taskid);
        map.put("patrolPointId", pointid);
        // The map is serialised to JSON as the request body, carrying the task id and point id
        // taken from the Intent.
        OkUtil.getInstance(this, GsonUtils.toJson(map)).post("https://safety-server.example/api/patrol/patrolTaskPoint/app/findPointInfo", new OkUtil.OkBackLisener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result + "点详情");
                RspInspectResultBean bean = GsonUtils.fromJson(result, RspInspectResultBean.class);
                RspInspectResultBean.DataBean data = bean.getData();
                etInput.setText(data.getTextMessage());
                tvTimes.setText(data.getOperateTime());

                // State 1 checks the normal button and state 2 the error button; any other value
                // leaves both buttons unchanged.
                if (data.getState() == 1) {
                    rbNormal.setChecked(true);
                    rbError.setChecked(false);
                } else if (data.getState() == 2) {
                    rbNormal.setChecked(false);
                    rbError.setChecked(true);
                }

                // The record id from this response, not the point id, keys the attachment query,
                // so attachments load only after this request succeeds.
                getResult(data.getId() + "");
            }

            // Failures are dropped: the fields stay empty and no attachment query is made.
            @Override
            public void onErrer(String errer) {

            }
        });
    }

    //获取结果
    private void getResult(String id) {
        HashMap<String, String> values = new HashMap<>();
        // A fixed table code is sent, with the record id as the value.
        values.put("tableMno", "tb068");
        values.put("value", id);
        OkUtil.getInstance(this, "").get("https://safety-server.example/api/filemanage/attachmentManage/getAttachments", values, new OkUtil.OkBackLisener() {
            @Override
            public void onSuccess(String res) {
                LogUtils.e(res + "点的附件");
                AnnexListBean bean = GsonUtils.fromJson(res, AnnexListBean.class);
                // Replaces the grid's data rather than appending, so a repeated response does not
                // duplicate pictures.
                mFujian = bean.getData();
                mAdapter.setNewData(mFujian);
            }

            @Override
            public void onErrer(String errer) {
                ToastUtils.showShort("获取附件失败" + errer);
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Example: "report42.mp3" passes; "a/b" fails because getName returns "b"; an empty string
     * fails the length check.
     */
    private static boolean isPlainFileName(String name) {
        return name.length() > 0 && name.equals(new File(name).getName())
                && !name.contains("/") && !name.contains("\\")
                && !".".equals(name) && !"..".equals(name);
    }

    /**
     * tempFileName names the file while it downloads and destFileName the finished file, which the
     * success callback opens with a matching viewer.
     */
    private void getDowload(String url, String dirPath, String tempFileName, final String destFileName) {
        HttpDownloadUtils.downloadFile(this, url, dirPath, tempFileName, destFileName, new HttpDownloadUtils.onFilePathLinener() {
            @Override
            public void onFiles(String filePath) {
                startActivity(AndroidFileUtil.openFile(InspectResultActivity.this, filePath, destFileName));
            }
        }, new HttpDownloadUtils.OntypeLinener() {
            @Override
            public void ontypes(int sucessOrErrer) {
                // Codes 0, 1 and 2 mean started, finished and failed; start shows the progress
                // indicator, both end codes hide it, and any other code is ignored.
                switch (sucessOrErrer) {
                    case 0://开始下载
                        ToastUtils.showShort("开始下载");
                        showProgress();
                        break;
                    case 1://下载完成
                        ToastUtils.showShort("下载完成");
                        hideProgress();
                        break;
                    case 2://下载异常
                        ToastUtils.showShort("下载异常");
                        hideProgress();
                        break;
                }
            }
        });
    }
}

/*
 * Shows one event's details, fetched from the server by the event id passed in the launching
 * intent, and lets the user open the event's attachments. onCreate binds the views, then initData
 * sends the detail request and builds the two attachment lists and the process list. When the
 * reply arrives, getEventDetail fills the text views, swaps in the server's file list and rebuilds
 * the lists. Tapping an attachment opens a local copy if one already exists under the download
 * folder; otherwise getDowload fetches it and opens it when the download reports a path.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.EventDetailPicAdapter;
import com.jalvozo.smartsecurity.adapter.EventProcessAdapter;
import com.jalvozo.smartsecurity.adapter.ReportInfoVoiceAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.NewEventDetailBean;
import com.jalvozo.smartsecurity.bean.RspEventPicBean;
import com.jalvozo.smartsecurity.bean.RspEventProcessList;
import com.jalvozo.smartsecurity.common.Constants;
import com.jalvozo.smartsecurity.utils.AndroidFileUtil;
import com.jalvozo.smartsecurity.utils.HttpDownloadUtils;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EventDetailActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_event_title)
    TextView tvEventTitle;
    @BindView(R.id.tv_event_state)
    TextView tvEventState;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.rv_process_list)
    RecyclerView rvProcessList;

    @BindView(R.id.et_input_suggest)
    EditText etInputSuggest;
    @BindView(R.id.tv_send_suggest)
    TextView tvSendSuggest;
    @BindView(R.id.btn_chat)
    Button btnChat;
    @BindView(R.id.btn_to_lead_page)
    Button btnToLeadPage;
    /**
     * Grid adapter for the event's files; it is re-created on each initRecycleView call, so it
     * always wraps whatever filesBeanList held at that moment.
     */
    private EventDetailPicAdapter mAdapter;
    private List<RspEventPicBean.RslBean.RowsBean> selImageList;
    private boolean mIsVideo;
    EventProcessAdapter mProcessAdapter;
    private List<RspEventProcessList.RslBean.RowsBean> processList;
    private ReportInfoVoiceAdapter voiceAdapter;
    /**
     * Backing list for the voice adapter; initRecycleView replaces it with a fresh empty list each
     * time it runs.
     */
    private ArrayList<RspEventPicBean.RslBean.RowsBean> voiceFiles;
    @BindView(R.id.ll_visible_input_suggest)
    LinearLayout llVisibleInputSuggest;
    @BindView(R.id.ll_visible_line_suggest)
    LinearLayout llVisibleLineSuggest;


    @BindView(R.id.rl_info_voice)
    RecyclerView rlInfoVoice;
    /**
     * Set only when the detail request returns status 200; null until then.
     */
    private NewEventDetailBean.DataBean mDataBean;
    /**
     * Starts empty so the first initRecycleView, which runs before the server replies, has a
     * non-null list to show; the success handler replaces it with the server's list.
     */
    private List<NewEventDetailBean.DataBean.FilesBean> filesBeanList = new ArrayList<>();

    /**
     * ButterKnife.bind must come before initData, because initData writes to tvTitle and the list
     * views that the binding fills in.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Runs twice: once from initData with the empty starting list, and again from the request's
     * success handler, which builds new adapters and click listeners around the server's file
     * list.
     */
    private void initRecycleView() {
        selImageList = new ArrayList<>();
        //设置成四列
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);

        mAdapter = new EventDetailPicAdapter(filesBeanList);
        recyclerView.setAdapter(mAdapter);

        voiceFiles = new ArrayList<>();
        rlInfoVoice.setLayoutManager(new LinearLayoutManager(this));
        voiceAdapter = new ReportInfoVoiceAdapter(voiceFiles);
        rlInfoVoice.setAdapter(voiceAdapter);
        // A tap builds a local file name from the item's name and id, then either opens the
        // existing file or starts a download.
        voiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RspEventPicBean.RslBean.RowsBean item = voiceAdapter.getItem(position);
                //设置下载地址
                String downUrl = "https://portal.example/api/filemanage/attachmentManage/register/download/";
                String savePath = HttpDownloadUtils.customLocalStoragePath("/ZHboan/downloadVideo");
                // The split is at the first dot; a name without one splits at its end.
                int dot = item.getCustomname().indexOf(".");
                if (dot < 0) {
                    dot = item.getCustomname().length();
                }
                String name = item.getCustomname().substring(0, dot);
                String url = downUrl + item.getId();
                // The id goes between the base name and the extension, so two attachments with the
                // same name get different local files; e.g. "clip.mp4" with id 42 becomes
                // "clip42.mp4", and "report" with no dot becomes "report42".
                String destFileName = localFileName(item.getCustomname().substring(0, dot) + item.getId() + item.getCustomname().substring(dot, item.getCustomname().length()));
                //判断文件是否存在本地
                final File destFile = new File(savePath + destFileName);
                // A file already on disk is opened directly and no request is made.
                if (destFile.exists()) {
                    ToastUtils.showShort("文件存在直接打开");
                    //文件存储 关联打开
                    Intent videoIntet1 = AndroidFileUtil.openFile(EventDetailActivity.this, destFile.toString(), destFileName);
                    startActivity(videoIntet1);
                } else {
                    ToastUtils.showShort("文件不在，重新下载");
                    // The base name plus id is passed as the download name, and destFileName is
                    // used again when the finished file is opened.
                    getDowload(url, savePath, name + item.getId(), destFileName);

                }


            }
        });
        mProcessAdapter = new EventProcessAdapter(processList);
        rvProcessList.setHasFixedSize(true);
        rvProcessList.setLayoutManager(new LinearLayoutManager(this));
        rvProcessList.setAdapter(mProcessAdapter);
        // Same flow as the voice handler, but for the grid items, which carry their name in
        // getName rather than getCustomname.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewEventDetailBean.DataBean.FilesBean item = mAdapter.getItem(position);
                //设置下载地址
                String downUrl = "https://portal.example/api/filemanage/attachmentManage/register/download/";
                String savePath = HttpDownloadUtils.customLocalStoragePath("/ZHboan/downloadVideo");
                // Only the first dot counts, so "a.b.mp4" with id 7 becomes "a7.b.mp4".
                int dot = item.getName().indexOf(".");
                if (dot < 0) {
                    dot = item.getName().length();
                }
                String name = item.getName().substring(0, dot);
                String url = downUrl + item.getId();
                String destFileName = localFileName(item.getName().substring(0, dot) + item.getId() + item.getName().substring(dot, item.getName().length()));
                //判断文件是否存在本地
                final File destFile = new File(savePath + destFileName);
                if (destFile.exists()) {
                    ToastUtils.showShort("文件存在直接打开");
                    //文件存储 关联打开
                    Intent videoIntet1 = AndroidFileUtil.openFile(EventDetailActivity.this, destFile.toString(), destFileName);
                    startActivity(videoIntet1);
                } else {
                    ToastUtils.showShort("文件不在，重新下载");
                    getDowload(url, savePath, name + item.getId(), destFileName);

                }


            }
        });

    }

    /**
     * Keeps only the last path segment, so "dir/x.mp4" becomes "x.mp4". The names "." and ".." get
     * a leading underscore ("_." and "_..") so the result can't point at the folder itself or its
     * parent.
     */
    private static String localFileName(String fileName) {
        String baseName = new File(fileName).getName();
        return ".".equals(baseName) || "..".equals(baseName) ? "_" + baseName : baseName;
    }

    /**
     * Starts a download through HttpDownloadUtils with two callbacks: one opens the file at the
     * path it is given, and the other maps status codes to toasts and to showing or hiding the
     * progress indicator.
     */
    private void getDowload(String url, String savePath, String name, String destFileName) {
        HttpDownloadUtils.downloadFile(EventDetailActivity.this, url, savePath, localFileName(name), destFileName, new HttpDownloadUtils.onFilePathLinener() {
            @Override
            public void onFiles(String filePath) {
                Intent videoIntet = AndroidFileUtil.openFile(EventDetailActivity.this, filePath, destFileName);
                startActivity(videoIntet);
            }
        }, new HttpDownloadUtils.OntypeLinener() {
            @Override
            public void ontypes(int type) {
                // 0 marks the start and shows progress. 1 (finished) and 2 (failed) both hide it,
                // and any other code is ignored.
                switch (type) {
                    case 0:
                        ToastUtils.showShort("开始下载");
                        showProgress();
                        break;
                    case 1:
                        ToastUtils.showShort("下载完成");
                        hideProgress();
                        break;
                    case 2:
                        ToastUtils.showShort("下载异常");
                        hideProgress();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The detail request is asynchronous, so initRecycleView here runs before any reply arrives.
     */
    private void initData() {
        tvTitle.setText("事件详情");
        Intent intent = getIntent();
        // If the extra is missing, getStringExtra returns null and that null is sent as the
        // eventId parameter.
        getEventDetail(intent.getStringExtra("key_to_event_detail"));
        initRecycleView();
    }

    private void getEventDetail(String eventId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("eventId", eventId);
        // Tagging the request with this activity lets OkGo cancel it by tag. The stored "token"
        // preference goes in the Authorization header.
        OkGo.<String>get("https://portal.example/api/command/ccmEventPer/eventDetail")
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params(params)
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        String body = response.body();
                        Gson gson = new Gson();
                        // The whole body is parsed into NewEventDetailBean, and the branch taken
                        // depends on its status field.
                        NewEventDetailBean bean = gson.fromJson(body, NewEventDetailBean.class);
                        int status = bean.getStatus();
                        switch (status) {
                            case 200:
                                mDataBean = bean.getData();
                                // The list must be replaced before initRecycleView is called,
                                // because that method builds the grid adapter from this field.
                                filesBeanList = bean.getData().getFiles();
                                initRecycleView();
                                tvAddress.setText("事件地址：" + mDataBean.getEventPerAddress());
                                // A null or empty description hides the whole content row instead
                                // of showing just the label.
                                if (mDataBean.getEventPerDesc() != null && mDataBean.getEventPerDesc().length() > 0) {
                                    tvContent.setText("事件详情：" + mDataBean.getEventPerDesc());
                                } else {
                                    rlContent.setVisibility(View.GONE);
                                }
                                tvEventTitle.setText(mDataBean.getEventPerTitle());
                                tvTime.setText(mDataBean.getCreateTime());
                                tvMember.setText(mDataBean.getCreateName());
                                // The status is turned into a string so it can match the string
                                // cases below. An unlisted value leaves the state text and the
                                // suggestion rows as they were.
                                String type = "" + mDataBean.getEventPerStatus();
                                switch (type) {
                                    //0待审核  1待接警  -1审核不通过  2处理中 3已办结

                                    case "0":
                                        tvEventState.setText("待审核");
                                        tvEventState.setTextColor(getResources().getColor(R.color.event_list_state_dsh));
                                        break;
                                    case "1":
                                        tvEventState.setText("待接警");
                                        tvEventState.setTextColor(getResources().getColor(R.color.event_list_state_djj));
                                        break;
                                    case "-1":
                                        tvEventState.setTextColor(getResources().getColor(R.color.event_list_state_shbtg));
                                        // For -1, 2 and 3 the suggestion input and its divider are
                                        // hidden; they stay visible only for 0 and 1.
                                        llVisibleInputSuggest.setVisibility(View.GONE);
                                        llVisibleLineSuggest.setVisibility(View.GONE);
                                        tvEventState.setText("审核不通过");
                                        break;
                                    case "2":
                                        tvEventState.setText("处理中");
                                        llVisibleInputSuggest.setVisibility(View.GONE);
                                        llVisibleLineSuggest.setVisibility(View.GONE);
                                        tvEventState.setTextColor(getResources().getColor(R.color.event_list_state_clz));
                                        break;
                                    case "3":
                                        tvEventState.setText("已办结");
                                        llVisibleInputSuggest.setVisibility(View.GONE);
                                        llVisibleLineSuggest.setVisibility(View.GONE);
                                        tvEventState.setTextColor(getResources().getColor(R.color.event_list_state_ybj));
                                        break;
                                    default:
                                        break;


                                }


                                break;
                            // This status is handed to Constants.reGetToken, and the detail views
                            // are left unfilled.
                            case 40301:
                                Constants.reGetToken(EventDetailActivity.this.activity);
                                break;
                            // Any status other than 200 or 40301 only shows a generic message.
                            default:
                                ToastUtils.showShort(R.string.new_request_return_msg);
                                break;
                        }

                    }
                });
    }


    /**
     * The back arrow is the only view bound to this no-argument overload; the other clickable
     * views go to the View overload.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @OnClick({R.id.tv_send_suggest, R.id.btn_chat, R.id.btn_to_lead_page})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_suggest:
                break;
            case R.id.btn_chat:
                break;
            case R.id.btn_to_lead_page:
                // Opens CommandControlActivity; this screen stays on the back stack.
                ActivityUtils.startActivity(CommandControlActivity.class);
                break;
            default:
                break;
        }
    }
}

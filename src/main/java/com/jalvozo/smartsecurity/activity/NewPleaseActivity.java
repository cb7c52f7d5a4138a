/*
 * Lets the user write a report with a title, content, approver, one of three report types and file
 * attachments, either as a new report or by editing a draft whose list row arrives in the
 * launching intent. In draft mode getContent fills the form and the attachment grid from the
 * server, and deleting an original attachment removes it on the server at once. On submit,
 * showDialog offers a save or a submit action. upLoadFile then uploads any newly picked files and
 * merges the returned ids with the draft's, and one of commitApply, alter or commitDraft posts the
 * form and finishes with result code 30. The fields bundle, data, files, showList, annexIds,
 * accountid and pleaseCode are state shared by all these steps, written by the loaders and pickers
 * and read at submit time.
 */
package com.jalvozo.smartsecurity.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.easeui.utils.AndroidUriUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.AddAnnexAdapter;
import com.jalvozo.smartsecurity.adapter.PleaseTypeAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.AddAnnexBean;
import com.jalvozo.smartsecurity.bean.PleaseDeaftInfoBean;
import com.jalvozo.smartsecurity.bean.PleaseReportListBean;
import com.jalvozo.smartsecurity.bean.PleaseUpLoadAnnaxBean;
import com.jalvozo.smartsecurity.utils.AndroidFileUtil;
import com.jalvozo.smartsecurity.utils.AppManager;
import com.jalvozo.smartsecurity.utils.HttpDownloadUtils;
import com.jalvozo.smartsecurity.utils.OkUtil;
import com.jalvozo.smartsecurity.utils.VersionUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the attachment adapter's add/delete listener and its item-click listener, so
 * grid callbacks arrive in addAnnex, deleteAnnex and onItemClick below.
 */
public class NewPleaseActivity extends BaseActivity implements AddAnnexAdapter.addAnnexLisener,BaseQuickAdapter.OnItemClickListener {

    /**
     * These views are bound by ButterKnife.bind in onCreate and are null before that call, so init
     * must run after it.
     */
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.et_task_title)
    EditText etTaskTitle;
    @BindView(R.id.tv_review_person)
    TextView tvReviewPerson;
    @BindView(R.id.tv_review_type)
    TextView tvReviewType;
    @BindView(R.id.et_draft_content)
    EditText etDraftContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_add_annex)
    RecyclerView rvAddAnnex;
    /**
     * Request code for the file picker started in addAnnex and matched in onActivityResult; the
     * approver picker uses request code 0 instead, so the two results never collide.
     */
    private static final int REQUEST_CODE_SELECT_FILE = 12;
    private AddAnnexAdapter annexAdapter;
    /**
     * Non-null only when the intent carried extras, and every later check treats that as
     * edit-draft mode, e.g. saving then takes the update path instead of creating a new draft.
     */
    private Bundle bundle;
    /**
     * Server id of the chosen approver, set either from the loaded draft or from the picker
     * result, and sent as toId by all three request methods.
     */
    private String accountid;
    private String id = "";
    /**
     * Draft detail from the server; it stays null until getContent receives status 200, and the
     * update, submit-from-draft and delete paths all read it.
     */
    private PleaseDeaftInfoBean.DataBean data;
    /**
     * Report type code sent as reportType: "2" for the first label in pleaseType, "0" for the
     * second and "1" for any other. The default "0" matches the second label.
     */
    private String pleaseCode = "0";
    private String[] pleaseType = {"监察事件", "一般事件", "请假事件"};
    /**
     * Filled from pleaseType on first use only, so reopening the type dialog never adds duplicate
     * rows.
     */
    private ArrayList<String> arrayList = new ArrayList<>();
    /**
     * files holds only attachments picked on this device in this session, and only these are
     * uploaded by upLoadFile; showList is what the grid shows, the draft's original attachments
     * followed by the picked ones.
     */
    private ArrayList<AddAnnexBean> files,showList;
    /**
     * Server ids of every attachment the report will reference: the draft's originals plus ids
     * returned by uploads. It is joined into fileIds, and its size becomes fileCount.
     */
    private ArrayList<String> annexIds;
    /**
     * Set once an original attachment has been deleted on the server; from then on the back icon
     * shows a toast instead of leaving.
     */
    private  boolean modify=false;
    /**
     * Value sent with the upload and as mno: the draft's mno when editing, otherwise a random
     * non-negative int drawn per submit.
     */
    private int  nextInt;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_please);
        ButterKnife.bind(this);
        init();
        // Created after init, which still works because getContent's callback that adds to it runs
        // only when the asynchronous network reply arrives.
        annexIds=new ArrayList<>();
    }

    private void init() {
        // Both lists start empty, so the addAll below copies nothing; the adapter receives both
        // lists, showList as its data.
        files = new ArrayList<>();
        showList = new ArrayList<>();
        tvTitle.setText("新建汇报");
        tvCommit.setText("提交");
        showList.addAll(files);
        rvAddAnnex.setLayoutManager(new GridLayoutManager(this, 3));
        annexAdapter = new AddAnnexAdapter(this, showList, files);
        annexAdapter.setaddAnnexLisener(this);
        rvAddAnnex.setAdapter(annexAdapter);
        annexAdapter.setOnItemClickListener(this);
        // The launching screen passes a list row under the key "data"; only its id is used here,
        // to fetch the full draft.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            PleaseReportListBean.DataBean.RowsBean data = (PleaseReportListBean.DataBean.RowsBean) bundle.getSerializable("data");
            getContent(data.getId());
        }
    }

    /**
     * Fetches one draft by id with the stored token. On status 200 the body is parsed with Gson
     * into data, and the title, content, type, approver and attachment grid are filled from it.
     * Status 40301 closes every activity and opens LoginActivity; other statuses only toast, and a
     * body that isn't JSON is just printed, leaving the form empty.
     */
    private void getContent(String id) {
        OkGo.<String>get("https://backend.example/api/oa/reportDraft/view/" + id)
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body() + "草稿箱详情");
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int status = object.getInt("status");
                            switch (status) {
                                case 200:
                                    PleaseDeaftInfoBean infoBeans = GsonUtils.fromJson(response.body(), PleaseDeaftInfoBean.class);
                                    data = infoBeans.getData();
                                    etTaskTitle.setText(data.getTitle());
                                    etDraftContent.setText(data.getContent());
                                    // Worked mapping: reportType 2 gives the first label and code
                                    // "2", 0 gives the second label and "0", any other value, 1
                                    // included, gives the third label and "1", keeping the text
                                    // and pleaseCode consistent with showTypeDialog.
                                    if(data.getReportType()==2){
                                        tvReviewType.setText("监察事件");
                                        pleaseCode = "2";
                                    }else   if(data.getReportType()==0){
                                        tvReviewType.setText("一般事件");
                                        pleaseCode = "0";
                                    }else{
                                        tvReviewType.setText("请假事件");
                                        pleaseCode = "1";
                                    }
                                    tvReviewPerson.setText(data.getToName());
                                    // Needed because submitting a draft without reopening the
                                    // approver picker sends this value as toId.
                                    accountid = data.getToId();
                                    // fileCount, not the size of the file list, decides whether
                                    // the list is read at all.
                                    if (data.getFileCount() > 0) {
                                        List<PleaseDeaftInfoBean.DataBean.FileInfoListBean> annexList = infoBeans.getData().getFileInfoList();
                                        for (PleaseDeaftInfoBean.DataBean.FileInfoListBean fileInfoListBean : annexList) {
                                            annexIds.add(fileInfoListBean.getId());
                                            AddAnnexBean bean = new AddAnnexBean();
                                            // The File holds only the server's file name, not a
                                            // local path; the non-empty id marks it as remote, so
                                            // onItemClick downloads it instead of opening it
                                            // directly.
                                            bean.setFile(new File(fileInfoListBean.getName()));
                                            bean.setId(fileInfoListBean.getId());
                                            showList.add(bean);
                                        }
                                        annexAdapter.setNewData(showList);
                                    }
                                    break;
                                case 40301:
                                    ToastUtils.showShort("登录失效，请重新登录！");
                                    AppManager.getAppManager().finishAllActivity();
                                    ActivityUtils.startActivity(LoginActivity.class);
                                    break;
                                case 50000:
                                    ToastUtils.showShort("获取失败！");
                                    break;
                                case 50001:
                                    ToastUtils.showShort("获取失败！");
                                    break;
                                default:
                                    ToastUtils.showShort(R.string.system_msg);
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_commit, R.id.tv_review_person, R.id.tv_review_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // After an original attachment was deleted the icon only shows a toast and the
                // screen stays; this branch covers the on-screen back icon, not the system back
                // key.
                if(modify){
                    ToastUtils.showShort("您已修改原始附件，请重新提交申请！");
                }else{
                    finish();
                }
                break;
            case R.id.tv_commit:
                // Each required field is checked on its trimmed text, so input of only spaces is
                // refused; the first failing field shows its toast and returns before any dialog
                // opens.
                if (etTaskTitle.getText().toString().trim().equals("") || etTaskTitle.getText().toString().trim().isEmpty()) {
                    ToastUtils.showShort("请输入标题");
                    return;
                }
                if (tvReviewPerson.getText().toString().trim().equals("") || tvReviewPerson.getText().toString().trim().isEmpty()) {
                    ToastUtils.showShort("请选择审批人");
                    return;
                }
                if (etDraftContent.getText().toString().trim().equals("") || etDraftContent.getText().toString().trim().isEmpty()) {
                    ToastUtils.showShort("请输入相关内容");
                    return;
                }
                // The type text is blank only for a new report whose type was never picked, since
                // loading a draft always sets one of the three labels.
                if (tvReviewType.getText().toString().trim().equals("") || tvReviewType.getText().toString().trim().isEmpty()) {
                    ToastUtils.showShort("请选择相关内容");
                    return;
                }
                // The trimmed title and content are captured here and passed unchanged through
                // upLoadFile into the request maps.
                showDialog(etTaskTitle.getText().toString().trim(),
                        etDraftContent.getText().toString().trim());
                break;
            case R.id.tv_review_person:
                // 00 is the int literal 0 in Java; it must equal case 00 in onActivityResult,
                // which reads accountid and name back from the result.
                startActivityForResult(new Intent(NewPleaseActivity.this, SelecrVerifyPerson.class), 00);
                break;
            case R.id.tv_review_type:
                getTypes();
                break;
        }
    }


    /**
     * Builds the option list once, then shows the picker with it.
     */
    private void getTypes() {
        if (arrayList.size() == 0) {
            for (String s : pleaseType) {
                arrayList.add(s);
            }
        }
        showTypeDialog(arrayList);
    }

    /**
     * Shows a list dialog of report types; tapping a row sets pleaseCode and the label text, then
     * dismisses. The window is sized after show to 60% of screen width and 50% of height, e.g. a
     * 1080x1920 display gives 648x960 pixels.
     */
    private void showTypeDialog(List<String> list) {
        Dialog dialog = new Dialog(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_please_type, null, false);
        dialog.setContentView(view);
        RecyclerView typeList = view.findViewById(R.id.rl_type);
        typeList.setLayoutManager(new LinearLayoutManager(this));
        typeList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        PleaseTypeAdapter TypeAdapter = new PleaseTypeAdapter(list);
        typeList.setAdapter(TypeAdapter);
        TypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The code is chosen by matching label text, so renaming an entry in pleaseType
                // without changing these strings would send it to the "1" branch.
                if (TypeAdapter.getData().get(position).equals("监察事件")) {
                    pleaseCode = "2";
                } else if (TypeAdapter.getData().get(position).equals("一般事件")) {
                    pleaseCode = "0";
                } else {
                    pleaseCode = "1";
                }
                tvReviewType.setText(TypeAdapter.getData().get(position));
                dialog.dismiss();
            }
        });
        dialog.show();

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        Window window = dialog.getWindow();
        double widthPixels = dm.widthPixels;
        widthPixels = widthPixels * 0.6;
        double heightPixels = dm.heightPixels;
        heightPixels = heightPixels * 0.5;
        // Fractional pixel counts are truncated by the int casts, e.g. 0.6 x 1081 = 648.6 becomes
        // 648.
        window.setLayout((int) widthPixels, (int) heightPixels);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A cancelled picker that returns no intent leaves the current approver and accountid
            // unchanged.
            case 00:
                if (data == null) {
                    return;
                }
                Bundle extras = data.getExtras();
                accountid = extras.getString("accountid");
                String name = extras.getString("name");
                tvReviewPerson.setText(name);
                break;
            case REQUEST_CODE_SELECT_FILE:
                if (data != null) {
                    final Uri uri = data.getData();
                    if (uri != null) {
                        // The content uri is turned into an absolute path. The bean gets an empty
                        // id, the marker for a local file read by onItemClick, and it is added to
                        // both lists so it is shown now and uploaded at submit.
                        String path = AndroidUriUtils.getFileAbsolutePath(this, uri);
                        AddAnnexBean bean = new AddAnnexBean();
                        bean.setId("");
                        bean.setFile(new File(path));
                        files.add(bean);
                        showList.add(bean);
                        annexAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }

    }

    /**
     * Confirmation dialog with two actions: saving sends type 0 for a new report and 1 when
     * editing a draft, while the submit action sends type 2. The dialog closes right after
     * starting the work, and upLoadFile's progress indicator covers the wait. The width is 80% of
     * the screen, e.g. 1080 becomes 864 pixels, while the height is kept from the window's
     * attributes.
     */
    private void showDialog(String title, String content) {
        Dialog dialog = new Dialog(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_is_commit, null, false);
        dialog.setContentView(view);
        view.findViewById(R.id.tv_save_draft).setOnClickListener(view1 -> {
            if (bundle == null) {
                upLoadFile(title, content, 0);
            } else {
                upLoadFile(title, content, 1);
            }
            dialog.dismiss();
        });
        view.findViewById(R.id.tv_commit_apply).setOnClickListener(view1 -> {
            upLoadFile(title, content, 2);
            dialog.dismiss();
        });
        dialog.show();
        DisplayMetrics dm = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        Window window = dialog.getWindow();
        double widthPixels = dm.widthPixels;
        widthPixels = widthPixels * 0.8;
        int height = dialog.getWindow().getAttributes().height;
        window.setLayout((int) widthPixels, height);
    }

    // type: 0 saves a new draft, 1 updates an existing draft, 2 submits the report
    private void upLoadFile(String title, String content, int type) {
        // Editing a draft whose details never loaded has no draft id or mno to send, so the action
        // stops here with a toast before any progress is shown.
        if (bundle != null && data == null) {
            ToastUtils.showShort("获取失败！");
            return;
        }
        // A draft's mno is reused so the upload and the saved record share one value; a new report
        // draws a random value in the range 0 to Integer.MAX_VALUE minus one.
        if(data!=null){
            nextInt = data.getMno();
        }else{
            nextInt = new Random().nextInt(Integer.MAX_VALUE);
        }
        showProgress();
        // Only newly picked files are uploaded, all in one multipart request under fileList with
        // fixed source, table and directory parameters plus the value; the draft's originals are
        // already referenced by the ids held in annexIds.
        if (files != null && files.size() > 0) {

            ArrayList<File> list = new ArrayList<>();
            for (AddAnnexBean file : files) {
                list.add(file.getFile());
            }
            OkGo.<String>post("https://backend.example/api/filemanage/attachmentManage/register/upload")
                    .headers("Authorization", SPUtils.getInstance().getString("token"))
                    .params("source", "1")
                    .params("tableMno", "tb076")
                    .params("dir", "reportApply")
                    .params("value", nextInt)
                    .addFileParams("fileList", list)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject object = new JSONObject(response.body());
                                int status = object.getInt("status");
                                // On 200 the progress indicator stays up until the follow-up
                                // request's callback hides it or finishes the screen; every other
                                // status hides it here.
                                if (status != 200) {
                                    hideProgress();
                                }
                                switch (status) {
                                    case 200:
                                        PleaseUpLoadAnnaxBean pleaseUpLoadAnnaxBean = GsonUtils.fromJson(response.body(), PleaseUpLoadAnnaxBean.class);
                                        List<PleaseUpLoadAnnaxBean.DataBean> data = pleaseUpLoadAnnaxBean.getData();
                                        for (PleaseUpLoadAnnaxBean.DataBean dataBean : data) {
                                            // Returned ids are appended after the draft's
                                            // originals, and joining leaves a trailing comma, e.g.
                                            // annexIds of "11" and "57" gives "11,57,".
                                            annexIds.add(dataBean.getId() + "");
                                        }
                                        StringBuilder stringBuilder = new StringBuilder();
                                        for (String annexId : annexIds) {
                                            stringBuilder.append(annexId + ",");
                                        }
                                        // nextInt is sent as a string, so a new report's record
                                        // carries the same random value that was sent with its
                                        // upload.
                                        if (type == 0) {
                                            commitApply(title, content, stringBuilder.toString(),nextInt+"");
                                        } else if (type == 1) {
                                            alter(title, content, stringBuilder.toString(),nextInt+"");
                                        } else {
                                            commitDraft(title, content, stringBuilder.toString(),nextInt+"");
                                        }
                                        break;
                                    case 40301:
                                        ToastUtils.showShort("登录失效，请重新登录！");
                                        AppManager.getAppManager().finishAllActivity();
                                        ActivityUtils.startActivity(LoginActivity.class);
                                        break;
                                    case 50000:
                                        ToastUtils.showShort("提交失败！");
                                        break;
                                    case 50001:
                                        ToastUtils.showShort("提交失败！");
                                        break;
                                    default:
                                        ToastUtils.showShort(R.string.system_msg);
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                hideProgress();
                            }
                        }

                        // Transport failures toast and hide the progress indicator, leaving the
                        // form and picked files in place for another try.
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToastUtils.showShort("提交失败！");
                            hideProgress();
                        }
                    });
        } else {
            // With no new files the draft's own fileIds and mno are sent as they are, and a new
            // report sends empty strings for both, so the random nextInt is not sent on this path.
            if (type == 0) {
                commitApply(title, content, data==null?"":data.getFileIds(), data==null?"":data.getMno()+"");
            } else if (type == 1) {
                alter(title, content, data==null?"":data.getFileIds(), data==null?"":data.getMno()+"");
            } else {
                commitDraft(title, content, data==null?"":data.getFileIds(), data==null?"":data.getMno()+"");
            }
        }
    }

    /**
     * Builds a flat map of strings, serializes it to JSON with GsonUtils and posts it to the draft
     * save endpoint through OkUtil. Success toasts, returns result 30 with newType "3" and
     * finishes; failure toasts and hides progress. Unlike alter and commitDraft it sends toName
     * and mark and no fileCount.
     */
    private void commitApply(String title, String content, String annexStr, String nextInt) {
        Map<String, String> map = new HashMap<>();
        map.put("title",title );
        map.put("content", content);
        map.put("toId", accountid);
        map.put("fileIds",annexStr);
        map.put("mark","");
        map.put("reportType",pleaseCode);
        map.put("toName",tvReviewPerson.getText().toString().trim());
        map.put("mno",nextInt+"");

        String jsonMap = GsonUtils.toJson(map);
        OkUtil.getInstance(activity, jsonMap).post("https://backend.example/api/oa/reportDraft/save", new OkUtil.OkBackLisener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result + "提交保存为草稿");
                ToastUtils.showShort("提交申请成功！");
                Intent intent = new Intent();
                intent.putExtra("newType", "3");
                setResult(30, intent);
                finish();
            }

            @Override
            public void onErrer(String result) {
                ToastUtils.showShort("提交失败！");
                hideProgress();
            }
        });
    }

    /**
     * Posts the edited draft to the update endpoint. data.getId() needs data to be non-null, which
     * holds because type 1 is chosen only in edit mode and upLoadFile returns early when the draft
     * never loaded. Success also returns newType "3".
     */
    private void alter(String title, String content, String annexStr, String nextInt) {
        Map<String, String> map = new HashMap<>();
        map.put("title",title );
        map.put("content",content);
        map.put("toId", accountid);
        // Counts every referenced attachment, e.g. two originals plus one uploaded file gives "3".
        map.put("fileCount",annexIds.size()+"");
        map.put("reportType",pleaseCode);
        map.put("remark","");
        map.put("fileIds",annexStr);
        map.put("mno",nextInt+"");
        map.put("id",data.getId());

        String jsonMap = GsonUtils.toJson(map);
        OkUtil.getInstance(NewPleaseActivity.this, jsonMap).post("https://backend.example/api/oa/reportDraft/update", new OkUtil.OkBackLisener() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e(result + "修改草稿提交");
                hideProgress();
                ToastUtils.showShort("提交申请成功！");
                Intent intent = new Intent();
                intent.putExtra("newType", "3");
                setResult(30, intent);
                finish();
            }

            @Override
            public void onErrer(String result) {
                ToastUtils.showShort("提交失败！");
                hideProgress();
            }
        });
    }

    /**
     * Submits the report to the apply endpoint with the same fields as alter minus id; success
     * returns newType "2" and finishes, while failure only hides progress without a toast.
     */
    private void commitDraft(String title, String content, String annexStr, String nextInt) {

        Map<String, String> map = new HashMap<>();
        map.put("title",title );
        map.put("content", content);
        map.put("toId", accountid);
        map.put("fileCount",annexIds.size()+"");
        map.put("reportType",pleaseCode);
        map.put("remark","");
        map.put("fileIds",annexStr);
        map.put("mno",nextInt+"");
        // In edit mode the draft's id goes in as draftId; data is non-null here because of the
        // guard at the start of upLoadFile.
        if(bundle!=null){
            map.put("draftId", data.getId());
        }

        String jsonMap = GsonUtils.toJson(map);
        OkUtil.getInstance(activity, jsonMap).post("https://backend.example/api/oa/reportApply/add", new OkUtil.OkBackLisener() {
            @Override
            public void onSuccess(String result) {
                ToastUtils.showShort("提交申请成功！");
                Intent intent = new Intent();
                intent.putExtra("newType", "2");
                setResult(30, intent);
                finish();
            }

            @Override
            public void onErrer(String result) {
                hideProgress();
            }
        });
    }

    /**
     * Formats epoch milliseconds as a calendar date in the device's default time zone, e.g.
     * "2020-01-31" for a pattern of yyyy-MM-dd.
     */
    private String getToDay(long cuurenttime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String string = TimeUtils.millis2String(cuurenttime, simpleDateFormat);
        return string;
    }

    /**
     * Same as getToDay but keeps only the 24-hour time of day, e.g. "14:05:09".
     */
    private String getToHour(long cuurenttime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        String string = TimeUtils.millis2String(cuurenttime, simpleDateFormat);
        return string;
    }

    /**
     * Opens the system picker for any file type: ACTION_OPEN_DOCUMENT when VersionUtils.isTargetQ
     * returns true, ACTION_GET_CONTENT otherwise. CATEGORY_OPENABLE restricts choices to uris that
     * can be opened as streams, and the result arrives in onActivityResult.
     */
    @Override
    public void addAnnex() {
        Intent intent = new Intent();
        if (VersionUtils.isTargetQ(this)) {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        } else {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        }
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(intent, REQUEST_CODE_SELECT_FILE);
    }

    /**
     * Called by the adapter with an attachment's server id; it only asks for confirmation, and the
     * server delete runs from the dialog.
     */
    @Override
    public void deleteAnnex(String id) {
        deleteAnnexDialog(id);
    }
    /**
     * Cancel just dismisses. OK sends a DELETE for the id with the token, and the dialog closes
     * once any reply parses. On 200 the id is removed from the draft's file list, annexIds and the
     * fileIds string, and the grid is rebuilt.
     */
    private void deleteAnnexDialog(String id) {
        Dialog dialog = new Dialog(activity,R.style.dialog);
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_event_delete, null);
        dialog.setContentView(inflate);
        TextView tvDelInfo = inflate.findViewById(R.id.tv_del_info);
        tvDelInfo.setText("原始附件删除不可恢复，是否删除？");
        inflate.findViewById(R.id.tv_event_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        inflate.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OkGo.<String>delete("https://backend.example/api/filemanage/attachmentManage/" + id)
                        .tag(this)
                        .headers("Authorization", SPUtils.getInstance().getString("token"))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    JSONObject object = new JSONObject(response.body());
                                    int status = object.getInt("status");
                                    dialog.dismiss();
                                    switch (status) {
                                        case 200:
                                            // The grid is rebuilt from scratch: surviving
                                            // originals in the draft's order, then every picked
                                            // file, so picked files stay at the end.
                                            showList.clear();
                                            List<PleaseDeaftInfoBean.DataBean.FileInfoListBean> fileList = data.getFileInfoList();
                                            for (int i = 0; i < fileList.size(); i++) {
                                                if (fileList.get(i).getId().equals(id)) {
                                                    fileList.remove(i);
                                                    // the following entry has shifted into index i
                                                    i--;
                                                    // modify, annexIds and the fileIds string change
                                                    // together, so a later save or submit, with or
                                                    // without new uploads, no longer references the
                                                    // deleted id.
                                                    modify = true;
                                                    if (annexIds.contains(id)) {
                                                        annexIds.remove(id);
                                                    }
                                                    if (data != null && !data.getFileIds().isEmpty() && data.getFileIds().contains(id)) {
                                                        // Worked example: fileIds "11,57,83" and id "57"
                                                        // gives ",11,57,83", then ",57," is replaced with
                                                        // "," to give ",11,83", and the leading comma is
                                                        // dropped, leaving "11,83". The added leading comma
                                                        // lets the first id match too.
                                                        String replace = ("," + data.getFileIds()).replace("," + id + ",", ",").substring(1);
                                                        data.setFileIds(replace);
                                                    }
                                                } else {
                                                    AddAnnexBean bean = new AddAnnexBean();
                                                    bean.setFile(new File(fileList.get(i).getName()));
                                                    bean.setId(fileList.get(i).getId());
                                                    showList.add(bean);
                                                }
                                            }
                                            showList.addAll(files);
                                            annexAdapter.setNewData(showList);
                                            break;
                                        case 40301:
                                            ToastUtils.showShort("登录失效，请重新登录！");
                                            AppManager.getAppManager().finishAllActivity();
                                            ActivityUtils.startActivity(LoginActivity.class);
                                            break;
                                        case 50000:
                                            ToastUtils.showShort("删除失败！");
                                            break;
                                        case 50001:
                                            ToastUtils.showShort("删除失败！");
                                            break;
                                        default:
                                            ToastUtils.showShort(R.string.system_msg);
                                            break;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });
        dialog.show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // An empty id marks a file picked on this device, which opens straight from its path; any
        // other id is a server file that is opened from the local cache or downloaded first.
        AddAnnexBean addAnnexBean = annexAdapter.getData().get(position);
        if (addAnnexBean.getId().equals("")) {
            Intent intent = AndroidFileUtil.openFile(activity,addAnnexBean.getFile().toString(), addAnnexBean.getFile().getName());
            startActivity(intent);
        } else {
            // rootPath and makeFileName are joined directly, with no separator added here.
            String rootPath = HttpDownloadUtils.customLocalStoragePath("/ZHboan/download");

            String fileName = addAnnexBean.getFile().getName();

            // A name without a dot gets the id appended at its end. The
            // id goes in before the first dot, e.g. "report.pdf" with id 57 gives "report57.pdf",
            // so stored files with the same name get separate local copies.
            int dot = fileName.indexOf(".") < 0 ? fileName.length() : fileName.indexOf(".");
            String substringName = fileName.substring(0, dot);
            String makeFileName = substringName + addAnnexBean.getId() + fileName.substring(dot, fileName.length());
            File file = new File(rootPath + makeFileName);
            if (file.exists()) {
                Intent intent = AndroidFileUtil.openFile(activity,file.toString(), makeFileName);
                startActivity(intent);
            } else {
                // Passes the download address for this id, the folder, a base name cut at the last
                // dot plus the id, and makeFileName, e.g. "report.pdf" with id 57 gives "report57"
                // and "report57.pdf".
                getDowload("https://backend.example/api/filemanage/attachmentManage/register/download/" + addAnnexBean.getId(), rootPath, fileName.substring(0, fileName.lastIndexOf(".") < 0 ? fileName.length() : fileName.lastIndexOf(".")) + addAnnexBean.getId(),makeFileName);
            }
        }
    }


    /**
     * Downloads through HttpDownloadUtils and opens the returned path, named by destFileName, when
     * it arrives. Status callbacks: 0 toasts and shows progress, 1 and 2 toast and hide it, and
     * any other value is ignored.
     */
    private void getDowload(String net, String localPath, String fileName,String destFileName) {
        HttpDownloadUtils.downloadFile(activity, net, localPath, fileName,destFileName, new HttpDownloadUtils.onFilePathLinener() {

            @Override
            public void onFiles(String path) {
                Intent intent = AndroidFileUtil.openFile(activity,path,destFileName);
                startActivity(intent);
            }
        }, new HttpDownloadUtils.OntypeLinener() {
            @Override
            public void ontypes(int type) {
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
                }
            }
        });
    }

    /**
     * Cancels pending OkGo requests tagged with this activity, such as the draft fetch, so their
     * callbacks don't update views of a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}

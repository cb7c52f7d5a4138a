/*
 * Composes a mail and either saves it as a draft or sends it, optionally at a scheduled time. With
 * a "class" extra the screen starts from an existing mail "id". In that case getAnnex and
 * getContent load its attachments and fields, and the mode chosen is drafts ("EmailFragment"),
 * "reply", or forward for any other value. New files picked through addAnnex sit in selImageList
 * and are uploaded one after another by upLoadFile, which adds each returned id to fileIds. Once
 * none are pending, commitEmail or the last upload callback hands the form to retainDrafts,
 * sendEmails or sendDrafts. Each of those ends in addDataBase, which records recipients as recent
 * contacts and finishes the activity.
 */
package com.jalvozo.smartsecurity.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.easeui.utils.AndroidUriUtils;
import com.jalvozo.smartsecurity.App;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.AddAnnexAdapter;
import com.jalvozo.smartsecurity.adapter.EmailPrimavealAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.AddAnnexBean;
import com.jalvozo.smartsecurity.bean.AnnexListBean;
import com.jalvozo.smartsecurity.bean.EmailContentBean;
import com.jalvozo.smartsecurity.greendao.EmailRecent;
import com.jalvozo.smartsecurity.utils.AppManager;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.utils.OkUtil;
import com.jalvozo.smartsecurity.utils.VersionUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the attachment grid's add and delete callbacks; the adapter and this activity share
 * showList and selImageList, so changes made here show once the adapter is notified.
 */
public class NewEmailActivity extends BaseActivity implements AddAnnexAdapter.addAnnexLisener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.et_task_title)
    EditText etTaskTitle;
    @BindView(R.id.rl_forward)
    RecyclerView rlForward;
    @BindView(R.id.tv_review_person)
    TextView tvReviewPerson;
    @BindView(R.id.rv_add_annex)
    RecyclerView rvAddAnnex;
    @BindView(R.id.et_draft_content)
    EditText etDraftContent;
    @BindView(R.id.tv_timing_send)
    TextView tvTimingSend;
    @BindView(R.id.iv_dilete_time)
    ImageView ivDileteTime;
    /**
     * Recipient ids picked in the recipient screen, ";"-separated; null until the user picks, and
     * then the send paths fall back to ids taken from emailContent.
     */
    private String personid;
    /**
     * Recipient display names in the same ";"-separated order as personid; addDataBase pairs them
     * by index.
     */
    private String projectName;
    private ArrayList<AddAnnexBean> selImageList;//新选择的附件
    private ArrayList<AddAnnexBean> showList;//显示的附件
    private AddAnnexAdapter annexAdapter;
    private static final int REQUEST_CODE_SELECT_FILE = 12;
    /**
     * Attachment ids sent as fileIdList: server attachments added on load plus one id per finished
     * upload.
     */
    private ArrayList<String> fileIds;
    /**
     * Scheduled send time in epoch millis; 0 means none. Only a value later than the moment of
     * submission is written as sendTime.
     */
    private long time;
    private EmailContentBean.DataBean emailContent;
    /**
     * Mode from the "class" extra; null for a brand new mail, which makes commitEmail take the
     * "-1" new-mail branch.
     */
    private String classs;
    private StringBuilder stringBuilder;
    private TimePickerView mPvStartDate;
    private String mStartDate;
    /**
     * True while the clock icon shows the delete image, so a tap on it clears the schedule instead
     * of doing nothing.
     */
    private boolean isDelete;
    /**
     * Server id of the mail being edited, replied to or forwarded; sent as "id" by sendDrafts and
     * as fromId by sendEmails.
     */
    private String id = "";
    /**
     * Server attachment list from getAnnex; deleteAnnexDialog rebuilds showList from it.
     */
    private List<AnnexListBean.DataBean> list;
    /**
     * Sender id of a draft loaded from the drafts box, sent back when that draft is sent.
     */
    private int fromId;
    /**
     * The server attachments still shown: set on load and after a removal. It feeds fileCount
     * together with selImageList.size().
     */
    private int annaxSize = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_email);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Creates the shared lists before the adapter so it holds the same instances, then loads
     * server data only when the intent carries extras.
     */
    private void init() {
        tvTitle.setText("发邮件");
        tvCommit.setText("发送");
        stringBuilder = new StringBuilder();
        fileIds = new ArrayList<>();
        showList = new ArrayList<>();
        selImageList = new ArrayList<>();
        rvAddAnnex.setLayoutManager(new GridLayoutManager(NewEmailActivity.this, 3));
        rlForward.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets both showList and selImageList, so adding to them and calling
        // notifyDataSetChanged is enough to refresh the grid.
        annexAdapter = new AddAnnexAdapter(NewEmailActivity.this, showList, selImageList);
        annexAdapter.setaddAnnexLisener(this);
        rvAddAnnex.setAdapter(annexAdapter);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Every mode shows the progress dialog; getContent's response hides it.
            if (bundle.getString("class").equals("EmailFragment")) {
                showProgress();
            } else if (bundle.getString("class").equals("reply")) {
                etTaskTitle.setFocusable(false);
                tvReviewPerson.setFocusable(false);
                // ButterKnife bound the click listener before init ran, so clearing it here keeps
                // the reply recipient fixed to the original sender.
                tvReviewPerson.setOnClickListener(null);
                showProgress();
            } else {
                showProgress();
            }
            classs = bundle.getString("class");
            id = bundle.getString("id");
            // Both requests run in parallel; getAnnex reads classs in its callback, so classs must
            // be set before this call.
            getAnnex(id);
            getContent(id);
        }
    }

    /**
     * Handles back, recipient picking, submit, scheduling and clearing the schedule.
     */
    @OnClick({R.id.iv_back, R.id.tv_review_person, R.id.tv_commit, R.id.tv_timing_send, R.id.iv_dilete_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit:
                // Title, recipient and content are checked in that order; only the first empty one
                // is reported, and only a complete form opens the save/send dialog.
                if (etTaskTitle.getText().toString().trim().equals("") || etTaskTitle.getText().toString().trim().isEmpty()) {
                    ToastUtils.showShort("请输入标题");
                } else if (tvReviewPerson.getText().toString().trim().equals("") || tvReviewPerson.getText().toString().trim().isEmpty()) {
                    ToastUtils.showShort("请选择收件人");
                } else if (etDraftContent.getText().toString().trim().equals("") || etDraftContent.getText().toString().trim().isEmpty()) {
                    ToastUtils.showShort("请输入邮件内容");
                } else {
                    showDialog();
                }
                break;
            case R.id.tv_review_person:
                // Request code 0 is not checked on return; onActivityResult tells recipient
                // results apart by result codes 101 and 99.
                startActivityForResult(new Intent(this, EmailRecipientActivity.class), 0);
                break;
            case R.id.tv_timing_send:
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                showStartDateDialog();
                break;
            case R.id.iv_dilete_time:
                // Clears the scheduled time only when a time is set; isDelete is reset either way,
                // so a second tap does nothing.
                if (isDelete) {
                    ivDileteTime.setImageResource(R.drawable.time_icon);
                    tvTimingSend.setText("");
                    time = 0;
                }
                isDelete = false;
                break;
            default:
                break;
        }
    }

    /**
     * 获取邮件附件列表
     */
    private void getAnnex(String emailId) {
        // Fetches the mail's server attachments and adds them to both the visible list and
        // fileIds, so a resent or saved mail keeps them.
        OkGo.<String>get("https://app.example/api/filemanage/attachmentManage/getAttachments")
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params("tableMno", "tb075")
                .params("value", emailId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.getInt("status");
                            switch (status) {
                                case 200:
                                    AnnexListBean annexListBean = GsonUtils.fromJson(response.body(), AnnexListBean.class);
                                    list = annexListBean.getData();
                                    // annaxSize starts as the server count; later fileCount =
                                    // annaxSize + selImageList.size().
                                    annaxSize = list.size();
                                    if (list.size() > 0) {
                                        // Every mode gets the same handling: one grid entry
                                        // carrying the server id plus its name wrapped in a File
                                        // for display.
                                        if (classs.equals("EmailFragment")) {
                                            for (int i = 0; i < list.size(); i++) {
                                                AddAnnexBean addAnnexBean = new AddAnnexBean();
                                                addAnnexBean.setId(list.get(i).getId());
                                                addAnnexBean.setFile(new File(list.get(i).getName()));
                                                showList.add(addAnnexBean);
                                                fileIds.add(list.get(i).getId());
                                            }
                                            annexAdapter.setNewData(showList);
                                        } else if (classs.equals("reply")) {
                                            for (int i = 0; i < list.size(); i++) {
                                                AddAnnexBean addAnnexBean = new AddAnnexBean();
                                                addAnnexBean.setId(list.get(i).getId());
                                                addAnnexBean.setFile(new File(list.get(i).getName()));
                                                showList.add(addAnnexBean);
                                                fileIds.add(list.get(i).getId());
                                            }
                                            annexAdapter.setNewData(showList);
                                        } else {
                                            for (int i = 0; i < list.size(); i++) {
                                                AddAnnexBean addAnnexBean = new AddAnnexBean();
                                                addAnnexBean.setId(list.get(i).getId());
                                                addAnnexBean.setFile(new File(list.get(i).getName()));
                                                showList.add(addAnnexBean);
                                                fileIds.add(list.get(i).getId());
                                            }
                                            annexAdapter.setNewData(showList);
                                        }
                                    }
                                    break;
                                // 40301 means the login expired: every activity is closed and the
                                // login screen opens.
                                case 40301:
                                    ToastUtils.showShort("登录失效，请重新登录！");
                                    AppManager.getAppManager().finishAllActivity();
                                    ActivityUtils.startActivity(LoginActivity.class);
                                    ToastUtils.showShort(R.string.system_msg);
                                    break;
                                case 50001:
                                    ToastUtils.showShort(R.string.new_request_return_msg);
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

    /**
     * 邮件内容详情
     */
    private void getContent(String emailId) {
        // Loads the mail's fields and fills the form according to classs; this response is the one
        // that hides the progress shown in init.
        OkGo.<String>get("https://app.example/api/oa/mail/mailInfo/" + emailId)
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body() + "草稿箱详情");
                        // Hidden before parsing, so an unparseable body still dismisses the
                        // progress.
                        hideProgress();
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.getInt("status");
                            switch (status) {
                                case 200:
                                    EmailContentBean emailContentBean = Convert.fromJson(response.body(), EmailContentBean.class);
                                    emailContent = emailContentBean.getData();
                                    List<EmailContentBean.DataBean.PrototypeMailBean> prototypeMail = emailContent.getPrototypeMail();
                                    // Fields are filled only in a known mode; a new mail never
                                    // calls getContent.
                                    if (classs != "" && !classs.isEmpty()) {
                                        if (classs.equals("EmailFragment")) {
                                            //草稿箱过来
                                            etTaskTitle.setText(emailContent.getTitle());
                                            etDraftContent.setText(emailContent.getContent());
                                            tvReviewPerson.setText(emailContent.getReceiverNames());
                                            // Kept for sendDrafts, which receives it as "" +
                                            // fromId when the draft is sent.
                                            fromId = emailContent.getFromId();
                                            etTaskTitle.setSelection(etTaskTitle.getText().length());
                                        } else if (classs.equals("reply")) {
                                            //邮件回复
                                            etTaskTitle.setText(emailContent.getTitle().contains("回复：") ? emailContent.getTitle() : "回复：" + emailContent.getTitle());
                                            tvReviewPerson.setText(emailContent.getSenderName());
                                            // The sender becomes the display name so
                                            // addDataBase(true) records the sender as the recent
                                            // contact.
                                            projectName = emailContent.getSenderName();
                                            if (prototypeMail != null && prototypeMail.size() > 0) {
                                                EmailPrimavealAdapter emailPrimavealAdapter = new EmailPrimavealAdapter(prototypeMail);
                                                rlForward.setAdapter(emailPrimavealAdapter);
                                            }
                                        } else {
                                            //邮件转发
                                            etTaskTitle.setText(emailContent.getTitle());
                                            if (prototypeMail != null && prototypeMail.size() > 0) {
                                                EmailPrimavealAdapter emailPrimavealAdapter = new EmailPrimavealAdapter(prototypeMail);
                                                rlForward.setAdapter(emailPrimavealAdapter);
                                            }
                                        }
                                        // A stored send time still in the future is restored as
                                        // the schedule; a past one leaves time at 0 and the field
                                        // empty.
                                        long timesTamp = TimeUtils.string2Millis(emailContent.getSendTime());
                                        if (timesTamp > System.currentTimeMillis()) {
                                            tvTimingSend.setText(emailContent.getSendTime());
                                            time = timesTamp;
                                        }
                                    }
                                    break;
                                case 50001:
                                    ToastUtils.showShort("获取已保存内容失败！");
                                    break;
                                case 40301:
                                    ToastUtils.showShort("登录失效，请重新登录！");
                                    AppManager.getAppManager().finishAllActivity();
                                    ActivityUtils.startActivity(LoginActivity.class);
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

    /**
     * 上传文件
     */
    private void upLoadFile(File file, final int i, int isRetainDrafts) {
        // Uploads one picked file. On success it marks the file, stores its server id, and starts
        // the next pending file or, after the last one, submits the mail. Uploads are therefore
        // chained strictly one at a time.
        OkGo.<String>post("https://app.example/api/filemanage/attachmentManage/register/upload")
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params("source", "1")
                .params("tableMno", "tb075")
                .params("dir", "emailFile")
                .params("fileList", file)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int status = object.getInt("status");
                            switch (status) {
                                case 200:
                                    // Index i must still point at the same entry; selImageList
                                    // only grows while the chain runs.
                                    selImageList.get(i).setUpDate(true);
                                    JSONArray data = object.getJSONArray("data");
                                    // Only the first element of the returned data array is read,
                                    // because each request sends a single file.
                                    JSONObject fileObject = data.getJSONObject(0);
                                    fileIds.add(fileObject.getString("id"));
                                    // Finds the next unsent file. Example with 3 files: after file
                                    // 0 succeeds, j=0 is uploaded, j=1 is not, so file 1 starts
                                    // and the loop breaks.
                                    for (int j = 0; j < selImageList.size(); j++) {
                                        if (!selImageList.get(j).getUpDate()) {
                                            upLoadFile(selImageList.get(j).getFile(), j, isRetainDrafts);
                                            break;
                                        }
                                        // Reached only when every earlier entry is uploaded and
                                        // this last one is too, so submission happens exactly once
                                        // after the final upload.
                                        if (j == selImageList.size() - 1) {
                                            //保存发送草稿
                                            if (isRetainDrafts == 0) {
                                                if (classs != null && classs.equals("EmailFragment")) {
                                                    sendDrafts(id, "-1", "0", "0", annaxSize + selImageList.size(), personid == null ? emailContent.getReceiverIds() : personid);
                                                } else {
                                                    retainDrafts("0", "0", annaxSize + selImageList.size(), personid == null ? emailContent.getSenderId() : personid);
                                                }
                                            } else {
                                                //发送邮件
                                                if (classs != null) {
                                                    if (classs.equals("reply")) {
                                                        sendEmails(id, "2", "1", annaxSize + selImageList.size(), emailContent.getSenderId());
                                                    } else if (classs.equals("EmailFragment")) {
                                                        sendDrafts(id, "" + fromId, "2", "0", annaxSize + selImageList.size(), personid == null ? emailContent.getReceiverIds() : personid);
                                                    } else {
                                                        sendEmails(id, "2", "2", annaxSize + selImageList.size(), personid == null ? emailContent.getReceiverIds() : personid);
                                                    }
                                                } else {
                                                    sendEmails("-1", "2", "0", annaxSize + selImageList.size(), personid == null ? emailContent.getReceiverIds() : personid);
                                                }
                                            }
                                        }
                                    }
                                    break;
                                case 50001:
                                    ToastUtils.showShort("提交邮件失败！");
                                    break;
                                case 40301:
                                    ToastUtils.showShort("登录失效，请重新登录！");
                                    AppManager.getAppManager().finishAllActivity();
                                    ActivityUtils.startActivity(LoginActivity.class);
                                    break;
                                default:
                                    ToastUtils.showShort(R.string.system_msg);
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideProgress();
                        ToastUtils.showShort("提交邮件失败！");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Result 101 gives a group-style pick: ids under "postId", name under "projectName".
            if (resultCode == 101) {
                Bundle bundle = data.getExtras();
                personid = bundle.getString("postId");
                projectName = bundle.getString("projectName");
                tvReviewPerson.setText(projectName);
            } else if (resultCode == 99) {
                Bundle bundle = data.getExtras();
                personid = bundle.getString("personid");
                projectName = bundle.getString("personName");
                int l = countStr(projectName, ";");
                // When the names split into one piece, the trailing ";" is cut off for display:
                // "A;" shows "A", while "A;B" is shown whole.
                tvReviewPerson.setText(l == 1 ? projectName.substring(0, projectName.indexOf(";")) : projectName);
            } else if (requestCode == REQUEST_CODE_SELECT_FILE) {
                Uri uri = data.getData();
                if (uri != null) {
                    String filePath = AndroidUriUtils.getFileAbsolutePath(this, uri);
                    LogUtils.e(TAG, filePath);
                    AddAnnexBean addAnnexBean = new AddAnnexBean();
                    // New files have an empty id until uploaded; their real server ids go to
                    // fileIds, not into this bean.
                    addAnnexBean.setId("");
                    addAnnexBean.setFile(new File(filePath));
                    selImageList.add(addAnnexBean);
                    showList.add(addAnnexBean);
                    annexAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 按分隔符拆分后的段数
     */
    public static int countStr(String str, String other) {
        // Counts the pieces after splitting on a regex separator; String.split drops trailing
        // empty pieces, so "a;b" gives 2 and "a;" gives 1.
        return str.split(other).length;
    }

    /**
     * 保存草稿或发送邮件对话框
     */
    private void showDialog() {
        //提示dialog
        final Dialog dialog = new Dialog(NewEmailActivity.this, R.style.dialog);
        // The dialog offers two choices: save as draft (mode 0) or send (mode 1).
        View inflate = LayoutInflater.from(NewEmailActivity.this).inflate(R.layout.dialog_is_commit, null, false);
        dialog.setContentView(inflate);
        inflate.findViewById(R.id.tv_save_draft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgress();
                commitEmail(0);
                // Runs after commitEmail returns. A draft with no pending uploads has already read
                // time, while one waiting behind uploads sees 0 when it is finally submitted.
                time = 0;
                dialog.dismiss();
            }
        });
        inflate.findViewById(R.id.tv_commit_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgress();
                commitEmail(1);
                dialog.dismiss();
            }
        });
        dialog.show();
        DisplayMetrics metrics = new DisplayMetrics();//实例化一个环境参数对象
        // Sets the dialog to 80% of screen width and keeps its own height: 1080 px wide gives 864
        // px.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);//获取窗体部的大小参数
        //动态设置dialog的宽和高
        dialog.getWindow().setLayout((int) (metrics.widthPixels * 0.8), dialog.getWindow().getAttributes().height);
    }

    /**
     * Mode i is 0 for a draft and 1 to send. Pending files start the upload chain, which submits
     * at its end; otherwise the form is submitted right away.
     */
    private void commitEmail(int i) {
        // Only the first pending file is started here; upLoadFile's callback continues with the
        // rest.
        if (selImageList != null && hasPendingFile()) {
            for (int j = 0; j < selImageList.size(); j++) {
                if (!selImageList.get(j).getUpDate()) {
                    showProgress();
                    upLoadFile(selImageList.get(j).getFile(), j, i);
                    break;
                }
            }
        } else {
//保存发送草稿
            if (i == 0) {
                // A draft reopened from the drafts box is updated in place by id. Every other
                // draft is created new through retainDrafts.
                if (classs != null && classs.equals("EmailFragment")) {
                    sendDrafts(id, "-1", "0", "0", annaxSize + selImageList.size(), personid == null ? emailContent.getReceiverIds() : personid);
                } else {
                    retainDrafts("0", "0", annaxSize + selImageList.size(), personid == null ? emailContent.getSenderId() : personid);
                }
            } else {
                //发送邮件
                if (classs != null) {
                    // A reply always goes to the original sender; drafts go through sendDrafts
                    // with mailState "2"; forwards use replyState "2".
                    if (classs.equals("reply")) {
                        sendEmails(id, "2", "1", annaxSize + selImageList.size(), emailContent.getSenderId());
                    } else if (classs.equals("EmailFragment")) {
                        sendDrafts(id, "" + fromId, "2", "0", annaxSize + selImageList.size(), personid == null ? emailContent.getReceiverIds() : personid);
                    } else {
                        sendEmails(id, "2", "2", annaxSize + selImageList.size(), personid == null ? emailContent.getReceiverIds() : personid);
                    }
                } else {
                    // A brand new mail has no source mail, so fromId is "-1" and the recipients
                    // must have been picked.
                    sendEmails("-1", "2", "0", annaxSize + selImageList.size(), personid);
                }
            }
        }
    }

    /**
     * True when any picked file has not yet been uploaded; an empty list gives false.
     */
    private boolean hasPendingFile() {
        for (AddAnnexBean bean : selImageList) {
            if (!bean.getUpDate()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 保存草稿
     */
    private void retainDrafts(String mailState, String replyState, int size, String reveicerId) {
        // Builds the draft JSON and POSTs it. fromId is fixed at "-1", and sendTime is filled only
        // for a future schedule.
        long sumTime = System.currentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put("title", etTaskTitle.getText().toString().trim());
        map.put("content", etDraftContent.getText().toString().trim());
        // The fileCount argument arrives as an int and is sent as a string, like the other numeric
        // fields.
        map.put("fromId", "-1");
        map.put("mailState", mailState);
        map.put("fileIdList", fileIds);
        map.put("replyState", replyState);
        map.put("fileCount", "" + size);
        map.put("receiverIds", reveicerId);
        // A schedule that has already passed, or none (0), is sent as an empty sendTime.
        if (time > sumTime) {
            map.put("sendTime", getTimes(time));
        } else {
            map.put("sendTime", "");
        }
        String json = GsonUtils.toJson(map);
        OkUtil.getInstance(activity, json).post("https://app.example/api/oa/mail/app/drafts", new OkUtil.OkBackLisener() {
            @Override
            public void onSuccess(String json) {
                LogUtils.e(json);
                hideProgress();
                ToastUtils.showShort("提交草稿成功！");
                // On success the recipients are recorded and the activity is closed by
                // addDataBase.
                addDataBase(false);
            }

            @Override
            public void onErrer(String postId) {
                hideProgress();
                ToastUtils.showShort("提交草稿失败！" + postId);
            }
        });
    }

    /**
     * 发送邮件
     */
    private void sendEmails(String emailID, String mailState, String replyState, int size, String receverIds) {
        // Posts a reply, forward or new mail to the outbox endpoint. emailID goes out as fromId,
        // linking the new mail to its source.
        long sumTime = System.currentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put("title", etTaskTitle.getText().toString().trim());
        map.put("content", etDraftContent.getText().toString().trim());
        map.put("id", null);
        // "-1" for a new mail, otherwise the id of the mail being replied to or forwarded.
        map.put("fromId", emailID);
        map.put("mailState", mailState);
        map.put("fileIdList", fileIds);
        map.put("replyState", replyState);
        map.put("fileCount", "" + size);
        map.put("receiverIds", receverIds);

        if (time > sumTime) {
            map.put("sendTime", getTimes(time));
        } else {
            map.put("sendTime", "");
        }
        String json = GsonUtils.toJson(map);

        OkUtil.getInstance(activity, json).post("https://app.example/api/oa/mail/app/outbox", new OkUtil.OkBackLisener() {
            @Override
            public void onSuccess(String json) {
                hideProgress();
                ToastUtils.showShort("提交邮件成功！");
                // For replies, addDataBase(true) takes ids from the sender instead of the
                // receivers when none were picked.
                if (classs != null && classs.equals("reply")) {
                    addDataBase(true);
                } else {
                    addDataBase(false);
                }
            }

            @Override
            public void onErrer(String postId) {
                hideProgress();
                ToastUtils.showShort("提交邮件失败！" + postId);
            }
        });
    }

    /**
     * 草稿箱发送邮件
     */
    private void sendDrafts(String emailID, String fromID, String mailState, String replyState, int size, String receverId) {
        // Updates an existing drafts-box mail with an HTTP PUT keyed by "id"; mailState "0" keeps
        // it a draft, "2" sends it.
        long sumTime = System.currentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put("title", etTaskTitle.getText().toString().trim());
        map.put("content", etDraftContent.getText().toString().trim());
        // The draft's own id is what tells the server which stored mail to overwrite.
        map.put("id", emailID);
        map.put("mailState", mailState);
        map.put("fileIdList", fileIds);
        map.put("fileCount", "" + size);
        map.put("receiverIds", receverId);
        if (time > sumTime) {
            map.put("sendTime", getTimes(time));
        } else {
            map.put("sendTime", "");
        }

        String json = GsonUtils.toJson(map);
        // The body is the same JSON map shape as the other submit paths, but sent with PUT.
        OkUtil.getInstance(activity, json).put("https://app.example/api/oa/mail/app/mail", new OkUtil.OkBackLisener() {
            @Override
            public void onSuccess(String json) {
                hideProgress();
                // The success message depends on mailState, because one method serves both save
                // and send.
                if (mailState.equals("0")) {
                    ToastUtils.showShort("提交草稿成功！");
                } else {
                    ToastUtils.showShort("提交邮件成功！");
                }
                addDataBase(false);
            }

            @Override
            public void onErrer(String postId) {
                hideProgress();
                ToastUtils.showShort("提交邮件失败！" + postId);
            }
        });

    }

    /**
     * Records each recipient as a recent contact, then always finishes the activity, so every
     * successful submit closes the screen.
     */
    private void addDataBase(boolean isIsolationFragment) {
        String[] postIds = new String[0];
        String[] personName = new String[0];
        if (personid != "" && projectName != "") {
            //新邮件
            postIds = isIsolationFragment ? (personid == null ? emailContent.getSenderId() : personid).split(";") : (personid == null ? emailContent.getReceiverIds() : personid).split(";");
            // Names are paired with ids by index, so both ";" lists must have the same order and
            // length.
            personName = (projectName == null ? emailContent.getReceiverNames() : projectName).split(";");
        }
        for (int i = 0; i < postIds.length; i++) {
            // The table is read again on every pass, so inserts stop once it holds 21 rows.
            if (App.getmDaoSession().getEmailRecentDao().loadAll().size() < 21) {
                EmailRecent emailRecent = new EmailRecent();
                emailRecent.setId(null);
                emailRecent.setPersonId(postIds[i]);
                emailRecent.setPersonName(personName[i]);
                try {
                    // A null id lets greenDAO assign the key on insert.
                    App.getmDaoSession().getEmailRecentDao().insert(emailRecent);
                    LogUtils.e("添加数据成功");
                } catch (Exception e) {
                    // On insert failure, the row with the same person name is looked up and
                    // overwritten with the new id/name pair.
                    try {
                        for (EmailRecent recent : App.getmDaoSession().getEmailRecentDao().loadAll()) {
                            if (recent.getPersonName().equals(emailRecent.getPersonName())) {
                                emailRecent.setId(recent.getId());
                            }
                        }
                        App.getmDaoSession().getEmailRecentDao().update(emailRecent);
                        LogUtils.e("更新数据成功");
                    } catch (Exception exception) {
                        LogUtils.e("更新数据失败");
                    }
                    LogUtils.e("添加数据失败");
                }
            }
        }
        // Runs even when no contact was stored, for example when the table is already full.
        finish();
    }

    /**
     * Formats millis with the same "yyyy-MM-dd HH:mm:ss" pattern the picker shows in tvTimingSend.
     */
    private String getTimes(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        return TimeUtils.millis2String(time, simpleDateFormat);
    }

    /**
     * 定时发送
     */
    private void showStartDateDialog() {
        // Opens a picker for year through second, limited to the range from now to January 1, 2080
        // (month index 0 is January).
        Calendar endDate = Calendar.getInstance();
        endDate.set(2080, 0, 1);

        Calendar nowDate = Calendar.getInstance();
        // Rebuilds the current date from its own fields, so the picker starts at and cannot go
        // below the current second.
        nowDate.set(nowDate.get(Calendar.YEAR), nowDate.get(Calendar.MONTH), nowDate.get(Calendar.DATE),
                nowDate.get(Calendar.HOUR_OF_DAY), nowDate.get(Calendar.MINUTE), nowDate.get(Calendar.SECOND));
        //时间选择器
        mPvStartDate = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
                time = date.getTime();
                // time is stored even when it is in the past. Submit paths then send an empty
                // sendTime, because they require time to be later than the current time.
                if (time < System.currentTimeMillis()) {
                    ToastUtils.showShort("设置小于当前时间 默认当前时间发送");
                } else {
                    mStartDate = sdf.format(date);
                    tvTimingSend.setText(mStartDate);
                    // Switches the clock icon to the delete image and arms isDelete, so the next
                    // tap clears the schedule.
                    ivDileteTime.setImageResource(R.drawable.delete_time_btn);
                    isDelete = true;
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})
                .isCenterLabel(false)
                .setDate(nowDate)
                .setRangDate(nowDate, endDate)
                .build();
        mPvStartDate.show();
    }


    /**
     * Opens the system file chooser for any openable file; the pick comes back through
     * onActivityResult under REQUEST_CODE_SELECT_FILE.
     */
    @Override
    public void addAnnex() {
        Intent intent = new Intent();
        // Apps targeting Android Q use ACTION_OPEN_DOCUMENT, older targets ACTION_GET_CONTENT.
        if (VersionUtils.isTargetQ(NewEmailActivity.this)) {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);

        } else {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        }
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");//无类型限制
        startActivityForResult(intent, REQUEST_CODE_SELECT_FILE);

    }

    @Override
    public void deleteAnnex(String id) {
        // Removes every shown entry whose id matches, using the iterator so removal during the
        // walk is allowed.
        ListIterator<AddAnnexBean> iterator = showList.listIterator();
        while (iterator.hasNext()) {
            if (iterator.next().getId().equals(id)) {
                iterator.remove();
                // Removes one occurrence of the id, so the removed attachment is no longer sent in
                // fileIdList.
                fileIds.remove(id);
                annexAdapter.notifyDataSetChanged();
            }
        }
        // Server attachments left = shown minus newly picked: with 2 server and 3 new files,
        // deleting a server one gives 4 - 3 = 1.
        annaxSize = showList.size() - selImageList.size();
    }

    /**
     * 删除原始文件对话框
     */
    private void deleteAnnexDialog(String id) {
        // Confirms deleting a server attachment for good. On success it rebuilds showList from the
        // server list without that id and keeps the new files.
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        View v = LayoutInflater.from(activity).inflate(R.layout.dialog_event_delete, null);
        dialog.setContentView(v);
        TextView tvInfo = v.findViewById(R.id.tv_del_info);
        tvInfo.setText("原始附件删除不可恢复，是否删除？");
        v.findViewById(R.id.tv_event_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        v.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The attachment is deleted on the server at once, before the mail is saved or
                // sent.
                OkGo.<String>delete("https://app.example/api/filemanage/attachmentManage/" + id)
                        .tag(this)
                        .headers("Authorization", SPUtils.getInstance().getString("token"))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    int status = jsonObject.getInt("status");
                                    // The dialog closes for every parsed status, success or not.
                                    dialog.dismiss();
                                    switch (status) {
                                        case 200:
                                            // showList is rebuilt from scratch: server entries
                                            // first, skipping the deleted id, then the picked
                                            // files appended.
                                            showList.clear();
                                            for (int i = 0; i < list.size(); i++) {
                                                if (list.get(i).getId().equals(id)) {
                                                    list.remove(i);
                                                } else {
                                                    AddAnnexBean addAnnexBean = new AddAnnexBean();
                                                    addAnnexBean.setFile(new File(list.get(i).getName()));
                                                    addAnnexBean.setId(list.get(i).getId());
                                                    showList.add(addAnnexBean);
                                                }
                                            }
                                            // Newly picked files are added back after the server
                                            // entries, so they are not lost by the rebuild.
                                            showList.addAll(selImageList);
                                            annexAdapter.setNewData(showList);
                                            break;
                                        case 50000:
                                        case 50001:
                                            ToastUtils.showShort("删除失败！");
                                            break;
                                        case 40301:
                                            ToastUtils.showShort("登录失效，请重新登录！");
                                            AppManager.getAppManager().finishAllActivity();
                                            ActivityUtils.startActivity(LoginActivity.class);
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
}

/*
 * Lets the user compose a notice with a title, content, remark, receivers and file attachments,
 * then save it as a draft or publish it through HTTP posts. When started with extras, it loads an
 * existing draft by id: one request fills the text fields and receivers, and another lists the
 * draft's attachments. It then marks itself as editing that draft. Every submit goes through
 * upLoadFile, which posts the newly picked files first and posts the notice only after that upload
 * succeeds. New notices and opened drafts go to two different endpoints. Receivers and picked
 * files come back through onActivityResult.
 */
package com.jalvozo.smartsecurity.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.AddAnnexAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.AddAnnexBean;
import com.jalvozo.smartsecurity.bean.NoticeInfoBean;
import com.jalvozo.smartsecurity.bean.NoticeSendBackBean;
import com.jalvozo.smartsecurity.bean.RspEventPicBean;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.utils.JxdUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class SendNoticeActivity extends BaseActivity implements AddAnnexAdapter.addAnnexLisener {
    /**
     * True only after init found extras, meaning an existing draft was opened. upLoadFile then
     * sends the draft's id to sendNotice instead of sending a freshly generated uid to
     * sendSaveNotice.
     */
    private boolean isTrue;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_notice_title)
    EditText etNoticeTitle;
    @BindView(R.id.et_draft_content)
    EditText etDraftContent;
    @BindView(R.id.rv_add_annex)
    RecyclerView rvAddAnnex;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_notice_person)
    TextView tvNoticePerson;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    /**
     * Filled either from a loaded draft or from the receiver picker result, and sent as org_ids
     * and org_names. Commit is refused while the receiver text view is empty, so a publish
     * normally carries receivers.
     */
    private String receiverId = "";
    private String receiverName = "";
    /**
     * Id of the draft being edited. It stays empty for a new notice, and upLoadFile then uses the
     * generated uid as the upload value instead.
     */
    private String id = "";
    //选择的附件
    private static final int REQUEST_CODE_SELECT_FILE = 12;
    /**
     * Holds only the files picked in this session. These are the files uploaded and counted in
     * fujian; attachments loaded from a draft never enter this list.
     */
    private ArrayList<AddAnnexBean> selImageList;
    /**
     * Everything the attachment grid displays: attachments loaded from the draft plus files picked
     * now.
     */
    private ArrayList<AddAnnexBean> showList;
    private AddAnnexAdapter annexAdapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_notice);
        ButterKnife.bind(this);
        init();
    }

    /**
     * getAnnex's callback uses showList and annexAdapter, which are created further down. It
     * relies on the network response arriving after init has returned.
     */
    private void init() {
        tvTitle.setText("发通知");
        tvCommit.setText("发布");
        //查看草稿进入
        Bundle bundle = getIntent().getExtras();
        // Any extras at all are treated as opening a draft, and the id extra is used exactly as
        // given.
        if(bundle!=null){
            String idStr = bundle.getString("id");
            id = idStr;
            getInfo(id);
            isTrue = true;
            getAnnex(id);
        }
        //添加附件
        showList = new ArrayList<>();
        selImageList = new ArrayList<>();
        // Attachments are shown three per row.
        rvAddAnnex.setLayoutManager(new GridLayoutManager(this, 3));
        annexAdapter = new AddAnnexAdapter(SendNoticeActivity.this, showList, selImageList);
        annexAdapter.setaddAnnexLisener(this);
        rvAddAnnex.setAdapter(annexAdapter);
        etDraftContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 200, so 57 characters display as 57/200. This
                // only displays the count.
                int i = s.length();
                tvNumber.setText(i+"/"+"200");
            }
        });
    }

    /**
     * Posts the draft id as mid and copies title, content, remark and receivers into the form.
     * Receiver id and name are stored too, so resubmitting the draft keeps its receivers without
     * reopening the picker.
     */
    private void getInfo(String noticeId) {
        showProgress();
        HashMap<String,String>map = new HashMap<>();
         map.put("mid",noticeId);
         OkGo.<String>post("http://203.0.113.10:8181/safe/vcs?serviceid=MessagemailService")
                 .tag(this)
                 .params(map)
                 .execute(new StringCallback() {
                     @Override
                     public void onSuccess(Response<String> response) {

                         LogUtils.e(response.body().toString()+"通知中心获取草稿");
                         hideProgress();
                         NoticeInfoBean infoBean = Convert.fromJson(response.body(),NoticeInfoBean.class);
                         NoticeInfoBean.RslBean rslBean = infoBean.getRsl();
                         etDraftContent.setText(rslBean.getMessagemail_mcontent());
                         tvRemark.setText(rslBean.getRemark());
                         tvNoticePerson.setText(rslBean.getOrg_names());
                         etNoticeTitle.setText(rslBean.getMtitle());
                         receiverName = rslBean.getOrg_names();
                         receiverId = rslBean.getOrg_ids();
                     }
                 });
    }
    /**
     * Lists the draft's attachments, asking for page 1 with up to 200 rows, keyed by the draft id.
     */
    private void getAnnex(String noticeId) {
        OkGo.<String>post("http://203.0.113.10:8181/safe/lcs?serviceid=FilemanagerService")
                .tag(SendNoticeActivity.this)
                .params("value",noticeId)
                .params("page","1")
                .params("rows","200")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body().toString()+"邮件加载附件");
                        RspEventPicBean rspEventPicBean= Convert.fromJson(response.body(),RspEventPicBean.class);
                        List<RspEventPicBean.RslBean.RowsBean> rows = rspEventPicBean.getRsl().getRows();
                        // Each row becomes an entry with its server id and a File built from its
                        // custom name. Entries go only into showList, so they are displayed but
                        // not uploaded again.
                        if(rspEventPicBean.getRsl().getRows().size()>0){
                            for (int i = 0; i < rows.size(); i++) {
                                AddAnnexBean addAnnexBean = new AddAnnexBean();
                                addAnnexBean.setFile(new File(rows.get(i).getCustomname()));
                                addAnnexBean.setId(rows.get(i).getId());
                                showList.add(addAnnexBean);
                            }
                            // The adapter is handed the same showList object it already holds.
                            annexAdapter.setNewData(showList);
                        }
                    }
                });
    }

    /**
     * Handles the four bound click targets. iv_back and tv_commit validate the form first,
     * tv_notice_person opens the receiver picker, and tv_remark opens the remark editor.
     */
    @OnClick({R.id.iv_back,R.id.tv_notice_person,R.id.tv_commit,R.id.tv_remark })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Whitespace-only content counts as empty, so back then closes the screen without
                // asking about a draft.
                if (etDraftContent.getText().toString().trim().isEmpty()) {
                    finish();
                } else {
                    isDraft(etNoticeTitle.getText().toString(), etDraftContent.getText().toString());
                }
                break;
            case R.id.tv_notice_person:
                // Request code 10 for the receiver picker. onActivityResult recognises its answer
                // by a result code of 10.
                startActivityForResult(new Intent(SendNoticeActivity.this, NoticeReciverGroup.class), 10);
                break;
            case R.id.tv_commit:
                // Title, receivers and content are checked in that order, and only the first blank
                // one is reported.
                if (etNoticeTitle.getText().toString().trim().isEmpty()) {
                    ToastUtils.showShort("请输入标题");
                } else if (tvNoticePerson.getText().toString().trim().isEmpty()) {
                    ToastUtils.showShort("请选择收件人");
                } else if (etDraftContent.getText().toString().trim().isEmpty()) {
                    ToastUtils.showShort("请输入邮件内容");
                } else {
                    // The texts are captured here, so edits typed while the dialog is open are not
                    // sent.
                    showDialog(etNoticeTitle.getText().toString(), etDraftContent.getText().toString());
                }
                break;
            case R.id.tv_remark:
                showRemarkDialog();
                break;
        }
    }


    //附件的回调
    @Override
    public void addAnnex() {
        // Adapter callback that opens the system content picker for any openable file type. The
        // chosen Uri arrives in onActivityResult under REQUEST_CODE_SELECT_FILE.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(intent, REQUEST_CODE_SELECT_FILE);
    }

    @Override
    public void deleteAnnex(String mId) {

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled picker may return no Intent, and then there is nothing to read.
        if (intent == null){
            return;
        }
        if (requestCode == REQUEST_CODE_SELECT_FILE) {
            // 1. 从 Intent 获取文件的 URI
            Uri uri = intent.getData();
            if (uri == null) {
                return;
            }
            // 2. 由 URI 获取文件路径
            String path = JxdUtils.getPath(getApplicationContext(), uri);
            LogUtils.e(TAG,path);
            AddAnnexBean addAnnexBean = new AddAnnexBean();
            addAnnexBean.setFile(new File(path));
            // An empty id marks a locally picked file, unlike loaded attachments, which carry
            // server ids.
            addAnnexBean.setId("");
            // The file is added to both lists: selImageList for upload and showList for display.
            selImageList.add(addAnnexBean);
            showList.add(addAnnexBean);
            annexAdapter.notifyDataSetChanged();
            return;

        } else if (resultCode == 10) {
            Bundle bundle = intent.getExtras();
            // The trailing comma is removed from the id list, so "3,7," becomes "3,7".
            receiverId = bundle.getString("id").replaceAll(",$", "");
            receiverName = bundle.getString("name");
            // countStr counts the segments left after splitting. With one name, "A," counts 1 and
            // is shown as "A". With two, "A,B," counts 2 and is shown unchanged as "A,B,".
            int i = countStr(receiverName, ",");
            if(i == 1){
                String resultName =  receiverName.replaceAll(",$", "");
                tvNoticePerson.setText(resultName);
            }else {
                tvNoticePerson.setText(receiverName);
            }
        }
    }
    /**
     * Splits message at keyword, which is read as a regular expression, and returns the segment
     * count. Java's split drops trailing empty segments, so "a,b," gives 2 and an empty message
     * gives 1.
     */
    public static int countStr(String message,String keyword){
        String[]aList = null;
        int count = 0;
        aList = message.split(keyword);
        count = aList.length  ;
        //返回按 keyword 分割后的段数
        return  count;
    }

    /**
     * Offered on back when content exists. Saving calls upLoadFile with savestate 0, and the
     * screen closes only when the later send succeeds. Discarding dismisses the dialog and
     * finishes at once.
     */
    private void isDraft(String title, String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SendNoticeActivity.this);
        builder.setMessage("是否保存为草稿");
        builder.setNegativeButton("保存草稿", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                upLoadFile(title, content, 0);
            }
        });
        builder.setPositiveButton("放弃", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });

        builder.show();
    }

    /**
     * Both choices show progress, start the upload chain with savestate 0 for a draft or 1 for
     * publish, then dismiss the dialog.
     */
    private void showDialog(String title, String content) {
        final Dialog dialog = new Dialog(SendNoticeActivity.this, R.style.dialog);
        View view = LayoutInflater.from(SendNoticeActivity.this).inflate(R.layout.dialog_is_commit, null, false);
        dialog.setContentView(view);

        view.findViewById(R.id.tv_save_draft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存草稿
                showProgress();
                upLoadFile(title, content, 0);
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.tv_commit_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发布
                showProgress();
                upLoadFile(title, content, 1);
                dialog.dismiss();
            }
        });

        //将属性设置给窗体
        dialog.show();
        // The width is set after show() to 80% of the screen width, so a 1080 px screen gives 864
        // px. The height keeps the window's current value.
        DisplayMetrics d = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(d); //获取屏幕尺寸
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout((int) (d.widthPixels * 0.8), dialog.getWindow().getAttributes().height);//宽高可设置具体大小
    }

    //上传附件
    private void upLoadFile(String title, String content, int i) {

        // A fresh uid is generated on every call but is used only when no draft id exists. The
        // value i is passed through unchanged as savestate.
        UUID uuid = UUID.randomUUID();
        StringBuilder uid = new StringBuilder();
        final HashMap<String,String>mapUid = new HashMap<>();
        final String[] split = uuid.toString().split("-");
        if (uid.length()>0){
            uid.delete(0,uid.length());
        }
        // Joins the UUID's parts without hyphens, giving a 32-character hex string.
        for (int j = 0; j < split.length; j++) {
           uid.append(split[j]);
        }
        mapUid.put("uid",uid.toString());
        LogUtils.e(uid.toString()+"前台生成id");
        // With new files, the notice is sent only from the upload's success callback, so a failed
        // upload shows a failure toast and sends nothing. Without new files, the notice is sent
        // directly with fujian "0".
        if (selImageList != null && selImageList.size() > 0) {
            List<File>fileList = new ArrayList<>();
            for (AddAnnexBean a: selImageList) {
                fileList.add(a.getFile());
            }

            // The value field ties the uploaded files to the record: the draft id when editing,
            // otherwise the uid the new notice will be saved under.
            OkGo.<String>post("http://203.0.113.10:8181/safe/UpServerNew")
                    .params("value", id.equals("") ? mapUid.get("uid") : id)
                    .addFileParams("upsignimage", fileList)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            LogUtils.e("body:" + response.body());
                            // The remark is sent as an empty string when the remark view holds no
                            // text. fujian is the number of newly uploaded files as text.
                            if (!isTrue) {
                                sendSaveNotice(title, content, tvRemark.getText().length() > 0 ? tvRemark.getText().toString() : "", mapUid.get("uid"), receiverId, receiverName, i+"", selImageList.size()+"");
                            } else {
                                sendNotice(title, content, tvRemark.getText().length() > 0 ? tvRemark.getText().toString() : "", id, receiverId, receiverName, i+"", selImageList.size()+"");
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            hideProgress();
                            ToastUtils.showShort("提交失败");
                        }
                    });
        } else {
            if (!isTrue) {
                sendSaveNotice(title, content, tvRemark.getText().length() > 0 ? tvRemark.getText().toString() : "", mapUid.get("uid"), receiverId, receiverName, i+"", 0+"");
            } else {
                sendNotice(title, content, tvRemark.getText().length() > 0 ? tvRemark.getText().toString() : "", id, receiverId, receiverName, i+"", 0+"");
            }
        }

    }


    //发送保存草稿
    private void sendSaveNotice(String title, String edContent, String edRemark, String uidStr, String receId, String receName, String i, String fujian) {
        // Posts a new notice under the generated uid, where savestate separates draft from
        // published. A response code of "0" closes the activity. Any other code or an HTTP error
        // shows a failure toast and keeps the form for another try.
        HashMap<String, String> map = new HashMap<>();
        map.put("mtitle", title);
        map.put("messagemail_mcontent", edContent);
        map.put("remark", edRemark);
        map.put("org_ids", receId);
        map.put("id", uidStr);
        map.put("org_names", receName);
        map.put("savestate", i);
        map.put("type", "个人通知");
        map.put("fujian",fujian);
        OkGo.<String>post("http://203.0.113.10:8181/safe/ecs?serviceid=MessagemailService&t=E894")
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hideProgress();
                        LogUtils.e(response.body().toString()+"发送通知");
                        NoticeSendBackBean bean = Convert.fromJson(response.body(), NoticeSendBackBean.class);
                        if (bean.getCode().equals("0")) {
                            ToastUtils.showShort("提交成功");
                            finish();
                        } else {
                            ToastUtils.showShort("提交失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideProgress();
                        ToastUtils.showShort("提交失败");
                    }
                });
    }

    //发送草稿邮件
    private void sendNotice(String title, String edContent, String remarkStr, String idStr, String receId, String receName, String i, String fujian) {
        // Sends the same fields as sendSaveNotice, but keyed by the existing draft id and posted
        // with a different t parameter. Success and failure are handled the same way.
        HashMap<String, String> map = new HashMap<>();
            map.put("mtitle", title);
            map.put("messagemail_mcontent", edContent);
            map.put("remark", remarkStr);
            map.put("org_ids", receId);
            map.put("id", idStr);
            map.put("org_names", receName);
            map.put("savestate", i);
            map.put("type", "个人通知");
            map.put("fujian",fujian);
        OkGo.<String>post("http://203.0.113.10:8181/safe/ecs?serviceid=MessagemailService&t=E895")
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hideProgress();
                        LogUtils.e(response.body().toString()+"草稿发送");
                        NoticeSendBackBean bean = Convert.fromJson(response.body(), NoticeSendBackBean.class);
                        // Success closes the screen. Failure keeps all input so the user can
                        // submit again.
                        if (bean.getCode().equals("0")) {
                            ToastUtils.showShort("提交成功");
                            finish();
                        } else {
                            ToastUtils.showShort("提交失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideProgress();
                        ToastUtils.showShort("提交失败");
                    }
                });
    }


    //添加备注
    private void showRemarkDialog() {
        // Confirming with blank input leaves the previous remark as it was, while a non-empty
        // entry replaces it. upLoadFile later reads the remark from tvRemark.
        final Dialog dialog = new Dialog(SendNoticeActivity.this, R.style.dialog);
        View view = LayoutInflater.from(SendNoticeActivity.this).inflate(R.layout.dialog_task_commit, null, false);
        dialog.setContentView(view);

        final EditText edTaskCenter = view.findViewById(R.id.ed_task_center);
        edTaskCenter.setHint("请输入备注信息");
        view.findViewById(R.id.tv_task_center_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.tv_task_center_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!edTaskCenter.getText().toString().isEmpty()) {
                    tvRemark.setText(edTaskCenter.getText().toString());
                }
                dialog.dismiss();

            }
        });

        dialog.setCancelable(true);
        //将属性设置给窗体
        dialog.show();
        // Uses the same 80% width sizing as showDialog.
        DisplayMetrics d = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(d); //获取屏幕尺寸
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout((int) (d.widthPixels * 0.8), dialog.getWindow().getAttributes().height);//宽高可设置具体大小

    }
}

/*
 * Shows one report application loaded from the server and, when opened as a received item, lets
 * the user agree to it, reject it or forward it. init reads an id and a type extra, chooses
 * received mode (type "1") or sent mode (action bar hidden), and calls getContent, which fills the
 * header, the review list and the attachment grid. The action buttons lead to getResult, either
 * directly or through the forward dialog built by showDialogs, which uses the reviewer picked in
 * onActivityResult. A successful decision sets isApproval and appRovalType and reloads the
 * content, and back navigation then returns appRovalType to the caller with result code 20.
 * Tapping an attachment opens a local copy if one exists, and otherwise downloads it through
 * getDowload first.
 */
package com.jalvozo.smartsecurity.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.NewPleaseAnnexAdapter;
import com.jalvozo.smartsecurity.adapter.PleaseReviewAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.ReciverApplyContentBean;
import com.jalvozo.smartsecurity.utils.AndroidFileUtil;
import com.jalvozo.smartsecurity.utils.AppManager;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.utils.DialogUtil;
import com.jalvozo.smartsecurity.utils.HttpDownloadUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：收到申请
 */
public class ReciverApplyActivity extends BaseActivity {
    @BindView(R.id.rv_review_content)
    RecyclerView rvReviewContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_apply_name)
    TextView tvApplyName;
    @BindView(R.id.tv_apply_type)
    TextView tvApplyType;
    @BindView(R.id.tv_apply_person_name)
    TextView tvApplyPersonName;
    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;
    @BindView(R.id.tv_apply_content)
    TextView tvApplyContent;
    @BindView(R.id.ll_buttmo_but)
    LinearLayout llButtmoBut;
    /**
     * Comes from the "id" extra and is used twice: as the path segment when loading details and as
     * reportId when submitting a decision.
     */
    private String id;//报备id
    /**
     * Stays 0 until init runs, then becomes 1 for received mode or 2 for sent mode. getContent
     * branches on it, and it is also passed into PleaseReviewAdapter.
     */
    private int types = 0;
    /**
     * Request code for the reviewer picker opened from the forward dialog; onActivityResult
     * matches on it.
     */
    private static final int REVIEW_PERSON = 0;
    /**
     * Assigned each time showDialogs builds a dialog, so it is null until the first forward dialog
     * exists.
     */
    private TextView tvReviewPerson;
    /**
     * Set from the picker result and sent as toId when forwarding; it stays null until a reviewer
     * has been picked.
     */
    private String accountid;//审批人id
    /**
     * Approver name from the "name" extra; it is only read in sent mode.
     */
    private String toName;
    @BindView(R.id.rv_annex_list)
    RecyclerView rvAnnexList;
    @BindView(R.id.ll_annex_view)
    LinearLayout llAnnexView;
    /**
     * Becomes true after any successful decision and never goes back to false. The back key and
     * the back icon check it to decide whether to set result 20.
     */
    private boolean isApproval=false;//是否审批
    /**
     * Decision code handed to the caller: 1 for agree, 2 for reject, 3 for forward, and 0 if
     * nothing succeeded. It does not match applyState; for example, a rejection sends applyState
     * "3" but stores 2 here.
     */
    private int appRovalType=0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_content);
        // Binding must come after setContentView and before init, because init uses the bound
        // views straight away.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvAnnexList.setLayoutManager(layoutManager);
        // This grid replaces the manager set just above, so attachments appear three per row.
        GridLayoutManager layoutManagers = new GridLayoutManager(this, 3);
        rvAnnexList.setLayoutManager(layoutManagers);
        rvReviewContent.setLayoutManager(new LinearLayoutManager(this));
        // The "id" and "type" extras are needed in both modes, and "name" is also read in sent
        // mode.
        Bundle extras = getIntent().getExtras();
        id = extras.getString("id");
        // Type "1" means received mode with the decision buttons; any other value means sent mode.
        if (extras.getString("type").equals("1")) {
            getContent(id);
            tvTitle.setText("收到申请");
            types = 1;
        } else {
            // In sent mode there is no decision to make, so the button bar is removed and the
            // review list gets fresh layout params with every margin set to zero.
            llButtmoBut.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rvReviewContent.getLayoutParams());
            layoutParams.setMargins(0, 0, 0, 0);
            rvReviewContent.setLayoutParams(layoutParams);
            tvTitle.setText("已申请");
            toName = extras.getString("name");
            types = 2;
            getContent(id);
        }
    }

    /**
     * Downloads url into savePath. When the listener reports the saved path, it starts the intent
     * that AndroidFileUtil.openFile builds for that path and destFileName.
     */
    private void getDowload(String url, String savePath, String baseName, final String destFileName) {
        HttpDownloadUtils.downloadFile(this, url, savePath, baseName, destFileName,new HttpDownloadUtils.onFilePathLinener() {
            @Override
            public void onFiles(String filePath) {
                startActivity(AndroidFileUtil.openFile(ReciverApplyActivity.this,filePath,destFileName));
            }
        },new HttpDownloadUtils.OntypeLinener() {
            @Override
            public void ontypes(int type) {
                // Status codes: 0 means started and shows progress, 1 means finished and 2 means
                // failed, and both of those hide progress. Any other code is ignored.
                switch (type){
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
     * Loads the application with the stored token as the Authorization header. The JSON "status"
     * picks the branch: 200 renders the data, 40301 closes every activity through AppManager and
     * opens LoginActivity, and 50001 and any other code only show a toast. A body that is not
     * valid JSON is just printed, so the screen stays unchanged. getResult calls this again after
     * each decision.
     */
    private void getContent(final String id) {
        OkGo.<String>get("https://safety-api.example/api/oa/reportApply/apply/" + id)
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body() + "加载收到申请详情");
                        try {
                            JSONObject object = new JSONObject(response.body());
                            switch (object.getInt("status")) {
                                case 200:
                                    // Once status 200 is confirmed, the same body is parsed a
                                    // second time, now into the bean.
                                    ReciverApplyContentBean bean = Convert.fromJson(response.body(), ReciverApplyContentBean.class);
                                    ReciverApplyContentBean.DataBean data = bean.getData();
                                    tvApplyName.setText(data.getTitle());
                                    // In received mode the state sets the label and the buttons.
                                    // State 2 (agreed) and state 3 (rejected) hide the buttons,
                                    // state 4 (forwarded) keeps them only when getHander() is
                                    // true, and any other state hides the label and shows the
                                    // buttons so a decision can be made.
                                    if (types == 1) {
                                        if (data.getState() == 2) {
                                            tvApplyType.setVisibility(View.VISIBLE);
                                            tvApplyType.setText("同意");
                                            llButtmoBut.setVisibility(View.GONE);
                                            tvApplyType.setTextColor(getResources().getColor(R.color.colorAccentH));
                                        } else if (data.getState() == 3) {
                                            tvApplyType.setVisibility(View.VISIBLE);
                                            tvApplyType.setText("驳回");
                                            llButtmoBut.setVisibility(View.GONE);
                                            tvApplyType.setTextColor(getResources().getColor(R.color.event_list_state_clz));
                                        } else if (data.getState() == 4) {
                                            tvApplyType.setVisibility(View.VISIBLE);
                                            if (!data.getHander()) {
                                                llButtmoBut.setVisibility(View.GONE);
                                            }else {
                                                llButtmoBut.setVisibility(View.VISIBLE);
                                            }
                                            tvApplyType.setText("转发");
                                            tvApplyType.setTextColor(getResources().getColor(R.color.event_list_state_cg));
                                        } else {
                                            tvApplyType.setVisibility(View.GONE);
                                            llButtmoBut.setVisibility(View.VISIBLE);
                                        }
                                        tvApplyPersonName.setText("申请人： " + data.getCreateName());
                                    } else if (types == 2) {
                                        tvApplyPersonName.setText("审批人：" + toName);
                                    }
                                    // If the review list is null or empty, no adapter is set, so
                                    // on a reload the list from an earlier load stays on screen.
                                    if (data.getReportApplyInfoList()!=null&&data.getReportApplyInfoList().size()>0){
                                        PleaseReviewAdapter reviewAdapter = new PleaseReviewAdapter(types, data.getReportApplyInfoList());
                                        rvReviewContent.setAdapter(reviewAdapter);
                                    }
                                    // The attachment section is only made visible here and is
                                    // never hidden here, so when there are no files its visibility
                                    // comes from the layout.
                                    if (data.getFileInfoList()==null||data.getFileInfoList().size()<=0){
                                        } else {
                                        llAnnexView.setVisibility(View.VISIBLE);
                                        // The list is final so the click listener below can index
                                        // it by position.
                                        final List<ReciverApplyContentBean.DataBean.FileInfoListBean> fileInfoList = data.getFileInfoList();
                                        final NewPleaseAnnexAdapter annexAdapter = new NewPleaseAnnexAdapter(ReciverApplyActivity.this, fileInfoList);
                                        rvAnnexList.setAdapter(annexAdapter);
                                        //点击附件按钮下载并打开文件
                                        annexAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                //判断文件是否下载过，如果没下载过 则先下载文件后打开文件 如果下载过 则直接打开下载过的文件
                                                String s = HttpDownloadUtils.customLocalStoragePath("/ZHboan/download");//需要判断的文件夹
                                                String download = "https://safety-api.example/api/filemanage/attachmentManage/register/download/" + fileInfoList.get(position).getId();//下载地址
                                                String fileName = fileInfoList.get(position).getName();
                                                // dot is the first "." in the name, or the name's
                                                // length when there is no dot, so the id goes in
                                                // before everything after the first dot. For
                                                // example, "plan.v2.pdf" with id 17 becomes
                                                // "plan17.v2.pdf", and "notes" becomes "notes17".
                                                int dot = fileName.indexOf(".") < 0 ? fileName.length() : fileName.indexOf(".");
                                                String FileDestName = fileName.substring(0,dot) + fileInfoList.get(position).getId() + fileName.substring(dot, fileName.length());//下载后的文件名
                                                // The folder string and the name are joined with no
                                                // separator added, and the check looks for that
                                                // exact name only.
                                                File file = new File(s + FileDestName);//本地是否已存在文件
                                                if (file.exists()) {
                                                    ToastUtils.showShort("文件存在直接打开");
                                                    startActivity(AndroidFileUtil.openFile(ReciverApplyActivity.this,file.toString(),FileDestName));
                                                } else {
                                                    ToastUtils.showShort("文件不在，重新下载");
                                                    // The download gets the base name without its
                                                    // extension and also the full destination name. The
                                                    // id suffix keeps apart files that share a name but
                                                    // have different ids.
                                                    getDowload(download, s, fileName.substring(0,dot) + fileInfoList.get(position).getId(),FileDestName);
                                                }
                                            }
                                        });

                                    }
                                    // Time and content are set on every 200 response, whichever
                                    // mode is active.
                                    tvApplyTime.setText(data.getCreateTime());
                                    tvApplyContent.setText(data.getContent());
                                    break;
                                case 40301:
                                    ToastUtils.showShort("登录失效，请重新登录！");
                                    AppManager.getAppManager().finishAllActivity();
                                    ActivityUtils.startActivity(LoginActivity.class);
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

    /*
     * 返回键
     * */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releasing the back key finishes the screen. After a decision the event is consumed and result
        // 20 is returned.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyUp(keyCode, event);
        }
        if(isApproval){
            Intent intent = new Intent();
            intent.putExtra("type",appRovalType);
            setResult(20,intent);
            finish();
            return true;
        }
        // onKeyDown already calls finish when this same key is pressed; this is the path for the
        // release when no decision has been made.
        finish();
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Handles the back icon and the three decision buttons. The back icon behaves like the back
     * key and sets result 20 with appRovalType only after a successful decision.
     */
    @OnClick({R.id.iv_back, R.id.tv_apply_agree, R.id.tv_apply_overrule, R.id.tv_apply_turn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if(isApproval){
                    Intent intent = new Intent();
                    intent.putExtra("type",appRovalType);
                    setResult(20,intent);
                    finish();
                }else {
                    finish();
                }
                break;
            case R.id.tv_apply_agree:
                // Agree and reject both go through DialogUtil, whose callback supplies the typed
                // text as the remark. toId is empty because the application is not forwarded to
                // anyone.
                new DialogUtil().showDialog(this, "审批成功", getResources().getColor(R.color.event_list_state_cg), getResources().getDrawable(R.drawable.rsp_suc_logo), new DialogUtil.backMsg() {
                    @Override
                    public void msg(String msg) {
                        getResult(id, "", "1", msg);//同意
                    }
                });
                break;
            case R.id.tv_apply_overrule:
                new DialogUtil().showDialog(this, "请示汇报驳回", getResources().getColor(R.color.event_list_state_clz), getResources().getDrawable(R.drawable.attendance_fail_icon), new DialogUtil.backMsg() {
                    @Override
                    public void msg(String msg) {
                        getResult(id, "", "3", msg);//驳回
                    }
                });
                break;
            case R.id.tv_apply_turn:
                // A forward needs a target person, so this opens the picker dialog instead of
                // submitting directly.
                showDialogs();
                break;
        }
    }

    /**
     * 同意 or 驳回 or 转发
     *
     * @param id
     * @param toId 转发给谁
     * @param type 1 同意 2转发 3 不同意
     */
    private void getResult(final String id, String toId, final String type, String content) {
        // The decision travels as query parameters on a GET: reportId, toId (empty unless
        // forwarding), applyState and remark.
        HashMap<String, String> map = new HashMap<>();
        map.put("reportId", id);
        map.put("toId", toId);
        map.put("applyState", type);
        map.put("remark", content);
        OkGo.<String>get("https://safety-api.example/api/oa/reportApplyInfo/verify")
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body() + "同意驳回申请");
                        try {
                            JSONObject object = new JSONObject(response.body());
                            switch (object.getInt("status")) {
                                case 200:
                                    // Any 200 response counts as a decision. The flag and code set
                                    // here are read later by the back key and the back icon.
                                    isApproval=true;
                                    if(type.equals("1")){
                                        //同意
                                        appRovalType=1;
                                    }else if(type.equals("3")){
                                        //驳回
                                        appRovalType=2;
                                    }else if(type.equals("2")){
                                        appRovalType=3;
                                    }
                                    ToastUtils.showShort("操作成功");
                                    // Reloading makes the state label and the button bar reflect
                                    // the new state, for example hiding the buttons after an
                                    // agree.
                                    getContent(id);
                                    break;
                                case 40301:
                                    // Only the error branches call hideProgress; the 200 branch
                                    // does not.
                                    hideProgress();
                                    ToastUtils.showShort("登录失效，请重新登录！");
                                    AppManager.getAppManager().finishAllActivity();
                                    ActivityUtils.startActivity(LoginActivity.class);
                                    break;
                                case 50000:
                                    hideProgress();
                                    // For 50000 the server's own "message" field is shown instead
                                    // of a fixed text.
                                    ToastUtils.showShort(object.getString("message"));
                                    break;
                                case 50001:
                                    hideProgress();
                                    ToastUtils.showShort("提交邮件失败！");
                                    break;
                                default:
                                    hideProgress();
                                    ToastUtils.showShort(R.string.system_msg);
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*
     *
     * 物理返回键
     * */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press finishes the screen, and the approval result is set first so that the
        // caller receives it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(isApproval){
                Intent intent = new Intent();
                intent.putExtra("type",appRovalType);
                setResult(20,intent);

            }
            finish();

        }
        return super.onKeyDown(keyCode, event);
    }

    private void showDialogs() {
        // Builds the forward dialog. The reviewer field opens SelecrVerifyPerson for a result, and
        // the submit button sends a forward (applyState "2") to accountid together with the typed
        // remark.
        final Dialog dialog = new Dialog(ReciverApplyActivity.this, R.style.dialog);
        View inflate = LayoutInflater.from(ReciverApplyActivity.this).inflate(R.layout.dialog_forward_view, null, false);
        dialog.setContentView(inflate);
        // Stored in the field so that onActivityResult writes the picked name into this dialog.
        // Each new dialog replaces the reference.
        tvReviewPerson = inflate.findViewById(R.id.tv_review_person);
        tvReviewPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ReciverApplyActivity.this, SelecrVerifyPerson.class);
                startActivityForResult(intent, REVIEW_PERSON);
            }
        });
        final EditText etSginOutContent = inflate.findViewById(R.id.et_sgin_out_content);
        View button = inflate.findViewById(R.id.dialog_sgin_out);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String person = tvReviewPerson.getText().toString().trim();
                String content = etSginOutContent.getText().toString().trim();
                // Submitting needs both a chosen name and a remark that are non-empty after
                // trimming; otherwise a toast is shown and the dialog stays open.
                if (person == "" || person.isEmpty() || content == "" || content.isEmpty()) {
                    ToastUtils.showShort("请选择或输入相关内容");
                } else {
                    getResult(id, accountid, "2", content);
                    // The dialog closes as soon as the request is sent, before any response
                    // arrives.
                    dialog.dismiss();
                }
            }
        });
        dialog.show();

        // The size is applied after show(). The width is 80% of the display width, so 1080 px
        // gives 864 px, and the height keeps the dialog's current attribute value.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        Window window = dialog.getWindow();
        window.setLayout((int) (dm.widthPixels * 0.8), dialog.getWindow().getAttributes().height);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reviewer picked for a forward. This relies on tvReviewPerson, which showDialogs creates.
        if (requestCode == REVIEW_PERSON && data != null) {
            Bundle extras = data.getExtras();
            // This id is what the next forward sends as toId. Only the request code and a non-null
            // Intent are checked here; resultCode is not.
            accountid = extras.getString("accountid");
            String name = extras.getString("name");
            tvReviewPerson.setText(name);
        }
    }
}

/*
 * Shows one mail message, chosen by the "id" and "type" extras, as either an inbox or an outbox
 * view. init fires two independent asynchronous requests: getContent fills the title, sender or
 * recipient line, body, send time and any quoted original mails, while getAnnex fills a
 * three-column attachment grid. Tapping an attachment opens a local copy when one exists under a
 * derived file name, and otherwise getDowload fetches the file and opens it when the download
 * finishes. The emailContent field set by getContent is the shared state the reply and forward
 * buttons depend on, so those buttons do nothing until that response has arrived with status 200.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.EmailAnnexAdapter;
import com.jalvozo.smartsecurity.adapter.EmailPrimavealAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.AnnexListBean;
import com.jalvozo.smartsecurity.bean.EmailContentBean;
import com.jalvozo.smartsecurity.utils.AndroidFileUtil;
import com.jalvozo.smartsecurity.utils.AppManager;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.utils.HttpDownloadUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReciverEmailActivity extends BaseActivity {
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
    @BindView(R.id.rv_annex_list)
    RecyclerView rvAnnexList;
    @BindView(R.id.ll_bottom_but)
    LinearLayout llBottomBut;
    @BindView(R.id.ll_email_annex)
    LinearLayout llEmailAnnex;
    @BindView(R.id.rl_primaeval_email)
    RecyclerView rlPrimaevalEmail;
    /**
     * Mail id from the extras, sent both as the path segment of the detail request and as the
     * lookup value of the attachment request.
     */
    private String emailId;
    private String type;
    /**
     * Outgoing extras for NewEmailActivity; one instance is reused for every reply or forward
     * click, so each click overwrites the same keys.
     */
    private Bundle bundle;
    /**
     * Stays null until getContent receives status 200; onViewClicked checks it before building a
     * reply or forward.
     */
    private EmailContentBean.DataBean emailContent;
    private Intent intent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_content);
        ButterKnife.bind(this);
        // Created empty here; the local variable of the same name in init shadows it, so this
        // field never carries the incoming extras.
        bundle = new Bundle();
        init();
    }

    private void init() {
        // Attachments are laid out three per row, while the quoted original mails below use a
        // single vertical list.
        rvAnnexList.setLayoutManager(new GridLayoutManager(this, 3));
        rlPrimaevalEmail.setLayoutManager(new LinearLayoutManager(this));
        Bundle bundle = getIntent().getExtras();
        emailId = bundle.getString("id");//邮件id
        type = bundle.getString("type");//1.收件箱  2 发件箱
        // Any type other than "1" takes the outbox branch, which also hides the bottom button row.
        // Both requests are asynchronous, so their callbacks may arrive in either order.
        if (type.equals("1")) {
            getContent(emailId, "1");
            getAnnex(emailId);
            tvTitle.setText("收件箱");
        } else {
            tvTitle.setText("发件箱");
            llBottomBut.setVisibility(View.GONE);
            getContent(emailId, "2");
            getAnnex(emailId);
        }

    }
    /**
     * Receives the mail id despite the parameter name and sends it as "value" alongside a fixed
     * "tableMno". The token saved in SPUtils goes in the Authorization header. The status field is
     * read before the full bean is parsed, so non-200 replies never reach GsonUtils.
     */
    private void getAnnex(String tableName) {
        OkGo.<String>get("https://oa-server.example/api/filemanage/attachmentManage/getAttachments")
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params("tableMno","tb075")
                .params("value", tableName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(body);
                            int status = jsonObject.getInt("status");
                            switch (status) {
                                case 200:
                                    AnnexListBean annexListBean = GsonUtils.fromJson(response.body(), AnnexListBean.class);
                                    List<AnnexListBean.DataBean> dataBeans = annexListBean.getData();
                                    // An empty list hides the whole attachment section, and no
                                    // adapter is set on the grid.
                                    if (dataBeans.size() > 0) {
                                        final EmailAnnexAdapter emailAnnexAdapter = new EmailAnnexAdapter(ReciverEmailActivity.this, dataBeans);
                                        rvAnnexList.setAdapter(emailAnnexAdapter);
                                        emailAnnexAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                String downloadDirPath = HttpDownloadUtils.customLocalStoragePath("/ZHboan/download");
                                                String downloadUrl = "https://oa-server.example/api/filemanage/attachmentManage/register/download/" + dataBeans.get(position).getId();
                                                String fileName = dataBeans.get(position).getName();
                                                // Inserts the attachment id before the first dot.
                                                // "report.pdf" with id 42 gives dot 6 and
                                                // "report42.pdf"; "readme" has no dot, so dot
                                                // becomes 6 (its length) and the result is
                                                // "readme42". Because indexOf finds the first dot,
                                                // "a.b.txt" with id 7 becomes "a7.b.txt".
                                                int dot = fileName.indexOf(".");
                                                if (dot < 0) dot = fileName.length();
                                                String baseName = fileName.substring(0, dot) + dataBeans.get(position).getId() + fileName.substring(dot, fileName.length());

                                                // The directory string and name are concatenated
                                                // with no separator inserted here, so the existence
                                                // check matches the download target only through
                                                // this same concatenation.
                                                File file = new File(downloadDirPath + baseName);
                                                if (file.exists()) {
                                                    ToastUtils.showShort("文件存在直接打开");
                                                    startActivity(AndroidFileUtil.openFile(ReciverEmailActivity.this, file.toString(), baseName));
                                                } else {
                                                    ToastUtils.showShort("文件不在，重新下载");
                                                    // Passes the name without its extension as the base
                                                    // name and the full derived name for opening, so a
                                                    // later tap finds the same file at the path checked
                                                    // above.
                                                    getDowload(downloadUrl, downloadDirPath, fileName.substring(0, dot) + dataBeans.get(position).getId(), baseName);
                                                }
                                            }
                                        });
                                    } else {
                                        llEmailAnnex.setVisibility(View.GONE);
                                    }
                                    break;
                                // Closes every activity tracked by AppManager and then opens
                                // LoginActivity, so no screen remains behind the login page.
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
    /**
     * Wires two listeners into HttpDownloadUtils: one opens the finished file, the other maps
     * progress codes to toasts and the progress indicator. oppfileName is final because the
     * anonymous listener reads it after this method returns.
     */
    private void getDowload(String downloadUrl, String downloadDirPath, String baseName, final String oppfileName) {
        HttpDownloadUtils.downloadFile(this, downloadUrl, downloadDirPath, baseName, oppfileName, new HttpDownloadUtils.onFilePathLinener() {
            @Override
            public void onFiles(String path) {
                startActivity(AndroidFileUtil.openFile(ReciverEmailActivity.this, path, oppfileName));
            }
        }, new HttpDownloadUtils.OntypeLinener() {
            @Override
            public void ontypes(int type) {
                // Code 0 shows progress, while 1 (finished) and 2 (failed) both hide it. Any other
                // code is ignored.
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
     * The type parameter is final so the callback can read it, and it shadows the field of the
     * same name.
     */
    private void getContent(String id, final String type) {
        OkGo.<String>get("https://oa-server.example/api/oa/mail/mailInfo/" + id)
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Logs the raw response at error level.
                        LogUtils.e(response.body()+"加载邮件详情");
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response.body());
                            int status = jsonObject.getInt("status");
                            switch (status) {
                                case 200:
                                    EmailContentBean emailContentBean = Convert.fromJson(response.body(), EmailContentBean.class);
                                    emailContent = emailContentBean.getData();
                                    // With reply state 1, the reply prefix is added only when the
                                    // title does not already contain it, so "Hello" gains the
                                    // prefix and an already prefixed title is shown unchanged.
                                    if (emailContent.getReplyState() == 1) {
                                        tvApplyName.setText(emailContent.getTitle().contains("回复：")?emailContent.getTitle():"回复："+emailContent.getTitle());
                                    } else {
                                        tvApplyName.setText(emailContent.getTitle());
                                    }
                                    tvApplyType.setVisibility(View.GONE);
                                    if (type.equals("1")) {
                                        //发件人
                                        int countStr = countStr(emailContent.getSenderName(), ";");
                                        tvApplyPersonName.setText("发件人：" + (countStr == 1 ? emailContent.getSenderName().substring(0, emailContent.getSenderName().lastIndexOf(";")) : emailContent.getSenderName()));
                                        tvApplyContent.setText(emailContent.getContent());
                                    } else {
                                        //收件人
                                        int countStr = countStr(emailContent.getReceiverNames(), ";");
                                        tvApplyPersonName.setText("收件人：" + (countStr == 1 ? emailContent.getReceiverNames().substring(0, emailContent.getReceiverNames().lastIndexOf(";")) : emailContent.getReceiverNames()));
                                        tvApplyContent.setText(emailContent.getContent());

                                    }
                                    tvApplyTime.setText(emailContent.getSendTime());
                                    List<EmailContentBean.DataBean.PrototypeMailBean> prototypeMailBeans = emailContent.getPrototypeMail();
                                    // Without quoted originals, the list of original mails stays
                                    // without an adapter and shows nothing.
                                    if (prototypeMailBeans != null && prototypeMailBeans.size() > 0) {
                                        EmailPrimavealAdapter emailPrimavealAdapter = new EmailPrimavealAdapter(prototypeMailBeans);
                                        rlPrimaevalEmail.setAdapter(emailPrimavealAdapter);
                                    }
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

    /**
     * Counts non-overlapping occurrences of key by recursing on the text after each first match.
     * For example, "a;b;" gives 1 plus the count for "b;", which is 1 plus the count for "", which
     * is 0, so the total is 2.
     */
    public static int countStr(String str, String key) {
        if (str.indexOf(key) == -1) {
            return 0;
        } else if (str.indexOf(key) != -1) {
            return 1 + countStr(str.substring(str.indexOf(key) + key.length()), key);
        }
        return 0;
    }

    /**
     * Back closes the screen; reply and forward both open NewEmailActivity and differ only in the
     * "class" extra.
     */
    @OnClick({R.id.iv_back, R.id.tv_reply_email, R.id.tv_forward_email})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_reply_email:
                // Ignores the tap until the mail details have loaded, because the id comes from
                // emailContent.
                if (emailContent == null) break;
                intent = new Intent(this, NewEmailActivity.class);
                // The shared bundle is overwritten in place, so a reply tap after a forward tap
                // sends "reply" and the current id.
                bundle.putString("class", "reply");
                bundle.putString("id", emailContent.getId()+"");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_forward_email:
                if (emailContent == null) break;
                intent = new Intent(this, NewEmailActivity.class);
                bundle.putString("class", "forward");
                bundle.putString("id", emailContent.getId()+"");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }
}

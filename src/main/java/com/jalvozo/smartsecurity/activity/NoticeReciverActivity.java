/*
 * Shows one notice, identified by the "id" and "type" extras, by posting two requests keyed on
 * that id: one fills the header and body views, the other lists attachments in a three-column
 * grid. The fields id and type are set once in init and read later by the response callbacks and
 * the click handler, so init must run before any of them. Tapping an attachment either opens a
 * copy already saved locally or downloads it first and then opens it. A "type" of "2" also shows a
 * button that passes the same id on to NoticeReceiptActivity.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.PleaseAnnexAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.NoticeInfoBean;
import com.jalvozo.smartsecurity.bean.RspEventPicBean;
import com.jalvozo.smartsecurity.utils.AndroidFileUtil;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.utils.HttpDownloadUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 邮件内容
 */

public class NoticeReciverActivity extends BaseActivity {
    @BindView(R.id.tv_notice_content)
    TextView tvNoticeInfo;
    @BindView(R.id.tv_notice_remarks)
    TextView tvNoticeRemarks;
    @BindView(R.id.rl_notice_annex)
    RecyclerView rlNoticeAnnex;
    @BindView(R.id.ll_is_annex)
    LinearLayout llEmailAnnex;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_apply_name)
    TextView tvApplyName;
    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;
    @BindView(R.id.tv_apply_person_name)
    TextView tvApplyPersonName;
    /**
     * Notice id from the "id" extra, sent as "value" to the attachment request, as "mid" to the
     * content request, and as "id" to NoticeReceiptActivity.
     */
    private String id;
    /**
     * Type from the "type" extra: "2" shows the receipt button, and "1" makes the person line show
     * the sender rather than the receivers.
     */
    private String type;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_reciver);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        Bundle bundle = getIntent().getExtras();
        // Three attachments per row.
        rlNoticeAnnex.setLayoutManager(new GridLayoutManager(this, 3));
        id = bundle.getString("id");
        type = bundle.getString("type");

        // The commit button is reused as the receipt button, so onViewClicked can only reach
        // NoticeReceiptActivity when type is "2".
        if (type.equals("2")) {
            tvCommit.setVisibility(View.VISIBLE);
            tvCommit.setText("通知回执");
        } else {
            tvCommit.setVisibility(View.GONE);
        }
        tvTitle.setText("");

        // Both requests start together and their callbacks may arrive in either order. Only
        // getContent shows the progress indicator.
        getContent(id);
        getAnnex(id);
    }

    private void getAnnex(String id) {
        // Only page 1 with up to 200 rows is requested, so attachments past the 200th are never
        // listed.
        OkGo.<String>post("http://203.0.113.10:8181/safe/lcs?serviceid=FilemanagerService")
                .tag(this)
                .params("value", id)
                .params("page", "1")
                .params("rows", "200")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        LogUtils.e(result.toString() + "邮件加载附件");

                        // A body containing "X003" is treated as an error: a toast is shown and
                        // the attachment section is left as it is.
                        if (response.body().contains("X003")) {
                            ToastUtils.showShort(R.string.system_msg);
                            return;
                        }
                        final RspEventPicBean rb2 = Convert.fromJson(result, RspEventPicBean.class);
                        final List<RspEventPicBean.RslBean.RowsBean> list = rb2.getRsl().getRows();
                        // With no rows the whole attachment section is hidden; otherwise the grid
                        // gets an adapter whose click handler indexes the same list.
                        if (rb2.getRsl().getRows().size() > 0) {
                            final PleaseAnnexAdapter adapter = new PleaseAnnexAdapter(NoticeReciverActivity.this, list);
                            rlNoticeAnnex.setAdapter(adapter);
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The local name puts the attachment id before the first dot
                                    // of the server file name. For example, "docs/report.pdf" with
                                    // id 42 gives tmpname "report42" and customname
                                    // "report42.pdf". "readme" has no dot, so it gives "readme42"
                                    // for both, and "a.tar.gz" with id 7 gives "a7.tar.gz".
                                    String savePath = HttpDownloadUtils.customLocalStoragePath("/ZHboan/download");
                                    String serverPath = "http://203.0.113.10:8181/safe/downloadFile?id=" + list.get(position).getId();
                                    String name = new File(list.get(position).getCustomname()).getName();
                                    int dot = name.indexOf(".");
                                    if (dot < 0) {
                                        dot = name.length();
                                    }
                                    String tmpname = name.substring(0, dot) + list.get(position).getId();
                                    String customname = name.substring(0, dot) + list.get(position).getId()+name.substring(dot, name.length());
                                    // The path is savePath and customname joined with no separator
                                    // added here.
                                    File file = new File(savePath + customname);
                                    // Because the name includes the id, a second tap on the same
                                    // attachment opens the saved file without downloading it
                                    // again.
                                    if (file.exists()) {
                                        ToastUtils.showShort("文件存在直接打开");
                                        startActivity(AndroidFileUtil.openFile(NoticeReciverActivity.this, file.toString(), customname));
                                    } else {
                                        ToastUtils.showShort("文件不在，重新下载");
                                        getDowload(serverPath, savePath, tmpname, customname);
                                    }

                                }
                            });
                        } else {
                            llEmailAnnex.setVisibility(View.GONE);
                        }

                    }
                });
    }

    /**
     * The progress indicator shown here is hidden in onSuccess, before the error check, or in onError.
     */
    private void getContent(String id) {
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("mid", id);
        OkGo.<String>post("http://203.0.113.10:8181/safe/vcs?serviceid=MessagemailService")
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body().toString() + "详情通知中心");
                        hideProgress();

                        if (response.body().contains("X003")) {
                            ToastUtils.showShort(R.string.system_msg);
                            return;
                        }
                        // The body is parsed only after the error marker check; the text fields
                        // below are filled from the parsed RslBean.
                        NoticeInfoBean noticeInfoBean = Convert.fromJson(response.body().toString(), NoticeInfoBean.class);
                        NoticeInfoBean.RslBean rslBean = noticeInfoBean.getRsl();
                        tvApplyName.setText(rslBean.getMtitle());
                        // Send time comes as a date object and is shown through getDate.
                        tvApplyTime.setText(getDate(rslBean.getSendtime().getTime()));
                        tvNoticeInfo.setText(getHTMLStr(rslBean.getMessagemail_mcontent()));
                        tvNoticeRemarks.setText("备注:" + rslBean.getRemark());
                        // Type "1" shows the sender's name; every other type shows the receiver
                        // names.
                        if (type.equals("1")) {
                            tvApplyPersonName.setText(rslBean.getSendername());
                        } else {
                            tvApplyPersonName.setText(rslBean.getReceivernames());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideProgress();
                        ToastUtils.showShort(R.string.system_msg);
                    }
                });
    }

    /**
     * Turns mail HTML into plain text. "<br/>" in any case becomes a newline first, so the tag
     * stripping below cannot drop line breaks. Then <p>, </p> and "&nbsp;" are removed with no
     * space left behind, and every remaining tag is removed. For example,
     * "<p>a<BR/>b&nbsp;<b>c</b></p>" gives "a\nbc". "<br>" and "<br />" are not turned into
     * newlines; they are simply stripped.
     */
    private String getHTMLStr(String str) {
        Pattern pattern = Pattern.compile("<br/>", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(str);
        str = matcher.replaceAll("\n");
        str = str.replace("<p>", "");
        str = str.replace("</p>", "");
        str = str.replace("&nbsp;", "");
        pattern = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(str);
        str = matcher.replaceAll("");
        return str;
    }

    /**
     * Back closes the screen; the receipt button opens NoticeReceiptActivity with only the notice
     * id in its extras.
     */
    @OnClick({R.id.iv_back, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit: {
                Intent intent = new Intent(NoticeReciverActivity.this, NoticeReceiptActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            break;
        }
    }

    /**
     * Formats epoch milliseconds with the pattern "yyyy-MM-dd  HH:mm", which has two spaces
     * between date and time, in the device's default time zone.
     */
    private String getDate(long times) {
        final long timestamp1 = times;
        return TimeUtils.millis2String(timestamp1, new SimpleDateFormat("yyyy-MM-dd  HH:mm"));
    }

    /**
     * 文件
     */
    private void getDowload(String serverPath, String savePath, String tmpname, final String customname) {
        // Downloads into savePath under tmpname and customname. The first listener opens the
        // resulting path using customname. The second listener reports state codes: 0 starts the
        // progress indicator, while 1 for done and 2 for failure both hide it.
        HttpDownloadUtils.downloadFile(this, serverPath, savePath, tmpname, customname, new HttpDownloadUtils.onFilePathLinener() {
            @Override
            public void onFiles(String downs) {
                startActivity(AndroidFileUtil.openFile(NoticeReciverActivity.this, downs, customname));
            }
        }, new HttpDownloadUtils.OntypeLinener() {
            @Override
            public void ontypes(int typesa) {
                switch (typesa) {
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
}

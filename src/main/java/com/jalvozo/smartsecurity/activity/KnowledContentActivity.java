/*
 * Shows the attachment list of one knowledge-base entry, lets the user mark attachments, and hands
 * the marked ones to KnowledDownloadService. init reads the entry id and title from the launching
 * intent, and getAnnex fetches up to 200 attachments. Each row's isclickd flag is the selection
 * state, shared by the row listeners, the select-all toggle and the download button. On download,
 * marked attachments missing from the local knowledge folder are packed into comma-joined strings
 * for the service. Marked attachments already on disk only get a download record posted through
 * addAnnals.
 */
package com.jalvozo.smartsecurity.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.KnowledContentAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.KnowledDownloadBean;
import com.jalvozo.smartsecurity.bean.RspEventPicBean;
import com.jalvozo.smartsecurity.service.KnowledDownloadService;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.utils.HttpDownloadUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

//知识库内容
public class KnowledContentActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.rv_knowled_list)
    RecyclerView rvKnowledList;
    @BindView(R.id.tv_all_dowload)
    TextView tvAllDowload;
    /**
     * Comma-joined ids of the attachments to download, rebuilt on each download press. Every entry
     * ends with a comma, so ids a and b give "a,b,". sbName and sbValue are appended in the same
     * order, so position k in each string refers to the same attachment.
     */
    private StringBuilder sbId;
    private StringBuilder sbName;
    private StringBuilder sbValue;
    /**
     * Attachment rows from the last successful getAnnex response. It is null until that response
     * arrives, which is why the click handlers check it before looping.
     */
    private List<RspEventPicBean.RslBean.RowsBean> list;
    private KnowledContentAdapter adapter;
    /**
     * Local folder where attachments are looked up; an attachment counts as downloaded when
     * localPath/customname exists.
     */
    private String localPath = HttpDownloadUtils.customLocalStoragePath("/ZHboan/knowledge");
    /**
     * Marked attachments found already on disk during the current download press. Each gets a
     * download record posted instead of being downloaded.
     */
    private ArrayList<KnowledDownloadBean> outList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_content);
        // Binding must come before init, because init writes to tvCommit, rvKnowledList and
        // tvTitle.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvCommit.setText("下载");
        rvKnowledList.setLayoutManager(new LinearLayoutManager(this));
        sbId = new StringBuilder();
        sbName = new StringBuilder();
        sbValue = new StringBuilder();
        // getExtras is used without a null check, so the activity must be started with extras
        // carrying "id" and "biaoti".
        Bundle bundle = getIntent().getExtras();
        String deayId = bundle.getString("id");
        String title = bundle.getString("biaoti");
        tvTitle.setText(title);
        getAnnex(deayId);
    }


    //知识库内容，附件列表
    private void getAnnex(String id) {
        // Requests page 1 with 200 rows, so only the first 200 attachments of the entry are ever
        // listed.
        OkGo.<String>post("http://203.0.113.10:8181/safe/lcs?serviceid=FilemanagerService")
                .tag(this)
                .params("value", id)
                .params("page", "1")
                .params("rows", "200")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body().toString() + "知识库获取附件列表");
                        RspEventPicBean bean = Convert.fromJson(response.body().toString(), RspEventPicBean.class);
                        // Each successful response replaces list and builds a fresh adapter, so
                        // selection flags from an earlier load are dropped.
                        list = bean.getRsl().getRows();
                        // Both the adapter's own ckLisener callback and the item click listener
                        // below flip the same isclickd flag of the row. Each then redraws every
                        // row so the checked state follows the flag.
                        adapter = new KnowledContentAdapter(list, new KnowledContentAdapter.ckLisener() {
                            @Override
                            public void onclick(int position) {
                                if (!list.get(position).getisIsclickd()) {
                                    list.get(position).setIsclickd(true);
                                } else {
                                    list.get(position).setIsclickd(false);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });
                        rvKnowledList.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                if (!list.get(position).getisIsclickd()) {
                                    list.get(position).setIsclickd(true);
                                } else {
                                    list.get(position).setIsclickd(false);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
    }


    @OnClick({R.id.iv_back, R.id.tv_all_dowload, R.id.tv_commit, R.id.iv_dowload_but})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_all_dowload:   //全选，取消
                // The label doubles as the toggle state. While it reads 全选, a press marks every
                // row and switches the label to 取消; otherwise every row is unmarked and the label
                // switches back. If list is still null, only the label changes.
                if (tvAllDowload.getText().equals("全选")) {
                    tvAllDowload.setText("取消");
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setIsclickd(true);
                        }
                    }

                } else {
                    tvAllDowload.setText("全选");
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setIsclickd(false);

                        }
                    }

                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_commit:     //开启下载
                // All four accumulators are cleared first, so selections from an earlier press are
                // not sent again.
                outList.clear();
                sbId.delete(0, sbId.length());
                sbName.delete(0, sbName.length());
                sbValue.delete(0, sbValue.length());
                Intent intent = new Intent(KnowledContentActivity.this, KnowledDownloadService.class);
                Bundle bundle = new Bundle();
                for (int i = 0; list != null && i < list.size(); i++) {
                    if (list.get(i).getisIsclickd()) {
                        // The path is the folder plus the server-supplied custom name, so a name
                        // such as "../x" would resolve outside localPath.
                        File file = new File(localPath + "/" + list.get(i).getCustomname());
                        // Attachments whose canonical path is not under localPath are skipped
                        // entirely: they are neither downloaded nor recorded.
                        if (!isInsideFolder(localPath, file)) {
                            continue;
                        }
                        if (!file.exists()) {
                            sbId.append(list.get(i).getId() + ",");
                            sbName.append(list.get(i).getCustomname() + ",");
                            sbValue.append(list.get(i).getValue() + ",");
                        } else {
                            KnowledDownloadBean beanOut = new KnowledDownloadBean();
                            beanOut.setValue(list.get(i).getValue());
                            beanOut.setName(list.get(i).getCustomname());
                            beanOut.setId(list.get(i).getId());
                            outList.add(beanOut);
                            // The toast is shown once for each marked attachment already on disk.
                            ToastUtils.showShort("附件获取失败,本地已存在");

                        }
                    }
                }
                //查询附件下载的服务是否在运行
                boolean downService = isServiceRunning(this, KnowledDownloadService.class.getName());
                // startService both starts a stopped service and delivers a new intent to a
                // running one, so both branches pass the same extras. The service is only
                // contacted when at least one marked attachment still needs downloading.
                if (downService) { //如果运行了
                    if (sbId.length() != 0) {
                        bundle.putString("id", sbId.toString());
                        bundle.putString("name", sbName.toString());
                        bundle.putString("value", sbValue.toString());
                        intent.putExtras(bundle);
                        startService(intent);
                    }
                } else {  //如果没运行 开启服务
                    if (sbId.length() != 0) {
                        bundle.putString("id", sbId.toString());
                        bundle.putString("name", sbName.toString());
                        bundle.putString("value", sbValue.toString());
                        intent.putExtras(bundle);
                        startService(intent);
                    }
                }
                // Each attachment already on disk gets its own record request, sent whether or not
                // the service was started above.
                if (outList.size() > 0) {
                    for (int j = 0; j < outList.size(); j++) {
                        addAnnals(outList.get(j).getId(), outList.get(j).getValue());
                    }
                }
                break;
            case R.id.iv_dowload_but:        //下载页面
                ActivityUtils.startActivity(KnowledgeDowloadContent.class);
                break;

        }
    }

    /**
     * Canonical paths resolve "..", "." and symbolic links before the comparison. Appending the
     * separator stops a sibling such as knowledge2 from matching knowledge, and it also makes the
     * folder itself return false. Any IOException while resolving counts as outside.
     */
    private static boolean isInsideFolder(String folder, File file) {
        try {
            String base = new File(folder).getCanonicalPath();
            return file.getCanonicalPath().startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    // 判断服务是否开启
    public static boolean isServiceRunning(Context context, String ServiceName) {
        // An empty or null name returns false without querying the system.
        if (TextUtils.isEmpty(ServiceName)) {
            return false;
        }
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 30 running services the system reports are checked, matched by fully
        // qualified class name.
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(30);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString().equals(ServiceName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 添加一条下载记录
     */
    private void addAnnals(String filemanagerId, String value) {
        // Tells the server that an attachment already present locally counts as downloaded. The
        // response is only logged, and failures are not reported to the user.
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=ZhishikuService&method=doCreateDownloadRecord")
                .tag(this)
                .params("filemanagerid", filemanagerId)
                .params("value", value)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body().toString() + "本地已存在，为知识库已下载添加一条下载记录");
                    }
                });

    }
}

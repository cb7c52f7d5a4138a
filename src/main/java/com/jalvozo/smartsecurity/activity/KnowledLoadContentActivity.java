/*
 * Lists the attachments recorded under one knowledge download and opens the chosen one from local
 * storage. onCreate reads the record id and title from the launching intent, and getList posts
 * that id to the server; the response becomes the adapter's rows. Tapping a row rebuilds the file
 * path from the row's filename. If that file lies inside the knowledge folder and exists, the
 * intent built by AndroidFileUtil.openFile is launched; otherwise a toast reports it missing.
 */
package com.jalvozo.smartsecurity.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.KnowledLoadCompleteContentadaper;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.KnowledLoadCompleteContentBean;
import com.jalvozo.smartsecurity.utils.AndroidFileUtil;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.utils.HttpDownloadUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.List;

//知识库下载完成内容
public class KnowledLoadContentActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_load_list)
    RecyclerView rvLoad;


    private KnowledLoadCompleteContentadaper adaper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowled_load_content);
        ButterKnife.bind(this);
        // Extras are read without a null check, so the activity needs "id" and "title" supplied.
        Bundle bundle = getIntent().getExtras();
        String downId = bundle.getString("id");
        String title = bundle.getString("title");
        // The request runs asynchronously, so the layout manager set below is in place before the
        // response attaches an adapter.
        getList(downId);
        tvTitle.setText(title);
        rvLoad.setLayoutManager(new LinearLayoutManager(this));
        rvLoad.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void getList(String downId) {
        //知识库下载记录查询接口
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=ZhishikuService&method=getDownloaRecordInfo")
                .tag(this)
                .params("id", downId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body().toString() + "知识库已下载附件id");
                        KnowledLoadCompleteContentBean bean = Convert.fromJson(response.body().toString(), KnowledLoadCompleteContentBean.class);
                        // The click listener captures this list, so taps always index into the
                        // response that built this adapter.
                        List<KnowledLoadCompleteContentBean.RslBean> list = bean.getRsl();

                        adaper = new KnowledLoadCompleteContentadaper(list);
                        rvLoad.setAdapter(adaper);
                        adaper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The folder path is computed again on each tap rather than
                                // stored.
                                String localPath = HttpDownloadUtils.customLocalStoragePath("ZHboan/knowledge");
                                File file = new File(localPath + "/" + list.get(position).getFilename());
                                // The containment check comes first, so a filename that resolves
                                // outside the folder is reported as missing even if such a file
                                // exists.
                                if (isInsideFolder(localPath, file) && file.exists()) {  //如果存在此文件
                                    startActivity(AndroidFileUtil.openFile(KnowledLoadContentActivity.this, file.toString(), list.get(position).getFilename()));

                                } else { //不存在
                                    ToastUtils.showShort("本地文件不存在");

                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // When the request fails, no adapter is set and the list stays empty; only
                        // a toast is shown.
                        super.onError(response);
                        ToastUtils.showShort("接口访问异常");
                    }
                });

    }

    /**
     * Canonical paths are compared, with a trailing separator so only entries strictly below the
     * folder match. Any IOException counts as outside.
     */
    private static boolean isInsideFolder(String folder, File file) {
        try {
            String base = new File(folder).getCanonicalPath();
            return file.getCanonicalPath().startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }


}

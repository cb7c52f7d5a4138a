/*
 * Downloads knowledge base files, one request per entry, and shares their state through a static
 * list. onStartCommand splits the id, name and value extras into beans, appends each to the list
 * and starts its download. The callbacks update the bean's progress, report its list position to
 * the single static listener, record the download on success and drop the bean on error. The
 * running counter stops the service once no download is left.
 */
package com.jalvozo.smartsecurity.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.api.Urls;
import com.jalvozo.smartsecurity.bean.KnowledDownloadBean;
import com.jalvozo.smartsecurity.utils.HttpDownloadUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 知识库附件下载：启动时带逗号分隔的 id、name、value，每个文件存进知识库目录，
 * 进度报给 onProgressListener（位置是 getList() 里的下标），下完记一条下载记录
 */
public class KnowledDownloadService extends Service {
    /**
     * Static, so it outlives the service and accumulates entries across starts; list positions are
     * what listeners receive.
     */
    private static final List<KnowledDownloadBean> list = new ArrayList<>();
    private static onProgressListener progressListener;
    /**
     * Counts downloads started but not yet finished; each download raises it and its onFinish
     * lowers it.
     */
    private int running;

    public interface onProgressListener {
        void onProgress(int position, String progress);
    }

    public static List<KnowledDownloadBean> getList() {
        return list;
    }

    public static void setProgressListener(onProgressListener listener) {
        progressListener = listener;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null) {
            // split drops trailing empty parts but keeps inner ones: "1,,3" gives three ids, and
            // the empty middle one is skipped below; names cap the loop, and missing values become
            // empty.
            String[] ids = extras.getString("id", "").split(",");
            String[] names = extras.getString("name", "").split(",");
            String[] values = extras.getString("value", "").split(",");
            for (int i = 0; i < ids.length && i < names.length; i++) {
                if (ids[i].isEmpty()) {
                    continue;
                }
                KnowledDownloadBean bean = new KnowledDownloadBean();
                bean.setId(ids[i]);
                bean.setName(names[i]);
                bean.setValue(i < values.length ? values[i] : "");
                list.add(bean);
                download(bean);
            }
        }
        // When nothing was started, such as with a null intent or only empty ids, the service
        // stops at once.
        if (running == 0) {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    private void download(final KnowledDownloadBean bean) {
        running++;
        final String folder = HttpDownloadUtils.customLocalStoragePath("/ZHboan/knowledge");
        OkGo.<File>get(Urls.BASE_URL + "/downloadFile?id=" + bean.getId()).tag(this)
                .execute(new FileCallback(folder, bean.getName()) {
                    @Override
                    public void downloadProgress(Progress progress) {
                        // The fraction is truncated, so 0.456 reports "45".
                        report(bean, String.valueOf((int) (progress.fraction * 100)));
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        bean.setIsexistence(true);
                        report(bean, "100");
                        OkGo.<String>post(Urls.KNOWLED_ADD_LOAD_ANNAL).tag(this)
                                .params("filemanagerid", bean.getId())
                                .params("value", bean.getValue())
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                    }
                                });
                    }

                    @Override
                    public void onError(Response<File> response) {
                        // Removing the bean shifts every later entry down by one, so the positions
                        // a listener holds for those entries change.
                        new File(folder, bean.getName()).delete();
                        list.remove(bean);
                        ToastUtils.showShort(bean.getName() + "下载失败");
                    }

                    @Override
                    public void onFinish() {
                        if (--running == 0) {
                            stopSelf();
                        }
                    }
                });
    }

    private static void report(KnowledDownloadBean bean, String progress) {
        bean.setProgress(progress);
        int position = list.indexOf(bean);
        // indexOf gives -1 once the bean has been removed, and then nothing is reported.
        if (progressListener != null && position >= 0) {
            progressListener.onProgress(position, progress);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

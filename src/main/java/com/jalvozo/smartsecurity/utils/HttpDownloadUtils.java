/*
 * Downloads a file over HTTP with OkGo into a given directory and reports through two listener
 * interfaces. OntypeLinener receives 0 on start, 1 on success and 2 on error. onFilePathLinener
 * receives the absolute path of the saved file. subFileFullName builds the saved name by appending
 * the extension of a second path to the given base name. customLocalStoragePath builds a folder
 * path under the external storage root.
 */
package com.jalvozo.smartsecurity.utils;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.jalvozo.smartsecurity.base.BaseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.text.DecimalFormat;

public class HttpDownloadUtils {

    private static final int DOWNLOADERROR = 2;
    private static final int DOWNLOADSUCCESS = 1;
    private static final int DOWNLOADSTART = 0;
    private static BaseActivity activity;
    /**
     * Static and overwritten by each downloadFile call; the callbacks below use the captured
     * parameters, not these fields.
     */
    public static onFilePathLinener filePathLinener;

    public interface onFilePathLinener {
        void onFiles(String path);

    }

    public static OntypeLinener typrLinener;

    public interface OntypeLinener {
        void ontypes(int type);

    }

    public static void downloadFile(final Activity activity, String url, String path, String fileName, String classifyPath,
                                    final onFilePathLinener filePathLinener, final OntypeLinener typrLinener) {
        HttpDownloadUtils.filePathLinener = filePathLinener;
        HttpDownloadUtils.typrLinener = typrLinener;
        fileName = subFileFullName(fileName, classifyPath);
        // Tagging the request with the activity lets it be cancelled through OkGo by that tag.
        GetRequest<File> request = OkGo.<File>get(url)
                .tag(activity);
        request.execute(new FileCallback(path, fileName) {
            private String path;

            @Override
            public void onStart(Request<File, ? extends Request> request) {
                super.onStart(request);
                typrLinener.ontypes(DOWNLOADSTART);//开始下载
                Log.e("TTTTTTTTTTTTTTTTT", "开始下载");
            }

            @Override
            public void onSuccess(Response<File> response) {
                Log.e("TTTTTTTTTTTTTTTTT", "下载成功");
                typrLinener.ontypes(DOWNLOADSUCCESS);//下载成功
                // The body is the file FileCallback wrote as fileName inside the path directory.
                path = response.body().getAbsolutePath();
                filePathLinener.onFiles(path);//返回下载地址

            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.e("TTTTTTTTTTTTTTTTT", "下载完成");

            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                typrLinener.ontypes(DOWNLOADERROR);//下载失败
                Log.e("TTTTTTTTTTTTTTTTT", "下载出错");

            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                // 回调下载进度
                float progress1 = progress.fraction;
                DecimalFormat df = new DecimalFormat("0.00");
                Log.e("王明", "文件下载的进度DDDDD" + progress1);

            }
        });
    }
    /**
     * SDCard根目录
     */
    private static final String mSDPath = Environment
            .getExternalStorageDirectory().getPath();

    /**
     * 分类存储路径
     */
    private static String mClassifyPath = null;

    /**
     * 自定义本地存储路径
     */
    public static String customLocalStoragePath(String classifyPath) {
        File f = new File(mSDPath);

        // The returned path ends with "/" so callers can append a file name directly; only the
        // storage root itself is checked and created below.
        mClassifyPath = mSDPath + "/" + classifyPath + "/";// 结尾必须加上"/"

        if (!f.exists()) {
            f.mkdirs();
            System.out.println("文件夹创建成功");
        }

        return mClassifyPath;
    }

    /**
     * 截取在指定文件名到规定后缀
     */
    public static String subFileFullName(String fileName, String filePath) {

        // A path without a "." adds no extension.
        int dot = filePath.lastIndexOf(".");
        // Takes everything from the last "." of filePath to its end. Example: "report" with
        // "/docs/a.pdf" gives "report.pdf", while a filePath with no dot leaves "report"
        // unchanged.
        fileName = fileName
                + filePath.substring(dot < 0 ? filePath.length() : dot,
                filePath.length());

        return fileName;
    }
}

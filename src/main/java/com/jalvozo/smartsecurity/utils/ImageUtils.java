/*
 * Writes a bitmap as a quality 90 JPEG to ZHboan/photo/name.jpg on external storage, then asks the
 * media scanner to index it, with a toast for success or failure.
 */
package com.jalvozo.smartsecurity.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 把截图存进应用目录 ZHboan/photo/name.jpg（“我的照片”列出这里），并通知媒体库
 */
public class ImageUtils {

    public static void saveBmp2Gallery(Bitmap bitmap, String name, Context context) {
        File dir = new File(Environment.getExternalStorageDirectory(), "ZHboan/photo");
        // An existing folder is fine; the result is not checked, so a folder that cannot be made
        // shows up as the IOException below.
        dir.mkdirs();
        File file = new File(dir, name + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            ToastUtils.showShort("图片保存失败");
            return;
        }
        // Runs only after a successful write, since the failure path returns early.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        ToastUtils.showShort("图片已保存到相册");
    }
}

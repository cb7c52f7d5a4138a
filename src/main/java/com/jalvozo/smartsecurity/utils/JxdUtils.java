/*
 * Turns a picked file's content Uri into an absolute file path by handing both arguments straight
 * to AndroidUriUtils.getFileAbsolutePath.
 */
package com.jalvozo.smartsecurity.utils;

import android.content.Context;
import android.net.Uri;

import com.hyphenate.easeui.utils.AndroidUriUtils;

/**
 * 选出的文件 Uri 换成本地路径（同 EaseUI 的 AndroidUriUtils）
 */
public class JxdUtils {

    public static String getPath(Context context, Uri uri) {
        return AndroidUriUtils.getFileAbsolutePath(context, uri);
    }
}

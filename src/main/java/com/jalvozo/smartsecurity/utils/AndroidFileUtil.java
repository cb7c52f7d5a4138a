/*
 * Builds a view intent for a local file, choosing the MIME type from the name's extension; the
 * caller starts it.
 */
package com.jalvozo.smartsecurity.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * 用系统里能打开该类文件的应用打开本地文件：类型按文件名的后缀定
 */
public class AndroidFileUtil {

    public static Intent openFile(Context context, String path, String name) {
        String suffix = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(Uri.fromFile(new File(path)), type == null ? "*/*" : type);
        return intent;
    }
}

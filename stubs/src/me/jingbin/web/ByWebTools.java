// Stand-in for ByWebView (me.jingbin.web): hands links that are not http(s) to the app that opens them.
package me.jingbin.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class ByWebTools {

    public static boolean handleThirdApp(Activity activity, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) return false;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
        }
        return true;
    }
}

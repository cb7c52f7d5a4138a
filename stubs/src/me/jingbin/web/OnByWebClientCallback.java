// Stand-in for ByWebView (me.jingbin.web): page-finished and non-web-link callbacks of the WebViewClient.
package me.jingbin.web;

import android.webkit.WebView;

public interface OnByWebClientCallback {
    void onPageFinished(WebView view, String url);

    boolean isOpenThirdApp(String url);
}

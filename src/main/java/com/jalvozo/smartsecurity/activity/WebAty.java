/*
 * Hosts a ByWebView page inside a container layout, with a progress bar in the primary dark color.
 * initWebView adds a millisecond timestamp query parameter to a fixed page address, passes the
 * result through PlatformInterceptor.rebase and loads it, then adjusts the WebView settings. Key
 * events, lifecycle callbacks and the back icon are forwarded to the web view, so back steps
 * through page history before it closes the activity. Every forwarding method assumes that
 * onCreate has already created byWebView.
 */
package com.jalvozo.smartsecurity.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.api.PlatformInterceptor;
import com.jalvozo.smartsecurity.base.BaseActivity;

import me.jingbin.web.ByWebTools;
import me.jingbin.web.ByWebView;
import me.jingbin.web.OnByWebClientCallback;

public class WebAty extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    private ByWebView byWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_word_aty);
        ButterKnife.bind(this);
        initWebView();
    }


    private void initWebView() {
        // This literal contains no "?", so the else branch runs and the loaded address ends in
        // "?t=" followed by the current epoch milliseconds.
        String mUrl = "http://203.0.113.10:7085/pages/ets-training/course/list";
        final String url;
        // 追加时间戳参数，避免加载缓存页面
        if (mUrl.contains("?")) {
            url = "http://203.0.113.10:7085/pages/ets-training/course/list&t=" + System.currentTimeMillis();
        } else {
            url = "http://203.0.113.10:7085/pages/ets-training/course/list?t=" + System.currentTimeMillis();
        }
        LogUtils.e(url);

        // The -1, -1 layout params are MATCH_PARENT in both directions, so the web view fills
        // llContainer.
        byWebView = ByWebView.with(this)
                .setWebParent(llContainer, new RelativeLayout.LayoutParams(-1, -1))
                .setOnByWebClientCallback(new OnByWebClientCallback() {
                    @Override
                    public void onPageFinished(WebView webView, String s) {
                        Log.e("h5Call", "网页加载完成后的回调");
                    }

                    @Override
                    public boolean isOpenThirdApp(String url) {
                        Log.e("---url", url);
                        if (ByWebTools.handleThirdApp(WebAty.this, url)) {
                            return true;
                        }
                        return false;
                    }
                })
                .useWebProgress(ContextCompat.getColor(this, R.color.colorPrimaryDarkHyzh))
                .loadUrl(PlatformInterceptor.rebase(url));

        // These settings are applied to the WebView that ByWebView created, after loadUrl has been
        // called on it.
        WebSettings webSetting = byWebView.getWebView().getSettings();
        webSetting.setUseWideViewPort(true);               // 将图片调整到适合webview的大小
        webSetting.setLoadWithOverviewMode(true);          // 缩放至屏幕的大小
        webSetting.setDomStorageEnabled(true);             // 开启DOM storage API 功能
        webSetting.setDefaultTextEncodingName("UTF-8");    //设置编码格式
        webSetting.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        webSetting.setAllowFileAccess(true);    // 是否可访问本地文件，默认值 true
        //是否允许通过file url加载的Javascript读取本地文件,默认值 false
        webSetting.setAllowFileAccessFromFileURLs(false);
        //是否允许通过file url加载的Javascript读取全部资源(包括文件,http,https)，默认值 false
        webSetting.setAllowUniversalAccessFromFileURLs(false);

        // 支持缩放
        webSetting.setSupportZoom(true);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If ByWebView consumes the key, for example back with history available, the activity
        // does not handle it; otherwise default handling runs.
        if (byWebView.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        byWebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        byWebView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        byWebView.onDestroy();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The back icon goes back one page while history exists and closes the activity
                // only on the first page.
                if (byWebView.getWebView().canGoBack()) {
                    byWebView.getWebView().goBack();
                } else {
                    finish();
                }
                break;

        }
    }


}

// Stand-in for ByWebView (me.jingbin.web): a WebView (with a progress bar on top when asked) added to the given
// parent; links go to the callback first, back steps through the page history.
package me.jingbin.web;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class ByWebView {
    private final WebView webView;

    private ByWebView(Builder builder) {
        FrameLayout frame = new FrameLayout(builder.activity);
        webView = new WebView(builder.activity);
        frame.addView(webView);
        final OnByWebClientCallback callback = builder.callback;
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return callback != null && callback.isOpenThirdApp(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (callback != null) callback.onPageFinished(view, url);
            }
        });
        if (builder.progressColor != null) {
            final ProgressBar progress = new ProgressBar(builder.activity, null, android.R.attr.progressBarStyleHorizontal);
            progress.setProgressTintList(ColorStateList.valueOf(builder.progressColor));
            frame.addView(progress, new FrameLayout.LayoutParams(-1, 8));
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    progress.setProgress(newProgress);
                    progress.setVisibility(newProgress < 100 ? ProgressBar.VISIBLE : ProgressBar.GONE);
                }
            });
        }
        builder.parent.addView(frame, builder.params);
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public WebView getWebView() {
        return webView;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void onResume() {
        webView.onResume();
    }

    public void onPause() {
        webView.onPause();
    }

    public void onDestroy() {
        ViewGroup parent = (ViewGroup) webView.getParent();
        parent.removeView(webView);
        webView.destroy();
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams params;
        private OnByWebClientCallback callback;
        private Integer progressColor;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.params = params;
            return this;
        }

        public Builder setOnByWebClientCallback(OnByWebClientCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder useWebProgress(int color) {
            progressColor = color;
            return this;
        }

        public ByWebView loadUrl(String url) {
            ByWebView byWebView = new ByWebView(this);
            byWebView.webView.loadUrl(url);
            return byWebView;
        }
    }
}

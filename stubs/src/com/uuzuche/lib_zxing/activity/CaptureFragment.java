// Stand-in for lib_zxing's CaptureFragment (com.uuzuche.lib_zxing.activity): the camera is the device, so the
// fragment shows its layout and scan(text) stands for the camera reading a code: the resumed scanner hands it to
// the AnalyzeCallback, then waits until a message to getHandler() restarts the preview.
package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CaptureFragment extends Fragment {
    private static CaptureFragment resumed;
    private CodeUtils.AnalyzeCallback analyzeCallback;
    private boolean previewing = true;
    /**
     * Any message at all restarts the preview, whereas the library's handler acts only on its own
     * message codes.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> previewing = true);

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getArguments() != null ? getArguments().getInt(CodeUtils.LAYOUT_ID) : 0;
        return layoutId != 0 ? inflater.inflate(layoutId, container, false) : new FrameLayout(inflater.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = this;
    }

    @Override
    public void onPause() {
        if (resumed == this) {
            resumed = null;
        }
        super.onPause();
    }

    /** Call on the main thread: the camera reads text (null: a code it can't read). Returns false when no scanner is previewing. */
    public static boolean scan(String text) {
        CaptureFragment fragment = resumed;
        if (fragment == null || !fragment.previewing || fragment.analyzeCallback == null) {
            return false;
        }
        if (text == null) {
            fragment.analyzeCallback.onAnalyzeFailed();
        } else {
            fragment.previewing = false;
            fragment.analyzeCallback.onAnalyzeSuccess(CodeUtils.createImage(text, 400, 400, null), text);
        }
        return true;
    }
}

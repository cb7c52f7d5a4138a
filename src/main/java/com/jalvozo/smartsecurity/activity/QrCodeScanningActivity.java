/*
 * Runs the camera scanner in a CaptureFragment and ends with RESULT_OK for both outcomes, with a
 * type field saying success or failure. A torch icon toggles the flash. Leaving by the back arrow
 * returns no data.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 扫一扫：把扫到的文字（CodeUtils.RESULT_TYPE / RESULT_STRING）交回调用方
 */
public class QrCodeScanningActivity extends BaseActivity {
    /**
     * Tracks the torch state locally; it starts off, and each tap flips it and the icon together.
     */
    private boolean isLightOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        CaptureFragment captureFragment = new CaptureFragment();
        // my_camera is the layout the capture fragment uses for its camera view.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        captureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                back(CodeUtils.RESULT_SUCCESS, result);
            }

            @Override
            public void onAnalyzeFailed() {
                // A failed decode still returns RESULT_OK with empty text, so callers must read
                // RESULT_TYPE rather than the result code.
                back(CodeUtils.RESULT_FAILED, "");
            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ImageView ivToach = findViewById(R.id.iv_toach);
        ivToach.setOnClickListener(v -> {
            isLightOn = !isLightOn;
            // CodeUtils.isLightEnable switches the flash to match the new state.
            CodeUtils.isLightEnable(isLightOn);
            ivToach.setImageResource(isLightOn ? R.drawable.toach_on : R.drawable.toach_off);
        });
    }

    private void back(int resultType, String result) {
        Bundle bundle = new Bundle();
        bundle.putInt(CodeUtils.RESULT_TYPE, resultType);
        bundle.putString(CodeUtils.RESULT_STRING, result);
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }
}

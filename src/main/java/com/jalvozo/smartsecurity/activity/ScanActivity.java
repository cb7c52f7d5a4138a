/*
 * Scans a QR code at a patrol point and, when it matches the expected code, opens
 * ErrorReplyActivity with the task and point details and closes itself. When a reference point is
 * supplied, the device must also be within its radius. onCreate embeds the zxing capture fragment,
 * reads the expected code and point data from the launching intent, then copies the last known
 * location from AppService's static fields. Each successful decode runs getScanResult and restarts
 * the preview two seconds later, so a mismatched code can be scanned again. A failed decode
 * finishes the activity.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.service.AppService;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class ScanActivity extends BaseActivity {

    @BindView(R.id.iv_toach)
    ImageView ivToach;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private CaptureFragment captureFragment;
    private String mPointId, qrcodeNumber, mXungengrenwuid,spotName,mAddr;
    /**
     * Static, so the torch flag keeps its value across instances of this activity.
     */
    public static boolean isOpen = false;
    /**
     * Filled by passLocate from isNeedCheck, longitude first and latitude second.
     */
    private String mSelectLats, mSelectLon;
    /**
     * An empty string means no location check; otherwise it holds a comma-separated
     * "longitude,latitude" reference point.
     */
    private String isNeedCheck = "";
    /**
     * radius stays 0 unless IsNeedCheck was supplied; passLocate treats 0 or less as out of range.
     */
    private int radius, sort, mIstupian;
    /**
     * A snapshot taken once in onCreate; it is not refreshed while the scanner stays open.
     */
    private double mLatitude, mLongitude;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        ButterKnife.bind(this);
        captureFragment = new CaptureFragment();
        // Makes the capture fragment use the app's own camera layout instead of the library
        // default.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        // The callback is attached before the fragment is committed, so no decode can happen
        // without a handler.
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
        initView();
        initLocation();
    }

    private void initLocation() {
        mLatitude = AppService.mLatitude;
        mLongitude = AppService.mLongitude;
        mAddr = AppService.address;
    }

    private void initView() {
        ivToach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the torch and swaps the icon to match the new flag value.
                if (!isOpen) {
                    //开启闪光灯
                    CodeUtils.isLightEnable(true);
                    isOpen = true;
                    ivToach.setImageResource(R.drawable.toach_on);
                } else {
                    //关闭闪光灯
                    CodeUtils.isLightEnable(false);
                    isOpen = false;
                    ivToach.setImageResource(R.drawable.toach_off);
                }
            }
        });
        mPointId = getIntent().getStringExtra("mPointId");
        mXungengrenwuid = getIntent().getStringExtra("xungengid");
        qrcodeNumber = getIntent().getStringExtra("qrcodeNumber");
        spotName =  getIntent().getStringExtra("xungengdian");
        // Defaults to -1 when the launcher gave no Sort value; it is passed on unchanged.
        sort = getIntent().getIntExtra("Sort", -1);
        // Radius is read only when a reference point is present, because it only matters for the
        // location check.
        if (getIntent().getStringExtra("IsNeedCheck") != null) {
            isNeedCheck = getIntent().getStringExtra("IsNeedCheck");
            radius = getIntent().getIntExtra("Radius", 0);
        }
        LogUtils.e("mXungengrenwuid：" + mXungengrenwuid);
        LogUtils.e("mPointId：" + mPointId);
        mIstupian = getIntent().getIntExtra("istupian", 0);
    }


    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
            bundle.putString(CodeUtils.RESULT_STRING, result);
            // getScanResult may start the next screen and finish, but the result is still set and
            // the preview restart is still posted.
            getScanResult(result);
            resultIntent.putExtras(bundle);
            ScanActivity.this.setResult(RESULT_OK, resultIntent);
            Message message = Message.obtain();
            message.what = R.id.restart_preview;
            // Restarting the preview after 2000 ms lets the user rescan after a "code does not
            // match" or "out of range" toast.
            captureFragment.getHandler().sendMessageDelayed(message, 2000);
        }

        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
            bundle.putString(CodeUtils.RESULT_STRING, "");
            resultIntent.putExtras(bundle);
            ScanActivity.this.setResult(RESULT_OK, resultIntent);
            ScanActivity.this.finish();
        }
    };


    /**
     * Without a reference point only the code must match. With one, the location check runs first,
     * so an out-of-range device gets the range toast even when the code matches.
     */
    private void getScanResult(String result) {
        if (isNeedCheck.isEmpty()) {
            if (qrcodeNumber.equals(result)) {
                Intent intent = new Intent(getApplicationContext(), ErrorReplyActivity.class);
                intent.putExtra("isScanResult", true);
                intent.putExtra("xungengrenwuid", mXungengrenwuid);
                intent.putExtra("xungengdian", spotName);
                intent.putExtra("xungengdianid", mPointId);
                intent.putExtra("Sort", sort);
                intent.putExtra("istupian", mIstupian);
                startActivity(intent);
                finish();
            } else {
                ToastUtils.showShort("二维码不匹配");
            }
        } else {
            if (passLocate()) {
                if (qrcodeNumber.equals(result)) {
                    Intent intent = new Intent(getApplicationContext(), ErrorReplyActivity.class);
                    intent.putExtra("isScanResult", true);
                    intent.putExtra("xungengrenwuid", mXungengrenwuid);
                    intent.putExtra("xungengdian", spotName);
                    intent.putExtra("xungengdianid", mPointId);
                    intent.putExtra("Sort", sort);
                    intent.putExtra("istupian", mIstupian);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.showShort("二维码不匹配");
                }
            } else {
                ToastUtils.showShort("当前位置不在巡查范围");
            }
        }
    }

    private boolean passLocate() {
        try {
            // Example: "116.40,39.91" gives longitude "116.40" and latitude "39.91". Input with no
            // comma has no second element, and a non-numeric part fails to parse. Both throw, and
            // the catch below turns them into a toast and false.
            String strarr[] = isNeedCheck.split(",");
            if (strarr[0] != null && strarr[1] != null) {
                mSelectLon = strarr[0];
                mSelectLats = strarr[1];
                LatLng latLng1 = new LatLng(Double.valueOf(mSelectLats), Double.valueOf(mSelectLon));
                LatLng latLng2 = new LatLng(Double.valueOf(mLatitude), Double.valueOf(mLongitude));
                // The distance must be strictly below the radius. With a radius of 50, a distance
                // of 30 passes but exactly 50 fails.
                if (radius > 0) {
                    return DistanceUtil.getDistance(latLng1, latLng2) < radius;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            ToastUtils.showShort("参考点数据异常");
            return false;
        }

    }


    /**
     * Bound by the generated binding to the back icon; it just closes the scanner.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}

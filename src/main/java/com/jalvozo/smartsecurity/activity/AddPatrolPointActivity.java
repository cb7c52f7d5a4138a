/*
 * Shows a reference patrol point against the device's current position and, in calibration mode,
 * lets the user record three fixes near it and returns their average. Position comes from static
 * fields on AppService (mLatitude, mLongitude, address), read at the moment of each tap, so every
 * point reflects whatever the service last stored. onCreate reads the intent, addPoint collects
 * points into mPoints, and done averages them and hands a JSON string back through setResult.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.service.AppService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 巡查点位置：type "0" 查看参考坐标；type "1" 在参考点半径内打 3 个点校准，
 * 带回 referAddress 和 referList（提交校准的 JSON）
 */
public class AddPatrolPointActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Used both as the cap in addPoint and as the divisor of the average in done.
     */
    private static final int POINT_COUNT = 3;
    private LatLng mRefer;
    private int mRadius;
    private TextView tvPoints;
    private final List<Map<String, Object>> mPoints = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_patrol_point);
        boolean calibrate = "1".equals(getIntent().getStringExtra("type"));
        // lonlats is "longitude,latitude" and the values are swapped into LatLng, which takes
        // latitude first: "116.40,39.90" becomes LatLng(39.90, 116.40). A missing extra or a
        // string without a comma fails here.
        String[] lonlat = getIntent().getStringExtra("lonlats").split(",");
        mRefer = new LatLng(Double.parseDouble(lonlat[1]), Double.parseDouble(lonlat[0]));
        // A radius of 0, the default, switches off the range check in addPoint.
        mRadius = getIntent().getIntExtra("radius", 0);
        ((TextView) findViewById(R.id.tv_title)).setText(calibrate ? "巡查点校准" : "参考位置");
        ((TextView) findViewById(R.id.tv_lonlats)).setText("参考坐标：" + getIntent().getStringExtra("lonlats"));
        ((TextView) findViewById(R.id.tv_distance)).setText("当前位置：" + AppService.address + "，距参考点"
                + (int) DistanceUtil.getDistance(mRefer, here()) + "米");
        tvPoints = findViewById(R.id.tv_points);
        findViewById(R.id.iv_back).setOnClickListener(this);
        View tvAddPoint = findViewById(R.id.tv_add_point);
        View tvTitleRight = findViewById(R.id.tv_title_right);
        tvAddPoint.setOnClickListener(this);
        tvTitleRight.setOnClickListener(this);
        if (calibrate) {
            ((TextView) findViewById(R.id.tv_address)).setText("预选地址：" + getIntent().getStringExtra("address"));
        } else {
            findViewById(R.id.tv_address).setVisibility(View.GONE);
            tvAddPoint.setVisibility(View.GONE);
            tvTitleRight.setVisibility(View.GONE);
        }
    }

    private LatLng here() {
        return new LatLng(AppService.mLatitude, AppService.mLongitude);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_point:
                addPoint();
                break;
            case R.id.tv_title_right:
                done();
                break;
        }
    }

    private void addPoint() {
        if (mPoints.size() >= POINT_COUNT) {
            ToastUtils.showShort("已打满" + POINT_COUNT + "个点");
            return;
        }
        // DistanceUtil returns metres; with a radius of 50 a fix 62 m away is refused and nothing
        // is stored.
        if (mRadius > 0 && DistanceUtil.getDistance(mRefer, here()) > mRadius) {
            ToastUtils.showShort("不在巡查点" + mRadius + "米范围内");
            return;
        }
        Map<String, Object> point = new HashMap<>();
        // Stored boxed as Double, which done casts back before averaging.
        point.put("lng", AppService.mLongitude);
        point.put("lat", AppService.mLatitude);
        point.put("address", AppService.address);
        mPoints.add(point);
        tvPoints.append("第" + mPoints.size() + "点：" + AppService.address + " (" + AppService.mLongitude + ","
                + AppService.mLatitude + ")\n");
    }

    private void done() {
        if (mPoints.size() < POINT_COUNT) {
            ToastUtils.showShort("请打满" + POINT_COUNT + "个点");
            return;
        }
        double lng = 0;
        double lat = 0;
        for (Map<String, Object> point : mPoints) {
            // Each coordinate is divided before it is added, giving the mean of the three:
            // longitudes 116.1, 116.2 and 116.3 give 116.2.
            lng += (double) point.get("lng") / POINT_COUNT;
            lat += (double) point.get("lat") / POINT_COUNT;
        }
        // The address of the last point taken names the averaged position.
        String address = (String) mPoints.get(POINT_COUNT - 1).get("address");
        Map<String, Object> refer = new HashMap<>();
        refer.put("id", getIntent().getStringExtra("id"));
        refer.put("position", address);
        refer.put("lng", lng);
        refer.put("lat", lat);
        // The three raw points travel in the same JSON as pointList, next to the averaged lng and
        // lat.
        refer.put("pointList", mPoints);
        Intent data = new Intent();
        data.putExtra("referAddress", address);
        data.putExtra("referList", GsonUtils.toJson(refer));
        // The caller reads referAddress for display and referList as the JSON to submit.
        setResult(RESULT_OK, data);
        finish();
    }
}

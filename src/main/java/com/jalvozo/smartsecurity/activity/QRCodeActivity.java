/*
 * Turns the shift-handover details from the intent extras into a QRCodeRequest, serialises it to
 * JSON with Gson and shows it as a 500 by 500 QR code bitmap for the incoming guard to scan.
 */
package com.jalvozo.smartsecurity.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.QRCodeRequest;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 交接班二维码：接班人在首页扫一扫（type 0）后按其中的记录和签到方式接班
 */
public class QRCodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_code);
        ((TextView) findViewById(R.id.tv_title)).setText("交接班二维码");
        ((TextView) findViewById(R.id.tv_residence_name)).setText("请接班人扫描二维码");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // All four values are read as strings; a missing extra becomes a null field in the
        // request.
        QRCodeRequest request = new QRCodeRequest(getIntent().getStringExtra("recordId"), getIntent().getStringExtra("signType"),
                getIntent().getStringExtra("checkRadius"), getIntent().getStringExtra("lngLnt"));
        // The type is set before serialising so it is part of the JSON inside the code.
        request.setType(0);
        ((ImageView) findViewById(R.id.iv_Security_number)).setImageBitmap(CodeUtils.createImage(GsonUtils.toJson(request), 500, 500, null));
        // the sign-in screen reloads the post state whenever this screen closes
        setResult(RESULT_OK);
    }
}

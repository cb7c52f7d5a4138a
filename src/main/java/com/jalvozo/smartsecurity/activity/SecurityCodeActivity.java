/*
 * Shows a QR code and the name of the user's place. onCreate sets the title, renders a 500×500 QR
 * image from the JSON form of a QRCodeRequest with the aboutus_top_icon drawable passed as the
 * logo, then calls getCode. getCode requests the user info and, on status 200, writes
 * data.placeName into tvResidenceName.
 */
package com.jalvozo.smartsecurity.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.QRCodeRequest;
import com.jalvozo.smartsecurity.utils.OkUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保安二维码
 */
public class SecurityCodeActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_Security_number)
    ImageView ivSecurityNumber;
    @BindView(R.id.tv_residence_name)
    TextView tvResidenceName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_code);
        ButterKnife.bind(this);
        tvTitle.setText("保安二维码");
        // The QR content is fixed: GsonUtils serialises QRCodeRequest("", 2) to JSON, so the image
        // does not depend on the later request.
        Bitmap bitmap = CodeUtils.createImage(GsonUtils.toJson(new QRCodeRequest("",2)),500,500,BitmapFactory.decodeResource(getResources(),R.drawable.aboutus_top_icon));
        ivSecurityNumber.setImageBitmap(bitmap);
        getCode();
    }

    /**
     * Only iv_back is routed here, so the switch has a single case, which closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void getCode() {
        HashMap<String,String> hashMap=new HashMap<String,String>();
        // Both query values are fixed at "1".
        hashMap.put("orgNumber","1");
        hashMap.put("orgType","1");
        OkUtil.getInstance(activity,"").get("https://security-service.example/api/visitant/visitorApply/visitorApply/findUserInfoByAccountId", hashMap,
                new OkUtil.OkBackLisener() {
                    @Override
                    public void onSuccess(String rsl) {
                        JSONObject json;
                        JSONObject dataJson;
                        try {
                            json = new JSONObject(rsl);
                            int status = json.getInt("status");
                            // Only status 200 updates the view; any other status is ignored
                            // without a message, leaving tvResidenceName as laid out.
                            if (status == 200) {
                                dataJson = json.getJSONObject("data");
                                String placeName=dataJson.getString("placeName");
                                tvResidenceName.setText(placeName);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrer(String msg) {
                        ToastUtils.showShort("获取失败：" + msg);
                    }
                });
    }
}

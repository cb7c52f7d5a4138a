/*
 * Lets the user enter a remark after a scan and posts it to a census-survey endpoint, together
 * with the device's last known location and an id taken from the scan result JSON. start() is the
 * entry point and passes the raw result string, from which onCreate reads the "id" field. The
 * remark is limited by a character filter and a 200-character cap. Submit builds a form map and
 * posts it with the stored token header. It then acts on the JSON status: 200 finishes, 40301 asks
 * for a token refresh, and anything else shows a generic message.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.BaseBean;
import com.jalvozo.smartsecurity.common.Constants;
import com.jalvozo.smartsecurity.service.AppService;
import com.jalvozo.smartsecurity.utils.PerfectClickListener;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScanCodeResultActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * The "id" field of the scan result JSON, sent to the server as censusInfoId.
     */
    private String mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code_result);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            mId = JsonUtils.getString(getIntent().getStringExtra("result"), "id");
        }
        ivBack.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // The character filter runs before the length cap; either one can reject an edit.
        etRemark.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(200)});
        btnSubmit.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The location fields come from AppService's static fields at the moment of the
                // click, not from when the screen opened.
                HashMap<String, String> hashMap = new HashMap<>(5);
                hashMap.put("lng", String.valueOf(AppService.mLongitude));
                hashMap.put("lat", String.valueOf(AppService.mLatitude));
                hashMap.put("lngLatName", AppService.address);
                hashMap.put("remark", etRemark.getText().toString().trim());
                hashMap.put("censusInfoId", mId);
                insertCensusSurvey(hashMap);
            }
        });
    }

    public static void start(Context context, String result) {
        Intent intent = new Intent(context, ScanCodeResultActivity.class);
        intent.putExtra("result", result);
        context.startActivity(intent);
    }

    InputFilter inputFilter = new InputFilter() {
        // Matches any single character outside the allowed set: ASCII letters, digits, CJK
        // characters from U+4E00 to U+9FA5, and the listed punctuation. Space is not in the set.
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5\\-._?,'+&%$=~*!():@]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(source);
            // One disallowed character rejects the whole insertion; for example, pasting "ab#c"
            // inserts nothing, because "#" is not allowed.
            if (matcher.find()) {
                ToastUtils.showShort("只能输入汉字,英文,数字,部分标点");
                return "";
            }
            // Returning null keeps the inserted text as typed.
            return null;
        }
    };


    /**
     * 提交调查信息
     */
    private void insertCensusSurvey(HashMap<String, String> map) {
        // Tagging with the activity allows pending requests to be cancelled by tag; the token
        // header comes from SPUtils under "token".
        PostRequest<String> params = OkGo.<String>post("https://service.example/api/visitant/censusSurvey/censusSurvey/insertCensusSurvey")
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params(map);
        params.execute(new StringDialogCallback(this) {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                ToastUtils.showShort(body);
                // A malformed body or an empty parse result throws inside this block and ends in
                // the "server data empty" toast instead of a crash.
                try {
                    Gson gson = new Gson();
                    BaseBean jsonBean = gson.fromJson(body, BaseBean.class);
                    int status = jsonBean.getStatus();
                    switch (status) {
                        case 200:
                            ToastUtils.showShort("提交成功");
                            finish();
                            break;
                        case 40301:
                            // Status 40301 is handled as an expired token and handed to
                            // Constants.reGetToken, without finishing the screen.
                            Constants.reGetToken(activity);
                            break;
                        default:
                            ToastUtils.showShort(R.string.new_request_return_msg);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.server_result_data_null);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Leaves error display to StringDialogCallback's default handling.
                super.onError(response);
            }
        });
    }
}

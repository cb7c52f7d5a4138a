/*
 * Wakes and unlocks the device, then shows a transparent screen over the lock screen for a call
 * push. The push arrives as JSON in the launching intent's "data" extra. onCreate parses it and at
 * once posts a hang-on request with hangType "0" for the push's sender and room, using the stored
 * token as the Authorization header. The reply's status decides what happens: 200 closes the
 * screen, 40301 starts token reacquisition, and any other status shows a generic toast while the
 * screen stays open.
 */
package com.jalvozo.smartsecurity.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.NewGetCallPushBean;
import com.jalvozo.smartsecurity.bean.NewHangOnOrUpBean;
import com.jalvozo.smartsecurity.common.Constants;
import com.jalvozo.smartsecurity.utils.Convert;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe 设置透明activity，实现后台进入页面
 */
public class TransparentActivity extends Activity {

    /**
     * Kept so the network callback can hand the activity to Constants.reGetToken.
     */
    private Activity mActivity;
    /**
     * Set in onCreate before any request is sent; the request methods read the sender and room
     * from it.
     */
    private NewGetCallPushBean mGetCallPushBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Window window = getWindow();
        //解锁屏幕并在锁屏上显示
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        //点亮并保持屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_transparent);
        mActivity = TransparentActivity.this;
        // The push payload is a JSON string under the "data" key of the launching intent.
        String jsonData = getIntent().getStringExtra("data");
        mGetCallPushBean = Convert.fromJson(jsonData, NewGetCallPushBean.class);
        // Sends hangType "0" straight away, so the screen only lives until the server answers.
        newHangOnOrUp(mGetCallPushBean.getFromName(), "0", mGetCallPushBean.getRoomID());
    }

    private void HangOnOrUp(final String hangType) {
        Map<String, String> params = new HashMap<>();
        params.put("hangType", hangType);
        params.put("id", mGetCallPushBean.getFromid());
        params.put("roomid", mGetCallPushBean.getRoomID());
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=appPushService&method=hangOnJpush").tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (hangType.equals("0")) {
                            finish();
                        }
                    }
                });
    }

    /**
     * Posts toUser, hangType and roomId as form parameters with the saved token. The parsed status
     * code of the reply chooses the outcome.
     */
    private void newHangOnOrUp(final String user, final String hangType, String roomId) {
        Map<String, String> params = new HashMap<>();
        params.put("toUser", user);
        params.put("hangType", hangType);
        params.put("roomId", roomId);
        OkGo.<String>post("https://safety-service.example/api/command/ccmChatEasemobMember/hangOnJpush")
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .tag(this).
                params(params).execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                // Only the status field of the reply is read; any other data in the body is
                // ignored.
                NewHangOnOrUpBean newHangOnOrUpBean = new Gson().fromJson(json, NewHangOnOrUpBean.class);
                int status = newHangOnOrUpBean.getStatus();
                switch (status) {
                    case 200:
                        // A 200 reply is the only case that closes the transparent window.
                        finish();
                        break;
                    case 40301:
                        //需重新获取token
                        Constants.reGetToken(mActivity);
                        break;
                    default:
                        ToastUtils.showShort(R.string.new_request_return_msg);
                        break;
                }
            }
        });
    }
}

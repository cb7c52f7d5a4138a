/*
 * Changes the logged-in user's password. commit checks the three fields locally, then posts the
 * old and new password with the stored token. On a 200 status it saves the new password locally
 * and closes. The server decides whether the old password is right, and its message is shown for
 * any other status.
 */
package com.jalvozo.smartsecurity.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.api.Urls;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.common.Constants;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码：服务器核对原密码
 */
public class ModifyPwdActivity extends BaseActivity {
    private EditText etOldPwd;
    private EditText etNewPwd;
    private EditText etPwd2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        ((TextView) findViewById(R.id.tv_title)).setText("修改密码");
        etOldPwd = findViewById(R.id.et_old_pwd);
        etNewPwd = findViewById(R.id.et_new_pwd);
        etPwd2 = findViewById(R.id.et_pwd2);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_commit).setOnClickListener(v -> commit());
    }

    private void commit() {
        final String newPwd = getStringByUI(etNewPwd);
        // Only emptiness is checked here; no length or character rule is applied before sending.
        if (getStringByUI(etOldPwd).isEmpty() || newPwd.isEmpty()) {
            ToastUtils.showShort("请输入原密码和新密码");
            return;
        }
        // For example, a new password of "abc1" with a repeat of "abc2" stops here and nothing is
        // sent.
        if (!newPwd.equals(getStringByUI(etPwd2))) {
            ToastUtils.showShort("两次输入的新密码不一致");
            return;
        }
        // Tagged with this activity; the Authorization header carries the token saved under
        // "token", and both passwords go as form params.
        OkGo.<String>post(Urls.MODIFY_PWD)
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params("oldPassword", getStringByUI(etOldPwd))
                .params("newPassword", newPwd)
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body());
                            switch (json.getInt("status")) {
                                case 200:
                                    // the stored password is what the token refresh logs in with
                                    SPUtils.getInstance().put("key_pwd", newPwd);
                                    ToastUtils.showShort("密码修改成功");
                                    finish();
                                    break;
                                // A 40301 status hands off to Constants.reGetToken with this
                                // activity; no toast is shown and the screen stays open.
                                case 40301:
                                    Constants.reGetToken(activity);
                                    break;
                                default:
                                    ToastUtils.showShort(json.optString("message"));
                                    break;
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON, or that lacks an integer "status", lands
                            // here.
                            ToastUtils.showShort(R.string.server_result_data_null);
                        }
                    }
                });
    }
}

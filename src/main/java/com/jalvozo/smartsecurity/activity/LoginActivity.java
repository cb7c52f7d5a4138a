/*
 * Runs the sign-in screen. onCreate binds the views, refills saved credentials, sets up the
 * clear-name icon and the password checkbox, copies the last location from AppService's static
 * fields and asks for runtime permissions. The login button fills mName and mPwd through
 * isInfoValid and posts them to the token endpoint. A 200 status with a non-empty token saves the
 * credentials and either opens MainActivity or only finishes. A second chain, getOrgName to
 * firstLoginOut to toLogin to nToLogin, looks up the organisation name and resets the session
 * before the same token request, while the SOS icon posts an event built from the cached location.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.LoginBean;
import com.jalvozo.smartsecurity.bean.NewLoginBean;
import com.jalvozo.smartsecurity.common.Constants;
import com.jalvozo.smartsecurity.service.AppService;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.utils.DemoHelper;
import com.jalvozo.smartsecurity.utils.DialogHelper;
import com.jalvozo.smartsecurity.utils.OkUtil;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    /**
     * The location fields are copied once in initLocation, so an SOS report sends the values
     * AppService held when this screen was created, not later updates.
     */
    private double mLongitude;
    private double mLatitude;
    private String mAddr;
    /**
     * Set by getOrgName from the first "rsl" entry and sent by toLogin.
     */
    private String mOrgname;
    /**
     * mPwd and mName are filled only by isInfoValid, and every request reads them, so a login must
     * pass through isInfoValid first; the login button does this.
     */
    private String mPwd;
    private String mName;

    @BindView(R.id.et_name) EditText etName;
    @BindView(R.id.et_pwd) EditText etPwd;
    @BindView(R.id.cb_auto_login) CheckBox cbAutoLogin;
    @BindView(R.id.tv_forget_pwd) TextView tvForgetPwd;
    @BindView(R.id.btn_login) Button btnLogin;
    @BindView(R.id.iv_sos) ImageView ivSos;
    @BindView(R.id.ll_regist) LinearLayout llRegist;
    @BindView(R.id.iv_clear_name) ImageView ivClearName;
    @BindView(R.id.cb_invisible_pwd) CheckBox cbInvisiblePwd;
    /**
     * Taken from the "isTokenFail" extra. When true, a successful login only finishes this screen,
     * returning to the activity below it in the back stack instead of starting a new MainActivity.
     */
    private boolean isTokenLapse = false;
    private String province;
    private String city;
    private String country;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before initDatas and the listen methods because they use the
        // bound views. initDatas runs before listenEditName so the clear icon's first visibility
        // matches a refilled name.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        initDatas();
        listenEditName();
        listenCheckBox();
        initLocation();
        //动态获取权限
        getGranted();

        boolean extra = getIntent().getBooleanExtra("isUnBind", false);
        isTokenLapse = getIntent().getBooleanExtra("isTokenFail", false);
        if (extra) {//如果是已经解绑 则退出环信并提示用户
            exitHxChat();
            DialogHelper.showDialog(LoginActivity.this, "当前用户已被解绑", getResources().getDrawable(R.drawable.dailog_rsp_fail), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.dialog.dismiss();
                }
            });
        }

    }

    private void getGranted() {
        // A denial that is not permanent is only logged and not asked again here. The rationale
        // listener never calls shouldRequest.
        PermissionUtils.permission("STORAGE", "LOCATION", "PHONE", "CAMERA", "PHONE", "MICROPHONE")
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(@NonNull UtilsTransActivity activity, @NonNull PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        LogUtils.d(permissionsGranted);
                    }

                    /**
                     * permissionsDeniedForever 已经勾选了不在询问的权限
                     * permissionsDenied 上一次权限请求被被拒绝的权限
                     * @param permissionsDeniedForever
                     * @param permissionsDenied
                     */
                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // The app-settings dialog appears only when at least one permission was
                        // denied with "don't ask again".
                        if (!permissionsDeniedForever.isEmpty()) {
                            DialogHelper.showOpenAppSettingDialog();
                        }
                        LogUtils.d(permissionsDeniedForever, permissionsDenied);
                    }
                })
                .request();
    }


    private void initDatas() {
        // The flag defaults to false, so on a first launch both fields stay empty. nToLogin writes
        // the flag, name and password after a successful login.
        if (SPUtils.getInstance().getBoolean("key_is_remenber_pwd", false)) {
            etName.setText(SPUtils.getInstance().getString("key_username", ""));
            etPwd.setText(SPUtils.getInstance().getString("key_pwd", ""));
            cbAutoLogin.setChecked(true);
        }
    }

    private void getOrgName() {
        // The progress indicator stays visible on success because the chain continues into
        // firstLoginOut. Only the empty-result and network-error branches hide it here.
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("t", "E896");
        params.put("n", mName);
        OkGo.<String>post("http://203.0.113.10:8181/safe/mcs")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(body);
                            JSONArray rsl = jsonObject.getJSONArray("rsl");
                            LogUtils.e(rsl.length() + ":rsl--:");
                            if (rsl.length() > 0) {
                                // Only the first entry is used. With rsl =
                                // [{"orgname":"A"},{"orgname":"B"}], mOrgname becomes "A" and is
                                // saved under "key_orgname".
                                JSONObject o = rsl.optJSONObject(0);
                                mOrgname = o.getString("orgname");
                                SPUtils.getInstance().put("key_orgname", mOrgname);
                                LogUtils.e(TAG, mOrgname);
                                firstLoginOut();
                            } else {
                                hideProgress();
                                ToastUtils.showShort("该用户尚未注册");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideProgress();
                        ToastUtils.showShort("连接超时！");
                    }
                });
    }

    private void firstLoginOut() {
        // The chain continues to toLogin only when Convert.getValueFromRsl yields exactly
        // "success"; otherwise it shows a toast and stops. This request carries no tag.
        HashMap<String, String> params = new HashMap<>();
        params.put("t", "E892");
        OkGo.<String>post("http://203.0.113.10:8181/safe/mcs")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if ("success".equals(Convert.getValueFromRsl(response.body()))) {
                            toLogin();
                        } else {
                            ToastUtils.showShort("更新session失败");
                        }
                    }
                });
    }

    private void toLogin() {
        // The push registration ID is sent as "imei", and the fixed "0" values fill clientId and
        // clientType.
        HashMap<String, String> params = new HashMap<>();
        params.put("p", mPwd);
        params.put("n", mName);
        params.put("imei", JPushInterface.getRegistrationID(getApplicationContext()));
        params.put("orgname", mOrgname);
        params.put("clientId", "0");
        params.put("clientType", "0");
        OkGo.<String>post("http://203.0.113.10:8181/safe/mcs?t=E891")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LoginBean loginBean = new Gson().fromJson(body, LoginBean.class);
                        String stoken = loginBean.getStoken();
                        String msg = loginBean.getRsl().getMsg();
                        // The stoken is stored before msg is checked, so even an "error" reply
                        // overwrites "token". A later 200 in nToLogin replaces it again. A msg
                        // other than the three cases matches nothing and ends the chain silently.
                        SPUtils.getInstance().put("token", stoken);
                        switch (msg) {
                            case "error":
                                hideProgress();
                                ToastUtils.showShort("用户名或密码错误");
                                break;
                            case "error2":
                                hideProgress();
                                ToastUtils.showShort("请先与原设备解绑");
                                break;
                            case "ok":
                                nToLogin();
                                break;
                        }
                    }
                });
    }


    /**
     * 新的登录接口
     */
    public void nToLogin() {
        // Posts the credentials with the push registration ID as clientId and Constants.getIMEI as
        // meid, then branches on the parsed status. 200 stores data as the token, 40001 shows the
        // not-found or wrong-password toast, and any other status shows the generic failure toast.
        HashMap<String, String> params = new HashMap<>();
        params.put("username", mName);
        params.put("password", mPwd);
        params.put("clientType", "0");
        params.put("type", "1");
        params.put("clientId", JPushInterface.getRegistrationID(getApplicationContext()));
        params.put("meid", Constants.getIMEI(this));
        OkGo.<String>post("https://service.example/api/auth/jwt/token")
                .tag(this)
                .params(params)
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        NewLoginBean loginBean = new Gson().fromJson(body, NewLoginBean.class);
                        int status = loginBean.getStatus();
                        switch (status) {
                            case 200:
                                SPUtils.getInstance().put("token", loginBean.getData());
                                // The token is read back from storage with a "" default, so a 200
                                // reply with an empty token keeps the user on this screen with a
                                // toast.
                                if (TextUtils.isEmpty(SPUtils.getInstance().getString("token", ""))){
                                    ToastUtils.showShort(R.string.no_hava_token);
                                }else {
                                    //记住密码
                                    if (cbAutoLogin.isChecked()) {
                                        SPUtils.getInstance().put("key_is_remenber_pwd", true);
                                    } else {
                                        SPUtils.getInstance().put("key_is_remenber_pwd", false);
                                    }
                                    SPUtils.getInstance().put("key_username", mName);
                                    SPUtils.getInstance().put("key_pwd", mPwd);
                                    if (!isTokenLapse) {
                                        ActivityUtils.startActivity(MainActivity.class);
                                    }
                                    finish();
                                }
                                break;
                            case 40001:
                                ToastUtils.showShort(R.string.user_not_find_or_pwd_wrong);
                                break;
                            default:
                                ToastUtils.showShort(R.string.Login_failed);
                                break;
                        }

                    }
                });
    }

    private void listenCheckBox() {
        // Switches etPwd's input type to 144 when checked and back to 129 when unchecked; the text
        // itself is kept.
        cbInvisiblePwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etPwd.setInputType(144);
                } else {
                    etPwd.setInputType(129);
                }

            }
        });
    }

    private void listenEditName() {
        // Sets the icon's visibility once at setup, because the TextWatcher fires only on later
        // edits and initDatas may already have filled the name.
        if (etName.getText().toString().length() > 0) {
            ivClearName.setVisibility(View.VISIBLE);
        } else {
            ivClearName.setVisibility(View.GONE);
        }
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing through iv_clear_name sets the text to null, which arrives here as
                // length 0 and hides the icon again.
                if (s.length() > 0) {
                    ivClearName.setVisibility(View.VISIBLE);
                } else {
                    ivClearName.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initLocation() {
        // These are plain reads of AppService's static fields. If AppService has not set them yet,
        // whatever they hold at that moment is sent with an SOS.
        mLongitude = AppService.mLongitude;
        mLatitude = AppService.mLatitude;
        mAddr = AppService.address;
        city = AppService.city;
        country = AppService.country;
        province = AppService.province;
    }

    @OnClick({R.id.tv_forget_pwd, R.id.btn_login, R.id.iv_sos, R.id.ll_regist, R.id.iv_clear_name})
    public void onViewClicked(View view) {
        // The login case calls nToLogin directly after validation, skipping the organisation-name
        // chain. A tap on any bound view without a case here does nothing.
        switch (view.getId()) {
            case R.id.btn_login:
                if (isInfoValid())
                    nToLogin();
                break;
            case R.id.iv_sos:
                upSosMessage();
                break;
            case R.id.ll_regist:
                startActivity(new Intent(getApplicationContext(), RegistActivity.class));
                break;
            case R.id.iv_clear_name:
                etName.setText(null);
                break;
        }
    }

    private void upSosMessage() {
        // Progress is hidden in both callbacks. The params are sent as a JSON body through OkUtil,
        // and the coordinates go out as strings, for example a longitude of 113.5 becomes "113.5".
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("lng", String.valueOf(mLongitude));
        params.put("lat", String.valueOf(mLatitude));
        params.put("eventPerAddress", mAddr);
        params.put("meid", Constants.getIMEI(this));
        params.put("eventType", "4");
        params.put("eventPerTitle", "SOS事件");
        params.put("eventPerDesc", "SOS事件");
        params.put("eventPerOrigin", "1");
        params.put("province", province);
        params.put("city", city);
        params.put("country", country);

        OkUtil.getInstance(this, GsonUtils.toJson(params)).post("https://service.example/api/command/ccmEventPer/noToken/upEvent", new OkUtil.OkBackLisener() {
            @Override
            public void onSuccess(String message) {
                LogUtils.e(message + "sos");
                hideProgress();
                ToastUtils.showShort("事件上报成功");
            }

            @Override
            public void onErrer(String message) {
                LogUtils.e(message + "sos");
                ToastUtils.showShort(message);
                hideProgress();
            }
        });

    }

    private boolean isInfoValid() {
        // Both values are stored even when validation fails. Trimming means "  " counts as empty,
        // and spaces around a password are dropped before it is sent and saved.
        mName = etName.getText().toString().trim();
        mPwd = etPwd.getText().toString().trim();

        // The name is checked first, so with both fields empty only the name prompt appears.
        if (StringUtils.isEmpty(mName)) {
            ToastUtils.showShort("请输入用户名");
            return false;
        }

        if (StringUtils.isEmpty(mPwd)) {
            ToastUtils.showShort("请输入密码");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hiding progress here keeps a dialog opened by showProgress from outliving the activity
        // when it closes during a request.
        hideProgress();
    }
    private void exitHxChat() {
        // Both callbacks set "isHXLoginin" to false, so the stored flag reads logged-out even when
        // the logout call reports an error.
        DemoHelper.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.e("LSG", "setUp logoutSuccess");
                SPUtils.getInstance().put("isHXLoginin", false);
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                if (message!=null) {
                    Log.e("LSG", "setUp logoutError " + message);
                }
                SPUtils.getInstance().put("isHXLoginin", false);
            }
        });
    }
}

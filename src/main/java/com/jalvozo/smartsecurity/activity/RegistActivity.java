/*
 * Registers a user in two steps: request an SMS code for a phone number, then submit the password
 * twice together with that code. A phone number must pass a mobile-number check before a code is
 * requested, and a successful code reply starts a 60-second countdown that keeps the code button
 * unclickable. toRegist checks its fields locally before posting. On an "ok" reply it opens
 * PerfectInfoActivity with the new user's id and closes itself. A text watcher shows the clear
 * icon only while the phone field has text.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.RegistBean;
import com.jalvozo.smartsecurity.bean.RspSmsCodeBean;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class RegistActivity extends BaseActivity {
    /**
     * Created in onCreate and started only after the server confirms that a code was sent.
     */
    TimeCount timeCount;//用于获取验证码的倒计时
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_name)
    EditText etName;//手机号
    @BindView(R.id.iv_clear_name)
    ImageView ivClearName;
    @BindView(R.id.btn_get_yzm)
    Button btnGetYzm;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd2)
    EditText etPwd2;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.btn_regist)
    Button btnRegist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        ButterKnife.bind(this);
        listenEditName();
        // Counts down 60000 ms in 1000 ms ticks.
        timeCount = new TimeCount(60000, 1000);
    }

    private void listenEditName() {

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text shows the clear icon; clearing the field hides it again.
                if (s.length() > 0) {
                    ivClearName.setVisibility(View.VISIBLE);
                } else {
                    ivClearName.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_clear_name, R.id.btn_get_yzm, R.id.btn_regist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear_name:
                etName.setText(null);//清除编辑框的手机号
                break;
            case R.id.btn_get_yzm:
                String name = etName.getText().toString().trim();
                // The phone text is trimmed before the exact mobile-number check.
                if (RegexUtils.isMobileExact(name)) {
                    toSendYzm();//获取验证码
                } else {
                    ToastUtils.showShort("请输入正确的手机号");
                }
                break;
            case R.id.btn_regist:
                // Registration does not repeat the phone check; toRegist sends whatever the phone
                // field holds.
                toRegist();//完成注册
                break;
        }
    }

    private void toRegist() {
        String pwd = etPwd.getText().toString().trim();
        String pwd2 = etPwd2.getText().toString().trim();
        String yzm = etYzm.getText().toString().trim();

        // Checks run in this order: either password empty, passwords different, code empty. The
        // first failure shows its toast and stops. Passwords are compared after trimming, so "abc
        // " and "abc" count as equal.
        if (StringUtils.isEmpty(pwd2)||StringUtils.isEmpty(pwd)) {
            ToastUtils.showShort("请输入密码");
            return;
        }
        if (!pwd.equals(pwd2)){
            ToastUtils.showShort("输入的密码不一致");
            return;
        }
        if (StringUtils.isEmpty(yzm)){
            ToastUtils.showShort("请输入验证码");
            return;
        }

        final HashMap<String, String> paramsMap = new HashMap<>();
        // The phone number is trimmed here, while toSendYzm sends the untrimmed text.
        paramsMap.put("telephone", etName.getText().toString().trim());
        paramsMap.put("register_password", pwd);
        paramsMap.put("repeadPwd", pwd2);
        paramsMap.put("smscode", yzm);
        OkGo.<String>post("http://203.0.113.10:8181/safe/wps_nofilter?serviceid=UserInfoBaseService&method=save")
                .tag(this)
        .params(paramsMap)
                .execute(new StringDialogCallback(RegistActivity.this){
                    @Override
                    public void onSuccess(Response<String> response) {
                            // Success requires "msg" to equal "ok" exactly; any other value shows
                            // the failure toast.
                            if ("ok".equals(Convert.getValueFromKey(response.body(),"msg"))){
                                //去完善用户信息页面
                                Intent intent = new Intent(getApplicationContext(), PerfectInfoActivity.class);
                                // The new user's id, read from rsl.obj.id, is passed under
                                // "key_regist".
                                intent.putExtra("key_regist",Convert.fromJson(response.body(), RegistBean.class).getRsl().getObj().getId());
                                startActivity(intent);
                                // Finishing removes this screen, so back from the next page does
                                // not return here.
                                finish();
                            }else {
                                ToastUtils.showShort("注册失败");
                            }
                    }
                });
    }

    private void toSendYzm() {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", etName.getText().toString());
        OkGo.<String>post("http://203.0.113.10:8181/safe/wps_nofilter?serviceid=UserInfoBaseService&method=getsmsCode")
                .tag(this)
                .params(params)
                .execute(new StringDialogCallback(RegistActivity.this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        RspSmsCodeBean rspSmsCodeBean = Convert.fromJson(response.body(), RspSmsCodeBean.class);
                        // Only the exact code "OK" starts the countdown; any other code leaves the
                        // button usable and shows a toast.
                        if (rspSmsCodeBean.getRsl().getMesinfo().getCode().equals("OK")) {
                            timeCount.start();//开始倒计时
                        } else {
                            ToastUtils.showShort("验证码返回失败");
                        }
                    }
                });

    }

    /**
     * An inner class, so it can reach btnGetYzm on the enclosing activity.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Re-enables the button with a resend label once the full 60 seconds have passed.
            btnGetYzm.setText("重新发送");
            btnGetYzm.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick shows the whole seconds left by integer division: 59400 ms shows 59
            // followed by the seconds suffix.
            btnGetYzm.setClickable(false);  //设置不能点击
            btnGetYzm.setText(millisUntilFinished / 1000 + "秒");  //设置倒计时时间
        }
    }
}

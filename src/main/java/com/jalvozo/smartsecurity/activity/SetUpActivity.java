/*
 * Drives the settings screen: after the layout is bound, one click handler routes eight rows to
 * account switching, cache clearing, update checks, other screens, or an exit dialog. Switching
 * account logs out of the chat client, then on the UI thread resets the login flag, sends the E892
 * logout request, starts a fresh login task and closes every activity tracked by AppManager. The
 * exit dialog logs out of chat and sends the same request, closing all activities only when the
 * server replies "success". The activity stays registered on the default EventBus from onCreate to
 * onDestroy and re-tints the system bar on a refresh string.
 */
package com.jalvozo.smartsecurity.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.GetAccountid;
import com.jalvozo.smartsecurity.bean.OutAccountBean;
import com.jalvozo.smartsecurity.utils.AppManager;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.utils.DemoHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.Response;
import com.tencent.bugly.beta.Beta;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 设置界面
 */

public class SetUpActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_content);
        // Binding must come before initview, since tvTitle is null until ButterKnife assigns it.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; onRefresh receives String events only while
        // registered.
        EventBus.getDefault().register(this);
        initview();
    }

    private void initview() {
        tvTitle.setText("设置");
    }

    /**
     * Each id here needs a matching case below; an id listed without a case is consumed by the
     * switch and does nothing.
     */
    @OnClick({R.id.ll_set_switch_number, R.id.iv_back, R.id.ll_set_clear,
            R.id.ll_set_update, R.id.ll_set_about, R.id.ll_set_untying, R.id.ll_set_modify_pwd, R.id.ll_set_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_set_switch_number://切换账号
                // Both callbacks run the same teardown on the UI thread, so a failed chat logout
                // still returns the user to login; only the success path also removes the push
                // alias.
                EMClient.getInstance().logout(true, new EMCallBack() {

                    @Override
                    public void onSuccess() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JPushInterface.deleteAlias(getApplicationContext(), 2);
                                // NEW_TASK with CLEAR_TASK makes LoginActivity the root of a fresh
                                // task, so back cannot return to this screen; finishAllActivity
                                // below closes the activities AppManager tracks.
                                Intent intent = new Intent(getApplicationContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                CacheManager.getInstance().clear();
                                // exitHxChat sets isHXLoginin to false whether the logout succeeds
                                // or fails, and exitLoginLocal sends the server request without
                                // waiting for its reply.
                                exitHxChat();
                                exitLoginLocal();
                                AppManager.getAppManager().finishAllActivity();
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }

                    @Override
                    public void onError(int code, String message) {
                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                Intent intent = new Intent(getApplicationContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                CacheManager.getInstance().clear();
                                exitHxChat();

                                exitLoginLocal();
                                AppManager.getAppManager().finishAllActivity();
                            }
                        });
                    }
                });
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_set_clear://清理
                showProgress();
                // The cache clear is synchronous; the 1 * 1000 = 1000 ms delay only keeps the
                // progress indicator on screen for a second before the toast.
                CacheManager.getInstance().clear();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        hideProgress();
                        ToastUtils.showShort("清理成功");

                    }
                }, 1 * 1000);
                break;
            case R.id.ll_set_update://检查更新
                // Bugly's Beta module runs the update check and its own prompts, so nothing else
                // is done here.
                Beta.checkUpgrade();
                break;
            case R.id.ll_set_about://关于我们
                startActivity(new Intent(this, AboutusActivity.class));
                break;
            case R.id.ll_set_untying://一键解绑
                ToastUtils.showShort("正在开发中,敬请期待");
                break;
            case R.id.ll_set_modify_pwd://修改密码
                startActivity(new Intent(this, ModifyPwdActivity.class));
                break;
            case R.id.ll_set_out:
                // Exiting needs confirmation; the actual logout only starts from the dialog's
                // positive button.
                showDialogs();
                break;

        }
    }

    /**
     * Sends the logout request (t=E892) and closes the app only after the server confirms; if the
     * reply is not "success", the user stays on this screen.
     */
    private void setOut() {

        HashMap<String, String> params = new HashMap<>();
        params.put("t", "E892");//E892 退出账号
        OkGo.<String>post("http://203.0.113.10:8181/safe/mcs").tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                OutAccountBean outbean = Convert.fromJson(response.body(), OutAccountBean.class);
                if (outbean.getRsl().equals("success")) {
                    //退出账号逻辑
                    ActivityUtils.finishAllActivities();
                }
            }
        });
    }

    /**
     * Sends the same E892 request as setOut, but the reply only causes a log line, because callers
     * have already navigated to login and closed activities.
     */
    private void exitLoginLocal() {

        HashMap<String, String> params = new HashMap<>();
        params.put("t", "E892");//E892 退出账号
        OkGo.<String>post("http://203.0.113.10:8181/safe/mcs").tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                OutAccountBean outbean = Convert.fromJson(response.body(), OutAccountBean.class);
                if (outbean.getRsl().equals("success")) {
                    //退出账号逻辑
                    LogUtils.e("退出账号成功");
                }
            }
        });


    }

    private void showDialogs() {

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("是否退出程序");
        dialog.setTitle("退出程序");
        // Order inside: the push alias is removed, the chat logout is started, then the server
        // request, whose success finishes all activities.
        dialog.setPositiveButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                JPushInterface.deleteAlias(getApplicationContext(), 3);
                exitLogin();
                setOut();
            }
        });

        dialog.setNegativeButton("考虑一下", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Dismissing changes nothing, so the user stays on the settings screen.
                dialog.dismiss();
            }
        });
        dialog.create();
        dialog.show();

    }


    /**
     * Calls the unbind service and checks rsl against "ok", not "success", since that reply is
     * parsed as GetAccountid.Backcode.
     */
    private void setUntying() {

        showProgress();
        OkGo.<String>get("http://203.0.113.10:8181/safe/ccs?serviceid=RenjiguanlianService&method=unbind").tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                hideProgress();
                LogUtils.e(response.body().toString() + "解绑设备");
                Gson gson = new Gson();
                GetAccountid.Backcode backcode = gson.fromJson(response.body().toString(), GetAccountid.Backcode.class);
                // On "ok" this repeats the account-switch teardown: alias removal, new login task,
                // cache clear, chat and server logout, then closing tracked activities.
                if (backcode.getRsl().equals("ok")) {
                    JPushInterface.deleteAlias(getApplicationContext(), 5);
                    ToastUtils.showShort("解绑成功");
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    CacheManager.getInstance().clear();
                    exitHxChat();
                    exitLoginLocal();
                    AppManager.getAppManager().finishAllActivity();

                } else {
                    ToastUtils.showShort("解绑失败");
                }
            }
        });

    }

    //退出聊天服务器
    public void exitLogin() {
        // Only logs the result and leaves isHXLoginin unchanged, unlike exitHxChat.
        EMClient.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                LogUtils.e("退出聊天服务器成功");
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                LogUtils.e("退出聊天服务器失败");
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep a reference to the destroyed activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onRefresh(String refresh) {
        // Every String posted on the default bus arrives here; only "event_refresh_actionbar"
        // triggers a re-tint, and all other strings are ignored.
        if (refresh.equals("event_refresh_actionbar")) {//刷新标题栏
            initSystemBarTint();
        }
    }


    private void exitHxChat() {
        // Logs out through DemoHelper rather than EMClient directly; both outcomes clear the
        // stored login flag.
        DemoHelper.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.e("LSG", "setUp logoutSuccess");
                SPUtils.getInstance().put("isHXLoginin", false);
            }

            @Override
            public void onError(int code, String message) {
                // The error message may be null, so it is logged only when present.
                if (null != message) {
                    Log.e("LSG", "setUp logoutError " + message);
                }
                SPUtils.getInstance().put("isHXLoginin", false);
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }


}

/*
 * Shows the captain management menu and holds the calls that load the user's role flags. Menu taps
 * show a toast, open PostMangerActivity or close the screen. isCaptain resets four role flags in
 * SharedPreferences to "false" and asks the server for the user's role codes. It sets a flag to
 * "true" for each recognised code, then calls isNewPerson, whose red-dot choice reads one of those
 * flags through isBoss. A progress indicator shown at the start of isCaptain is hidden on both
 * success and error.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.IsCaptainBean;
import com.jalvozo.smartsecurity.bean.PersonNewBean;
import com.jalvozo.smartsecurity.utils.Convert;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class CaptainMangerActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_person_red)
    TextView tvPersonRed;
    /**
     * Filled from the role response in isCaptain.
     */
    private IsCaptainBean isCaptainBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_captain_manger);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText("队长管理");
    }

    /**
     * Every id listed here must exist in the layout, since the binding looks each one up as
     * required.
     */
    @OnClick({R.id.rl_person_message, R.id.iv_back, R.id.rl_attendance_manger, R.id.rl_patrol_manger, R.id.rl_go_task, R.id.rl_post_annal, R.id.rl_post_manger, R.id.rl_not_post_annal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_person_message:
                ToastUtils.showShort("功能研发中,敬请期待");
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_attendance_manger:
                ToastUtils.showShort("功能研发中,敬请期待");
                break;
            case R.id.rl_patrol_manger:
                ToastUtils.showShort("功能研发中,敬请期待");
                break;
            case R.id.rl_post_annal:
                ToastUtils.showShort("功能研发中,敬请期待");
                break;
            case R.id.rl_post_manger:
                ActivityUtils.startActivity(PostMangerActivity.class);
                break;
            case R.id.rl_not_post_annal:
                ToastUtils.showShort("功能研发中,敬请期待");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void isCaptain() {
        showProgress();
        // Resetting all four flags before the request means a role missing from the new response
        // does not keep a "true" left from an earlier call.
        SPUtils.getInstance().put("GoTask", "false");
        SPUtils.getInstance().put("InsteadUndersign", "false");
        SPUtils.getInstance().put("FirmBoss", "false");
        SPUtils.getInstance().put("ProjectPerson", "false");

        // Math.random() lies in [0, 1), so the value ranges from 100000 to 999999; a draw of 0.5
        // gives (4.5 + 1) * 100000 = 550000. It makes the query string differ from call to call.
        int num = (int) ((Math.random() * 9 + 1) * 100000);
        String url = "http://203.0.113.10:8181/safe/ccs?serviceid=UserInfoBaseService&method=findduizhang&randomNum=" + num;

        OkGo.<String>get(url)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hideProgress();
                        LogUtils.e(response.body() + "是不是队长啊");
                        isCaptainBean = Convert.fromJson(response.body(), IsCaptainBean.class);
                        // Codes other than 5, 10, 3 and 4 match no case and set nothing; a
                        // repeated code just writes "true" again.
                        for (int i = 0; i < isCaptainBean.getRsl().size(); i++) {
                            switch (isCaptainBean.getRsl().get(i)) {
                                case 5:
                                    SPUtils.getInstance().put("InsteadUndersign", "true");
                                    break;
                                case 10:
                                    SPUtils.getInstance().put("GoTask", "true");
                                    break;
                                case 3:
                                    SPUtils.getInstance().put("FirmBoss", "true");
                                    break;
                                case 4:
                                    SPUtils.getInstance().put("ProjectPerson", "true");
                                    break;
                            }
                        }

                        // Called only after the loop, so isBoss sees the flags from this response.
                        isNewPerson();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On failure the flags stay at "false" and isNewPerson is not called.
                        hideProgress();
                    }
                });
    }

    // 是不是老板啊
    private boolean isBoss() {
        // Only the exact stored string "true" counts; any other stored value gives false.
        if (!SPUtils.getInstance().getString("FirmBoss").equals("true")){
            return false;
        } else {
            return true;
        }
    }

    private void isNewPerson() {
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=UserInfoBaseService&method=countNewUser")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        PersonNewBean personNewBean = Convert.fromJson(response.body(), PersonNewBean.class);
                        // The badge shows only when the count is above zero and the boss flag is
                        // set. Otherwise it is hidden, so a later result can also remove it.
                        if (personNewBean.getRsl().getCount() > 0 && isBoss()) {
                            tvPersonRed.setVisibility(View.VISIBLE);
                        } else {
                            tvPersonRed.setVisibility(View.GONE);
                        }

                    }
                });
    }
}

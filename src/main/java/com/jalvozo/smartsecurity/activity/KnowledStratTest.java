/*
 * Shows the details of one knowledge assessment, passed in through the launching intent, and
 * reports the start to the server when the user begins. init copies the extras into fields and
 * fills the form. stratTest posts the assessment id and the current address from AppService. Only
 * a success code of 1 opens KnowledTestActivity with the id, num, count and title and closes this
 * screen.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.KnowledStratTestBean;
import com.jalvozo.smartsecurity.service.AppService;
import com.jalvozo.smartsecurity.utils.Convert;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

//知识考核开始考题
public class KnowledStratTest extends BaseActivity {
    @BindView(R.id.tv_test_name)
    EditText tvTestName;
    @BindView(R.id.tv_test_purpose)
    EditText tvTestPurpose;
    @BindView(R.id.tv_test_lead)
    EditText tvTestLead;
    @BindView(R.id.tv_test_count)
    TextView tvTestCount;
    @BindView(R.id.tv_test_number)
    TextView tvTestNumber;
    @BindView(R.id.rv_test_time)
    TextView rvTestTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private String score;// 考试分值
    private String desp;//考核描述
    private String count;//考核题数
    private String purpose;//考核目的
    private String title;//考核标题
    /**
     * Not shown on this screen; it is only passed on to KnowledTestActivity.
     */
    private String num;
    private String id;   //传入的考核id
    private String kaohetime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowled_strat_test);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Every value is read as a string without checks. A missing extra shows as "null" plus its
        // unit; for example, an absent score gives "null分".
        Bundle bundle = getIntent().getExtras();
        id = bundle.getString("id");
        num = bundle.getString("num");
        count = bundle.getString("count");
        title = bundle.getString("title");
        desp = bundle.getString("desp");
        score = bundle.getString("score");
        kaohetime = bundle.getString("kaohetime");
        purpose = bundle.getString("purpose");
        tvTitle.setText("开始答题");
        tvTestName.setText(title);
        tvTestPurpose.setText(purpose);
        tvTestLead.setText(desp);
        // tvTestCount shows the score and tvTestNumber the question count, each with its unit
        // appended.
        tvTestCount.setText(score + "分");
        tvTestNumber.setText(count + "题");
        rvTestTime.setText(kaohetime + "分钟");
    }

    @OnClick({R.id.iv_back, R.id.tv_strat_test})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_strat_test:  //开始考核
                stratTest(id);
                break;

        }
    }

    /**
     * 开始考核的时候调用此接口
     */
    private void stratTest(String id) {
        Map<String, String> params = new HashMap<>();
        // The location is read from the static AppService.address at the moment of the tap.
        String address = AppService.address;
        // The server method is passed as a body parameter here, not in the URL as in the other
        // requests of these screens.
        params.put("method", "updateKaohePersonnel");
        params.put("type", "1");
        params.put("kaoHeDiDian", address);
        params.put("kaoheid",id);
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=KaoheinfoService&")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body().toString() + "知识考核开始答题接口");
                        KnowledStratTestBean bean = Convert.fromJson(response.body().toString(), KnowledStratTestBean.class);
                        // Any value other than 1 counts as failure: the server's message is
                        // toasted, and the user stays on this screen and can press start again.
                        if (bean.getRsl().getSuccess() == 1) {   //成功
                            Intent intent = new Intent(getApplication(), KnowledTestActivity.class);
                            Bundle bundle = new Bundle();
                            // The outer field is named explicitly because the parameter id shadows
                            // it; here both hold the same value.
                            bundle.putString("id", KnowledStratTest.this.id);
                            bundle.putString("num", KnowledStratTest.this.num);
                            bundle.putString("count", KnowledStratTest.this.count);
                            bundle.putString("title", KnowledStratTest.this.title);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            // Finishing takes this screen off the back stack, so leaving the test
                            // does not return to it.
                            finish();
                        } else {       //失败
                            ToastUtils.showShort(bean.getRsl().getMsg());
                        }
                    }
                });

    }
}

/*
 * Collects a suggestion's title and content plus an anonymity choice and posts them. ButterKnife
 * binds the fields in onCreate, and the right title button calls commit. commit stops on empty
 * input, sends the form and checks the reply code. On "0" it posts the string
 * "event_refresh_suggest" on the default EventBus for any subscriber and closes, and on any other
 * code it keeps the form open.
 */
package com.jalvozo.smartsecurity.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.api.Urls;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 提意见：标题、内容，可匿名
 */
public class SendSuggestActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rb_yes)
    RadioButton rbYes;
    @BindView(R.id.rb_no)
    RadioButton rbNo;
    @BindView(R.id.rg_select)
    RadioGroup rgSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_suggest);
        // bind has to follow setContentView so the views exist, and has to precede the tvTitle
        // call or that field is still null.
        ButterKnife.bind(this);
        tvTitle.setText("提意见");
    }

    @OnClick({R.id.iv_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title_right:
                commit();
                break;
        }
    }

    private void commit() {
        String title = getStringByUI(etTitle);
        String content = getStringByUI(etContent);
        // An empty title or empty content blocks the request and shows a toast.
        if (title.isEmpty() || content.isEmpty()) {
            ToastUtils.showShort("请填写标题和内容");
            return;
        }
        // ishide is "1" only when rbYes is checked, and "0" otherwise, including when neither
        // button is checked.
        OkGo.<String>post(Urls.COMMIT_SUGGEST).tag(this)
                .params("title", title)
                .params("content", content)
                .params("ishide", rbYes.isChecked() ? "1" : "0")
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Success means the code value from the body equals the string "0". Any
                        // other value, or null, shows the failure toast and leaves the form open.
                        if ("0".equals(Convert.getValueFromCode(response.body()))) {
                            ToastUtils.showShort("提交成功");
                            // The event is posted before finish, so it goes out even as this
                            // screen closes.
                            EventBus.getDefault().post("event_refresh_suggest");
                            finish();
                        } else {
                            ToastUtils.showShort("提交失败");
                        }
                    }
                });
    }
}

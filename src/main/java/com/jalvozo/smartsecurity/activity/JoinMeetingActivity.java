/*
 * Lets the user join a meeting by number and password, or go on to create one. initView sets the
 * title, wires the switch that shows or masks the password, and fills in the meeting number when a
 * nonzero roomId extra came in through start. onViewClicked ignores fast repeat taps, checks that
 * both fields are filled and passes them, with a display name from stored preferences, to
 * BradanexMeetingUtil.loginToClass.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.utils.ButtonUtils;
import com.jalvozo.smartsecurity.utils.BradanexMeetingUtil;

/**
 * 加入会议界面
 */
public class JoinMeetingActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.et_meeting_num)
    EditText etMeetingNum;
    @BindView(R.id.et_meeting_psd)
    EditText etMeetingPsd;
    @BindView(R.id.switch_psd)
    Switch switchPsd;
    @BindView(R.id.tv_create_meeting)
    TextView tvCreateMeeting;
    @BindView(R.id.btn_join)
    Button btnJoin;

    private int mRoomId;  // 通过Intent传入的会议id，为0时不预填

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_meeting);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        tvTitle.setText(R.string.join_meeting);

        // Toggling only changes how the password is drawn; the text itself is kept.
        switchPsd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // 选中状态时密码框里的内容可见
                    etMeetingPsd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    // 非选中状态时密码框里的内容不可见
                    etMeetingPsd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // 切换显示方式后，将光标移到末尾
                etMeetingPsd.setSelection(etMeetingPsd.getText().length());
            }
        });

        // getIntExtra gives 0 when the extra is absent, as with the no-argument start, so that
        // path leaves both fields empty. With a roomId, the number is filled in and focus moves to
        // the password with the cursor at its end.
        if (getIntent() != null) {
            mRoomId = getIntent().getIntExtra("roomId", 0);
            if (mRoomId == 0) {
                return;
            }
            etMeetingNum.setText(String.valueOf(mRoomId));
            etMeetingPsd.requestFocus();
            etMeetingPsd.setSelection(etMeetingPsd.getText().length());
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_create_meeting, R.id.btn_join})
    public void onViewClicked(View view) {
        // Taps that ButtonUtils counts as a fast repeat for this view id are ignored before any
        // action runs.
        if (ButtonUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_create_meeting:
                CreateOrEditMeetingActivity.start(this, 1);
                break;
            case R.id.btn_join:
                // The number is checked before the password, so when both are empty only the
                // number prompt shows.
                if (TextUtils.isEmpty(getStringByUI(etMeetingNum))) {
                    ToastUtils.showShort(R.string.please_input_meeting_num);
                    return;
                }
                if (TextUtils.isEmpty(getStringByUI(etMeetingPsd))) {
                    ToastUtils.showShort(R.string.please_input_meeting_password);
                    return;
                }

                // The display name is the stored user_name, or key_username when user_name is the
                // empty string.
                String userName = SPUtils.getInstance().getString("user_name");
                String nickname = SPUtils.getInstance().getString("key_username");
                BradanexMeetingUtil.getInstance(this).loginToClass(getStringByUI(etMeetingNum), getStringByUI(etMeetingPsd),
                        "".equals(userName) ? nickname : userName);
                break;
        }
    }

    /**
     * Opens the screen with the given room number filled in; passing 0 behaves like the
     * no-argument start.
     */
    public static void start(Context context, int roomId) {
        Intent starter = new Intent(context, JoinMeetingActivity.class);
        starter.putExtra("roomId", roomId);
        context.startActivity(starter);
    }

    /**
     * Opens the screen with no roomId extra, so both fields start empty.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, JoinMeetingActivity.class);
        context.startActivity(starter);
    }
}

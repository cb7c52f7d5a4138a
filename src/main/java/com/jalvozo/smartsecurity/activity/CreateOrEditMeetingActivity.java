/*
 * Shows one form that either creates a new meeting or edits an existing one, chosen by the "type"
 * extra: 1 creates and 2 edits. onCreate reads the extras, and initView adapts the layout and
 * wires the password visibility switches. Tapping the meeting button runs submitData, which
 * validates the fields, builds a JSON body and sends a POST for create or a PUT for edit. The
 * response status decides whether the screen finishes, hands off to Constants.reGetToken, or shows
 * the server's message.
 */
package com.jalvozo.smartsecurity.activity;

import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.CreateMeetingBean;
import com.jalvozo.smartsecurity.bean.MeetingListBean;
import com.jalvozo.smartsecurity.common.Constants;
import com.jalvozo.smartsecurity.utils.ButtonUtils;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;

import java.util.HashMap;
import java.util.Map;

public class CreateOrEditMeetingActivity extends BaseActivity {

    /**
     * 创建会议
     */
    public static final int CREATE_MEETING = 1;
    /**
     * 编辑会议
     */
    public static final int EDIT_MEETING = 2;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_meeting_name)
    EditText etMeetingName;
    @BindView(R.id.et_member_count)
    EditText etMemberCount;
    @BindView(R.id.et_discuss_psd)
    EditText etDiscussPsd;
    @BindView(R.id.switch_discuss_psd)
    Switch switchDiscussPsd;
    @BindView(R.id.et_student_psd)
    EditText etStudentPsd;
    @BindView(R.id.switch_student_psd)
    Switch switchStudentPsd;
    @BindView(R.id.et_mark)
    EditText etMark;
    @BindView(R.id.btn_meeting)
    Button btnMeeting;
    @BindView(R.id.ll_member)
    LinearLayout llMember;
    @BindView(R.id.view_member)
    View viewMember;

    /**
     * Request code that startForResult passes to startActivityForResult. It has the same value as
     * CREATE_MEETING, but the two are unrelated.
     */
    public static final int REQUEST_CODE = 1;

    /**
     * Defaults to CREATE_MEETING, so an intent without a "type" extra opens the create form. Any
     * value other than 1 or 2 leaves the layout untouched, and submitData then sends no request
     * after validation.
     */
    private int mType = 1;
    /**
     * Meeting being edited. Only startForResult puts a "data" extra, so after start() this stays
     * null.
     */
    private MeetingListBean.DataBean.RowsBean mDataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_or_edit_meeting);
        ButterKnife.bind(this);
        // Both extras are read before initView, because initView and editMeetingChangeUi branch on
        // mType and mDataBean.
        if (getIntent() !=null) {
            mType = getIntent().getIntExtra("type", 1);
            mDataBean = (MeetingListBean.DataBean.RowsBean) getIntent().getSerializableExtra("data");
        }
        initView();
    }

    private void initView() {
        if (mType == CREATE_MEETING) {
            createMeetingChangeUi();
        } else if (mType == EDIT_MEETING) {
            editMeetingChangeUi();
        }
        // Each switch toggles its own password field between plain text (checked) and masked
        // (unchecked). The switches are visible only in create mode.
        switchDiscussPsd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                //如果选中，显示密码
                if (b) {
                    etDiscussPsd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //否则隐藏密码
                    etDiscussPsd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                //将光标移至最后
                etDiscussPsd.setSelection(etDiscussPsd.getText().length());
            }
        });
        switchStudentPsd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                //如果选中，显示密码
                if (b) {
                    etStudentPsd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //否则隐藏密码
                    etStudentPsd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                //将光标移至最后
                etStudentPsd.setSelection(etStudentPsd.getText().length());
            }
        });
    }

    private void createMeetingChangeUi() {
        tvTitle.setText(R.string.create_meeting);
        btnMeeting.setText(R.string.create_meeting);
        switchDiscussPsd.setVisibility(View.VISIBLE);
        switchStudentPsd.setVisibility(View.VISIBLE);
        llMember.setVisibility(View.VISIBLE);
        viewMember.setVisibility(View.VISIBLE);
    }

    private void editMeetingChangeUi() {
        tvTitle.setText(R.string.edit_meeting);
        btnMeeting.setText(R.string.define_meeting);
        switchDiscussPsd.setVisibility(View.GONE);
        switchStudentPsd.setVisibility(View.GONE);
        llMember.setVisibility(View.GONE);
        viewMember.setVisibility(View.GONE);
        // Prefills the form from the meeting being edited. The switches are hidden in edit mode,
        // so both passwords are forced to show as plain text here instead.
        if (mDataBean !=null) {
            etMeetingName.setText(mDataBean.getTitle());
            etDiscussPsd.setText(mDataBean.getSuperPassword());
            etStudentPsd.setText(mDataBean.getPassword());
            etMark.setText(mDataBean.getRemark());

            // Puts the cursor after the prefilled name so typing appends to it.
            etMeetingName.setSelection(etMeetingName.getText().length());
            etDiscussPsd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            etStudentPsd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    /**
     * Starts the form without a meeting bean. Used with EDIT_MEETING, editMeeting would stop at
     * its null check.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, CreateOrEditMeetingActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    /**
     * Passes the meeting to edit as a Serializable extra and expects a result under REQUEST_CODE.
     */
    public static void startForResult(Activity activity, int type, MeetingListBean.DataBean.RowsBean bean) {
        Intent starter = new Intent(activity, CreateOrEditMeetingActivity.class);
        starter.putExtra("type", type);
        starter.putExtra("data", bean);
        activity.startActivityForResult(starter, REQUEST_CODE);
    }

    @OnClick({R.id.iv_back, R.id.btn_meeting})
    public void onViewClicked(View view) {
        //避免events多次执行的单击事件
        if (ButtonUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_meeting:
                submitData();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own toast: name,
     * then (create only) member count, then both passwords. The remark may be empty.
     */
    private void submitData() {
        if (TextUtils.isEmpty(getStringByUI(etMeetingName))) {
            ToastUtils.showShort(R.string.please_input_meeting_name);
            return;
        }
        if (mType == CREATE_MEETING) {
            if (TextUtils.isEmpty(getStringByUI(etMemberCount))) {
                ToastUtils.showShort(R.string.please_input_meeting_count);
                return;
            }
            // The count must not exceed 50: "50" passes and "51" is rejected. This check runs only
            // after the empty check has passed.
            if (Integer.parseInt(getStringByUI(etMemberCount)) > 50) {
                ToastUtils.showShort("输入人数已超,请重新输入");
                return;
            }
        }
        if (TextUtils.isEmpty(getStringByUI(etDiscussPsd))) {
            ToastUtils.showShort(R.string.please_input_discuss_password);
            return;
        }
        if (TextUtils.isEmpty(getStringByUI(etStudentPsd))) {
            ToastUtils.showShort(R.string.please_input_student_password);
            return;
        }
        //参数
        Map<String, Object> params = new HashMap<>(16);
        params.put("superPassword", getStringByUI(etDiscussPsd));
        params.put("password", getStringByUI(etStudentPsd));
        params.put("remark", getStringByUI(etMark));
        if (mType == CREATE_MEETING) {
            params.put("peopleNumber", Integer.valueOf(getStringByUI(etMemberCount)));
        }
        params.put("title", getStringByUI(etMeetingName));
        // The map is serialized to one JSON string, which becomes the raw request body via upJson.
        String paramsJson = GsonUtils.toJson(params);
        if (mType == CREATE_MEETING) {
            createMeeting(paramsJson);
        } else if (mType == EDIT_MEETING) {
            editMeeting(paramsJson);
        }
    }

    private void createMeeting(String paramsJson) {
        // The Authorization header is read from SPUtils under "token" on every request. tag(this)
        // ties the request to this activity.
        PostRequest<String> params = OkGo.<String>post("https://meeting-service.example/api/meeting/meetingClass/add")
                .tag(this)
                .headers("Authorization",SPUtils.getInstance().getString("token"))
                .upJson(paramsJson);
        params.execute(new StringDialogCallback(this) {
           @Override
           public void onSuccess(Response<String> response) {
               String body = response.body();
               // The HTTP call succeeded, but the body's own status decides the outcome.
               CreateMeetingBean createMeetingBean = new Gson().fromJson(body, CreateMeetingBean.class);
               int status = createMeetingBean.getStatus();
               switch (status) {
                   // Only status 200 closes the screen. No result is set, so a caller waiting in
                   // onActivityResult receives the default result.
                   case 200:
                       ToastUtils.showShort("创建会议成功");
                       finish();
                       break;
                   // Status 40301 is passed to Constants.reGetToken, and the form stays open with
                   // its input intact.
                   case 40301:
                       Constants.reGetToken(CreateOrEditMeetingActivity.this.activity);
                       break;
                   default:
                       ToastUtils.showShort(createMeetingBean.getMessage());
                       break;
               }

           }
           @Override
           public void onError(Response<String> response) {
               // super.onError keeps StringDialogCallback's own error handling before the generic
               // failure toast.
               super.onError(response);
               ToastUtils.showShort("请求失败");
           }
       });
    }

    private void editMeeting(String paramsJson) {
        // A room id of 0 is treated as missing data, because it becomes part of the update path.
        if (mDataBean == null || mDataBean.getRoomid() == 0) {
            ToastUtils.showShort(R.string.meeting_data_error);
            return;
        }
        // Same header and body handling as create, but sent as a PUT to a path ending in the
        // meeting's room id, e.g. room 12 puts to ".../update/12".
        PutRequest<String> params = OkGo.<String>put("https://meeting-service.example/api/meeting/meetingClass/update/" + mDataBean.getRoomid())
                .tag(this).headers("Authorization", SPUtils.getInstance().getString("token"))
                .upJson(paramsJson);
        params.execute(new StringDialogCallback(this) {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                CreateMeetingBean createMeetingBean = new Gson().fromJson(body, CreateMeetingBean.class);
                int status = createMeetingBean.getStatus();
                switch (status) {
                    case 200:
                        ToastUtils.showShort("编辑会议成功");
                        finish();
                        break;
                    case 40301:
                        Constants.reGetToken(CreateOrEditMeetingActivity.this.activity);
                        break;
                    default:
                        ToastUtils.showShort(createMeetingBean.getMessage());
                        break;
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort("请求失败");
            }
        });
    }
}

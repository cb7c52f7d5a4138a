/*
 * Shows the profile of a group member passed in the intent and lets the viewer message or call
 * them. onCreate reads the member, hides the message and call rows for the viewer's own entry,
 * then fetches the member's user record by login name. A successful reply fills the text fields
 * and stays in mUserDataBean, which the chat row and the call sheet read later. The sheet's audio
 * and video buttons pass a one-second throttle and then ask the server to notify the callee. The
 * reply decides between opening a call screen and showing a busy or offline notice.
 */
package com.jalvozo.smartsecurity.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.NewCallUserBean;
import com.jalvozo.smartsecurity.bean.NewGetAllGroupMembersBean;
import com.jalvozo.smartsecurity.bean.UserDataBean;
import com.jalvozo.smartsecurity.cache.UserCacheManager;
import com.jalvozo.smartsecurity.common.Constants;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

/**
 * Implements View.OnClickListener for the three buttons of the call sheet built in show(); the
 * header back button uses the annotated handler instead.
 */
public class LeadDispatchDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)

    TextView tvTitleRight;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_security_card)
    TextView tvSecurityCard;
    @BindView(R.id.tv_work_postion)
    TextView tvWorkPostion;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_co)
    TextView tvCo;
    @BindView(R.id.rl_group_detail_sendMsg)
    RelativeLayout rlGroupDetailSendMsg;
    @BindView(R.id.rl_group_detail_call)
    RelativeLayout rlGroupDetailCall;
    private boolean isFromGroup;
    /**
     * Replaced in onCreate by the serialized member from the intent extra "str". Its easemob id
     * drives both the user lookup and the self check.
     */
    private NewGetAllGroupMembersBean.DataBean bean = new NewGetAllGroupMembersBean.DataBean();
    /**
     * Holds the last server reply for this member. It starts empty and is reset to an empty object
     * when the reply parses to nothing, so the click handlers can call getData() without a null
     * bean.
     */
    private UserDataBean mUserDataBean = new UserDataBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_dispatch_detail);
        // Binding must come before the title text and initView, since both touch the bound views.
        ButterKnife.bind(this);
        tvTitle.setText("详情");
        isFromGroup = getIntent().getBooleanExtra("isFromGroup", false);
        bean = (NewGetAllGroupMembersBean.DataBean) getIntent().getSerializableExtra("str");
        // initView runs before the request, so the self check hides the rows at once. The reply
        // may hide them again when the member has no account.
        initView();
        getUserData();
    }

    /**
     * The lookup runs asynchronously, so the fields stay empty until onSuccess. A failed request
     * leaves mUserDataBean as the empty initial object.
     */
    private void getUserData() {
        HashMap<String, String> param = new HashMap<>();
        param.put("loginName", bean.getEasemobid());
        OkGo.<String>get("https://portal.example/api/admin/userinfo/userByAccount")
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params(param)
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String dataStr = response.body();
                        // Gson returns null for an empty body, which the checks below handle.
                        mUserDataBean = new Gson().fromJson(dataStr, UserDataBean.class);

                        // With no account, the chat and call buttons are hidden, but processing
                        // still continues to the status switch unless nothing was parsed.
                        if (mUserDataBean == null || mUserDataBean.getData() == null || mUserDataBean.getData().getAccount() == null) {
                            rlGroupDetailCall.setVisibility(View.GONE);
                            rlGroupDetailSendMsg.setVisibility(View.GONE);
                        }
                        // Swapping in an empty bean keeps the later getData() calls in ToChat and
                        // onClick from failing on a null reference.
                        if (mUserDataBean == null) {
                            mUserDataBean = new UserDataBean();
                            return;
                        }
                        // Status 200 binds the data, 40301 hands the activity to
                        // Constants.reGetToken, and any other status shows the generic request
                        // message.
                        int status = mUserDataBean.getStatus();
                        switch (status) {
                            case 200:
                                viewDataBind(mUserDataBean);
                                break;
                            case 40301:
                                Constants.reGetToken(activity);
                                break;
                            default:
                                ToastUtils.showShort(R.string.new_request_return_msg);
                                break;
                        }
                    }
                });
    }

    /**
     * Project and company come from the top-level data and are filled even when the nested user is
     * missing. Name, age and position need the user.
     */
    private void viewDataBind(UserDataBean userDataBean) {
        UserDataBean.DataBean data = userDataBean.getData();
        if (data == null) {
            return;
        }
        UserDataBean.DataBean.UserBean user = data.getUser();
        List<UserDataBean.DataBean.PostListBean> postList = data.getPostList();
        tvProject.setText(data.getOrgName());
        tvCo.setText(data.getUnitName());
        if (user == null) {
            return;
        }
        tvName.setText(user.getName());
        // If getAge returns a number, String.valueOf keeps setText from treating it as a string
        // resource id.
        tvAge.setText(String.valueOf(user.getAge()));

        // Only the first post is shown and an empty name shows a placeholder. A missing or empty
        // list leaves the field untouched.
        if (postList != null && postList.size() > 0) {
            if (postList.get(0).getName().isEmpty()) {
                tvWorkPostion.setText("暂无");
            } else {
                tvWorkPostion.setText(postList.get(0).getName());
            }
        }
    }

    /**
     * Both rows read mUserDataBean at click time, so they act on whatever the user request has
     * returned by then.
     */
    private void initView() {
        isShowMsgView();
        rlGroupDetailSendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //发送信息
                ToChat(mUserDataBean);
            }
        });
        rlGroupDetailCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //打电话
                show();
            }
        });
    }

    //是否隐藏当前人员的按钮视图
    private void isShowMsgView() {
        // With no stored username, or when the shown member is the logged-in user, the message and
        // call rows are hidden, so a user cannot chat with or call themselves.
        String local_username = SPUtils.getInstance().getString("key_username", "");
        if (local_username.equals("") || local_username.equals(bean.getEasemobid())) {
            rlGroupDetailCall.setVisibility(View.GONE);
            rlGroupDetailSendMsg.setVisibility(View.GONE);

        }
    }

    /**
     * Needs an account on the fetched record; without one it returns silently.
     */
    private void ToChat(UserDataBean userDataBean) {
        UserDataBean.DataBean data = userDataBean.getData();
        if (data == null || data.getAccount() == null) {
            return;
        }
        String userId = data.getAccount().getLoginName();
        String nick = "";
        // Uses the login name as the nickname when the user record is missing or its name is
        // empty.
        if (data.getUser() != null && data.getUser().getName().length() > 0) {
            nick = data.getUser().getName();
        } else {
            nick = userId;
        }
        // The avatar URL is the download endpoint followed by the user's photo value.
        String avatar = "https://portal.example/api/filemanage/attachmentManage/register/download/" + (data.getUser() != null ? data.getUser().getPhoto() : null);
        // userId is the account's login name. A null value shows a not-registered notice instead
        // of opening chat.
        if (userId == null) {
            ToastUtils.showLong("当前人还没注册环信");
        } else {
            //设置头像和昵称数据缓存
            UserCacheManager.save(userId, nick, avatar);
            // Opens the chat keyed by the login name and passes the avatar URL and nickname along.
            Intent intent = new Intent(LeadDispatchDetailActivity.this, ChatActivity.class);
            intent.putExtra("userId", data.getAccount().getLoginName());
            intent.putExtra("picUrl", avatar);
            if (nick != null) {
                intent.putExtra("nick", nick);
            }
            startActivity(intent);
        }
    }

    private Dialog dialog;
    private Button audioCall;
    private Button videoCall;
    private Button cancel;

    private View inflate;

    /**
     * Builds a fresh bottom sheet on every call and stores it in dialog, which onClick dismisses.
     * onClick is only reached from this sheet's buttons, so dialog is set by then.
     */
    public void show() {

        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(this).inflate(R.layout.bottom_dialog_layout, null);

        audioCall = (Button) inflate.findViewById(R.id.btn_audioCall);
        videoCall = (Button) inflate.findViewById(R.id.btn_videoCall);
        cancel = (Button) inflate.findViewById(R.id.btn_cancel);
        audioCall.setOnClickListener(this);
        videoCall.setOnClickListener(this);
        cancel.setOnClickListener(this);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        // Anchors the sheet at the bottom, with a fixed width from the dp_300 dimension and a
        // height that wraps the content.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        //窗口宽度
        wl.width = getResources().getDimensionPixelOffset(R.dimen.dp_300);
        //窗口高度
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        window.setAttributes(wl);
        dialog.show();
    }

    /**
     * Time of the last accepted call attempt. It starts at 0, so the first tap always passes.
     */
    private long lastClickTime;
    /**
     * 快速点击间隔，1s
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;

    /**
     * 打电话
     *
     * @param isToSpeak    是否是语音通话
     */
    private void toBradaNex(boolean isToSpeak, UserDataBean.DataBean dataBean) {
        // Example: a tap at 10 000 ms after one accepted at 9 400 ms gives 600 < 1000 and is
        // dropped. Dropped taps do not update the stamp.
        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {//不允许一秒内同时点击两次
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // The stamp is set before these checks, so a tap rejected for missing data still blocks a
        // retry for one second.
        if (dataBean == null || dataBean.getUser() == null) {
            return;
        }
        String headUrl = "https://portal.example/api/filemanage/attachmentManage/register/download/" + dataBean.getUser().getPhoto();
        String chatName = dataBean.getUser().getName();
        if (dataBean.getAccount() == null) {
            return;
        }
        String toNums = dataBean.getAccount().getLoginName();
        // Sends the callee's display name, login name, call kind and avatar URL on to the notify
        // request.
        toTellOthers(chatName, toNums, isToSpeak, headUrl);
    }

    //发送消息给后台，告诉其他人
    private void toTellOthers(String userName, String toNums, boolean isToSpeak, String url) {
        // type is 1 for a voice call and 2 for video; the same code is passed to the call screen.
        HashMap<String, String> param = new HashMap<>();
        param.put("toUser", toNums);
        if (isToSpeak) {
            param.put("type", "1");
        } else {
            param.put("type", "2");
        }
        OkGo.<String>post("https://portal.example/api/command/ccmChatEasemobMember/jpush")
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params(param)
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String dataStr = response.body();
                        // An empty body is caught before parsing, because Gson would return null
                        // for it and data.getStatus() would then fail.
                        if ("".equals(dataStr))  //空响应直接提示
                        {
                            ToastUtils.showShort(R.string.server_result_data_null);
                            return;
                        }
                        NewCallUserBean data = new Gson().fromJson(dataStr, NewCallUserBean.class);
                        int status = data.getStatus();

                        switch (status) {
                            case 200:
                                try {
                                    NewCallUserBean.DataBean dataBean = data.getData();
                                    // An empty jpushMsgCode means the callee is already in a call.
                                    // "1" opens the call screen with the returned room id and
                                    // token. Any other code is treated as offline.
                                    if (!dataBean.getJpushMsgCode().equals("")) {
                                        if (dataBean.getJpushMsgCode().equals("1")) {
                                            //跳转到当前人的界面
                                            String roomName = dataBean.getRoomId();
                                            String tokenStr = dataBean.getToken();
                                            Intent intent = new Intent(LeadDispatchDetailActivity.this, FromCallActivity.class);
                                            intent.putExtra("roomId", roomName);
                                            intent.putExtra("token", tokenStr);
                                            intent.putExtra("userName", userName);
                                            intent.putExtra("headUrl", url);
                                            // chatName carries the callee's login name, while
                                            // userName carries the display name.
                                            intent.putExtra("chatName", toNums);
                                            if (isToSpeak) {
                                                intent.putExtra("type", "1");
                                            } else {
                                                intent.putExtra("type", "2");
                                            }
                                            startActivity(intent);
                                        } else {

                                            ToastUtils.showShort("当前人员不在线");
                                        }
                                    } else {
                                        ToastUtils.showShort("当前呼叫人正在通话");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtils.showShort(R.string.server_result_data_null);
                                }
                                break;
                            case 40301:
                                Constants.reGetToken(activity);
                                break;
                            default:
                                ToastUtils.showShort(R.string.new_request_return_msg);
                                break;
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Any transport or server error is shown to the user as the callee being
                        // offline.
                        super.onError(response);

                        ToastUtils.showShort("当前人员不在线");
                    }
                });
    }

    /**
     * Back button handler called by LeadDispatchDetailActivity_ViewBinding; it takes no view
     * argument.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onClick(View view) {
        // Video maps to false and audio to true in toBradaNex. The sheet is dismissed after the
        // attempt whether or not the throttle let it through.
        switch (view.getId()) {
            case R.id.btn_videoCall://视频通话
                toBradaNex(false, mUserDataBean.getData());
                dialog.dismiss();
                break;
            case R.id.btn_audioCall://语音通话
                toBradaNex(true, mUserDataBean.getData());
                dialog.dismiss();
                break;
            case R.id.btn_cancel://取消
                dialog.dismiss();
                break;
        }
    }
}

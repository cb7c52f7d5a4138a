/*
 * Drives a robot from a screen of four direction buttons and opens a call to it from a fifth
 * button. Pressing a direction button posts one type code over HTTP, and releasing or cancelling
 * the touch posts the same shared code for all four buttons. The video button posts a call request
 * with the saved login token; on a good reply it starts FromCallActivity with the room id, token
 * and caller details from the response. Other replies, failures and expired-token statuses end in
 * a toast or in Constants.reGetToken instead.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.NewCallUserBean;
import com.jalvozo.smartsecurity.bean.RspGetRoomIdBean;
import com.jalvozo.smartsecurity.common.Constants;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class RobotActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener {

    /**
     * These four buttons are found by hand in initView and take touch events, not clicks, so a
     * press and its release can be seen apart.
     */
    private ImageButton robotForWard, robotBack, robotLeft, robotRight;
    @BindView(R.id.btn_toVideo)
    ImageButton btnToVideo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_robot);
        // ButterKnife fills btnToVideo first; initView then looks the same id up again in the same
        // content view and adds this activity's listeners.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        robotForWard = findViewById(R.id.btn_go);
        robotBack = findViewById(R.id.btn_back);
        btnToVideo = findViewById(R.id.btn_toVideo);


        robotLeft = findViewById(R.id.btn_left);
        robotRight = findViewById(R.id.btn_right);
        // The direction buttons use onTouch so each one sends a command on press and another on
        // release; the video button uses plain onClick.
        robotRight.setOnTouchListener(this);
        robotLeft.setOnTouchListener(this);
        btnToVideo.setOnClickListener(this);
        robotForWard.setOnTouchListener(this);
        robotBack.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Each direction button sends its own type on ACTION_DOWN, for example a press on
        // btn_right posts "18", and the shared "19" on ACTION_UP or ACTION_CANCEL. Handling cancel
        // too means a touch that leaves the button or is taken by a parent still sends "19".
        switch (v.getId()) {
            case R.id.btn_right:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {//按下右键，向右
                    robotStop("18");
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {//松开按键，停止
                    robotStop("19");
                }
                break;
            case R.id.btn_left:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {//按下左键，向左
                    robotStop("17");
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {//松开按键，停止
                    robotStop("19");
                }
                break;
            case R.id.btn_go:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {//按下前进键，前进
                    robotStop("15");
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {//松开按键，停止
                    robotStop("19");
                }
                break;
            case R.id.btn_back:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {//按下后退键，后退
                    robotStop("16");
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {//松开按键，停止
                    robotStop("19");
                }
                break;
            default:
                break;
        }

        // Returning false leaves the event unconsumed, so the button's own touch handling, such as
        // its pressed state, still runs after the command is sent.
        return false;
    }

    /**
     * Sends whatever type it is given, not only "19": every direction press and release goes
     * through here as a form post of registid and type.
     */
    public void robotStop(final String type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("registid", "YOUR_JPUSH_REGISTRATION_ID");
        map.put("type", type);
        // The request is tagged with this activity, and the body of a successful reply is not
        // read, so the screen does not change after a command.
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=appPushService&method=pushOnlyRegId")
        .tag(this)
                .params(map)
        .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_toVideo:
                // The only click source is btn_toVideo; it starts a listen-only call (isToSpeck
                // false, so type "2") to "robot", passing the fixed micId and head image URL given
                // here.
                newToTellOthers("robot", "8a65f868f42148e3a816eae708f09e2634847731", false, "http://203.0.113.10:8181/safe/downloadFile?id=1b7cbeaf846d41f7924260d6b065328764132349&randomNum=134625","robot");
                break;
            default:
                break;
        }
    }
    private void toTellOthers(final String userName, final String micId, final boolean isToSpeck, final String url, final String chatName) {
        LogUtils.e("机器人页面 userName:= " + chatName + " micId:= " + micId + " isToSpeck:= " + isToSpeck + " url:= " + url);
        Map<String, String> map = new HashMap<>();
        map.put("chatname", chatName);
        if (isToSpeck) {
            map.put("type", "1");
        } else {
            map.put("type", "2");
        }
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=appPushService&method=Jpush").tag(this).params(map)
                .execute(new StringDialogCallback(RobotActivity.this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        RspGetRoomIdBean getRoomIdBean = Convert.fromJson(response.body(), RspGetRoomIdBean.class);
                        if (getRoomIdBean.getRsl().getJpushMsgCode() != null) {
                            if (getRoomIdBean.getRsl().getJpushMsgCode().equals("1")) {
                                String roomId = getRoomIdBean.getRsl().getRoomID();
                                String token = getRoomIdBean.getRsl().getToken();
                                String fromId = micId;
                                Intent intent = new Intent(RobotActivity.this, FromCallActivity.class);
                                intent.putExtra("roomId", roomId);
                                intent.putExtra("token", token);
                                intent.putExtra("fromid", fromId);
                                intent.putExtra("userName", userName);
                                intent.putExtra("headUrl", url);
                                intent.putExtra("flag", true);
                                if (isToSpeck) {
                                    intent.putExtra("type", "1");
                                } else {
                                    intent.putExtra("type", "2");
                                }
                                RobotActivity.this.startActivity(intent);
                            } else {
                                ToastUtils.showShort("当前人员不在线");
                            }
                        } else {
                            ToastUtils.showShort("当前呼叫人正在通话");
                        }
                    }
                });
    }
    /**
     * Posts a push request to the callee named by chatName and opens the call screen from the
     * reply; userName, micId and url are only forwarded as extras.
     */
    private void newToTellOthers(final String userName, final String micId, final boolean isToSpeck, final String url, final String chatName) {
        Map<String, String> map = new HashMap<>();
        // The server gets only toUser and type, where type is "1" when isToSpeck is true and "2"
        // otherwise; the same rule sets the "type" extra later.
        map.put("toUser", chatName);
        if (isToSpeck) {
            map.put("type", "1");
        } else {
            map.put("type", "2");
        }
        // The Authorization header is the "token" string stored by SPUtils, so an expired token
        // comes back as status 40301 and not as an HTTP error.
        OkGo.<String>post("https://api.example/api/command/ccmChatEasemobMember/jpush").tag(this).headers("Authorization", SPUtils.getInstance().getString("token")).params(map)
                .execute(new StringDialogCallback(RobotActivity.this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        NewCallUserBean bean = new Gson().fromJson(json, NewCallUserBean.class);
                        // The switch runs on the status field inside the JSON body, not on the
                        // HTTP code; a body that Gson cannot read throws here, outside the try
                        // below.
                        switch (bean.getStatus()) {
                            case 200:
                                try {
                                    NewCallUserBean.DataBean getRoomIdBean = bean.getData();
                                    // An empty jpushMsgCode shows the "currently in a call" toast;
                                    // a null one throws at equals, lands in the catch, and shows
                                    // the server_result_data_null message.
                                    if (!getRoomIdBean.getJpushMsgCode().equals("")) {
                                        // Only the code "1" opens FromCallActivity; any other
                                        // non-empty code shows the "person not online" toast.
                                        if (getRoomIdBean.getJpushMsgCode().equals("1")) {
                                            String roomId = getRoomIdBean.getRoomId();
                                            String token = getRoomIdBean.getToken();
                                            String fromId = micId;
                                            Intent intent = new Intent(RobotActivity.this, FromCallActivity.class);
                                            intent.putExtra("roomId", roomId);
                                            intent.putExtra("token", token);
                                            intent.putExtra("fromid", fromId);
                                            intent.putExtra("userName", userName);
                                            intent.putExtra("headUrl", url);
                                                // Unlike the room id and token, micId is passed as
                                                // "fromid", so the receiver sees the fixed id from
                                                // onClick and not one from the server.
                                                intent.putExtra("chatName", chatName);
                                            if (isToSpeck) {
                                                intent.putExtra("type", "1");
                                            } else {
                                                intent.putExtra("type", "2");
                                            }
                                            RobotActivity.this.startActivity(intent);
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
                            // Status 40301 starts nothing; the activity is handed to
                            // Constants.reGetToken, and the user must tap again once a new token
                            // is saved.
                            case 40301:
                                Constants.reGetToken(RobotActivity.this.activity);
                                break;
                            default:
                                ToastUtils.showShort(R.string.new_request_return_msg);
                                break;
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort("当前人员不在线");

                    }
                });
    }
}

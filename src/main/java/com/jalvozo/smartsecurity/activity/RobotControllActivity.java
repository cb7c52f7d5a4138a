/*
 * Turns taps and touches on on-screen buttons into HTTP POST commands for a robot, and opens a
 * video screen for it. onCreate binds the views through ButterKnife, and initView then makes this
 * activity the touch listener of the eight movement buttons. Each press of a movement button calls
 * controllRobot twice: once with that button's type string on ACTION_DOWN, and once with "19" on
 * release or cancel. Taps on the back, video and mobile buttons go through onViewClicked. The
 * video button calls toTellOthers, and its JSON reply decides whether RobotVideoActivity starts
 * with room data or a toast is shown.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.RspGetRoomIdBean;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class RobotControllActivity extends BaseActivity implements View.OnTouchListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_visible)
    RelativeLayout rlVisible;
    @BindView(R.id.iv_controllVideo)
    ImageView ivControllVideo;
    @BindView(R.id.iv_controllHeadBack)
    ImageView ivControllHeadBack;
    @BindView(R.id.iv_controllHeadGo)
    ImageView ivControllHeadGo;
    @BindView(R.id.iv_controllHeadLeft)
    ImageView ivControllHeadLeft;
    @BindView(R.id.iv_controllHeadRight)
    ImageView ivControllHeadRight;
    @BindView(R.id.iv_controllMobile)
    ImageView ivControllMobile;
    @BindView(R.id.iv_controllBack)
    ImageView ivControllBack;
    @BindView(R.id.iv_controllGo)
    ImageView ivControllGo;
    @BindView(R.id.iv_controllLeft)
    ImageView ivControllLeft;
    @BindView(R.id.iv_controllRight)
    ImageView ivControllRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_robot_controll);
        // ButterKnife.bind must come after setContentView because it looks the views up in the
        // inflated layout. initView needs the bound fields to be non-null, so it runs after the
        // bind.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("机器人遥控");
        // Touch listeners go only on the eight movement buttons. The video and mobile buttons
        // react to clicks alone.
        ivControllGo.setOnTouchListener(this);
        ivControllBack.setOnTouchListener(this);
        ivControllLeft.setOnTouchListener(this);
        ivControllRight.setOnTouchListener(this);
        ivControllHeadGo.setOnTouchListener(this);
        ivControllHeadBack.setOnTouchListener(this);
        ivControllHeadLeft.setOnTouchListener(this);
        ivControllHeadRight.setOnTouchListener(this);
    }
    @OnClick({R.id.iv_back, R.id.iv_controllVideo, R.id.iv_controllHeadBack,
            R.id.iv_controllHeadGo, R.id.iv_controllHeadLeft, R.id.iv_controllHeadRight,
            R.id.iv_controllMobile, R.id.iv_controllBack, R.id.iv_controllGo, R.id.iv_controllLeft,
            R.id.iv_controllRight})
    public void onViewClicked(View view) {
        // The movement buttons are also listed in @OnClick but fall through to default here,
        // because onTouch has already sent their commands.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_controllVideo:
                String micID = "8a65f868f42148e3a816eae708f09e2634847731";
                // isToSpeak is false, so the push request carries type "2" and the video screen
                // later receives type "2" as well.
                toTellOthers("robot", micID, false, "http://203.0.113.10:8181/safe/downloadFile?id=1b7cbeaf846d41f7924260d6b065328764132349&randomNum=356482", "robot");
                break;
            case R.id.iv_controllMobile:
                // Sends "19", the same type that onTouch sends when a movement button is released.
                controllRobot("19");
                break;
            default:
                break;
        }
    }
    /**
     * 机器人相关
     */
    public void controllRobot(String type) {
        // Each call posts the fixed registid together with the given type as form parameters. The
        // reply body is ignored, so a failed request shows nothing to the user.
        HashMap<String, String> params = new HashMap<>();
        params.put("registid", "100d85590924a04f283");
        params.put("type", type);
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=appPushService&method=pushOnlyRegId").tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

            }
        });
    } /**
     * 通知对方接听电话
     */
    private void toTellOthers(String userName, String micId, boolean isToSpeak, String url, String chatName) {
        // Only chatname and type go into the request. userName, micId and url are used only in the
        // intent built from the reply.
        HashMap<String, String> infos = new HashMap<>(16);
        infos.put("chatname", chatName);
        if (isToSpeak) {
            infos.put("type", "1");

        } else {
            infos.put("type", "2");
        }
        // StringDialogCallback is given this activity, and onSuccess below receives the raw reply
        // body as a string.
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=appPushService&method=Jpush").tag(this)
                .params(infos).execute(new StringDialogCallback(this) {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed into RspGetRoomIdBean, whose rsl part supplies the message
                // code, the room ID and the token.
                RspGetRoomIdBean getRoomIdBean = Convert.fromJson(response.body(), RspGetRoomIdBean.class);
                // A null code shows the in-call toast. Code "1" starts the video screen. Any other
                // code, such as "0", shows the not-online toast.
                if (getRoomIdBean.getRsl().getJpushMsgCode() != null) {
                    if (getRoomIdBean.getRsl().getJpushMsgCode().equals("1")) {
                        String roomId = getRoomIdBean.getRsl().getRoomID();
                        String token = getRoomIdBean.getRsl().getToken();
                        String fromId = micId;
                        // The intent carries the room ID, the token, micId as fromid, userName,
                        // url as headUrl, flag true, and the same type that was sent in the
                        // request.
                        Intent intent = new Intent(RobotControllActivity.this, RobotVideoActivity.class);
                        intent.putExtra("roomId", roomId);
                        intent.putExtra("token", token);
                        intent.putExtra("fromid", fromId);
                        intent.putExtra("userName", userName);
                        intent.putExtra("headUrl", url);
                        intent.putExtra("flag", true);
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


            }
        });
    }

    /**
     * Every movement button sends its own code on ACTION_DOWN and "19" on ACTION_UP or ACTION_CANCEL. Other
     * actions, such as MOVE, send nothing, so holding a button sends a single request.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Codes sent by view ID: back 16, go 15, left 17, right 18, head go 20, head back 21, head
        // left 22, head right 23.
        switch (v.getId()) {
            case R.id.iv_controllBack:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    controllRobot("16");
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    controllRobot("19");
                }
                break;
            case R.id.iv_controllGo:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    controllRobot("15");
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    controllRobot("19");
                }
                break;
            case R.id.iv_controllHeadBack:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    controllRobot("21");
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    controllRobot("19");
                }
                break;
            case R.id.iv_controllHeadGo:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    controllRobot("20");
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    controllRobot("19");
                }
                break;
            case R.id.iv_controllHeadLeft:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    controllRobot("22");
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    controllRobot("19");
                }
                break;
            case R.id.iv_controllHeadRight:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    controllRobot("23");
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    controllRobot("19");
                }
                break;
            case R.id.iv_controllLeft:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    controllRobot("17");
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    controllRobot("19");
                }
                break;
            case R.id.iv_controllRight:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    controllRobot("18");
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    controllRobot("19");
                }
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed. The view's own click handling therefore
        // still runs, and onViewClicked is called after release.
        return false;
    }


}

/*
 * Drives a guard's check-in screen. It loads the user's posts and last sign record from the
 * server, then asks the server which stage the user is in and relabels the main button as sign-in,
 * handover record or sign-out to match. A tap on the main or off-work button stores the chosen
 * action in the shared type field and runs passSignMode, which compares the cached device location
 * with the post's coordinate and radius. Depending on the result, it either posts the request at
 * once or opens the camera first. A photo returned to onActivityResult is uploaded, and the first
 * returned attachment id is passed into the sign-in, sign-out or record request that type selects.
 * Successful requests and EventBus string events reload the post list, which re-runs the stage
 * query, and a background thread refreshes the clock every minute until onDestroy interrupts it.
 */
package com.jalvozo.smartsecurity.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.AddRecordBean;
import com.jalvozo.smartsecurity.bean.AddRecordRequest;
import com.jalvozo.smartsecurity.bean.NewEventUploadFileBean;
import com.jalvozo.smartsecurity.bean.NewGetJobBean;
import com.jalvozo.smartsecurity.bean.NewSignBean;
import com.jalvozo.smartsecurity.bean.NewSignOutBean;
import com.jalvozo.smartsecurity.bean.NewSignRequest;
import com.jalvozo.smartsecurity.bean.NewgetSignTypeBean;
import com.jalvozo.smartsecurity.common.Constants;
import com.jalvozo.smartsecurity.service.AppService;
import com.jalvozo.smartsecurity.utils.DialogHelper;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * All flow state lives in fields, so each network callback and the photo result act on whatever
 * the latest click or server reply left there.
 */
public class SighInActivity extends BaseActivity {
    /**
     * Set to true by getIsSighOut when the server's signType is 1 or 2, and false otherwise. The
     * click handler uses it to choose between starting a new sign-in and continuing an open sign
     * record.
     */
    private boolean mIsNotSighed = false;
    /**
     * True only in signType 2, when the main button acts as sign-out and the off-work button may
     * start a handover record. It is also set by the event_update_sign_out event and cleared after
     * a successful sign-out.
     */
    private boolean isSighOut;
    /***********定位信息*************/
    private double mLatitude;
    /**
     * mLatitude, mLongitude and mAddr are copied from AppService statics only in onCreate. Every
     * range check and request on this screen therefore uses the position known when the screen
     * opened.
     */
    private double mLongitude;
    private String mAddr;
    /**
     * Built from PhoneUtils.getIMEI plus the current milliseconds after a camera result. It keeps
     * its previous value when READ_PHONE_STATE has not been granted.
     */
    private String mEventId;
    /**
     * Name of the post picked in the picker. When it is empty, sign-in is blocked. It is cleared
     * after sign-out and after the record screen returns OK.
     */
    private String mJobName;
    /**
     * Result of the last range check. passSignMode writes it only inside its null checks, so it
     * keeps its previous value when no coordinate has been parsed yet.
     */
    private boolean mIsInCircle;
    private Date mDate;
    private SimpleDateFormat mSdf;
    /**
     * Display names for the picker, rebuilt from the post list each time the picker opens. Their
     * order matches the list passed in, so a picker index maps back to the same bean.
     */
    private List<String> mPostNameList = new ArrayList<>();
    /**
     * Post list from the last usable myPost reply. The job row opens the picker only when this
     * list is non-empty.
     */
    private List<NewGetJobBean.DataBean.PostListBean> mPostList;
    /**
     * Holds the string form of the post's or last sign's signType, so passSignMode can switch on
     * it as text.
     */
    private String mSelectSignPackage;//0：当前为定点，1：当前为定点外，2：动态区域，3：动态区域外
    /**
     * Longitude, latitude and radius strings for the range check, parsed from a "lon,lat"
     * coordinate. For example, "120.5,30.2" gives mSelectLon "120.5" and mSelectLats "30.2".
     */
    private String mSelectLon, mSelectLats, mSelectRadius;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sign_in)
    TextView tvSignIn;
    @BindView(R.id.tv_off_work)
    TextView tvOffWork;
    @BindView(R.id.tv_select_job)
    TextView tvSelectJob;//选择，修改岗位
    @BindView(R.id.ll_select_job)
    LinearLayout llSelectJob;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Written on each click before passSignMode and read again in newUpLoadFile after the photo
     * upload. The action run after the upload is therefore the one chosen when the camera was
     * opened.
     */
    private int type = 0;//0：无效选择，1：签到，2：签退，3：填写交接班
    /**
     * Most recent sign record from myPost. Sign-out, handover record and the in-progress labels
     * all take their post id, signType, coordinate, radius and name from it. A reply without
     * lastSign leaves the old value in place.
     */
    private NewGetJobBean.DataBean.LastSignBean lastSign;
    /**
     * Post chosen in the picker. Only the sign-in request uses it; the later stages use lastSign
     * instead.
     */
    private NewGetJobBean.DataBean.PostListBean mPostListBean;
    /**
     * Compressed path of the first captured photo. If the selector returns no compressed path, the
     * upload is skipped.
     */
    private String mSignPicPath;
    /**
     * Started in onCreate and interrupted in onDestroy.
     */
    private TimeThread mTimeThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sigh_in);
        ButterKnife.bind(this);
        tvTitle.setText("打卡签到");
        // Registration comes before any event can arrive. onRefresh is the subscriber, and
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        /****************加载岗位信息****************/
        getJob(true);
        // The location is read once here. passSignMode later compares against these cached values,
        // not a fresh fix.
        initLocation();
        // Fills the date and time labels at once instead of waiting up to a minute for the first
        // tick.
        getNowTime();

        mTimeThread = new TimeThread();
        mTimeThread.start();
    }

    /**
     * Ticks once a minute. It sleeps 60 seconds, then posts a message with what=1 to mHandler, so
     * the labels are updated on the handler's thread rather than this one.
     */
    class TimeThread extends Thread {
        @Override
        public void run() {
            do {
                try {
                    Thread.sleep(60000);
                    Message msg = new Message();
                    msg.what = 1;  //消息(一个整型值)
                    mHandler.sendMessage(msg);// 每隔60秒发送一个msg给mHandler
                } catch (InterruptedException e) {
                    // An interrupt during sleep is the loop's only exit, which is how onDestroy
                    // stops the thread.
                    return;
                }
            } while (true);
        }
    }

    /**
     * Created with the no-argument constructor while the activity is constructed on the main
     * thread, so it uses that looper and handleMessage may touch views. Any message other than
     * what=1 is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    getNowTime();
                    break;
            }
        }
    };

    /**
     * Needs READ_PHONE_STATE at runtime. Without it, a long toast is shown and mEventId is not
     * rebuilt.
     */
    private void initEventId() {
        if (ActivityCompat.checkSelfPermission(SighInActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showLong("没有读取手机权限");
            return;
        }
        mEventId = PhoneUtils.getIMEI() + TimeUtils.getNowMills();
    }

    private void initLocation() {
        mLatitude = AppService.mLatitude;
        mLongitude = AppService.mLongitude;
        mAddr = AppService.address;
    }

    private void getNowTime() {
        mDate = new Date();
        mSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The pattern "yyyy-MM-dd HH:mm" is split at whitespace, so index 0 is the date and index
        // 1 the time, such as "08:05". The date label also gets the Chinese weekday from TimeUtils
        // after four spaces.
        String[] date_arr = mSdf.format(mDate).split("\\s+");
        String ymd = date_arr[0];
        String hm = date_arr[1];
        String weekStr = TimeUtils.getChineseWeek(mDate);
        tvDate.setText(ymd+"    "+weekStr);
        tvTime.setText(hm);
    }

    /**
     * 获取所有的岗位列表
     */
    private void getJob(boolean showdialog) {
        // Both branches send the same myPost request and parse the reply the same way. The flag
        // only chooses between a plain StringCallback and a StringDialogCallback built with this
        // activity.
        if (!showdialog) {
            // The token saved under "token" in SPUtils goes out as the Authorization header. This
            // request is also tagged with the activity.
            OkGo.<String>get("https://security-app.example/api/oa/oaAdvanceSign/myPost")
                    .tag(this)//
                    .headers("Authorization", SPUtils.getInstance().getString("token"))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            try {
                                Gson gson = new Gson();
                                // If Gson cannot map the body, the exception reaches the catch
                                // below and only a toast is shown.
                                NewGetJobBean newGetJobBean = gson.fromJson(body, NewGetJobBean.class);
                                switch (newGetJobBean.getStatus()) {
                                    case 200:
                                        // Missing data or a missing postList stops here. The
                                        // earlier mPostList and lastSign stay in place, and the
                                        // stage query is skipped.
                                        if (newGetJobBean.getData() == null || newGetJobBean.getData().getPostList() == null) {
                                            ToastUtils.showShort("服务器报错，请联系管理员");
                                            return;
                                        }
                                        NewGetJobBean.DataBean data = newGetJobBean.getData();
                                        mPostList = newGetJobBean.getData().getPostList();
                                        if (mPostList != null) {
                                            // An empty list also returns before getIsSighOut, so
                                            // the buttons keep their previous labels and flags.
                                            if (mPostList.size() == 0) {
                                                ToastUtils.showShort("无岗位信息");
                                                return;
                                            }
                                        }
                                        // lastSign is stored before getIsSighOut runs, because
                                        // stages 1 and 2 read its name and postType in that reply.
                                        if(data.getLastSign()!=null){
                                            lastSign = data.getLastSign();
                                        }
                                        // The stage query is chained only after a usable post
                                        // list, so labels are rewritten only after fresh post
                                        // data.
                                        getIsSighOut();
                                        break;
                                    case 40301://token失效自动获取token
                                        Constants.reGetToken(activity);
                                        break;
                                    default:
                                        ToastUtils.showShort(R.string.new_request_return_msg);
                                        break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showShort(R.string.server_result_data_null);
                            }
                        }
                    });
        } else {
            OkGo.<String>get("https://security-app.example/api/oa/oaAdvanceSign/myPost")
                    .tag(this)//
                    .headers("Authorization", SPUtils.getInstance().getString("token"))
                    .execute(new StringDialogCallback(this) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            try {
                                Gson gson = new Gson();
                                NewGetJobBean newGetJobBean = gson.fromJson(body, NewGetJobBean.class);
                                switch (newGetJobBean.getStatus()) {
                                    case 200:
                                        if (newGetJobBean.getData() == null || newGetJobBean.getData().getPostList() == null) {
                                            ToastUtils.showShort("服务器报错，请联系管理员");
                                            return;
                                        }
                                        NewGetJobBean.DataBean data = newGetJobBean.getData();
                                        mPostList = newGetJobBean.getData().getPostList();
                                        if (mPostList != null) {
                                            if (mPostList.size() == 0) {
                                                ToastUtils.showShort("无岗位信息");
                                                return;
                                            }
                                        }
                                        if(data.getLastSign()!=null){
                                            lastSign = data.getLastSign();
                                        }
                                        getIsSighOut();
                                        break;
                                    case 40301://token失效自动获取token
                                        Constants.reGetToken(activity);
                                        break;
                                    default:
                                        ToastUtils.showShort(R.string.new_request_return_msg);
                                        break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showShort(R.string.server_result_data_null);
                            }
                        }
                    });
        }
    }

    /**
     * 查看当前是否完成了签退
     */
    private void getIsSighOut() {
        // Asks the server for the current stage and maps signType onto the screen. A value of 2
        // enables sign-out, 1 routes the main button to the handover record list, and any other
        // value resets to a fresh sign-in with the job row clickable.
        OkGo.<String>get("https://security-app.example/api/oa/oaAdvancePostRecord/mySignWorkType")
                .tag(this)//
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            Gson gson = new Gson();
                            NewgetSignTypeBean newgetSignTypeBean = gson.fromJson(body, NewgetSignTypeBean.class);
                            switch (newgetSignTypeBean.getStatus()) {
                                case 200:
                                    // When data is missing, a toast is shown and every flag and
                                    // label stays as it was.
                                    if (newgetSignTypeBean == null || newgetSignTypeBean.getData() == null) {
                                        ToastUtils.showShort("获取签到状态失败");
                                        return;
                                    }
                                    int signType = newgetSignTypeBean.getData().getSignType();
                                    if (signType == 2) {
                                        mIsNotSighed = true;
                                        isSighOut = true;
                                        tvSignIn.setText("签退");
                                        tvSignIn.setBackground(getResources().getDrawable(R.drawable.main_color_round_bg));
                                        // In stage 2, the off-work button gets the active
                                        // background only when postType is not 1. onViewClicked
                                        // also refuses a handover for postType 1.
                                        if (lastSign.getPostType() != 1) {
                                            tvOffWork.setBackground(getResources().getDrawable(R.drawable.main_color_offwork_bg));
                                        } else {
                                            tvOffWork.setBackground(getResources().getDrawable(R.drawable.main_color_not_offwork_bg));
                                        }
                                        // Locks the job row so the post cannot change while a sign
                                        // record is open. The label shows the last sign's post
                                        // name instead of a picked one.
                                        llSelectJob.setClickable(false);
                                        tvSelectJob.setText(lastSign.getName());

                                    } else if (signType == 1) {
                                        mIsNotSighed = true;
                                        isSighOut = false;
                                        // In stage 1, the main button opens the record list for
                                        // the last sign instead of signing, through the else
                                        // branch in onViewClicked.
                                        tvSignIn.setText("交接记录");
                                        tvSignIn.setBackground(getResources().getDrawable(R.drawable.main_color_round_bg));
                                        llSelectJob.setClickable(false);
                                        tvSelectJob.setText(lastSign.getName());

                                    } else {//未签到
                                        // Any signType other than 1 or 2 counts as not signed in.
                                        // The picked job name is not shown here, so the label
                                        // returns to the prompt.
                                        mIsNotSighed = false;
                                        isSighOut = false;
                                        tvSignIn.setText("签到");
                                        tvSignIn.setBackground(getResources().getDrawable(R.drawable.main_color_not_signin_bg));
                                        tvOffWork.setBackground(getResources().getDrawable(R.drawable.main_color_not_offwork_bg));
                                        llSelectJob.setClickable(true);
                                        tvSelectJob.setText("选择岗位");
                                    }
                                    break;
                                case 40301://token失效自动获取token
                                    Constants.reGetToken(activity);
                                    break;
                                default:
                                    ToastUtils.showShort(R.string.new_request_return_msg);
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.server_result_data_null);
                        }
                    }
                });
    }

    /*************判断当前是什么打卡方式**************/
    private void passSignMode(int type) {
        // Guards the case where no action was chosen. Every click path sets 1, 2 or 3 before
        // calling.
        if (type == 0) {
            ToastUtils.showShort("获取状态失败");
            return;
        }
        if (type == 1) {//签到
            if (mPostListBean == null) {
                ToastUtils.showShort("当前无岗位信息");
                return;
            }
            // Sign-in takes its mode, coordinate and radius from the picked post. Sign-out and
            // handover take them from lastSign below.
            mSelectSignPackage = mPostListBean.getSignType() + "";
            if (mSelectSignPackage == null) {
                ToastUtils.showShort("当前没有打点方式");
                return;
            }else {
                String signPositionCoordinate = mPostListBean.getSignPositionCoordinate();
                // When the coordinate is null, the previous mSelectLon and mSelectLats stay in
                // effect for the range check.
                if(signPositionCoordinate!=null) {
                    // The split puts longitude first and latitude second, matching the LatLng
                    // built below, which takes latitude first.
                    String[] strs = signPositionCoordinate.split(",");
                    mSelectLon = strs[0];
                    mSelectLats = strs[1];
                }
                mSelectRadius = mPostListBean.getCheckRadius() + "";
            }
        } else {//签退或交接班
            if (lastSign == null) {
                ToastUtils.showShort("当前无岗位信息");
                return;
            }
            mSelectSignPackage = lastSign.getSignType() + "";
            if (mSelectSignPackage == null) {
                ToastUtils.showShort("当前没有打点方式");
                return;
            }else {
                String signPositionCoordinate = lastSign.getSignPositionCoordinate();
                if(signPositionCoordinate!=null) {
                    String[] strs = signPositionCoordinate.split(",");
                    mSelectLon = strs[0];
                    mSelectLats = strs[1];
                }
                mSelectRadius = lastSign.getCheckRadius() + "";
            }
        }
        /******************判断范围***********************/
        if (mSelectLats != null && mSelectLon != null) {
            LatLng lnt = new LatLng(Double.valueOf(mSelectLats), Double.valueOf(mSelectLon));
            LatLng lnt_now = new LatLng(Double.valueOf(mLatitude), Double.valueOf(mLongitude));
            if (mSelectRadius != null) {
                if (DistanceUtil.getDistance(lnt, lnt_now) < Double.valueOf(mSelectRadius)) {
                    mIsInCircle = true;
                } else {
                    mIsInCircle = false;
                }
            }
        }
        /************************************************/
        switch (mSelectSignPackage) {
            case "0"://定点
                if (mIsInCircle) {
                    switch (type) {
                        case 1:
                            // Direct calls pass false, so no image id is attached to the request.
                            newSighIn(false, 0);
                            break;
                        case 2:
                            newToSignOut(false, 0);
                            break;
                        case 3:
                            addRecord(false,null);
                            break;
                    }
                } else {
                    ToastUtils.showShort("当前不在范围内");
                }
                break;
            case "1"://定点外
                // The camera result comes back through onActivityResult with request code 188.
                // That handler uploads the photo and then runs the action held in type.
                toCamera();
                break;
            case "2"://动态区域
                if (mIsInCircle) {
                    switch (type) {
                        case 1:
                            newSighIn(false, 0);
                            break;
                        case 2:
                            newToSignOut(false, 0);
                            break;
                        case 3:
                            addRecord(false,null);
                            break;
                    }
                } else {
                    toCamera();
                }
                break;
            case "3"://动态区域外
                if (mIsInCircle) {
                    toCamera();
                } else {
                    ToastUtils.showShort("当前不在范围内");
                }
                break;
            default:
                ToastUtils.showShort("打卡方式有误");
                break;
        }
    }

    /**************签退**************/
    private void newToSignOut(boolean upLoadPicFirst, int imageId) {
        // Sign-out posts lastSign's signType and id with the cached location and address. The
        // image id is attached as a string only when a photo was uploaded first.
        if (lastSign == null) {
            ToastUtils.showShort("当前无岗位信息");
            return;
        }
        NewSignRequest newSighInRequest = new NewSignRequest();
        newSighInRequest.setType(lastSign.getSignType());
        newSighInRequest.setLng(mLongitude);
        newSighInRequest.setLat(mLatitude);
        newSighInRequest.setAddress(mAddr);
        newSighInRequest.setPostId(lastSign.getId());
        if(upLoadPicFirst){
            newSighInRequest.setImageIds(String.valueOf(imageId));
        }
        String jsonStr = new Gson().toJson(newSighInRequest);
        // The body is sent as raw JSON, not as form fields.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, jsonStr);
        OkGo.<String>post("https://security-app.example/api/oa/oaAdvanceSign/signOut")
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .upRequestBody(body)
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            Gson gson = new Gson();
                            NewSignOutBean newSignOutBean = gson.fromJson(body, NewSignOutBean.class);

                            switch (newSignOutBean.getStatus()) {
                                case 200:
                                    // A reply without data or post is treated as a server error,
                                    // and no state is reset.
                                    if (newSignOutBean.getData() == null || newSignOutBean.getData().getPost() == null) {
                                        ToastUtils.showShort("服务器报错，请联系管理员");
                                        return;
                                    }
                                    // On success, the job name is cleared and the off-work button
                                    // is reset. The list and stage are reloaded without the dialog
                                    // callback, and that reply later rewrites the labels from the
                                    // server.
                                    mJobName = null;
                                    ToastUtils.showShort("签退成功");
                                    getJob(false);
                                    isSighOut = false;
                                    tvOffWork.setBackground(getResources().getDrawable(R.drawable.main_color_not_offwork_bg));
                                    break;
                                case 40301://token失效自动获取token
                                    Constants.reGetToken(activity);
                                    break;
                                default:
                                    ToastUtils.showShort(newSignOutBean.getMessage());
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.server_result_data_null);
                        }
                    }
                });
    }

    @OnClick({R.id.iv_back,
            R.id.tv_sign_in,
            R.id.tv_off_work,
            R.id.ll_select_job,
            R.id.tv_more_logs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more_logs:
                ActivityUtils.startActivity(JobLogsActivity.class);
                break;
            case R.id.ll_select_job:
                // The picker opens only when the last usable reply produced posts.
                if (mPostList != null && mPostList.size() > 0) {
                    newShowJobDialog(mPostList);
                } else {
                    ToastUtils.showLong("当前没有岗位");
                }
                break;
            case R.id.tv_sign_in:
                /******************签到方式******************/
                if (!mIsNotSighed) {
                    // A fresh sign-in needs a post picked on this screen, since only the picker
                    // sets mJobName.
                    if (StringUtils.isEmpty(mJobName)) {
                        ToastUtils.showShort("请选择岗位");
                        return;
                    }
                    type = 1;
                    passSignMode(type);
                } else {//说明已经签到了的
                    // When signed in with sign-out allowed, the sign-out range check runs.
                    // Otherwise, the record list opens with the last sign's post id passed as a
                    // string extra.
                    if(isSighOut){
                        type = 2;
                        passSignMode(type);
                    }else{
                        Intent intent = new Intent(getApplicationContext(), GoOutJobLogsActivity.class);
                        if (lastSign == null) {
                            ToastUtils.showShort("当前无岗位信息");
                            return;
                        }
                        intent.putExtra("id", lastSign.getId() + "");
                        startActivity(intent);
                    }
                }
                /************************************/
                break;
            case R.id.tv_off_work:
                // A handover needs all of these, checked in order: signed in, in the sign-out
                // stage, a last sign present, and a postType other than 1.
                if (!mIsNotSighed) {
                    ToastUtils.showShort("请先去签到");
                    return;
                }
                if(!isSighOut){
                    ToastUtils.showShort("请先去填写交接班记录");
                    return;
                }
                if (lastSign == null) {
                    ToastUtils.showShort("当前无岗位信息");
                    return;
                }
                if(lastSign.getPostType()==1){
                    ToastUtils.showShort("一般岗位不可交接班!");
                    return;
                }
                type = 3;
                passSignMode(type);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Opens the camera for one PNG image with compression on. onActivityResult reads
     * getCompressPath, and request code 188 ties the result back to that handler.
     */
    private void toCamera(){
        PictureSelector.create(SighInActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .imageFormat(".png")
                .compress(true)
                .minimumCompressSize(100)
                .forResult(188);
    }

    //其实就是签到
    private void newSighIn(boolean upLoadPicFirst, int imageId) {
        // Sign-in uses the picked post rather than lastSign. Without a pick, it stops with a toast
        // and sends nothing.
        if (mPostListBean == null) {
            ToastUtils.showShort("当前无岗位信息");
            return;
        }
        NewSignRequest newSighInRequest = new NewSignRequest();
        newSighInRequest.setType(mPostListBean.getSignType());
        newSighInRequest.setLng(mLongitude);
        newSighInRequest.setLat(mLatitude);
        newSighInRequest.setAddress(mAddr);
        newSighInRequest.setPostId(mPostListBean.getId());
        if(upLoadPicFirst){
            newSighInRequest.setImageIds(String.valueOf(imageId));
        }
        String jsonStr = new Gson().toJson(newSighInRequest);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, jsonStr);
        OkGo.<String>post("https://security-app.example/api/oa/oaAdvanceSign/sign")
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .upRequestBody(body)
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            com.google.gson.Gson gson = new Gson();
                            NewSignBean newSignBean = gson.fromJson(body, NewSignBean.class);
                            switch (newSignBean.getStatus()) {
                                case 200:
                                    // On success, the list and stage are reloaded and the post
                                    // description is shown as the rule dialog. A reply without
                                    // data or post does neither, and no toast is shown.
                                    if (newSignBean.getData() != null && newSignBean.getData().getPost() != null) {
                                        String description = newSignBean.getData().getPost().getDescription();
                                        getJob(false);
                                        newShowRule(description);
                                    }
                                    break;
                                case 40301://token失效自动获取token
                                    Constants.reGetToken(activity);
                                    break;
                                default:
                                    ToastUtils.showShort(newSignBean.getMessage());
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.server_result_data_null);
                        }
                    }

                    // After the base callback's own error handling, shows the response message
                    // when one exists.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if(response!=null){
                            if(response.message()!=null){
                                ToastUtils.showShort(response.message());
                                return;
                            }
                        }
                    }
                });
    }

    /*************填写交接班记录*****************/
    private void addRecord(boolean uploadPicFirst,String imageId) {
        // The handover record uses lastSign's mode and post id. The optional image id arrives
        // already as a string.
        if (lastSign == null) {
            ToastUtils.showShort("当前无岗位信息");
            return;
        }
        AddRecordRequest addRecordRequest = new AddRecordRequest();
        addRecordRequest.setType(lastSign.getSignType());
        addRecordRequest.setLng(mLongitude);
        addRecordRequest.setLat(mLatitude);
        addRecordRequest.setAddress(mAddr);
        addRecordRequest.setPostId(lastSign.getId());
        if(uploadPicFirst){
            addRecordRequest.setImageIds(imageId);
        }
        String jsonStr = new Gson().toJson(addRecordRequest);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, jsonStr);
        OkGo.<String>post("https://security-app.example/api/oa/oaAdvanceRecord/add")
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .upRequestBody(body)
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            com.google.gson.Gson gson = new Gson();
                            AddRecordBean addRecordBean = gson.fromJson(body, AddRecordBean.class);

                            switch (addRecordBean.getStatus()) {
                                case 200:
                                    if (addRecordBean.getData() == null) {
                                        ToastUtils.showShort(R.string.server_result_data_null);
                                        return;
                                    }
                                    // On success, the new record id plus lastSign's mode, radius
                                    // and raw coordinate string are passed to QRCodeActivity with
                                    // request code 1. An OK result there clears the job name and
                                    // reloads with getJob(true).
                                    Intent intent = new Intent(getApplicationContext(), QRCodeActivity.class);
                                    intent.putExtra("recordId", String.valueOf(addRecordBean.getData().getId()));
                                    intent.putExtra("signType", String.valueOf(lastSign.getSignType()));
                                    intent.putExtra("checkRadius", String.valueOf(lastSign.getCheckRadius()));
                                    intent.putExtra("lngLnt", lastSign.getSignPositionCoordinate());
                                    startActivityForResult(intent, 1);
                                    break;
                                case 40301://token失效自动获取token
                                    Constants.reGetToken(activity);
                                    break;
                                default:
                                    ToastUtils.showShort(addRecordBean.getMessage());
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.server_result_data_null);
                        }
                    }
                });
    }

    /********************打卡依据规则**************************/
    private void newShowRule(String beizhu) {
        // Shows the post description in the shared dialog. The button closes it through
        // DialogHelper's static dialog field.
        DialogHelper.showDialog(this, beizhu, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.dialog.dismiss();
            }
        });
    }

    /********************显示岗位信息***************************/
    private void newShowJobDialog(List<NewGetJobBean.DataBean.PostListBean> jobBeans) {
        // Clearing first keeps names from earlier openings out of the picker, so indexes stay
        // aligned with jobBeans.
        mPostNameList.clear();
        OptionsPickerView pvOptions = new OptionsPickerBuilder(SighInActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the index into the name list, which was built in jobBeans order, so
                // the bean is found by position.
                mPostListBean = jobBeans.get(options1);
                mJobName = mPostListBean.getName();
                tvSelectJob.setText(mJobName);
                tvSignIn.setBackground(getResources().getDrawable(R.drawable.main_color_round_bg));
                // Picking a post also primes the mode, coordinate and radius. passSignMode reads
                // them again from mPostListBean when the button is tapped.
                mSelectSignPackage = mPostListBean.getSignType() + "";
                String signPositionCoordinate = mPostListBean.getSignPositionCoordinate();
                if(signPositionCoordinate!=null) {
                    String[] strs = signPositionCoordinate.split(",");
                    mSelectLon = strs[0];
                    mSelectLats = strs[1];
                }
                mSelectRadius = mPostListBean.getCheckRadius() + "";
            }
        }).build();
        // Names are added after the picker is built but before setPicker, which is the point where
        // they are handed to it.
        if (jobBeans != null && jobBeans.size() > 0) {
            for (NewGetJobBean.DataBean.PostListBean bean : jobBeans) {
                mPostNameList.add(bean.getName());
            }
        }
        pvOptions.setPicker(mPostNameList);
        pvOptions.show();
    }

    @Override
    protected void onDestroy() {
        // After the base teardown, unregisters from EventBus, interrupts the ticker and drops
        // messages already queued for the handler.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mTimeThread.interrupt();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Listens for plain string events. event_update_sign_out switches to the sign-out stage
     * locally without a server call, and event_refresh_job_list reloads posts and stage. Any other
     * string is ignored.
     */
    @Subscribe
    public void onRefresh(String event) {
        if(event.equals("event_update_sign_out")){
            tvSignIn.setText("签退");
            isSighOut = true;
            tvOffWork.setBackground(getResources().getDrawable(R.drawable.main_color_offwork_bg));
        }else if(event.equals("event_refresh_job_list")){
           getJob(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so an aborted photo or record screen leaves every field
        // unchanged.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 1:
                mJobName = null;
                getJob(true);
                break;
            case 188:
                // initEventId runs before the upload, but its permission check does not stop the
                // upload that follows.
                initEventId();
                List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                // Only the first selected image is used, even though the selector returns a list.
                mSignPicPath = mediaList.get(0).getCompressPath();
                if (mSignPicPath != null) {
                    newUpLoadFile();
                }
                break;
        }
    }

    /**
     * Uploads the photo as a multipart form with fixed fields source, tableMno and dir, and the
     * file under the key fileList. The first returned attachment id is then passed into the
     * request that type selects.
     */
    private void newUpLoadFile() {
        List<File> fileList = new ArrayList<>();
        fileList.add(new File(mSignPicPath));
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("source", "1");
        headerMap.put("tableMno", "tb078");
        headerMap.put("dir","anvance");
        OkGo.<String>post("https://security-app.example/api/filemanage/attachmentManage/upload")
                .params(headerMap) //以表单的形式上传文件，必须指定参数
                .addFileParams("fileList", fileList)//多个文件一起上传,fileList为多个文件的key
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        NewEventUploadFileBean newEventUploadFileBean = new Gson().fromJson(body, NewEventUploadFileBean.class);
                        switch (newEventUploadFileBean.getStatus()){
                            case 200:
                                // A missing or empty id list shows an upload-failure toast, and no
                                // sign request is sent. A type outside 1 to 3 also sends nothing.
                                if(newEventUploadFileBean.getData()!=null&&newEventUploadFileBean.getData().size()>0) {
                                    switch (type){
                                        case 1:
                                            newSighIn(true, newEventUploadFileBean.getData().get(0).getId());
                                            break;
                                        case 2:
                                            newToSignOut(true, newEventUploadFileBean.getData().get(0).getId());
                                            break;
                                        case 3:
                                            addRecord(true, String.valueOf(newEventUploadFileBean.getData().get(0).getId()));
                                            break;
                                    }
                                }else {
                                    ToastUtils.showShort("上传图片失败!");
                                }
                                break;
                            case 40301://token失效自动获取token
                                Constants.reGetToken(activity);
                                break;
                            default:
                                ToastUtils.showShort(newEventUploadFileBean.getMessage());
                                break;
                        }
                    }
                });
    }
}

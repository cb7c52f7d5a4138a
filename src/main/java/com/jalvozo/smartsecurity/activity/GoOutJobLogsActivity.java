/*
 * Shows a chat-style log of the user's post records and lets the user add a new one. onCreate
 * builds the list, loads records through newGetList and copies the location from AppService. The
 * date icon opens a day picker that reloads the list for the chosen day only. Sending passes the
 * typed text to newCommitTalk. On a successful reply, updateMeTalkUI appends a local entry to
 * msgList, hides the input row and posts an EventBus event. The load and send paths share msgList
 * and mAdapter, so the current adapter must always wrap the list object currently held in msgList.
 */
package com.jalvozo.smartsecurity.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.MsgAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.NewPostRecordBean;
import com.jalvozo.smartsecurity.common.Constants;
import com.jalvozo.smartsecurity.service.AppService;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GoOutJobLogsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_chat_message)
    EditText etChatMessage;
    @BindView(R.id.btn_chat_message_send)
    TextView btnChatMessageSend;
    @BindView(R.id.rv_msg)
    RecyclerView rvMsg;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    /**
     * Backing list for the adapter. newGetList replaces it with the server rows, and
     * updateMeTalkUI appends to it.
     */
    private List<NewPostRecordBean.DataBean.RowsBean> msgList = new ArrayList<>();
    private MsgAdapter mAdapter;
    private String mId;
    /**
     * Set just before a send and copied into the local entry's createTime, in the form yyyy-MM-dd
     * HH:mm:ss.
     */
    private String mNowTime;
    private String mAddr;
    /**
     * The coordinates are copied once from AppService during onCreate and are not refreshed while
     * the screen stays open.
     */
    private double mLatitude;
    private double mLongitude;
    private TimePickerView mPvStartDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_out_job_logs);
        ButterKnife.bind(this);
        mId = getIntent().getStringExtra("id");

        LogUtils.e("mid = :" + mId);
        initRecycleView();
        // The first load passes no dates, so both startTime and endTime go into the query map as
        // null values.
        newGetList(null, null);
        initLocation();
    }

    private void initLocation() {
        // Reads static fields of AppService, so the values are whatever that class holds at this
        // moment.
        mLatitude = AppService.mLatitude;
        mLongitude = AppService.mLongitude;
        mAddr = AppService.address;
    }

    private void initRecycleView() {
        // A fixed size tells the RecyclerView that item changes do not alter its own dimensions,
        // so inserts need no relayout of the view itself.
        rvMsg.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvMsg.setLayoutManager(linearLayoutManager);
        // This first adapter wraps the initial empty list and is replaced once newGetList
        // succeeds.
        mAdapter = new MsgAdapter(msgList);
        rvMsg.setAdapter(mAdapter);
    }

    private void newGetList(String startTime, String endTime) {
        HashMap<String, String> params = new HashMap<>();
        // A null start is passed through unchanged. A picked yyyy-MM-dd day gets " 00:00:00"
        // appended so it marks the start of that day.
        if (startTime == null) {
            params.put("startTime", startTime);
        } else {
            params.put("startTime", startTime + " 00:00:00");
        }
        params.put("endTime", endTime);
        // Page 1 with a limit of 50000 fetches all rows in one request, so no paging is handled.
        params.put("limit", "50000");
        params.put("page", "1");

        // Authorization carries the token stored in SPUtils. tag(this) groups the request under
        // this activity in OkGo.
        OkGo.<String>get("https://records.example/api/oa/oaAdvancePostRecord/myPage")
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params(params)
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            NewPostRecordBean bean = new Gson().fromJson(result, NewPostRecordBean.class);
                            // Status 200 means success. 40301 hands off to Constants.reGetToken,
                            // and any other status shows the server's message.
                            switch (bean.getStatus()) {
                                case 200: {
                                    if (bean.getData() == null) {
                                        ToastUtils.showShort(R.string.server_result_data_null);
                                        return;
                                    }
                                    // Collections.reverse flips the list in place. Rows A, B, C
                                    // from the server are shown as C, B, A, and the scroll below
                                    // lands on A.
                                    if (bean.getData().getRows() != null) {
                                        List<NewPostRecordBean.DataBean.RowsBean> list = bean.getData().getRows();
                                        msgList = list;
                                        Collections.reverse(msgList);
                                    } else {
                                        // With no rows, the list currently held is emptied in
                                        // place, so the new adapter below shows nothing.
                                        ToastUtils.showShort("当前日期没有数据");
                                        msgList.clear();
                                    }

                                    // A fresh adapter is built on every load. updateMeTalkUI
                                    // notifies whichever mAdapter is current.
                                    mAdapter = new MsgAdapter(msgList);
                                    rvMsg.setAdapter(mAdapter);
                                    // Scrolls only when there are at least two items. With 5 items
                                    // it jumps to position 4.
                                    if (mAdapter.getItemCount() > 1) {
                                        rvMsg.scrollToPosition(mAdapter.getItemCount() - 1);
                                    }
                                    break;
                                }
                                case 40301:
                                    Constants.reGetToken(activity);
                                    break;
                                default:
                                    ToastUtils.showShort(bean.getMessage());
                                    break;
                            }
                        } catch (Exception e) {
                            // Gson parse errors and any exception thrown while handling the reply
                            // end up here with the same empty-data toast.
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.server_result_data_null);
                        }
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.btn_chat_message_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_chat_message_send:
                // Empty text is rejected before anything is sent. Whitespace-only text still
                // passes, because isEmpty checks only for null or zero length.
                if (TextUtils.isEmpty(etChatMessage.getText().toString())) {
                    Toast.makeText(this, "发送内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The timestamp is taken at click time, so the local entry shows when send was
                // pressed, not when the server answered.
                mNowTime = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
                newCommitTalk();
                break;
        }
    }

    private void updateMeTalkUI() {
        // Stores the sent text in SPUtils under key_go_out_job_log.
        SPUtils.getInstance().put("key_go_out_job_log", etChatMessage.getText().toString());
        NewPostRecordBean.DataBean.RowsBean entity = new NewPostRecordBean.DataBean.RowsBean();
        // setMeSend(true) and the fixed sign name mark this entry as the user's own, unlike rows
        // loaded from the server.
        entity.setMeSend(true);
        entity.setContent(etChatMessage.getText().toString());
        entity.setCreateTime(mNowTime);
        entity.setSignName("我");
        msgList.add(entity);
        // Index of the new last item. The list cannot be empty here because an entry was just
        // added, so with 3 items this notifies and scrolls to position 2.
        int size = msgList.size() == 0 ? 0 : msgList.size() - 1;
        // Notifying works only because the current mAdapter wraps this same msgList object.
        mAdapter.notifyItemInserted(size);
        rvMsg.scrollToPosition(size);

        // The whole input row is hidden after a successful send, and the soft keyboard is
        // dismissed.
        llInput.setVisibility(View.GONE);
        KeyboardUtils.hideSoftInput(this);

        // Posts the plain string event_update_sign_out so other EventBus subscribers can react to
        // the new record.
        EventBus.getDefault().post("event_update_sign_out");
    }


    /**
     * 执勤交办
     */
    private void commitTalk() {
        HashMap<String, String> params = new HashMap<>();
        params.put("flage", "0");
        params.put("weizhi", mAddr);
        // Longitude comes first, then latitude, joined by a comma in one value, for example
        // 120.1,30.2.
        params.put("jingweidu", mLongitude + "," + mLatitude);
        params.put("jiaobanshiyi", etChatMessage.getText().toString());
        params.put("jiaobanren_id", mId);
        params.put("jiaobanshijian", mNowTime);

        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=QiandaoService&method=handover")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject jsonObject1 = jsonObject.getJSONObject("rsl");
                            String jiaobanreid = jsonObject1.getString("jiaobanrenid");
                            // The reply counts as success only when jiaobanrenid has more than 10
                            // characters. A shorter value shows the failure toast, while a missing
                            // key throws JSONException, which is only logged.
                            if (jiaobanreid != null && jiaobanreid.length() > 10) {
                                updateMeTalkUI();
                            } else {
                                ToastUtils.showShort("提交失败");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    private void newCommitTalk() {
        HashMap<String, String> params = new HashMap<>();
        // Only the typed text is sent. The time and location are not part of this request.
        params.put("content", etChatMessage.getText().toString());

        OkGo.<String>get("https://records.example/api/oa/oaAdvancePostRecord/add")
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            NewPostRecordBean bean = new Gson().fromJson(result, NewPostRecordBean.class);
                            // Uses the same status handling as the list load, but success also
                            // requires a non-null data object before the local entry is added.
                            switch (bean.getStatus()) {
                                case 200: {
                                    if (bean.getData() != null) {
                                        updateMeTalkUI();
                                    } else {
                                        ToastUtils.showShort("提交失败");
                                    }
                                    break;
                                }
                                case 40301:
                                    Constants.reGetToken(activity);
                                    break;
                                default:
                                    ToastUtils.showShort(bean.getMessage());
                                    break;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.server_result_data_null);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(R.string.server_result_data_null);
                    }
                });

    }

    @OnClick(R.id.iv_date)
    public void onViewClicked() {
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 here is January and the lower bound is the first
        // day of 2010.
        startDate.set(2010, 0, 1);
        Calendar nowDate = Calendar.getInstance();
        // Sets today's year, month and day on a fresh instance and keeps the current time of day.
        // This value is both the default selection and the upper bound.
        nowDate.set(nowDate.get(Calendar.YEAR), nowDate.get(Calendar.MONTH),
                nowDate.get(Calendar.DATE));
        // A new picker is built on every tap and stored in mPvStartDate.
        mPvStartDate = new TimePickerBuilder(GoOutJobLogsActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String startTime = format.format(date);
                // Both bounds come from the same picked Date. startTime gets midnight appended in
                // newGetList, while endTime is set to the end of that day.
                String endTime = format.format(date) + " 23:59:59";
                newGetList(startTime, endTime);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDate(nowDate)
                .setRangDate(startDate, nowDate)
                .build();
        mPvStartDate.setTitleText("请选择日期");
        mPvStartDate.show();
    }
}

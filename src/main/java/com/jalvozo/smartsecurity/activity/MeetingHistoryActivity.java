/*
 * Shows the usage history of one room as a list. The room id arrives as an int extra, and onCreate
 * prepares the RecyclerView and adapter. initData then fetches the history with the stored token
 * and hands the rooms_historys list to the adapter. Tapping a row's detail view opens
 * MeetingHistoryDetailActivity for that entry's room id. start is the entry point other screens
 * use, and its "roomId" key must match the one onCreate reads.
 */
package com.jalvozo.smartsecurity.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.MeetingHistoryAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.MeetingHistoryBean;
import com.jalvozo.smartsecurity.common.Constants;
import com.jalvozo.smartsecurity.utils.ButtonUtils;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

public class MeetingHistoryActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcv_record)
    RecyclerView rcvRecord;
    /**
     * Room id from the "roomId" extra. It stays 0 when the extra is absent, and that 0 is then
     * shown and used in the request path.
     */
    private int mRoomId;
    /**
     * Held so the anonymous click listener can pass this activity to the detail screen's start
     * method.
     */
    private Activity mActivity;
    @BindView(R.id.tv_room_id)
    TextView tvRoomId;
    private MeetingHistoryAdapter mMeetingHistoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_history);
        mActivity = this;
        // Binding must come before any use of tvTitle, tvRoomId or rcvRecord, which stay null
        // until then.
        ButterKnife.bind(this);
        if (getIntent() != null) {
            mRoomId = getIntent().getIntExtra("roomId", 0);
        }
        tvTitle.setText("历史使用记录");
        tvRoomId.setText(String.valueOf(mRoomId));
        // initRecyclerView must run before initData, because the response handler writes into
        // mMeetingHistoryAdapter, which initRecyclerView creates.
        initRecyclerView();
        initData();
    }

    //获取数据列表
    private void initData() {
        // The room id is appended to the path. The request is tagged with this activity so OkGo
        // can cancel it by that tag, and the saved "token" preference goes in the Authorization
        // header.
        OkGo.<String>get("https://security-service.example/api/meeting/bradaNex/history/" + mRoomId)
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        MeetingHistoryBean meetingHistoryBean = new Gson().fromJson(s, MeetingHistoryBean.class);
                        // Status 200 fills the list, 40301 goes to Constants.reGetToken, and any
                        // other status shows the response message as a toast.
                        switch (meetingHistoryBean.getStatus()) {
                            case 200:
                                if (meetingHistoryBean.getData() != null && meetingHistoryBean.getData().getRooms_historys() != null) {
                                    // Replaces the adapter's whole data set. When data or its list
                                    // is null, the empty placeholder stays.
                                    mMeetingHistoryAdapter.setNewData(meetingHistoryBean.getData().getRooms_historys());
                                }
                                // Checked separately from the list, so a 200 response whose data
                                // carries a non-zero code shows its msg even if rows were also
                                // loaded.
                                if (meetingHistoryBean.getData() != null && meetingHistoryBean.getData().getCode() != 0) {
                                    ToastUtils.showShort(meetingHistoryBean.getData().getMsg());
                                }
                                break;
                            case 40301:
                                Constants.reGetToken(activity);
                                break;
                            default:
                                ToastUtils.showShort(meetingHistoryBean.getMessage());
                                break;
                        }
                    }
                });
    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvRecord.setLayoutManager(mLayoutManager);
        // Starts with an empty list so the empty view shows until the request answers.
        mMeetingHistoryAdapter = new MeetingHistoryAdapter(new ArrayList<>());
        rcvRecord.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mMeetingHistoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Repeated quick taps on the same view id are dropped, so the detail screen is not
                // opened twice.
                if (ButtonUtils.isFastDoubleClick(view.getId())) {
                    return;
                }
                if (view.getId() == R.id.tv_meeting_detail) {
                    // Only a row's detail view reacts. The item at the tapped position is cast to
                    // RoomsHistorysBean to read its room id.
                    MeetingHistoryDetailActivity.start(mActivity, ((MeetingHistoryBean.DataBean.RoomsHistorysBean) mMeetingHistoryAdapter.getData().get(position)).getRoom_id());
                }
            }
        });
        // Inflated with no parent, so its layout params are set by hand below to make it fill the
        // list area.
        View viewNoInfo = LayoutInflater.from(this).inflate(R.layout.list_no_content, null, false);
        ImageView iv_setIma = viewNoInfo.findViewById(R.id.iv_setIma);
        iv_setIma.setImageResource(R.drawable.nodata_icon);
        viewNoInfo.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mMeetingHistoryAdapter.bindToRecyclerView(rcvRecord);
        mMeetingHistoryAdapter.setEmptyView(viewNoInfo);
        rcvRecord.setAdapter(mMeetingHistoryAdapter);
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Puts roomId under the same key that onCreate reads.
     */
    public static void start(Activity activity, int roomId) {
        Intent intent = new Intent(activity, MeetingHistoryActivity.class);
        intent.putExtra("roomId", roomId);
        activity.startActivity(intent);
    }
}

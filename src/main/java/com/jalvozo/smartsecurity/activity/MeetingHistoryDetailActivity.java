/*
 * Shows the member records for one room. onCreate reads the int room id and sets up a list with an
 * empty placeholder, and initData requests the history with the id as a query parameter plus the
 * stored token. Only the first entry of the returned rooms_historys list is used, and its
 * members_historys list becomes the adapter data. The screen is opened through start, which writes
 * the same "roomId" key that onCreate reads.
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
import com.google.gson.Gson;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.MeetingHistoryDetailAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.MeetingHistoryDetailBean;
import com.jalvozo.smartsecurity.common.Constants;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

public class MeetingHistoryDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcv_record)
    RecyclerView rcvRecord;
    /**
     * Defaults to 0 when there is no roomId extra. The value is shown in tvRoomId and sent as
     * room_id.
     */
    private int mRoomId;
    @BindView(R.id.tv_room_id)
    TextView tvRoomId;
    private MeetingHistoryDetailAdapter mMeetingHistoryDetailAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_histroy_detail);
        // Views are bound before tvTitle and tvRoomId are set.
        ButterKnife.bind(this);
        if (getIntent() != null) {
            mRoomId = getIntent().getIntExtra("roomId", 0);
        }
        tvTitle.setText("记录详情");
        tvRoomId.setText(String.valueOf(mRoomId));
        // Adapter creation comes first because the response handler writes into the adapter.
        initRecyclerView();
        initData();
    }

    private void initData() {
        // Tagged with this activity so the request can be cancelled by tag. The Authorization
        // header carries the saved "token" preference.
        OkGo.<String>get("https://security-service.example/api/meeting/bradaNex/member/history?room_id=" + mRoomId)
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        MeetingHistoryDetailBean meetingHistoryDetailBean = new Gson().fromJson(s, MeetingHistoryDetailBean.class);
                        // Status 200 loads the members, 40301 passes to Constants.reGetToken, and
                        // any other status toasts the server message.
                        switch (meetingHistoryDetailBean.getStatus()) {
                            case 200:
                                // An empty rooms_historys list makes get(0) throw. The catch
                                // prints the trace and the adapter keeps its current data, so the
                                // placeholder stays.
                                try {
                                    if (meetingHistoryDetailBean.getData() != null && meetingHistoryDetailBean.getData().getRooms_historys() != null) {
                                        // Only rooms_historys index 0 is read and any further
                                        // entries are ignored. Its members_historys list replaces
                                        // the whole adapter list.
                                        mMeetingHistoryDetailAdapter.setNewData(((MeetingHistoryDetailBean.DataBean.RoomsHistorysBean) meetingHistoryDetailBean.getData().getRooms_historys().get(0)).getMembers_historys());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 40301:
                                Constants.reGetToken(activity);
                                break;
                            default:
                                ToastUtils.showShort(meetingHistoryDetailBean.getMessage());
                                break;
                        }
                    }
                });
    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvRecord.setLayoutManager(mLayoutManager);
        // Begins empty so the placeholder shows until data arrives. Rows here get no click
        // handling.
        mMeetingHistoryDetailAdapter = new MeetingHistoryDetailAdapter(new ArrayList<>());
        rcvRecord.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Inflated without a parent, so layout params are set below to make it fill the list.
        View viewNoInfo = LayoutInflater.from(this).inflate(R.layout.list_no_content, null, false);
        ImageView iv_setIma = viewNoInfo.findViewById(R.id.iv_setIma);
        iv_setIma.setImageResource(R.drawable.nodata_icon);
        viewNoInfo.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mMeetingHistoryDetailAdapter.bindToRecyclerView(rcvRecord);
        mMeetingHistoryDetailAdapter.setEmptyView(viewNoInfo);
        rcvRecord.setAdapter(mMeetingHistoryDetailAdapter);
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * The key must match the "roomId" that onCreate reads. MeetingHistoryActivity calls this from
     * a row tap.
     */
    public static void start(Activity activity, int roomId) {
        Intent intent = new Intent(activity, MeetingHistoryDetailActivity.class);
        intent.putExtra("roomId", roomId);
        activity.startActivity(intent);
    }
}

/*
 * Lists the user's video meetings page by page and lets each row join the meeting, open its
 * history or edit it. onCreate sets up the adapter before the first load because getRecordData
 * clears the adapter's list. getRecordData(false) reloads from page 1, and getRecordData(true),
 * driven by the adapter's load-more callback, appends the page named by mPage. The last parsed
 * response in mMeetingListBean supplies the total that ends paging. Returning from any started
 * activity triggers a full reload.
 */
package com.jalvozo.smartsecurity.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.jalvozo.smartsecurity.adapter.MeetingListAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.MeetingListBean;
import com.jalvozo.smartsecurity.common.Constants;
import com.jalvozo.smartsecurity.utils.ButtonUtils;
import com.jalvozo.smartsecurity.utils.BradanexMeetingUtil;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoMeetingRecordActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    private MeetingListAdapter mMeetingListAdapter;
    /**
     * Next page to request, counting from 1; every fresh load resets it to 1 and the load-more
     * listener advances it.
     */
    private int mPage = 1;
    public static final String LIMIT = "10";
    /**
     * Most recent parsed response; the load-more listener compares its total with the adapter's
     * item count.
     */
    private MeetingListBean mMeetingListBean;
    private Activity mActivity;
    /**
     * Holds the rows of the last successful page only, not the whole list. It stays null until the
     * first status-200 response, so load-more only shows a toast until a page has arrived.
     */
    private List<MeetingListBean.DataBean.RowsBean> mRows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_meeting_record);
        mActivity = this;
        // Binding must come before tvTitle is used, because ButterKnife fills the annotated fields
        // here.
        ButterKnife.bind(this);
        tvTitle.setText("会议记录");

        initRecyclerView();
        getRecordData(false);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvRecord.setLayoutManager(linearLayoutManager);
        mMeetingListAdapter = new MeetingListAdapter(new ArrayList<>());
        mMeetingListAdapter.setOnItemChildClickListener(this);
        // The empty view is inflated without a parent, so it gets no layout params from XML; the
        // MATCH_PARENT params set below make it fill the list area.
        View view = LayoutInflater.from(this).inflate(R.layout.list_no_content, null, false);
        ImageView iv_setIma = (ImageView) view.findViewById(R.id.iv_setIma);
        iv_setIma.setImageResource(R.drawable.nodata_icon);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        mMeetingListAdapter.bindToRecyclerView(rcvRecord);
        mMeetingListAdapter.setEmptyView(view);
        rcvRecord.setAdapter(mMeetingListAdapter);
        mMeetingListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (mRows != null && mMeetingListBean.getData() != null) {
                    // Counts the items already shown. With a total of 23 and a limit of 10, counts
                    // of 10 and 20 lead to requests for pages 2 and 3; at 23, loadMoreEnd() stops
                    // further paging.
                    int pageSize = mMeetingListAdapter.getData().size();
                    mPage++;
                    if (pageSize >= mMeetingListBean.getData().getTotal()) {
                        mMeetingListAdapter.loadMoreEnd();
                    } else {
                        getRecordData(true);
                    }
                } else {
                    ToastUtils.showShort(R.string.data_empty);
                }
            }
        });
    }

    /**
     * When isLoadMore is false, the method restarts at page 1 and empties the adapter's list
     * before the request. When it is true, the list is kept and the request asks for mPage, which
     * the caller has already advanced.
     */
    private void getRecordData(final boolean isLoadMore) {
        if (!isLoadMore) {
            mPage = 1;
            mMeetingListAdapter.getData().clear();
        }
        Map<String, String> map = new HashMap<>(16);
        map.put("page", String.valueOf(mPage));
        map.put("limit", LIMIT);
        // Sends the token saved under "token" as the Authorization header. The request is tagged
        // with this activity so OkGo can cancel it by that tag.
        OkGo.<String>get("https://service.example/api/meeting/meetingClass/myPage")
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .params(map)
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        mMeetingListBean = new Gson().fromJson(body, MeetingListBean.class);
                        // Only status 200 touches the list. Status 40301 is handed to
                        // Constants.reGetToken, and any other status shows the server's message.
                        switch (mMeetingListBean.getStatus()) {
                            case 200:
                                mRows = mMeetingListBean.getData().getRows();
                                // Appending and then calling loadMoreComplete() tells the adapter
                                // the pending load is finished, so it can ask for the next page.
                                if (isLoadMore) {
                                    mMeetingListAdapter.addData(mRows);
                                    mMeetingListAdapter.loadMoreComplete();
                                    mMeetingListAdapter.setEnableLoadMore(true);
                                } else {
                                    mMeetingListAdapter.setEnableLoadMore(true);
                                    // A fresh load replaces the whole adapter list with the first
                                    // page.
                                    mMeetingListAdapter.setNewData(mRows);
                                }
                                break;
                            case 40301:
                                Constants.reGetToken(activity);
                                break;
                            default:
                                ToastUtils.showShort(mMeetingListBean.getMessage());
                                break;
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 for any request and result code, so changes made in the edit screen,
        // started with request code 2, appear when it returns.
        getRecordData(false);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcv_record)
    RecyclerView rcvRecord;

    public static void start(Context context) {
        Intent starter = new Intent(context, VideoMeetingRecordActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores a repeat tap on the same child view when ButtonUtils reports it as a fast double
        // click.
        if (ButtonUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        MeetingListBean.DataBean.RowsBean rowsBean = mMeetingListAdapter.getData().get(position);

        switch (view.getId()) {
            case R.id.tv_join_meeting:
                String nickName = SPUtils.getInstance().getString("user_name");
                String userName = SPUtils.getInstance().getString("key_username");
                // Uses the saved nickname unless it is empty, in which case it falls back to the
                // saved username.
                String name = "".equals(nickName) ? userName : nickName;

                // Joins the meeting using the room id converted to text and the row's super
                // password.
                BradanexMeetingUtil.getInstance(mActivity).loginToClass(String.valueOf(rowsBean.getRoomid()), rowsBean.getSuperPassword(), name);
                break;
            case R.id.tv_meeting_record:
                MeetingHistoryActivity.start(mActivity, rowsBean.getRoomid());
                break;
            case R.id.tv_edit_meeting:
                CreateOrEditMeetingActivity.startForResult(mActivity, 2, rowsBean);
                break;
            default:
                break;
        }
    }
}

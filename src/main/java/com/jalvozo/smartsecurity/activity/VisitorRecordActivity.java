/*
 * Shows the visitor records fetched from a backend and opens a detail screen for the record the
 * user taps. onCreate binds the views, then initView sets the title, starts the asynchronous fetch
 * behind a progress indicator and attaches the shared adapter to the RecyclerView. The fetch
 * callback reads the JSON status and does one of three things: it replaces the adapter's data, it
 * clears every activity and returns to login, or it shows a generic message. A tap reads the
 * record id from the adapter's current data and passes it as a string extra to
 * VisitorDetailActivity.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.VisitorRecordAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.VisitorRecordBean;
import com.jalvozo.smartsecurity.utils.AppManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 访客记录
 */
public class VisitorRecordActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcv_record)
    RecyclerView rcvRecord;
    @BindView(R.id.et_search_content)
    EditText etSearchContent;
    @BindView(R.id.iv_search_record)
    ImageView ivSearchRecord;
    @BindView(R.id.rl_search_view)
    RelativeLayout rlSearchView;

    //存放访客记录数据列表
    private List<VisitorRecordBean.DataBean> mVisitorRecordBeanList = new ArrayList<>();
    /**
     * The adapter keeps its own reference to this initially empty list, so reassigning the field
     * on a later reply changes nothing on screen; new records reach the adapter only through
     * setNewData.
     */
    private VisitorRecordAdapter mVisitorRecordAdapter = new VisitorRecordAdapter(mVisitorRecordBeanList);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_record);
        ButterKnife.bind(this);
        initView();
    }

    protected void initView() {
        tvTitle.setText("访客记录");
        // The request is started before the RecyclerView is set up; its callback comes later,
        // after initRecyclerView has attached the adapter.
        getVisitorRecordList();
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvRecord.setLayoutManager(linearLayoutManager);
        rcvRecord.setAdapter(mVisitorRecordAdapter);
        mVisitorRecordAdapter.setOnItemClickListener(this);

    }

    /**
     * 获取访客记录内容
     */
    private void getVisitorRecordList() {
        showProgress();
        String getVisitorRecordListRequest = "https://backend.example/api/visitant/visitorApply/visitorApply/wechat/findVisitorByOrgId";  //获取访客记录URL
        // GET request tagged with this activity, which lets OkGo cancel it by tag. The value
        // stored under "token" in SPUtils is sent unchanged as the Authorization header.
        OkGo.<String>get(getVisitorRecordListRequest)    // 请求方式和请求url
                .tag(this)                       // 请求的 tag, 主要用于取消对应的请求
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body() + "访客记录");
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // A body that is not JSON, or that has a missing or non-integer
                            // "status", throws JSONException and is handled by the catch below.
                            final int STATUS = jsonObject.getInt("status");
                            // Hiding the progress here covers every status branch; the catch block
                            // hides it separately for parse failures.
                            hideProgress();
                            switch (STATUS) {
                                case 200:
                                    // The same body is parsed a second time with Gson, this time
                                    // into the typed bean that holds the record list.
                                    VisitorRecordBean mVisitorRecordBean = GsonUtils.fromJson(response.body(), VisitorRecordBean.class);
                                    mVisitorRecordBeanList = mVisitorRecordBean.getData();
                                    // A null or empty data list only shows "no data" and leaves
                                    // the adapter with whatever it held before, which on the first
                                    // load is the empty list.
                                    if (mVisitorRecordBeanList == null || mVisitorRecordBeanList.size() <= 0) {
                                        ToastUtils.showShort("暂无数据");
                                        break;
                                    }
                                    mVisitorRecordAdapter.setNewData(mVisitorRecordBeanList);
                                    break;
                                // Status 40301 means the login has expired. All activities are
                                // finished before LoginActivity starts, so back does not return to
                                // a screen that needs the old token.
                                case 40301:
                                    ToastUtils.showShort("登录失效，请重新登录！");
                                    AppManager.getAppManager().finishAllActivity();
                                    ActivityUtils.startActivity(LoginActivity.class);
                                    break;
                                default:
                                    ToastUtils.showShort(R.string.system_msg);
                                    break;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            hideProgress();
                            ToastUtils.showShort(R.string.system_msg);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideProgress();
                        ToastUtils.showShort(R.string.system_msg);
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.iv_search_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The search icon only shows a "not supported" toast, and the text in etSearchContent
            // is never read.
            case R.id.iv_search_record:
                ToastUtils.showShort("暂不支持搜索！");
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's own data, which is the list last passed to setNewData.
        // The int id is sent as a String under "id", so an id of 15 becomes "15".
        int id = mVisitorRecordAdapter.getData().get(position).getId();
        Intent intent = new Intent(activity, VisitorDetailActivity.class);
        intent.putExtra("id",""+ id);
        startActivity(intent);

    }
}

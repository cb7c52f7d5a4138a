/*
 * Shows the patrol points of the task named by the "xungengrenwuid" extra as a grid and keeps a
 * label in step with the "endTime" extra. It sends the user to scan, fault-report or result
 * screens. onCreate binds the views, registers on EventBus, starts a Handler loop that ticks about
 * once a second, and fetches the task over HTTP. The response fills mRslBeans and taskInfo, which
 * the click handlers read later. Tapping a state-0 point makes it the single selection held in
 * mPointBean, and the commit button checks line type and order before opening the next screen.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.InspectPointAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.InspectPointBean;
import com.jalvozo.smartsecurity.utils.OkUtil;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InspectPointActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_name_addr)
    TextView tvNameAddr;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.rl_btn)
    RelativeLayout rlBtn;
    private InspectPointAdapter mListAdapter;
    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * Point list from the last response. The item click handler indexes it by adapter position, so
     * it must stay in the same order as the adapter's rows.
     */
    List<InspectPointBean.DataBean.PointListBean> mRslBeans;
    private InspectPointBean.DataBean.TaskInfoBean taskInfo;
    /**
     * Selected state-0 point, or null. It is cleared on each reload and on deselecting, so the
     * error and commit buttons need a fresh choice.
     */
    private InspectPointBean.DataBean.PointListBean mPointBean;
    private String mXungengrenwuid;
    /**
     * Image flag parsed from taskInfo.getIsNeedImg(). It stays -1 until the first successful load
     * and is passed to ScanActivity as "istupian".
     */
    private int mIstupian = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspect_point);
        ButterKnife.bind(this);
        // Must pair with the unregister in onDestroy; onRefresh only receives events while this
        // registration is active.
        EventBus.getDefault().register(this);

        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("任务详情");
        tvTitle.setText("巡查点");
        mXungengrenwuid = getIntent().getStringExtra("xungengrenwuid");
        getIntent().getIntExtra("state", 0);

        initRecycleView();

        mHandler = new Handler();
        // The runnable reposts itself before calling getNowTime. When getNowTime removes the
        // callbacks, that pending repost is cancelled and the loop stops for good.
        mRunnable = new Runnable() {
            public void run() {
                mHandler.postDelayed(this, 1000);
                getNowTime();
            }
        };
        // The first tick runs after 100 ms and later ticks about every 1000 ms.
        mHandler.postDelayed(mRunnable, 100);

        loadInspectPoints(mXungengrenwuid);

    }

    // 显示任务结束时间，到期后停止计时
    private void getNowTime() {
        // endTime is read from the Intent again on each tick and parsed by
        // TimeUtils.string2Millis, so the extra must be in a format that method accepts.
        String endTime = getIntent().getStringExtra("endTime");
        //终点时间
        long endMillis = TimeUtils.string2Millis(endTime);
        //当前时间
        long nowMills = TimeUtils.getNowMills();
        // For example, an endTime one minute ahead is shown as is. Once nowMills reaches it, the
        // label changes and the toast shows once, because the loop has been stopped.
        if (endMillis > nowMills) {
            tvTime.setText(endTime);
        } else {
            mHandler.removeCallbacks(mRunnable);
            ToastUtils.showLong("当前任务已结束");
            tvTime.setText("当前任务已结束");
        }
    }

    private void initRecycleView() {
        rvList.setHasFixedSize(true);
        // Eight points per row.
        rvList.setLayoutManager(new GridLayoutManager(this, 8));
        mListAdapter = new InspectPointAdapter(mRslBeans);
        rvList.setAdapter(mListAdapter);
        mListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                InspectPointBean.DataBean.PointListBean item = mListAdapter.getItem(position);
                // State 0 points take part in selection. Any other state opens
                // InspectResultActivity, passing that state as the "type" string.
                if (item.getState() == 0) {
                    // Tapping the selected point clears every flag and mPointBean. Tapping another
                    // point clears all flags first and then sets its own, so at most one point is
                    // selected.
                    if (mRslBeans.get(position).isSelect()) {
                        tvNameAddr.setText("");
                        mPointBean = null;
                        for (int i = 0; i < mRslBeans.size(); i++) {
                            mRslBeans.get(i).setSelect(false);
                        }
                        mRslBeans.get(position).setSelect(false);
                    } else {
                        tvNameAddr.setText(mListAdapter.getItem(position).getName());
                        mPointBean = mListAdapter.getItem(position);
                        for (int i = 0; i < mRslBeans.size(); i++) {
                            mRslBeans.get(i).setSelect(false);
                        }
                        mRslBeans.get(position).setSelect(true);
                    }
                    // A full refresh redraws the previously selected row as well as the new one.
                    mListAdapter.notifyDataSetChanged();
                } else {
                    Intent intent = new Intent(getApplicationContext(), InspectResultActivity.class);
                    intent.putExtra("errorAddr", mListAdapter.getItem(position).getName());
                    intent.putExtra("xungengdianid", mListAdapter.getItem(position).getId());
                    // The int state is turned into a string, so state 2 is sent as "2".
                    intent.putExtra("type", mListAdapter.getItem(position).getState() + "");
                    intent.putExtra("xungengrenwuid", mXungengrenwuid);
                    startActivity(intent);
                }
            }
        });
    }

    private void loadInspectPoints(String id) {
        // The task id goes in the path; no query parameters are sent.
        HashMap<String, String> params = new HashMap<>();
        OkUtil.getInstance(this, "").get("https://patrol-service.example/api/patrol/patrolTask/app/PatrolTaskInfo/" + id, params, new OkUtil.OkBackLisener() {
            @Override
            public void onSuccess(String response) {
                LogUtils.e(response + "巡查任务详情");
                InspectPointBean bean = GsonUtils.fromJson(response, InspectPointBean.class);
                // The list is replaced and the selection is reset, because mPointBean may point at
                // an item of the old list.
                mRslBeans = bean.getData().getPointList();
                mPointBean = null;
                tvNameAddr.setText("");
                taskInfo = bean.getData().getTaskInfo();
                mIstupian = Integer.valueOf(taskInfo.getIsNeedImg());
                // An empty point list clears the adapter's rows and shows a toast.
                if (mRslBeans.size() > 0) {
                    mListAdapter.setNewData(mRslBeans);
                    if (mRslBeans.size() > 0) {
                        // isPass becomes true if any point still has state 0. For example, states
                        // [1, 2, 1] leave it false, and the button panel is hidden because there
                        // is nothing left to select.
                        boolean isPass=false;
                        for (int i = 0; i < mRslBeans.size(); i++) {
                            if (mRslBeans.get(i).getState() == 0) {
                                isPass = true;
                            }
                        }
                        if(!isPass){
                            rlBtn.setVisibility(View.GONE);
                        }

                    }

                } else {
                    mListAdapter.setNewData(mRslBeans);
                    ToastUtils.showShort("当前无数据");
                }
            }

            @Override
            public void onErrer(String path) {
                // The failure text given by the callback is added to the toast.
                ToastUtils.showShort("获取内容失败" + path);
            }
        });
    }




    @OnClick({R.id.iv_back, R.id.tv_title_right, R.id.tv_error, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title_right:
                // Opens the task detail screen with the taskInfo from the last load.
                if (mXungengrenwuid != null) {
                    Intent intent = new Intent(getApplicationContext(), InspectDetailActivity.class);
                    intent.putExtra("taskInfo", taskInfo);
                    startActivity(intent);
                }
                break;
            case R.id.tv_error:
                // Both a shown name and a selected point are required. tvNameAddr is cleared
                // whenever mPointBean is, so the two normally agree.
                if (!StringUtils.isEmpty(tvNameAddr.getText().toString())&&mPointBean!=null) {
                    Intent intent = new Intent(getApplicationContext(), ErrorReplyActivity.class);
                    intent.putExtra("errorAddr", tvNameAddr.getText().toString());
                    intent.putExtra("xungengdianid", mPointBean.getId());
                    intent.putExtra("Sort", mPointBean.getSort());
                    intent.putExtra("xungengrenwuid", mXungengrenwuid);
                    startActivity(intent);
                } else {
                    ToastUtils.showShort("请选择故障的巡更点");
                }

                break;
            case R.id.tv_commit:
                if(mPointBean!=null){
                    // Line type "1" enforces order: the selected point's sort must equal
                    // taskInfo.getPatrolPointId() + 1. For example, a value of 2 accepts only the
                    // point with sort 3, and any other point shows the order toast.
                    if(taskInfo.getLineType().equals("1")){
                        //要判断是那个点
                        int sort=taskInfo.getPatrolPointId() + 1;
                        if(sort==mPointBean.getSort()){
                            //判断是不是必须扫描的点
                            if(mPointBean.getIsMustSweep()==1){
                                Intent intent = new Intent(getApplicationContext(), ScanActivity.class);
                                intent.putExtra("mPointId", mPointBean.getId());
                                intent.putExtra("istupian", mIstupian);
                                intent.putExtra("xungengid", mXungengrenwuid);
                                intent.putExtra("xungengdian", mPointBean.getName());
                                intent.putExtra("qrcodeNumber", mPointBean.getQrcodeNumber());
                                intent.putExtra("Sort", mPointBean.getSort());
                                // Location check extras are added only when getIsNeedCheck equals
                                // "1". Otherwise ScanActivity gets neither "IsNeedCheck" nor
                                // "Radius".
                                if(mPointBean.getIsNeedCheck().equals("1")){
                                    intent.putExtra("IsNeedCheck", mPointBean.getLngLatName());
                                    intent.putExtra("Radius", mPointBean.getRadius());
                                }
                                startActivity(intent);
                            }else {
                                Intent intent = new Intent(getApplicationContext(), ErrorReplyActivity.class);
                                intent.putExtra("isScanResult", true);
                                intent.putExtra("xungengrenwuid", mXungengrenwuid);
                                intent.putExtra("xungengdian", mPointBean.getName());
                                intent.putExtra("xungengdianid", mPointBean.getId());
                                intent.putExtra("Sort", mPointBean.getSort());
                                intent.putExtra("istupian", 1);
                                startActivity(intent);
                            }
                        }else {
                            ToastUtils.showShort("请按照顺序打点！");
                        }

                    }else {
                        // Other line types skip the order check and the scan, opening the same
                        // scan-result reply as points that need no scan.
                        Intent intent = new Intent(getApplicationContext(), ErrorReplyActivity.class);
                        intent.putExtra("isScanResult", true);
                        intent.putExtra("xungengrenwuid", mXungengrenwuid);
                        intent.putExtra("xungengdian", mPointBean.getName());
                        intent.putExtra("xungengdianid", mPointBean.getId());
                        intent.putExtra("Sort", mPointBean.getSort());
                        intent.putExtra("istupian", 1);
                        startActivity(intent);
                    }
                }else {
                    ToastUtils.showShort("请选择巡查点");
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callbacks stops the timer, so getNowTime no longer runs against this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }

    @Subscribe
    public void onRefresh(String mActivityName) {
        // Every String posted on the default bus arrives here. Only this exact name reloads the
        // list, using the same task id.
        if (mActivityName.equals("event_refresh_point_list")) {
            loadInspectPoints(mXungengrenwuid);
        }
    }
}

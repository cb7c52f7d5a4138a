/*
 * Shows the robots kept in the disk cache under "robotData" in a vertical RecyclerView, and lets
 * the user select, delete or add one. onCreate binds the views, initView sets up the list and
 * registers this activity for the adapter's item and delete callbacks, and initData loads the
 * cached list into the adapter. Selecting an item marks it as connected, clears the others, saves
 * the list and opens RobotControllActivity. Deleting asks for confirmation, then removes the item
 * and saves. Every change to mRobotList is written back to the cache under the same key.
 */
package com.jalvozo.smartsecurity.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.LogUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.RobotRvListAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.RobotInformationBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RobotListActivity extends BaseActivity implements RobotRvListAdapter.RobotItemClick, RobotRvListAdapter.RobotDeleteItemClick {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_add_please)
    ImageView ivAddPlease;
    @BindView(R.id.iv_search_please)
    ImageView ivSearchPlease;
    @BindView(R.id.rl_visible)
    RelativeLayout rlVisible;
    @BindView(R.id.rv_showRobotList)
    RecyclerView rvShowRobotList;
    private List<RobotInformationBean> mRobotList = new ArrayList<>();
    private CacheDiskUtils mDiskUtils = CacheDiskUtils.getInstance();
    private RobotRvListAdapter mRobotRvListAdapter = new RobotRvListAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_robot_list);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // The cached value replaces the empty list from the field initializer. If nothing is
        // cached, mRobotList becomes null and the adapter is never attached.
        mRobotList = (List<RobotInformationBean>) mDiskUtils.getSerializable("robotData");
        if (mRobotList!=null) {
            LogUtils.e(mRobotList.size()+" 缓存");
            mRobotRvListAdapter.fresh(this, mRobotList);
            // The adapter is attached only here, after fresh has handed it the list, so an empty
            // cache leaves the RecyclerView without an adapter.
            rvShowRobotList.setAdapter(mRobotRvListAdapter);
        }
    }

    private void initView() {
        tvTitle.setText("机器人列表");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvShowRobotList.setLayoutManager(manager);
        rvShowRobotList.setItemAnimator(new DefaultItemAnimator());
        // The callbacks are registered before initData attaches the adapter, so clicks are routed
        // from the very first bind.
        mRobotRvListAdapter.setRobotItemClick(this);
        mRobotRvListAdapter.setRobotDeleteItemClick(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_add_please})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add_please:
                startActivity(new Intent(RobotListActivity.this, BindRobotActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void clickItem(int position) {
        // Exactly one item, the one at position, ends up flagged. For example, with three items
        // and position 1, items 0 and 2 get false and their controll value reset.
        for (int i = 0; i < mRobotList.size(); i++) {
            if (i == position) {
                mRobotList.get(i).setConnectionFlag(true);
            } else {
                mRobotList.get(i).setConnectionFlag(false);
                mRobotList.get(i).setControll("无");
            }
        }
        // The list is saved before the control screen opens, so the selection is already in the
        // cache for later reads.
        mDiskUtils.put("robotData", (Serializable) mRobotList);
        mRobotRvListAdapter.notifyDataSetChanged();
        startActivity(new Intent(RobotListActivity.this, RobotControllActivity.class));

    }

    private void showCacheDialog(int position) {
        // A dialog using R.style.dialog shows the delete confirmation layout. Cancel only
        // dismisses it.
        final Dialog dialog = new Dialog(RobotListActivity.this, R.style.dialog);
        View view =
                LayoutInflater.from(RobotListActivity.this).inflate(R.layout.dialog_event_delete, null, false);
        dialog.setContentView(view);
        view.findViewById(R.id.tv_event_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when the dialog opened. The item is removed, the
                // shorter list is saved, and the whole list is redrawn.
                mRobotList.remove(position);
                mDiskUtils.put("robotData", (Serializable) mRobotList);
                mRobotRvListAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        dialog.show();
        final DisplayMetrics dm = new DisplayMetrics();
        //取得屏幕尺寸
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        //屏幕的宽度
        int screenWidth = dm.widthPixels;
        //设置窗口寬度為螢幕寬度的0.8
        Window dialogWindow = dialog.getWindow();
        // The width is set after show() to 0.8 of the screen width, for example 864 px on a 1080
        // px wide screen. The height keeps the window's current value.
        dialogWindow.setLayout((int) (0.8 * screenWidth), dialog.getWindow().getAttributes().height);
    }

    @Override
    public void deleteItem(int position) {
        // Deletion always goes through the confirmation dialog, and nothing changes until OK is
        // tapped.
        showCacheDialog(position);
    }
}

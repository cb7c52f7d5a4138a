/*
 * Lets the user add a robot to a list kept in the disk cache under the key "robotData", entering
 * an id and a number. onCreate binds the views and loads the cached list into mRobotList. A tap on
 * the bind row checks both fields and rejects an entry whose id or number is already present.
 * Otherwise it appends the entry, writes the whole list back, closes any open RobotListActivity,
 * starts a new one and finishes itself.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.RobotInformationBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BindRobotActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rl_visible)
    RelativeLayout rlVisible;
    @BindView(R.id.rl_bind_robot)
    RelativeLayout rlBindRobot;
    @BindView(R.id.et_robot_id)
    EditText etRobotId;
    @BindView(R.id.et_robot_num)
    EditText etRobotNum;

    private List<RobotInformationBean> cacheData=new ArrayList<>();

    private CacheDiskUtils mDiskUtils = CacheDiskUtils.getInstance();
    /**
     * Holds the list loaded in initDara and is the list written back on each add. It starts empty,
     * so it is never null even before loading.
     */
    private List<RobotInformationBean> mRobotList = new ArrayList<>();

    /**
     * Set by the duplicate scan in isEditTextInput and read only after that scan has run over a
     * non-empty list.
     */
    private boolean isListHas;
    private  boolean isFirstAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_robot);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout. It must also come before initView, which writes to tvTitle.
        ButterKnife.bind(this);

        initView();
        initDara();
    }

    private void initDara() {

        // Gives null when nothing is cached under the key yet, which the check below turns into an
        // empty list.
        mRobotList = (List<RobotInformationBean>) mDiskUtils.getSerializable("robotData");
        if (mRobotList == null) {
            mRobotList = new ArrayList<>();
        }


    }

    private void initView() {
        tvTitle.setText("机器人列表");

    }

    @OnClick({R.id.iv_back, R.id.rl_bind_robot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_bind_robot:
                isEditTextInput();
                break;
        }
    }

    /**
     * 绑定机器人
     */
    private void isEditTextInput() {
        String robotId = etRobotId.getText().toString().trim();
        String robotNum = etRobotNum.getText().toString().trim();

        // Both values were trimmed first, so input made only of spaces counts as empty and leads
        // to the toast in the else branch.
        boolean id = robotId.isEmpty();
        boolean num = robotNum.isEmpty();
        boolean bool = id || num;

        if (!bool) {
            RobotInformationBean robotData = new RobotInformationBean(robotNum, robotId);


            if (mRobotList.size() != 0) {
                // Each pass overwrites isListHas, and the loop breaks on the first entry whose id
                // or number equals the new one. The flag therefore ends true on any match and
                // false otherwise. For example, with a stored entry of id "A1" and number "7",
                // input id "B2" with number "7" matches on the number and is rejected.
                for (int i = 0; i < mRobotList.size(); i++) {
                    if (mRobotList.get(i).getRobotId().equals(robotData.getRobotId()) || mRobotList.get(i).getRobotNum().equals(robotData.getRobotNum())) {

                        isListHas = true;
                        break;
                    } else {
                        isListHas = false;
                    }

                }
            } else {
                // The empty-list branch saves and leaves on its own; setting isFirstAdd keeps the
                // block below from handling the same entry a second time.
                isFirstAdd = true;
                mRobotList.add(robotData);
                mDiskUtils.put("robotData", (Serializable) mRobotList);
                finishActivity();
                intentActivity();
                finish();
            }

            if (!isFirstAdd) {
                if (isListHas) {
                    ToastUtils.showShort("已存在,请勿重复添加!");

                } else {

                    mRobotList.add(robotData);
                    mDiskUtils.put("robotData", (Serializable) mRobotList);
                    // Any open list screen is closed before a new one starts, so the stack then
                    // holds only the new instance, and this screen finishes last.
                    finishActivity();
                    intentActivity();
                    finish();
                }
            }


        } else {
            ToastUtils.showShort("输入框不可为空,请检查!");
        }
    }

    /**
     * 添加完成跳转
     */
    public void intentActivity(){
        Intent intent = new Intent(BindRobotActivity.this,RobotListActivity.class);
        startActivity(intent);
        ToastUtils.showShort("添加成功");
    }

    /**
     * 关闭已打开的机器人列表页面
     */
    public void finishActivity(){
        // Finishes every RobotListActivity in the stack; when there is none, nothing happens.
        if (ActivityUtils.isActivityExistsInStack(RobotListActivity.class)) {
            ActivityUtils.finishActivity(RobotListActivity.class);
        }
    }
}

/*
 * Shows a task list in a fragment container with two tabs. The tabs swap the fragment between
 * status codes "0" and "100", and each fragment also receives the type string from the intent.
 * Tapping tv_commit opens NewTaskActivity for a result, and any return with request code 20
 * switches back to the "0" tab. setButton also recolors both tab labels and backgrounds so the
 * selected tab differs from the other.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.fragment.TaskListFragment;

/**
 * 安保任务
 */
public class GoTaskActivity extends BaseActivity {
    @BindView(R.id.tv_post_in_but)
    TextView tvPostInBut;
    @BindView(R.id.tv_post_complete_but)
    TextView tvPostCompleteBut;
    @BindView(R.id.tv_commit)
    ImageView tvCommit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Read once from the intent and passed to every fragment instance. It is null when the extra
     * is absent.
     */
    private String type;
    private FragmentManager manager;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_task);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        type = getIntent().getStringExtra("type");
        manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        // The first fragment uses status "0", the same list that setButton(1) selects. The tab
        // colors are not set here, so they keep the layout's values until setButton runs.
        fragmentTransaction.replace(R.id.fl_list_content, TaskListFragment.newInstance("0", type));
        fragmentTransaction.commit();
        tvTitle.setText("发任务");
    }

    @OnClick({R.id.iv_back, R.id.tv_commit, R.id.tv_post_complete_but, R.id.tv_post_in_but})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit:
                // onActivityResult checks for request code 20.
                startActivityForResult(new Intent(this, NewTaskActivity.class), 20);
                break;
            case R.id.tv_post_complete_but:
                setButton(0);
                break;
            case R.id.tv_post_in_but:
                setButton(1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts to request 20 regardless of resultCode, so even a cancelled NewTaskActivity
        // reloads the "0" tab.
        if (requestCode == 20) {
            setButton(1);
        }
    }

    /**
     * Replaces the fragment instead of keeping one, so every tab switch builds a new
     * TaskListFragment instance.
     */
    private void setButton(int i) {
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        // When i is 1, the "0" list is selected and tvPostInBut is highlighted. Any other value,
        // including the 0 passed by the complete tab, selects the "100" list.
        if (i == 1) {
            fragmentTransaction.replace(R.id.fl_list_content, TaskListFragment.newInstance("0", type));
            fragmentTransaction.commit();
            // The selected tab gets white text on a filled drawable, and the other gets
            // colorAccentH text on the matching _nocolor drawable.
            tvPostInBut.setTextColor(getResources().getColor(R.color.white));
            tvPostCompleteBut.setTextColor(getResources().getColor(R.color.colorAccentH));

            tvPostInBut.setBackground(getResources().getDrawable(R.drawable.shop_title_choice_left));
            tvPostCompleteBut.setBackground(getResources().getDrawable(R.drawable.shop_title_choice_rig_nocolor));
        } else {
            fragmentTransaction.replace(R.id.fl_list_content, TaskListFragment.newInstance("100", type));
            fragmentTransaction.commit();
            tvPostInBut.setTextColor(getResources().getColor(R.color.colorAccentH));
            tvPostCompleteBut.setTextColor(getResources().getColor(R.color.white));
            tvPostInBut.setBackground(getResources().getDrawable(R.drawable.shop_title_choice_left_nocolor));
            tvPostCompleteBut.setBackground(getResources().getDrawable(R.drawable.shop_title_choice_rig));
        }
    }
}

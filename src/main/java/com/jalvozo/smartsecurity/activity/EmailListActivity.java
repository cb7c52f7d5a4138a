/*
 * Hosts an EmailFragment in fl_please_frg and switches it between three mailboxes, "1", "2" and
 * "3", which match the three tab buttons labelled in init. Each fragment can carry an optional
 * search keyword. setButton swaps the fragment and restyles all three tabs. The fields type and
 * trim remember the current tab and keyword, so a search or a return from NewEmailActivity
 * rebuilds the same view. The back button first closes the search bar if it is open, and finishes
 * the activity only when it is not.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.fragment.EmailFragment;

public class EmailListActivity extends BaseActivity {
    @BindView(R.id.tv_receive_apply_but)
    TextView tvReceiveApplyBut;
    @BindView(R.id.tv_has_apply_but)
    TextView tvHasApplyBut;
    @BindView(R.id.tv_draft_but)
    TextView tvDraftBut;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_please)
    EditText etPlease;
    @BindView(R.id.rl_search_view)
    RelativeLayout rlSearchView;
    @BindView(R.id.rl_visible)
    RelativeLayout rlVisible;

    private FragmentManager manager;
    /**
     * The current mailbox as a string, parsed with Integer.valueOf whenever the fragment is
     * rebuilt. It starts at "1", matching the fragment that init shows.
     */
    private String type = "1";

    /**
     * Stores the listener in a static field shared by every instance, replacing any listener set
     * earlier.
     */
    public static void setLisener(refreshLisener lisener) {
        EmailListActivity.lisener = lisener;
    }

    public  static interface refreshLisener {
        void refreshli(String type);
    }

    public static refreshLisener lisener;

    public  EmailListActivity.refreshLisener getLisener() {
        return lisener;
    }
    /**
     * The last keyword taken from the search box. It is reused when returning from
     * NewEmailActivity.
     */
    private String trim="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_please_report);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvReceiveApplyBut.setText("收件箱");
        tvHasApplyBut.setText("发件箱");
        tvTitle.setText("邮箱");
        //初始化manager
        manager = getSupportFragmentManager();
        //开启事务
        FragmentTransaction transaction = manager.beginTransaction();
        // Starts on mailbox "1" with no keyword. The tab colours are not set here, so they come
        // from the layout.
        transaction.replace(R.id.fl_please_frg, EmailFragment.newInstance("1",""));
        transaction.commit();

    }
    //写邮件页面返回后刷新当前列表
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 20 matches the NewEmailActivity launch. The result code is not checked, so
        // the list reloads even when that screen is cancelled.
        if(requestCode==20){
            setButton(Integer.valueOf(type),trim);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_add_please, R.id.tv_receive_apply_but, R.id.tv_has_apply_but, R.id.tv_draft_but, R.id.iv_search_please,R.id.iv_start_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // With the search bar open, back swaps it for the normal header and stays on this
                // screen.
                if (rlSearchView.getVisibility() == View.VISIBLE) {
                    rlSearchView.setVisibility(View.GONE);
                    rlVisible.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
                break;
            case R.id.iv_add_please:
                startActivityForResult(new Intent(this, NewEmailActivity.class),20);
                break;
            case R.id.tv_receive_apply_but:
                // Each tab reads the search box, so a keyword typed earlier also filters the newly
                // chosen mailbox.
                trim = etPlease.getText().toString().trim();
                setButton(1,trim.isEmpty() ? "" : trim);
                // type is updated after setButton, which reads its own parameter and not this
                // field.
                type="1";
                break;
            case R.id.tv_has_apply_but:
                trim = etPlease.getText().toString().trim();
                setButton(2,trim.isEmpty() ? "": trim);
                type="2";
                break;
            case R.id.tv_draft_but:
                trim = etPlease.getText().toString().trim();
                setButton(3,trim.isEmpty() ? "" : trim);
                type="3";
                break;
            case R.id.iv_search_please://搜索
                rlSearchView.setVisibility(View.VISIBLE);
                rlVisible.setVisibility(View.GONE);
                break;
            case R.id.iv_start_search:
                // A blank search reloads the current mailbox with no keyword.
                if (etPlease.getText().toString().trim().isEmpty() || etPlease.getText().toString().trim() == "") {
                   setButton(Integer.valueOf(type),"");
                } else {
                    trim = etPlease.getText().toString().trim();
                   setButton(Integer.valueOf(type),trim);
                }
                break;
        }
    }

    /**
     * Values other than 1 and 2 take the drafts branch. Each branch commits its own transaction,
     * then gives the chosen tab white text on a filled background and the other two
     * accent-coloured text.
     */
    private void setButton(int type,String trim) {
        FragmentTransaction transaction = manager.beginTransaction();
        if (type == 1) {
            transaction.replace(R.id.fl_please_frg, EmailFragment.newInstance("1", trim));
            transaction.commit();
            tvReceiveApplyBut.setTextColor(getResources().getColor(R.color.white));
            tvReceiveApplyBut.setBackground(getResources().getDrawable(R.drawable.shop_title_choice_left));
            tvHasApplyBut.setTextColor(getResources().getColor(R.color.colorAccentH));
            tvHasApplyBut.setBackgroundColor(getResources().getColor(R.color.white));
            tvDraftBut.setTextColor(getResources().getColor(R.color.colorAccentH));
            tvDraftBut.setBackground(getResources().getDrawable(R.drawable.shop_title_choice_rig_nocolor));
        } else if (type == 2) {
            transaction.replace(R.id.fl_please_frg, EmailFragment.newInstance("2", trim));
            transaction.commit();
            tvReceiveApplyBut.setTextColor(getResources().getColor(R.color.colorAccentH));
            tvReceiveApplyBut.setBackground(getResources().getDrawable(R.drawable.shop_title_choice_left_nocolor));
            tvHasApplyBut.setTextColor(getResources().getColor(R.color.white));
            tvHasApplyBut.setBackgroundColor(getResources().getColor(R.color.colorAccentH));
            tvDraftBut.setTextColor(getResources().getColor(R.color.colorAccentH));
            tvDraftBut.setBackground(getResources().getDrawable(R.drawable.shop_title_choice_rig_nocolor));
        } else {
            transaction.replace(R.id.fl_please_frg, EmailFragment.newInstance("3", trim));
            transaction.commit();
            tvReceiveApplyBut.setTextColor(getResources().getColor(R.color.colorAccentH));
            tvReceiveApplyBut.setBackground(getResources().getDrawable(R.drawable.shop_title_choice_left_nocolor));
            tvHasApplyBut.setTextColor(getResources().getColor(R.color.colorAccentH));
            tvHasApplyBut.setBackgroundColor(getResources().getColor(R.color.white));
            tvDraftBut.setTextColor(getResources().getColor(R.color.white));
            tvDraftBut.setBackground(getResources().getDrawable(R.drawable.shop_title_choice_rig));
        }
    }

}

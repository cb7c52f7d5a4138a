/*
 * Shows a three-tab screen (received, sent, drafts) whose content is a PleaseReportFragment placed
 * in the fl_please_frg container. Each fragment is built from a tab code "1", "2" or "3" and a
 * search key. init loads tab "1" with an empty key. The tab buttons and the start-search icon call
 * setButton, which swaps the fragment and recolors the three buttons. The field type remembers the
 * last tab so a later search reuses it, and onActivityResult moves to the sent or drafts tab when
 * the creation screen returns result code 30.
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
import com.jalvozo.smartsecurity.fragment.PleaseReportFragment;

public class PleaseReportActivity extends BaseActivity {


    /**
     * These views are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_receive_apply_but)
    TextView tvReceiveApplyBut;
    @BindView(R.id.tv_has_apply_but)
    TextView tvHasApplyBut;
    @BindView(R.id.tv_draft_but)
    TextView tvDraftBut;
    @BindView(R.id.rl_search_view)
    RelativeLayout rlSearchView;
    @BindView(R.id.rl_visible)
    RelativeLayout rlVisible;
    @BindView(R.id.et_please)
    EditText etPlease;

    /*** 当前选择的状态类型 */
    private int type = 1;
    /**
     * Set in init; setButton begins a transaction on it, so setButton must not run before init.
     */
    private FragmentManager manager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_please_report);
        // Binding has to follow setContentView so the views exist, and has to precede init, which
        // uses tvTitle.
        ButterKnife.bind(this);

        init();

    }

    /*** 初始化 */
    private void init() {
        tvTitle.setText("请示汇报");

        manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        // The first tab is the received list, code "1", with no key, which matches the field
        // type's default of 1. setButton is not called here, so the buttons keep the colors the
        // layout gives them.
        transaction.replace(R.id.fl_please_frg, PleaseReportFragment.newInstance("1", ""));
        transaction.commit();
    }

    @OnClick({R.id.iv_start_search, R.id.iv_back, R.id.tv_has_apply_but,
            R.id.tv_receive_apply_but, R.id.tv_draft_but,
            R.id.iv_add_please, R.id.iv_search_please})
    public void onViewClicked(View view) {

        // The key is read on every click, including clicks that ignore it. Trimming turns input
        // that is only spaces into an empty key.
        String key = etPlease.getText().toString().trim();

        switch (view.getId()) {
            case R.id.iv_add_please:
                // 跳转新建界面
                Intent intent = new Intent(PleaseReportActivity.this, NewPleaseActivity.class);
                // onActivityResult switches only on the result code, so this request code 20 is
                // not checked there.
                startActivityForResult(intent, 20);

                break;
            case R.id.iv_start_search://开始搜索
                // Searches in the tab last shown, replacing its fragment with a
                // new one that gets the key.
                setButton(type, key);

                break;
            case R.id.iv_search_please:
                // Opens the search bar and hides the normal header row. iv_back reverses this
                // before it will close the screen.
                rlSearchView.setVisibility(View.VISIBLE);
                rlVisible.setVisibility(View.GONE);
                break;
            case R.id.iv_back:

                // Back works in two steps: the first press closes an open search bar, and only a
                // press with the bar hidden calls finish.
                if (rlSearchView.getVisibility() == View.VISIBLE) {
                    rlSearchView.setVisibility(View.GONE);
                    rlVisible.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
                break;
            case R.id.tv_receive_apply_but:
                if (!key.isEmpty() && key != "") {
                    setButton(1, key);
                } else {
                    setButton(1, "");
                }
                // The field is updated after setButton so that iv_start_search later searches this
                // tab.
                type = 1;
                break;
            case R.id.tv_has_apply_but:
                if (!key.isEmpty() && key != "") {
                    setButton(2, key);
                } else {
                    setButton(2, "");
                }
                type = 2;
                break;
            case R.id.tv_draft_but:
                if (!key.isEmpty() && key != "") {
                    setButton(3, key);
                } else {
                    setButton(3, "");
                }
                type = 3;
                break;
        }
    }

    /** 创建成功带回类型参数  */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 30 is handled. Any other code, including a cancelled creation, leaves
        // the current tab as it is.
        switch (resultCode) {
            case 30:// 获取成功

                if (data == null) {
                    return;
                }
                String newType = data.getStringExtra("newType");
                // "2" opens the sent tab and "3" opens drafts; any other value changes nothing.
                // Both branches drop the search key and pass an empty one.
                if (newType.equals("2")) {// 已发送
                    setButton(2,"");
                    type = 2;
                } else if (newType.equals("3")) {// 草稿
                    setButton(3,"");
                    type = 3;
                }

                break;
        }
    }

    /**
     * 设置按钮选择
     */
    private void setButton(int type, String key) {

        // A fresh transaction is begun on every call. Each branch commits exactly one replace, so
        // the previous fragment leaves the container.
        FragmentTransaction transaction = manager.beginTransaction();

        // This type is the parameter, which shadows the field; callers update the field
        // themselves.
        if (type == 1) {// 收到
            transaction.replace(R.id.fl_please_frg, PleaseReportFragment.newInstance("1", key));
            transaction.commit();

            // The chosen button gets white text on a filled background, and the other two get
            // accent text on an unfilled background. The left and right buttons use shaped
            // drawables, while the middle one uses plain colors.
            tvReceiveApplyBut.setTextColor(getResources().getColor(R.color.white));
            tvReceiveApplyBut.setBackground(getResources().getDrawable(R.drawable.shop_title_choice_left));
            tvHasApplyBut.setTextColor(getResources().getColor(R.color.colorAccentH));
            tvHasApplyBut.setBackgroundColor(getResources().getColor(R.color.white));
            tvDraftBut.setTextColor(getResources().getColor(R.color.colorAccentH));
            tvDraftBut.setBackground(getResources().getDrawable(R.drawable.shop_title_choice_rig_nocolor));
        } else if (type == 2) {// 已发送

            transaction.replace(R.id.fl_please_frg, PleaseReportFragment.newInstance("2", key));
            transaction.commit();
            tvReceiveApplyBut.setTextColor(getResources().getColor(R.color.colorAccentH));
            tvReceiveApplyBut.setBackground(getResources().getDrawable(R.drawable.shop_title_choice_left_nocolor));
            tvHasApplyBut.setTextColor(getResources().getColor(R.color.white));
            tvHasApplyBut.setBackgroundColor(getResources().getColor(R.color.colorAccentH));
            tvDraftBut.setTextColor(getResources().getColor(R.color.colorAccentH));
            tvDraftBut.setBackground(getResources().getDrawable(R.drawable.shop_title_choice_rig_nocolor));
        } else {// 草稿
            transaction.replace(R.id.fl_please_frg, PleaseReportFragment.newInstance("3", key));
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

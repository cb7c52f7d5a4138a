/*
 * Runs the notice center, with three tabs (received, sent and drafts), each shown as a
 * NoticeFragment for index 1, 2 or 3 in fl_notice_frg. On start it opens the received tab and asks
 * the server whether the user may send notices. That reply shows or hides both the tab bar and the
 * send button. The send button opens SendNoticeActivity with request code 20, and returning from
 * it switches to the sent tab.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.NoticePermissonBean;
import com.jalvozo.smartsecurity.fragment.NoticeFragment;
import com.jalvozo.smartsecurity.utils.Convert;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class GeneralNoticeActivity extends BaseActivity {


    @BindView(R.id.tv_receive_apply_but)
    TextView tvReceiveApplyBut;
    @BindView(R.id.tv_has_apply_but)
    TextView tvHasApplyBut;
    @BindView(R.id.tv_draft_but)
    TextView tvDraftBut;
    /**
     * Bound to tv_commit; init relabels it as the send-notice button, and the permission reply
     * sets its visibility.
     */
    @BindView(R.id.tv_commit)
    TextView tvTommit;
    @BindView(R.id.ll_notice_navigate)
    LinearLayout llNoticeNavigate;
    private FragmentManager manager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_notice);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTommit.setText("发通知");
        manager = getSupportFragmentManager();
        // The received tab is shown before the permission reply arrives, so a list appears while
        // visibility is still undecided.
        setButton(1);
        getPermission();//权限
    }

    @OnClick({R.id.iv_back, R.id.tv_receive_apply_but, R.id.tv_has_apply_but, R.id.tv_draft_but, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_receive_apply_but://收到的通知
                setButton(1);
                break;
            case R.id.tv_has_apply_but://已发的通知
                setButton(2);
                break;
            case R.id.tv_draft_but://草稿箱
                setButton(3);
                break;
            case R.id.tv_commit://提交
                // Request code 20 is the one onActivityResult reacts to.
                startActivityForResult(new Intent(this, SendNoticeActivity.class), 20);
                break;
        }
    }

    /**
     * 通知权限
     */
    private void getPermission() {
        // Uses a plain StringCallback, so no progress dialog is shown while the permission is
        // fetched.
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=MessagemailService&method=isMyAuthoBySendMes")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body().toString() + "通知中心权限");
                        // Checked before parsing, so an X003 reply is never converted to
                        // NoticePermissonBean. The tab bar and send button then keep their layout
                        // visibility.
                        if (response.body().contains("X003")) {
                            ToastUtils.showShort(R.string.system_msg);
                            return;
                        }
                        NoticePermissonBean noticePermissonBean = Convert.fromJson(response.body().toString(), NoticePermissonBean.class);
                        // True shows both the tab bar and the send button, and false hides both,
                        // so a user without permission sees only the received tab.
                        if (noticePermissonBean.getRsl()) {
                            llNoticeNavigate.setVisibility(View.VISIBLE);
                            tvTommit.setVisibility(View.VISIBLE);
                        } else {
                            llNoticeNavigate.setVisibility(View.GONE);
                            tvTommit.setVisibility(View.GONE);
                        }

                    }
                });
    }

    /**
     * Puts a new NoticeFragment for the tab into the container and restyles all three labels. The
     * chosen tab gets white text on the filled background and the other two get accent text on the
     * unfilled one. Any value other than 1 or 2 selects drafts, so setButton(0) shows tab 3.
     */
    private void setButton(int position) {
        FragmentTransaction transaction = manager.beginTransaction();
        if (position == 1) {
            transaction.replace(R.id.fl_notice_frg, NoticeFragment.NewInstance(1));
            // commit is asynchronous: the fragment swap is applied later on the main thread, while
            // the label colours change at once.
            transaction.commit();
            tvReceiveApplyBut.setTextColor(getResources().getColor(R.color.white));
            tvReceiveApplyBut.setBackground(getResources().getDrawable(R.drawable.shop_title_choice_left));
            tvHasApplyBut.setTextColor(getResources().getColor(R.color.colorAccentH));
            // The middle label takes a plain colour, while the outer labels use left and right
            // drawables for their shapes.
            tvHasApplyBut.setBackgroundColor(getResources().getColor(R.color.white));
            tvDraftBut.setTextColor(getResources().getColor(R.color.colorAccentH));
            tvDraftBut.setBackground(getResources().getDrawable(R.drawable.shop_title_choice_rig_nocolor));
        } else if (position == 2) {
            transaction.replace(R.id.fl_notice_frg, NoticeFragment.NewInstance(2));
            transaction.commit();
            tvReceiveApplyBut.setTextColor(getResources().getColor(R.color.colorAccentH));
            tvReceiveApplyBut.setBackground(getResources().getDrawable(R.drawable.shop_title_choice_left_nocolor));
            tvHasApplyBut.setTextColor(getResources().getColor(R.color.white));
            tvHasApplyBut.setBackgroundColor(getResources().getColor(R.color.colorAccentH));
            tvDraftBut.setTextColor(getResources().getColor(R.color.colorAccentH));
            tvDraftBut.setBackground(getResources().getDrawable(R.drawable.shop_title_choice_rig_nocolor));
        } else {
            transaction.replace(R.id.fl_notice_frg, NoticeFragment.NewInstance(3));
            transaction.commit();
            tvReceiveApplyBut.setTextColor(getResources().getColor(R.color.colorAccentH));
            tvReceiveApplyBut.setBackground(getResources().getDrawable(R.drawable.shop_title_choice_left_nocolor));
            tvHasApplyBut.setTextColor(getResources().getColor(R.color.colorAccentH));
            tvHasApplyBut.setBackgroundColor(getResources().getColor(R.color.white));
            tvDraftBut.setTextColor(getResources().getColor(R.color.white));
            tvDraftBut.setBackground(getResources().getDrawable(R.drawable.shop_title_choice_rig));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so returning from SendNoticeActivity in any way reloads the
        // sent tab.
        if (requestCode == 20) {
            setButton(2);
        }
    }
}

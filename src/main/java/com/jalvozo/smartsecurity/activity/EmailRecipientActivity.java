/*
 * Runs a recipient picker with three tab fragments (recent, recipient and group) stacked in one
 * container and switched by hiding the others. The tab buttons call setButton, which shows the
 * chosen fragment through initFragment1, 2 or 3 and restyles the three buttons. An EventBus string
 * event makes the activity total the three counts in getNumberBean into the confirm label. On
 * confirm it collects beans from the three fragment classes' static commit methods, keeps the
 * checked ones, and returns their ids and names as the activity result.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.EmailGetNumberBean;
import com.jalvozo.smartsecurity.bean.EmailRecipiensBean;
import com.jalvozo.smartsecurity.fragment.EmailGroupFragment;
import com.jalvozo.smartsecurity.fragment.EmailRecentFragment;
import com.jalvozo.smartsecurity.fragment.EmailRecipientFragment;

import java.util.LinkedHashSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EmailRecipientActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_receive_apply_but)
    TextView tvReceiveApplyBut;
    @BindView(R.id.tv_has_apply_but)
    TextView tvHasApplyBut;
    @BindView(R.id.tv_draft_but)
    TextView tvDraftBut;
    @BindView(R.id.ll_settings)
    LinearLayout llSettings;

    /**
     * getNumber reads the group, recent and recipient counts from this holder; it is public, so
     * other classes can reach it, while this class only creates and reads it.
     */
    public EmailGetNumberBean getNumberBean;
    /**
     * Each fragment stays null until its tab is first shown or it is restored by tag in init;
     * hideFragment and the initFragment methods skip null ones.
     */
    private EmailRecentFragment recentFragment;
    private EmailRecipientFragment recipientFragment;
    private EmailGroupFragment groupFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_recipent);
        // Binding must come before init, which writes to tvTitle and tvCommit.
        ButterKnife.bind(this);
        // The activity registers here and unregisters in onDestroy, so string events reach
        // getNumber only while the activity exists.
        EventBus.getDefault().register(this);
        getNumberBean = new EmailGetNumberBean();
        init();
    }

    private void init() {
        tvTitle.setText("收件人");
        tvCommit.setText("确定");
        // After a re-creation the fragment manager has restored the tabs; reuse them, not add new ones.
        recentFragment = (EmailRecentFragment) getSupportFragmentManager().findFragmentByTag("recent");
        recipientFragment = (EmailRecipientFragment) getSupportFragmentManager().findFragmentByTag("recipient");
        groupFragment = (EmailGroupFragment) getSupportFragmentManager().findFragmentByTag("group");
        // The recent tab is the first one shown.
        initFragment1();
    }

    //初始化群组
    private void initFragment3() {
        // Adds the group fragment only on first use, then hides every existing fragment, including
        // the one just added, and shows the chosen one; the transaction applies these steps in
        // order, so the final show wins.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (groupFragment == null) {
            groupFragment = new EmailGroupFragment();
            transaction.add(R.id.fl_email_person, groupFragment, "group");
        }
        hideFragment(transaction);
        transaction.show(groupFragment);
        transaction.commit();
    }

    //初始化联系人
    private void initFragment2() {
        // Same add-once, hide-all, show-one sequence for the recipient fragment; its tag must
        // match the lookup in init.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (recipientFragment == null) {
            recipientFragment = new EmailRecipientFragment();
            transaction.add(R.id.fl_email_person, recipientFragment, "recipient");
        }
        hideFragment(transaction);
        transaction.show(recipientFragment);
        transaction.commit();
    }

    //初始化最近联系人
    private void initFragment1() {
        // The tag "recent" ties this instance to the lookup in init after the activity is
        // re-created.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (recentFragment == null) {
            recentFragment = new EmailRecentFragment();
            transaction.add(R.id.fl_email_person, recentFragment, "recent");
        }
        hideFragment(transaction);
        transaction.show(recentFragment);
        transaction.commit();
    }

    //移除Fragment
    private void initFragment(FragmentTransaction transaction) {
        // Adds a remove step to the caller's transaction for each tab fragment that is non-null.
        if (recentFragment != null) {
            transaction.remove(recentFragment);
        }
        if (recipientFragment != null) {
            transaction.remove(recipientFragment);
        }
        if (groupFragment != null) {
            transaction.remove(groupFragment);
        }
    }

    @Subscribe
    public void getNumber(String getTitle) {
        // Only "EmailUpdataNumber" triggers a refresh, and any other String posted on the default
        // bus is ignored. For example, group 2, recent 1 and recipient 0 give 3, so the label gets
        // " (3)" appended; a total of 0 restores the plain label.
        if (getTitle.equals("EmailUpdataNumber")) {
            int Number = getNumberBean.getGroupNum() + getNumberBean.getRecentNum() + getNumberBean.getRecipientNum();
            tvCommit.setText(Number == 0 ? "确定" : "确定 (" + Number + ")");
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_receive_apply_but, R.id.tv_has_apply_but, R.id.tv_draft_but, R.id.tv_commit, R.id.tv_settings_group})
    public void onViewClicked(View view) {
        // All click targets share this method, and it tells them apart by view id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_receive_apply_but:
                setButton(1);
                // The first two tabs hide the settings row; only the third (group) tab shows it.
                llSettings.setVisibility(View.GONE);
                break;
            case R.id.tv_has_apply_but:
                setButton(2);
                llSettings.setVisibility(View.GONE);
                break;
            case R.id.tv_draft_but:
                setButton(3);
                llSettings.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_commit:
                //数据收集完成 刷新上一界面
                LinkedHashSet<EmailRecipiensBean> set = new LinkedHashSet<>();
                set.clear();
                StringBuilder name = new StringBuilder();
                StringBuilder id = new StringBuilder();

                // Each static commit() may return null, which is skipped; it is called a second
                // time to get the list that is added.
                if (EmailGroupFragment.commit() != null) {
                    set.addAll(EmailGroupFragment.commit());
                }
                if (EmailRecentFragment.commit() != null) {
                    set.addAll(EmailRecentFragment.commit());
                }
                if (EmailRecipientFragment.commit() != null) {
                    set.addAll(EmailRecipientFragment.commit());
                }

                // Only checked beans are written, and each entry ends with ';'. For example,
                // checked beans A with id 5 and B with id 9 give ids "5;9;" and names "A;B;".
                for (EmailRecipiensBean bean : set) {
                    if (bean.getCheckd()) {
                        name.append(bean.getName() + ";");
                        id.append(bean.getId() + ";");
                    }
                }
                // An empty id string means nothing was checked, so the activity stays open and
                // shows a toast instead of returning a result.
                if (id.length() > 0) {
                    Intent returnData = new Intent();
                    returnData.putExtra("personid", id.toString());
                    returnData.putExtra("personName", name.toString());
                    // The caller receives result code 99, with the joined ids under "personid" and
                    // the names under "personName".
                    setResult(99, returnData);

                    //销毁Fragment
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    initFragment(transaction);

                    finish();
                } else {
                    ToastUtils.showShort("选择收件人为空");
                }
                break;
            case R.id.tv_settings_group:
                //添加分组联系
                ActivityUtils.startActivity(EmailGroupSettingActivity.class);
                break;
        }
    }

    /**
     * Status 1 shows the recent tab, 2 the recipient tab, and any other value the group tab. The
     * selected button then gets white text on a filled background (a shaped drawable at the two
     * ends, the accent colour in the middle), and the others get accent-coloured text.
     */
    private void setButton(int status) {
        if (status == 1) {
            initFragment1();
            tvReceiveApplyBut.setTextColor(getResources().getColor(R.color.white));
            tvReceiveApplyBut.setBackground(getResources().getDrawable(R.drawable.shop_title_choice_left));
            tvHasApplyBut.setTextColor(getResources().getColor(R.color.colorAccentH));
            tvHasApplyBut.setBackgroundColor(getResources().getColor(R.color.white));
            tvDraftBut.setTextColor(getResources().getColor(R.color.colorAccentH));
            tvDraftBut.setBackground(getResources().getDrawable(R.drawable.shop_title_choice_rig_nocolor));
        } else if (status == 2) {
            initFragment2();
            tvReceiveApplyBut.setTextColor(getResources().getColor(R.color.colorAccentH));
            tvReceiveApplyBut.setBackground(getResources().getDrawable(R.drawable.shop_title_choice_left_nocolor));
            tvHasApplyBut.setTextColor(getResources().getColor(R.color.white));
            tvHasApplyBut.setBackgroundColor(getResources().getColor(R.color.colorAccentH));
            tvDraftBut.setTextColor(getResources().getColor(R.color.colorAccentH));
            tvDraftBut.setBackground(getResources().getDrawable(R.drawable.shop_title_choice_rig_nocolor));
        } else {
            initFragment3();
            tvReceiveApplyBut.setTextColor(getResources().getColor(R.color.colorAccentH));
            tvReceiveApplyBut.setBackground(getResources().getDrawable(R.drawable.shop_title_choice_left_nocolor));
            tvHasApplyBut.setTextColor(getResources().getColor(R.color.colorAccentH));
            tvHasApplyBut.setBackgroundColor(getResources().getColor(R.color.white));
            tvDraftBut.setTextColor(getResources().getColor(R.color.white));
            tvDraftBut.setBackground(getResources().getDrawable(R.drawable.shop_title_choice_rig));
        }
    }

    /**
     * Hides every tab fragment that exists; each caller then shows one in the same transaction, so
     * only the chosen one stays visible.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (recentFragment != null) {
            transaction.hide(recentFragment);
        }
        if (recipientFragment != null) {
            transaction.hide(recipientFragment);
        }
        if (groupFragment != null) {
            transaction.hide(groupFragment);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreate; without it the bus would keep a reference
        // to the finished activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}

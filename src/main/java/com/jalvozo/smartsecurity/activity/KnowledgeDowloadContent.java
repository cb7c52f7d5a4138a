/*
 * Shows the download screen, whose fl_knowle container switches between a pending-download
 * fragment and a completed-download fragment. onCreate binds the views, sets the title and calls
 * init, which builds both fragments once, stores the support FragmentManager and adds the first
 * fragment only when the container is empty. The two header buttons call setButton, which replaces
 * the container's content with one of the stored fragments and restyles the buttons; the back icon
 * finishes. setButton depends on init having set manager and both fragments.
 */
package com.jalvozo.smartsecurity.activity;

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
import com.jalvozo.smartsecurity.fragment.KnowledCompleteDownloadFragment;
import com.jalvozo.smartsecurity.fragment.KnowledDownloadFragment;

public class KnowledgeDowloadContent extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_contacts_button)
    TextView contactsButton;
    @BindView(R.id.tv_friends_button)
    TextView friendsButton;

    /**
     * Both fragments are created once in init and reused on every switch, so the same objects go
     * back into fl_knowle instead of new ones.
     */
    private KnowledDownloadFragment downloadFragment;
    private KnowledCompleteDownloadFragment completeDownloadFragment;
    private FragmentManager manager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowled_content);
        ButterKnife.bind(this);
        tvTitle.setText("下载");

        init();
    }

    private void init() {
        downloadFragment = new KnowledDownloadFragment();
        completeDownloadFragment = new KnowledCompleteDownloadFragment();
        manager = getSupportFragmentManager();
        // If the FragmentManager already holds a fragment in fl_knowle, for instance one restored
        // after the activity was recreated, the add is skipped so a second fragment is not stacked
        // on top.
        if (manager.findFragmentById(R.id.fl_knowle) == null) {
            manager.beginTransaction().add(R.id.fl_knowle, downloadFragment).commit();
        }
    }

    @OnClick({R.id.tv_contacts_button, R.id.tv_friends_button, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_contacts_button:
                setButton(1);
                break;
            case R.id.tv_friends_button:
                setButton(2);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Type 1 shows downloadFragment with the left button highlighted; any other value shows
     * completeDownloadFragment with the right button highlighted.
     */
    private void setButton(int type) {
        // The transaction is opened before the branch and only one branch commits it, so each call
        // commits exactly one replace.
        FragmentTransaction transaction = manager.beginTransaction();
        if (type == 1) {
            transaction.replace(R.id.fl_knowle, downloadFragment).commit();
            contactsButton.setTextColor(getResources().getColor(R.color.white));
            friendsButton.setTextColor(getResources().getColor(R.color.colorAccentH));
            contactsButton.setBackground(getResources().getDrawable(R.drawable.shop_title_choice_left));
            friendsButton.setBackground(getResources().getDrawable(R.drawable.shop_title_choice_rig_nocolor));
        } else {
            transaction.replace(R.id.fl_knowle, completeDownloadFragment).commit();
            contactsButton.setTextColor(getResources().getColor(R.color.colorAccentH));
            friendsButton.setTextColor(getResources().getColor(R.color.white));
            contactsButton.setBackground(getResources().getDrawable(R.drawable.shop_title_choice_left_nocolor));
            friendsButton.setBackground(getResources().getDrawable(R.drawable.shop_title_choice_rig));
        }
    }
}

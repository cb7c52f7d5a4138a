/*
 * Shows a two-tab screen whose body is a KnowledgeCriteriaFragment placed in fl_complete. onCreate
 * inflates the layout, binds the views and then calls initView, which sets the title and shows the
 * fragment built with argument 1. Clicks on the two header buttons call setButton with 1 or 2; it
 * swaps in a fresh fragment for that value and restyles both buttons so the chosen one has white
 * text on the filled background. The back icon closes the screen.
 */
package com.jalvozo.smartsecurity.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.fragment.KnowledgeCriteriaFragment;

public class KnowledgeCriteriaActivity extends BaseActivity {

    @BindView(R.id.tv_contacts_button)
    TextView contactsButton;
    @BindView(R.id.tv_friends_button)
    TextView friendsButton;
    @BindView(R.id.fl_complete)
    FrameLayout flComplete;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    private int type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_criteria);
        // Binding must follow setContentView because the views are looked up in the content view;
        // initView then relies on tvTitle being set.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        tvTitle.setText("知识考核");
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        KnowledgeCriteriaFragment fragment = new KnowledgeCriteriaFragment();
        // The first screen uses argument 1, the same fragment the left button selects in
        // setButton.
        fragmentTransaction.replace(R.id.fl_complete, fragment.newInstance(1));
        fragmentTransaction.commit();//提交

    }

    /**
     * Maps each bound id to an action: left button gives type 1, right button type 2, back
     * finishes the activity.
     */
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
     * Only type 1 takes the first branch; any other value gives the right tab with argument 2. For
     * example, setButton(2) commits newInstance(2), gives contactsButton colorAccentH text on the
     * nocolor left background and friendsButton white text on the filled right background.
     */
    private void setButton(int type) {
        if (type == 1) {
            // Each call builds a new fragment, and replace removes the one currently in
            // fl_complete, so nothing shown in a tab is kept when switching back to it.
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            KnowledgeCriteriaFragment fragment = new KnowledgeCriteriaFragment();
            fragmentTransaction.replace(R.id.fl_complete, fragment.newInstance(1));
            fragmentTransaction.commit();//提交

            contactsButton.setTextColor(getResources().getColor(R.color.white));
            friendsButton.setTextColor(getResources().getColor(R.color.colorAccentH));
            contactsButton.setBackground(getResources().getDrawable(R.drawable.shop_title_choice_left));
            friendsButton.setBackground(getResources().getDrawable(R.drawable.shop_title_choice_rig_nocolor));
        } else {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            KnowledgeCriteriaFragment fragment = new KnowledgeCriteriaFragment();
            fragmentTransaction.replace(R.id.fl_complete, fragment.newInstance(2));
            fragmentTransaction.commit();//提交
            contactsButton.setTextColor(getResources().getColor(R.color.colorAccentH));
            friendsButton.setTextColor(getResources().getColor(R.color.white));
            contactsButton.setBackground(getResources().getDrawable(R.drawable.shop_title_choice_left_nocolor));
            friendsButton.setBackground(getResources().getDrawable(R.drawable.shop_title_choice_rig));
        }
    }
}

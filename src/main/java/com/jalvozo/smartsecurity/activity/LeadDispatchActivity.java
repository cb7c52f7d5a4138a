/*
 * Hosts two tabs, a contact list and a group list, switched by a SegmentTabLayout that swaps the
 * matching fragment into fl_change. The right-hand title text opens CommandControlActivity on top
 * of this screen.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.flyco.tablayout.SegmentTabLayout;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.fragment.ContactListFragment;
import com.jalvozo.smartsecurity.fragment.GroupFragment;

import java.util.ArrayList;

/**
 * 指挥调度：联系人和群组两页，右上角进入各项目人员（CommandControlActivity）
 */
public class LeadDispatchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_dispatch_hub);
        ((TextView) findViewById(R.id.tv_title)).setText("指挥调度");
        TextView tvTitleRight = findViewById(R.id.tv_title_right);
        tvTitleRight.setText("项目人员");
        // Opens CommandControlActivity above this screen, which stays in the back stack.
        tvTitleRight.setOnClickListener(v -> startActivity(new Intent(this, CommandControlActivity.class)));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        // Fragment order must match the tab titles passed to setTabData: index 0 is shown for
        // "联系人" and index 1 for "群组".
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new ContactListFragment());
        fragments.add(new GroupFragment());
        ((SegmentTabLayout) findViewById(R.id.tl_1)).setTabData(new String[]{"联系人", "群组"}, this, R.id.fl_change, fragments);
    }
}

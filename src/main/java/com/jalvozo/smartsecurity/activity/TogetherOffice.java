/*
 * Builds the collaborative office screen. Fixed entries open the notice, email, report and
 * suggestion-sending screens, and two tabs swap which suggestion list fills the lower frame. Every
 * tap goes through the single onClick, and the received-suggestions list is shown first.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.fragment.GetSuggestFragment;
import com.jalvozo.smartsecurity.fragment.MySuggestFragment;

/**
 * 协同办公：通知公告、邮件、请示汇报的入口，下方为已收建议和我的建议
 */
public class TogetherOffice extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_together_office);
        ((TextView) findViewById(R.id.tv_title)).setText("协同办公");
        // Every id here must exist in the layout, because findViewById's result is used without a
        // null check. An id added to onClick also has to be added here, or it never gets a
        // listener.
        int[] ids = {R.id.iv_back, R.id.tv_title_right, R.id.tv_notice, R.id.tv_email, R.id.tv_please_report,
                R.id.tv_get_suggest, R.id.tv_my_suggest};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        showSuggest(new GetSuggestFragment());
    }

    private void showSuggest(Fragment fragment) {
        // replace removes whatever list fragment was in the frame, and each tab tap passes a new
        // fragment, so switching back gives a fresh instance rather than the earlier one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_suggest, fragment).commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title_right:
                // The right-hand title button leads to writing a new suggestion.
                startActivity(new Intent(this, SendSuggestActivity.class));
                break;
            case R.id.tv_notice:
                startActivity(new Intent(this, GeneralNoticeActivity.class));
                break;
            case R.id.tv_email:
                startActivity(new Intent(this, EmailListActivity.class));
                break;
            case R.id.tv_please_report:
                startActivity(new Intent(this, PleaseReportActivity.class));
                break;
            case R.id.tv_get_suggest:
                showSuggest(new GetSuggestFragment());
                break;
            case R.id.tv_my_suggest:
                showSuggest(new MySuggestFragment());
                break;
        }
    }
}

/*
 * Shows a training menu. The back icon closes the screen, the library and examination rows open
 * other screens, and the remaining two rows only show a not-yet-available toast. A badge count
 * comes from the server through getKnowled. It runs from initView during onCreate and again from
 * every onResume, so the first display sends two requests and the badge is re-read whenever the
 * user returns from a child screen.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.KnowledHomeRedPointBean;
import com.jalvozo.smartsecurity.utils.Convert;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class OrganizationTrainingActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_heart_test)
    RelativeLayout rlHeartTest;
    @BindView(R.id.rl_stage_inquiry)
    RelativeLayout rlStageInquiry;
    @BindView(R.id.rl_knowledge_library)
    RelativeLayout rlKnowledgeLibrary;
    @BindView(R.id.rl_knowledge_examination)
    RelativeLayout rlKnowledgeExamination;

    /**
     * Badge for the examination count: hidden when the server reports zero, shown with the number
     * otherwise.
     */
    @BindView(R.id.tv_knowled_number)
    TextView tvknowledNumber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organization_cultivate);
        ButterKnife.bind(this);
        // Must run after the views are bound, since it writes the title and starts the request
        // whose callback updates the badge.
        initView();
    }


    private void initView() {
        tvTitle.setText("组织培训");
        getKnowled();
    }


    /**
     * Each id listed here is handled by its own case below, and the two unfinished rows share the
     * same toast.
     */
    @OnClick({R.id.iv_back, R.id.rl_heart_test, R.id.rl_stage_inquiry, R.id.rl_knowledge_library, R.id.rl_knowledge_examination})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_heart_test:
                ToastUtils.showShort("功能研发中，敬请期待");
                break;
            case R.id.rl_stage_inquiry:
                ToastUtils.showShort("功能研发中，敬请期待");
                break;
            case R.id.rl_knowledge_library:
                startActivity(new Intent(OrganizationTrainingActivity.this, KnowledgeLibraryActivity.class));
                break;
            case R.id.rl_knowledge_examination:
                startActivity(new Intent(OrganizationTrainingActivity.this, KnowledgeCriteriaActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the count every time the screen comes back to the foreground, for example after
        // closing the library or examination screen.
        getKnowled();
    }

    private void getKnowled() {
        // Posts with method=findKaoheShowType and tags the request with this activity. Only
        // success is handled, so a failed request leaves the badge as it was.
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=KaoheinfoService&")
                .tag(this)
                .params("method", "findKaoheShowType")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body() + "知识考核红点");
                        // A body containing X003 shows the system message and returns before
                        // parsing, leaving the badge unchanged.
                        if (response.body().contains("X003")) {
                            ToastUtils.showShort(R.string.system_msg);
                            return;
                        }
                        KnowledHomeRedPointBean  knowledHomeRedPointBean = Convert.fromJson( response.body().toString(),KnowledHomeRedPointBean.class);
                        // Example: data 4 sets the text to "4" and shows the badge, while data 0
                        // hides it.
                        int num = knowledHomeRedPointBean.getRsl().getData();
                        if (num==0){
                            tvknowledNumber.setVisibility(View.GONE);
                        }else {
                            // Concatenating with an empty string passes a String. Passing the int
                            // directly would call the setText overload that expects a string
                            // resource id.
                            tvknowledNumber.setText("" + num);
                            tvknowledNumber.setVisibility(View.VISIBLE);
                        }

                    }
                });

    }
}

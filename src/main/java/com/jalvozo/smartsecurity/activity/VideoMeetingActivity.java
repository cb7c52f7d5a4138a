/*
 * Shows the video meeting menu screen. It sets the title, closes on back, and opens either the
 * meeting-join screen or the meeting-record screen through their static start helpers.
 */
package com.jalvozo.smartsecurity.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.utils.ButtonUtils;

public class VideoMeetingActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_meeting);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText("视频会议");
    }

    /**
     * Returns early when ButtonUtils.isFastDoubleClick reports true for this view id, so a quick
     * repeat tap does not open a second screen; any other tap is dispatched by id.
     */
    @OnClick({R.id.iv_back, R.id.rl_meeting_manage, R.id.rl_video_meeting})
    public void onViewClicked(View view) {
        if (ButtonUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_video_meeting:
                JoinMeetingActivity.start(this);
                break;
            case R.id.rl_meeting_manage:
                VideoMeetingRecordActivity.start(this);
                break;
        }
    }
}

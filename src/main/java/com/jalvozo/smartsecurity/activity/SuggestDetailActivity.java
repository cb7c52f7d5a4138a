/*
 * Loads one suggestion by id and fills the detail screen. onCreate reads "isMySuggest" and
 * "commentid" from the Intent and calls getDetail. getDetail's callback parses the rsl part of the
 * body into a row bean and sets the title, author, time and content. For the user's own suggestion
 * the state line shows whether a viewer id is present. Otherwise the state line is hidden and
 * "event_refresh_suggest" is posted for subscribers.
 */
package com.jalvozo.smartsecurity.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.api.Urls;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.RspSuggestListBean;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;

/**
 * 建议详情：收到的建议打开即为已读，自己的建议显示对方是否已读
 */
public class SuggestDetailActivity extends BaseActivity {
    /**
     * Read in onCreate before the request starts, so the callback can choose which state to show.
     * It is false when the extra is absent.
     */
    private boolean isMySuggest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest_detail);
        ((TextView) findViewById(R.id.tv_title)).setText("建议详情");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        isMySuggest = getIntent().getBooleanExtra("isMySuggest", false);
        // The commentid extra is sent to the server as the "mid" parameter.
        getDetail(getIntent().getStringExtra("commentid"));
    }

    private void getDetail(String id) {
        OkGo.<String>post(Urls.GET_SUGGEST_DETAIL).tag(this)
                .params("mid", id)
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Any code other than "0" returns early, leaving every field blank with no
                        // message.
                        if (!"0".equals(Convert.getValueFromCode(response.body()))) {
                            return;
                        }
                        // The bean is parsed from the rsl value alone. ishide 1 shows "匿名" in
                        // place of the person name, and createtime is read as milliseconds and
                        // shown as year-month-day hour:minute.
                        RspSuggestListBean.RslBean.RowsBean item = Convert.fromJson(
                                Convert.getValueFromRsl(response.body()), RspSuggestListBean.RslBean.RowsBean.class);
                        ((TextView) findViewById(R.id.tv_suggest_title)).setText(item.getTitle());
                        ((TextView) findViewById(R.id.tv_man)).setText(item.getIshide() == 1 ? "匿名" : item.getPersonname());
                        ((TextView) findViewById(R.id.tv_time)).setText(
                                TimeUtils.millis2String(item.getCreatetime(), new SimpleDateFormat("yyyy-MM-dd HH:mm")));
                        ((TextView) findViewById(R.id.tv_content)).setText(item.getContent());
                        TextView tvState = findViewById(R.id.tv_state);
                        if (isMySuggest) {
                            // A non-null viewpersionid counts as read, so "已读" only appears once
                            // the server reports a viewer.
                            tvState.setText(item.getViewpersionid() != null ? "已读" : "未读");
                        } else {
                            // The state line is only meaningful for one's own suggestions, so it
                            // is hidden for received ones.
                            tvState.setVisibility(View.GONE);
                            // Posted only for received suggestions and only after a successful
                            // load, for subscribers of this string.
                            EventBus.getDefault().post("event_refresh_suggest");
                        }
                    }
                });
    }
}

/*
 * Shows one graded question of a knowledge assessment per page, with its options, the correct
 * answers, the analysis text and whether the user's answer was right. initView reads the intent
 * extras and loads page 1 through getKnowled, but only when the "class" extra equals "知识考核".
 * getKnowled posts the assessment id and page number with OkGo, and its onSuccess fills every view
 * from the first item of the reply. onViewClicked moves the shared value counter one step and
 * calls getKnowled again. It records the direction in lastStep so that an empty or failed reply
 * can undo the move.
 */
package com.jalvozo.smartsecurity.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.KnowledLookAnswerAdapter;
import com.jalvozo.smartsecurity.adapter.KnowledTestAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.KnowledTestBean;
import com.jalvozo.smartsecurity.utils.Convert;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The single- and multi-choice click callbacks of KnowledTestAdapter are implemented with empty
 * bodies, so taps on options leave the shown answers unchanged.
 */
public class LookAnswerActivity extends BaseActivity implements KnowledTestAdapter.KnowledSingleLisener, KnowledTestAdapter.KnowledManyLisener {

    /**
     * These views are filled by ButterKnife.bind in onCreate. They must stay non-private so the
     * binding class can assign them, and they are null before bind and after unbind.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_knowled_test_name)
    TextView tvKnowledTestName;
    @BindView(R.id.tv_knowled_test_number)
    TextView tvKnowledTestNumber;
    @BindView(R.id.rv_knowled_option)
    RecyclerView rvKnowledOption;
    @BindView(R.id.tv_knowled_timu)
    TextView tvKnowledTimu;
    @BindView(R.id.ll_daan)
    LinearLayout llDaan;
    @BindView(R.id.tv_jiexi_neirong)
    TextView tvJiexiNeirong;
    @BindView(R.id.tv_whether)
    TextView tvWhether;
    @BindView(R.id.tv_iscorrect)
    TextView tvIscorrect;
    @BindView(R.id.tv_up_topic)
    TextView tvUpTopic;
    @BindView(R.id.tv_down_topic)
    TextView tvDownTopic;
    @BindView(R.id.tv_end_topic)
    TextView tvEndTopic;

    /**
     * Assessment id from the "id" extra, sent as kaoheid on every page request.
     */
    private String id;
    private Bundle mBundle;
    private List<KnowledTestBean.RslBean.DataBean> data;
    private KnowledLookAnswerAdapter adapter;
    /**
     * Page number that the next click steps from. getKnowled sets it to the requested page, and
     * the click handlers change it just before calling getKnowled.
     */
    private Integer value;
    /** Step the last click applied to value: 1 for next, -1 for previous. */
    private int lastStep = 1;
    /**
     * Total question count as a string from the "count" extra. It is parsed on each reply for the
     * page counter and the last-page check, and it is only set in the "知识考核" branch of initView.
     */
    private String count;
    /**
     * Reused buffer for the correct-answer labels of the shown page. It is emptied at the top of
     * each successful reply so that labels from earlier pages do not pile up.
     */
    private StringBuilder builder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowled_test);
        // bind must follow setContentView, because the binding looks the ids up under the window's
        // decor view.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {

        builder = new StringBuilder();
        rvKnowledOption.setLayoutManager(new LinearLayoutManager(this));
        // The answer block is made visible unconditionally, since this screen reviews answers
        // rather than taking the test.
        llDaan.setVisibility(View.VISIBLE);

        mBundle = this.getIntent().getExtras();
        id = mBundle.getString("id");

        // Any other "class" value leaves the screen without a request, and count stays null.
        if (mBundle.getString("class").equals("知识考核")) {
            count = mBundle.getString("count");
            String title = mBundle.getString("title");

            tvTitle.setText(title);

            getKnowled(id, "1");
        }
    }

    /**
     * Requests one question per page, using method findKaokePersontm with num set to pageIndex.
     * The callback then rebuilds the text, adapter, counter and navigation labels from the reply.
     */
    private void getKnowled(String id, String pageIndex) {

        showProgress();

        // Setting value here keeps it equal to the requested page. onError and the empty-reply
        // branch subtract lastStep from it to return to the page still on screen.
        value = Integer.valueOf(pageIndex);

        Map<String, String> params = new HashMap<>();
        params.put("method", "findKaokePersontm");
        params.put("kaoheid", id);
        params.put("deviceType", "1");
        params.put("num", pageIndex);

        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=KaoheinfoService&")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        //当前页的正确答案
                        if (builder.length() > 0) {
                            builder.delete(0, builder.length());
                        }

                        hideProgress();

                        LogUtils.e(response.body().toString() + "知识考核答题内容");

                        // A body containing "X003" ends handling with the system_msg toast, and
                        // the views keep showing the previous page.
                        if (response.body().contains("X003")) {
                            ToastUtils.showShort(R.string.system_msg);
                            return;
                        }

                        // The whole body is parsed into KnowledTestBean, and only the first item
                        // of rsl.data is displayed.
                        KnowledTestBean bean = Convert.fromJson(response.body().toString(), KnowledTestBean.class);
                        data = bean.getRsl().getData();

                        // no question on this page: step the page counter back
                        if (data == null || data.size() <= 0) {
                            // The click already moved value, so this returns it to the page
                            // still displayed.
                            value -= lastStep;
                            // Example: on page 3, a next click makes value 4 and requests num=4.
                            // An empty list brings value back to 3 while the views still show page
                            // 3.
                            return;
                        }

                        //当前页面的解析
                        tvJiexiNeirong.setText(data.get(0).getDaanjiexi());

                        // Appends getShunxu() of every option whose getIszhengquedaan() is 1, each
                        // followed by a space. Two flagged options therefore give two labels,
                        // separated and ended by a space.
                        for (int i = 0; i < data.get(0).getOptions().size(); i++) {
                            if (data.get(0).getOptions().get(i).getIszhengquedaan() == 1) {
                                builder.append(data.get(0).getOptions().get(i).getShunxu() + " ");
                            }
                        }

                        tvWhether.setText("正确答案：" + builder.toString());

                        // A null or empty state shows as a wrong answer in event_list_state_clz.
                        // Only a state equal to "1" shows as correct in event_list_state_cg; any
                        // other value falls back to wrong.
                        if (data.get(0).getState() == null || data.get(0).getState().toString().isEmpty()) {
                            tvIscorrect.setText("回答错误");
                            int color = getResources().getColor(R.color.event_list_state_clz);
                            tvIscorrect.setTextColor(color);
                        } else {
                            if (data.get(0).getState().equals("1")) {
                                tvIscorrect.setText("回答正确");
                                int color = getResources().getColor(R.color.event_list_state_cg);
                                tvIscorrect.setTextColor(color);
                            } else {
                                tvIscorrect.setText("回答错误");
                                int color = getResources().getColor(R.color.event_list_state_clz);
                                tvIscorrect.setTextColor(color);
                            }
                        }

                        // A new adapter is built for every page from the parsed tixing value and
                        // that page's data list.
                        adapter = new KnowledLookAnswerAdapter(getApplication(), Integer.valueOf(data.get(0).getTixing()), data);
                        rvKnowledOption.setAdapter(adapter);

                        // tixing "1" shows the single-choice label with radioscore. Any other
                        // value shows the multiple-choice label with checkedscore.
                        if (data.get(0).getTixing().equals("1")) {
                            tvKnowledTestName.setText("单选题 每题" + data.get(0).getRadioscore() + "分");
                        } else {
                            tvKnowledTestName.setText("多选题 每题" + data.get(0).getCheckedscore() + "分");
                        }

                        tvKnowledTimu.setText(data.get(0).getTimu());
                        // Each side below 10 gets one leading zero: page 3 of 5 shows "03/05",
                        // page 3 of 12 shows "03/12", and page 10 of 15 shows "10/15".
                        if (Integer.valueOf(pageIndex) < 10 && Integer.valueOf(count) < 10) {
                            tvKnowledTestNumber.setText("0" + pageIndex + "/0" + count);
                        } else if (Integer.valueOf(pageIndex) < 10 && Integer.valueOf(count) >= 10) {
                            tvKnowledTestNumber.setText("0" + pageIndex + "/" + count);
                        } else if (Integer.valueOf(pageIndex) >= 10 && Integer.valueOf(count) < 10) {
                            tvKnowledTestNumber.setText(pageIndex + "/0" + count);
                        } else {
                            tvKnowledTestNumber.setText(pageIndex + "/" + count);
                        }

                        Integer page = Integer.valueOf(pageIndex);
                        Integer size = Integer.valueOf(count);

                        // A first page of several clears the previous label and shows "下一题". A
                        // middle page shows both "上一题" and "下一题", and the last of several shows
                        // "上一题" and "关闭". A single-page assessment shows "关闭". page.equals(size)
                        // compares values, whereas == on two Integer objects would compare
                        // references. Since onViewClicked tests these texts, the labels also
                        // decide which taps do anything.
                        if (page == 1 && (page < size)) {
                            tvUpTopic.setText("");
                            tvEndTopic.setText("下一题");
                        } else if (page > 1 && page < size) {
                            tvUpTopic.setText("上一题");
                            tvEndTopic.setText("下一题");
                        } else if (page > 1 && page.equals(size)) {
                            tvUpTopic.setText("上一题");
                            tvEndTopic.setText("关闭");
                        } else if (page == 1) {
                            tvEndTopic.setText("关闭");
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        hideProgress();

                        value -= lastStep;
                    }
                });
    }


    /**
     * Handles the four bound clicks. Page moves only happen when the tapped label holds the text
     * that onSuccess set for the current page.
     */
    @OnClick({R.id.iv_back, R.id.tv_up_topic, R.id.tv_down_topic, R.id.tv_end_topic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_up_topic:
                // Acts only when the label reads "上一题", which onSuccess clears on the first page
                // of several.
                if (tvUpTopic.getText().equals("上一题")) {
                    // lastStep is set before the decrement, so a failed or empty reply adds 1 back
                    // to value.
                    lastStep = -1;
                    value--;
                    getKnowled(id, value + "");
                }

                break;
            case R.id.tv_down_topic:
                break;
            case R.id.tv_end_topic:
                // On the last page the label is "关闭" and the tap closes the screen; "下一题" advances
                // one page instead.
                if (tvEndTopic.getText().equals("关闭")) {
                    finish();
                } else if (tvEndTopic.getText().equals("下一题")) {
                    lastStep = 1;
                    value++;
                    getKnowled(id, value + "");
                }

                break;
        }
    }

    @Override
    public void singleItemClick(int position) {

    }

    @Override
    public void manyItemClick(int position) {

    }
}

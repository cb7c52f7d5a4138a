/*
 * Runs one timed knowledge-assessment session. Questions are fetched one at a time by number from
 * the KaoheinfoService endpoint and their options are shown in a RecyclerView; the user's
 * selection is graded on the device and each answer is posted before moving on. inits reads the
 * assessment id, starting number and total count from the launching Intent, starts the countdown
 * request and loads the first question. The fields data, options and value hold the question on
 * screen and its number; the click handler grades from them, then asks getTestContent to replace
 * them. When the countdown ends or the server reports the assessment over, showDialogs lets the
 * user submit through overTest, which closes the screen on success.
 */
package com.jalvozo.smartsecurity.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.KnowledTestAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.KnowledStratTestBean;
import com.jalvozo.smartsecurity.bean.KnowledTestBean;
import com.jalvozo.smartsecurity.bean.KnowledTimeBean;
import com.jalvozo.smartsecurity.utils.Convert;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both adapter listener interfaces so option taps come back here. getTestContent
 * registers only one of them per question, matching its type.
 */
public class KnowledTestActivity extends BaseActivity implements KnowledTestAdapter.KnowledSingleLisener, KnowledTestAdapter.KnowledManyLisener {
    /**
     * Every request posts to this single service URL, and its method parameter selects the server
     * operation.
     */
    private static final String BASE_URL = "http://203.0.113.10:8181/safe/ccs?serviceid=KaoheinfoService&";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_knowled_test_name)
    TextView tvKnowledTestName;
    @BindView(R.id.tv_knowled_test_number)
    TextView tvKnowledTestNumber;
    @BindView(R.id.tv_knowled_timu)
    TextView tvKnowledTimu;
    @BindView(R.id.tv_up_topic)
    TextView tvUpTopic;
    @BindView(R.id.tv_down_topic)
    TextView tvDownTopic;
    @BindView(R.id.tv_end_topic)
    TextView tvEndTopic;
    @BindView(R.id.rv_knowled_option)
    RecyclerView rvKnowledOption;
    /**
     * Assessment id, sent as kaoheid on every request.
     */
    private String id;
    /**
     * Total number of questions, kept as a string and parsed with Integer.valueOf on each load, so
     * a non-numeric extra throws in the load callback.
     */
    private String count;
    /**
     * Starting question number from the Intent; it is used only for the first load.
     */
    private String num;
    private int state;//点击结束或下一题时置为2
    /**
     * Number of the question last requested. getTestContent sets it from its argument, Next
     * increments it, and Previous or an empty load result decrements it.
     */
    private Integer value;
    /**
     * Question list from the last successful load; only element 0 is ever read.
     */
    private List<KnowledTestBean.RslBean.DataBean> data;
    /**
     * Options of data.get(0). The adapter is built over this same list, so toggling ischecked here
     * is what the adapter redraws.
     */
    private List<KnowledTestBean.RslBean.DataBean.OptionsBean> options;
    private KnowledTestAdapter adapter;
    /**
     * Comma-joined shunxu values of the checked options of a multi-choice question; for example,
     * options 1 and 3 checked give "1,3,".
     */
    private StringBuilder maxShunxu;
    /**
     * Shunxu of the checked option of a single-choice question; 0 means nothing is checked.
     */
    private int singleShunxu;
    /**
     * Id of the question being graded, sent as tmid.
     */
    private String singleTmid;
    /**
     * Static, so it is shared by every instance of this activity; Times assigns it and onDestroy
     * cancels it.
     */
    private static CountDownTimer timer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowled_test);
        ButterKnife.bind(this);
        inits();
    }

    private void inits() {
        // Expects extras id, num, title and count to be present; a missing bundle fails here.
        Bundle bundle = getIntent().getExtras();
        id = bundle.getString("id");
        num = bundle.getString("num");
        String title = bundle.getString("title");
        tvTitle.setText(title);
        count = bundle.getString("count");
        rvKnowledOption.setLayoutManager(new LinearLayoutManager(this));
        maxShunxu = new StringBuilder();
        // The countdown and the first question load are two independent asynchronous requests, so
        // their callbacks can arrive in either order.
        getCountdown(id);
        //初始化题目内容
        getTestContent(id, num);
    }

    /**
     * The hardware Back key is consumed and routed to the exit confirmation, so the system never
     * finishes the activity directly.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backDialogs();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Grades the question on screen and then moves. Each checked option adds 1 to manyShunxu if it
     * is correct, or 2 if not. The answer is sent with state "1" only when no wrong option is
     * checked and the checked count equals the number of correct options; otherwise it is sent
     * with "2". For example, with options 2 and 4 correct, checking only 2 gives [1], size 1
     * against 2 correct, so "2"; checking 2 and 4 gives "2,4," and [1,1], so "1".
     */
    @OnClick({R.id.iv_back, R.id.tv_end_topic, R.id.tv_up_topic})
    public void onViewClicked(View view) {
        // A fresh list on every click, so correctness marks from an earlier click never count.
        List<Integer> manyShunxu = new ArrayList<>();
        manyShunxu.clear();
        switch (view.getId()) {
            case R.id.iv_back://返回
                // The countdown label is filled only after the timer ticks. A non-empty label
                // therefore means a timed attempt is running and leaving needs confirmation;
                // otherwise the screen closes at once.
                if (tvDownTopic.getText().length() > 0) {
                    backDialogs();
                } else {
                    finish();
                }
                break;
            case R.id.tv_end_topic://结束
                // Clears both answer accumulators so values from the previous click do not join
                // this answer.
                singleShunxu = 0;
                if (maxShunxu.length() > 0) {
                    maxShunxu.delete(0, maxShunxu.length());
                }
                // Hidden again by commitAnswer's success or error callback.
                showProgress();
                state = 2;
                // The same button reads "结束" (End) on the last question and "下一题" (Next)
                // otherwise. getTestContent sets the label, and the label picks the branch.
                if (tvEndTopic.getText().equals("结束")) {
                    if (data == null || data.size() == 0) {
                        hideProgress();
                        ToastUtils.showShort("获取题目内容失败");
                        return;
                    }
                    // Tixing "1" is single choice; any other value is graded as multi-choice,
                    // matching how getTestContent picks the adapter listener.
                    if (data.get(0).getTixing().equals("1")) {
                        singleTmid = data.get(0).getId();
                        // Keeps the shunxu of the last checked option; singleItemClick leaves at
                        // most one option checked.
                        for (int i = 0; i < options.size(); i++) {
                            if (options.get(i).getIschecked()) {
                                singleShunxu = options.get(i).getShunxu();
                                if (options.get(i).getIszhengquedaan() == 1) {
                                    manyShunxu.add(1);
                                } else {
                                    manyShunxu.add(2);
                                }
                            }
                        }
                        // Zero means no option was checked.
                        if (singleShunxu != 0) {
                            if (manyShunxu.contains(2)) {
                                commitAnswer(singleShunxu + "", "2", id, singleTmid);
                            } else {
                                // Counts the correct options so a partly complete selection is not
                                // marked right.
                                int nums = 0;
                                for (int i = 0; i < options.size(); i++) {
                                    if (options.get(i).getIszhengquedaan() == 1) {
                                        nums++;
                                    }
                                }
                                if (manyShunxu.size() == nums) {
                                    commitAnswer(singleShunxu + "", "1", id, singleTmid);
                                } else {
                                    commitAnswer(singleShunxu + "", "2", id, singleTmid);
                                }
                            }
                        } else {
                            // An unanswered question is still posted, with an empty selection and
                            // state "2".
                            commitAnswer("", "2", id, singleTmid);
                        }
                    } else {
                        singleTmid = data.get(0).getId();
                        for (int i = 0; i < options.size(); i++) {
                            if (options.get(i).getIschecked()) {
                                // Each value gets a trailing comma, so two checked options 2 and 5
                                // send "2,5,".
                                maxShunxu.append(options.get(i).getShunxu() + ",");
                                if (options.get(i).getIszhengquedaan() == 1) {
                                    manyShunxu.add(1);
                                } else {
                                    manyShunxu.add(2);
                                }
                            }
                        }
                        if (maxShunxu.length() != 0) {
                            if (manyShunxu.contains(2)) {
                                commitAnswer(maxShunxu + "", "2", id, singleTmid);
                            } else {
                                int nums = 0;
                                for (int i = 0; i < options.size(); i++) {
                                    if (options.get(i).getIszhengquedaan() == 1) {
                                        nums++;
                                    }
                                }
                                if (manyShunxu.size() == nums) {
                                    commitAnswer(maxShunxu + "", "1", id, singleTmid);
                                } else {
                                    commitAnswer(maxShunxu + "", "2", id, singleTmid);
                                }
                            }
                        } else {
                            commitAnswer("", "2", id, singleTmid);
                        }
                    }
                    // The submit confirmation opens right after the answer post is sent, without
                    // waiting for its response; confirming calls overTest.
                    overDialogs();
                } else if (tvEndTopic.getText().equals("下一题")) {
                    if (data == null || data.size() == 0) {
                        ToastUtils.showShort("获取题目内容失败");
                        return;
                    }
                    // Same grading as the End branch, applied before advancing.
                    if (data.get(0).getTixing().equals("1")) {
                        singleTmid = data.get(0).getId();
                        for (int i = 0; i < options.size(); i++) {
                            if (options.get(i).getIschecked()) {
                                singleShunxu = options.get(i).getShunxu();
                                if (options.get(i).getIszhengquedaan() == 1) {
                                    manyShunxu.add(1);
                                } else {
                                    manyShunxu.add(2);
                                }
                            }
                        }
                        if (singleShunxu != 0) {
                            if (manyShunxu.contains(2)) {
                                commitAnswer(singleShunxu + "", "2", id, singleTmid);
                            } else {
                                int nums = 0;
                                for (int i = 0; i < options.size(); i++) {
                                    if (options.get(i).getIszhengquedaan() == 1) {
                                        nums++;
                                    }
                                }
                                if (manyShunxu.size() == nums) {
                                    commitAnswer(singleShunxu + "", "1", id, singleTmid);
                                } else {
                                    commitAnswer(singleShunxu + "", "2", id, singleTmid);
                                }
                            }
                        } else {
                            commitAnswer("", "2", id, singleTmid);
                        }
                    } else {
                        singleTmid = data.get(0).getId();
                        for (int i = 0; i < options.size(); i++) {
                            if (options.get(i).getIschecked()) {
                                maxShunxu.append(options.get(i).getShunxu() + ",");
                                if (options.get(i).getIszhengquedaan() == 1) {
                                    manyShunxu.add(1);
                                } else {
                                    manyShunxu.add(2);
                                }
                            }
                        }
                        if (maxShunxu.length() != 0) {
                            if (manyShunxu.contains(2)) {
                                commitAnswer(maxShunxu + "", "2", id, singleTmid);
                            } else {
                                int nums = 0;
                                for (int i = 0; i < options.size(); i++) {
                                    if (options.get(i).getIszhengquedaan() == 1) {
                                        nums++;
                                    }
                                }
                                if (manyShunxu.size() == nums) {
                                    commitAnswer(maxShunxu + "", "1", id, singleTmid);
                                } else {
                                    commitAnswer(maxShunxu + "", "2", id, singleTmid);
                                }
                            }
                        } else {
                            commitAnswer("", "2", id, singleTmid);
                        }
                    }
                    // Moves the number forward before requesting. If the server returns no data,
                    // getTestContent decrements value back.
                    value++;
                    getTestContent(id, value + "");
                }
                break;
            case R.id.tv_up_topic://上一题
                singleShunxu = 0;
                if (maxShunxu.length() > 0) {
                    maxShunxu.delete(0, maxShunxu.length());
                }
                // The label is empty on question 1, so Previous does nothing there.
                if (tvUpTopic.getText().equals("上一题")) {
                    showProgress();
                    // Previous steps the number back before requesting.
                    value--;
                    getTestContent(id, value + "");
                    // getTestContent returns before its response arrives, so data and options here
                    // still hold the question last loaded, and that is the one graded and posted.
                    if (data.get(0).getTixing().equals("1")) {
                        singleTmid = data.get(0).getId();
                        for (int i = 0; i < options.size(); i++) {
                            if (options.get(i).getIschecked()) {
                                singleShunxu = options.get(i).getShunxu();
                                if (options.get(i).getIszhengquedaan() == 1) {
                                    manyShunxu.add(1);
                                } else {
                                    manyShunxu.add(2);
                                }
                            }
                        }
                        if (singleShunxu != 0) {
                            if (manyShunxu.contains(2)) {
                                commitAnswer(singleShunxu + "", "2", id, singleTmid);
                            } else {
                                int nums = 0;
                                for (int i = 0; i < options.size(); i++) {
                                    if (options.get(i).getIszhengquedaan() == 1) {
                                        nums++;
                                    }
                                }
                                if (manyShunxu.size() == nums) {
                                    commitAnswer(singleShunxu + "", "1", id, singleTmid);
                                } else {
                                    commitAnswer(singleShunxu + "", "2", id, singleTmid);
                                }
                            }
                        } else {
                            commitAnswer("", "2", id, singleTmid);
                        }
                    } else {
                        singleTmid = data.get(0).getId();
                        for (int i = 0; i < options.size(); i++) {
                            if (options.get(i).getIschecked()) {
                                maxShunxu.append(options.get(i).getShunxu() + ",");
                                if (options.get(i).getIszhengquedaan() == 1) {
                                    manyShunxu.add(1);
                                } else {
                                    manyShunxu.add(2);
                                }
                            }
                        }
                        if (maxShunxu.length() != 0) {
                            if (manyShunxu.contains(2)) {
                                commitAnswer(maxShunxu + "", "2", id, singleTmid);
                            } else {
                                int nums = 0;
                                for (int i = 0; i < options.size(); i++) {
                                    if (options.get(i).getIszhengquedaan() == 1) {
                                        nums++;
                                    }
                                }
                                if (manyShunxu.size() == nums) {
                                    commitAnswer(maxShunxu + "", "1", id, singleTmid);
                                } else {
                                    commitAnswer(maxShunxu + "", "2", id, singleTmid);
                                }
                            }
                        } else {
                            commitAnswer("", "2", id, singleTmid);
                        }
                    }
                }

                break;
        }
    }

    /**
     * 初始化题目内容
     */
    private void getTestContent(String id, final String num) {
        // Set synchronously before the request, so value already reflects the requested number
        // while the request is in flight.
        value = Integer.valueOf(num);
        Map<String, String> params = new HashMap<>();
        params.put("method", "findKaokePersontm");
        params.put("kaoheid", id);
        params.put("deviceType", "1");
        params.put("num", num);
        OkGo.<String>post(BASE_URL)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body().toString() + "知识考核答题内容");

                        // A body containing "X003" shows the system_msg toast and leaves the
                        // current question in place.
                        if (response.body().contains("X003")) {
                            ToastUtils.showShort(R.string.system_msg);
                            return;
                        }
                        // Parses the whole body into KnowledTestBean.
                        KnowledTestBean knowledTestBean = Convert.fromJson(response.body().toString(), KnowledTestBean.class);
                        data = knowledTestBean.getRsl().getData();
                        if (data != null && data.size() > 0) {
                            //考试结束
                            if (knowledTestBean.getRsl().getSuccess() == 0) {
                                showDialogs();
                            } else {
                                // A new adapter is created for every question over the options
                                // list itself. It gets type 0 on first display, and the click
                                // handlers later switch it to 1.
                                options = data.get(0).getOptions();
                                adapter = new KnowledTestAdapter(getApplication(), Integer.valueOf(data.get(0).getTixing()), options, data);
                                adapter.setType(0);
                                rvKnowledOption.setAdapter(adapter);
                                // Registers only the listener matching the type, so taps reach
                                // singleItemClick or manyItemClick but not both.
                                if (data.get(0).getTixing().equals("1")) {
                                    tvKnowledTestName.setText("单选题");
                                    adapter.setSingleLisener(KnowledTestActivity.this);
                                } else {
                                    tvKnowledTestName.setText("多选题");
                                    adapter.setManyLisener(KnowledTestActivity.this);
                                }
                                tvKnowledTimu.setText(data.get(0).getTimu());
                                // Zero-pads single-digit values, so num "3" and count "12" display
                                // "03/12".
                                if (Integer.valueOf(num) < 10 && Integer.valueOf(count) < 10) {
                                    tvKnowledTestNumber.setText("0" + num + "/" + "0" + count);
                                } else if (Integer.valueOf(num) < 10 && Integer.valueOf(count) >= 10) {
                                    tvKnowledTestNumber.setText("0" + num + "/" + count);
                                } else if (Integer.valueOf(num) >= 10 && Integer.valueOf(count) < 10) {
                                    tvKnowledTestNumber.setText(num + "/" + "0" + count);
                                } else {
                                    tvKnowledTestNumber.setText(num + "/" + count);
                                }
                                // Question 1 of several shows no Previous and shows Next; a middle
                                // question shows Previous and Next; the last shows Previous and
                                // End. A one-question assessment matches none of these, so the
                                // labels stay as they were.
                                int topics = Integer.valueOf(num);
                                int topicCount = Integer.valueOf(count);
                                if (topics == 1 && topics < topicCount) {
                                    tvUpTopic.setText("");
                                    tvEndTopic.setText("下一题");
                                } else if (topics > 1 && topics < topicCount) {
                                    tvUpTopic.setText("上一题");
                                    tvEndTopic.setText("下一题");
                                } else if (topics > 1 && topics == topicCount) {
                                    tvUpTopic.setText("上一题");
                                    tvEndTopic.setText("结束");
                                }
                            }
                        } else {
                            // Undoes the increment or decrement made before the request, so value
                            // stays on the question still shown.
                            value--;
                            // Shows the server's "考核已经完成" (assessment completed) message when it
                            // matches exactly, and a generic load failure otherwise.
                            if (knowledTestBean.getRsl().getMsg().equals("考核已经完成")) {
                                ToastUtils.showShort("考核已经完成");
                            } else {
                                ToastUtils.showShort("获取题目内容失败");
                            }
                        }

                    }
                });
    }

    /**
     * 提交答案接口
     */
    private void commitAnswer(String checked, String type, String id, String tmid) {
        // Posts one graded answer: checked carries the shunxu text and state carries "1" for
        // correct or "2" otherwise.
        Map<String, String> params = new HashMap<>();
        params.put("method", "updateTMInfo");
        params.put("checked", checked);
        params.put("state", type);
        params.put("kaoheid", id);
        params.put("tmid", tmid);
        OkGo.<String>post(BASE_URL)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body().toString() + "知识考核提交答案接口");
                        // Both success and error hide the progress indicator shown by the click
                        // handler.
                        hideProgress();

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideProgress();
                        ToastUtils.showShort("提交答案失败");
                    }
                });
    }

    /**
     * 单选题答案状态切换
     */
    @Override
    public void singleItemClick(int position) {
        // Tapping a checked option unchecks it; tapping an unchecked one checks it and clears all
        // others. For example, with option 0 checked, tapping 2 leaves only 2 checked.
        if (options.get(position).getIschecked()) {
            options.get(position).setIschecked(false);
        } else {
            options.get(position).setIschecked(true);
            /*设置一次只能选中当中的一个*/
            for (int j = 0; j < options.size(); j++) {
                if (j != position) {
                    options.get(j).setIschecked(false);
                }
            }
        }
        // Switches the adapter from its initial type 0 to type 1 before redrawing from the shared
        // options list.
        adapter.setType(1);
        adapter.notifyDataSetChanged();
    }

    /**
     * 多选题答案状态切换
     */
    @Override
    public void manyItemClick(int position) {
        // Toggles only the tapped option, so any number of options can be checked.
        if (options.get(position).getIschecked()) {
            options.get(position).setIschecked(false);
        } else {
            options.get(position).setIschecked(true);
        }
        adapter.setType(1);
        adapter.notifyDataSetChanged();
    }

    /**
     * 知识考核结束答题接口
     */
    private void overTest(String id) {
        // Posts updateKaohePersonnel with type "2" for this assessment to hand in the paper.
        Map<String, String> params = new HashMap<>();
        params.put("method", "updateKaohePersonnel");
        params.put("type", "2");
        params.put("kaoheid", id);
        OkGo.<String>post(BASE_URL)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body().toString() + "知识考核结束答题接口");
                        if (response.body().contains("X003")) {
                            ToastUtils.showShort(R.string.system_msg);
                            return;
                        }
                        KnowledStratTestBean knowledStratTestBean = Convert.fromJson(response.body().toString(), KnowledStratTestBean.class);
                        // On success 1 the screen closes; any other value shows the server message
                        // and keeps the user on the question.
                        if (knowledStratTestBean.getRsl().getSuccess()==1) {
                            ToastUtils.showShort("交卷成功");
                            finish();
                        }else {
                            ToastUtils.showShort(knowledStratTestBean.getRsl().getMsg());
                        }
                    }
                });
    }

    /**
     * Asks the server for the assessment's start and end times and starts the on-screen countdown
     * from their difference.
     */
    private void getCountdown(String id) {
        OkGo.<String>post(BASE_URL)
                .tag(this)
                .params("method", "getKaoheTime")
                .params("kaoheid", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body().toString() + "获取考核倒计时");
                        if (response.body().contains("X003")) {
                            ToastUtils.showShort(R.string.system_msg);
                            return;
                        }
                        KnowledTimeBean knowledTimeBean = Convert.fromJson(response.body().toString(), KnowledTimeBean.class);
                        // With no time data, success 2 returns quietly, and any other value opens
                        // the time-up dialog.
                        if (knowledTimeBean.getRsl().getData() == null) {
                            if (knowledTimeBean.getRsl().getSuccess()==2) {
                                return;
                            }
                            showDialogs();
                        } else {
                            // The difference is passed to CountDownTimer as milliseconds, and a
                            // countdown starts only when it exceeds one second. For example,
                            // 1800000 starts a 30-minute countdown.
                            if (knowledTimeBean.getRsl().getData().getEndtime() - knowledTimeBean.getRsl().getData().getStarttime()>1000) {
                                long times = knowledTimeBean.getRsl().getData().getEndtime() - knowledTimeBean.getRsl().getData().getStarttime();
                                new Times().getTimes(times, new getTimeLinener() {
                                    @Override
                                    public void getTime(String time) {
                                        tvDownTopic.setText("剩余" + time);
                                        LogUtils.e("剩余" + time);
                                    }
                                });
                            }
                        }

                    }
                });
    }

    /**
     * 考核结束后弹出窗
     */
    private void showDialogs() {
        // Time-up dialog with only a confirm button, which submits through overTest.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("考核结束");
        builder.setMessage("本次考核已超时结束");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                overTest(id);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * 点击退出键弹出窗
     */
    private void backDialogs() {
        // Confirming closes the screen without calling overTest; the message tells the user the
        // time keeps running and the paper is submitted automatically when time ends.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否退出考试");
        builder.setMessage("正在答题中，退出将继续计时，答题时间结束自动提交，是否继续退出？");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * 交卷确认弹出窗
     */
    private void overDialogs() {
        // Confirming submits through overTest; cancelling only dismisses, and answers already
        // posted stay sent.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否交卷");
        builder.setMessage("点击确定交卷");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                overTest(id);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the shared timer ends the label updates, and its onFinish no longer opens a
        // dialog after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    /*
     *获取还剩余多少分钟秒
     */
    public interface getTimeLinener {
        /**
         * Receives the formatted remaining time once per tick.
         */
        public void getTime(String time);
    }

    /**
     * Wraps creation of the countdown; getTimes stores the timer in the static field so onDestroy
     * can cancel it.
     */
    public class Times {
        private void getTimes(long times, final getTimeLinener linener) {
            timer = new CountDownTimer(times, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Minutes are total whole minutes and seconds are the remainder within the
                    // minute, so 125500 ms gives 2 and 5, displayed as "2分5秒".
                    Integer minutes = Integer.valueOf(millisUntilFinished / 60000 + "");
                    Integer second = Integer.valueOf(millisUntilFinished / 1000 % 60 + "");
                    String time = minutes + "分" + second + "秒";
                    // Called about once a second with the text placed after "剩余" in the countdown
                    // label.
                    linener.getTime(time);
                }

                // 当前计时结束时调用
                @Override
                public void onFinish() {
                    // Opens the time-up dialog, whose confirm hands in the paper.
                    showDialogs();
                }
            }.start(); // 开始计时
        }
    }
}

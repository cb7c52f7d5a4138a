/*
 * A quiz screen that shows one AnswerTestFragment per question in a ViewPager and posts the
 * collected answers to a server. The "class" extra in the launch bundle picks the mode:
 * "OrganizationTrainingActivity" loads every question in one request, while "StageFragment"
 * fetches each question id in turn. That same value is read again when the page changes and when a
 * button is clicked, to pick the question count and the service to submit to. Fragments write
 * their answer fields into the shared map through getContent. setButtmo shows or hides the
 * previous, next and submit buttons for the current page.
 */
package com.jalvozo.smartsecurity.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.AnswerTestSuccess;
import com.jalvozo.smartsecurity.bean.SubjectNumberBean;
import com.jalvozo.smartsecurity.bean.SubmitAnswerBean;
import com.jalvozo.smartsecurity.fragment.AnswerTestFragment;
import com.jalvozo.smartsecurity.utils.Convert;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/***********
 *
 *@describe   测试答题环节
 *
 */

public class AnswerTestActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vp_answer_test)
    ViewPager vpAnswerTest;
    @BindView(R.id.tv_up_topic)
    TextView tvUpTopic;
    @BindView(R.id.tv_down_topic)
    TextView tvDownTopic;
    @BindView(R.id.tv_end_topic)
    TextView tvEndTopic;
    private MyPagerAdapter adapter;
    /**
     * Question ids from the "timuxxid" extra, used in the stage mode; its length is the question
     * count for that mode.
     */
    private String[] array;
    private String stageId;
    private ArrayList<Fragment> fragments;
    private SubjectNumberBean numberBean;
    /**
     * Question rows from the batch response in the test mode; rows.size() is the question count
     * there.
     */
    private List<SubjectNumberBean.RslBean.RowsBean> rows;
    private String[] timuid;
    private String knowdgeId;
    private String xinliceshiid;
    /**
     * Kept as a field so the page listener and the click handler can check the "class" extra again
     * later.
     */
    private Bundle bundle;
    private String wenxunrenId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_test);
        // Binding must come before initView, because initView at once uses tvEndTopic,
        // tvDownTopic, tvTitle and vpAnswerTest.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Only the next button is visible at first; setButtmo changes this once pages exist.
        tvEndTopic.setVisibility(View.GONE);
        tvUpTopic.setVisibility(View.GONE);
        submitAnswerBean = new SubmitAnswerBean();
        // Counts down 60 000 ms with a 1 ms tick interval; onTick shows whole seconds left, so 45
        // 300 ms remaining shows "下一题(45s)". onFinish only shows a toast and does not change the
        // page.
        timer = new CountDownTimer(60000, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvDownTopic.setText("下一题" + "(" + millisUntilFinished / 1000 + "s" + ")");
            }

            @Override
            public void onFinish() {
                ToastUtils.showShort("本次测试失败，再接再厉");
            }
        };
        // Starts before any question has loaded; onPageSelected calls start again on each page
        // change.
        timer.start();
        tvTitle.setText("测试答题环节");
        fragments = new ArrayList<>();

        // The launching intent must carry extras, because getString is called on this bundle
        // without a null check.
        bundle = getIntent().getExtras();
        // Test mode: one request asks for "number" questions, sent as the timushu parameter.
        if (bundle.getString("class") != null && bundle.getString("class").equals("OrganizationTrainingActivity")) {
            vpAnswerTest.setOffscreenPageLimit(0);
            int number = bundle.getInt("number");
            xinliceshiid = bundle.getString("xinliceshiid");//测试项目ID
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("timushu", number + "");
            showProgress();
            OkGo.<String>post("http://203.0.113.1:8181/safe/ccs?serviceid=TikuguanliService&method=loadCeshi")
                    .params(hashMap)
                    .tag(this)
                    .execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    LogUtils.e(response.body().toString() + "张三");
                    Gson gson = new Gson();
                    hideProgress();
                    // The parsed rows decide how many pages are built.
                    numberBean = gson.fromJson(response.body().toString(), SubjectNumberBean.class);
                    rows = numberBean.getRsl().getRows();
                    // With a single row no other page can be selected, so the submit button is
                    // shown here directly.
                    if (rows.size() == 1) {
                        setButtmo(rows.size(), 0);
                    }
                    for (int i = 0; i < rows.size(); i++) {
                        // Each page gets its index i, the whole response text, mode flag 1 and the
                        // total row count.
                        fragments.add(new AnswerTestFragment().newInstance(i, response.body().toString(), 1, rows.size()));
                    }
                    // The adapter is set only after every fragment is in the list, because
                    // getCount returns fragments.size().
                    adapter = new MyPagerAdapter(getSupportFragmentManager());
                    vpAnswerTest.setAdapter(adapter);
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    hideProgress();
                    ToastUtils.showShort("加载失败");
                }
            });
        } else if (bundle.getString("class") != null && bundle.getString("class").equals("StageFragment")) {
            vpAnswerTest.setOffscreenPageLimit(0);
            array = bundle.getStringArray("timuxxid");
            stageId = bundle.getString("id");//问询记录ID
            wenxunrenId = bundle.getString("wenxunrenId");
            showProgress();
            stageStratNetwork();
        }
        vpAnswerTest.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // pager changes only here, so it tracks the page the user last landed on; it
                // starts at 0.
                pager = position;
                timer.start();
                if (bundle.getString("class") != null && bundle.getString("class").equals("OrganizationTrainingActivity")) {//测试答题环节
                    setButtmo(rows.size(), position);
                } else if (bundle.getString("class") != null && bundle.getString("class").equals("KnowledgeCriteriaFragment")) {//知识考核
                    setButtmo(timuid.length, position);
                } else {
                    // Covers "StageFragment" and any other class value; these use the id array
                    // length as the count.
                    setButtmo(array.length, position);//阶段答题环节
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }


        });
    }

    /**
     * Index of the next id to fetch in stageStratNetwork, and also the index passed to that
     * question's fragment.
     */
    private int count = 0;

    /*****
     *
     * 阶段答题环节的网络请求，逐个请求题目信息
     *
     */
    private void stageStratNetwork() {
        // Requests run one after another: each success adds a fragment for array[count],
        // increments count and calls this method again, so the pages follow the order of the ids.
        // With 3 ids, indexes 0, 1 and 2 are fetched, the adapter is set while handling index 2,
        // then count becomes 3 and the chain stops. An error neither increments count nor sends
        // another request. With an empty array nothing is requested.
        if (count != array.length) {
            // map is the same field that fragments fill through getContent and that the other
            // modes submit, so the last "mid" entry stays in it.
            map.put("mid", array[count]);
            OkGo.<String>post("http://203.0.113.1:8181/safe/vcs?serviceid=TimuxinxiService")
                    .params(map)
                    .tag(this)
                    .execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    LogUtils.e(response.body().toString() + "张三阶段问询答题");
                    hideProgress();
                    Gson gson = new Gson();
                    // Mode flag 2 marks a page built from a single-question response.
                    fragments.add(AnswerTestFragment.newInstance(count, response.body(), 2, array.length));
                    if (array.length == 1) {
                        setButtmo(array.length, 0);
                    }
                    // The adapter is set once, after the last question's fragment has been added.
                    if (count + 1 == array.length) {
                        hideProgress();
                        adapter = new MyPagerAdapter(getSupportFragmentManager());
                        vpAnswerTest.setAdapter(adapter);
                    }
                    count++;
                    stageStratNetwork();
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    hideProgress();
                    ToastUtils.showShort("加载失败");
                }
            });
        }
    }

    /**
     * Serves the prebuilt fragments list; getItem returns the stored instance rather than building
     * a new one.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragments.get(position).toString();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page matches its object when the object is the fragment whose root view it is.
            return view == ((Fragment) object).getView();
        }

    }

    /**
     * Picks the visible buttons from the zero-based position and the question count. For size 3:
     * position 0 shows next only, 1 shows previous and next, and 2 shows previous and the submit
     * button labelled "提交". For size 1, position 0 is also the last page, so submit is shown.
     */
    private void setButtmo(int size, int position) {
        if (position == size - 1 && size == 1) {
            tvEndTopic.setVisibility(View.VISIBLE);
            tvDownTopic.setVisibility(View.GONE);
            tvUpTopic.setVisibility(View.VISIBLE);
            tvEndTopic.setText("提交");
        }
        if (position == size - 1) {
            tvEndTopic.setVisibility(View.VISIBLE);
            tvDownTopic.setVisibility(View.GONE);
            tvUpTopic.setVisibility(View.VISIBLE);
            tvEndTopic.setText("提交");
        } else if (position != 0) {
            tvUpTopic.setVisibility(View.VISIBLE);
            tvEndTopic.setVisibility(View.GONE);
            tvDownTopic.setVisibility(View.VISIBLE);
        } else if (position == 0) {
            tvUpTopic.setVisibility(View.GONE);
            tvEndTopic.setVisibility(View.GONE);
            tvDownTopic.setVisibility(View.VISIBLE);
        }
    }

    private int pager;

    //参数
    public HashMap<String, String> map = new HashMap<>();
    private SubmitAnswerBean submitAnswerBean;

    //接受Fragment传来的参数
    public void getContent(HashMap hashMap, int isButton) {
        map.putAll(hashMap);
        this.isButton = isButton;
    }

    @OnClick({R.id.iv_back, R.id.tv_up_topic, R.id.tv_down_topic, R.id.tv_end_topic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_up_topic://上一题
                // The previous button does nothing on the first page.
                if (pager == 0) {
                    return;
                } else if (pager != 0) {
                    vpAnswerTest.setCurrentItem(pager - 1);
                }
                break;
            case R.id.tv_down_topic://下一题
                // The next button stops at the last index; the count comes from the same source
                // onPageSelected uses for this mode.
                if (bundle.getString("class") != null && bundle.getString("class").equals("OrganizationTrainingActivity")) {//测试答题环节
                    if (pager == rows.size() - 1) {
                        return;
                    } else if (pager != rows.size() - 1) {
                        vpAnswerTest.setCurrentItem(pager + 1);
                    }
                } else if (bundle.getString("class") != null && bundle.getString("class").equals("KnowledgeCriteriaFragment")) {//知识考核
                    if (pager == timuid.length - 1) {
                        return;
                    } else if (pager != timuid.length - 1) {
                        vpAnswerTest.setCurrentItem(pager + 1);
                    }
                } else {//阶段问询
                    if (pager == array.length - 1) {
                        return;
                    } else if (pager != array.length - 1) {
                        vpAnswerTest.setCurrentItem(pager + 1);
                    }
                }
                break;
            case R.id.tv_end_topic://提交
                // isButton starts at 0 and changes only through getContent, so submitting is
                // refused until a fragment has reported.
                if (isButton == 0) {
                    ToastUtils.showShort("请选择正确答案后提交");
                    return;
                } else {
                    // Adds the test item id and question count to map and posts it. The screen
                    // closes only when the response's rsl is true. No error handler is overridden
                    // here.
                    if (bundle.getString("class") != null && bundle.getString("class").equals("OrganizationTrainingActivity")) {//测试答题环节
                        map.put("xinliceshiduixiangid", xinliceshiid);
                        map.put("timushu", rows.size() + "");
                        OkGo.<String>post("http://203.0.113.1:8181/safe/cmcs?serviceid=XinliceshijieguoService")
                                .tag(this)
                                .params(map)
                                .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                LogUtils.e(response.body().toString() + "考试结果");
                                AnswerTestSuccess answerSuccess = Convert.fromJson(response.body().toString(), AnswerTestSuccess.class);
                                if (answerSuccess.getRsl()) {
                                    ToastUtils.showShort("提交成功");
                                    AnswerTestActivity.this.finish();
                                }
                            }
                        });
                        // Debug logging of each question's stored entries, one line per index.
                        for (int a = 0; a < rows.size(); a++) {
                            LogUtils.e("题目数==:" + map.get("timushu") + "       测试项目ID==:" + map.get("xinliceshiduixiangid") + "题目信息ID==:" + map.get("timuxinxiid" + a) + "       题目名称==:" +
                                    map.get("timu" + a) + "             选择内容ID==:" + map.get("xuanzexuanxiangid" + a) + "           选择内容==:" + map.get("xuanzexuanxiang" + a) +
                                    "           文本内容==:" + map.get("wenbenjiaguo" + a));
                        }
                    } else if (bundle.getString("class") != null && bundle.getString("class").equals("KnowledgeCriteriaFragment")) {//知识考核
                        map.put("zhishikaoheid", knowdgeId);
                        map.put("timushu", timuid.length + "");
                        OkGo.<String>post("http://203.0.113.1:8181/safe/cmcs?serviceid=KaohejieguoService")
                                .tag(this)
                                .params(map)
                                .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                LogUtils.e(response.body().toString() + "知识考核考试结果");
                                AnswerTestSuccess answerSuccess = Convert.fromJson(response.body().toString(), AnswerTestSuccess.class);
                                if (answerSuccess.getRsl()) {
                                    ToastUtils.showShort("提交成功");
                                    AnswerTestActivity.this.finish();
                                }
                            }
                        });
                        for (int a = 0; a <= timuid.length; a++) {
                            LogUtils.e("题目数==:" + map.get("timushu") + "       测试项目ID==:" + map.get("xinliceshiduixiangid") + "题目信息ID==:" + map.get("timuxinxiid" + a) + "       题目名称==:" +
                                    map.get("timu" + a) + "             选择内容ID==:" + map.get("xuanzexuanxiangid" + a) + "           选择内容==:" + map.get("xuanzexuanxiang" + a) +
                                    "           文本内容==:" + map.get("wenbenjiaguo" + a));
                        }
                    } else {//阶段问询环节答题
                        // The stage mode posts stageMap rather than map, adding the record id, the
                        // question count and the "user_id" stored in the default SPUtils
                        // preferences.
                        stageMap.put("wenxunjiluid", stageId);
                        stageMap.put("timushu", array.length + "");
                        stageMap.put("wenxunduixiangid", SPUtils.getInstance().getString("user_id"));
                        OkGo.<String>post("http://203.0.113.1:8181/safe/cmcs?serviceid=WenxunjieguoService")
                                .tag(this)
                                .params(stageMap)
                                .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                LogUtils.e(response.body().toString() + "阶段问询考试结果");
                                AnswerTestSuccess answerSuccess = Convert.fromJson(response.body().toString(), AnswerTestSuccess.class);
                                if (answerSuccess.getRsl()) {
                                    ToastUtils.showShort("提交成功");
                                    AnswerTestActivity.this.finish();
                                }
                            }
                        });
                        for (int a = 0; a <= array.length; a++) {
                            LogUtils.e("题目数==:" + stageMap.get("timushu") + "       测试项目ID==:" + stageMap.get("wenxunjiluid") + "题目信息ID==:" + stageMap.get("timuxinxiid" + a) + "       题目名称==:" +
                                    stageMap.get("timu" + a) + "             选择内容ID==:" + stageMap.get("xuanzexuanxiangid" + a) + "           选择内容==:" + stageMap.get("xuanzexuanxiang" + a) +
                                    "           文本内容==:" + stageMap.get("wenbenjiaguo" + a));
                        }
                    }
                }
                break;
        }
    }

    /**
     * Parameters for the stage-mode submission; it is public, like map.
     */
    public HashMap<String, String> stageMap = new HashMap<>();
    private int isButton;

    /**
     * Created in initView; onPause and onDestroy cancel it.
     */
    private CountDownTimer timer;

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling on pause stops the ticks and the failure toast while the screen is hidden;
        // the next page selection starts it again.
        timer.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }
}

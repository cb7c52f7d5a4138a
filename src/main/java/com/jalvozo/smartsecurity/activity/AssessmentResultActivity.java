/*
 * Shows the result of either a knowledge test or a stage inquiry, chosen by the "class" extra. For
 * a knowledge test it fetches the user's answers one question per request, from page 1 up to the
 * count extra, with each response starting the next request. It adds correct answers and their
 * scores into mRight and mScore and prints the total at the end. For an inquiry it fetches all
 * rows in one request and lists each question with the chosen answer, appending lines to tvDetail
 * as they arrive.
 */
package com.jalvozo.smartsecurity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.api.Urls;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.KnowledTestBean;
import com.jalvozo.smartsecurity.utils.Convert;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考核结果：知识考核逐题核对对错并算出得分，可查看答案；阶段问询列出本人的作答
 */
public class AssessmentResultActivity extends BaseActivity {
    private Bundle mBundle;
    private TextView tvScore;
    private TextView tvDetail;
    /**
     * mCount is the number of pages to fetch; mRight and mScore start at zero and are never reset,
     * so each activity instance runs the chain once.
     */
    private int mCount;
    private int mRight;
    private double mScore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment_result);
        mBundle = getIntent().getExtras();
        tvScore = findViewById(R.id.tv_score);
        tvDetail = findViewById(R.id.tv_detail);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        View tvLookAnswer = findViewById(R.id.tv_look_answer);
        if ("知识考核".equals(mBundle.getString("class"))) {
            ((TextView) findViewById(R.id.tv_title)).setText(mBundle.getString("title"));
            tvLookAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(activity, LookAnswerActivity.class).putExtras(mBundle));
                }
            });
            // count arrives as a string; a non-numeric value throws NumberFormatException here.
            mCount = Integer.parseInt(mBundle.getString("count"));
            showProgress();
            // The chain starts at page 1; each successful callback requests the next page until
            // page reaches mCount.
            loadPage(1);
        } else {
            ((TextView) findViewById(R.id.tv_title)).setText("问询结果");
            tvLookAnswer.setVisibility(View.GONE);
            loadStage();
        }
    }

    private void loadPage(final int page) {
        OkGo.<String>post(Urls.KNOWLED_CHECK_GET_LIST).tag(this)
                .params("method", "findKaokePersontm")
                .params("kaoheid", mBundle.getString("id"))
                .params("deviceType", "1")
                .params("num", String.valueOf(page))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        KnowledTestBean bean = Convert.fromJson(response.body(), KnowledTestBean.class);
                        // An empty or unparsable page adds no line to tvDetail, but the chain
                        // still moves on to the next page.
                        if (bean != null && bean.getRsl() != null && bean.getRsl().getData() != null
                                && !bean.getRsl().getData().isEmpty()) {
                            KnowledTestBean.RslBean.DataBean item = bean.getRsl().getData().get(0);
                            // A state of "1" marks a correct answer; only correct answers add to
                            // the score.
                            boolean right = "1".equals(item.getState());
                            if (right) {
                                mRight++;
                                // A tixing of "1" takes the radio score and anything else takes
                                // the checkbox score; for example, a correct radio question worth
                                // "2.5" adds 2.5.
                                mScore += Double.parseDouble("1".equals(item.getTixing()) ? item.getRadioscore() : item.getCheckedscore());
                            }
                            tvDetail.append("第" + page + "题 " + (right ? "回答正确" : "回答错误") + "\n");
                        }
                        // Requests run strictly one after another, so lines appear in question
                        // order; with mCount 0 or 1 the first response already finishes the chain.
                        if (page < mCount) {
                            loadPage(page + 1);
                        } else {
                            hideProgress();
                            tvScore.setText("共" + mCount + "题，答对" + mRight + "题，得分"
                                    + new BigDecimal(String.valueOf(mScore)).stripTrailingZeros().toPlainString());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed page ends the chain: the progress indicator is hidden and the
                        // score line is never written.
                        hideProgress();
                    }
                });
    }

    private void loadStage() {
        OkGo.<String>post(Urls.LOOK_STAGE).tag(this)
                .params("wenxunjiluid", mBundle.getString("id"))
                .params("userid", SPUtils.getInstance().getString("user_id"))
                .params("type", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The answers sit under rsl.rows; a missing key or a malformed body
                            // throws JSONException and leaves the list empty.
                            JSONArray rows = new JSONObject(response.body()).getJSONObject("rsl").getJSONArray("rows");
                            tvScore.setText("共" + rows.length() + "题");
                            for (int i = 0; i < rows.length(); i++) {
                                JSONObject row = rows.getJSONObject(i);
                                // optString yields an empty string for a missing field, so a row
                                // without an answer still prints.
                                tvDetail.append((i + 1) + ". " + row.optString("timu") + "\n答：" + row.optString("xuanzexuanxiang") + "\n");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}

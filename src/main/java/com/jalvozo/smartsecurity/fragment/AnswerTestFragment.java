/*
 * Shows one test question with its options and passes the chosen answer to the hosting
 * AnswerTestActivity. newInstance packs index, json, source and size into arguments. initData
 * reads them back, parses the question, numbers it and fetches its options. An AnswerTestAdapter
 * then lists the options and reports each choice to answer, which maps option texts to ids and
 * builds index-suffixed fields for the host.
 */
package com.jalvozo.smartsecurity.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.activity.AnswerTestActivity;
import com.jalvozo.smartsecurity.adapter.AnswerTestAdapter;
import com.jalvozo.smartsecurity.api.Urls;
import com.jalvozo.smartsecurity.base.BaseFragment;
import com.jalvozo.smartsecurity.bean.SubjectContentBean;
import com.jalvozo.smartsecurity.bean.SubjectNumberBean;
import com.jalvozo.smartsecurity.utils.Convert;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 答题的一页：一道题及其选项，选中的答案交给宿主 AnswerTestActivity。
 * source 1：json 为整套测试题（rsl.rows），取第 index 题；否则 json 为单题（rsl）。
 */
public class AnswerTestFragment extends BaseFragment {
    private TextView tvTimu;
    private RecyclerView rvOption;
    private int index;
    private int source;
    private SubjectNumberBean.RslBean.RowsBean question;
    private List<SubjectContentBean.RslBean.RowsBean> options;

    /**
     * The values are only stored in the arguments here, and initData reads them back; a fragment
     * built without newInstance has nothing to read.
     */
    public static AnswerTestFragment newInstance(int index, String json, int source, int size) {
        AnswerTestFragment fragment = new AnswerTestFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putString("json", json);
        args.putInt("source", source);
        args.putInt("size", size);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_answer_test, container, false);
        tvTimu = view.findViewById(R.id.tv_timu);
        rvOption = view.findViewById(R.id.rv_option);
        rvOption.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        index = args.getInt("index");
        source = args.getInt("source");
        final int size = args.getInt("size");
        String json = args.getString("json");
        // With source 1 the whole set is parsed every time and row index is picked, so index must
        // lie within rows; otherwise the payload under rsl is parsed as a single question.
        question = source == 1 ? Convert.fromJson(json, SubjectNumberBean.class).getRsl().getRows().get(index)
                : Convert.fromJson(Convert.getValueFromRsl(json), SubjectNumberBean.RslBean.RowsBean.class);
        // Display numbers start at 1: index 0 shows as "1. " followed by the question text.
        tvTimu.setText((index + 1) + ". " + question.getTimu());
        OkGo.<String>post(Urls.TEST_QUESTIONS).tag(this)
                .params("timuxinxiid", question.getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // options is set only here, so answer must not run before this response
                        // arrives; the adapter that calls answer is created right after, which
                        // keeps that order.
                        options = Convert.fromJson(response.body(), SubjectContentBean.class).getRsl().getRows();
                        rvOption.setAdapter(new AnswerTestAdapter(getActivity(), options, question.getTixing(), size,
                                source == 1 ? index : index + 1, source, new AnswerTestAdapter.getItemListener() {
                            @Override
                            public void getItem(int position, View rbAnswerBtn, String trimString, int isLast) {
                                answer(trimString, isLast);
                            }
                        }));
                    }
                });
    }

    /** 本题答案：单选为选项文字，多选为 "[A, B]" 形式的选项文字集合 */
    private void answer(String chosen, int isLast) {
        // Type 1 takes the whole string as one text; any other type strips the first and last
        // characters and splits on ", ", so "[A, C]" becomes A and C.
        List<String> texts = question.getTixing() == 1 ? Arrays.asList(chosen)
                : Arrays.asList(chosen.substring(1, chosen.length() - 1).split(", "));
        StringBuilder ids = new StringBuilder();
        // Ids are joined in options order, not in the order they were chosen: options 11 A, 12 B
        // and 13 C with "[C, A]" give "11,13".
        for (SubjectContentBean.RslBean.RowsBean option : options) {
            if (texts.contains(option.getXuanxiangneirong())) {
                ids.append(ids.length() == 0 ? "" : ",").append(option.getId());
            }
        }
        HashMap<String, String> map = new HashMap<>();
        // The index suffix keeps answers to different questions apart in one map: index 2 writes
        // timuxinxiid2, timu2 and so on.
        map.put("timuxinxiid" + index, question.getId());
        map.put("timu" + index, question.getTimu());
        map.put("xuanzexuanxiangid" + index, ids.toString());
        map.put("xuanzexuanxiang" + index, chosen);
        AnswerTestActivity host = (AnswerTestActivity) getActivity();
        // Only single-question mode also copies the fields into the host's stageMap, and it does
        // so before getContent runs.
        if (source != 1) {
            host.stageMap.putAll(map);
        }
        host.getContent(map, isLast);
    }
}

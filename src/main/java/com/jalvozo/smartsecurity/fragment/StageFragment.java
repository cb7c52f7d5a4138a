/*
 * Fetches stage inquiry records for one user from a fixed service and shows them in a list. A
 * "type" of 0 means the pending-answer view; any other value means the completed view. initData
 * fills the shared parameter map and fetches, and onResume fetches again with the same map; each
 * success builds a new adapter. Tapping a row splits its question-id string on commas and opens
 * either the answering screen or the result screen. In the completed view, the first row's id is
 * also posted to a second service, whose reply is only logged.
 */
package com.jalvozo.smartsecurity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.activity.AnswerTestActivity;
import com.jalvozo.smartsecurity.activity.AssessmentResultActivity;
import com.jalvozo.smartsecurity.adapter.StageInquiryAdapter;
import com.jalvozo.smartsecurity.base.BaseFragment;
import com.jalvozo.smartsecurity.bean.StageInquirylistBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

public class StageFragment extends BaseFragment {

    /**
     * 0 selects the pending layout and the answering screen; any other value selects the completed
     * ones.
     */
    private int type;
    private RecyclerView rl_list;
    private StageInquiryAdapter adapter;
    private List<StageInquirylistBean.RslBean.RowsBean> list;
    /**
     * Request parameters built in initData and reused by onResume, so initData must run before
     * onResume for the request to carry them.
     */
    private HashMap<String, String> map;


    /**
     * type and userid are read back in initData, so the fragment must be built through this
     * method.
     */
    public static StageFragment newInstance(int type, String userid) {
        StageFragment fragment = new StageFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("userid", userid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list, container, false);
        init(view);
        return view;
    }

    /**
     * Only the layout manager is set here; the adapter is created anew in each successful
     * response.
     */
    private void init(View view) {
        rl_list = (RecyclerView) view.findViewById(R.id.rv_list_knowledge_criiteria);
        rl_list.setLayoutManager(new LinearLayoutManager(getActivity()));

    }


    @Override
    protected void initData() {

        type = getArguments().getInt("type");
        map = new HashMap<String, String>();
        map.put("userid", getArguments().getString("userid"));
        map.put("from", "app");
        // The inquiry type is sent as iswenxun in string form, for example "0" for the pending
        // view.
        map.put("iswenxun", type + "");
        map.put("tag", "9");
        map.put("pagesize", "2");
        getStageList(map);
    }

    /**
     * Each success replaces the adapter outright rather than updating the old one. No onError
     * handler is set, so a failed request leaves the current list as it is.
     */
    private void getStageList(HashMap hashMap) {

        OkGo.<String>post("http://203.0.113.10:8181/safe/lcs?serviceid=WenxunjiluService").tag(this)
                .params(hashMap)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body().toString() + "阶段问询获取列表");

                        // The body is parsed with Gson, and the rows under rsl become the shared
                        // list that the click handler reads.
                        StageInquirylistBean inquirylistBean = new Gson().fromJson(response.body().toString(), StageInquirylistBean.class);
                        list = inquirylistBean.getRsl().getRows();
                        // The view is chosen by type: 0 uses the stage-inquiry row layout in mode
                        // 0; other values use the knowledge-criteria layout in mode 1.
                        if (type == 0) {
                            //待作答
                            adapter = new StageInquiryAdapter(R.layout.list_item_stage_inquiry, list, 0);

                        } else {

                            //已完成
                            adapter = new StageInquiryAdapter(R.layout.list_item_knowledge_criteria, list, 1);


                        }
                        // The status request is sent only for the completed view, and only when at
                        // least one row came back; it uses the first row's id.
                        if (type == 1) {
                            if (list != null) {
                                if (list.size() != 0){
                                 getType(list.get(0).getId());
                                }
                            }
                        }
                        rl_list.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The comma-separated ids are split into an array, so "a,b,c"
                                // gives three ids. They are passed as timuxxid to
                                // AnswerTestActivity or as timuid to AssessmentResultActivity.
                                String[] timuxxid = list.get(position).getTimuxinxiids().split(",");
                                if (type == 0) {
                                    String id = list.get(position).getId();
                                    Intent intent = new Intent(getActivity(), AnswerTestActivity.class);
                                    Bundle bundle = new Bundle();
                                    // The "class" extra names this fragment as the caller for the
                                    // target screen.
                                    bundle.putString("class", "StageFragment");
                                    bundle.putString("id", id);
                                    bundle.putStringArray("timuxxid", timuxxid);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getActivity(), AssessmentResultActivity.class);
                                    String larryid = list.get(position).getId();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("id", larryid);
                                    bundle.putStringArray("timuid", timuxxid);
                                    bundle.putString("class", "StageFragment");
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });

    }

    /**
     * Posts the record id as wenxunjiluid, the stored user_id, and type "1". The reply is only
     * logged and changes nothing on screen.
     */
    private void getType(String string) {

        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("wenxunjiluid", string);
        hashMap.put("userid", SPUtils.getInstance().getString("user_id"));
        hashMap.put("type", "1");

        OkGo.<String>post("http://203.0.113.10:8181/safe/vcs?serviceid=WenxunduixiangService").tag(this)
                .params(hashMap)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body().toString() + "获取阶段问询已完成状态");

                    }
                });


    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded whenever the fragment resumes, so answers given in the opened
        // screens show up on return.
        getStageList(map);
    }
}

/*
 * Shows the list of already-downloaded knowledge records fetched from the server, with a search
 * box that filters them by title. On inflation the fragment sets up the RecyclerView and at once
 * requests the full list with an empty key. The search icon requests again with the trimmed text.
 * Each successful response builds a fresh adapter, so results replace the list rather than append
 * to it. Tapping an item child opens the content screen with that record's id and title.
 */
package com.jalvozo.smartsecurity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.activity.KnowledLoadContentActivity;
import com.jalvozo.smartsecurity.activity.KnowledgeDowloadContent;
import com.jalvozo.smartsecurity.adapter.KnowledgeLoadCompleteAdapter;
import com.jalvozo.smartsecurity.base.BaseFragment;
import com.jalvozo.smartsecurity.bean.KnowledCompleteContentBean;
import com.jalvozo.smartsecurity.utils.Convert;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

public class KnowledCompleteDownloadFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView rvTaskList;
    private EditText etSearch;
    private KnowledgeLoadCompleteAdapter adapter;


    /**
     * Taken from getActivity() in initView and used as the context for the layout manager, the
     * divider and the intents, and to finish the screen.
     */
    private KnowledgeDowloadContent activity;

    @Override
    protected android.view.View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_knowled_complete, container, false);
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // KnowledgeDowloadContent.
        activity = (KnowledgeDowloadContent) getActivity();
        init(view);
        return view;
    }

    @Override
    protected void initData() {

    }

    private void init(View view) {
        rvTaskList = view.findViewById(R.id.rv_knowled);
        etSearch = view.findViewById(R.id.et_search);
        view.findViewById(R.id.iv_knowled_search).setOnClickListener(this);

        rvTaskList.setLayoutManager(new LinearLayoutManager(activity));
        rvTaskList.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));

       // An empty key asks for every downloaded record on first display.
       getList("");
    }

    /**
     * The back button is wired through the binding class to this method, not through the onClick
     * override, which handles only the search icon.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                activity.finish();
                break;
        }
    }

    /**
     * Sends the key as the "biaoti" parameter and tags the request with this fragment. Each
     * success replaces the RecyclerView's adapter with one built on the new response.
     */
    public void getList(String key){
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=ZhishikuService&method=getDownloaRecord").tag(this).params("biaoti", key).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.e(response.body().toString()+"加载已下载列表");
                KnowledCompleteContentBean completeContentBean = Convert.fromJson(response.body().toString(), KnowledCompleteContentBean.class);
                // The click listener below captures this list, so positions always index into the
                // same response the adapter shows.
                List<KnowledCompleteContentBean.RslBean> list = completeContentBean.getRsl();
                adapter = new KnowledgeLoadCompleteAdapter(activity, list);
                rvTaskList.setAdapter(adapter);
                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        String id = list.get(position).getId();
                        String biaoti = list.get(position).getBiaoti();
                        Intent intent = new Intent(activity, KnowledLoadContentActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id",id);
                        bundle.putString("title",biaoti);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        String trim = etSearch.getText().toString().trim();
        // Both branches call getList, so a blank search box resets the screen to the full list.
        if (trim!=null&&!trim.equals("")){
            getList(trim);
        }else {
            getList("");
        }
    }
}

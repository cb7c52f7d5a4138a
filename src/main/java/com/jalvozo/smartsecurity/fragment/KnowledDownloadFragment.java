/*
 * Lists the knowledge downloads that are still in progress, taken from the list held by
 * KnowledDownloadService, and redraws as the service reports progress. On creation it copies each
 * entry whose getIsexistence() is false into the adapter's backing list. It then registers itself
 * as the service's progress listener. Each progress callback writes the new value into the
 * service's entry and refreshes the whole adapter.
 */
package com.jalvozo.smartsecurity.fragment;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.activity.KnowledgeDowloadContent;
import com.jalvozo.smartsecurity.adapter.KnowledgeDowloadAdapter;
import com.jalvozo.smartsecurity.base.BaseFragment;
import com.jalvozo.smartsecurity.bean.KnowledDownloadBean;
import com.jalvozo.smartsecurity.service.KnowledDownloadService;

import java.util.ArrayList;
import java.util.List;

public class KnowledDownloadFragment extends BaseFragment implements KnowledDownloadService.onProgressListener {

    private RecyclerView rvTaskList;
    private KnowledgeDowloadAdapter adapter;
    /**
     * The service's list exactly as getList returned it, which progress callbacks index into.
     */
    private List<KnowledDownloadBean> list;
    /**
     * Only the entries not yet present; this is what the adapter displays, holding the same
     * objects as list.
     */
    private List<KnowledDownloadBean> arrs;

    private KnowledgeDowloadContent activity;

    @Override
    protected android.view.View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_list, container, false);
        activity = (KnowledgeDowloadContent) getActivity();

        init(view);

        return view;
    }

    @Override
    protected void initData() {

    }

    private void init(View view) {
        rvTaskList = view.findViewById(R.id.rv_task_list);
        rvTaskList.setLayoutManager(new LinearLayoutManager(activity));
        rvTaskList.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        arrs = new ArrayList<>();
        list = KnowledDownloadService.getList();
        // When the service has no entries, a toast says nothing is downloading, and the adapter is
        // still created over the empty arrs.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).getIsexistence()) {
                    arrs.add(list.get(i));
                }
            }
        } else {
            ToastUtils.showShort("当前无下载中任务");
        }
        adapter = new KnowledgeDowloadAdapter(arrs);
        rvTaskList.setAdapter(adapter);

        // Registered only after the adapter exists, because onProgress calls notifyDataSetChanged
        // on it.
        KnowledDownloadService.setProgressListener(this);

    }

    @Override
    public void onProgress(int position, String progess) {
        // A null progress value is ignored and nothing is redrawn.
        if (progess != null) {
            if (list!= null){
                // The position indexes the service's list, not arrs. Because arrs holds the same
                // objects, setting progress here changes what a shown row displays.
                list.get(position).setProgress(progess);
                LogUtils.e(progess+"回调过来的progess");
                adapter.notifyDataSetChanged();
            }

        }
    }
}

/*
 * Shows the current user's own suggestions and opens a suggestion's detail screen when a row is
 * tapped. initView sets up the list and registers the fragment on the default EventBus. initData
 * creates the adapter and fetches the list with "ismine" set to "yes". A String event equal to
 * "event_refresh_suggest" fetches the list again. The EventBus registration is made in initView
 * and removed in onDestroyView, so each view lifetime registers once.
 */
package com.jalvozo.smartsecurity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.activity.SuggestDetailActivity;
import com.jalvozo.smartsecurity.adapter.SuggestListAdapter;
import com.jalvozo.smartsecurity.base.BaseFragment;
import com.jalvozo.smartsecurity.bean.RspSuggestListBean;
import com.jalvozo.smartsecurity.utils.Convert;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MySuggestFragment extends BaseFragment {

    private SuggestListAdapter mAdapter;

    /**
     * Replaced by the server's rows on every successful load, and the adapter is then given the
     * new list.
     */
    private List<RspSuggestListBean.RslBean.RowsBean> mList = new ArrayList<>();
    RecyclerView rvList;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_suggest, container, false);
        rvList = view.findViewById(R.id.rv_list);
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Paired with the unregister call in onDestroyView. The default EventBus throws if the
        // same subscriber registers twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initData() {
        mAdapter = new SuggestListAdapter(mList, true);
        rvList.setAdapter(mAdapter);
        getList();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item's id is sent as "commentid", and isMySuggest is set to true for the
                // detail screen.
                String id = mAdapter.getItem(position).getId();
                Intent intent = new Intent(getActivity(), SuggestDetailActivity.class);
                intent.putExtra("commentid", id);
                intent.putExtra("isMySuggest", true);
                startActivity(intent);
            }
        });
    }

    private void getList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("ismine", "yes");
        OkGo.<String>post("http://203.0.113.10:8181/safe/lcs?serviceid=CommentService").tag(this)
                .params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                // Only a response code of "0" updates the list; other codes, and failed requests,
                // which have no handler here, leave the rows as they are.
                String code = Convert.getValueFromCode(json);
                if ("0".equals(code)) {
                    RspSuggestListBean rspSuggestListBean = Convert.fromJson(json, RspSuggestListBean.class);
                    mList = rspSuggestListBean.getRsl().getRows();
                    mAdapter.setNewData(mList);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onRefresh(String event) {
        if (event.equals("event_refresh_suggest")) {
            getList();
        }
    }
}

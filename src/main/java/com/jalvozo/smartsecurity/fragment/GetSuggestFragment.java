/*
 * Shows the suggestions this user has received as a list and opens one in SuggestDetailActivity
 * when tapped. initView inflates the layout, prepares the RecyclerView and registers for EventBus
 * events, and onDestroyView unregisters. initData assumes rvList is already assigned, builds the
 * adapter over mList and loads the rows from the comment service. A posted "event_refresh_suggest"
 * string reloads the same list.
 */
package com.jalvozo.smartsecurity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 已收建议
 */

public class GetSuggestFragment extends BaseFragment {
    RecyclerView rvList;

    /**
     * Backing list for the adapter; each successful load replaces this reference with the server's
     * rows rather than filling it.
     */
    private List<RspSuggestListBean.RslBean.RowsBean> mList = new ArrayList<>();
    private SuggestListAdapter mAdapter;

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_get_suggest, container, false);
        rvList = inflate.findViewById(R.id.rv_list);
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Registered here and unregistered in onDestroyView, so events are only handled while the
        // view exists.
        EventBus.getDefault().register(this);
        return inflate;
    }

    @Override
    protected void initData() {
        // The false flag marks these rows as received suggestions, matching the isMySuggest extra
        // sent on click.
        mAdapter = new SuggestListAdapter(mList, false);
        rvList.setAdapter(mAdapter);
        // Rows appear asynchronously; until the response arrives the adapter shows the empty
        // mList.
        getList();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter rather than mList, since the adapter holds whatever list
                // setNewData last gave it.
                String id = mAdapter.getItem(position).getId();

                Intent intent = new Intent(getActivity(), SuggestDetailActivity.class);
                intent.putExtra("commentid", id);
                intent.putExtra("isMySuggest", false);
                startActivity(intent);
            }
        });
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        // Asks the service for suggestions sent to this user rather than those written by them.
        map.put("myget", "yes");

        OkGo.<String>post("http://203.0.113.10:8181/safe/lcs?serviceid=CommentService")
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        String code = Convert.getValueFromCode(result);
                        // Only a code of "0" updates the list; any other code, or a failed
                        // request, leaves the rows already shown.
                        if ("0".equals(code)) {
                            RspSuggestListBean rspSuggestListBean = Convert.fromJson(result, RspSuggestListBean.class);
                            // Replaces the field, then hands the same list to the adapter so both
                            // point at the server's rows.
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
    public void onRefresh(String msg) {
        // Other strings posted on the bus are ignored; only the suggest refresh tag triggers a
        // reload.
        switch (msg) {
            case "event_refresh_suggest":
                getList();
                break;
        }
    }
}

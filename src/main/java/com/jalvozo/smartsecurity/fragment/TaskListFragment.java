package com.jalvozo.smartsecurity.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.activity.TaskContentActivity;
import com.jalvozo.smartsecurity.adapter.TaskListAdapter;
import com.jalvozo.smartsecurity.base.BaseFragment;
import com.jalvozo.smartsecurity.bean.TaskListBean;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.utils.OkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 发起任务列表
 */
public class TaskListFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {


    private static final int PAGE_SIZE = 10;
    private int mNextRequestPage = 1;

    private RecyclerView rvTaskList;
    private List<TaskListBean.DataBean.RowsBean> list;
    private TaskListAdapter adapter;
    private String listType;
    private SwipeRefreshLayout srlgoTask;
    private String type;

    public static TaskListFragment newInstance(String listType, String type) {
        TaskListFragment taskListFragment = new TaskListFragment();
        Bundle bundle_args = new Bundle();
        bundle_args.putString("listType", listType);
        bundle_args.putString("type", type);
        taskListFragment.setArguments(bundle_args);
        return taskListFragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_list, container,false);
        init(view);
        return view;
    }

    private void init(View view) {
        rvTaskList = (RecyclerView) view.findViewById(R.id.rv_task_list);
        srlgoTask = (SwipeRefreshLayout) view.findViewById(R.id.srl_go_task);
        list = new ArrayList<>();
        adapter = new TaskListAdapter(list);
        rvTaskList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvTaskList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        Bundle arguments = getArguments();
        listType = arguments.getString("listType");
        type = arguments.getString("type");
        srlgoTask.setColorSchemeColors(Color.rgb(47, 223, 189));
        listenRefreshAndLoadMore();
        refresh();
        srlgoTask.setRefreshing(true);

        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.list_no_content, null, false);
        ImageView iv_setIma = (ImageView)view1.findViewById(R.id.iv_setIma);
        iv_setIma.setImageResource(R.drawable.notask_icon);
        view1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.bindToRecyclerView(rvTaskList);
        adapter.setEmptyView(view1);
        adapter.setOnItemClickListener(this);
    }

    private void listenRefreshAndLoadMore() {
        srlgoTask.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
    }
    private void loadMore() {
        mNextRequestPage++;
        startTask(listType,true);
    }

    private void refresh() {
        mNextRequestPage = 1;
        adapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        startTask(listType,false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getActivity(), TaskContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", this.adapter.getData().get(position).getId());
        bundle.putString("readstate",""+this.adapter.getData().get(position).getReadState());
        bundle.putString("type", type);
        bundle.putString("state", ""+this.adapter.getData().get(position).getState());
        intent.putExtras(bundle);
        startActivityForResult(intent,20);
    }

    @Override
    protected void initData() {

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        if(resultCode==20){
            refresh();
            srlgoTask.setRefreshing(true);
        }
    }

    private void startTask(String state,boolean isloadmore) {
        String url = "https://server.example/api/oa/taskCenter/app/task";
        HashMap<String,String> map = new HashMap<>();
        map.put("type","0");
        map.put("page",""+mNextRequestPage);
        map.put("limit",""+PAGE_SIZE);
        map.put("state",state);
        OkUtil.getInstance(getActivity(),"").get(url,map, new OkUtil.OkBackLisener() {
            @Override
            public void onSuccess(String success) {
                LogUtils.e("发任务"+success);
                TaskListBean taskListBean = Convert.fromJson(success, TaskListBean.class);
                list = taskListBean.getData().getRows();

                //判断是否为加载更多
                int size = list == null ? 0 : list.size();
                if (isloadmore) {
                    if (list != null) {
                        adapter.addData(list);
                    }
                    if (size < PAGE_SIZE) {
                        //不足一页时结束加载更多
                        adapter.loadMoreEnd(false);
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    if (size > 0) {
                        adapter.setNewData(list);
                        rvTaskList.setAdapter(adapter);
                    } else {
                        adapter.setNewData(list);
                        ToastUtils.showShort("当前无数据");
                    }
                    //设置访问结束
                    srlgoTask.setRefreshing(false);
                }
            }
            @Override
            public void onErrer(String errer) {
                ToastUtils.showShort("获取失败"+errer);
                if (isloadmore) {
                    mNextRequestPage--;
                    adapter.loadMoreFail();
                } else {
                    srlgoTask.setRefreshing(false);
                }
            }
        });
    }
}

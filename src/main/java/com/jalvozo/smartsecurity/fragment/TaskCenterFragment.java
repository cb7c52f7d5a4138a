package com.jalvozo.smartsecurity.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.activity.LoginActivity;
import com.jalvozo.smartsecurity.activity.TaskCenterActivity;
import com.jalvozo.smartsecurity.activity.TaskContentActivity;
import com.jalvozo.smartsecurity.adapter.TaskCenterAdapter;
import com.jalvozo.smartsecurity.base.BaseFragment;
import com.jalvozo.smartsecurity.bean.TaskListBean;
import com.jalvozo.smartsecurity.utils.AppManager;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.utils.OkUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskCenterFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener , BaseQuickAdapter.OnItemChildClickListener{

    private static final int PAGE_SIZE = 10;
    private int mNextRequestPage = 1;
    private TaskCenterActivity activity;
    private List<TaskListBean.DataBean.RowsBean> list;
    private ImageView ivNotask;
    private String listType;
    private String type;
    private RecyclerView taskCenterRv;
    private TaskCenterAdapter adapter;
    private SwipeRefreshLayout srlReciverTask;
    private String id;

    public static TaskCenterFragment newInstance(String listType, String type ){
        TaskCenterFragment taskCenterFragment = new TaskCenterFragment();
        Bundle bundle_args = new Bundle();
        bundle_args.putString("listType", listType);
        bundle_args.putString("type", type);
        taskCenterFragment.setArguments(bundle_args);
        return taskCenterFragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        ivNotask = (ImageView) view.findViewById(R.id.iv_notask);
        Bundle arguments = getArguments();
        listType = arguments.getString("listType");
        type = arguments.getString("type");
        list = new ArrayList<>();
        activity = ((TaskCenterActivity) getActivity());
        taskCenterRv = (RecyclerView) view.findViewById(R.id.rv_list_knowledge_criiteria);
        srlReciverTask = (SwipeRefreshLayout) view.findViewById(R.id.srl_reciver_task);
        srlReciverTask.setColorSchemeColors(Color.rgb(47, 223, 189));
        adapter = new TaskCenterAdapter(list, type ,listType);
        //设置item状态的点击事件
        adapter.setOnItemChildClickListener(this);
        listenRefreshAndLoadMore();
        taskCenterRv.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        taskCenterRv.setLayoutManager(new LinearLayoutManager(activity));
        refresh();
        srlReciverTask.setRefreshing(true);
    }

    private void listenRefreshAndLoadMore() {
        srlReciverTask.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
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
        mNextRequestPage = mNextRequestPage + 1;
        getList(listType,true);
    }

    private void refresh() {
        mNextRequestPage = 1;
        getList(listType,false);
    }
    private void getList(String state,boolean isloadmore){
        String url = "https://server.example/api/oa/taskCenter/app/task";
        HashMap<String,String> map = new HashMap<>();
        map.put("type", type);
        map.put("state", state);
        map.put("page",String.valueOf(mNextRequestPage));
        map.put("limit",10+"");
        OkGo.<String>get(url).tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token") )
                .params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.e(response.body()+"任务中心GET列表数据");
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    switch (jsonObject.getInt("status")) {
                        case 200:
                            //任务中心列表Bean类
                            TaskListBean taskListBean = Convert.fromJson(response.body(), TaskListBean.class);
                            list = taskListBean.getData().getRows();

                            //判断是否为加载更多
                            int size = list == null ? 0 : list.size();
                            if (isloadmore) {
                                if (size > 0) {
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
                                    taskCenterRv.setAdapter(adapter);
                                } else {
                                    adapter.setNewData(list);
                                    ToastUtils.showShort("当前无数据");
                                }
                                //设置访问结束
                                srlReciverTask.setRefreshing(false);
                            }

                            //点击事件
                            adapter.setOnItemClickListener(TaskCenterFragment.this);
                            break;

                        case 40301:
                            ToastUtils.showShort("登录失效，请重新登录！");
                            //关闭所有Activity
                            AppManager.getAppManager().finishAllActivity();
                            //开启登录界面
                            ActivityUtils.startActivity(LoginActivity.class);
                            onListFailed(isloadmore);
                            break;
                        case 50001:
                            ToastUtils.showShort(R.string.new_request_return_msg);
                            onListFailed(isloadmore);
                            break;
                        default:
                            ToastUtils.showShort(R.string.system_msg);
                            onListFailed(isloadmore);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onListFailed(isloadmore);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                onListFailed(isloadmore);
            }
        });


    }

    private void onListFailed(boolean isloadmore) {
        if (isloadmore) {
            mNextRequestPage = mNextRequestPage - 1;
            adapter.loadMoreFail();
        } else {
            srlReciverTask.setRefreshing(false);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(activity, TaskContentActivity.class);
        Bundle bundle = new Bundle();
        List<TaskListBean.DataBean.RowsBean>data = this.adapter.getData();
        id = data.get(position).getId();
        bundle.putString("id", id);
        bundle.putString("readstate",""+data.get(position).getReadState());
        bundle.putString("type", type);
        bundle.putString("state", ""+data.get(position).getState());
        intent.putExtras(bundle);
        startActivityForResult(intent,20);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        if(requestCode==20){
            refresh();
        }
    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<TaskListBean.DataBean.RowsBean>data = this.adapter.getData();
        String readstate = ""+data.get(position).getReadState();
        switch (view.getId()){
            //"同意"：type为1时，listType为1传2已审核，否则3已完成；
            //其他type时，listType为0传12已确认，否则弹框填写说明
            case R.id.tv_Agree:
                if (type.equals("1")){
                    if(listType.equals("1")){
                        commit(data.get(position).getId(),"2","已审核",readstate);
                    }else commit(data.get(position).getId(),"3","已完成",readstate);
                }else{
                    if(listType.equals("0")){
                        commit(data.get(position).getId(),"12","已确认",readstate);
                    }else{
                        showDialog(data.get(position).getId(),readstate);
                    }
                }
                break;

            //"拒绝"：传4已拒绝
            case R.id.tv_refuse:
                commit(data.get(position).getId(),"4","已拒绝",readstate);
                break;
        }
    }
    private void showDialog(final String id,final String readstate) {
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        View dialog_view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_task_commit, null, false);
        dialog.setContentView(dialog_view);
        final EditText edTaskCenter = (EditText) dialog_view.findViewById(R.id.ed_task_center);
        dialog_view.findViewById(R.id.tv_task_center_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog_view.findViewById(R.id.tv_task_center_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit(id,"13",edTaskCenter.getText().toString(),readstate);
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.show();
//获取屏幕尺寸属性
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window dialogWindow = dialog.getWindow();
//设置对话框宽度为屏幕宽度的80%
        dialogWindow.setLayout((int) (dm.widthPixels * 0.8), dialog.getWindow().getAttributes().height);
    }
    private void commit(String id,String state,String message ,String readstate ){
        String url = "https://server.example/api/oa/taskCenter/app/taskButton";
        HashMap<String,String> map = new HashMap<>();
        map.put("taskId", id);
        map.put("state", state);
        map.put("message", message);
        map.put("readState", readstate);
        String toJson = GsonUtils.toJson(map);
        OkUtil.getInstance(activity,toJson).post(url, new OkUtil.OkBackLisener() {
            @Override
            public void onSuccess(String success) {
                LogUtils.e(success+"提交完成返回");
                try {
                    JSONObject jsonObject = new JSONObject(success);
                    switch (jsonObject.getInt("status")) {
                        case 200:
                            ToastUtils.showShort("操作成功！");
                            refresh();
                            break;
                        case 40301:
                            ToastUtils.showShort("登录失效，请重新登录！");
                            //关闭所有Activity
                            AppManager.getAppManager().finishAllActivity();
                            //开启登录界面
                            ActivityUtils.startActivity(LoginActivity.class);
                            break;
                        case 50001:
                            ToastUtils.showShort("操作失败！");
                            break;
                        default:
                            ToastUtils.showShort(R.string.system_msg);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrer(String errer) {
                ToastUtils.showShort("操作失败！");
            }
        });

    }

}

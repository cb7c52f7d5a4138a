/*
 * Shows the orders that belong to one errand task and handles taps on them. initView reads the
 * "id" string extra into taskId and loads that task's orders through OkUtil. Tapping a row opens
 * AgencyOrderDetailsActivity for a result with request code 10; when it returns result code 12,
 * the orders for the same taskId are loaded again. Taps on the tv_reject child view either call
 * the order's user or show a toast, depending on the view's label.
 */
package com.jalvozo.smartsecurity.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.AgencyTaskInfoAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.AgencyTaskInfoBean;
import com.jalvozo.smartsecurity.utils.OkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgencyTaskListInfoActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener
{

	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.rv_agency_task_info)
	RecyclerView rvAgencyTaskInfo;

	/**
	 * Kept as a field so onActivityResult can reload the same task's orders.
	 */
	private String taskId;
	/**
	 * Starts empty so the adapter has a list before the first load; on success it is replaced by
	 * the response's list.
	 */
	private List<AgencyTaskInfoBean.DataBean> taskInfo;
	private AgencyTaskInfoAdapter taskInfoAdapter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agency_task_info);
		ButterKnife.bind(this);
		initView();
	}

	private void initView()
	{
		tvTitle.setText("任务订单");
		taskInfo = new ArrayList<>();
		rvAgencyTaskInfo.setLayoutManager(new LinearLayoutManager(this));
		taskInfoAdapter = new AgencyTaskInfoAdapter(this, taskInfo);
		rvAgencyTaskInfo.setAdapter(taskInfoAdapter);
		taskInfoAdapter.setOnItemClickListener(this);
		taskInfoAdapter.setOnItemChildClickListener(this);
		taskId = getIntent().getStringExtra("id");
		initData(taskId);
	}

	@OnClick(R.id.iv_back)
	public void onViewClicked(View view)
	{
		if (view.getId() == R.id.iv_back)
		{
			finish();
		}

	}

	/**
	 * Progress is shown here and hidden in both callbacks. An error leaves the adapter's current
	 * rows in place.
	 */
	private void initData(String taskId)
	{
		showProgress();
		Map<String, String> params = new HashMap<>();
		params.put("taskId", taskId);
		OkUtil.getInstance(this, "").get("https://api.example/api/convenience/runOrder/runOrder/order", params, new OkUtil.OkBackLisener()
		{
			@Override
			public void onSuccess(String s)
			{
				hideProgress();
				LogUtils.e(s);
				AgencyTaskInfoBean infoBean = GsonUtils.fromJson(s, AgencyTaskInfoBean.class);
				taskInfo = infoBean.getData();
				// With zero orders the adapter is cleared and a toast is shown instead.
				if (taskInfo.size() > 0)
				{
					taskInfoAdapter.setNewData(taskInfo);
				} else
				{
					taskInfoAdapter.setNewData(null);
					ToastUtils.showShort("当前无数据");
				}
			}

			@Override
			public void onErrer(String s)
			{
				hideProgress();
			}
		});
	}


	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position)
	{
		//任务订单item的点击事件
		int id = taskInfoAdapter.getData().get(position).getId();

		Intent intent = new Intent(this, AgencyOrderDetailsActivity.class);
		// The id goes in as an int extra, whereas AgencyTaskActivity passes the task id to this
		// activity as a String.
		intent.putExtra("id", id);
		startActivityForResult(intent, 10);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 12 triggers a reload. The request code is not checked, and any other
		// result leaves the list unchanged.
		if (resultCode == 12)
		{
			initData(taskId);
		}
	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
	{
		//任务订单item中子view的点击事件
		int id = view.getId();
		AgencyTaskInfoBean.DataBean dataBean = taskInfoAdapter.getData().get(position);
		// Only the tv_reject child view is handled; taps on other child views do nothing here.
		if (id == R.id.tv_reject)
		{
			TextView view1 = (TextView) view;
			if (view1.getText().toString().trim().equals("在线联系"))
			{
				String userTelephone = dataBean.getUserTelephone();
				// An empty telephone, or one that fails the simple mobile pattern, stops with a
				// toast before a call Intent is built.
				if (userTelephone.isEmpty() || !RegexUtils.isMobileSimple(userTelephone))
				{
					ToastUtils.showShort("联系方式有误");
					return;
				}
				Intent intent = new Intent(Intent.ACTION_CALL);
				Uri data = Uri.parse("tel:" + userTelephone);
				intent.setData(data);
				// Unlike AgencyPersonSeeActivity, a missing CALL_PHONE grant is not requested
				// here; the tap only shows a toast and does not dial.
				if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
				{
					ToastUtils.showShort("未获取到电话权限");
					return;
				}
				startActivity(intent);
			} else if (view1.getText().toString().trim().equals("联系物业"))
			{
				ToastUtils.showShort("敬请期待");
			}
		}
	}
}

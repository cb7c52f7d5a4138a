/*
 * Lists the user's errand tasks, split by status across four tabs, and lets the user accept or
 * reject a task, read a rejection reason, open its orders or see its contacts. initView adds one
 * tab per title entry, attaches the listeners and loads status "1". Each tab selection maps its
 * label to a status code held in listType and reloads. Row button taps either open
 * AgencyTaskListInfoActivity or AgencyPersonSeeActivity, or reach setStatus directly or through
 * showRejectDialog. A successful setStatus reloads the list for the current listType.
 */
package com.jalvozo.smartsecurity.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.adapter.AgencyTaskAdapter;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.AgencyTaskBean;
import com.jalvozo.smartsecurity.utils.OkUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgencyTaskActivity extends BaseActivity implements TabLayout.OnTabSelectedListener,
		BaseQuickAdapter.OnItemChildClickListener
{

	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.mytab)
	TabLayout mytab;
	@BindView(R.id.rv_agency_task)
	RecyclerView rvAgencyTask;

	/**
	 * Tab labels. onTabSelected matches these exact strings, so a label changed here but not there
	 * leaves listType unchanged for that tab.
	 */
	private String[] title = {"待接任务", "任务中", "已完成", "已驳回"};
	private List<AgencyTaskBean.DataBean.RowsBean> list;
	private AgencyTaskAdapter taskAdapter;
	/**
	 * Status code of the visible tab. It is sent as "status" on list requests and reused after an
	 * accept or reject to refresh the same tab.
	 */
	private String listType = "1";

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agency_task);
		ButterKnife.bind(this);
		initView();
	}

	private void initView()
	{
		tvTitle.setText("我的跑腿任务");
		for (String s : title)
		{
			mytab.addTab(mytab.newTab().setText(s));
		}
		mytab.addOnTabSelectedListener(this);
		rvAgencyTask.setLayoutManager(new LinearLayoutManager(this));
		taskAdapter = new AgencyTaskAdapter(this, list);
		rvAgencyTask.setAdapter(taskAdapter);
		taskAdapter.setOnItemChildClickListener(this);
		getTaskList(listType);
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab)
	{
		// Example: selecting the third tab sets listType to "5". A label that matches none of the
		// four keeps the previous code and reloads it.
		if (tab.getText().toString().equals("待接任务"))
		{
			listType = "1";
		} else if (tab.getText().toString().equals("任务中"))
		{
			listType = "2";
		} else if (tab.getText().toString().equals("已完成"))
		{
			listType = "5";
		} else if (tab.getText().toString().equals("已驳回"))
		{
			listType = "10";
		}
		getTaskList(listType);
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab)
	{

	}

	@Override
	public void onTabReselected(TabLayout.Tab tab)
	{

	}

	private void getTaskList(String listType)
	{
		showProgress();
		// The tab strip's focusable flag is cleared while a request is pending and restored in
		// both callbacks.
		mytab.setFocusable(false);
		Map<String, String> params = new HashMap<>();
		// One page of up to 200 rows is requested; rows beyond that are not fetched.
		params.put("page", "1");
		params.put("limit", "200");
		params.put("status", listType);
		OkUtil.getInstance(this, "").get("https://api.example/api/convenience/runTaskAccount/app/task", params, new OkUtil.OkBackLisener()
		{
			@Override
			public void onSuccess(String s)
			{
				LogUtils.e(s + "跑腿任务列表");
				hideProgress();
				mytab.setFocusable(true);
				AgencyTaskBean taskBean = GsonUtils.fromJson(s, AgencyTaskBean.class);
				list = taskBean.getData().getRows();
				// A null or empty rows list clears the adapter and shows a toast, so the previous
				// tab's rows do not stay visible.
				if (list != null && list.size() > 0)
				{
					taskAdapter.setNewData(list);
				} else
				{
					taskAdapter.setNewData(null);
					ToastUtils.showShort("当前无数据");
				}
			}

			@Override
			public void onErrer(String s)
			{
				hideProgress();
				mytab.setFocusable(true);
				// On failure the list is cleared as well, so rows from another status are not left
				// on screen.
				taskAdapter.setNewData(null);
			}
		});
	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
	{
		int id = view.getId();
		// The row bean comes from the adapter's current data at the tapped position.
		AgencyTaskBean.DataBean.RowsBean bean = taskAdapter.getData().get(position);
		// Both handled child views are cast to TextView, and the branch taken depends on their
		// current label text.
		TextView textView = (TextView) view;
		if (id == R.id.tv_accept)
		{
			String text = textView.getText().toString();
			if (text.equals("接受任务"))
			{
				// Accepting passes the row id as taskId and the task account id as id, with an
				// empty reason.
				setStatus(bean.getId() + "", bean.getTaskAccountId(), true, "");
			} else if (text.equals("订单详情"))
			{
				Intent intent = new Intent(this, AgencyTaskListInfoActivity.class);
				intent.putExtra("id", bean.getId() + "");
				startActivity(intent);
			} else if (text.equals("驳回详情"))
			{
				// Mode 2 shows the stored rejection reason read-only. taskId is empty because this
				// mode sends no request.
				showRejectDialog("", bean.getTaskAccountId(), 2, bean.getReason());
			}
		} else
		{
			if (textView.getText().toString().trim().equals("查看人员"))
			{
				Intent intent = new Intent(this, AgencyPersonSeeActivity.class);
				intent.putExtra("id", bean.getId());
				startActivity(intent);
			} else
			{
				// Any other child view whose label is not the contacts label opens the dialog in
				// mode 1 to collect a reason and reject the task.
				showRejectDialog(bean.getId() + "", bean.getTaskAccountId(), 1, "");
			}
		}
	}

	@OnClick(R.id.iv_back)
	public void onViewClicked(View view)
	{
		if (view.getId() == R.id.iv_back)
		{
			finish();
		}
	}

	//接受跑腿任务请求接口,isAccept为true时接受任务，为false时驳回任务
	private void setStatus(String taskId, String id, boolean isAccept, String reason)
	{
		showProgress();
		Map<String, String> params = new HashMap<>();
		params.put("taskId", taskId);
		params.put("id", id);
		if (isAccept)
		{
			// Accepting sends status "2", which is also the code the second tab lists.
			params.put("status", "2");
		} else
		{
			// Rejecting sends status "10", the fourth tab's code, together with the reason.
			params.put("status", "10");
			params.put("reason", reason);
		}
		// The params map is serialised to JSON and passed to OkUtil as the body of the PUT.
		OkUtil.getInstance(this, GsonUtils.toJson(params)).put("https://api.example/api/convenience/runTaskAccount/app/task", new OkUtil.OkBackLisener()
		{
			@Override
			public void onSuccess(String s)
			{
				LogUtils.e(s);
				hideProgress();
				// The reload uses the listType field, which is the tab currently shown, not a
				// status taken from the action.
				getTaskList(listType);
			}

			@Override
			public void onErrer(String s)
			{
				hideProgress();
			}
		});
	}

	private void showRejectDialog(String taskId, String taskAccountId, int listType, String reason)
	{
		Dialog dialog = new Dialog(this, R.style.dialog);
		dialog.setContentView(R.layout.dialog_agenct_reject);
		TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
		EditText rejectInfo = (EditText) dialog.findViewById(R.id.et_reject_info);
		// Mode 2 hides the title and the divider and shows the reason as non-focusable text with
		// no hint.
		if (listType == 2)
		{
			tvTitle.setVisibility(View.GONE);
			rejectInfo.setText(reason);
			rejectInfo.setFocusable(false);
			rejectInfo.setHint("");
			dialog.findViewById(R.id.v_line).setVisibility(View.GONE);
		}
		// The listType parameter shadows the field here; it selects the dialog mode, not a list
		// status.
		dialog.findViewById(R.id.tv_select).setOnClickListener(view ->
				{
					if (listType == 2)
					{
						dialog.dismiss();
					} else
					{
						String reJson = rejectInfo.getText().toString().trim();
						// An empty or whitespace-only reason keeps the dialog open and shows a
						// toast. Only a non-empty reason sends the reject request.
						if (!reJson.isEmpty())
						{
							setStatus(taskId, taskAccountId, false, reJson);
							dialog.dismiss();
						} else
						{
							ToastUtils.showShort("请输入驳回原因");
						}
					}
				});
		dialog.show();
		// Sizing happens after show(). On a display 1080 pixels wide the dialog becomes 864 pixels
		// wide, and its height keeps the current attribute value.
		Display defaultDisplay = getWindowManager().getDefaultDisplay();
		Window window = dialog.getWindow();
		// dialog takes 80% of the screen width
		window.setLayout((int) (defaultDisplay.getWidth() * 0.8), dialog.getWindow().getAttributes().height);
		dialog.getWindow().setGravity(Gravity.CENTER);
	}
}

/*
 * Shows one chat group's name, description and members, and lets the user edit the group, add or
 * remove members, clear its history, leave it or dissolve it. onCreate reads groupId and isOwner
 * from the Intent, registers a GroupChangeListener and starts two backend requests: one fills the
 * name, description and size-limit fields, the other fills the member grid through GridAdapter.
 * Each backend call sends the stored token as Authorization, parses the JSON with Gson and
 * branches on status: 200 applies the result, 40301 calls Constants.reGetToken, and most other
 * statuses toast. Edits the backend accepts are then applied in the chat SDK on a background
 * thread, with UI updates posted back through runOnUiThread. Group events from the SDK re-fetch
 * the member list.
 */
package com.jalvozo.smartsecurity.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMucSharedFile;
import com.hyphenate.chat.EMPushConfigs;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.easeui.ui.EaseGroupListener;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.hyphenate.easeui.widget.EaseExpandGridView;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.GroupDetialsBean;
import com.jalvozo.smartsecurity.bean.NewAddMemberBean;
import com.jalvozo.smartsecurity.bean.NewDelGroupBean;
import com.jalvozo.smartsecurity.bean.NewGetAllGroupMembersBean;
import com.jalvozo.smartsecurity.bean.NewUpdateGroupContentBean;
import com.jalvozo.smartsecurity.common.Constants;
import com.jalvozo.smartsecurity.utils.DialogHelper;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 群组详情
 */
public class GroupDetailActivity extends EaseBaseActivity{

	/**
	 * Request codes for startActivityForResult, which onActivityResult switches on. The add (0)
	 * and delete (1) codes are started by the grid's trailing owner cells.
	 */
	private static final int REQUEST_CODE_ADD_USER = 0;
	private static final int REQUEST_CODE_DELETE_USER = 1;
	private static final int REQUEST_CODE_EDIT_GROUPNAME = 5;
	private static final int REQUEST_CODE_EDIT_GROUP_DESCRIPTION = 6;
	/**
	 * Result code set with a "title" extra after a successful name or description change, so the
	 * caller can refresh its title; the description path sends the current group name.
	 */
	public static final int RESULT_CODE_UPDATE_GROUP_NAME = 9;

	@BindView(R.id.tv_title) TextView tvTitle;                   //标题
	@BindView(R.id.iv_back) ImageView ivBack;                    //返回
	@BindView(R.id.tv_group_name) TextView tvGroupName;          //群名字
	@BindView(R.id.rl_group_name) RelativeLayout rlGroupName;
	@BindView(R.id.tv_empty_log) TextView tvEmptyLog;            //清空消息
	@BindView(R.id.btn_exit) Button btnExit;                     //退出,删除群并退出
	@BindView(R.id.ll_group_desc) LinearLayout llGroupDesc;      //群描述
	@BindView(R.id.tv_group_desc) TextView tvGroupDesc;          //群描述
	@BindView(R.id.tv_all_member) TextView tvAllMember;          //查看所有成员
	/**
	 * Found with findViewById in initRecycleView rather than bound by ButterKnife.
	 */
	private EaseExpandGridView mUserGridview;         //群成员显示
	private GridAdapter membersAdapter;
	private EMGroup group;

	/**
	 * Set from the "groupId" Intent extra in onCreate and used as the key for most backend and
	 * chat SDK calls; the member delete flow uses the id returned by the delete screen instead.
	 */
	private String groupId = "";
	/**
	 * Read from the "isOwner" Intent extra and not recomputed here; it picks the exit button text,
	 * editable or read-only dialogs, dissolve versus leave, and whether the grid has its two extra
	 * control cells.
	 */
	private boolean mIsOwner;
	private EMPushConfigs pushConfigs;
	/**
	 * Reassigned to each successful member response. The adapter keeps the list it was built with,
	 * and its clear and addAll change that list, so the grid's count follows the adapter's list,
	 * not this field.
	 */
	private List<NewGetAllGroupMembersBean.DataBean> memberList = new ArrayList<>();
	private String mMembers = "";            //群成员
	private String mGroupName = "";          //群名字
	private String mGroupDesc = "";          //群描述
	/**
	 * Filled by newGroupInfo from the first data item. Until that reply arrives it stays 0, so an
	 * add result with 0 loaded members already meets 0 >= 0 and is refused.
	 */
	private int mMaxUsers = 0;               //最大群人数;

	/**
	 * Kept for callbacks that need the Activity, such as Constants.reGetToken and the grid's
	 * Intents.
	 */
	private Activity mActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both extras are read before the layout and adapter are built, because the button text
		// and the adapter's cell count depend on mIsOwner.
		groupId = getIntent().getStringExtra("groupId");
		mIsOwner = getIntent().getBooleanExtra("isOwner",false);
		mActivity = this;
		setContentView(R.layout.activity_group_detail);
		// Binding must follow setContentView; the tvTitle and btnExit calls below need the bound
		// views.
		ButterKnife.bind(this);
		tvTitle.setText("群组信息");
		initRecycleView();
		if(!mIsOwner){
			btnExit.setText("删除并退出群组");
		}else{
			btnExit.setText("解散群组");
		}

		// get push configures
		pushConfigs = EMClient.getInstance().pushManager().getPushConfigs();
		// Registered before the requests start, so member events that arrive in the meantime also
		// trigger a refresh; onDestroy removes this same instance.
		groupChangeListener = new GroupChangeListener();
		EMClient.getInstance().groupManager().addGroupChangeListener(groupChangeListener);
		//获取群基本信息
		newGroupInfo();
		//获取群成员信息
		getAllMembers(groupId);
	}

	/**
	 * Builds the adapter over the still-empty memberList, so an owner first sees only the two
	 * control cells (count 0 + 2) until the member reply arrives.
	 */
	private void initRecycleView() {
		membersAdapter = new GridAdapter(this, R.layout.em_grid_owner1, memberList);
		mUserGridview = (EaseExpandGridView) findViewById(R.id.gridview);
		mUserGridview.setAdapter(membersAdapter);
	}

	//获取群成员信息
	private void getAllMembers(String groupId) {
		// Loads members and owner through the progress-dialog callback; used on first load and
		// after each add or delete.
		Map<String,String> map = new HashMap<>();
		map.put("groupId",groupId);
		OkGo.<String>get("https://portal.example/api/command/ccmChatEasemobMember/getChatMembersAndOwner")
				.tag(this)
				.headers("Authorization", SPUtils.getInstance().getString("token"))
				.params(map)
				.execute(new StringDialogCallback(this) {
					@Override
					public void onSuccess(Response<String> response) {
						String result = response.body();
						NewGetAllGroupMembersBean bean = new Gson().fromJson(result,NewGetAllGroupMembersBean.class);
						int status = bean.getStatus();
						switch (status) {
							case 200:
								// On 200 the adapter's content is replaced as a whole. More than
								// 20 entries shows the view-all link: 21 members show it, 20 hide
								// it. setAdapter is called again so the grid rebuilds its cells.
								memberList = bean.getData();
								membersAdapter.clear();
								if(memberList.size()>20){
									tvAllMember.setVisibility(View.VISIBLE);
								}else{
									tvAllMember.setVisibility(View.GONE);
								}
								membersAdapter.addAll(memberList);
								mUserGridview.setAdapter(membersAdapter);
								break;
							// 40301 hands off to Constants.reGetToken and leaves the shown members
							// unchanged.
							case 40301:
								Constants.reGetToken(mActivity);
								break;
							default:
								ToastUtils.showShort(R.string.new_request_return_msg);
								break;
						}
					}
				});
	}
	//获取群成员信息
	private void getAllMembersNoDialog(String groupId) {
		// Same request and handling as getAllMembers, but with a plain StringCallback so no
		// progress dialog appears; the group-event handlers use it for background refreshes, and
		// it also logs the count.
		Map<String,String> map = new HashMap<>();
		map.put("groupId",groupId);
		OkGo.<String>get("https://portal.example/api/command/ccmChatEasemobMember/getChatMembersAndOwner")
				.tag(this)
				.headers("Authorization", SPUtils.getInstance().getString("token"))
				.params(map)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						String result = response.body();
						NewGetAllGroupMembersBean bean = new Gson().fromJson(result,NewGetAllGroupMembersBean.class);
						int status = bean.getStatus();
						switch (status) {
							case 200:
								memberList = bean.getData();
								LogUtils.e("memberList : = "+memberList.size());
								membersAdapter.clear();
								if(memberList.size()>20){
									tvAllMember.setVisibility(View.VISIBLE);
								}else{
									tvAllMember.setVisibility(View.GONE);
								}
								membersAdapter.addAll(memberList);
								mUserGridview.setAdapter(membersAdapter);
								break;
							case 40301:
								Constants.reGetToken(mActivity);
								break;
							default:
								ToastUtils.showShort(R.string.new_request_return_msg);
								break;
						}
					}
				});
	}


	/**
	 * Compares the SDK group's owner with the logged-in SDK user; a null or empty owner counts as
	 * not the owner.
	 */
	boolean isCurrentOwner(EMGroup group) {
		String owner = group.getOwner();
		if (owner == null || owner.isEmpty()) {
			return false;
		}
		return owner.equals(EMClient.getInstance().getCurrentUser());
	}

	/**
	 * Check whether the current user may add members to the group
	 *
	 * @param group
	 * @return
	 */
	boolean isCanAddMember(EMGroup group) {
		// Short-circuits: isCurrentOwner is only consulted when members are not allowed to invite.
		return group.isMemberAllowToInvite() ||
				isCurrentOwner(group);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code other than RESULT_OK leaves the screen unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case REQUEST_CODE_ADD_USER:// 添加被邀请人
					// The add screen returns the chosen members as one string under "members",
					// which is passed unchanged to the backend.
					final String newmembers = data.getStringExtra("members");
					// Capacity is checked against the last loaded member count only: with
					// mMaxUsers 50, 50 loaded members refuse the add and 49 let it through,
					// whatever number is being added.
					if(memberList.size()>=mMaxUsers){
						ToastUtils.showShort("群人数已满,不可再添加");
					}else{
						newAddMembers(newmembers,groupId);
					}
					break;
				case REQUEST_CODE_DELETE_USER: // 删除群成员
					final String deleteMembers = data.getStringExtra("members");
					// The delete request uses the group id sent back by the delete screen, not
					// this screen's field.
					final String mGroupId = data.getStringExtra("groupId");
					delMembers(deleteMembers,mGroupId);
					break;
				case REQUEST_CODE_EDIT_GROUPNAME: // 修改群名称
					final String returnData = data.getStringExtra("data");
					if (!TextUtils.isEmpty(returnData)) {
						// changeGroupName is a blocking SDK call, so it runs on a new thread and
						// each toast is posted back to the UI thread; a Toast duration of 0 equals
						// LENGTH_SHORT.
						new Thread(new Runnable() {
							public void run() {
								try {
									EMClient.getInstance().groupManager().changeGroupName(groupId, returnData);
									runOnUiThread(new Runnable() {
										public void run() {
											Toast.makeText(getApplicationContext(), "修改群名称成功", 0).show();
										}
									});
								} catch (HyphenateException e) {
									e.printStackTrace();
									runOnUiThread(new Runnable() {
										public void run() {
											Toast.makeText(getApplicationContext(), "修改群名称失败",
													0).show();
										}
									});
								}
							}
						}).start();
					}
					break;
				case REQUEST_CODE_EDIT_GROUP_DESCRIPTION: // 修改群描述
					final String returnData1 = data.getStringExtra("data");
					if (!TextUtils.isEmpty(returnData1)) {
						// Same pattern for the description: the blocking SDK call runs off the
						// main thread and its outcome is reported on the UI thread.
						new Thread(new Runnable() {
							public void run() {
								try {
									EMClient.getInstance().groupManager().changeGroupDescription(groupId, returnData1);
									runOnUiThread(new Runnable() {
										public void run() {
											Toast.makeText(getApplicationContext(), "修改群简介成功", 0).show();
										}
									});
								} catch (HyphenateException e) {
									e.printStackTrace();
									runOnUiThread(new Runnable() {
										public void run() {
											Toast.makeText(getApplicationContext(), "修改群简介失败", 0).show();
										}
									});
								}
							}
						}).start();
					}
					break;
			}
		}
	}

	/**
	 * 群成员删除
	 * @param deleteMembers
	 * @param groupId1
	 */
	private void delMembers(String deleteMembers, final String groupId1) {
		// Posts the members to remove. The group key is "groupid" here, while the member fetch
		// sends "groupId".
		Map<String,String> map = new HashMap<>();
		map.put("members",deleteMembers);
		map.put("groupid",groupId1);
		OkGo.<String>post("https://portal.example/api/command/ccmChatEasemobGroup/groupDelMembers")
				.tag(this)
				.headers("Authorization", SPUtils.getInstance().getString("token"))
				.params(map)
				.execute(new StringDialogCallback(this) {
					@Override
					public void onSuccess(Response<String> response) {
						String result = response.body();
						NewDelGroupBean bean = new Gson().fromJson(result,NewDelGroupBean.class);
						int status = bean.getStatus();
						switch (status){
							case 200:
								ToastUtils.showShort("删除群成员成功");
								// After success the grid is reloaded from the backend with the
								// returned id rather than edited locally, so it shows what the
								// server kept.
								getAllMembers(groupId1);
								break;
							case 40301:
								Constants.reGetToken(mActivity);
								break;
							default:
								ToastUtils.showShort(R.string.new_request_return_msg);
								break;
						}
					}
				});
	}

	/**
	 * 群成员添加
	 * @param deleteMembers
	 * @param groupId1
	 */
	private void newAddMembers(String deleteMembers, final String groupId1) {
		// The parameter named deleteMembers carries the members to add here; the request mirrors
		// delMembers against the add endpoint and reloads the grid on 200.
		Map<String,String> map = new HashMap<>();
		map.put("members",deleteMembers);
		map.put("groupid",groupId1);
		OkGo.<String>post("https://portal.example/api/command/ccmChatEasemobGroup/groupAddMembers")
				.tag(this)
				.headers("Authorization", SPUtils.getInstance().getString("token"))
				.params(map)
				.execute(new StringDialogCallback(this) {
					@Override
					public void onSuccess(Response<String> response) {
						String result = response.body();
						NewAddMemberBean bean = new Gson().fromJson(result,NewAddMemberBean.class);
						int status = bean.getStatus();
						switch (status){
							case 200:
								ToastUtils.showShort("添加群成员成功");
								getAllMembers(groupId1);
								break;
							case 40301:
								Constants.reGetToken(mActivity);
								break;
							default:
								ToastUtils.showShort(R.string.new_request_return_msg);
								break;
						}
					}
				});
	}

	/**
	 * One ButterKnife handler for the clickable views; each case picks its action by view id.
	 */
	@OnClick({R.id.iv_back,R.id.rl_group_name,R.id.tv_group_desc,R.id.ll_group_desc,R.id.tv_empty_log,R.id.btn_exit})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.rl_group_name://群名称
				// Owners get an editable name dialog whose confirm hides the keyboard, starts the
				// update and closes DialogHelper.dialog at once; members only see the current
				// name.
				if(mIsOwner){//是群主，直接弹出
					DialogHelper.showGroupNameDialogByOwner(this, mGroupName, new DialogHelper.OnItemClickListener() {
						@Override
						public void onItemClick(String text, View view) {
							KeyboardUtils.hideSoftInput(GroupDetailActivity.this);
							updateGroupName(text);
							DialogHelper.dialog.dismiss();
						}
					}, new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							KeyboardUtils.hideSoftInput(GroupDetailActivity.this);
							DialogHelper.dialog.dismiss();
						}
					});
				}else{
					DialogHelper.showGroupDialogByMember(this, mGroupName, new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							DialogHelper.dialog.dismiss();
						}
					});
				}
				break;
			case R.id.ll_group_desc://群描述
				// Unlike the name dialog, confirming a description does not dismiss here:
				// newToServerUpdateDesc closes DialogHelper.dialog once the server or the SDK
				// replies.
				if(mIsOwner){//是群主，直接弹出
					DialogHelper.showGroupDescDialogByOwner(this, mGroupDesc, new DialogHelper.OnItemClickListener() {
						@Override
						public void onItemClick(String text, View view) {
							KeyboardUtils.hideSoftInput(GroupDetailActivity.this);
							updateDesc(text);
						}
					}, new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							KeyboardUtils.hideSoftInput(GroupDetailActivity.this);
							DialogHelper.dialog.dismiss();
						}
					});
				}else{//普通成员弹出群描述
					DialogHelper.showGroupDialogByMember(this, mGroupDesc, new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							DialogHelper.dialog.dismiss();
						}
					});
				}
				break;
			case R.id.tv_empty_log://清空群消息
				String st2 = getResources().getString(R.string.sure_to_empty_this);
				// History is cleared only after the user confirms; cancelling leaves the messages
				// untouched.
				final EaseAlertDialog alertDialog = new EaseAlertDialog(this, null, st2, null,new EaseAlertDialog.AlertDialogUser() {
							@Override
							public void onResult(boolean confirmed, Bundle bundle) {
								if (confirmed) {
									clearGroupHistory();
								}
							}
						}, true);
				alertDialog.show();
				break;
			case R.id.btn_exit://退出群组
				// The confirm dialog routes to dissolve or leave according to mIsOwner.
				showCacheDialog(mIsOwner);
				break;
		}
	}




	/**
	 * Empty input is dropped without a message. The new name is written under "groupKey" in
	 * SPUtils before the request, so it is stored even if the backend later rejects it.
	 */
	private void updateGroupName(String text){
		if(!TextUtils.isEmpty(text)){
			SPUtils.getInstance().put("groupKey",text);
			newUpdateServerGroupName(text);
		}
	}

	/**
	 * 修改群名称
	 * @param text
	 */
	private void newUpdateServerGroupName(final String text) {
		// Backend first, chat SDK second: the SDK rename and refresh only happen after the backend
		// answers 200.
		Map<String,String> map = new HashMap<>();
		map.put("chatGroupName",text);
		map.put("easemobGroupId",groupId);
		OkGo.<String>post("https://portal.example/api/command/ccmChatEasemobGroup/updateGroupInfo")
				.tag(this)
				.headers("Authorization", SPUtils.getInstance().getString("token"))
				.params(map)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						String result = response.body();
						NewUpdateGroupContentBean bean = new Gson().fromJson(result,NewUpdateGroupContentBean.class);
						int status = bean.getStatus();
						switch (status){
							case 200:
								// The SDK calls block, so they run on a new thread;
								// getGroupFromServer refreshes the SDK's copy of the group after
								// the rename.
								new Thread(new Runnable() {
									public void run() {
										try {
											//本地更新
											EMClient.getInstance().groupManager().changeGroupName(groupId, text);
											EMClient.getInstance().groupManager().getGroupFromServer(groupId);
											runOnUiThread(new Runnable() {
												public void run() {
													// Back on the UI thread the info is fetched again
													// and the label and mGroupName are set directly;
													// setResult passes the new name as "title" to the
													// screen that started this one.
													newGroupInfo();
													ToastUtils.showShort("修改群名称成功");
													tvGroupName.setText(text);
													mGroupName = text;
													Intent intent = new Intent();
													intent.putExtra("title",text);
													setResult(RESULT_CODE_UPDATE_GROUP_NAME,intent);
												}
											});
										} catch (HyphenateException e) {
											// If the SDK step throws, the backend already holds
											// the new name while this screen keeps showing the old
											// one.
											e.printStackTrace();
											runOnUiThread(new Runnable() {
												public void run() {
													Toast.makeText(getApplicationContext(), "改变群名称失败", 0).show();
												}
											});
										}
									}
								}).start();
								break;
							case 40301:
								Constants.reGetToken(mActivity);
								break;
							default:
								ToastUtils.showShort(R.string.new_request_return_msg);
								break;
						}
					}
				});
	}

	/**
	 * Empty descriptions never reach the backend, and the owner's dialog then stays open.
	 */
	private void updateDesc(String text){
		if(!TextUtils.isEmpty(text)){
			newToServerUpdateDesc(text);
		}
	}

	/**
	 * 修改群描述
	 * @param text
	 */
	private void newToServerUpdateDesc(final String text) {
		// Same endpoint as the rename, sending "groupDesc" in place of "chatGroupName".
		Map<String,String> map = new HashMap<>();
		map.put("groupDesc",text);
		map.put("easemobGroupId",groupId);
		OkGo.<String>post("https://portal.example/api/command/ccmChatEasemobGroup/updateGroupInfo")
				.tag(this)
				.headers("Authorization", SPUtils.getInstance().getString("token"))
				.params(map)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						String result = response.body();
						NewUpdateGroupContentBean bean = new Gson().fromJson(result,NewUpdateGroupContentBean.class);
						int status = bean.getStatus();
						switch (status){
							case 200:
								new Thread(new Runnable() {
									public void run() {
										try {
											// The SDK description changes only after backend
											// success; then the label, mGroupDesc and the result
											// Intent are updated and the dialog is closed.
											EMClient.getInstance().groupManager().changeGroupDescription(groupId, text);
											runOnUiThread(new Runnable() {
												public void run() {
													newGroupInfo();
													ToastUtils.showShort("修改群简介成功");
													tvGroupDesc.setText(text);
													mGroupDesc = text;
													Intent intent = new Intent();
													intent.putExtra("title",mGroupName);
													setResult(RESULT_CODE_UPDATE_GROUP_NAME,intent);
													DialogHelper.dialog.dismiss();
												}
											});
										} catch (HyphenateException e) {
											e.printStackTrace();
											runOnUiThread(new Runnable() {
												public void run() {
													Toast.makeText(getApplicationContext(), "修改群简介失败", 0).show();
													DialogHelper.dialog.dismiss();
												}
											});
										}
									}
								}).start();
								break;
							case 40301:
								Constants.reGetToken(mActivity);
								break;
							// Other statuses also close the dialog after the toast.
							default:
								ToastUtils.showShort(R.string.new_request_return_msg);
								DialogHelper.dialog.dismiss();
								break;
						}
					}
				});
	}

	/**
	 * 群主删除群
	 */
	private void newToServerDelete() {
		// Owner path: asks the backend to delete the whole group with a GET keyed by "groupid".
		Map<String,String> map = new HashMap<>();
		map.put("groupid",groupId);
		OkGo.<String>get("https://portal.example/api/command/ccmChatEasemobGroup/deleteEaseGroup")
				.tag(this)
				.headers("Authorization", SPUtils.getInstance().getString("token"))
				.params(map)
				.execute(new StringDialogCallback(this) {
					@Override
					public void onSuccess(Response<String> response) {
						String result = response.body();
						NewDelGroupBean bean = new Gson().fromJson(result,NewDelGroupBean.class);
						int status = bean.getStatus();
						switch (status){
							case 200:
								//通知群组列表刷新
								EventBus.getDefault().post("event_refresh_group_list");
								// A plain string event on the default EventBus tells list screens
								// to reload; then this screen and any open ChatActivity close,
								// since that chat belongs to the deleted group.
								GroupDetailActivity.this.finish();
								if(ChatActivity.activityInstance != null)
									ChatActivity.activityInstance.finish();
								break;
							case 40301:
								Constants.reGetToken(mActivity);
								break;
							default:
								ToastUtils.showShort(R.string.new_request_return_msg);
								break;
						}
					}
				});
	}

	/**
	 * 普通成员删除群
	 */
	private void newToClientDelete() {
		// Member path: removes the current user, read from SPUtils "key_username", through the
		// endpoint delMembers uses, and on 200 also leaves the group in the chat SDK via
		// deleteGrop.
		Map<String,String> map = new HashMap<>();
		map.put("groupid",groupId);
		map.put("members",SPUtils.getInstance().getString("key_username"));
		OkGo.<String>post("https://portal.example/api/command/ccmChatEasemobGroup/groupDelMembers")
				.tag(this)
				.headers("Authorization", SPUtils.getInstance().getString("token"))
				.params(map)
				.execute(new StringDialogCallback(this) {
					@Override
					public void onSuccess(Response<String> response) {
						String result = response.body();
						NewDelGroupBean bean = new Gson().fromJson(result,NewDelGroupBean.class);
						int status = bean.getStatus();
						switch (status){
							case 200:
								//通知群组列表刷新
								EventBus.getDefault().post("event_refresh_group_list");
								deleteGrop();
								break;
							case 40301:
								Constants.reGetToken(mActivity);
								break;
							default:
								ToastUtils.showShort(R.string.new_request_return_msg);
								break;
						}
					}
				});
	}

	/**
	 * 获取群基本信息
	 */
	private void newGroupInfo() {
		// Only the first item of the data list is read. Any parsing or indexing exception, such as
		// one from an empty list, is caught and printed, and the fields and labels stay unchanged;
		// statuses other than 200 and 40301 are ignored without a toast.
		Map<String,String> map = new HashMap<>();
		map.put("groupid",groupId);
		OkGo.<String>get("https://portal.example/api/command/ccmChatEasemobGroup/getOneGroupInfo")
				.tag(this)
				.headers("Authorization", SPUtils.getInstance().getString("token"))
				.params(map)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						String result = response.body();
						try {
							GroupDetialsBean bean = new Gson().fromJson(result,GroupDetialsBean.class);
							int status = bean.getStatus();
							switch (status){
								case 200:
									mMaxUsers = bean.getData().get(0).getMaxusers();
									mGroupName = bean.getData().get(0).getChatGroupName();
									mGroupDesc = bean.getData().get(0).getGroupDesc();
									tvGroupName.setText(bean.getData().get(0).getChatGroupName());
									tvGroupDesc.setText(bean.getData().get(0).getGroupDesc());
									break;
								case 40301:
									Constants.reGetToken(GroupDetailActivity.this);
									break;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Leaves the group in the chat SDK on a background thread; on success it returns RESULT_OK and
	 * closes this screen and any open ChatActivity. A failure shows nothing to the user.
	 */
	private void deleteGrop() {
		getResources().getString(R.string.Dissolve_group_chat_tofail);
		new Thread(new Runnable() {
			public void run() {
				try {
					EMClient.getInstance().groupManager().leaveGroup(groupId);
					runOnUiThread(new Runnable() {
						public void run() {
							setResult(RESULT_OK);
							finish();
							if(ChatActivity.activityInstance != null)
								ChatActivity.activityInstance.finish();
						}
					});
				} catch (Exception e) {
					runOnUiThread(new Runnable() {
						public void run() {
						}
					});
				}

			}
		}).start();
	}

	/**
	 * Looks the group up through the SDK group manager to find its conversation; a missing
	 * conversation is skipped, but the cleared toast still shows.
	 */
	private void clearGroupHistory() {
		group = EMClient.getInstance().groupManager().getGroup(groupId);
		EMConversation conversation = EMClient.getInstance().chatManager().getConversation(group.getGroupId(), EMConversation.EMConversationType.GroupChat);
		if (conversation != null) {
			conversation.clearAllMessages();
		}
		Toast.makeText(GroupDetailActivity.this, "聊天记录已被清空", 0).show();
	}

	@Override
	protected void onDestroy() {
		// Removes the listener registered in onCreate so the SDK stops calling into a finished
		// screen.
		EMClient.getInstance().groupManager().removeGroupChangeListener(groupChangeListener);
		super.onDestroy();
	}

	/**
	 * 退出或解散群组的确认对话框
	 */
	private void showCacheDialog(final boolean isOwner) {
		// Builds a custom dialog whose text depends on isOwner; OK starts the matching request and
		// then dismisses, cancel only dismisses.
		final Dialog dialog = new Dialog(this, R.style.dialog);
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_event_delete, null, false);
		dialog.setContentView(view);
		TextView tvDelInfo = (TextView) view.findViewById(R.id.tv_del_info);
		if(!isOwner){
			tvDelInfo.setText("确定要退出?");
		}else{
			tvDelInfo.setText("确定要解散?");
		}
		//取消
		view.findViewById(R.id.tv_event_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtils.e(isOwner);
				if(!isOwner){//不是群主
					newToClientDelete();
				}else{
					newToServerDelete();
				}
				dialog.dismiss();
			}
		});
		dialog.show();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		//参数的控制，注意width
		Window window = dialog.getWindow();
		// The width is set after show(), to 80% of the screen width with the current height: a
		// 1080-pixel-wide screen gives 864 pixels.
		window.setLayout((int) (dm.widthPixels * 0.8), dialog.getWindow().getAttributes().height);
	}

	/**
	 * 群成员的gridview的适配器
	 */
	private class GridAdapter extends ArrayAdapter<NewGetAllGroupMembersBean.DataBean> {

		/**
		 * Layout resource inflated for each new cell.
		 */
		private int res;
		/**
		 * The list given at construction; ArrayAdapter's clear and addAll change this same list,
		 * and getCount sizes from it.
		 */
		List<NewGetAllGroupMembersBean.DataBean> objects;

		public GridAdapter(Context context, int textViewResourceId, List<NewGetAllGroupMembersBean.DataBean> objects) {
			super(context, textViewResourceId, objects);
			res = textViewResourceId;
            this.objects = objects;
            notifyDataSetChanged();
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Cells are reused: a new view gets a ViewHolder stored in its tag, and a recycled one
			// takes its holder back from the tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(res, null);
				holder = new ViewHolder();
				holder.imageView = (ImageView) convertView.findViewById(R.id.iv_avatar);
				holder.textView = (TextView) convertView.findViewById(R.id.tv_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

            // Each cell's click target is this container, so each branch sets its listener again
            // when a view is reused.
            final LinearLayout btnContainer = (LinearLayout) convertView.findViewById(R.id.button_avatar);
			// 最后一个item，减人按钮
			if (mIsOwner && position == getCount() - 1) {
                holder.textView.setText("");
                holder.imageView.setImageResource(R.drawable.delete_member);
                //普通成员不能踢人
				if(mIsOwner) {
					convertView.setVisibility(View.VISIBLE);
					btnContainer.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// 进入删除成员页面
							startActivityForResult(new Intent(mActivity, GroupDeleteMembersActivity.class).putExtra("groupId", groupId), REQUEST_CODE_DELETE_USER);
						}
					});
				}else {
					convertView.setVisibility(View.GONE);
				}
			} else if (mIsOwner && position == getCount() - 2) { // 倒数第二个item，加人按钮
                holder.textView.setText("");
                holder.imageView.setImageResource(R.drawable.add_member);
				//普通成员不能加人
				if(mIsOwner) {
					convertView.setVisibility(View.VISIBLE);
					btnContainer.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							EMLog.d("group", getResources().getString(R.string.Add_a_button_was_clicked));
							startActivityForResult(new Intent(mActivity, GroupAddMembersActivity.class).putExtra("groupId", groupId), REQUEST_CODE_ADD_USER);
						}
					});
				}else {
					convertView.setVisibility(View.GONE);
				}
			} else { // 普通成员
				// Member cells read the adapter's list at this position. The nick is set first,
				// but the later setText leaves the raw username showing.
				final String username = getItem(position).getUsername();
				EaseUserUtils.setUserNick(username, holder.textView);
				EaseUserUtils.setUserAvatar(getContext(), username, holder.imageView);
				holder.textView.setText(username);
				//设置头像
				RequestOptions options = new RequestOptions()
						.centerCrop();
				options.placeholder(R.drawable.nav_default_head).error(R.drawable.nav_default_head);
				// The avatar URL is the download path plus the member's photo value; the default
				// head shows while loading and on error, and this Glide load replaces the avatar
				// set above.
				String url = "https://portal.example/api/filemanage/attachmentManage/register/download/"+getItem(position).getPhoto();
				Glide.with(getContext()).load(url).apply(options).into(holder.imageView);
				//群聊点击成员头像跳转
				btnContainer.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Opens the member detail screen with the item under "str" and isFromGroup
						// set to true.
						NewGetAllGroupMembersBean.DataBean item = getItem(position);
						Intent intent = new Intent(getApplicationContext(),LeadDispatchDetailActivity.class);
						intent.putExtra("isFromGroup",true);
						intent.putExtra("str",item);
						startActivity(intent);
					}
				});
			}

            return convertView;
		}

		@Override
		public int getCount() {
            // Owners get two extra cells for the add and delete controls; other members see only
            // the member list.
            if(mIsOwner){
                return objects.size() + 2;
            }else{
                return objects.size();
            }
		}
	}

	/**
	 * Holds a cell's avatar and name views, stored in the view's tag for reuse.
	 */
	private static class ViewHolder {
		ImageView imageView;
		TextView textView;
		ImageView badgeDeleteView;
	}

	/**
	 * Created in onCreate and removed in onDestroy; removal needs this same instance.
	 */
	GroupChangeListener groupChangeListener;

	/**
	 * Events for every group arrive here. Removal or destruction of any group closes this screen;
	 * every other handler acts only when groupId is this screen's group.
	 */
	private class GroupChangeListener extends EaseGroupListener {

		@Override
		public void onInvitationAccepted(String groupId, String inviter, String reason) {

			runOnUiThread(new Runnable() {

				@Override
				public void run() {
				}
			});
		}

		@Override
		public void onUserRemoved(String groupId, String groupName) {
			finish();
		}

		@Override
		public void onGroupDestroyed(String groupId, String groupName) {
            // 群被解散
			finish();
        }

        @Override
        public void onMuteListAdded(final String groupId, final List<String> mutes, final long muteExpire) {
			// Mute changes alter member data, so the grid is reloaded without a progress dialog.
			if (groupId.equals(GroupDetailActivity.this.groupId)) {
				getAllMembersNoDialog(groupId);
			}
        }

        @Override
		public void onWhiteListAdded(String groupId, List<String> whitelist) {
		}

		@Override
		public void onWhiteListRemoved(String groupId, List<String> whitelist) {
		}

        @Override
        public void onAllMemberMuteStateChanged(final String groupId, final boolean isMuted) {
        }

        @Override
        public void onMuteListRemoved(final String groupId, final List<String> mutes) {
			if (groupId.equals(GroupDetailActivity.this.groupId)) {
				getAllMembersNoDialog(groupId);
			}
        }

        @Override
        public void onAdminAdded(String groupId, String administrator) {
			if (groupId.equals(GroupDetailActivity.this.groupId)) {
				getAllMembersNoDialog(groupId);
			}
        }

        @Override
        public void onAdminRemoved(String groupId, String administrator) {
			if (groupId.equals(GroupDetailActivity.this.groupId)) {
				getAllMembersNoDialog(groupId);
			}
        }

        @Override
        public void onOwnerChanged(final String groupId, String newOwner, String oldOwner) {
            // The toast is posted to the UI thread for every owner change, before the group check;
            // only a change in this group reloads the members.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(GroupDetailActivity.this, "onOwnerChanged", Toast.LENGTH_LONG).show();
                }
            });
			if (groupId.equals(GroupDetailActivity.this.groupId)) {
				getAllMembersNoDialog(groupId);
			}
        }

        @Override
        public void onMemberJoined(String groupId, String member) {
        	// Joins and exits are logged for any group, but reload the grid only for this one.
        	EMLog.d("group", "onMemberJoined");

        	if (groupId.equals(GroupDetailActivity.this.groupId)) {
        		getAllMembersNoDialog(groupId);
        	}
        }

        @Override
        public void onMemberExited(String groupId, String member) {
        	EMLog.d("group", "onMemberExited");

	        if (groupId.equals(GroupDetailActivity.this.groupId)) {
	        	getAllMembersNoDialog(groupId);
	        }
        }

        @Override
        public void onAnnouncementChanged(String groupId, String announcement) {
            if (groupId.equals(GroupDetailActivity.this.groupId)) {
            }
        }

        @Override
        public void onSharedFileAdded(String groupId, EMMucSharedFile sharedFile) {
            if (groupId.equals(GroupDetailActivity.this.groupId)) {
                // Shared-file events only show a short toast on the UI thread; the grid is not
                // reloaded.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(GroupDetailActivity.this, "Group added a share file", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }

        @Override
        public void onSharedFileDeleted(String groupId, String fileId) {
            if (groupId.equals(GroupDetailActivity.this.groupId)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(GroupDetailActivity.this, "Group deleted a share file", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

	
}

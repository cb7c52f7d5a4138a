/*
 * Main home screen. On creation it binds views, registers with EventBus, copies the cached
 * location from AppService, builds the tab host, requests member and personal info, and logs in to
 * the chat client. Results from the QR scanner (request code 1) and from the picture picker or
 * camera (request code 188) return through onActivityResult. They lead to sign-in and shift
 * uploads, visitor checks or a head photo update. Fields such as deleteFlag, mIsUpHeadPic,
 * mSignPicPath and the location values carry state between these asynchronous callbacks. Back
 * navigation sends the app to the home screen instead of finishing it.
 */
package com.jalvozo.smartsecurity.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.base.BaseActivity;
import com.jalvozo.smartsecurity.bean.MemberInfoBean;
import com.jalvozo.smartsecurity.bean.NewEventUploadFileBean;
import com.jalvozo.smartsecurity.bean.NewLoginHxBean;
import com.jalvozo.smartsecurity.bean.NewPostChangeWorkBean;
import com.jalvozo.smartsecurity.bean.NoticeReadNumberBean;
import com.jalvozo.smartsecurity.bean.OutAccountBean;
import com.jalvozo.smartsecurity.bean.PersonalInfoBean;
import com.jalvozo.smartsecurity.bean.QRCodeRequest;
import com.jalvozo.smartsecurity.bean.UpdateMemberHeadBean;
import com.jalvozo.smartsecurity.cache.UserCacheManager;
import com.jalvozo.smartsecurity.common.Constants;
import com.jalvozo.smartsecurity.fragment.FragmentMain;
import com.jalvozo.smartsecurity.fragment.FragmentThree;
import com.jalvozo.smartsecurity.fragment.FragmentTwo;
import com.jalvozo.smartsecurity.fragment.FragmentWeb;
import com.jalvozo.smartsecurity.service.AppService;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.utils.DialogHelper;
import com.jalvozo.smartsecurity.utils.HMSPushHelper;
import com.jalvozo.smartsecurity.utils.LocationUtils;
import com.jalvozo.smartsecurity.utils.OkUtil;
import com.jalvozo.smartsecurity.view.AttachButton;
import com.jalvozo.smartsecurity.view.FragmentTabHost;
import com.jalvozo.smartsecurity.widget.StringDialogCallback;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.xdandroid.hellodaemon.IntentWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class MainActivity extends BaseActivity {

	@BindView(R.id.id_drawer_layout)
	DrawerLayout mDrawerLayout;
	@BindView(R.id.ll_home_setup)
	LinearLayout llHomeSetup;
	@BindView(R.id.tv_score)
	TextView tvScore;
	@BindView(R.id.iv_head)
	ImageView ivHead;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_notice_number)
	TextView tvNoticeNumber;
	@BindView(R.id.iv_main_to_left)
	ImageView mIvToLeft;
	@BindView(R.id.tv_main_title)
	TextView tvMainTitle;
	@BindView(R.id.rl_bgview)
	RelativeLayout rlBgview;
	@BindView(R.id.iv_scan)
	ImageView ivScan;
	@BindView(R.id.iv_event_report)
	AttachButton mEventReport;
	/**
	 * initTabHost builds one tab per entry here, so with a single label only the first tab exists.
	 * imageButton and fragmentArray are indexed in parallel with this array, so any new label
	 * needs matching entries at the same position in both.
	 */
	private String[] texts = {"工作台"};
	private int[] imageButton = {R.drawable.fragment_main,
			R.drawable.fragment_two, R.drawable.fragment_three, R.drawable.fragment_web};
	/**
	 * Fragment classes are handed to FragmentTabHost, which instantiates the one at the same index
	 * as its label.
	 */
	private Class[] fragmentArray = {FragmentMain.class, FragmentTwo.class,
			FragmentThree.class, FragmentWeb.class};
	private FragmentTabHost fragmentTabHost;
	private CustomPopWindow mPopWindow;
	private List<LocalMedia> selectList = new ArrayList<>();
	private String mSignPicPath;
	private String mRecordId;
	private String mSelectRadius;
	private String mSelectLon;
	private String mSelectLats;
	/**
	 * Assigned only inside getSignInType's coordinate and radius checks. A scan whose code lacks
	 * either therefore keeps the value left by an earlier scan.
	 */
	private boolean mIsInCircle;
	/**
	 * Static, so it survives new instances of this activity. It is incremented before each JPush
	 * setAlias call and passed as that call's sequence number.
	 */
	public static int sequence = 1;
	private String mEventId;
	private double mLatitude;
	private double mLongitude;
	private PersonalInfoBean mPersonalInfoBean;
	private String mUserName;
	private String mHeadUrl;
	private String province;
	private String city;
	private String country;
	private String mAddr;
	private int mMenuPosition;
	/**
	 * Holds the deleteFlag from the member-info response; 1 marks a person who has left. It gates
	 * event reporting, QR sign-in and sign photo upload. It stays 0 until getMemberInfo's response
	 * arrives, so those actions are allowed before then.
	 */
	private int deleteFlag = 0;
	/**
	 * true routes the next request-188 result to the head photo upload; false routes it to the
	 * sign-in photo upload. upHeadPic sets it and QR scan handling clears it.
	 */
	private boolean mIsUpHeadPic;
	private String mSelectSignPackage;
	/**
	 * Limits getEaseData to a single extra chat login after a failed one, so repeated failures
	 * cannot loop.
	 */
	private boolean mEaseRetried;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hyzh_main);
		// Must run before any bound view is touched; the next lines already write to tvName and
		// tvScore.
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		tvName.setText(SPUtils.getInstance().getString("key_username"));
		// The version text is temporary: getPersonalInfo replaces it with the points value once
		// its response arrives.
		tvScore.setText("v" + getLocalVersion(this));
		getJpushBundle();
		// Takes a one-time snapshot of AppService's static location. Nothing else in this class
		// refreshes these fields, so SOS, sign-in and shift requests all send the position
		// captured here.
		initLocation();
		initTabHost();
		getMemberInfo();
		getPersonalInfo();
		// Credentials come from SPUtils. With no stored user name or password and no earlier chat
		// login, loginEase returns without doing anything.
		loginEase(SPUtils.getInstance().getString("key_username", ""), SPUtils.getInstance().getString("key_pwd", ""));

		// A tap opens event reporting straight into the camera, unless the person has left. A long
		// press sends an SOS event at once, without any confirmation.
		mEventReport.setLisener(new AttachButton.ClickedLisener() {
			@Override
			public void onClick() {
				if (deleteFlag == 1) {
					ToastUtils.showShort("人员已离职，无权限访问");
				} else {
					Intent intent = new Intent(getApplicationContext(), ReportEventActivity.class);
					intent.putExtra("isToCamera", true);
					startActivity(intent);
				}

			}

			@Override
			public void onLongClick() {
				upSosMessage();
			}
		});
	}

	/**
	 * 上传Sos信息
	 */
	private void upSosMessage() {
		// The progress indicator is hidden in both the success and error callbacks, so a failed
		// request does not leave it on screen.
		showProgress();
		HashMap<String, String> map = new HashMap<>();
		// Coordinates and address are the snapshot taken by initLocation, not a fresh fix.
		map.put("lng", String.valueOf(mLongitude));
		map.put("lat", String.valueOf(mLatitude));
		map.put("eventPerAddress", mAddr);
		// The device IMEI from Constants identifies the sender.
		map.put("meid", com.jalvozo.smartsecurity.common.Constants.getIMEI(this));
		map.put("eventType", "4");
		map.put("eventPerTitle", "SOS事件");
		map.put("eventPerDesc", "SOS事件");
		map.put("eventPerOrigin", "1");
		map.put("province", province);
		map.put("city", city);
		map.put("help", "1");
		map.put("country", country);
		// The map is sent as a JSON body through OkUtil, unlike most other requests here, which
		// use OkGo form params.
		OkUtil.getInstance(this, GsonUtils.toJson(map)).post("https://safety.example/api/command/ccmEventPer/noToken/upEvent", new OkUtil.OkBackLisener() {
			@Override
			public void onSuccess(String responseBody) {
				hideProgress();
				ToastUtils.showShort("事件上报成功");
			}

			@Override
			public void onErrer(String errMsg) {
				ToastUtils.showShort(errMsg);
				hideProgress();
			}
		});
	}

	public static String getLocalVersion(Context ctx) {
		// Falls back to an empty string, so the caller shows just "v" when the package lookup
		// fails.
		String localVersion = "";
		try {
			PackageInfo packageInfo = ctx.getApplicationContext()
					.getPackageManager()
					.getPackageInfo(ctx.getPackageName(), 0);
			localVersion = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return localVersion;
	}

	private void getNoticeNumber() {
		// Counts unread notices and updates the badge on tvNoticeNumber.
		OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=MessagemailService&method=countMesssageNoRead").tag(this).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				LogUtils.e(response.body().length() + "通知中心未读数量");
				// A body containing "window" clears the JPush alias and asks whether to quit. A
				// body containing "X003" shows the system message and stops before any parsing.
				if (response.body().contains("window")) {
					JPushInterface.deleteAlias(getApplicationContext(), 1);
					showDialogs();
				} else {
					if (response.body().contains("X003")) {
						ToastUtils.showShort(R.string.system_msg);
						return;
					}
				}
				NoticeReadNumberBean noticeReadNumberBean = Convert.fromJson(response.body().toString(), NoticeReadNumberBean.class);
				int number = noticeReadNumberBean.getRsl().getData().getNoRead();
				// Badge rule: 0 hides the badge, 1 to 99 show the number, and anything larger is
				// capped. For example, 7 shows "7" and 150 shows "99+".
				if (number == 0) {
					tvNoticeNumber.setVisibility(View.GONE);
				} else {
					tvNoticeNumber.setVisibility(View.VISIBLE);
					if (number > 99) {
						tvNoticeNumber.setText("99+");
					} else {
						tvNoticeNumber.setText("" + number);
					}
				}
			}
		});
	}

	private void showDialogs() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("是否退出程序");
		builder.setTitle("退出程序");
		// Quitting clears the JPush alias and then asks the server to log out. Activities are
		// closed only after that request reports success.
		builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				JPushInterface.deleteAlias(getApplicationContext(), 3);
				setOut();
			}
		});
		builder.setNegativeButton("考虑一下", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create();
		builder.show();
	}

	private void setOut() {
		HashMap<String, String> map = new HashMap<>();
		map.put("t", "E892");
		// Logout request identified only by the "t" parameter.
		OkGo.<String>post("http://203.0.113.10:8181/safe/mcs").tag(this).params(map).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				OutAccountBean outAccountBean = Convert.fromJson(response.body(), OutAccountBean.class);
				// Any result other than "success", or a failed request, leaves every activity
				// open.
				if (outAccountBean.getRsl().equals("success")) {
					ActivityUtils.finishAllActivities();
				}
			}
		});
	}


	@Override
	protected void onResume() {
		super.onResume();
	}

	private void getJpushBundle() {
		// When the activity is started from a push that carries key_audio_bundle, the payload is
		// forwarded unchanged to ToCallActivity as "data".
		if (getIntent().getStringExtra("key_audio_bundle") != null) {
			Intent intent = new Intent(this, ToCallActivity.class);
			intent.putExtra("data", getIntent().getStringExtra("key_audio_bundle"));
			startActivity(intent);
		}
	}

	private void initLocation() {
		// Reads AppService's static fields directly, so the values depend on how far AppService
		// has got when this activity is created.
		mLatitude = AppService.mLatitude;
		mLongitude = AppService.mLongitude;
		mAddr = AppService.address;
		city = AppService.city;
		country = AppService.country;
		province = AppService.province;
	}

	private void getPersonalInfo() {
		OkGo.<String>get("http://203.0.113.10:8181/safe/waps?serviceid=LoginService&method=gerenxinxi&" + Convert.getRandomNumUrl()).tag(this).execute(new StringCallback() {

			@Override
			public void onSuccess(Response<String> response) {
				String json = response.body();
				mPersonalInfoBean = Convert.fromJson(json, PersonalInfoBean.class);
				// The label that first showed the app version now shows the user's points.
				tvScore.setText("积分" + mPersonalInfoBean.getRsl().getUserjifen());
				tvName.setText(mPersonalInfoBean.getRsl().getUsername());
				// user_nick, user_id and accountid are cached in SPUtils so later screens can read
				// them.
				SPUtils.getInstance().put("user_nick", mPersonalInfoBean.getRsl().getUsername());
				String userid = mPersonalInfoBean.getRsl().getUserid();
				SPUtils.getInstance().put("user_id", userid);
				String accountid = mPersonalInfoBean.getRsl().getAccountid();
				SPUtils.getInstance().put("accountid", accountid);
				// The head picture is loaded from this response only when a picture id is present.
				// getMemberInfo also loads a head picture into ivHead, and whichever response
				// arrives last decides the image shown.
				if (mPersonalInfoBean.getRsl().getTupian() != null) {
					mHeadUrl = "http://203.0.113.10:8181/safe/downloadFile?id=" + mPersonalInfoBean.getRsl().getTupian() + "&" + Convert.getRandomNumUrl();
					showPic(mHeadUrl);
				}
				mUserName = SPUtils.getInstance().getString("key_username", "");
				// The counter is bumped first, so each alias call gets a new sequence number. The
				// alias is the stored login name, not the display name from this response.
				sequence++;
				JPushInterface.setAlias(getApplicationContext(), sequence, mUserName);
				// The location permission and GPS checks run only after personal info has loaded,
				// not at startup.
				isLocated();
			}
		});
	}

	private void loginEase(String userName, String password) {
		// Once isHXLoginin is set, no login call is made again; only local groups and
		// conversations are loaded. Credentials are not checked on that path.
		if (SPUtils.getInstance().getBoolean("isHXLoginin", false)) {
			EMClient.getInstance().groupManager().loadAllGroups();
			EMClient.getInstance().chatManager().loadAllConversations();
		} else {
			if (StringUtils.isEmpty(userName) || StringUtils.isEmpty(password)) {
				return;
			}
			EMClient.getInstance().login(userName, password, new EMCallBack() {

				@Override
				public void onSuccess() {
					// Tells the server the chat account is active (1) before setting the local
					// login flag.
					getEaseData(1);
					SPUtils.getInstance().put("isHXLoginin", true);
					EMClient.getInstance().groupManager().loadAllGroups();
					EMClient.getInstance().chatManager().loadAllConversations();
					Log.e("LSG", "登录聊天服务器成功！");
					// Posted to the UI thread because the chat SDK's callback may arrive on
					// another thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							HMSPushHelper.getInstance().getHMSToken(MainActivity.this);
						}
					});
				}

				@Override
				public void onProgress(int progress, String status) {

				}

				@Override
				public void onError(int code, String message) {
					Log.e("LSG", "登录聊天服务器失败！");
					// Reports activated=0 to the server. getEaseData may then retry the login
					// once.
					getEaseData(0);
				}
			});
		}
	}

	private void getEaseData(int flag) {
		// Uses the stored credentials, not the values loginEase was called with.
		String password = SPUtils.getInstance().getString("key_pwd", "");
		String userName = SPUtils.getInstance().getString("key_username", "");
		HashMap<String, String> map = new HashMap<>();
		map.put("easemobid", userName);
		map.put("pwd", password);
		map.put("activated", String.valueOf(flag));
		// The token from SPUtils goes in the Authorization header. A 40301 status makes
		// Constants.reGetToken fetch a new token.
		OkGo.<String>post("https://safety.example/api/command/ccmChatEasemobMember/getUserWhenRegster").tag(this).headers("Authorization", SPUtils.getInstance().getString("token")).params(map).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				try {
					String body = response.body();
					// Any parse failure, including a null body, ends in the catch block and a
					// toast rather than a crash.
					NewLoginHxBean loginHxBean = new Gson().fromJson(body, NewLoginHxBean.class);
					int status = loginHxBean.getStatus();
					switch (status) {
						case 200:
							String nickName = loginHxBean.getData().getNickname();
							// one new try once the server has registered the chat account
							if (flag == 0 && !mEaseRetried) {
								mEaseRetried = true;
								loginEase(SPUtils.getInstance().getString("key_username", ""), SPUtils.getInstance().getString("key_pwd", ""));
							}
							break;
						case 40301:
							Constants.reGetToken(MainActivity.this);
							break;
						default:
							break;
					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtils.showShort(R.string.server_result_data_null);
				}
			}
		});
	}


	@Override
	public void onDestroy() {
		// Matches the register call in onCreate. Without it EventBus would keep delivering events
		// to, and holding a reference to, a destroyed activity.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	private void isLocated() {
		// The permission request and the GPS check are independent, so both can appear at once.
		if (!PermissionUtils.isGranted("LOCATION")) {
			PermissionUtils.permission("LOCATION").request();
		}
		if (!LocationUtils.isGpsEnabled()) {
			// The dialog's button closes the shared DialogHelper dialog and then opens the system
			// GPS settings.
			DialogHelper.showDialog(this, "没有打开gps", getResources().getDrawable(R.drawable.dailog_rsp_fail), new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DialogHelper.dialog.dismiss();
					LocationUtils.openGpsSettings();
				}
			});
		}
	}

	private void initTabHost() {
		fragmentTabHost = findViewById(android.R.id.tabhost);
		// Fragments are shown in R.id.layout_content and managed by this activity's support
		// FragmentManager.
		fragmentTabHost.setup(this, getSupportFragmentManager(),
				R.id.layout_content);
		for (int i = 0; i < texts.length; i++) {
			TabHost.TabSpec tabSpec = fragmentTabHost.newTabSpec(texts[i])
					.setIndicator(getView(i));
			fragmentTabHost.addTab(tabSpec, fragmentArray[i], null);
		}
		fragmentTabHost.setCurrentTab(0);
		fragmentTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				// Each tag sets the title and mMenuPosition, then rebuilds the options menu. Tags
				// other than "工作台" only match if more labels are added to texts.
				switch (tabId) {
					case "工作台":
						tvMainTitle.setText("工作台");
						mMenuPosition = 0;
						invalidateOptionsMenu();
						break;
					case "生活服务":
						tvMainTitle.setText("生活服务");
						mMenuPosition = 1;
						invalidateOptionsMenu();
						break;
					case "产品服务":
						tvMainTitle.setText("产品服务");
						mMenuPosition = 2;
						invalidateOptionsMenu();
						break;
					case "电商平台":
						tvMainTitle.setText("电商平台");
						mMenuPosition = 3;
						invalidateOptionsMenu();
						break;
				}
			}
		});
	}

	private View getView(int i) {
		// Index i must be valid for both texts and imageButton, or an
		// ArrayIndexOutOfBoundsException is thrown.
		View view = View.inflate(this, R.layout.tab_indicator, null);
		ImageView imageView = view.findViewById(R.id.icon_tab);
		TextView textView = view.findViewById(R.id.txt_indicator);
		imageView.setImageResource(imageButton[i]);
		textView.setText(texts[i]);
		return view;
	}

	@OnClick({R.id.ll_home_setup, R.id.ll_suggest, R.id.rl_notice_enter,
			R.id.ll_agency_task, R.id.iv_main_to_left, R.id.iv_scan, R.id.iv_head, R.id.iv_locate, R.id.ll_my_alarm, R.id.tv_notice_number})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_home_setup:
				Intent newIntent = new Intent(this, SetUpActivity.class);
				startActivity(newIntent);
				break;
			case R.id.ll_my_alarm:
				ToastUtils.showShort("正在开发中,敬请期待");
				break;
			case R.id.ll_suggest:
				ToastUtils.showShort("正在开发中,敬请期待");
				break;
			case R.id.rl_notice_enter:
				ToastUtils.showShort("正在开发中,敬请期待");
				break;
			case R.id.ll_agency_task:
				ActivityUtils.startActivity(AgencyTaskActivity.class);
				break;
			case R.id.iv_main_to_left:
				mDrawerLayout.openDrawer(Gravity.START);
				break;
			case R.id.iv_scan:
				float xOff = getResources().getDimension(R.dimen.dp_16);
				View contentView = LayoutInflater.from(this).inflate(R.layout.pop_menu, null);
				handleLogic(contentView);
				// mPopWindow is kept so the menu's click listener can dismiss it when an item is
				// chosen.
				mPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
						.setView(contentView)
						.enableBackgroundDark(true)
						.create()
						.showAsDropDown(view, 0, 0);
				break;
			case R.id.iv_head:
				upHeadPic();
				break;
			case R.id.iv_locate:
				// Passes the given reason text to IntentWrapper's whitelist prompt.
				IntentWrapper.whiteListMatters(this, "APP定位存活");
				break;
		}
	}

	private void upHeadPic() {
		// Single image from the gallery, with the camera offered too. The result returns under
		// request code 188, the same code toCamera uses.
		PictureSelector.create(this)
				.openGallery(PictureMimeType.ofImage())
				.maxSelectNum(1)
				.imageSpanCount(4)
				.imageFormat(".png")
				.selectionMode(PictureConfig.MULTIPLE)
				.previewImage(true)
				.isCamera(true)
				.forResult(188);
		// Set after the picker is launched; the result only arrives in onActivityResult later, so
		// the flag is already in place by then.
		mIsUpHeadPic = true;
	}

	private void handleLogic(View contentView) {
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every item closes the popup first. Only menu1 does more: it starts the QR
				// scanner under request code 1.
				if (mPopWindow != null) {
					mPopWindow.dissmiss();
				}
				switch (v.getId()) {
					case R.id.menu1:
						Intent intent = new Intent(MainActivity.this, QrCodeScanningActivity.class);
						startActivityForResult(intent, 1);
						break;
					default:
						break;


				}

			}
		};
		contentView.findViewById(R.id.menu1).setOnClickListener(listener);
		contentView.findViewById(R.id.menu2).setOnClickListener(listener);
		contentView.findViewById(R.id.menu3).setOnClickListener(listener);
		contentView.findViewById(R.id.menu4).setOnClickListener(listener);
		contentView.findViewById(R.id.menu5).setOnClickListener(listener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the QR scanner. In its extras, result_type 1 means decoded text is
		// present and 2 means decoding failed.
		if (requestCode == 1) {
			if (data == null) {
				return;
			}
			Bundle bundle = data.getExtras();
			if (bundle == null) {
				return;
			}
			try {
				if (bundle.getInt("result_type") == 1) {
					String result = bundle.getString("result_string");
					if (result != null) {
						// The scanned text must be JSON for QRCodeRequest. Malformed text throws
						// and reaches the catch block's failure toast.
						QRCodeRequest qrCodeRequest = new Gson().fromJson(result, QRCodeRequest.class);
						// The type chooses the action: 0 sign-in (blocked for staff who have
						// left), 1 person check, 2 guard notice, 3 visitor application, 4 result
						// page. Other types do nothing here.
						if (qrCodeRequest.getType() == 0) {
							if (deleteFlag != 1) {
								getSignInType(qrCodeRequest);
							} else {
								ToastUtils.showShort("人员已离职，无权限访问");
							}
						} else if (qrCodeRequest.getType() == 1) {
							getVisitPersonInfo(1, qrCodeRequest.getUserId());
						} else if (qrCodeRequest.getType() == 2) {
							DialogHelper.showDialog(activity, "当前人员是保安", "确定", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									DialogHelper.dialog.dismiss();
								}
							});
						} else if (qrCodeRequest.getType() == 3) {
							getVisitPersonInfo(3, qrCodeRequest.getUserId());
						} else if (qrCodeRequest.getType() == 4) {
							//跳转扫码结果页面
							ScanCodeResultActivity.start(this, result);
						}
						// Runs after the dispatch above, so the action for the type has already
						// started even when this permission is missing.
						if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
							ToastUtils.showLong("没有读取手机权限");
							return;
						}
						// The event id is the IMEI followed by the current epoch milliseconds.
						mEventId = PhoneUtils.getIMEI() + TimeUtils.getNowMills();
						// Cleared so that a camera photo taken for sign-in is routed to the
						// sign-in upload rather than the head upload.
						mIsUpHeadPic = false;

					} else {
						ToastUtils.showShort("内容为空");
					}
				} else if (bundle.getInt("result_type") == 2) {
					Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
			}
		} else if (requestCode == 188) {
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				ToastUtils.showLong("没有读取手机权限");
				return;
			}
			mEventId = PhoneUtils.getIMEI() + TimeUtils.getNowMills();
			selectList = PictureSelector.obtainMultipleResult(data);
			if (selectList.size() < 1) {
				ToastUtils.showShort("当前未选择图片");
				return;
			}
			// Only the first selected item is used.
			mSignPicPath = selectList.get(0).getPath();
			if (mSignPicPath != null) {
				// Head uploads skip the deleteFlag check, so a person who has left can still
				// change their photo but not upload a sign-in picture.
				if (mIsUpHeadPic) {
					newUpLoadFile(true);
				} else {
					if (deleteFlag == 1) {
						ToastUtils.showShort("人员已离职，无权限访问");
					} else {
						newUpLoadFile(false);
					}
				}
			}
		}
	}

	/**
	 * 扫描二维码获取人员信息
	 */
	private void getVisitPersonInfo(int tag, String id) {
		HashMap<String, String> map = new HashMap<>();
		// Tag 1 sends the id as userId; any other tag (3 from the scanner) sends it as
		// visitorApplyId.
		if (tag == 1) {
			map.put("userId", id);
		} else {
			map.put("visitorApplyId", id);
		}
		OkUtil.getInstance(activity, "").get("https://safety.example/api/visitant/visitorApply/visitorApply/scanVisitor", map, new OkUtil.OkBackLisener() {
			@Override
			public void onSuccess(String responseBody) {
				LogUtils.e(responseBody + "人员信息");
				try {
					JSONObject jsonObject = new JSONObject(responseBody);
					int status = jsonObject.getInt("status");
					// A status of 200 reads as passed and anything else as not passed. Only tag 1
					// shows this message. Tag 3 opens the visitor detail whatever the status.
					String message = status == 200 ? "已通过" : "未通过";
					if (tag == 1) {
						DialogHelper.showDialog(activity, message, "确定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								DialogHelper.dialog.dismiss();
							}
						});
					} else {
						Intent intent = new Intent(activity, VisitorDetailActivity.class);
						intent.putExtra("id", id);
						startActivity(intent);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onErrer(String errMsg) {
				// Failures are only logged; the user sees nothing.
				LogUtils.e("二维码信息--" + errMsg);
			}
		});
	}

	private void getSignInType(QRCodeRequest qrCodeRequest) {
		mRecordId = qrCodeRequest.getRecordId();
		mSelectRadius = qrCodeRequest.getCheckRadius();
		// lngLnt is "longitude,latitude", longitude first. For example, "116.4,39.9" gives
		// mSelectLon "116.4" and mSelectLats "39.9". Without lngLnt the values from an earlier
		// scan remain.
		String lngLnt = qrCodeRequest.getLngLnt();
		if (lngLnt != null) {
			String[] split = lngLnt.split(",");
			mSelectLon = split[0];
			mSelectLats = split[1];
		}
		mSelectSignPackage = qrCodeRequest.getSignType();

		if (mSelectLats != null && mSelectLon != null) {
			LatLng centerLatLng = new LatLng(Double.valueOf(mSelectLats), Double.valueOf(mSelectLon));
			LatLng currentLatLng = new LatLng(Double.valueOf(mLatitude), Double.valueOf(mLongitude));
			if (mSelectRadius != null) {
				// The distance is compared directly with the radius from the code. The check is
				// strictly less than: with radius "100", 99.5 counts as inside and 100.0 as
				// outside.
				double distance = DistanceUtil.getDistance(centerLatLng, currentLatLng);
				if (distance < Double.valueOf(mSelectRadius)) {
					mIsInCircle = true;
				} else {
					mIsInCircle = false;
				}
			}
		}

		// Sign types "0" to "3" are handled below; any other value does nothing.
		switch (mSelectSignPackage) {
			case "0":
				//无须拍照
				changeWord(false, null);

				break;
			case "1":
				//无须定位，手机拍照，并压缩上传
				toCamera();
				break;
			case "2":
				//在规定的定位圈的内，无须拍照，在规定定位圈外拍照，并压缩上传
				if (mIsInCircle) {
					changeWord(false, null);
				} else {
					toCamera();
				}
				break;
			case "3":
				//在规定的定位圈内拍照上传
				if (mIsInCircle) {
					toCamera();
				} else {
					ToastUtils.showShort("当前不在范围内");
				}
				break;
			default:
				break;
		}
	}

	private void changeWord(boolean flag, String imageId) {
		HashMap<String, String> map = new HashMap<>();
		// recordId is whichever record the most recent QR sign-in scan set.
		map.put("recordId", mRecordId);
		map.put("lng", String.valueOf(mLongitude));
		map.put("lat", String.valueOf(mLatitude));
		map.put("address", mAddr);
		// imageIds is sent only after a photo upload; the no-photo paths call with flag false.
		if (flag) {
			map.put("imageIds", imageId);
		}
		OkGo.<String>post("https://safety.example/api/oa/oaAdvancePostRecord/changeDaff").tag(this).headers("Authorization", SPUtils.getInstance().getString("token")).
				params(map).execute(new StringDialogCallback(this) {
			@Override
			public void onSuccess(Response<String> response) {
				String body = response.body();
				try {
					NewPostChangeWorkBean postChangeWorkBean = new Gson().fromJson(body, NewPostChangeWorkBean.class);
					int status = postChangeWorkBean.getStatus();
					switch (status) {
						case 200:
							// On success the returned content is shown in a dialog by showRule; a
							// 200 status with no data only shows a toast.
							if (postChangeWorkBean.getData() != null) {
								String content = postChangeWorkBean.getData().getContent();
								showRule(content);
							} else {
								ToastUtils.showShort("获取交接班记录失败");
							}

							break;
						case 40301:
							Constants.reGetToken(activity);
							break;
						default:
							ToastUtils.showShort(postChangeWorkBean.getMessage());
							break;
					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtils.showShort(R.string.server_result_data_null);
				}


			}


			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				// Network or HTTP failures also show the generic "server data" message.
				ToastUtils.showShort(R.string.server_result_data_null);
			}
		});


	}

	private void toCamera() {
		// 单独拍照
		PictureSelector.create(this)
				.openCamera(PictureMimeType.ofImage())
				.imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
				.compress(true)// 是否压缩 true or false
				.minimumCompressSize(100)// 小于多少kb的图片不压缩
				.forResult(188);//结果回调onActivityResult code
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//创建回到桌面的意图
			Intent homeIntent = new Intent(Intent.ACTION_MAIN);
			// Back launches the launcher's home intent instead of finishing, so this activity
			// stays alive in the background.
			homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			//加入category属性
			homeIntent.addCategory(Intent.CATEGORY_HOME);
			//启动回到桌面功能
			startActivity(homeIntent);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_CAMERA && event.getRepeatCount() == 0) {
			startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "110")));
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		// Repeats the home-screen behaviour for back events that do not pass through onKeyDown.
		Intent homeIntent = new Intent(Intent.ACTION_MAIN);
		homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		homeIntent.addCategory(Intent.CATEGORY_HOME);
		startActivity(homeIntent);
	}

	private void newUpLoadFile(boolean isHead) {
		List<File> files = new ArrayList<File>();
		files.add(new File(mSignPicPath));

		HashMap<String, String> map = new HashMap<>();
		// isHead chooses the source, tableMno and dir values sent with the file. Head uploads and
		// sign-in uploads use separate value sets.
		if (isHead) {
			map.put("source", "0");
			map.put("tableMno", "tb026");
			map.put("dir", "file");
		} else {
			map.put("source", "1");
			map.put("tableMno", "tb078");
			map.put("dir", "anvance");
		}


		OkGo.<String>post("https://safety.example/api/filemanage/attachmentManage/upload").tag(this).params(map).addFileParams("fileList", files).headers("Authorization", SPUtils.getInstance().getString("token")).execute(new StringDialogCallback(this) {
			@Override
			public void onSuccess(Response<String> response) {
				String body = response.body();
				NewEventUploadFileBean postPersonImageBean = new Gson().fromJson(body, NewEventUploadFileBean.class);
				int status = postPersonImageBean.getStatus();
				switch (status) {
					case 200:
						// The id of the first returned attachment is sent on. Head uploads go to
						// updateMemberHead; sign-in uploads go to changeWord with that id as
						// imageIds.
						if (postPersonImageBean.getData() != null && postPersonImageBean.getData().size() > 0) {
							if (isHead) {
								updateMemberHead(String.valueOf(postPersonImageBean.getData().get(0).getId()));
							} else {
								changeWord(true, String.valueOf(postPersonImageBean.getData().get(0).getId()));
							}
						} else {
							ToastUtils.showShort("上传图片失败!");
						}

						break;
					case 40301:
						Constants.reGetToken(activity);
						break;
					default:
						ToastUtils.showShort(postPersonImageBean.getMessage());
						break;
				}
			}
		});


	}

	/**
	 * 更新会员头像
	 */
	private void updateMemberHead(String headId) {
		// The attachment id is part of the request path itself, and PUT is used instead of POST.
		OkGo.<String>put("https://safety.example/api/admin/userdata/editPhoto/" + headId).tag(this).headers("Authorization", SPUtils.getInstance().getString("token")).execute(new StringDialogCallback(this) {
			@Override
			public void onSuccess(Response<String> response) {
				String body = response.body();
				UpdateMemberHeadBean updateMemberHeadBean = new Gson().fromJson(body, UpdateMemberHeadBean.class);
				int status = updateMemberHeadBean.getStatus();
				switch (status) {
					case 200:
						if (updateMemberHeadBean.getData() != null) {
							UpdateMemberHeadBean.DataBean data = updateMemberHeadBean.getData();
							// The new photo is shown at once. getMemberInfo then reloads it and
							// also refreshes the name and deleteFlag.
							showPic("https://safety.example/api/filemanage/attachmentManage/register/download/" + data.getPhoto());
							getMemberInfo();
						} else {
							ToastUtils.showShort("上传图片失败!");
						}
						break;
					case 40301:
						Constants.reGetToken(activity);
						break;
					default:
						ToastUtils.showShort(updateMemberHeadBean.getMessage());
						break;
				}
			}
		});
	}

	/**
	 * 加载圆形头像
	 */
	private void showPic(String url) {
		// Circle-cropped, with img_head shown while loading and on failure.
		RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.img_head).placeholder(R.drawable.img_head);
		// Uses the application context, so the load is not tied to this activity's lifecycle.
		Glide.with(getApplicationContext()).load(url).apply(requestOptions).into(ivHead);
	}

	private void getMemberInfo() {
		OkGo.<String>get("https://safety.example/api/admin/center/getByType").tag(this).headers("Authorization", SPUtils.getInstance().getString("token")).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				String body = response.body();
				MemberInfoBean memberInfoBean = new Gson().fromJson(body, MemberInfoBean.class);
				int status = memberInfoBean.getStatus();
				switch (status) {
					case 200:
						if (memberInfoBean.getData() != null) {
							MemberInfoBean.DataBean data = memberInfoBean.getData();
							// The photo id, the user name and a cache entry pairing login name,
							// name and photo URL are stored for other screens to read.
							SPUtils.getInstance().put("photo", data.getPhoto());
							showPic("https://safety.example/api/filemanage/attachmentManage/register/download/" + data.getPhoto());
							UserCacheManager.save(data.getLoginName(), data.getName(), "https://safety.example/api/filemanage/attachmentManage/register/download/" + data.getPhoto());
							SPUtils.getInstance().put("user_name", data.getName());
							// Only an exactly empty name falls back to the stored login name.
							if ("".equals(data.getName())) {
								tvName.setText(SPUtils.getInstance().getString("key_username"));
							} else {
								tvName.setText(data.getName());
							}

							//人员是否离职
							deleteFlag = data.getDeleteFlag();

						}
						break;
					case 40301:
						Constants.reGetToken(activity);
						break;
					default:
						ToastUtils.showShort(memberInfoBean.getMessage());
						break;
				}
			}
		});
	}

	@Subscribe
	public void onRefresh(String event) {
		// Only the "event_refresh_actionbar" string is handled; any other string event is ignored.
		if (event.equals("event_refresh_actionbar")) {
			initSystemBarTint();
		}
	}

	protected EMConnectionListener connectionListener = new EMConnectionListener() {
		@Override
		public void onConnected() {
			Log.e(TAG, "环信未掉线");
		}

		@Override
		public void onDisconnected(final int error) {
			LogUtils.e(TAG + "onDisconnected:" + error);
			if (SPUtils.getInstance().getBoolean("isHXLoginin", false)) {
				loginEase(SPUtils.getInstance().getString("key_username", ""), SPUtils.getInstance().getString("key_pwd", ""));
				// The toast is posted to the UI thread because this callback may run on another
				// thread. Only account removal and login on another device get a message.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (error == EMError.USER_REMOVED) {
							ToastUtils.showLong("环信帐号已经被移除");
						} else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
							ToastUtils.showLong("该账号已在其他设备登录");
						}
					}
				});
			}
		}
	};

	private void showRule(String content) {
		// Shows the server's content text; the button only closes the shared DialogHelper dialog.
		DialogHelper.showDialog(this, content, true, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogHelper.dialog.dismiss();
			}
		});
	}
}

package com.jalvozo.smartsecurity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.activity.AgencyTaskActivity;
import com.jalvozo.smartsecurity.activity.CaptainMangerActivity;
import com.jalvozo.smartsecurity.activity.EventCenterListActivity;
import com.jalvozo.smartsecurity.activity.LeadDispatchActivity;
import com.jalvozo.smartsecurity.activity.LoginActivity;
import com.jalvozo.smartsecurity.activity.MainActivity;
import com.jalvozo.smartsecurity.activity.PatrolNaviActivity;
import com.jalvozo.smartsecurity.activity.SighInActivity;
import com.jalvozo.smartsecurity.activity.TaskNaviActivity;
import com.jalvozo.smartsecurity.activity.TogetherOffice;
import com.jalvozo.smartsecurity.activity.VideoMeetingActivity;
import com.jalvozo.smartsecurity.activity.VisitorManageActivity;
import com.jalvozo.smartsecurity.activity.WebAty;
import com.jalvozo.smartsecurity.activity.monitor.MonitorManagerActivity;
import com.jalvozo.smartsecurity.adapter.MainMenuAdapter;
import com.jalvozo.smartsecurity.base.BaseFragment;
import com.jalvozo.smartsecurity.bean.EmailNumberBean;
import com.jalvozo.smartsecurity.bean.IsCaptainBean;
import com.jalvozo.smartsecurity.bean.KnowledHomeRedPointBean;
import com.jalvozo.smartsecurity.bean.MainMenuBean;
import com.jalvozo.smartsecurity.bean.MemberInfoBean;
import com.jalvozo.smartsecurity.bean.NewAlarmBean;
import com.jalvozo.smartsecurity.bean.PersonNewBean;
import com.jalvozo.smartsecurity.bean.TaskIsNewDataBean;
import com.jalvozo.smartsecurity.common.Constants;
import com.jalvozo.smartsecurity.utils.AppManager;
import com.jalvozo.smartsecurity.utils.Convert;
import com.jalvozo.smartsecurity.widget.GlideImageLoader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentMain extends BaseFragment {
    Integer[] images = {R.drawable.main_banner01, R.drawable.banner02, R.drawable.banner03, R.drawable.banner04};
    private MainActivity activity;
    private static final String[] TITLE = {"任务管理", "考勤管理", "协同办公", "事件中心", "巡查巡检", "技防设备", "指挥调度", "组织培训", "队长管理", "访客管理", "跑腿服务", "视频会议"};
    private static final int[] IMG = {R.drawable.menu01, R.drawable.menu02, R.drawable.menu03, R.drawable.menu04, R.drawable.menu06, R.drawable.menu07, R.drawable.menu08, R.drawable.menu09, R.drawable.menu11, R.drawable.visitor_icon, R.drawable.home_agency_icon, R.drawable.video_meeting};
    private RecyclerView mRecyclerView;
    private MyReceiver myReceiver;
    private MarqueeView mMarqueeView;
    private IsCaptainBean isCaptainBean;
    private boolean captain;
    private BaseQuickAdapter mainMenuAdapter;
    private MainMenuBean item;
    private ArrayList<MainMenuBean> mDataList;
    private int deleteFlag = 0;





    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_main, container, false);
        activity = (MainActivity) getActivity();

        getMemberInfo();
        initView(inflate);

        return inflate;
    }

    /**
     * 初始化UI
     *
     * @param inflate
     */
    private void initView(View inflate) {
        Banner banner = inflate.findViewById(R.id.banner);
        mRecyclerView = inflate.findViewById(R.id.rv_list);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        banner.setImages(Arrays.asList(images))
                .setBannerAnimation(Transformer.RotateDown)
                .setImageLoader(new GlideImageLoader())
                .start();
        mMarqueeView = inflate.findViewById(R.id.marqueeView);
    }



    private void getMemberInfo() {
        OkGo.<String>get("https://app-backend.example/api/admin/center/getByType")
                .tag(this)//
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .execute(new StringCallback() {
                             @Override
                             public void onSuccess(Response<String> response) {
                                 String a = response.body();
                                 MemberInfoBean memberInfoBean = new Gson().fromJson(a, MemberInfoBean.class);
                                 switch (memberInfoBean.getStatus()) {
                                     case 200:
                                         if (memberInfoBean.getData() != null) {
                                             MemberInfoBean.DataBean data = memberInfoBean.getData();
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

                         }
                );

    }

    /*
     * 方法描述
     * 是否有新的办公消息(审批处理)
     *
     * */
    private void isNewOffice() {
        GetRequest<String> stringGetRequest = OkGo.<String>get("https://app-backend.example/api/oa/reportApplyInfo/noRead")
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"));
        stringGetRequest.execute(new StringCallback() {
                                     @Override
                                     public void onSuccess(Response<String> response) {
                                         try {
                                             JSONObject jsonObject = new JSONObject(response.body());
                                             int statusCode = jsonObject.getInt("status");
                                             switch (statusCode) {
                                                 case 200:
                                                     if (jsonObject.getInt("data") > 0) {
                                                         for (MainMenuBean mainMenuBean : mDataList) {
                                                             mainMenuBean.setNewOffice(true);
                                                         }
                                                         mainMenuAdapter.notifyDataSetChanged();
                                                     } else {
                                                         getNewEmails();
                                                     }
                                                     break;
                                                 //                                     身份过期
                                                 case 40301:
                                                     ToastUtils.showShort("登录失效，请重新登录！");
                                                     AppManager.getAppManager().finishAllActivity();
                                                     ActivityUtils.startActivity(LoginActivity.class);
                                                     break;
                                                 case 50001:
                                                     ToastUtils.showShort(R.string.new_request_return_msg);
                                                     break;
                                                 default:
                                                     ToastUtils.showShort(R.string.system_msg);
                                                 break;
                                             }
                                         } catch (JSONException e) {
                                             e.printStackTrace();
                                         }
                                     }

                                 }
        );
    }

    /**
     * 知识考核是否有红点
     */
    private void getKnowled() {
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=KaoheinfoService&")//
                .tag(this)//
                .params("method", "findKaoheShowType")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body().toString() + "知识考核红点");
                        KnowledHomeRedPointBean knowledHomeRedPointBean = Convert.fromJson(response.body().toString(), KnowledHomeRedPointBean.class);
                        if (knowledHomeRedPointBean.getRsl().getData() != 0) {
                            for (MainMenuBean mainMenuBean : mDataList) {
                                mainMenuBean.setNewKnowled(true);
                            }
                        } else {
                            for (MainMenuBean mainMenuBean : mDataList) {
                                mainMenuBean.setNewKnowled(false);
                            }
                        }
                        mainMenuAdapter.notifyDataSetChanged();
                    }

                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            default:
                break;
        }
    }

    /**
     * 任务中心是否有红点
     */
    private void getIsnewMsg() {
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=RenwuzhongxinService&method=findMissionList")
                .tag(this)
                .params("show", "0")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(response.body().toString() + "任务中心是否有红点");
                        String rslValue = Convert.getValueFromRsl(response.body());
                        if (rslValue != null && rslValue.length() > 0) {
                            TaskIsNewDataBean taskIsNewDataBean = Convert.fromJson(response.body().toString(), TaskIsNewDataBean.class);
                            if (taskIsNewDataBean.getRsl().getState() != 0) {
                                for (MainMenuBean mainMenuBean : mDataList) {
                                    mainMenuBean.setNewTaskCenter(true);
                                }
                            } else {
                                for (MainMenuBean mainMenuBean : mDataList) {
                                    mainMenuBean.setNewTaskCenter(false);
                                }
                            }
                            mainMenuAdapter.notifyDataSetChanged();
                        }

                    }

                });
    }

    /*
     * 方法描述
     * 是否有未读邮件
     *
     * */
    private void getNewEmails() {
        OkGo.<String>get("https://app-backend.example/api/oa/mail/unreadMailCount")
                .tag(this)
                .headers("Authorization", SPUtils.getInstance().getString("token"))
                .execute(new StringCallback() {
                             @Override
                             public void onSuccess(Response<String> response) {
                                 EmailNumberBean emailNumberBean = Convert.fromJson(response.body(), EmailNumberBean.class);
                                 if (emailNumberBean.getData().getCount() > 0) {
                                     for (MainMenuBean mainMenuBean : mDataList) {
                                         mainMenuBean.setNewOffice(true);
                                     }
                                 } else {
                                     for (MainMenuBean mainMenuBean : mDataList) {
                                         mainMenuBean.setNewOffice(false);
                                     }
                                 }
                                 mainMenuAdapter.notifyDataSetChanged();
                             }
                         }

                );
    }

    /*
     * 方法描述
     * 判断是否公司老板
     * */
    private boolean isBoss() {
        String bossString = SPUtils.getInstance().getString("FirmBoss");
        if (bossString.equals("true")) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 人员信息
     */
    private void isNewPerson() {
        PostRequest<String> stringPostRequest = OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=UserInfoBaseService&method=countNewUser");
        stringPostRequest.tag(this);
        stringPostRequest.execute(new StringCallback() {
                                      @Override
                                      public void onSuccess(Response<String> response) {
                                          PersonNewBean personNewBean = Convert.fromJson(response.body(), PersonNewBean.class);
                                          if (personNewBean.getRsl().getCount() > 0 && isBoss()) {
                                              for (MainMenuBean mainMenuBean : mDataList) {
                                                  mainMenuBean.setNewPerson(true);
                                              }
                                              mainMenuAdapter.notifyDataSetChanged();
                                          } else {
                                              for (MainMenuBean mainMenuBean : mDataList) {
                                                  mainMenuBean.setNewPerson(false);
                                              }
                                              mainMenuAdapter.notifyDataSetChanged();
                                          }
                                      }

                                  }

        );
    }

    @Override
    protected void initData() {
        mDataList = new ArrayList<>();
        for (int i = 0; i < TITLE.length; i++) {
            item = new MainMenuBean();
            item.setName(TITLE[i]);
            item.setImg(IMG[i]);
            mDataList.add(item);
        }
        initAdapter();
        getNewAlarm();
        isNewOffice();
        getIsnewMsg();
        getKnowled();
    }

    /**
     * 获取指定的警情
     */
    private void getNewAlarm() {
        //传递查询参数
        HashMap<String, String> map = new HashMap<>();
        map.put("cxleixing", "3");
        PostRequest<String> stringPostRequest = OkGo.<String>post("http://203.0.113.10:8181/safe/lcs?serviceid=ShijianxinxiWapService");
        stringPostRequest.tag(this);
        stringPostRequest.params(map);
        stringPostRequest.execute(new StringCallback() {
                                      @Override
                                      public void onSuccess(Response<String> response) {
                                          NewAlarmBean alarmBean = Convert.fromJson(response.body(), NewAlarmBean.class);
                                          if (alarmBean.getRsl().getTotal() > 0) {
                                              List<String> list = new ArrayList<>();
                                              for (int i = 0; i < alarmBean.getRsl().getRows().size(); i++) {
                                                  list.add(alarmBean.getRsl().getRows().get(i).getWeizhi() + " " + alarmBean.getRsl().getRows().get(i).getTitle());
                                              }
                                              mMarqueeView.startWithList(list, R.anim.anim_bottom_in, R.anim.anim_top_out);
                                          }
                                      }
                                  }
        );
    }

    private void initAdapter() {
        mainMenuAdapter = new MainMenuAdapter(mDataList);
        mRecyclerView.setAdapter(mainMenuAdapter);
        mainMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转页面
                toActivities(position);
            }
        });
    }

    private void toActivities(int position) {
        Intent i = new Intent();
        //离职人员限制
        if (deleteFlag == 1) {
            //离职用户只开放跑腿服务、视频会议
            if (position != 10 && position != 11) {
                ToastUtils.showShort("人员已离职，无权限访问");
                return;
            }
        }
        switch (position) {
            //任务管理
            case 0:
                i.setClass(activity, TaskNaviActivity.class);
                startActivityForResult(i, 0);
                break;
            //考勤管理
            case 1:
                ActivityUtils.startActivity(SighInActivity.class);
                break;
            //协同办公
            case 2:
                i.setClass(activity, TogetherOffice.class);
                startActivityForResult(i, 1);
                break;
            //事件中心
            case 3:
                ActivityUtils.startActivity(EventCenterListActivity.class);
                break;
            //巡查巡检
            case 4:
                ActivityUtils.startActivity(PatrolNaviActivity.class);
                break;
            //技防设备
            case 5:
                ActivityUtils.startActivity(MonitorManagerActivity.class);
                break;
            //指挥调度
            case 6:
                ActivityUtils.startActivity(LeadDispatchActivity.class);
                break;
            //组织培训
            case 7:
                ActivityUtils.startActivity(WebAty.class);
                break;
            case 8:
                i = new Intent(activity, CaptainMangerActivity.class);
                startActivityForResult(i, 3);
                break;
            case 9:
                ActivityUtils.startActivity(VisitorManageActivity.class);
                break;
            //            跑腿服务
            case 10:
                ActivityUtils.startActivity(AgencyTaskActivity.class);
                break;
            case 11:
                ActivityUtils.startActivity(VideoMeetingActivity.class);
                break;
        }
    }

    public void isCaptain(final int position) {
        activity.showProgress();
        SPUtils.getInstance().put("GoTask", "false");
        SPUtils.getInstance().put("InsteadUndersign", "false");
        SPUtils.getInstance().put("FirmBoss", "false");
        SPUtils.getInstance().put("ProjectPerson", "false");
        int a = (int) ((Math.random() * 9 + 1) * 100000);
        GetRequest<String> stringGetRequest = OkGo.<String>get("http://203.0.113.10:8181/safe/ccs?serviceid=UserInfoBaseService&method=findduizhang"
                + "&randomNum=" + a);

        stringGetRequest.tag(this);
        stringGetRequest.execute(new StringCallback() {
                                     @Override
                                     public void onSuccess(Response<String> response) {
                                         activity.hideProgress();
                                         LogUtils.e(response.body().toString() + "是不是队长啊");
                                         isCaptainBean = Convert.fromJson(response.body().toString(), IsCaptainBean.class);
                                         for (int i = 0; i < isCaptainBean.getRsl().size(); i++) {
                                             //5是替班签到
                                             if (isCaptainBean.getRsl().get(i) == 5) {
                                                 SPUtils.getInstance().put("InsteadUndersign", "true");
                                             }
                                             //10是派单任务
                                             if (isCaptainBean.getRsl().get(i) == 10) {
                                                 SPUtils.getInstance().put("GoTask", "true");
                                             }
                                             //4是上报信息
                                             if (isCaptainBean.getRsl().get(i) == 4) {
                                                 SPUtils.getInstance().put("ProjectPerson", "true");
                                             }
                                             //3是公司老板
                                             if (isCaptainBean.getRsl().get(i) == 3) {
                                                 SPUtils.getInstance().put("FirmBoss", "true");
                                             }
                                         }
                                         if (position == 5) {
                                             isNewPerson();
                                         } else {
                                             if (SPUtils.getInstance().getString("InsteadUndersign").equals("true") || SPUtils.getInstance().getString("GoTask").equals("true") || SPUtils.getInstance().getString("ProjectPerson").equals("true") || SPUtils.getInstance().getString("FirmBoss").equals("true")) {
                                                 Intent i = null;
                                                 i = new Intent(activity, CaptainMangerActivity.class);
                                                 startActivityForResult(i, 3);
                                             } else {
                                                 ToastUtils.showShort("您不是队长");
                                             }
                                         }

                                     }


                                 }
        );
    }


    /**
     * 广播接收
     */

    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            for (int i = 0; i < mDataList.size(); i++) {
                mDataList.get(i).setNewOffice(true);
            }
            mainMenuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //实例化广播监听
        if (myReceiver == null) {
            myReceiver = new MyReceiver();
            IntentFilter filter = new IntentFilter();
            //指定BroadcastReceiver感兴趣的Action
            filter.addAction("com.hmkcode.android.USER_ACTION");
            // 动态注册BroadcastReceiver
            activity.registerReceiver(myReceiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (myReceiver != null) {
            activity.unregisterReceiver(myReceiver);
        }
    }
}

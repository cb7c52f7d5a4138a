/*
 * Turns a push-to-talk key-down broadcast into a group voice call. onReceive starts getGroupList,
 * which fetches the account's groups. For each group of type "0" whose owner matches the stored
 * key_username, the four-argument toBroadcastOthers posts a push request. Its success callback
 * opens FromGroupCallActivity when pushtype is "1", or FromGroupBroadcastActivity when it is "0".
 * All requests are asynchronous OkGo calls tagged with this receiver. The HeadList field read by
 * the callbacks is filled only by initdata.
 */
package com.jalvozo.smartsecurity.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.activity.FromGroupBroadcastActivity;
import com.jalvozo.smartsecurity.activity.FromGroupCallActivity;
import com.jalvozo.smartsecurity.bean.GroupListBean;
import com.jalvozo.smartsecurity.bean.RspGroupMemberList;
import com.jalvozo.smartsecurity.utils.Convert;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PttReceiver extends BroadcastReceiver {
    /**
     * initdata appends the same member list, minus its first entry, to both lists. They start
     * empty on each new receiver instance.
     */
    ArrayList<RspGroupMemberList.RslBean> copymemberListRsl=new ArrayList<>();
    ArrayList<RspGroupMemberList.RslBean> HeadList=new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored, and the comparison is written so that a null action cannot
        // throw.
        if ("com.chivin.action.MEDIA_PTT_DOWN".equals(intent.getAction())) {
            getGroupList(context);
        }


    }

    /**
     * Two-argument overload that always targets one fixed group id and sends no hangType. A type
     * of "1" opens the call screen with HeadList, and a type of "0" opens the broadcast screen.
     */
    private void toBroadcastOthers(final String type, final Context context) {
        HashMap<String, String> params = new HashMap<>();
        params.put("groupid", "91264298057729");
        params.put("pushtype", type);
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=appPushService&method=appJPushGroup")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        final String data = response.body();
                        // Only a response code of "0" starts an activity. Any other code is
                        // dropped silently.
                        if (Convert.getValueFromCode(data).equals("0")) {
                            if (type.equals("1")) {
                                // 启动语音对讲
                                Intent mIntent = new Intent(context, FromGroupCallActivity.class);
                                mIntent.putExtra("data", data);
                                mIntent.putExtra("groupId", "91264298057729");
                                // HeadList travels as the "str" extra. It holds whatever initdata
                                // has added to this instance so far, or nothing.
                                mIntent.putExtra("str", HeadList);

                                ActivityUtils.startActivity(mIntent);
                            } else if (type.equals("0")) {
                                // 启动语音广播
                                Intent mIntent = new Intent(context, FromGroupBroadcastActivity.class);
                                mIntent.putExtra("data", data);
                                mIntent.putExtra("groupId", "91264298057729");
                                ActivityUtils.startActivity(mIntent);
                            }
                        }
                    }

                });
    }


    /**
     * Posts for one fixed group's members, removes the element at index 0, then appends the rest
     * to both shared lists. Each call appends again, so repeated calls repeat entries.
     */
    private void initdata() {
        HashMap<String, String> params = new HashMap<>();
        params.put("groupid", "90017320992769");
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=EasemobChatService&method=listEasemobGroupmembersAndOwner")
                    .tag(this)
                    .params(params)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            RspGroupMemberList mlist = Convert.fromJson(response.body(), RspGroupMemberList.class);
                            ArrayList<RspGroupMemberList.RslBean> memberListRsl = (ArrayList<RspGroupMemberList.RslBean>) mlist.getRsl();
                                LogUtils.e(""+memberListRsl.size());
                            // After removal, a response of five members leaves four in each list.
                            memberListRsl.remove(0);

                            copymemberListRsl.addAll(memberListRsl);
                            HeadList.addAll(memberListRsl);

                        }
                    });

    }
    /**
     * Fetches the current account's group list with a GET. For a code of "0" it parses the list
     * into GroupListBean and walks every group.
     */
    private void getGroupList(final Context context) {
        LogUtils.e("getGroupList");
        OkGo.<String>get("http://203.0.113.10:8181/safe/ccs?serviceid=EasemobChatService&method=listOneAccountGroupByThrid")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        final String data = response.body();
                        String code = Convert.getValueFromCode(data);
                        // A response without a readable code ends here, so the switch never runs
                        // on null.
                        if (code == null) {
                            return;
                        }

                        switch (code) {
                            case "0":
                                GroupListBean mGroups = Convert.fromJson(data, GroupListBean.class);
                                List<GroupListBean.RslBean> list = mGroups.getRsl();
                                // Every group is checked on its own. An owner of two type-"0"
                                // groups fires two push requests, and a non-owner sees one toast
                                // per type-"0" group.
                                for(int i=0;i<list.size();i++){
                                    if("0".equals(list.get(i).getType())){
                                        if(SPUtils.getInstance().getString("key_username").equals(list.get(i).getOwner())){
                                            // Arguments are context, pushtype "1", the group's
                                            // easemob id and hangType "0". These lead to the voice
                                            // call branch of the callback.
                                            toBroadcastOthers(context,"1",list.get(i).getEasemobgroupid(),"0");
                                        }else{
                                            ToastUtils.showShort("您不是群主 按了没用");
                                        }
                                    }
                                }
                                break;

                        }
                    }

                });
    }

    /**
     * Posts pushtype, hangType and the given group id to the push service. On success it opens the
     * call or broadcast screen for that same group id, chosen by type.
     */
    private void toBroadcastOthers(final Context context, final String type, final String mGroupId,final String hangType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("groupid", mGroupId);
        params.put("pushtype", type);
        params.put("hangType", hangType);
        OkGo.<String>post("http://203.0.113.10:8181/safe/ccs?serviceid=appPushService&method=appJPushGroup")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        final String data = response.body();
                        // Writing "0".equals(...) lets a missing code count as failure instead of
                        // throwing.
                        if ("0".equals(Convert.getValueFromCode(data))) {
                            if (type.equals("1")) {
                                // 启动语音对讲
                                Intent mIntent = new Intent(context, FromGroupCallActivity.class);
                                mIntent.putExtra("data", data);
                                mIntent.putExtra("groupId", mGroupId);
                                // The call screen gets the raw response in "data", the group id,
                                // and the shared HeadList, in the same way as the two-argument
                                // overload.
                                mIntent.putExtra("str", HeadList);

                                ActivityUtils.startActivity(mIntent);
                            } else if (type.equals("0")) {
                                // 启动语音广播
                                Intent mIntent = new Intent(context, FromGroupBroadcastActivity.class);
                                mIntent.putExtra("data", data);
                                mIntent.putExtra("groupId", mGroupId);
                                ActivityUtils.startActivity(mIntent);
                            }
                        }
                    }

                });
    }
}

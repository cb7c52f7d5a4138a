/*
 * Holds shared string and integer constants for event names, preference keys, intent extras and
 * dispatch modes, plus session helpers. reGetToken posts the username and password saved in the
 * default SPUtils store under KEY_USERNAME and KEY_PWD to the token endpoint and saves the
 * returned token under TOKEN. It hands off to toLoginActivity when the status isn't 200 or the
 * saved token reads back empty. State moves only through that SPUtils store, so the credentials
 * must be saved there before reGetToken is called.
 */
package com.jalvozo.smartsecurity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.jalvozo.smartsecurity.activity.LoginActivity;
import com.jalvozo.smartsecurity.bean.NewLoginBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class Constants {
    public static final String EVENT_SIGN_IN_SUC = "event_sign_in_suc";
    public static final String EVENT_SIGN_OUT_SUC = "event_sign_out_suc";
    public static final String EVENT_UPDATE_SIGN_OUT = "event_update_sign_out";

    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "user_name";
    public static final String USER_NICK = "user_nick";
    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";
    public static final String EVENT_OPEN_VIDEO = "event_open_video";
    public static final String EVENT_JOIN_PHONE = "event_join_phone";
    public static final String EVENT_OTHER_REFUSE = "event_other_refuse";

    public static final String EVENT_TASK_ENDED = "event_task_ended";
    public static final String EVENT_REFRESH_GROUP_MEMBERS = "event_refresh_group_members";
    public static final String EVENT_REFRESH_EVENT_LIST = "event_refresh_event_list";
    public static final String EVENT_REFRESH_JOB_LIST = "event_refresh_job_list";
    public static final String EVENT_REFRESH_GROUP_LIST = "event_refresh_group_list";
    public static final String EVENT_REFRESH_SUGGEST = "event_refresh_suggest";
    public static final String EVENT_REFRESH_ACTIONBAR = "event_refresh_actionbar";
    public static final String EVENT_REFRESH_POINT_LIST = "event_refresh_point_list";
    public static final String EVENT_REFRESH_GROUP_MEMBER_LIST = "event_refresh_group_member_list";

    /**
     * Plain string values; the shown code never compares anything against them, so their use lies
     * with callers.
     */
    public static final String FIRMBOSS = "FirmBoss";
    public static final String PROJECTPERSON = "ProjectPerson";
    public static final String ISSIGNATURE = "InsteadUndersign";
    public static final String ISGOTASK = "GoTask";

    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    public static final String GROUP_USERNAME = "item_groups";
    public static final String CHAT_ROOM = "item_chatroom";
    public static final String CHAT_ROBOT = "item_robots";
    public static final String ACCOUNT_REMOVED = "account_removed";
    public static final String ACCOUNT_CONFLICT = "conflict";
    public static final String ACCOUNT_FORBIDDEN = "user_forbidden";
    public static final String ACCOUNT_KICKED_BY_CHANGE_PASSWORD = "kicked_by_change_password";
    public static final String ACCOUNT_KICKED_BY_OTHER_DEVICE = "kicked_by_another_device";
    public static final String KEY_GO_OUT_JOB_LOG = "key_go_out_job_log";
    public static final String KEY_TO_INSPECT_DETAIL = "key_to_inspect_detail";
    public static final String KEY_TO_EVENT_DETAIL = "key_to_event_detail";
    public static final String KEY_AUDIO_BUNDLE = "key_audio_bundle";

    //群聊调度参数传递
    /**
     * 进入到群聊调度页面
     * 0:从首页进入
     * 1:领导调度群聊
     * 2:领导调度发话
     * 3:领导调度视频
     */
    public static final int TO_LEAD_DISPATCH_HEAD = 0;
    /**
     * Values 0 to 3 match the numbering in the comment above, so a caller can pass one int to
     * select the entry mode.
     */
    public static final int TO_LEAD_DISPATCH_CHAT = 1;
    public static final int TO_LEAD_DISPATCH_MIC = 2;
    public static final int TO_LEAD_DISPATCH_VIDEO = 3;


    /**
     * 进入到群聊调度的人员选择页面
     * 0:不使用
     * 4:领导调度群聊
     * 5:领导调度发话
     * 6:领导调度视频
     */
    public static final int MEMBERLIST_TO_LEAD_DISPATCH_CHAT = 4;
    /**
     * These continue from 4 so the member-list codes never overlap the 0 to 3 dispatch codes
     * above.
     */
    public static final int MEMBERLIST_TO_LEAD_DISPATCH_MIC = 5;
    public static final int MEMBERLIST_TO_LEAD_DISPATCH_VIDEO = 6;

    /**
     * The only non-final field here, so it is mutable state that any class can read or change at
     * any time.
     */
    public static boolean flag = false;
    /**
     * Preference key that reGetToken reads back as the password, so it must be written before a
     * token refresh.
     */
    public static final String KEY_PWD = "key_pwd";
    public static final String KEY_USERNAME = "key_username";
    public static final String KEY_SELECT_CO = "key_select_co";
    public static final String KEY_SELECT_CO_ID = "key_select_co_id";
    public static final String KEY_SELECT_SKIN = "key_select_skin";
    public static final String KEY_IS_REMENBER_PWD = "key_is_remenber_pwd";
    public static final String KEY_REGIST = "key_regist";
    public static final String KEY_EASEMOBNAME = "key_easemobname";
    public static final String KEY_ORGNAME = "key_orgname";
    public static final String TOKEN_NAME = "Authorization";
    public static final String ACCOUNTID = "accountid";
    public static final String PHOTO = "photo";
    public static final String KEY_IS_TUPIAN = "istupian";
    public static final String EVENTCACHE = "eventcache";
    /**
     * Preference key that reGetToken writes the refreshed token under and then reads back to check
     * it.
     */
    public static final String TOKEN = "token";

    /**
     * 重新获取Token
     *
     * @param activity
     */
    public static final void reGetToken(Activity activity) {
        // Credentials come from SPUtils on each call; if none were saved, getString returns its
        // empty default and those empty values are sent.
        Map<String, String> params = new HashMap<>();
        params.put("username", SPUtils.getInstance().getString(KEY_USERNAME));
        params.put("password", SPUtils.getInstance().getString(KEY_PWD));
        params.put("clientType", "0");
        params.put("type", "1");
        // The request runs asynchronously; this method returns at once and all handling happens in
        // the callback.
        OkGo.<String>post("https://portal.example/api/auth/jwt/token")
                .params(params)
                .execute(new StringCallback() {
                    // Only the success callback is overridden, so a failed request falls to
                    // StringCallback's inherited handling and this code does not redirect to
                    // login.
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // The body is parsed directly into NewLoginBean; getStatus() decides the
                        // branch and getData() carries the token string.
                        NewLoginBean loginBean = new Gson().fromJson(body, NewLoginBean.class);
                        switch (loginBean.getStatus()) {
                            case 200:
                                String data = loginBean.getData();
                                // The token is saved before it is checked, so even an empty token
                                // replaces the previous value.
                                SPUtils.getInstance().put(TOKEN, data);
                                // Reading back with "" as the default makes a missing or empty
                                // token go to login, while a non-empty one leaves the current
                                // screen as it is.
                                if (!SPUtils.getInstance().getString(TOKEN, "").isEmpty()) {
                                } else {
                                    toLoginActivity(activity);
                                }
                                break;
                            default:
                                // Any status other than 200, for example 401, sends the user to
                                // login without saving anything.
                                toLoginActivity(activity);
                                break;
                        }
                    }
                });
    }

    /**
     * Starts LoginActivity with the boolean extra isTokenFail set to true; the calling activity is
     * not finished here.
     */
    private static void toLoginActivity(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("isTokenFail", true);
        activity.startActivity(intent);
    }

    /**
     * 获取设备唯一标识
     */
    public static String getIMEI(Context context) {
        // Returns the settings value stored under the ANDROID_ID key, read through the context's
        // content resolver; no telephony identifier is read.
        return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

/*
 * Joins a meeting room through the bundled login client and, once that login succeeds, opens the
 * meeting screen with the room details. One shared instance keeps the last Context passed to
 * getInstance, and loginToClass uses it both for the login call and for the activity launch, so
 * getInstance must be called first.
 */
package com.jalvozo.smartsecurity.utils;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.bradanex.inter.LoginClass;
import com.bradanex.vvroom.MainActivity;

public class BradanexMeetingUtil {

    private static Context mContext;
    private static BradanexMeetingUtil mInstance;
    public static final String TAG = "BradanexMeetingUtil";   // log标签

    /**
     * Creates the instance only once but overwrites the stored Context on every call, so the most
     * recent caller's Context is the one used.
     */
    public static synchronized BradanexMeetingUtil getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new BradanexMeetingUtil();
        }
        mContext = context;
        return mInstance;
    }

    /***
     * 直接登录会议室
     * @param roomNumber 会议室号码
     * @param roomPW 会议室密码
     * @param nickName 显示昵称
     */
    public void loginToClass(String roomNumber, String roomPW, String nickName){
        if(mContext == null){
            LogUtils.e(TAG, "上下文配置有误，请检查！");
            return;
        }
        new LoginClass().loginOnline(mContext, roomNumber, roomPW, nickName, new LoginClass.LoginClassCallback() {
            @Override
            public void onSuccess(String msg) {
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("isEject", true);   // 是否去弹出登录框
                intent.putExtra("room_number", roomNumber);
                intent.putExtra("room_password", roomPW);
                intent.putExtra("nick_name", nickName);
                intent.putExtra("role", "role_student"); // 登录角色
                mContext.startActivity(intent);
            }
            @Override
            public void onFailure(String msg) {

            }
        }, "", false, "");
    }

}

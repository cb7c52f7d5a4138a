/*
 * Sends a room login request through the application's server API and, if it succeeds, writes the
 * room ID, invitation mode, reconnect flag, user and optional peer ID into the AccountManager
 * singleton before reporting success. The static VVRoomApplication.isLogin flag guards against
 * overlapping attempts: it is set before the request and cleared on every failure path, while
 * success leaves it set. Results come back asynchronously through Retrofit callbacks and reach the
 * caller as short strings through LoginClassCallback, and most failures also show a toast. A
 * private helper asks a per-session server for the room's user list to check whether a teacher is
 * present.
 */
package com.bradanex.inter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ksyun.player.now.model.BaseServerRes;
import com.ksyun.player.now.model.RoomUserBean;
import com.ksyun.player.now.model.ServerAPI;
import com.ksyun.player.now.model.VVAuthResponse;
import com.ksyun.player.now.view.AccountManager;
import com.ksyun.player.now.view.VVRoomApplication;
import com.bradanex.vvroom.R;

import java.util.concurrent.TimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginClass {

    /**
     * Kept between calls so showToast can change the text of one existing toast instead of
     * creating another, except on API level 29.
     */
    public Toast toast;

    /**
     * The modesss value is stored as the invitation setting, and peerId is applied only when it is
     * non-null and non-empty. A call made while isLogin is already true sends no request and
     * invokes neither callback.
     */
    public void loginOnline(Context context,String roomID, String userName, String displayName,LoginClassCallback loginClassCallback,String modesss,boolean isReconnect ,String peerId){
        Log.e("--", "LoginAction: "+VVRoomApplication.isLogin );
        if (!VVRoomApplication.isLogin) {
            VVRoomApplication.isLogin = true;
            VVRoomApplication
                    .getServerAPI()
                    .login(roomID, userName)
                    .enqueue(new Callback<BaseServerRes<VVAuthResponse>>() {
                        @Override
                        public void onResponse(Call<BaseServerRes<VVAuthResponse>> call, Response<BaseServerRes<VVAuthResponse>> data) {
                            // Three checks in turn: HTTP success, a non-null body, then the
                            // server's own success flag. Each failed level clears isLogin and
                            // reports "failure" or the server's message.
                            if (data != null && data.isSuccessful()) {
                                if (data.body() != null) {
                                    if (data.body().isSuccess()) {
                                        VVAuthResponse vvAuthResponse = data.body().getData();
                                        //1.检查人数 2.检查老师是否进入
                                        if (vvAuthResponse.isFull()) {
                                            VVRoomApplication.isLogin = false;
                                            if (vvAuthResponse.isTeacher()) {
                                                showToast(context,context.getString(R.string.tips_teacher_already_logged));
                                            } else {
                                                showToast(context,context.getString(R.string.tips_rejected_peer_max));
                                            }
                                            loginClassCallback.onFailure("failure");
                                            // Returning here keeps AccountManager from being
                                            // filled for a rejected login.
                                            return;
                                        }
                                        //检查通过
                                        vvAuthResponse.setDisplayName(displayName);

                                        AccountManager.getInstance().setRoomId(roomID);
                                        AccountManager.getInstance().setIsInvitation(modesss);
                                        AccountManager.getInstance().setReconnect(isReconnect);
                                        AccountManager.getInstance().setCurrentUser(vvAuthResponse);
                                        if (peerId!=null&&!peerId.equals("")){
                                            AccountManager.setPeerId(peerId);
                                        }

                                        // Reached only after every AccountManager field is
                                        // written, and isLogin stays true.
                                        loginClassCallback.onSuccess("success");
                                    } else {
                                        VVRoomApplication.isLogin = false;
                                        // The server's message is shown and passed on when
                                        // present. A null or empty message falls back to the
                                        // generic request-failure string and "failure".
                                        String message = data.body().getMessage();
                                        if (!TextUtils.isEmpty(message)) {
                                            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                                            loginClassCallback.onFailure(message);
                                        } else {
                                            Toast.makeText(context, R.string.request_fail, Toast.LENGTH_LONG).show();
                                            loginClassCallback.onFailure("failure");
                                        }
                                    }
                                } else {
                                    Toast.makeText(context, R.string.request_fail, Toast.LENGTH_LONG).show();
                                    loginClassCallback.onFailure("failure");
                                    VVRoomApplication.isLogin = false;
                                }
                            } else {
                                Toast.makeText(context, R.string.request_fail, Toast.LENGTH_LONG).show();
                                loginClassCallback.onFailure("failure");
                                VVRoomApplication.isLogin = false;
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseServerRes<VVAuthResponse>> call, Throwable t) {
                            // Any transport error clears the flag. A TimeoutException reports
                            // "time out", and every other throwable reports "no connection".
                            VVRoomApplication.isLogin = false;
                            if (t instanceof TimeoutException) {
                                Toast.makeText(context, R.string.request_timeout, Toast.LENGTH_LONG).show();
                                loginClassCallback.onFailure("time out");
                            } else {
                                Toast.makeText(context, R.string.no_connection, Toast.LENGTH_LONG).show();
                                loginClassCallback.onFailure("no connection");
                            }
                        }
                    });


        }else {
            VVRoomApplication.isLogin = true;
        }
    }
    //查看进入用户列表 是否有老师
    private void getRoomUserList(VVAuthResponse authResponse, Context context, String roomID, LoginClassCallback loginClassCallback){
        VVRoomApplication.getRetrofitApi("https://"+authResponse.getWss().getServer()+":"+authResponse.getWss().getPort()+"/", ServerAPI.class)
                .getUserList(roomID, authResponse.getToken())
                .enqueue(new Callback<RoomUserBean>() {
                    @Override
                    public void onResponse(Call<RoomUserBean> call, Response<RoomUserBean> roomUserResponse) {
                        if (roomUserResponse.body() != null && roomUserResponse.isSuccessful()) {
                            String code = roomUserResponse.body().getCode();
                            // Codes "0" and "4004" both lead to success, but only "0" scans the
                            // user list. Any other code reports failure.
                            if (code.equals("0")||code.equals("4004")) {
                                if (code.equals("0")) {
                                    for (RoomUserBean.RoomUser user : roomUserResponse.body().getData()){
                                        // The first user whose role is "teacher" shows a toast and
                                        // returns, so neither callback fires in that case.
                                        if (user.getRole().equals("teacher")){
                                            Toast.makeText(context,R.string.tips_teacher_already_logged,Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                    }
                                }
                                loginClassCallback.onSuccess("success");
                            } else {
                                loginClassCallback.onFailure("failure");
                            }
                        } else {
                            loginClassCallback.onFailure("failure");
                        }
                    }
                    @Override
                    public void onFailure(Call<RoomUserBean> call, Throwable t) {
                        // Every transport error here is reported as "no connection".
                        loginClassCallback.onFailure("no connection");
                    }
                });
    }
    /**
     * On API level 29, or before any toast exists, a new short toast is created and kept.
     * Otherwise the stored toast gets the new text and a short duration before it is shown again.
     */
    public void showToast(Context context ,String text) {
        if (Build.VERSION.SDK_INT != 29 && toast != null) {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            Log.e("BaseActivity", "showToast: ---");
            toast = Toast.makeText(context,text, Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * A concrete class with empty methods, so callers override only the outcomes they handle.
     */
    public static class LoginClassCallback{
        public void onSuccess(String message){};
        public void onFailure(String msg){};
    }
}

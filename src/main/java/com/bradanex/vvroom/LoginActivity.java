/*
 * Lets a user enter a room number, password and nickname and join a room. The fields can be
 * prefilled from a view link, from launch extras or from the saved account. Login first
 * authenticates with the default server. A teacher then also has the room's user list fetched from
 * the room's own server, to refuse a second teacher, before the next screen opens. A static flag
 * on VVRoomApplication is set before a login request and reset on each failure path, so repeated
 * taps while a request is pending do nothing. Separately, an update check runs when the views are
 * set up and may show a dialog that opens a download page.
 */
package com.bradanex.vvroom;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.ksyun.player.now.activity.LiveDisplayActivity;
import com.ksyun.player.now.model.BaseServerRes;
import com.ksyun.player.now.model.RoomUserBean;
import com.ksyun.player.now.model.ServerAPI;
import com.ksyun.player.now.model.VVAuthResponse;
import com.ksyun.player.now.model.VVUpdateInfo;
import com.ksyun.player.now.model.VVUpdateInfoAndroid;
import com.ksyun.player.now.view.AccountManager;
import com.ksyun.player.now.view.VVRoomApplication;
import com.bradanex.inter.ISignOut;
import com.bradanex.inter.SdkExternalInterface;
import com.bradanex.modles.LoginParam;
import com.bradanex.utils.Base64;
import com.bradanex.vvroom.modles.VVUser;

import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.TimeoutException;

import org.webrtc.Logging;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Besides the login screen, it acts as the SdkExternalInterface and ISignOut handler that
 * LoginAction stores on MainActivity's static fields.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, SdkExternalInterface, ISignOut {
    public static final String TAG = LoginActivity.class.getSimpleName();
    protected EditText etRoomNumber;
    protected EditText etRoomPassword;
    protected EditText etNickName;
    /**
     * These four values are captured, trimmed, in LoginAction and read back by jumpToMainPage, so
     * they must be set before navigation.
     */
    protected String roomId;
    protected String roomPassword;
    protected String displayName;
    protected boolean roleTeacher;

    private View vLogin;

    /**
     * Read from launch extras under keys mRoomId, mPassword and mName, which differ from the
     * room_number style keys that initView reads.
     */
    private String mRoomId;
    private String mPassword;
    private String mName;

    @Override
    protected void setContentView() {
        setContentView(R.layout.acty_login);

        Intent i = getIntent();
        mRoomId = i.getStringExtra("mRoomId");
        mPassword = i.getStringExtra("mPassword");
        mName = i.getStringExtra("mName");
    }

    @Override
    protected void initView() {
        etRoomNumber = findViewById(R.id.room_number);
        etRoomPassword = findViewById(R.id.room_password);
        etNickName = findViewById(R.id.nick_name);
        vLogin = findViewById(R.id.login);

        Bundle bundle = getIntent().getExtras();

        // A view link takes precedence over launch extras, and extras take precedence over the
        // saved account.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri uri = getIntent().getData();
            String roomNumber = null;
            String roomPassword = null;
            String nickName = null;
            Logging.d(TAG, "action uri: " + uri.toString());
            // When parameter s is present, it holds Base64-encoded JSON for LoginParam. Otherwise
            // the three plain query parameters are read, so a link like
            // ?room_number=123&room_password=p&nick_name=Ann fills all three fields.
            String s = uri.getQueryParameter("s");
            if (TextUtils.isEmpty(s)) {
                roomNumber = uri.getQueryParameter("room_number");
                roomPassword = uri.getQueryParameter("room_password");
                nickName = uri.getQueryParameter("nick_name");
            } else {
                String decodeS = new String(Base64.decode(s, 0));
                // Only the JSON parse sits in the try; a parse failure leaves all three values
                // null, so no field is changed.
                try {
                    LoginParam loginParam = JSON.parseObject(decodeS, LoginParam.class);
                    if (loginParam != null) {
                        roomNumber = loginParam.getRoom_id();
                        roomPassword = loginParam.getPassword();
                        nickName = loginParam.getNickName();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Each field is set only when its value is non-empty, so a link carrying just a room
            // number leaves the password and nickname as they were.
            if (!TextUtils.isEmpty(roomNumber)) {
                etRoomNumber.setText(roomNumber);
                // Moves the cursor to the end of the prefilled text.
                etRoomNumber.setSelection(etRoomNumber.getText().length());
            }

            if (!TextUtils.isEmpty(roomPassword)) {
                etRoomPassword.setText(roomPassword);
            }

            if (!TextUtils.isEmpty(nickName)) {
                etNickName.setText(nickName);
            }

        } else if (bundle != null) {
            // Missing keys default to empty, so any key absent from the bundle blanks its field.
            etRoomNumber.setText(bundle.getString("room_number", ""));
            etRoomPassword.setText(bundle.getString("room_password", ""));
            etNickName.setText(bundle.getString("nick_name", ""));
            etRoomNumber.setSelection(etRoomNumber.getText().length());
        } else {
            // The fallback restores the last room and display name from AccountManager; the
            // password is not restored and must be typed again.
            if (AccountManager.getInstance().getCurrentUser() != null) {
                etRoomNumber.setText(AccountManager.getInstance().getRoomId());
                VVUser vvUser = AccountManager.getInstance().getCurrentUser();
                etNickName.setText(vvUser.getDisplayName());
                etRoomNumber.setSelection(etRoomNumber.getText().length());
            }
        }

        TextView textView = findViewById(R.id.vvroom_version);
        PackageInfo packageInfo;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // The app name and versionName are joined without a separator, so "Room" and "2.1"
            // display as "Room2.1".
            String version = getString(R.string.app_name) + packageInfo.versionName;
            textView.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Runs asynchronously each time initView runs; the result arrives later through
        // handleVersionInfo.
        checkVersionUpdate();
    }

    @Override
    protected void initListener() {
        vLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.login) {
            LoginAction();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // The request and result codes are not checked; any non-null data fills the room
            // number and password from the RegisterActivity keys.
            etRoomNumber.setText(data.getExtras().getString(RegisterActivity.REGISTERUSER));
            etRoomPassword.setText(data.getExtras().getString(RegisterActivity.REGISTEPASS));
        }
    }

    /**
     * Validates the three inputs and, if the flag allows, authenticates. On success it either
     * stores the user and opens the next screen, or hands a teacher on to getRoomUserList.
     */
    protected void LoginAction() {

        Log.e(TAG, "LoginAction: 00----" + VVRoomApplication.isLogin + "---" + VVRoomApplication.getApp());

        // While the flag is true, the else branch only logs, so taps during a pending or finished
        // login start no new request.
        if (!VVRoomApplication.isLogin) {
            Log.e(TAG, "LoginAction: 11----" + VVRoomApplication.isLogin);
            // Registers this activity as MainActivity's static handlers before validation, so they
            // are replaced even if validation then fails.
            MainActivity.sdkExternalInterface = this;
            MainActivity.iSignOut = this;

            VVUser vvUserlLocal = new VVUser();
            vvUserlLocal.setDisplayName("dddd");

            roomId = etRoomNumber.getText().toString().trim();
            // Inputs are checked in order: room, password, nickname. The first empty one shows a
            // hint and returns before the flag is set, so the flag stays false.
            if (TextUtils.isEmpty(roomId)) {
                Toast.makeText(this, getString(R.string.input_hint, getString(R.string.room_number)), Toast.LENGTH_LONG).show();
                return;
            }


            roomPassword = etRoomPassword.getText().toString().trim();
            if (TextUtils.isEmpty(roomPassword)) {
                Toast.makeText(this, getString(R.string.input_hint, getString(R.string.room_password)), Toast.LENGTH_LONG).show();
                return;
            }


            displayName = etNickName.getText().toString().trim();
            if (TextUtils.isEmpty(displayName)) {
                Toast.makeText(this, getString(R.string.input_hint, getString(R.string.nick_name)), Toast.LENGTH_LONG).show();
                return;
            }
            // Set before the request is queued. Every failure branch in both callbacks resets it
            // to false, while success leaves it true.
            VVRoomApplication.isLogin = true;
            ServerAPI serverAPI = VVRoomApplication.getServerAPI();
            serverAPI.login(roomId, roomPassword).enqueue(new Callback<BaseServerRes<VVAuthResponse>>() {
                @Override
                public void onResponse(Call<BaseServerRes<VVAuthResponse>> call, Response<BaseServerRes<VVAuthResponse>> response) {
                    // The loading dialog is dismissed first on every response, whatever the
                    // outcome.
                    dismiassLoadingDialog();
                    if (response == null || !response.isSuccessful()) {
                        VVRoomApplication.isLogin = false;
                        Toast.makeText(LoginActivity.this, R.string.request_fail, Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            VVAuthResponse vvUser = response.body().getData();
                            Log.e(TAG, "onResponse: " + vvUser.isFull());
                            // A full room is refused with a message that depends on the returned
                            // role: a teacher is told one is already logged in, and others are
                            // told the peer limit is reached.
                            if (vvUser.isFull()) {
                                VVRoomApplication.isLogin = false;
                                if (vvUser.isTeacher()) {
                                    Toast.makeText(LoginActivity.this, R.string.tips_teacher_already_logged, Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(LoginActivity.this, R.string.tips_rejected_peer_max, Toast.LENGTH_LONG).show();
                                }
                                return;
                            }
                            roleTeacher = vvUser.isTeacher();
                            // Only a teacher needs the extra user-list check; a student is stored
                            // in AccountManager with the typed nickname and sent on directly.
                            if (vvUser.isTeacher()) {
                                getRoomUserList(vvUser);
                            } else {
                                vvUser.setDisplayName(displayName);
                                AccountManager.getInstance().setRoomId(roomId);
                                AccountManager.getInstance().setCurrentUser(vvUser);
                                jumpToMainPage(vvUser.getRoom_type());
                            }
                        } else {
                            // Prefers the server's own message and falls back to the generic
                            // failure text when it is empty.
                            String message = response.body().getMessage();
                            if (!TextUtils.isEmpty(message)) {
                                Toast.makeText(LoginActivity.this, message, Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(LoginActivity.this, R.string.request_fail, Toast.LENGTH_LONG).show();
                            }
                            VVRoomApplication.isLogin = false;
                        }
                    } else {
                        VVRoomApplication.isLogin = false;
                        Toast.makeText(LoginActivity.this, R.string.request_fail, Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseServerRes<VVAuthResponse>> call, Throwable t) {
                    Log.e(TAG, "onFailure: " + t.toString());
                    dismiassLoadingDialog();
                    VVRoomApplication.isLogin = false;
                    // Timeouts get their own message; every other failure is reported as no
                    // connection.
                    if (t instanceof TimeoutException || t instanceof SocketTimeoutException) {
                        Toast.makeText(LoginActivity.this, R.string.request_timeout, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(LoginActivity.this, R.string.no_connection, Toast.LENGTH_LONG).show();
                    }
                }
            });
        } else {
            Log.e(TAG, "LoginAction: 22---" + VVRoomApplication.isLogin);
            VVRoomApplication.isLogin = true;
        }
    }

    private void getRoomUserList(final VVAuthResponse teacher) {
        ServerAPI serverAPI = VVRoomApplication.getRetrofitApi("https://" + teacher.getWss().getServer() + ":" + teacher.getWss().getPort() + "/", ServerAPI.class);
        serverAPI.getUserList(roomId, teacher.getToken()).enqueue(new Callback<RoomUserBean>() {
            @Override
            public void onResponse(Call<RoomUserBean> call, Response<RoomUserBean> response) {
                // Cleared first so every rejecting path ends with the flag false; only the
                // accepting path sets it back to true.
                VVRoomApplication.isLogin = false;
                if (response.body() == null || !response.isSuccessful()) {
                    Toast.makeText(LoginActivity.this, R.string.request_fail, Toast.LENGTH_LONG).show();
                } else {
                    Log.e(TAG, "onResponse: " + response.body().getCode());
                    String code = response.body().getCode();
                    // Code "0" returns a user list that is scanned for an existing teacher. Code
                    // "4004" skips the scan and accepts. Any other code fails.
                    if (code.equals("0") || code.equals("4004")) {
                        if (code.equals("0")) {
                            List<RoomUserBean.RoomUser> user_list = response.body().getData();
                            for (RoomUserBean.RoomUser i : user_list) {
                                // Any existing user with role "teacher" refuses this login, and
                                // the flag stays false from the reset above.
                                if (i.getRole().equals("teacher")) {
                                    Toast.makeText(LoginActivity.this, R.string.tips_teacher_already_logged, Toast.LENGTH_LONG).show();
                                    return;
                                }
                            }
                        }

                        // On acceptance the teacher's auth response becomes the current user,
                        // carrying the typed nickname.
                        VVRoomApplication.isLogin = true;
                        teacher.setDisplayName(displayName);
                        AccountManager.getInstance().setRoomId(roomId);
                        AccountManager.getInstance().setCurrentUser(teacher);
                        jumpToMainPage(teacher.getRoom_type());
                    } else {
                        Toast.makeText(LoginActivity.this, R.string.request_fail, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<RoomUserBean> call, Throwable t) {
                VVRoomApplication.isLogin = false;
                Toast.makeText(LoginActivity.this, R.string.request_fail, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * room_type 0 or below takes the first branch, since for example 0 - 1 = -1 < 0. That opens
     * MainActivity with all three credentials and a role string. Values of 1 and above open
     * LiveDisplayActivity, which receives only the password.
     */
    protected void jumpToMainPage(int room_type) {
        if (room_type - 1 < 0) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("room_number", roomId);
            intent.putExtra("room_password", roomPassword);
            intent.putExtra("nick_name", displayName);
            // roleTeacher was set from the auth response in LoginAction before either path could
            // reach here.
            if (roleTeacher) {
                intent.putExtra("role", "role_teacher");
            } else {
                intent.putExtra("role", "role_student");
            }
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LiveDisplayActivity.class);
            intent.putExtra("room_password", roomPassword);
            startActivity(intent);
        }
    }

    /**
     * Shows the update dialog only when the client info exists, has a non-empty summary and its
     * build number is strictly greater than the installed versionCode. For example, build 12
     * against versionCode 11 shows it, while 11 against 11 only logs.
     */
    private void handleVersionInfo(VVUpdateInfoAndroid vvUpdateInfoAndroid) {
        if (vvUpdateInfoAndroid == null) {
            return;
        }
        final VVUpdateInfo vvUpdateInfo = vvUpdateInfoAndroid.getClient();
        if (vvUpdateInfo != null && !TextUtils.isEmpty(vvUpdateInfo.getSummery())) {
            PackageInfo packageInfo;
            try {
                packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                if (vvUpdateInfo.getBuild() > packageInfo.versionCode) {
                    showUpdateTips(vvUpdateInfo);
                } else {
                    Logging.d(TAG, "is the latest version");
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private void showUpdateTips(final VVUpdateInfo vvUpdateInfo) {
        // The summary uses "*" as a line break, so "Fixes*Speed" becomes "Fixes<br/>Speed" before
        // HTML parsing.
        String summery = vvUpdateInfo.getSummery().replace("*", "<br/>");
        new MaterialDialog.Builder(this)
                .title(getString(R.string.version_update, vvUpdateInfo.getVersion()))
                .content(Html.fromHtml(summery))
                .positiveText(R.string.version_update_confirm)
                .negativeText(R.string.version_update_later)
                .positiveColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .negativeColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .canceledOnTouchOutside(true)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        try {
                            String page = vvUpdateInfo.getPage();
                            // A page without an http or https scheme is treated as relative and
                            // prefixed with a fixed base address.
                            if (!page.startsWith("http://") && !page.startsWith("https://")) {
                                page = "https://updates.example/" + page;
                            }
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(page));
                            // NEW_TASK lets the browser open in its own task.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                })
            .onNegative(new MaterialDialog.SingleButtonCallback() {
                // Declining closes the login screen only when the update is forced; otherwise the
                // dialog just closes and login remains usable.
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    if(vvUpdateInfo.forceUpdate()){
                        //强制升级，退出app
                        finish();
                    }
                }
            })
                .show();
    }

    /**
     * 检查更新
     */
    private void checkVersionUpdate() {
        // Uses the default server API; a network failure is ignored without any message.
        ServerAPI serverAPI = VVRoomApplication.getServerAPI();
        serverAPI.checkUpdate(getPackageName()).enqueue(new Callback<BaseServerRes<VVUpdateInfoAndroid>>() {
            @Override
            public void onResponse(Call<BaseServerRes<VVUpdateInfoAndroid>> call, Response<BaseServerRes<VVUpdateInfoAndroid>> response) {
                // A null data payload is allowed through, since handleVersionInfo returns early on
                // null.
                if (response.isSuccessful() && response.body() != null) {
                    handleVersionInfo(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<BaseServerRes<VVUpdateInfoAndroid>> call, Throwable t) {

            }
        });
    }

    /**
     * Among the SdkExternalInterface and ISignOut callbacks implemented here, only classOver does
     * anything, and it only logs the reason.
     */
    @Override
    public void classOver(String reason) {
        Log.e(TAG, "classOver: " + reason);
    }

    @Override
    public void classOut(String reason) {

    }

    @Override
    public void reconnectionJoinRoom() {

    }

    @Override
    public void setReconnectionTag(boolean reconnection) {

    }

    @Override
    public void invitationPeer(String inviter) {

    }

    @Override
    public void singOut() {

    }

}

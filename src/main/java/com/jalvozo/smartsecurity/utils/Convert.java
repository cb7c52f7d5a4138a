/*
 * Wraps one shared Gson instance for JSON conversion and pulls single fields out of server replies
 * whose payload sits under an "rsl" key. It also drives a chained re-login: updateSession posts a
 * request, and when rsl is "success" it calls reLogin. reLogin stores a token and, when msg is
 * "ok", calls nToLogin, which stores a new token and posts a sign-in or sign-out string on
 * EventBus. Both login steps read the saved username, password and organisation from SPUtils and
 * write the "token" key back there. Smaller helpers format durations, countdown text and lists,
 * build a random query parameter, and read a process name from /proc.
 */
package com.jalvozo.smartsecurity.utils;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.jalvozo.smartsecurity.App;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.bean.LoginBean;
import com.jalvozo.smartsecurity.bean.NewLoginBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.superrtc.ContextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class Convert {

    private static Gson create() {
        return GsonHolder.gson;
    }

    public static <T> T fromJson(String json, Class<T> classOfT) throws JsonIOException, JsonSyntaxException {
        return (T) create().fromJson(json, classOfT);
    }

    /**
     * Use this overload for generic targets such as a List of beans, passing a TypeToken's type,
     * because a Class cannot carry type arguments.
     */
    public static <T> T fromJson(String json, final Type typeOfT) {
        return create().fromJson(json, typeOfT);
    }

    public static <T> T fromJson(com.google.gson.stream.JsonReader reader, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return (T) create().fromJson(reader, typeOfT);
    }

    public static <T> T fromJson(Reader json, Class<T> classOfT) throws JsonSyntaxException, JsonIOException {
        return (T) create().fromJson(json, classOfT);
    }

    public static <T> T fromJson(Reader json, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return (T) create().fromJson(json, typeOfT);
    }

    public static String toJson(Object src) {
        return create().toJson(src);
    }

    public static String toJson(Object src, Type typeOfSrc) {
        return create().toJson(src, typeOfSrc);
    }

    /**
     * Holder idiom: gson is built the first time create() touches GsonHolder, and JVM class
     * initialisation makes that happen once, even across threads.
     */
    private static class GsonHolder {
        private static Gson gson = new Gson();
    }


    /**
     * Parses jsonData and returns the string under rsl.key. A parse error, a missing rsl object or
     * a missing key is caught and yields null. Example: {"rsl":{"success":true}} with key
     * "success" gives "true", because getString turns non-string values into text.
     */
    public static String getValueFromKey(String jsonData, String key) {
        String string = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonData);

            JSONObject rsl = jsonObject.getJSONObject("rsl");

            string = rsl.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return string;
    }

    /**
     * 判断rsl中success是否为true
     */
    public static boolean getMsgFromRsl(String jsonData) {
        String msg = "true";
        // Calling equals on the constant means a null from getValueFromKey simply gives false.
        if (msg.equals(getValueFromKey(jsonData, "success"))) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否操作成功
     */
    public static boolean getIsSucFromRsl(String jsonData) {
        String msg = "true";
        if (msg.equals(getValueFromKey(jsonData, "success"))) {
            return true;
        }
        // On failure the server's rsl.msg is toasted; the "" prefix turns a missing msg into the
        // text "null" instead of throwing.
        ToastUtils.showShort("" + getValueFromKey(jsonData, "msg"));
        return false;
    }

    /**
     * 传入的毫秒，转化为 xx:xx:xx格式
     *
     * @param time
     * @return
     */
    public static String getFormatHMS(long time) {
        // Example: 3,725,000 ms gives 3725 s, so s = 5, m = 2, h = 1 and the result is "01:02:05".
        // Hours are not wrapped at 24, so 90,000,000 ms gives "25:00:00".
        time = time / 1000;//总秒数
        int s = (int) (time % 60);//秒
        int m = (int) (time / 60 % 60);//分
        int h = (int) (time / 3600);//时
        return String.format("%02d:%02d:%02d", h, m, s);
    }

    /**
     * 获取"rsl"字段中的数据
     */
    public static String getValueFromRsl(String jsonData) {
        String string = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            // getString returns rsl as text whatever its JSON type, so an object or array comes
            // back serialized; isJsonObject relies on this to re-parse it.
            string = jsonObject.getString("rsl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return string;
    }

    public static String getValueFromCode(String jsonData) {
        String string = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            // Same pattern as getValueFromRsl for the top-level "code" field; null if absent or
            // unparsable.
            string = jsonObject.getString("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return string;
    }

    public static String getValueFromFilemanagerid(String jsonData) {
        String string = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            string = jsonObject.getString("filemanagerid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return string;
    }
    /**
     * 判断"rsl"是否是json对象
     */
    public static boolean isJsonObject(String jsonData) {
        // Returns true only when rsl holds a JSON object; an array, a scalar, a missing rsl or
        // unparsable input all give false.
        boolean  isReturn=false;
        try {
            JSONObject jsonObject = new JSONObject(jsonData);

            // Throws when rsl is missing, which jumps to the catch, so false is returned.
            jsonObject.getString("rsl");
            String s = getValueFromRsl(jsonData);
            // JSONTokener reads the first value in the text, so its runtime type separates an
            // object from an array or a scalar.
            Object nextValue = new JSONTokener(s).nextValue();
            if (nextValue instanceof JSONObject) {
                isReturn=true;
            }else if (nextValue instanceof JSONArray) {
                isReturn=false;
            }else {
                isReturn=false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isReturn;
    }
    /**
     * 更新Session
     */
    public static void updateSession(final boolean isSignIn) {
        Map<String, String> map = new HashMap<>();
        map.put("t", "E892");
        // The request is asynchronous, so this returns at once; the outcome arrives only as toasts
        // or, at the end of the chain, as an EventBus string.
        OkGo.<String>post("http://203.0.113.10:8181/safe/mcs")
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String getValueFromRsl = getValueFromRsl(response.body());
                        // Only an rsl exactly equal to "success" continues to reLogin; anything
                        // else, including null from an unparsable body, shows the failure toast.
                        if ("success".equals(getValueFromRsl)) {
                            reLogin(isSignIn);
                        } else {
                            ToastUtils.showShort("更新session失败");
                        }
                    }
                });
    }

    /**
     * 自动登录
     */
    private static void reLogin(final boolean isSignIn) {
        Map<String, String> map = new HashMap<>();
        map.put("p", SPUtils.getInstance().getString("key_pwd"));
        map.put("n", SPUtils.getInstance().getString("key_username"));
        // The push registration ID is sent under the "imei" key; isSignIn is only carried through
        // to nToLogin.
        map.put("imei", JPushInterface.getRegistrationID(App.getInstance()));
        map.put("orgname", SPUtils.getInstance().getString("key_orgname"));
        map.put("clientId", "0");
        map.put("clientType", "0");
        OkGo.<String>post("http://203.0.113.10:8181/safe/mcs?t=E891")
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String string = response.body();
                        LoginBean loginBean = new Gson().fromJson(string, LoginBean.class);
                        String stoken = loginBean.getStoken();
                        // The token is saved before msg is checked, so any reply that parses
                        // overwrites the stored token with whatever getStoken returns.
                        SPUtils.getInstance().put("token", stoken);

                        String getmsgvalue = getValueFromKey(string, "msg");
                        // Only msg "ok" moves on to the second login; the two error values end the
                        // chain with a toast.
                        switch (getmsgvalue) {
                            case "error":
                                ToastUtils.showShort("用户名或密码错误");
                                break;
                            case "error2":
                                ToastUtils.showShort("请先与原设备解绑");
                                break;
                            case "ok":
                                nToLogin(isSignIn);
                                break;
                            default:
                                break;
                        }

                    }
                });
    }

    /**
     * N接口登录
     */
    public static void nToLogin(final boolean isSignIn) {
        // Public, so it can also be called directly without the two earlier requests; it sends the
        // same stored username and password.
        Map<String, String> map = new HashMap<>();
        map.put("username", SPUtils.getInstance().getString("key_username"));
        map.put("password", SPUtils.getInstance().getString("key_pwd"));
        map.put("clientType", "0");
        map.put("type", "1");
        map.put("clientId", JPushInterface.getRegistrationID(ContextUtils.getApplicationContext()));
        OkGo.<String>post("https://security-api.example/api/auth/jwt/token")
                .params(map) // 添加POST请求的参数
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String string = response.body();
                        Gson gson = new Gson();
                        NewLoginBean newLoginBean = gson.fromJson(string, NewLoginBean.class);
                        // Status 200 stores data as the token, 40001 shows the wrong user or
                        // password message, and any other status shows a generic login failure.
                        switch (newLoginBean.getStatus()) {
                            case 200:
                                SPUtils.getInstance().put("token", newLoginBean.getData());
                                // Reads the token back with a "" default, so a null or empty data
                                // field is caught here and neither event is posted.
                                if (SPUtils.getInstance().getString("token", "").equals("")) {
                                    ToastUtils.showShort(R.string.no_hava_token);
                                    return;
                                } else {
                                    LogUtils.e("更新session成功");
                                    // Subscribers tell the two outcomes apart only by these event
                                    // strings, so any change must match the receivers exactly.
                                    if (isSignIn){
                                        EventBus.getDefault().post("event_sign_in_suc");
                                    }else {
                                        EventBus.getDefault().post("event_sign_out_suc");
                                    }
                                }
                                break;
                            case 40001:
                                ToastUtils.showShort(R.string.user_not_find_or_pwd_wrong);
                                break;
                            default:
                                ToastUtils.showShort(R.string.Login_failed);
                                break;
                        }
                    }
                });
    }
    /**
     * @param pid 进程号
     * @return 进程名字
     * 通过进程号获取进程名称
     */
    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // cmdline holds the process arguments separated by NUL bytes, so readLine returns the
            // whole content. For a process whose cmdline is just its name plus NUL padding, trim
            // leaves the name, since NUL is below space. Any failure returns null, and finally
            // always closes the reader.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }
    /**
     * 随机6位数字
     *
     * @return
     */
    public static String getRandomNumUrl() {
        // Math.random()*9+1 lies in [1, 10), so after multiplying by 100000 and truncating, the
        // value is 100000 to 999999, always six digits. Example: 0.5 gives 550000 and
        // "randomNum=550000".
        String randomNum = "randomNum=" + (int) ((Math.random() * 9 + 1) * 100000);
        return randomNum;
    }
    /**
     * 计算距离某一时间还有多久
     *
     * @param endTime（结束时间）
     * @return 已经结束 或者  还有*天*小时*分钟
     */
    public static String getTimesDiff(long endTime) {
        String diffTime = "";
        long nowTime = TimeUtils.getNowMills();
        // diff is clamped at zero so past end times read as ended. Each smaller unit is what
        // remains after subtracting the larger ones. Example: 90,061,000 ms left gives 1 day, 1
        // hour, 1 minute and 1 second.
        long diff = Math.max(0, endTime - nowTime);
        long days = diff / (1000 * 60 * 60 * 24);
        long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / (1000);
        // Only the largest non-zero group is shown: days alone, else hours and minutes, else
        // minutes and seconds. When all are zero the task-ended event is posted on every call, so
        // a caller polling after the end receives it again each time.
        if (days == 0) {
            if (hours == 0) {
                if (minutes == 0 && seconds == 0) {
                    EventBus.getDefault().post("event_task_ended");
                    diffTime = "任务已结束";
                } else {
                    diffTime = "距任务结束还有" + minutes + "分钟" + seconds+"秒";

                }

            } else {
                diffTime = "距任务结束还有" + hours + "小时" + minutes + "分钟";
            }

        } else {
            diffTime = "距任务结束还有" + days + "天";
        }

        return diffTime;
    }
    /**
     * list转换成string输出
     * @param list
     *
     */
    public static String listToString(List<String> list){
        // Joins the elements with commas and no spaces, so [a, b, c] gives "a,b,c". A null element
        // appears as "null", and a null or empty list returns the literal "List is null!!!" rather
        // than an empty string.
        String str = "";

        if(list!=null&&list.size()>0){
            String[] strings = (String[])list.toArray(new String[list.size()]);
            for (int i = 0; i < strings.length; i++) {
                if(i<strings.length-1){
                    str=  str + strings[i] + ',';
                }else{
                    str=  str + strings[i];
                }

            }
            return str ;
        }else{
            return "List is null!!!";
        }

    }
}

/*
 * Sends authorised HTTP requests for the app and turns each reply into a success or error
 * callback. getInstance must be called first: it stores the context used as the request tag and
 * builds the JSON body that the next post or put sends. get hands a query map to OkGo's
 * asynchronous call, while post and put run OkHttp synchronously on a new thread and pass their
 * results to the main thread through onMainThread. All three add the stored token as the
 * Authorization header and read the JSON "status" field of an HTTP 200 reply. On status 40301 they
 * close every activity and open the login screen instead of calling the listener.
 */
package com.jalvozo.smartsecurity.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jalvozo.smartsecurity.R;
import com.jalvozo.smartsecurity.activity.LoginActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OkUtil {
    private static OkUtil okUtil;
    /**
     * Static, so every request is tagged with the context from the most recent getInstance call,
     * whichever caller made it.
     */
    private static Context mContext;

    private static JSONObject object;
    /**
     * Set only by getInstance and read by post and put; get ignores it and sends its map as query
     * parameters instead.
     */
    private static RequestBody bodys;

    private OkUtil(){}

    /**
     * 单例模式
     */
    public static OkUtil getInstance(Context mContext1,String param){
        // Every call replaces the shared JSON body, so a post or put sends the body set by the
        // latest call made before it.
        bodys = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param);
        // The instance is created once on the first call and then reused, but the context and body
        // are overwritten on every call.
        mContext = mContext1;
        if (okUtil == null){
            okUtil = new OkUtil();
        }
        if (object == null){
            object = new JSONObject();
        }
        return okUtil;
    }

    /**
     * get请求处理方式
     */
    public void get(final String url,final Map<String,String> map,final OkBackLisener lisener){

        // The thread only starts OkGo's asynchronous execute, so the result reaches the callback
        // below rather than this thread.
        new Thread(){
            @Override
            public void run() {
                super.run();
                GetRequest<String> stringGetRequest = OkGo.<String>get(url);
                // The token is read from SPUtils for each request, so a token saved after login
                // applies to the next call without rebuilding anything.
                stringGetRequest.tag(mContext)
                        .headers("Authorization", SPUtils.getInstance().getString("token"))
                        .params(map)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                //code=200,okgo没有问题
                                if (response.code() == 200){
                                    String body = response.body();
                                    try {
                                        JSONObject object = new JSONObject(body);
                                        int status = object.getInt("status");
                                        switch (status){
                                            //status正常
                                            case 200:
                                                lisener.onSuccess(body);
                                                break;
                                            //返回值异常，如token失效等
                                            case 40301:
                                                ToastUtils.showShort("登录失效，请重新登录！");
                                                AppManager.getAppManager().finishAllActivity();
                                                ActivityUtils.startActivity(LoginActivity.class);
                                                break;
                                            default:
                                                if (object.getString("message").length()>0){
                                                    ToastUtils.showShort(object.getString("message"));
                                                    // The listener gets the HTTP reason phrase, not the
                                                    // server's message, which is only shown as a toast.
                                                    lisener.onErrer(""+ response.message());
                                                }else{
                                                    ToastUtils.showShort(R.string.new_request_return_msg);
                                                }
                                                break;
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // A body that is not JSON or has no "status" field ends up
                                        // here and is reported with the HTTP reason phrase.
                                        lisener.onErrer(""+ response.message());
                                    }
                                }else{
                                    // The HTTP code is passed as text, so a 404 reply reaches
                                    // onErrer as "404".
                                    lisener.onErrer(""+ response.code());
                                }


                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                lisener.onErrer(""+ response.message());

                            }
                        });
            }
        }.start();


    }

    /**
    post请求处理
     */
    public void post(final String url,OkBackLisener listener){
        final OkBackLisener lisener = onMainThread(listener);
        // Copying the shared body into a local fixes it now, so a getInstance call made before the
        // thread starts cannot change what this request sends.
        final RequestBody requestBody = bodys;

        new Thread(){
            @Override
            public void run() {
                super.run();
                // A new client is built from OkGo's shared one, so it keeps its settings.
                // execute() below is synchronous; the listener hands the result to the main thread.
                OkHttpClient.Builder okhttpBuilder = OkGo.getInstance().getOkHttpClient().newBuilder();
                // The OkGo request is used only to build an OkHttp Request carrying the tag, the
                // header and the JSON body; it is never executed through OkGo.
                PostRequest<String> stringPostRequest = OkGo.<String>post(url);
                Request request = stringPostRequest.tag(mContext)
                        .headers("Authorization", SPUtils.getInstance().getString("token"))
                        .generateRequest(requestBody);
                OkHttpClient client = okhttpBuilder.build();
                try {
                    // The call blocks this worker thread, so the try block covers network, read
                    // and JSON errors together.
                    okhttp3.Response response = client.newCall(request).execute();
                    // The body is read before the code is checked, and string() can be called only
                    // once, so the same text is parsed below.
                    String string = response.body().string();

                    if (response.code() == 200) {
                        JSONObject jsonObject = new JSONObject(string);
                        int status = jsonObject.getInt("status");
                        switch (status){
                            //status正常
                            case 200:
                                //成功
                                lisener.onSuccess(string);
                                break;
                            //返回值异常，如token失效等
                            case 40301:
                                //token失效，跳转登录界面
                                ToastUtils.showShort("登录失效，请重新登录！");
                                AppManager.getAppManager().finishAllActivity();
                                ActivityUtils.startActivity(LoginActivity.class);
                                break;
                            // These two cases pass the same text the default branch would, e.g.
                            // status 50000 gives "50000".
                            case 50000:
                                lisener.onErrer("50000");
                                break;
                            case 50001:
                                lisener.onErrer("50001");
                                break;
                            default:
                                // Any other server status is passed as text, so status 40302
                                // reaches onErrer as "40302".
                                lisener.onErrer(""+ status);
                                break;
                        }

                    }else{
                        lisener.onErrer(""+ response.code());

                    }
                } catch (Exception e) {
                    //异常
                    e.printStackTrace();
                    // Some exceptions have no message, in which case the listener receives null.
                    lisener.onErrer(e.getMessage());
                }

            }
        }.start();

    }



    /**
     * put的请求方式
     */
    public void put(final String url,OkBackLisener listener){
        final OkBackLisener lisener = onMainThread(listener);
        final RequestBody requestBody = bodys;
        // Follows the same steps as post but sends a PUT request.
        new Thread() {
            @Override
            public void run() {
                super.run();
                OkHttpClient.Builder okhttpBuilder = OkGo.getInstance().getOkHttpClient().newBuilder();
                PutRequest<String> stringPutRequest = OkGo.<String>put(url);
                // Passing the context as the tag lets OkGo cancel pending requests by that
                // context.
                Request request = stringPutRequest.tag(mContext)//这里的tag一般是上下文
                        .headers("Authorization", SPUtils.getInstance().getString("token"))
                        .generateRequest(requestBody);
                OkHttpClient client = okhttpBuilder.build();
                //异常捕捉
                try {
                    okhttp3.Response response = client.newCall(request).execute();
                    String string = response.body().string();
                    if (response.code() == 200) {
                        JSONObject jsonObject = new JSONObject(string);
                        int status = jsonObject.getInt("status");
                        switch (status) {
                            //status正常
                            case 200:
                                //成功
                                lisener.onSuccess(string);
                                break;
                            //返回值异常，如token失效等
                            case 40301:
                                //token失效，跳转登录界面
                                ToastUtils.showShort("登录失效，请重新登录！");
                                AppManager.getAppManager().finishAllActivity();
                                ActivityUtils.startActivity(LoginActivity.class);
                                break;
                            // Every status here reaches onErrer as text, as in post. Unlike post,
                            // 50000 and 50001 also show a toast.
                            case 50000:
                                ToastUtils.showShort(R.string.new_request_return_msg);
                                lisener.onErrer("50000");
                                break;
                            case 50001:
                                ToastUtils.showShort(R.string.new_request_return_msg);
                                lisener.onErrer("50001");
                                break;
                            default:
                                lisener.onErrer("" + status);
                                break;
                        }

                    } else {
                        lisener.onErrer("" + response.code());

                    }
                } catch (Exception e) {
                    //异常
                    e.printStackTrace();
                    lisener.onErrer(e.getMessage());
                }
            }
        }.start();
    }

    /**
     * post/put 在后台线程收到结果，交给主线程回调，调用方可以直接更新界面
     */
    private static OkBackLisener onMainThread(final OkBackLisener lisener) {
        // The handler is bound to the main looper, so the wrapped listener runs on the UI thread
        // whatever thread reports the result.
        final Handler main = new Handler(Looper.getMainLooper());
        return new OkBackLisener() {
            @Override
            public void onSuccess(final String success) {
                // Posted callbacks run in the order they were posted, so one request's result is
                // delivered only after earlier posted results.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        lisener.onSuccess(success);
                    }
                });
            }

            @Override
            public void onErrer(final String errer) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        lisener.onErrer(errer);
                    }
                });
            }
        };
    }

    /**
     * onSuccess receives the whole response body; onErrer receives an HTTP code, a server status,
     * a reason phrase or an exception message, all as text.
     */
    public interface OkBackLisener{
        void onSuccess(String success);
        void onErrer(String errer);
    }

}

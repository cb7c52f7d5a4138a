/*
 * Application subclass that wires up app-wide services at start-up. It installs MultiDex on
 * pre-Lollipop devices, builds the Retrofit ServerAPI client, loads AccountManager from its cache
 * and sets the process default HTTPS socket factory. Its static fields (the ServerAPI, the
 * Context, the login flag and a peer id) are shared by all callers. Permission, room id and the
 * room socket live on the single application instance that getApp returns. getRetrofitApi builds
 * every HTTP client here and is used both by init and by setServerAPI to point the API at another
 * host.
 */
package com.ksyun.player.now.view;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.github.guanpy.wblib.utils.AppContextUtil;
import com.jalvozo.smartsecurity.api.PlatformInterceptor;
import com.github.guanpy.wblib.utils.OperationUtils;
import com.ksyun.player.now.model.LiveBradanex;
import com.ksyun.player.now.model.ServerAPI;

import io.socket.client.Socket;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

public class VVRoomApplication extends Application {
    /**
     * Static, yet read and written through instance accessors, so the login flag is shared
     * process-wide.
     */
    public static boolean isLogin=false;
    private static final int DEFAULT_TIMEOUT = 30 ;//30秒
    // 后台接口地址
    protected static ServerAPI serverAPI;
    private Socket socket;
    private boolean isPermission;
    private String roomId;
    private static VVRoomApplication mVVRoomApplication;
    @Override
    public void onCreate() {
        super.onCreate();
        // init runs before mVVRoomApplication is assigned, so getApp() still returns null for
        // anything called from inside init.
        init(this);

        mVVRoomApplication = this;
    }
    public static VVRoomApplication getApp() {
        return mVVRoomApplication;
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install is needed only below Lollipop, where the platform does not load
        // secondary dex files itself.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            MultiDex.install(this);
        }
    }

    public boolean isPermission() {
        return isPermission;
    }

    public void setPermission(boolean permission) {
        isPermission = permission;
    }
    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    private static Context mycontext;
    public  static void init(Context context){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            MultiDex.install(context);
        }
        // Kept for getInstance(), which returns this Context rather than the Application.
        mycontext=context;
        String url="https://video.example/api/";
        serverAPI =getRetrofitApi(url, ServerAPI.class);
        // Loads the cached user and room id. It must come after mycontext is set and before
        // anything asks AccountManager for the user.
        AccountManager.getInstance().init(mycontext);
        if (AccountManager.getInstance() ==null){
            Log.e("VVRoomApplication","AccountManager is null");
        }
        AppContextUtil.init(mycontext);
        OperationUtils.getInstance().init();
        // Last step. The default factory set here affects HttpsURLConnection users only; the
        // OkHttp client built above carries its own factory.
        handleSSLHandshake();
    }

    public  static <T> T  getRetrofitApi(String host, Class<T> tClass){
        // Each call builds a new OkHttpClient. The builder first goes through
        // PlatformInterceptor.addTo and then gets a 30-second connect timeout.
        OkHttpClient.Builder builder = PlatformInterceptor.addTo(new OkHttpClient.Builder())
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        OkHttpClient client = builder.sslSocketFactory(new SSLSocketClient().getSSLSocketFactory())
                .hostnameVerifier(new SSLSocketClient().getHostnameVerifier())
                .build();
        // Retrofit rejects a base URL whose path does not end in "/", so host must end with a
        // slash, as the default address does.
        return new Retrofit.Builder()
                .baseUrl(host)
                .addConverterFactory(FastJsonConverterFactory.create())
                .client(client)
                .build()
                .create(tClass);
    }
    public static ServerAPI getServerAPI(){
        return serverAPI;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    private static String peerIdInContentView;
    public static String getPeerIdInContentView() {
        return peerIdInContentView;
    }

    public static void setPeerIdInContentView(String peerIdInContentView) {
        VVRoomApplication.peerIdInContentView = peerIdInContentView;
    }

    public static Context getInstance() {
        return mycontext;
    }

    /**
     * Its static methods are reached through new instances in getRetrofitApi, and no instance
     * state is involved.
     */
    public static class SSLSocketClient {
        public static HostnameVerifier getHostnameVerifier() {
            // platform hostname verification
            HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            return hostnameVerifier;
        }
        public static SSLSocketFactory getSSLSocketFactory() {
            try {
                SSLContext sslContext = SSLContext.getInstance("SSL");
                // The context is built on the system default trust managers from getTrustManager.
                // Any failure is rethrown unchecked, so getRetrofitApi, and with it init, fails
                // too.
                sslContext.init(null, getTrustManager(), new SecureRandom());
                SSLSocketFactory ssfFactory = sslContext.getSocketFactory();
                return ssfFactory;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        // system default trust managers
        private static TrustManager[] getTrustManager() throws Exception {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trust store.
            factory.init((KeyStore) null);
            TrustManager[] trustManagers = factory.getTrustManagers();
            return trustManagers;
        }
    }
    public Socket getSocket(String server, String roomId, String peerId, String token, String host) {
        // The socket is created only on the first call. Later calls return it and ignore their
        // arguments, even if the server, room or token have changed.
        if (socket == null){
            socket = LiveBradanex.getInstance().getSocket(server, roomId, peerId, token, host);
        }
        return socket;
    }
    public static void setServerAPI(String url) {
        if (url != null && !url.equals("")){
            serverAPI = null;
            url = url + "api/";
            serverAPI =getRetrofitApi(url,ServerAPI.class);
        }else {
            serverAPI = getRetrofitApi("https://video.example/api/",ServerAPI.class);
        }

    }

    public static void handleSSLHandshake() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            TrustManager[] trustManagers = factory.getTrustManagers();

            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustManagers, new java.security.SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception ignored) {
        }
    }
}

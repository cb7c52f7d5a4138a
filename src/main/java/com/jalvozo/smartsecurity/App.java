package com.jalvozo.smartsecurity;

import com.blankj.utilcode.util.Utils;
import com.jalvozo.smartsecurity.api.PlatformInterceptor;
import com.ksyun.player.now.view.VVRoomApplication;
import com.lzy.okgo.OkGo;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class App extends VVRoomApplication {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        OkGo.getInstance().init(this).setOkHttpClient(PlatformInterceptor.addTo(builder).build());
    }
}

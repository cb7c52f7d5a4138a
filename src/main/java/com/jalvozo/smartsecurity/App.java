/*
 * Sets up process-wide services when the application starts and exposes them statically: the
 * application instance and two greenDAO sessions over separate database files. onCreate builds one
 * OkHttp client with 30-second timeouts and whatever PlatformInterceptor.addTo adds, then hands it
 * to both OkGo and Glide. It then initialises DemoHelper, opens both databases and starts
 * AppService. The static getters return null until onCreate has run, so nothing may read them
 * before the application is created.
 */
package com.jalvozo.smartsecurity;

import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.greendao.DaoMaster;
import com.greendao.DaoSession;
import com.jalvozo.smartsecurity.api.PlatformInterceptor;
import com.jalvozo.smartsecurity.service.AppService;
import com.jalvozo.smartsecurity.utils.DemoHelper;
import com.ksyun.player.now.view.VVRoomApplication;
import com.lzy.okgo.OkGo;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class App extends VVRoomApplication {
    private static App instance;
    private static DaoSession mDaoSession;
    private static DaoSession monitorDaoSession;

    public static App getInstance() {
        return instance;
    }

    public static DaoSession getmDaoSession() {
        return mDaoSession;
    }

    public static DaoSession getMonitorDaoSession() {
        return monitorDaoSession;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that everything initialised below, and every later caller, gets a non-null
        // getInstance().
        instance = this;
        Utils.init(this);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        // One client is built here and shared by OkGo and Glide below, so both use the same
        // timeouts and interceptor setup.
        OkHttpClient client = PlatformInterceptor.addTo(builder).build();
        OkGo.getInstance().init(this).setOkHttpClient(client);
        // Glide loads its pictures through the same client, so they follow platform.url too
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
        DemoHelper.getInstance().init(this);
        // Each DevOpenHelper opens its own file, so smartsecurity.db and monitor.db are
        // independent stores; getWritableDb opens them synchronously during startup.
        mDaoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "smartsecurity.db").getWritableDb()).newSession();
        monitorDaoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "monitor.db").getWritableDb()).newSession();
        // The service is started last, after networking and both database sessions exist.
        startService(new Intent(this, AppService.class));
    }
}

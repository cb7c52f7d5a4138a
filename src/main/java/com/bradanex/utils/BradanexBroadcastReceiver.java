/*
 * Turns connectivity broadcasts into NetEvevt callbacks carrying the current network type, and
 * sets the action bar icon from the Wi-Fi signal strength.
 */
package com.bradanex.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import com.bradanex.vvroom.R;

/**
 * Registered for ConnectivityManager.CONNECTIVITY_ACTION: each change reports
 * NetUtil.getNetWorkState to the screen.
 */
public class BradanexBroadcastReceiver extends BroadcastReceiver {
    /**
     * Ordered from weakest to strongest, so a level from calculateSignalLevel with four levels, 0
     * to 3, indexes straight into the array.
     */
    private static final int[] WIFI_LEVELS = {R.mipmap.ic_net_level_low, R.mipmap.ic_net_level_weak,
            R.mipmap.ic_net_level_mid, R.mipmap.ic_net_level_high};

    public interface NetEvevt {
        void onNetChange(int netState);
    }

    private final NetEvevt evevt;

    public BradanexBroadcastReceiver(NetEvevt evevt) {
        this.evevt = evevt;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored; evevt must be non-null because it is called without a check.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            evevt.onNetChange(NetUtil.getNetWorkState(context));
        }
    }

    public static boolean isWifiConnect(Context context) {
        // True only when the active, connected network's type is TYPE_WIFI, which is 1.
        return NetUtil.getNetWorkState(context) == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Shows the Wi-Fi signal level as the screen's action bar icon; the lowest level without Wi-Fi.
     */
    public static void checkWifiStateImg(AppCompatActivity activity) {
        ActionBar bar = activity.getSupportActionBar();
        if (bar == null) {
            return;
        }
        int level = 0;
        if (isWifiConnect(activity)) {
            WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // A strong signal gives 3 and the high icon; without Wi-Fi, level stays 0 and the low
            // icon shows.
            level = WifiManager.calculateSignalLevel(wifi.getConnectionInfo().getRssi(), WIFI_LEVELS.length);
        }
        bar.setIcon(WIFI_LEVELS[level]);
    }
}

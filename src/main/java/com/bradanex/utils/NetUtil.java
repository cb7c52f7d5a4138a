/*
 * Reads the device's active network through ConnectivityManager and reduces it to a single type
 * number.
 */
package com.bradanex.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetUtil {
    private NetUtil() {
    }

    /**
     * -1 without a connected network, else the network's type (ConnectivityManager.TYPE_MOBILE 0,
     * TYPE_WIFI 1, ...).
     */
    public static int getNetWorkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is not yet connected also gives -1.
        return info != null && info.isConnected() ? info.getType() : -1;
    }
}

/*
 * Keeps the device's latest position, and its address when a geocoder exists, in static fields
 * that any screen can read. onCreate seeds these fields from each provider's last known fix and
 * registers the service for that provider's updates. Every fix then passes through
 * onLocationChanged, which stores the coordinates at once and queues an address lookup on one
 * background thread. onDestroy stops the updates before it shuts that thread down.
 */
package com.jalvozo.smartsecurity.service;

import android.app.Service;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 定位服务：位置来自系统的 LocationManager，有 Geocoder 时在后台线程补上地址；各界面读这里的静态字段
 */
public class AppService extends Service implements LocationListener {
    /**
     * Written on the thread that delivers each fix, and 0 until the first fix arrives.
     */
    public static double mLatitude;
    public static double mLongitude;
    /**
     * These four fields start empty and change only when a lookup returns at least one address; a
     * part the address lacks becomes empty rather than null.
     */
    public static String address = "";
    public static String city = "";
    public static String country = "";
    public static String province = "";

    private LocationManager manager;
    /**
     * A single thread runs lookups one at a time in the order the fixes came, so none of them
     * blocks the thread that delivers locations.
     */
    private final ExecutorService geocoding = Executors.newSingleThreadExecutor();

    @Override
    public void onCreate() {
        super.onCreate();
        manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        for (String provider : manager.getAllProviders()) {
            try {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    onLocationChanged(last);
                }
                // Asks for a fix every 5000 ms with no minimum distance. The catch sits inside the
                // loop, so a refused or unknown provider is skipped and the others still register.
                manager.requestLocationUpdates(provider, 5000, 0, this);
            } catch (SecurityException | IllegalArgumentException e) {
                // 没有定位权限或没有该定位方式
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        mLatitude = location.getLatitude();
        mLongitude = location.getLongitude();
        if (!Geocoder.isPresent()) {
            return;
        }
        // The lookup works on copies, so a newer fix that overwrites the static fields before the
        // lookup runs does not change it.
        final double latitude = mLatitude;
        final double longitude = mLongitude;
        geocoding.execute(() -> {
            try {
                List<Address> list = new Geocoder(this, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
                if (list != null && !list.isEmpty()) {
                    Address found = list.get(0);
                    address = text(found.getMaxAddressLineIndex() >= 0 ? found.getAddressLine(0) : null);
                    city = text(found.getLocality());
                    country = text(found.getCountryName());
                    province = text(found.getAdminArea());
                }
            } catch (IOException | IllegalArgumentException e) {
                // 取不到地址时保留上一次的
            }
        });
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onDestroy() {
        // Updates stop first so that no fix can queue work after shutdownNow, which also
        // interrupts any lookup in progress.
        manager.removeUpdates(this);
        geocoding.shutdownNow();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

/*
 * Reads and writes single keys in private SharedPreferences files picked by name. Every call opens
 * the file by name, so a name together with a key identifies one value.
 */
package com.ksyun.player.now.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

/**
 * SharedPreferences 缓存：对象以 JSON 存，文字原样存
 */
public class PreUtils {

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void writeToCache(Context context, String name, Object value, String key) {
        // Strings are stored as they are and anything else as JSON text, so an object must be read
        // back with the typed readFromCache.
        String text = value instanceof String ? (String) value : JSON.toJSONString(value);
        // apply() updates the in-memory values at once and writes them to disk in the background.
        prefs(context, name).edit().putString(key, text).apply();
    }

    public static String readFromCache(Context context, String name, String key) {
        return prefs(context, name).getString(key, null);
    }

    public static <T> T readFromCache(Context context, String name, String key, Class<T> clazz) {
        String text = readFromCache(context, name, key);
        // A missing key gives null without any parsing.
        return text == null ? null : JSON.parseObject(text, clazz);
    }

    public static void clearCache(Context context, String name, String key) {
        prefs(context, name).edit().remove(key).apply();
    }
}

/*
 * Reads and writes single values in the preferences file named by Constant.SP_NAME, always through
 * the application context. Writes use apply, so a read right after a write sees the new value at
 * once while the disk write finishes in the background.
 */
package com.zenvafen.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvafen.core.Constant;
import com.zenvafen.core.MyApplication;

/**
 * The app's one preferences file. Missing keys read as "", -1 and false.
 */
public class SPUtil {

    private static SharedPreferences sp() {
        // The platform caches the instance per file name, so looking it up on every call is cheap.
        return MyApplication.getContext().getSharedPreferences(Constant.SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Reading a key that was stored as another type throws ClassCastException.
     */
    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public static int getInt(String key) {
        return getInt(key, -1);
    }

    public static int getInt(String key, int def) {
        return sp().getInt(key, def);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    /**
     * Unlike the other getters, long has no overload without a default.
     */
    public static long getLong(String key, long def) {
        return sp().getLong(key, def);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}

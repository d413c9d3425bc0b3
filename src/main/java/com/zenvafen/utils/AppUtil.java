/*
 * Reads this app's version and looks up process names through the context kept by MyApplication,
 * so every call needs MyApplication.onCreate to have run first.
 */
package com.zenvafen.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zenvafen.core.MyApplication;

public class AppUtil {

    public static int getAppVersionCode() {
        PackageInfo info = packageInfo();
        // If the package info cannot be read, version code 0 and an empty name are returned
        // instead of an exception.
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    /**
     * The name of the process with this pid, or null when it is not found.
     */
    public static String getProcessName(int pid) {
        ActivityManager am = (ActivityManager) MyApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }

    private static PackageInfo packageInfo() {
        Context context = MyApplication.getContext();
        try {
            // Flag 0 asks for no extra package details. NameNotFoundException is caught and
            // becomes null, which the version getters turn into their defaults.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

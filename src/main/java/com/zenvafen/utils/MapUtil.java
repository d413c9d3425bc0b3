/*
 * Checks which of three map apps is installed and opens one with a route to the given place
 * through that app's URI scheme, started from the application context.
 */
package com.zenvafen.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.zenvafen.core.MyApplication;

/**
 * Hands route planning to an installed map app. Coordinates are GCJ-02 (AMap) "lat", "lng".
 */
public class MapUtil {
    private static final String GAODE = "com.autonavi.minimap";
    private static final String BAIDU = "com.baidu.BaiduMap";
    private static final String TENCENT = "com.tencent.map";

    public static boolean isExistMap() {
        return checkApkExist(GAODE) || checkApkExist(BAIDU) || checkApkExist(TENCENT);
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which
     * becomes false.
     */
    public static boolean checkApkExist(String packageName) {
        try {
            MyApplication.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Tencent Maps; to is "lat,lng", mode e.g. "drive".
     */
    public static void invokeNavi(String mode, String name, String to, String appName) {
        // Only name and appName are URI-encoded; to goes in as given, so it must already be
        // "lat,lng".
        start(TENCENT, "qqmap://map/routeplan?type=" + mode + "&to=" + Uri.encode(name)
                + "&tocoord=" + to + "&referer=" + Uri.encode(appName));
    }

    public static void invokingBD(String lat, String lng) {
        // coord_type=gcj02 tells the app that the given coordinates are GCJ-02 rather than its own
        // system.
        start(BAIDU, "baidumap://map/direction?destination=latlng:" + lat + "," + lng
                + "&coord_type=gcj02&mode=driving&src=andr." + MyApplication.getContext().getPackageName());
    }

    public static void invokingGD(String lat, String lng, String name) {
        start(GAODE, "amapuri://route/plan/?dlat=" + lat + "&dlon=" + lng + "&dname=" + Uri.encode(name)
                + "&dev=0&t=0");
    }

    private static void start(String packageName, String uri) {
        Context context = MyApplication.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // setPackage limits the intent to that one app. If the app is missing, startActivity
        // throws ActivityNotFoundException, so check checkApkExist first.
        intent.setPackage(packageName);
        // The new-task flag lets the start work from the application-wide context, which need not
        // be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

/*
 * Reads the active network from ConnectivityManager to tell whether the device is online and what
 * kind of link it uses. A null context or a missing service counts as no network.
 */
package com.frame.library.rxnet.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

/**
 * 网络状态
 */
public class NetWorkUtils {

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null)
            return null;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * 是否已联网
     */
    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 网络类型名：wifi、mobile(或移动网络的子类型名，如lte)、none
     */
    public static String getNetworkTypeName(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Anything not connected reports none, even when a network is known.
        if (info == null || !info.isConnected())
            return "none";
        if (info.getType() == ConnectivityManager.TYPE_WIFI)
            return "wifi";
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            String subtype = info.getSubtypeName();
            // Example: a mobile link with subtype LTE gives lte, and an empty subtype gives
            // mobile.
            return subtype == null || subtype.isEmpty() ? "mobile" : subtype.toLowerCase(Locale.US);
        }
        // Other types fall back to their lowercased type name, and a null name becomes the text
        // null.
        return String.valueOf(info.getTypeName()).toLowerCase(Locale.US);
    }
}

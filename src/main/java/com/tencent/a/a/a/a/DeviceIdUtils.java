package com.tencent.a.a.a.a;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

/**
 * Checks for the entry's values and the device values that fill it.
 */
public final class DeviceIdUtils {

    /**
     * Whether the id is set.
     */
    public static boolean isIdSet(String str) {
        return str != null && str.trim().length() > 0;
    }

    /**
     * Whether a device value is set and not a placeholder made only of zeros.
     */
    public static boolean isDeviceValueSet(String str) {
        return isIdSet(str) && !str.replaceAll("[0:\\-]", "").isEmpty();
    }

    /**
     * The device id (Settings.Secure.ANDROID_ID), or null when the device has none.
     */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The Wi-Fi MAC address, or null when it can't be read.
     */
    public static String getMacAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            return info == null ? null : info.getMacAddress();
        } catch (SecurityException ex) {
            // Without ACCESS_WIFI_STATE the address stays unset.
            return null;
        }
    }
}

package com.dorritor.shoot.api.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import com.dorritor.shoot.BuildConfig;

import java.util.List;

/**
 * 应用信息工具
 */
public class AppUtils {

    /**
     * 渠道名: sent as the request parameter "channel" and shown as the notification channel name.
     */
    private static final String CHANNEL = "official";

    private AppUtils() {
        throw new AssertionError();
    }

    /**
     * True when this process is the app's main one (its name is the package name). A process
     * whose name cannot be found counts as the main one.
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return true;
    }

    /**
     * versionName of the installed package, "" if it cannot be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * versionCode of the installed package, 0 if it cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getChannel() {
        return CHANNEL;
    }

    /**
     * 通知渠道ID
     */
    public static String getChannelId() {
        return BuildConfig.APPLICATION_ID + "." + CHANNEL;
    }

    /**
     * 手机品牌, e.g. "HUAWEI".
     */
    public static String getBrand() {
        return Build.BRAND == null ? "" : Build.BRAND;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

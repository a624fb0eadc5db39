package com.dorritor.shoot.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 权限检查工具
 */
public class PermissionUtils {

    /**
     * Request code of the phone-state request; the callers' onRequestPermissionsResult tests it.
     */
    public static final int REQUEST_READ_PHONE = 10001;

    private PermissionUtils() {
        throw new AssertionError();
    }

    /**
     * True if READ_PHONE_STATE is held. Otherwise asks for it with request code 10001 (when the
     * context is an Activity) and returns false; the caller goes on from the permission result.
     */
    public static boolean checkReadPhonePermission(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE);
        }
        return false;
    }
}

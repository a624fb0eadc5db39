/*
 * Instance-based check of the external-storage write permission. It only queries the permission
 * and never requests it.
 */
package com.frame.library.manager;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 权限检查
 */
public class PermissionManger {

    /**
     * 是否已获得存储（写外部存储）权限
     */
    public boolean checkStorePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}

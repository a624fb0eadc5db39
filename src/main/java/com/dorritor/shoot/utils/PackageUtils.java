package com.dorritor.shoot.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 应用安装工具
 */
public class PackageUtils {

    private PackageUtils() {
        throw new AssertionError();
    }

    /**
     * 调用系统安装器安装APK. From Android 7.0 the file goes out as a content URI of the app's
     * FileProvider (authority applicationId + ".fileprovider"). Returns false when the file is
     * missing or no installer takes the intent.
     */
    public static boolean installNormal(Context context, String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

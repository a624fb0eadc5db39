/*
 * Shows a short Toast, and skips it when there is no context or the text is empty.
 */
package com.frame.library.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast工具类
 */
public class ToastUtils {

    /**
     * 显示短Toast；context为空或消息为空时不显示
     */
    public static void show(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg))
            return;
        // Uses the application context, so the toast does not hold on to an Activity.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}

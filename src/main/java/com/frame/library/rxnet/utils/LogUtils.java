/*
 * Formats library log lines and writes them under the RxNet tag, but only while Logger's global
 * switch is on.
 */
package com.frame.library.rxnet.utils;

import android.util.Log;

/**
 * RxNet内部日志
 */
public class LogUtils {

    private static final String TAG = "RxNet";

    /**
     * 按String.format格式输出
     */
    public static void i(String format, Object... args) {
        if (Logger.getWriteLog()) Log.i(TAG, String.format(format, args));
    }
}

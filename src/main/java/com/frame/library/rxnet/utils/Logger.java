/*
 * Logs at info or warning level under a per-instance tag, skipping every call while the static
 * writeLog flag is false.
 */
package com.frame.library.rxnet.utils;

import android.util.Log;

/**
 * 日志：标签为给定字符串或对象的类名，getWriteLog为全局开关
 */
public class Logger {

    private static boolean writeLog = true;

    private final String tag;

    public Logger(String tag) {
        // A null tag falls back to Logger, as does a null owner in the next constructor.
        this.tag = tag == null ? "Logger" : tag;
    }

    public Logger(Object owner) {
        this.tag = owner == null ? "Logger" : owner.getClass().getSimpleName();
    }

    /**
     * 是否写日志
     */
    public static boolean getWriteLog() {
        return writeLog;
    }

    public void i(String msg) {
        // String.valueOf turns a null message into the text null instead of failing.
        if (writeLog) Log.i(tag, String.valueOf(msg));
    }

    public void w(String msg) {
        if (writeLog) Log.w(tag, String.valueOf(msg));
    }

    public void w(Throwable throwable) {
        if (writeLog) Log.w(tag, String.valueOf(throwable), throwable);
    }

    /**
     * 调试日志：前缀 + 内容
     */
    public void test_i(String prefix, String msg) {
        if (writeLog) Log.i(tag, prefix + msg);
    }
}

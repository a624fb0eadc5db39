/*
 * Stores the application context in a static field at process start, so code without a Context of
 * its own can reach it.
 */
package com.frame.library;

import android.app.Application;
import android.content.Context;

/**
 * 框架Application基类，保存全局的Context
 */
public class FrameApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * 获取全局Context（onCreate之后可用）
     */
    public static Context getContext() {
        return context;
    }
}

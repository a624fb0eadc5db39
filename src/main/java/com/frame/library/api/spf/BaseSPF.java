package com.frame.library.api.spf;

import android.content.Context;
import android.content.SharedPreferences;

import com.frame.library.FrameApplication;

/**
 * SharedPreferences存储基类，每个子类对应一个以构造参数命名的文件
 */
public class BaseSPF {

    private final String name;

    public BaseSPF(String name) {
        this.name = name;
    }

    /**
     * Looked up on each call from the application context, so a store created early still writes
     * to the current application's file.
     */
    private SharedPreferences getPreferences() {
        return FrameApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    protected void writeBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    protected boolean readBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    protected void writeString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * 默认值为空字符串
     */
    protected String readString(String key) {
        return getPreferences().getString(key, "");
    }

    protected void writeInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    protected int readInt(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    /**
     * 默认值为0
     */
    protected int readInt(String key) {
        return readInt(key, 0);
    }

    /**
     * SharedPreferences has no double, so the value is kept as its long bits.
     */
    protected void writeDouble(String key, double value) {
        getPreferences().edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
    }

    /**
     * 默认值为0
     */
    protected double readDouble(String key) {
        return Double.longBitsToDouble(getPreferences().getLong(key, Double.doubleToRawLongBits(0)));
    }
}

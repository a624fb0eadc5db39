/*
 * Ordered store of header names and values that other classes merge and read through the public
 * map; the two static methods build header values from device settings.
 */
package com.frame.library.rxnet.model;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * 请求头
 */
public class HttpHeaders {

    /**
     * Keys are case-sensitive here, so Accept and accept are kept as two entries, and putting an
     * existing key again keeps its original position.
     */
    public LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    /**
     * A null key or value is skipped.
     */
    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    /**
     * 合并请求头，同名的被覆盖
     */
    public void put(HttpHeaders headers) {
        if (headers != null) {
            // A null argument is ignored.
            headersMap.putAll(headers.headersMap);
        }
    }

    public void remove(String key) {
        headersMap.remove(key);
    }

    public void clear() {
        headersMap.clear();
    }

    public boolean isEmpty() {
        return headersMap.isEmpty();
    }

    /**
     * 当前语言，如 zh-CN,zh;q=0.8
     */
    public static String getAcceptLanguage() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        // With no language the result is an empty string; with language en and no country it is
        // just en.
        if (TextUtils.isEmpty(language))
            return "";
        if (TextUtils.isEmpty(country))
            return language;
        return language + "-" + country + "," + language + ";q=0.8";
    }

    /**
     * 系统的User-Agent（http.agent），没有则为空
     */
    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        // A missing http.agent property yields an empty string, never null.
        return agent == null ? "" : agent;
    }
}

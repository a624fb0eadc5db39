/*
 * Keeps request parameters in two ordered maps, one for plain strings and one for files, which are
 * merged, removed from and cleared together.
 */
package com.frame.library.rxnet.model;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * 请求参数：普通参数与文件参数
 */
public class HttpParams {

    /** 普通的键值对参数 */
    public LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    /** 文件的键值对参数 */
    public LinkedHashMap<String, File> fileParamsMap = new LinkedHashMap<>();

    /**
     * A null key or value is skipped, since Retrofit refuses nulls in its maps.
     */
    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParamsMap.put(key, value);
        }
    }

    /**
     * 合并参数，后加入的同名参数覆盖之前的
     */
    public void put(HttpParams params) {
        if (params != null) {
            // The two maps merge independently, so the same key can end up with both a string
            // entry and a file entry.
            urlParamsMap.putAll(params.urlParamsMap);
            fileParamsMap.putAll(params.fileParamsMap);
        }
    }

    public void remove(String key) {
        // remove and clear act on both maps, so the key is gone whichever kind it was.
        urlParamsMap.remove(key);
        fileParamsMap.remove(key);
    }

    public void clear() {
        urlParamsMap.clear();
        fileParamsMap.clear();
    }
}

/*
 * Wraps Gson so that parsing gives null or an empty list instead of throwing for empty text, text
 * that fails to parse, or content whose shape does not fit. String inputs are first run through
 * isJson, which parses them once just to test, and are then parsed again. Failures are logged
 * through the shared logger.
 */
package com.dorritor.shoot.api.utils;

import android.text.TextUtils;

import com.frame.library.rxnet.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

//JSON解析与转换工具
public class GsonUtils {

    private static Logger logger = new Logger("GsonUtils");


    /**
     * json字符串解析成对象
     */
    public static <T> T analysisJson(String json, Class<T> classOfT) {
        // Returns null for empty or unparsable text and when the content does not fit classOfT.
        T t = null;
        if (TextUtils.isEmpty(json)) {
            return t;
        }
        if (!isJson(json)) {
            return t;
        }
        try {
            Gson gson = new Gson();
            t = gson.fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            logger.w(e);
            return t;
        }
        return t;
    }

    /**
     * json对象解析成对象
     */
    public static <T> T analysisJson(JsonElement json, Class<T> classOfT) {
        T t = null;
        // A JSON null element gives null without calling Gson.
        if (json instanceof JsonNull) {
            return t;
        }
        try {
            Gson gson = new Gson();
            t = gson.fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            logger.w(e);
            return t;
        }
        return t;
    }

    /**
     * json对象解析成对象集合
     */
    public static <T> List<T> analysisArrays(JsonElement json, Class<T> classOfT) {
        List<T> arrays = new ArrayList<>();
        try {
            // An element that is not an array gives an empty list; array elements go through the
            // JsonArray overload.
            if (json.isJsonArray()) {
                arrays.addAll(analysisArrays(json.getAsJsonArray(), classOfT));
            }
        } catch (JsonSyntaxException e) {
        }
        return arrays;
    }


    /**
     * json字符串解析成对象集合
     */
    public static <T> List<T> analysisArrays(String json, Class<T> classOfT) {
        List<T> arrays = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return arrays;
        }

        if (!isJson(json)){
            return arrays;
        }

        try {
            Gson gson = new Gson();
            // getAsJsonArray throws IllegalStateException when the top level is not an array, and
            // that is caught below. If an element fails, the items converted before it are still
            // returned.
            JsonArray jsonArray = new JsonParser().parse(json).getAsJsonArray();
            if (jsonArray != null && jsonArray.size() > 0){
                for (int i = 0; i < jsonArray.size(); i++){
                    // Each element is written back to text and parsed again as classOfT.
                    arrays.add(gson.fromJson(jsonArray.get(i).toString(), classOfT));
                }
            }

        } catch (JsonSyntaxException | IllegalStateException e) {
            logger.w(e);
            return arrays;
        }

        return arrays;
    }


    /**
     * json array解析(生成json array)
     */
    public static JsonArray formatJsonArray(String json){
        // Never returns null: empty or non-JSON text, or JSON that is no array, gives an empty
        // JsonArray.
        if (TextUtils.isEmpty(json)) {
            return new JsonArray();
        }

        if (!isJson(json)){
            return new JsonArray();
        }

        try {
            return new JsonParser().parse(json).getAsJsonArray();
        } catch (JsonSyntaxException | IllegalStateException e) {
            logger.w(e);
            return new JsonArray();
        }
    }


    /**
     * json array解析
     */
    public static <T> List<T> analysisArrays(JsonArray jsonArray, Class<T> classOfT) {
        List<T> arrays = new ArrayList<>();
        // Unlike the string overload, an element that fails is dropped, since analysisJson returns
        // null for it, and the rest are kept.
        if (jsonArray == null || jsonArray.isJsonNull() || jsonArray.size() == 0) {
            return arrays;
        }
        try {
            for (int i = 0; i < jsonArray.size(); i++) {
                T t = analysisJson(jsonArray.get(i), classOfT);
                if (t != null) {
                    arrays.add(t);
                }
            }
        } catch (Exception e) {
            logger.w(e);
            return arrays;
        }
        return arrays;
    }


    /**
     * 把单个数据或者集合对象转化为json字符串
     */
    public static <T> String toJson(T t, Class<T> classOfT) {
        // An empty string is returned if Gson fails.
        String json = "";
        try {
            Gson gson = new Gson();
            json = gson.toJson(t, classOfT);
        } catch (JsonSyntaxException e) {
            logger.w(e);
            return json;
        }
        return json;
    }


    /**
     * 判断字符串是否是JSON字符串
     */
    public static boolean isJson(String json) {
        // True whenever JsonParser accepts the text; the parsed tree is thrown away.
        try {
            new JsonParser().parse(json);
            return true;
        } catch (JsonParseException e) {
            return false;
        }
    }
}

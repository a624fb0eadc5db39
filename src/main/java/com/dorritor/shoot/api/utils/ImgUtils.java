/*
 * Compares images by identity and copies ImgInfo, MediaInfo and CheckInfo data into other types.
 * Each copy writes the source to JSON text with fastjson and parses that text as the target type,
 * so fields carry over by matching property names. Each conversion logs a failure and returns an
 * empty list or null instead of throwing.
 */
package com.dorritor.shoot.api.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.frame.library.rxnet.utils.Logger;
import com.dorritor.shoot.api.dao.data.CheckInfo;
import com.dorritor.shoot.api.data.ImgInfo;
import com.dorritor.shoot.api.data.MediaInfo;

import java.util.ArrayList;
import java.util.List;

public class ImgUtils {

    private static Logger logger = new Logger("ImgUtils");


    public static boolean equalsImg(ImgInfo srcInfo, ImgInfo targetInfo){
        if (srcInfo == null){
            return false;
        }

        if (targetInfo == null){
            return false;
        }


        // Two images where one is native and the other is not are never equal.
        if (srcInfo.isNative()){
            if (!targetInfo.isNative()){
                return false;
            }
        }else {
            if (targetInfo.isNative()){
                return false;
            }
        }

        // Non-native images compare by attid alone, while native ones need directory name, type,
        // name and nativeId all equal.
        if (!srcInfo.isNative() && !targetInfo.isNative()){
            return (srcInfo.getAttid() == targetInfo.getAttid());
        }

        return TextUtils.equals(srcInfo.getDirname(), targetInfo.getDirname())
                && (srcInfo.getType() == targetInfo.getType())
                && TextUtils.equals(srcInfo.getName(), targetInfo.getName())
                && (srcInfo.getNativeId() == targetInfo.getNativeId());
    }

    public static <T> List<ImgInfo> transImgList(List<T> tList){
        try {
            // The result holds new objects parsed from text, not the inputs.
            return JSON.parseArray(JSON.toJSONString(tList), ImgInfo.class);
        }catch (Exception e){
            logger.w(e);
            return new ArrayList<>();
        }
    }

    public static <T> List<T> transTList(List<MediaInfo> imgList, Class<T> classOfT){
        try {
            return JSON.parseArray(JSON.toJSONString(imgList), classOfT);
        }catch (Exception e){
            logger.w(e);
            return new ArrayList<>();
        }
    }

    public static <T> List<T> transCheckList(List<CheckInfo> checkList, Class<T> classOfT){
        try {
            return JSON.parseArray(JSON.toJSONString(checkList), classOfT);
        }catch (Exception e){
            logger.w(e);
            return new ArrayList<>();
        }
    }


    /**
     * TypeReference fixes the target to ImgInfo, and null comes back on failure.
     */
    public static <T>ImgInfo transImgItem(T t){
        try {
            return JSON.parseObject(JSON.toJSONString(t), new TypeReference<ImgInfo>() {
            });
        }catch (Exception e){
            logger.w(e);
            return null;
        }
    }

    /**
     * Null on failure, so callers must check the result.
     */
    public static <T> T transTItem(ImgInfo imgInfo, Class<T> classOfT){
        try {
            return JSON.parseObject(JSON.toJSONString(imgInfo), classOfT);
        }catch (Exception e){
            logger.w(e);
            return null;
        }
    }


}

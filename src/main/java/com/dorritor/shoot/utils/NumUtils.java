package com.dorritor.shoot.utils;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 有关数字的工具类
 *
 */

public class NumUtils {
    /**
     * 格式化float,设置精度
     * @param num
     * @param count
     * @return
     */
    public static float decimalFloat(float num, int count) {
        // BigDecimal takes the exact binary value of the float, so a half that floats cannot hold
        // exactly may round down. count is the number of decimals kept.
        return new BigDecimal(num).setScale(count, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 格式化double,设置精度
     * @param num
     * @param count
     * @return
     */
    public static double decimalDouble(double num, int count) {
        return new BigDecimal(num).setScale(count, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /***
     * 转规道标准格式
     * @param size
     * @param num
     * @return
     */
    public static String mathFileSize(long size, int num) {
        float sizeMb = size / 1024f / 1024f;
        // 1572864 bytes with num 1 gives 1.5, printed as "1.5MB". Trailing zeros are not padded.
        return decimalFloat(sizeMb, num) + "MB";
    }

    /**
     * 转化成MB
     * @param size
     * @return
     */
    public static float mathSizeToMB(long size) {
        return size / 1024f / 1024f;

    }

    public static float mathSizeToGB(float sizeMb) {
        return sizeMb / 1024;

    }

    /***
     * 判断是否为数字
     * @param num
     * @return
     */
    public static boolean isNumeric(String num) {
        // Accepts one or more ASCII digits only. "", "-1" and "1.5" give false, and null throws.
        Pattern pattern = Pattern.compile("[0-9]+");
        Matcher isNum = pattern.matcher(num);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /***
     * 格式化文件大小
     * @param fileSize
     * @param num
     * @return
     */
    public static String formatFileSize(long fileSize, int num) {
        //.apk/1024结果是KB
        float sizeKb = fileSize / 1024f;
        // Rounds to num places. The thresholds are strict, so exactly 1048576 bytes stays at
        // 1024 KB and prints "1024.0KB".
        if (sizeKb > 1024) {
            //KB向MB进位
            float sizeMb = sizeKb / 1024f;//KB向MB进位
            if (sizeMb > 1024) {
                float sizeGb = sizeMb / 1024f;//MB向GB进位
                return decimalFloat(sizeGb, num) + "GB";
            } else {
                return decimalFloat(sizeMb, num) + "MB";
            }
        } else {
            return decimalFloat(sizeKb, num) + "KB";
        }
    }

}

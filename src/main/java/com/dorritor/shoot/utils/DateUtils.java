package com.dorritor.shoot.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    private DateUtils() {
        throw new AssertionError();
    }

    /**
     * Parses a yyyy-MM-dd date (as MediaInfo/ImgInfo.setDateTime write it) in the default time zone.
     * Returns null for null, empty or unparsable text; the sorters place those last.
     */
    public static Calendar formatString(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        format.setLenient(false);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }
}

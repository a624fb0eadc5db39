/*
 * Sorts date strings by calendar day and ImgInfo lists by image time, in place through
 * Collections.sort, newest first unless isAsc is true. Date strings go through
 * DateUtils.formatString, and any string it returns null for sorts to one end. Null or empty lists
 * are left alone.
 */
package com.dorritor.shoot.api.utils;

import com.dorritor.shoot.api.data.ImgInfo;
import com.dorritor.shoot.utils.DateUtils;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

//数据排序工具
public class DaoHelperUtils {

    //排序,降序
    public static void descDateSort(List<String> dataList) {
        // Same as calling with isAsc false, so the newest comes first.
        descDateSort(dataList, false);
    }

    //排序
    public static void descDateSort(List<String> dataList, final boolean isAsc) {
        // With isAsc false the newest date comes first, and with true the oldest. Only year,
        // month and day are compared. Strings DateUtils cannot parse sort last when isAsc is
        // false and first when it is true.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        Collections.sort(dataList, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                if (isAsc) {
                    Calendar calendar1 = DateUtils.formatString(o1);
                    Calendar calendar2 = DateUtils.formatString(o2);
                    if (calendar1 == null) {
                        return calendar2 == null ? 0 : -1;
                    }
                    if (calendar2 == null) {
                        return 1;
                    }

                    // The year difference decides first, then the month, then the day. March
                    // against May of the same year gives a negative month difference, so March
                    // sorts first. Time of day is ignored, so two strings on one day compare equal
                    // and keep their order.
                    int yearAbsolute = calendar1.get(Calendar.YEAR) - calendar2.get(Calendar.YEAR);
                    if (yearAbsolute == 0) {
                        int monthAbsolute = calendar1.get(Calendar.MONTH) - calendar2.get(Calendar.MONTH);
                        if (monthAbsolute == 0) {
                            return calendar1.get(Calendar.DATE) - calendar2.get(Calendar.DATE);
                        }

                        return monthAbsolute;
                    }

                    return yearAbsolute;
                }


                Calendar calendar1 = DateUtils.formatString(o1);
                Calendar calendar2 = DateUtils.formatString(o2);
                if (calendar1 == null) {
                    return calendar2 == null ? 0 : 1;
                }
                if (calendar2 == null) {
                    return -1;
                }

                // The operands are swapped against the ascending branch, which reverses the order.
                int yearAbsolute = calendar2.get(Calendar.YEAR) - calendar1.get(Calendar.YEAR);
                if (yearAbsolute == 0) {
                    int monthAbsolute = calendar2.get(Calendar.MONTH) - calendar1.get(Calendar.MONTH);
                    if (monthAbsolute == 0) {
                        return calendar2.get(Calendar.DATE) - calendar1.get(Calendar.DATE);
                    }

                    return monthAbsolute;
                }

                return yearAbsolute;
            }
        });
    }

    //排序,降序
    public static void descTimeSort(List<ImgInfo> dataList) {
        // Same as calling with isAsc false, so the largest image time comes first.
        descTimeSort(dataList, false);
    }

    //排序
    public static void descTimeSort(List<ImgInfo> dataList, final boolean isAsc) {
        // With isAsc false the largest imagetime comes first, and with true the smallest. Null
        // entries sort last when isAsc is false and first when it is true.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        Collections.sort(dataList, new Comparator<ImgInfo>() {
            @Override
            public int compare(ImgInfo o1, ImgInfo o2) {
                if (isAsc) {
                    if (o1 == null){
                        return -1;
                    }

                    if (o2 == null){
                        return 1;
                    }

                    // Long.compare returns only the sign, so a large time gap cannot overflow the
                    // result as a subtraction could.
                    return Long.compare(o1.getImagetime(), o2.getImagetime());

                }



                if (o1 == null){
                    return 1;
                }

                if (o2 == null){
                    return -1;
                }

                // The arguments are swapped to sort descending.
                return Long.compare(o2.getImagetime(), o1.getImagetime());
            }
        });
    }

}

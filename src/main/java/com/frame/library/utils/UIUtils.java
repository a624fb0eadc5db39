/*
 * Converts dp values to pixels and reads the screen height from the display metrics of the given
 * context.
 */
package com.frame.library.utils;

import android.content.Context;

/**
 * 尺寸工具类
 */
public class UIUtils {

    /**
     * dp转px（四舍五入）
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results: 3dp at density 1.5 is 4.5, plus
        // 0.5 gives 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕高度(px)
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

package com.frame.library.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具类
 */
public class KeyboardUtils {

    /**
     * 隐藏软键盘。A view that is not attached has no window token, so an Activity's focused view
     * or decor view is used instead.
     */
    public static void hideInputSoft(Context context, View view) {
        if (context == null)
            return;
        IBinder token = view == null ? null : view.getWindowToken();
        if (token == null && context instanceof Activity) {
            Activity activity = (Activity) context;
            View focus = activity.getCurrentFocus();
            if (focus == null && activity.getWindow() != null) {
                focus = activity.getWindow().getDecorView();
            }
            if (focus != null) {
                token = focus.getWindowToken();
            }
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && token != null) {
            imm.hideSoftInputFromWindow(token, 0);
        }
    }
}

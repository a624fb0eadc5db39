/*
 * Static registry of activities, kept in insertion order without duplicates.
 */
package com.frame.library.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity栈管理：BaseActivity创建时加入、销毁时移除，exitApp结束全部
 */
public class AppSkipManager {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        // Null and repeated adds are skipped, so one remove is always enough.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 结束所有Activity，退出应用
     */
    public static void exitApp() {
        // A copy, since each finish() leads to removeActivity later.
        for (Activity activity : new ArrayList<>(activities)) {
            // Activities that are already finishing are not finished twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is cleared at once instead of waiting for each removeActivity.
        activities.clear();
    }
}

/*
 * Converts dp and sp to pixels using the display metrics of the given Resources.
 */
package com.frame.library.widget.circleprogress;

import android.content.res.Resources;

public final class Utils {

    private Utils() {}

    public static float dp2px(Resources resources, float dp) {
        final float scale = resources.getDisplayMetrics().density;
        // The added 0.5 makes a later int cast round to the nearest pixel; for example, 10dp at
        // density 2.0 gives 20.5, which casts to 20.
        return dp * scale + 0.5f;
    }

    public static float sp2px(Resources resources, float sp) {
        final float scale = resources.getDisplayMetrics().scaledDensity;
        // scaledDensity includes the user's font-size setting, so sp values follow it.
        return sp * scale;
    }

}

package com.dorritor.shoot.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 显示/隐藏动画. Each method toggles the view: a visible view animates out and is GONE at once, a
 * hidden one is VISIBLE at once and animates in. The visibility changes before the method returns,
 * so callers may read getVisibility() right after; the parent still draws the animation out.
 */
public class AnimUtils {

    private static final long DURATION = 300;

    private AnimUtils() {
        throw new AssertionError();
    }

    /**
     * 向上滑出 / 从上滑入 (top bars).
     */
    public static void animMoveYUpVisGone(View view) {
        toggleMoveY(view, -1f);
    }

    /**
     * 向下滑出 / 从下滑入 (bottom menus).
     */
    public static void animMoveYDownVisGone(View view) {
        toggleMoveY(view, 1f);
    }

    /**
     * 淡出 / 淡入.
     */
    public static void animAlphaToggle(View view) {
        boolean hide = view.getVisibility() == View.VISIBLE;
        start(view, hide ? new AlphaAnimation(1f, 0f) : new AlphaAnimation(0f, 1f), hide);
    }

    /**
     * direction -1 moves the view out over its top edge, 1 over its bottom edge, by its own height.
     */
    private static void toggleMoveY(View view, float direction) {
        boolean hide = view.getVisibility() == View.VISIBLE;
        float from = hide ? 0f : direction;
        float to = hide ? direction : 0f;
        start(view, new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to), hide);
    }

    private static void start(View view, Animation animation, boolean hide) {
        animation.setDuration(DURATION);
        view.clearAnimation();
        view.setVisibility(hide ? View.GONE : View.VISIBLE);
        view.startAnimation(animation);
    }
}

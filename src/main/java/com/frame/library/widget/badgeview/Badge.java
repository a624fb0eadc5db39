package com.frame.library.widget.badgeview;

import android.view.View;

/**
 * 数字角标
 */
public interface Badge {

    /**
     * 绑定要显示角标的控件
     */
    Badge bindTarget(View targetView);

    /**
     * 设置角标数字，小于等于0时隐藏
     */
    Badge setBadgeNumber(int badgeNum);

    /**
     * 同setBadgeNumber
     */
    Badge setBadgeCount(int badgeCount);

    /**
     * @param isSpValue true when size is in sp, else px
     */
    Badge setBadgeTextSize(float size, boolean isSpValue);

    /**
     * 隐藏角标
     */
    void hide(boolean animate);
}

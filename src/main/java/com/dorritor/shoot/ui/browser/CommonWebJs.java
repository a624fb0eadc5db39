/*
 * Bridge object handed to the page's JavaScript: shareWXUrl checks WXUtils.isWXInstall and shows a
 * toast and returns when it is false; otherwise it shares the link, passing url before title.
 */
package com.dorritor.shoot.ui.browser;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.frame.library.utils.ToastUtils;
import com.dorritor.shoot.api.utils.WXUtils;

public class CommonWebJs {
    private Context context;

    public CommonWebJs(Context activity) {
        context = activity;
    }

    @JavascriptInterface
    public void shareWXUrl(String title, String url, String desc){
        if (!WXUtils.isWXInstall(context)){
            ToastUtils.show(context, "未安装微信，无法进行分享！！");
            return;
        }

        WXUtils.getInstances().shareWXUrlFriend(url, title, desc);
    }
}

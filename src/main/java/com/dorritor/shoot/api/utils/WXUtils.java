/*
 * Holds one IWXAPI bound to APP_ID, created from the application context and registered with
 * WeChat the first time getInstances is called. It uses that API to start WeChat login and shares.
 * authLoginWx asks for the snsapi_userinfo scope. shareWXUrlFriend sends a web page to a chat, and
 * shareWxImg sends a bitmap with a thumbnail to the given scene. Both share methods go through
 * send, which builds the request and tags it with a transaction string.
 */
package com.dorritor.shoot.api.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.dorritor.shoot.SJShootApp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信 登录、分享 工具类。WeChat answers through wxapi.WXEntryActivity.
 */
public class WXUtils {

    /**
     * 微信 AppID, the same as WxLoginTokenRequest sends.
     */
    public static final String APP_ID = "YOUR_WX_APP_ID";

    private static WXUtils wxUtils = null;

    private IWXAPI iwxapi;

    private WXUtils() {
        iwxapi = WXAPIFactory.createWXAPI(SJShootApp.getContext(), APP_ID, false);
        iwxapi.registerApp(APP_ID);
    }

    public static WXUtils getInstances() {
        if (wxUtils == null)
            wxUtils = new WXUtils();
        return wxUtils;
    }

    public IWXAPI getIwxapi() {
        return iwxapi;
    }

    /**
     * 是否安装微信
     */
    public static boolean isWXInstall(Context context) {
        return getInstances().getIwxapi().isWXAppInstalled();
    }

    /**
     * 微信授权登录, the code comes back as event 10001.
     */
    public void authLoginWx() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state string travels with the request and WeChat returns it with the reply, so the
        // answer can be matched to this login.
        req.state = "sj_shoot_login";
        iwxapi.sendReq(req);
    }

    /**
     * 分享网页给微信好友
     */
    public void shareWXUrlFriend(String url, String title, String desc) {
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = desc;
        send(msg, SendMessageToWX.Req.WXSceneSession, "webpage");
    }

    /**
     * 分享图片, scene 0 好友 1 朋友圈
     */
    public void shareWxImg(Bitmap bitmap, int scene) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // The thumbnail is 150 px wide and keeps the bitmap's aspect ratio. For example, a
        // 1080x1920 bitmap gives 150 x (150*1920/1080) = 150x266 after integer division.
        msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, 150, 150 * bitmap.getHeight() / bitmap.getWidth(), true));
        send(msg, scene, "img");
    }

    private void send(WXMediaMessage msg, int scene, String type) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The type prefix plus the current milliseconds gives requests sent at different moments
        // different transaction ids, such as "img" followed by the time.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        iwxapi.sendReq(req);
    }
}

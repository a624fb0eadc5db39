/*
 * Single callback passing the WeChat user data as one WxUserInfo object.
 */
package com.dorritor.shoot.api.callback.login;

import com.frame.library.api.https.OnResponseListener;
import com.dorritor.shoot.api.data.login.WxUserInfo;

/**
 * 获取微信用户信息接口回调
 */
public interface OnWxUserListener extends OnResponseListener {

    void requestWxUser(WxUserInfo info);
}

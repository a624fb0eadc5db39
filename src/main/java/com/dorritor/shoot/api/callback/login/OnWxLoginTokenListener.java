/*
 * Single callback passing the token response as one WxLoginTokenInfo object, on top of
 * OnResponseListener.
 */
package com.dorritor.shoot.api.callback.login;

import com.frame.library.api.https.OnResponseListener;
import com.dorritor.shoot.api.data.login.WxLoginTokenInfo;

/**
 * 获取微信token接口回调
 */
public interface OnWxLoginTokenListener extends OnResponseListener {

    void requestWxLoginToken(WxLoginTokenInfo info);
}

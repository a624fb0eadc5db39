/*
 * Fetches Wx user profile data from the same external base address as WxLoginTokenRequest, given
 * an access token and an openid that must both be set before the body is built. The response is
 * parsed into WxUserInfo and passed to the listener. Like the token request, it overrides
 * getBaseUrl and isNativeAnalysis, so it bypasses the app server's base address.
 */
package com.dorritor.shoot.api.https.login;

import android.content.ContentValues;

import com.frame.library.api.https.BaseResponse;
import com.google.gson.JsonElement;
import com.dorritor.shoot.api.callback.login.OnWxUserListener;
import com.dorritor.shoot.api.data.login.WxUserInfo;
import com.dorritor.shoot.api.https.AsyncHttpResponse;
import com.dorritor.shoot.api.utils.GsonUtils;

/**
 * 微信登录获取 用户信息 请求类
 */
public class WxUserRequest extends AsyncHttpResponse<OnWxUserListener> {

    /**
     * access_token
     */
    private String access_token;

    /**
     * openId
     */
    private String openid;

    @Override
    protected String getRequestUrl() {
        return "userinfo";
    }

    @Override
    protected String getBaseUrl() { return "https://api.weixin.qq.com/sns/"; }

    @Override
    protected boolean isNativeAnalysis() {
        // Returns true, matching WxLoginTokenRequest, since this reply also comes from the
        // external endpoint rather than the app server.
        return true;
    }

    @Override
    protected void setRequestBodyValue(ContentValues contentValues) {
        super.setRequestBodyValue(contentValues);

        contentValues.put("access_token", access_token);
        contentValues.put("openid", openid);
        // "lang" is fixed to "zh_CN", so profile text is requested in simplified Chinese; the two
        // other keys carry the setter values unchanged.
        contentValues.put("lang", "zh_CN");
    }

    @Override
    protected void parseResponse(JsonElement jsonElement, BaseResponse baseResponse) {
        WxUserInfo wxUserInfo = GsonUtils.analysisJson(jsonElement, WxUserInfo.class);

        if(listener != null) {
            listener.requestWxUser(wxUserInfo);
        }
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}

/*
 * Exchanges a Wx authorization code for an access token by calling an external OAuth endpoint
 * rather than the app server. getBaseUrl replaces the base address, isNativeAnalysis returns true,
 * and the response is parsed straight into WxLoginTokenInfo for the listener. The code comes from
 * setCode and must be set before the body is built.
 */
package com.dorritor.shoot.api.https.login;

import android.content.ContentValues;

import com.frame.library.api.https.BaseResponse;
import com.google.gson.JsonElement;
import com.dorritor.shoot.api.callback.login.OnWxLoginTokenListener;
import com.dorritor.shoot.api.data.login.WxLoginTokenInfo;
import com.dorritor.shoot.api.https.AsyncHttpResponse;
import com.dorritor.shoot.api.utils.GsonUtils;

/**
 * 微信登录获取 token 请求类
 */
public class WxLoginTokenRequest extends AsyncHttpResponse<OnWxLoginTokenListener> {

    /**
     * 微信code
     */
    private String code;

    @Override
    protected String getRequestUrl() {
        return "oauth2/access_token";
    }

    @Override
    protected String getBaseUrl() { return "https://api.weixin.qq.com/sns/"; }

    @Override
    protected boolean isNativeAnalysis() {
        // The two external-endpoint requests in this set, this one and WxUserRequest, return true
        // here; none of the app-server requests override this method.
        return true;
    }

    @Override
    protected void setRequestBodyValue(ContentValues contentValues) {
        super.setRequestBodyValue(contentValues);

        contentValues.put("appid", "YOUR_WX_APP_ID");
        contentValues.put("secret", "YOUR_WX_APP_SECRET");
        contentValues.put("code", code);
        // grant_type is fixed to "authorization_code", the OAuth 2.0 grant that trades a one-time
        // code for an access token.
        contentValues.put("grant_type", "authorization_code");
    }

    @Override
    protected void parseResponse(JsonElement jsonElement, BaseResponse baseResponse) {
        WxLoginTokenInfo wxLoginTokenInfo = GsonUtils.analysisJson(jsonElement, WxLoginTokenInfo.class);

        if(listener != null) {
            listener.requestWxLoginToken(wxLoginTokenInfo);
        }
    }

    public void setCode(String code) {
        this.code = code;
    }
}

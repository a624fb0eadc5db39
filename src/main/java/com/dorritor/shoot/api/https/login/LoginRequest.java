/*
 * Logs a user in using one of four modes chosen by type: phone and password, phone and
 * verification code (the default), Wx account data, or phone plus a stored token.
 * setRequestBodyValue writes only the keys the chosen mode needs. On a reply, parseResponse saves
 * the mode, account, accountToken and raw user JSON in LoadStore, sets the parsed UserInfo in
 * UserUtils, and then hands that UserInfo to the listener. All setters must be called before the
 * body is built.
 */
package com.dorritor.shoot.api.https.login;

import android.content.ContentValues;

import com.frame.library.api.https.BaseResponse;
import com.frame.library.utils.MD5;
import com.google.gson.JsonElement;
import com.dorritor.shoot.api.callback.login.OnLoginListener;
import com.dorritor.shoot.api.data.login.UserInfo;
import com.dorritor.shoot.api.enums.SexEnum;
import com.dorritor.shoot.api.https.AsyncHttpResponse;
import com.dorritor.shoot.api.utils.GsonUtils;
import com.dorritor.shoot.api.utils.UserUtils;
import com.dorritor.shoot.api.utils.store.LoadStore;

/**
 * 登录 请求类
 */
public class LoginRequest extends AsyncHttpResponse<OnLoginListener> {

    /**
     * 登录类型
     */
    public static final int LOGIN_ACCOUNT_TYPE = 1;
    /**
     * The mode code is sent as a string under "type", and after a reply it is saved through
     * LoadStore.setLoginType.
     */
    public static final int LOGIN_VERIFY_TYPE = 2;
    public static final int LOGIN_WX_TYPE = 3;
    public static final int LOGIN_TOKEN_TYPE = 4;

    /**
     * 账号
     */
    private String account;

    /**
     * 密码
     */
    private String accountToken;

    /**
     * 登录类型
     */
    private int type = LOGIN_VERIFY_TYPE;

    /**
     * 微信昵称
     */
    private String name = "";

    /**
     * 微信头像
     */
    private String url = "";

    /**
     * 微信性别
     */
    private SexEnum sex;

    /**
     * 微信 openId
     */
    private String wxOpenId;

    public String getWxOpenId() {
        return wxOpenId;
    }

    public void setWxOpenId(String wxOpenId) {
        this.wxOpenId = wxOpenId;
    }

    @Override
    protected String getRequestUrl() {
        return "login/common_login";
    }

    @Override
    protected void setRequestBodyValue(ContentValues contentValues) {
        super.setRequestBodyValue(contentValues);

        contentValues.put("type", String.valueOf(type));

        switch (type) {
            case LOGIN_ACCOUNT_TYPE:
                contentValues.put("phone", account);
                // In password mode, accountToken holds the password and only its MD5 hash is sent.
                // In verify mode, the same field holds the code and is sent unchanged.
                contentValues.put("psw", MD5.str2MD5(accountToken));
                break;

            case LOGIN_VERIFY_TYPE:
                contentValues.put("phone", account);
                contentValues.put("code", accountToken);
                break;

            case LOGIN_WX_TYPE:
                // In Wx mode, account carries the id sent as "oauthid", while wxOpenId goes
                // separately as "openid".
                contentValues.put("oauthid", account);
                contentValues.put("name", name);
                contentValues.put("url", url);
                // setSex must be called before a Wx login, because getValue is called on the field
                // and a null sex throws NullPointerException here. name and url default to empty
                // strings, so they are never null.
                contentValues.put("sex", sex.getValue());
                contentValues.put("openid", wxOpenId);
                break;

            case LOGIN_TOKEN_TYPE:
                contentValues.put("phone", account);
                // Token mode sends the token already stored in LoadStore under the capitalised key
                // "Token", not the value of accountToken.
                contentValues.put("Token", LoadStore.getInstances().getTokenValue());
                break;

            default:
                break;
        }
    }

    @Override
    protected void parseResponse(JsonElement jsonElement, BaseResponse baseResponse) {
        // 保存数据
        LoadStore.getInstances().setLoginType(type);
        LoadStore.getInstances().setAccount(account);
        LoadStore.getInstances().setAccountToken(accountToken);
        LoadStore.getInstances().setUserValue(jsonElement.toString());
        UserInfo userInfo = GsonUtils.analysisJson(jsonElement, UserInfo.class);
        UserUtils.getInstances().setUser(userInfo);

        if (listener != null) {
            // Unlike BindWxPhoneRequest, this listener receives the parsed UserInfo directly.
            listener.requestLogin(userInfo);
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountToken(String accountToken) {
        this.accountToken = accountToken;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSex(SexEnum sex) { this.sex = sex; }
}

/*
 * Binds either a phone number with a verification code or a Wx account (name, openid and head) to
 * the account given by authid, with the type field choosing which. On a reply, the raw response
 * JSON is saved in LoadStore and a parsed UserInfo is set in UserUtils before the listener is
 * notified. Callers set the type and the fields that type needs before the request body is built.
 */
package com.dorritor.shoot.api.https.login;

import android.content.ContentValues;

import com.frame.library.api.https.BaseResponse;
import com.google.gson.JsonElement;
import com.dorritor.shoot.api.callback.login.OnBindWxPhoneListener;
import com.dorritor.shoot.api.data.login.UserInfo;
import com.dorritor.shoot.api.https.AsyncHttpResponse;
import com.dorritor.shoot.api.utils.GsonUtils;
import com.dorritor.shoot.api.utils.UserUtils;
import com.dorritor.shoot.api.utils.store.LoadStore;

/**
 * 绑定手机号或微信 请求类
 */
public class BindWxPhoneRequest extends AsyncHttpResponse<OnBindWxPhoneListener> {

    /**
     * 绑定类型
     */
    public static final int BIND_PHONE_TYPE = 1;
    /**
     * The switch in setRequestBodyValue compares against these codes, and the code is also sent as
     * the "type" value, so a phone binding sends "1" and a Wx binding sends "10".
     */
    public static final int BIND_WX_TYPE = 10;

    /**
     * 绑定类型
     */
    private int type = BIND_PHONE_TYPE;

    /**
     * 绑定用户Id
     */
    private String authid;

    /**
     * 验证码
     */
    private String code;

    /**
     * 微信名称
     */
    private String authName;

    /**
     * 微信openId
     */
    private String openId;

    /**
     * 微信头像
     */
    private String head;

    @Override
    protected String getRequestUrl() {
        return "user/newBind";
    }

    @Override
    protected void setRequestBodyValue(ContentValues contentValues) {
        super.setRequestBodyValue(contentValues);

        // The type is converted to a String before being put in the body, unlike the int values in
        // the shoot requests.
        contentValues.put("type", String.valueOf(type));
        contentValues.put("authid", authid);

        // Only the fields for the chosen type are added: phone binding adds "code", and Wx binding
        // adds "authname", "openid" and "head". Any other type value leaves only "type" and
        // "authid" in the body.
        switch (type) {
            case BIND_PHONE_TYPE:
                contentValues.put("code", code);
                break;

            case BIND_WX_TYPE:
                contentValues.put("authname", authName);
                contentValues.put("openid", openId);
                contentValues.put("head", head);
                break;

            default:
                break;
        }
    }

    @Override
    protected void parseResponse(JsonElement jsonElement, BaseResponse baseResponse) {
        // 保存用户数据
        LoadStore.getInstances().setUserValue(jsonElement.toString());
        // The same element is both saved raw and parsed, so the stored copy and the in-memory user
        // come from one response.
        UserInfo userInfo = GsonUtils.analysisJson(jsonElement, UserInfo.class);
        UserUtils.getInstances().setUser(userInfo);

        if(listener != null) {
            // The listener receives no data, but by this point UserUtils already holds the updated
            // user.
            listener.requestBindWxPhone();
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAuthid(String authid) {
        this.authid = authid;
    }

    public void setAuthName(String authName) {
        this.authName = authName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAuthid() { return authid; }

    public String getCode() { return code; }

    public void setOpenId(String openId) { this.openId = openId; }

    public void setHead(String head) { this.head = head; }
}

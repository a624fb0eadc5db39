/*
 * Asks the server to send a verification code to the phone number set through setPhone. When a
 * reply arrives, the listener is told the call finished, and no data is passed on.
 */
package com.dorritor.shoot.api.https.login;

import android.content.ContentValues;

import com.frame.library.api.https.BaseResponse;
import com.google.gson.JsonElement;
import com.dorritor.shoot.api.callback.login.OnGetVerifyCodeListener;
import com.dorritor.shoot.api.https.AsyncHttpResponse;

/**
 * 获取验证码 请求类
 */
public class GetVerifyCodeRequest extends AsyncHttpResponse<OnGetVerifyCodeListener> {

    /**
     * 手机号码
     */
    private String phone;

    @Override
    protected boolean isResultJudgeEmpty() { return false; }

    @Override
    protected String getRequestUrl() {
        return "common/newSendVerifycode";
    }

    @Override
    protected void setRequestBodyValue(ContentValues contentValues) {
        super.setRequestBodyValue(contentValues);

        contentValues.put("phone", phone);
    }

    @Override
    protected void parseResponse(JsonElement jsonElement, BaseResponse baseResponse) {
        if(listener != null) {
            listener.requestGetVerifyCode();
        }
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

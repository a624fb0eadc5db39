/*
 * Posts to cameraman/newVersion with os set to android and hands the listener the reply parsed as
 * a VersionCheckInfo. It has no setters, so every call sends the same body on top of the base
 * fields.
 */
package com.dorritor.shoot.api.https.upload;

import android.content.ContentValues;

import com.frame.library.api.https.BaseResponse;
import com.google.gson.JsonElement;
import com.dorritor.shoot.api.callback.upload.OnVersionCheckListener;
import com.dorritor.shoot.api.data.upload.VersionCheckInfo;
import com.dorritor.shoot.api.https.AsyncHttpResponse;
import com.dorritor.shoot.api.utils.GsonUtils;

// 版本检测
public class VersionCheckRequest extends AsyncHttpResponse<OnVersionCheckListener> {
    @Override
    protected String getRequestUrl() {
        return "cameraman/newVersion";
    }

    @Override
    protected boolean isLogger() {
        return true;
    }

    @Override
    protected void setRequestBodyValue(ContentValues contentValues) {
        super.setRequestBodyValue(contentValues);
        // The platform value is fixed here, so this class cannot send any other os.
        contentValues.put("os","android");
    }

    @Override
    protected void parseResponse(JsonElement jsonElement, BaseResponse baseResponse) {
        if(listener != null){
            listener.requestVersionCheck(GsonUtils.analysisJson(jsonElement,VersionCheckInfo.class));
        }
    }
}

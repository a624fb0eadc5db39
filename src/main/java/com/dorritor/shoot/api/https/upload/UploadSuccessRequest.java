/*
 * Reports a finished upload to event/newAttachStatus. The three string setters fill key,
 * attachType and size, and setRequestBodyValue adds them after the base fields. parseResponse
 * turns the JSON reply into an ImgInfo for the listener. A field that was never set goes into the
 * body as null.
 */
package com.dorritor.shoot.api.https.upload;

import android.content.ContentValues;

import com.frame.library.api.https.BaseResponse;
import com.google.gson.JsonElement;
import com.dorritor.shoot.api.callback.upload.OnUploadSuccessListener;
import com.dorritor.shoot.api.data.ImgInfo;
import com.dorritor.shoot.api.https.AsyncHttpResponse;
import com.dorritor.shoot.api.utils.GsonUtils;

// 上传文件成功告知服务器
public class UploadSuccessRequest extends AsyncHttpResponse<OnUploadSuccessListener> {

    private String key;
    private String attachType;
    private String size;

    @Override
    protected String getRequestUrl() {
        return "event/newAttachStatus";
    }

    @Override
    protected boolean isLogger() {
        return true;
    }

    @Override
    protected void setRequestBodyValue(ContentValues contentValues) {
        super.setRequestBodyValue(contentValues);
        contentValues.put("key",key);
        contentValues.put("attachType",attachType);
        contentValues.put("size",size);
    }

    @Override
    protected void parseResponse(JsonElement jsonElement, BaseResponse baseResponse) {
        if(listener != null){
            // Only the parsed ImgInfo reaches the listener. The BaseResponse is not passed on,
            // unlike in GetUploadKeyRequest, so the listener cannot inspect it.
            listener.requestUploadSuccess(GsonUtils.analysisJson(jsonElement,ImgInfo.class));
        }
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setAttachType(String attachType) {
        this.attachType = attachType;
    }

    public void setSize(String size) {
        this.size = size;
    }
}

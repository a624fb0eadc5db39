/*
 * Fetches the details of one shoot, identified by the id passed to setShootId, and delivers them
 * to the listener as a single ShootDetailsInfo parsed from the response element. An id that is
 * never set is sent as 0.
 */
package com.dorritor.shoot.api.https.edit;

import android.content.ContentValues;

import com.frame.library.api.https.BaseResponse;
import com.google.gson.JsonElement;
import com.dorritor.shoot.api.callback.edit.OnShootDetailsListener;
import com.dorritor.shoot.api.data.create.ShootDetailsInfo;
import com.dorritor.shoot.api.https.AsyncHttpResponse;
import com.dorritor.shoot.api.utils.GsonUtils;

/**
 * 获取 拍摄详情 请求类
 */
public class ShootDetailsRequest extends AsyncHttpResponse<OnShootDetailsListener> {

    /**
     * 拍摄Id
     */
    private int shootId;

    @Override
    protected String getRequestUrl() {
        return "cameraman/camera_event_detail";
    }

    @Override
    protected void setRequestBodyValue(ContentValues contentValues) {
        super.setRequestBodyValue(contentValues);

        // The field is named shootId, but the body key is "tleid", matching the QR-code and price
        // requests.
        contentValues.put("tleid", shootId);
    }

    @Override
    protected void parseResponse(JsonElement jsonElement, BaseResponse baseResponse) throws Exception {
        if(listener != null) {
            // analysisJson parses the element as one object, whereas ShootListRequest parses its
            // reply as an array.
            listener.requestShootDetails(GsonUtils.analysisJson(jsonElement, ShootDetailsInfo.class));
        }
    }

    public void setShootId(int shootId) {
        this.shootId = shootId;
    }
}

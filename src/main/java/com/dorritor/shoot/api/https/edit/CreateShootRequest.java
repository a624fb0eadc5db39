/*
 * Sends a create-shoot request carrying the current position and address, read from the
 * LocationStore singleton when the body is built. The server's reply is passed to the listener as
 * a plain string.
 */
package com.dorritor.shoot.api.https.edit;

import android.content.ContentValues;

import com.frame.library.api.https.BaseResponse;
import com.google.gson.JsonElement;
import com.dorritor.shoot.api.callback.edit.OnCreateShootListener;
import com.dorritor.shoot.api.https.AsyncHttpResponse;
import com.dorritor.shoot.api.utils.store.LocationStore;

/**
 * 创建拍摄 请求类
 */
public class CreateShootRequest extends AsyncHttpResponse<OnCreateShootListener> {

    @Override
    protected String getRequestUrl() {
        return "cameraman/newAddCameraEvent";
    }

    @Override
    protected void setRequestBodyValue(ContentValues contentValues) {
        super.setRequestBodyValue(contentValues);

        // The location must already be stored in LocationStore before the request body is built;
        // the value from getLon is sent under the key "lng".
        contentValues.put("lat", LocationStore.getInstance().getLat());
        contentValues.put("lng", LocationStore.getInstance().getLon());
        contentValues.put("location", LocationStore.getInstance().getCityAddress());
        contentValues.put("city", LocationStore.getInstance().getCity());
    }

    @Override
    protected void parseResponse(JsonElement jsonElement, BaseResponse baseResponse) throws Exception {
        if(listener != null) {
            // getAsString works only for a primitive reply; an object reply makes it throw, and
            // the exception leaves parseResponse through its throws clause.
            listener.requestCreateShoot(jsonElement.getAsString());
        }
    }

}

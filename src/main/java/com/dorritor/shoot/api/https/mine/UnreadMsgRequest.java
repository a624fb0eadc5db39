/*
 * Reads the unread message count from "cameraman/camera_message_number" and passes it as an int to
 * an OnUnreadMsgListener. The body holds only the base values.
 */
package com.dorritor.shoot.api.https.mine;

import android.content.ContentValues;

import com.frame.library.api.https.BaseResponse;
import com.google.gson.JsonElement;
import com.dorritor.shoot.api.callback.mine.OnUnreadMsgListener;
import com.dorritor.shoot.api.https.AsyncHttpResponse;

public class UnreadMsgRequest extends AsyncHttpResponse<OnUnreadMsgListener> {

    @Override
    protected String getRequestUrl() {
        return "cameraman/camera_message_number";
    }

    @Override
    protected void setRequestBodyValue(ContentValues contentValues) {
        super.setRequestBodyValue(contentValues);
    }

    @Override
    protected void parseResponse(JsonElement data, BaseResponse response) throws Exception {
        if(listener!=null){
            // data must be readable as one number; otherwise Gson's getAsInt throws, and the
            // exception leaves parseResponse, which declares throws Exception.
            listener.requestUnreadMsg(data.getAsInt());
        }
    }

}

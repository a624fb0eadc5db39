/*
 * Asks the server for the QR code of one shoot, identified by the id passed to setTleId, and hands
 * the reply to the listener as a string. If setTleId is never called, the int default of 0 is
 * sent.
 */
package com.dorritor.shoot.api.https.edit;

import android.content.ContentValues;

import com.frame.library.api.https.BaseResponse;
import com.google.gson.JsonElement;
import com.dorritor.shoot.api.callback.edit.OnGetShootQRCodeListener;
import com.dorritor.shoot.api.https.AsyncHttpResponse;

/**
 * 获取 拍摄二维码 请求类
 */
public class GetShootQRCodeRequest extends AsyncHttpResponse<OnGetShootQRCodeListener> {

    /**
     * 拍摄Id
     */
    private int tleId;

    @Override
    protected String getRequestUrl() {
        return "cameraman/getQRCode2";
    }

    @Override
    protected void setRequestBodyValue(ContentValues contentValues) {
        super.setRequestBodyValue(contentValues);

        // "tleid" is the same key that ShootDetailsRequest and ShootModifyPriceRequest use for the
        // shoot id.
        contentValues.put("tleid", tleId);
    }

    @Override
    protected void parseResponse(JsonElement jsonElement, BaseResponse baseResponse) throws Exception {
        if(listener != null) {
            listener.requestGetShootQRCode(jsonElement.getAsString());
        }
    }

    public void setTleId(int tleId) {
        this.tleId = tleId;
    }
}

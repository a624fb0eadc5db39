/*
 * Fetches an income summary from "cameraman/my_income" and passes it to an OnMyProfitListener as
 * one MyProfitInfo. The request adds no parameters of its own.
 */
package com.dorritor.shoot.api.https.mine;

import android.content.ContentValues;

import com.frame.library.api.https.BaseResponse;
import com.google.gson.JsonElement;
import com.dorritor.shoot.api.callback.mine.OnMyProfitListener;
import com.dorritor.shoot.api.data.mine.MyProfitInfo;
import com.dorritor.shoot.api.https.AsyncHttpResponse;
import com.dorritor.shoot.api.utils.GsonUtils;

public class MyProfitRequest extends AsyncHttpResponse<OnMyProfitListener> {

    @Override
    protected String getRequestUrl() {
        return "cameraman/my_income";
    }

    /**
     * Only calls the base method, so the body holds exactly what the base class puts in.
     */
    @Override
    protected void setRequestBodyValue(ContentValues contentValues) {
        super.setRequestBodyValue(contentValues);
    }

    @Override
    protected void parseResponse(JsonElement data, BaseResponse response) throws Exception {
        // Unlike the paged requests, this passes only the mapped object to the listener, not the
        // BaseResponse.
        if(listener!=null){
            listener.requestMyProfit(GsonUtils.analysisJson(data,MyProfitInfo.class));
        }
    }
}

/*
 * Loads ImgInfo records from "cameraman/newGetAllMovePhotoBaseInfo" and passes them, with the
 * BaseResponse, to an OnOverDeliveryListener. Paging is by position, not page number: the id set
 * through setId goes out as "end", and a batch size of 100 goes out as "stepsize".
 */
package com.dorritor.shoot.api.https.mine;

import android.content.ContentValues;

import com.frame.library.api.https.BaseResponse;
import com.google.gson.JsonElement;
import com.dorritor.shoot.api.callback.mine.OnOverDeliveryListener;
import com.dorritor.shoot.api.data.ImgInfo;
import com.dorritor.shoot.api.https.AsyncHttpResponse;
import com.dorritor.shoot.api.utils.GsonUtils;

public class OverDeliveryRequest extends AsyncHttpResponse<OnOverDeliveryListener> {

    /**
     * Stays 0 until setId is called; it is sent under the key "end".
     */
    private int id ;
    private int pageSize = 100;

    @Override
    protected String getRequestUrl() {
        return "cameraman/newGetAllMovePhotoBaseInfo";
    }

    @Override
    protected void setRequestBodyValue(ContentValues contentValues) {
        super.setRequestBodyValue(contentValues);
        contentValues.put("end",id);
        // Always 100, since there is no setter; sent under "stepsize".
        contentValues.put("stepsize",pageSize);
    }

    @Override
    protected void parseResponse(JsonElement data, BaseResponse response) throws Exception {
        if(listener!=null){
            // data is read as an array of ImgInfo; the BaseResponse goes with it.
            listener.requestOverDelivery(GsonUtils.analysisArrays(data,ImgInfo.class),response);
        }
    }

    public void setId(int id) {
        this.id = id;
    }
}

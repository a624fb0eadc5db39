/*
 * Fetches one page of messages from "cameraman/camera_message". The parsed MyMsgInfo list and the
 * BaseResponse go to an OnMyMsgListener. The request keeps its own paging state: the caller reads
 * and changes page between calls, and the page size stays at 20.
 */
package com.dorritor.shoot.api.https.mine;

import android.content.ContentValues;

import com.frame.library.api.https.BaseResponse;
import com.google.gson.JsonElement;
import com.dorritor.shoot.api.callback.mine.OnMyMsgListener;
import com.dorritor.shoot.api.data.mine.MyMsgInfo;
import com.dorritor.shoot.api.https.AsyncHttpResponse;
import com.dorritor.shoot.api.utils.GsonUtils;

public class MyMsgRequest extends AsyncHttpResponse<OnMyMsgListener> {

    /**
     * Starts at 1 and is sent unchanged as "page".
     */
    private int page = 1;
    private int pageSize = 20;

    @Override
    protected String getRequestUrl() {
        return "cameraman/camera_message";
    }

    @Override
    protected void setRequestBodyValue(ContentValues contentValues) {
        super.setRequestBodyValue(contentValues);
        contentValues.put("page",page);
        // The body key is lowercase "pagesize", even though the field is pageSize.
        contentValues.put("pagesize",pageSize);
    }

    @Override
    protected void parseResponse(JsonElement data, BaseResponse response) throws Exception {
        if(listener!=null){
            // data is read as an array; the BaseResponse is passed with the list, so the listener
            // can use more than the data element.
            listener.requestMyMsg(GsonUtils.analysisArrays(data,MyMsgInfo.class),response);
        }
    }

    /**
     * To move on a page, call setPage(getPage() + 1); after page 1 the next body then carries
     * page=2.
     */
    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}

/*
 * Fetches one page of income entries from "cameraman/my_income_info". The parsed MyProfitItemInfo
 * list and the BaseResponse go to an OnMyProfitItemListener. The page number lives in the request
 * and the caller moves it between calls; the page size stays at 20.
 */
package com.dorritor.shoot.api.https.mine;

import android.content.ContentValues;

import com.frame.library.api.https.BaseResponse;
import com.google.gson.JsonElement;
import com.dorritor.shoot.api.callback.mine.OnMyProfitItemListener;
import com.dorritor.shoot.api.data.mine.MyProfitItemInfo;
import com.dorritor.shoot.api.https.AsyncHttpResponse;
import com.dorritor.shoot.api.utils.GsonUtils;

public class MyProfitItemRequest extends AsyncHttpResponse<OnMyProfitItemListener> {

    /**
     * Starts at 1 and is sent unchanged as "page"; only setPage changes it.
     */
    private int page = 1;
    private int pageSize = 20;

    @Override
    protected String getRequestUrl() {
        return "cameraman/my_income_info";
    }

    @Override
    protected void setRequestBodyValue(ContentValues contentValues) {
        super.setRequestBodyValue(contentValues);
        contentValues.put("page",page);
        // Sent under the lowercase key "pagesize"; it has no setter, so every request asks for 20.
        contentValues.put("pagesize",pageSize);
    }

    @Override
    protected void parseResponse(JsonElement data, BaseResponse response) throws Exception {
        if(listener!=null){
            // data is read as an array; the BaseResponse is passed with it so the listener can use
            // fields outside data.
            listener.requestMyProfitItem(GsonUtils.analysisArrays(data,MyProfitItemInfo.class),response);
        }
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}

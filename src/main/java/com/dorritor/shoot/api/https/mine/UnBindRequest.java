/*
 * Asks "user/newUnbind" to remove one linked login method, picked by setType from the UNBIND_
 * constants. On a response it calls requestUnBind on an OnUnBindListener and passes no data.
 */
package com.dorritor.shoot.api.https.mine;

import android.content.ContentValues;

import com.frame.library.api.https.BaseResponse;
import com.google.gson.JsonElement;
import com.dorritor.shoot.api.callback.mine.OnUnBindListener;
import com.dorritor.shoot.api.https.AsyncHttpResponse;

public class UnBindRequest extends AsyncHttpResponse<OnUnBindListener>{

    /**
     * Codes sent as the "type" value; they are spaced 1, 10, 20 and 30.
     */
    public static final int UNBIND_PHONE = 1 ;
    public static final int UNBIND_WX = 10 ;
    public static final int UNBIND_QQ = 20 ;
    public static final int UNBIND_WB = 30 ;

    /**
     * Starts at 0, which matches none of the UNBIND_ codes.
     */
    private int type ;

    @Override
    protected String getRequestUrl() {
        return "user/newUnbind";
    }

    @Override
    protected void setRequestBodyValue(ContentValues contentValues) {
        super.setRequestBodyValue(contentValues);
        // Sent as text, so UNBIND_WX goes out as "10".
        contentValues.put("type",String.valueOf(type));
    }

    @Override
    protected void parseResponse(JsonElement data, BaseResponse response) {
        // The response data is not read.
        if(listener!=null){
            listener.requestUnBind();
        }
    }

    public void setType(int type) {
        this.type = type;
    }
}

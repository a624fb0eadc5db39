/*
 * Requests a list of cities that match a keyword and passes it to an OnCityListListener. The
 * request body holds the base values plus "keyword". When the response arrives, only the "inland"
 * array of the data object becomes CityInfo items. setKeyword takes effect only if it is called
 * before setRequestBodyValue reads the field.
 */
package com.dorritor.shoot.api.https.mine;

import android.content.ContentValues;

import com.frame.library.api.https.BaseResponse;
import com.google.gson.JsonElement;
import com.dorritor.shoot.api.callback.mine.OnCityListListener;
import com.dorritor.shoot.api.data.mine.CityInfo;
import com.dorritor.shoot.api.https.AsyncHttpResponse;
import com.dorritor.shoot.api.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class CityListRequest extends AsyncHttpResponse<OnCityListListener>{

    /**
     * Starts as an empty string, not null, so "keyword" is put into the body even when setKeyword
     * is never called.
     */
    private String keyword = "";

    @Override
    protected String getRequestUrl() {
        return "common/newGetCitys";
    }

    @Override
    protected void setRequestBodyValue(ContentValues contentValues) {
        super.setRequestBodyValue(contentValues);
        contentValues.put("keyword",keyword);
    }

    @Override
    protected void parseResponse(JsonElement data, BaseResponse response) {
        // A new list is built each time, so when "inland" is missing the listener gets an empty
        // list, not null.
        List<CityInfo> list = new ArrayList<>();
        if(data.getAsJsonObject().has("inland")){
            list.addAll(GsonUtils.analysisArrays(data.getAsJsonObject().getAsJsonArray("inland"),CityInfo.class));
        }

        // listener is inherited; without one, the data is still parsed but nothing is reported.
        if(listener!=null){
            listener.requestCityList(list);
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}

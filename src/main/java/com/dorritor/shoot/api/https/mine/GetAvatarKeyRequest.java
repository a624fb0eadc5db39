/*
 * Asks "common/newGetUserToken" for an avatar upload key for a given name. The parsed
 * UploadAvatarKeyInfo goes to an OnGetAvatarKeyListener. The name is read only in
 * setRequestBodyValue, so setName must come before that.
 */
package com.dorritor.shoot.api.https.mine;

import android.content.ContentValues;

import com.frame.library.api.https.BaseResponse;
import com.google.gson.JsonElement;
import com.dorritor.shoot.api.callback.mine.OnGetAvatarKeyListener;
import com.dorritor.shoot.api.data.mine.UploadAvatarKeyInfo;
import com.dorritor.shoot.api.https.AsyncHttpResponse;
import com.dorritor.shoot.api.utils.GsonUtils;

public class GetAvatarKeyRequest extends AsyncHttpResponse<OnGetAvatarKeyListener> {

    /**
     * Has no default, so if setName is never called the body carries "name" with a null value.
     */
    private String name ;

    @Override
    protected String getRequestUrl() {
        return "common/newGetUserToken";
    }

    @Override
    protected void setRequestBodyValue(ContentValues contentValues) {
        super.setRequestBodyValue(contentValues);
        contentValues.put("name",name);
    }

    @Override
    protected void parseResponse(JsonElement data, BaseResponse response) {
        // The whole data element is mapped onto one UploadAvatarKeyInfo; with no listener the
        // result is dropped.
        if(listener!=null){
            listener.requestGetAvatarKey(GsonUtils.analysisJson(data,UploadAvatarKeyInfo.class));
        }
    }

    public void setName(String name) {
        this.name = name;
    }
}

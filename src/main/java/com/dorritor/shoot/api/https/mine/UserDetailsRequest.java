/*
 * Fetches the current user's profile from "user/newGetUserInfo" and parses it into a UserInfo. The
 * UserInfo is saved through UserUtils and then passed to an OnUserDetailsListener. The body holds
 * only the base values.
 */
package com.dorritor.shoot.api.https.mine;

import android.content.ContentValues;

import com.frame.library.api.https.BaseResponse;
import com.google.gson.JsonElement;
import com.dorritor.shoot.api.callback.mine.OnUserDetailsListener;
import com.dorritor.shoot.api.data.login.UserInfo;
import com.dorritor.shoot.api.https.AsyncHttpResponse;
import com.dorritor.shoot.api.utils.GsonUtils;
import com.dorritor.shoot.api.utils.UserUtils;

public class UserDetailsRequest extends AsyncHttpResponse<OnUserDetailsListener> {

    @Override
    protected String getRequestUrl() {
        return "user/newGetUserInfo";
    }

    @Override
    protected void setRequestBodyValue(ContentValues contentValues) {
        super.setRequestBodyValue(contentValues);
    }

    @Override
    protected void parseResponse(JsonElement data, BaseResponse response) throws Exception {
        // The user is saved even when no listener is attached, so the fetch alone refreshes the
        // stored user.
        UserInfo userInfo = GsonUtils.analysisJson(data,UserInfo.class);
        // Saved before the callback, so listener code that reads UserUtils sees the new profile.
        UserUtils.getInstances().setUser(userInfo);
        if(listener!=null){
            listener.requestUserDetails(userInfo);
        }
    }
}

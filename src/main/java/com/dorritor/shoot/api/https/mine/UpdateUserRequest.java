/*
 * Changes one field of the current user's profile per request. setType picks the field and the
 * endpoint, and setValue gives the new value. Profile fields go to "user/newEditUserInfo" as a
 * key/value pair, while the city goes to "user/newEditLocation" under "city". The reply is parsed
 * into a UserInfo, saved as the current user through UserUtils, and then passed to an
 * OnUpdateUserListener.
 */
package com.dorritor.shoot.api.https.mine;

import android.content.ContentValues;

import com.frame.library.api.https.BaseResponse;
import com.google.gson.JsonElement;
import com.dorritor.shoot.api.callback.mine.OnUpdateUserListener;
import com.dorritor.shoot.api.data.login.UserInfo;
import com.dorritor.shoot.api.https.AsyncHttpResponse;
import com.dorritor.shoot.api.utils.GsonUtils;
import com.dorritor.shoot.api.utils.UserUtils;

public class UpdateUserRequest extends AsyncHttpResponse<OnUpdateUserListener> {

    /**
     * Codes that both switches below recognise; the type starts as UPDATE_USER_NICK.
     */
    public static final int UPDATE_USER_NICK = 1 ;
    public static final int UPDATE_USER_GENDER = 2 ;
    public static final int UPDATE_USER_SIGNTURE = 3 ;
    public static final int UPDATE_USER_CITY = 4 ;

    private int type = UPDATE_USER_NICK ;
    /**
     * Any object; String.valueOf turns it into text, so setValue(1) sends "1" and a null value
     * sends "null".
     */
    private Object value ;

    @Override
    protected String getRequestUrl() {
        // Only UPDATE_USER_CITY changes the endpoint; every other type, unknown ones included,
        // uses the edit-info path.
        switch (type){
            case UPDATE_USER_NICK:
            case UPDATE_USER_GENDER:
            case UPDATE_USER_SIGNTURE:
                return "user/newEditUserInfo";
            case UPDATE_USER_CITY:
                return "user/newEditLocation";
            default:
                return "user/newEditUserInfo";
        }
    }

    @Override
    protected void setRequestBodyValue(ContentValues contentValues) {
        super.setRequestBodyValue(contentValues);
        // For example, type UPDATE_USER_GENDER with value 2 adds key=sex and value=2. An unknown
        // type matches no case, so only the base values are sent.
        switch (type){
            case UPDATE_USER_NICK:
                contentValues.put("key","nickname");
                contentValues.put("value",String.valueOf(value));
                break;
            case UPDATE_USER_GENDER:
                contentValues.put("key","sex");
                contentValues.put("value",String.valueOf(value));
                break;
            case UPDATE_USER_SIGNTURE:
                contentValues.put("key","brief");
                contentValues.put("value",String.valueOf(value));
                break;
            case UPDATE_USER_CITY:
                contentValues.put("city",String.valueOf(value));
                break;
        }
    }

    @Override
    protected void parseResponse(JsonElement data, BaseResponse response) {
        // The stored user is replaced before the listener runs, so a listener that reads UserUtils
        // already sees the new data.
        UserInfo userInfo = GsonUtils.analysisJson(data,UserInfo.class);
        UserUtils.getInstances().setUser(userInfo);
        if(listener!=null){
            listener.requestUpdateUser(userInfo);
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}

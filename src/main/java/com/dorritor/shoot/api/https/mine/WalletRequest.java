/*
 * Fetches the wallet summary from "cameraman/my_capital" and passes it to an OnWalletListener as
 * one WalletInfo. The body holds only the base values, and the BaseResponse is not passed on.
 */
package com.dorritor.shoot.api.https.mine;

import android.content.ContentValues;

import com.frame.library.api.https.BaseResponse;
import com.google.gson.JsonElement;
import com.dorritor.shoot.api.callback.mine.OnWalletListener;
import com.dorritor.shoot.api.data.mine.WalletInfo;
import com.dorritor.shoot.api.https.AsyncHttpResponse;
import com.dorritor.shoot.api.utils.GsonUtils;

public class WalletRequest extends AsyncHttpResponse<OnWalletListener> {

    @Override
    protected String getRequestUrl() {
        return "cameraman/my_capital";
    }

    @Override
    protected void setRequestBodyValue(ContentValues contentValues) {
        super.setRequestBodyValue(contentValues);
    }

    @Override
    protected void parseResponse(JsonElement data, BaseResponse response) throws Exception {
        // data is mapped as one object; with no listener it is parsed and then dropped.
        if(listener!=null){
            listener.requestWallet(GsonUtils.analysisJson(data,WalletInfo.class));
        }
    }
}

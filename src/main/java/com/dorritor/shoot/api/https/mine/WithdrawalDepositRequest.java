/*
 * Sends a withdrawal of the amount given through setMoney to "cameraman/camera_transfers". On a
 * response it calls requestWithdrawalDeposit on an OnWithdrawalDepositListener and passes no data.
 */
package com.dorritor.shoot.api.https.mine;

import android.content.ContentValues;

import com.frame.library.api.https.BaseResponse;
import com.google.gson.JsonElement;
import com.dorritor.shoot.api.callback.mine.OnWithdrawalDepositListener;
import com.dorritor.shoot.api.https.AsyncHttpResponse;

public class WithdrawalDepositRequest extends AsyncHttpResponse<OnWithdrawalDepositListener> {

    /**
     * Kept as a string and sent exactly as given under "total_fee".
     */
    private String money ;

    @Override
    protected String getRequestUrl() {
        return "cameraman/camera_transfers";
    }

    @Override
    protected void setRequestBodyValue(ContentValues contentValues) {
        super.setRequestBodyValue(contentValues);
        contentValues.put("total_fee",money);
    }

    @Override
    protected void parseResponse(JsonElement data, BaseResponse response) throws Exception {
        // The response data is ignored; the listener learns only that parseResponse was reached.
        if(listener!=null){
            listener.requestWithdrawalDeposit();
        }
    }

    public void setMoney(String money) {
        this.money = money;
    }
}

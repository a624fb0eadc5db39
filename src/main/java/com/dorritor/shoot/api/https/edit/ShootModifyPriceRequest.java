/*
 * Sets or changes the price of one shoot. The id and the price are stored through setters and
 * written into the body as "tleid" and "price". When a reply arrives, the listener is told only
 * that the call completed, and the response content is not read.
 */
package com.dorritor.shoot.api.https.edit;

import android.content.ContentValues;

import com.frame.library.api.https.BaseResponse;
import com.google.gson.JsonElement;
import com.dorritor.shoot.api.callback.edit.OnShootModifyPricetListener;
import com.dorritor.shoot.api.https.AsyncHttpResponse;

/**
 * 设置或修改 拍摄价格 请求类
 */
public class ShootModifyPriceRequest extends AsyncHttpResponse<OnShootModifyPricetListener> {

    /**
     * 拍摄Id
     */
    private int shootId;

    /**
     * 价格
     */
    private String price;

    @Override
    protected String getRequestUrl() {
        return "cameraman/setPrice";
    }

    @Override
    protected void setRequestBodyValue(ContentValues contentValues) {
        super.setRequestBodyValue(contentValues);

        contentValues.put("tleid", shootId);
        // The price is held as a String and sent exactly as given; nothing here checks or formats
        // it as a number.
        contentValues.put("price", price);
    }

    @Override
    protected void parseResponse(JsonElement jsonElement, BaseResponse baseResponse) throws Exception {
        if(listener != null) {
            listener.requestShootModifyPrice();
        }
    }

    public void setShootId(int shootId) {
        this.shootId = shootId;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}

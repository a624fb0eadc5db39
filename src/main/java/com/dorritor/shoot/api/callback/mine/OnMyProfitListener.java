/*
 * Single callback passing the profit summary as one MyProfitInfo object.
 */
package com.dorritor.shoot.api.callback.mine;

import com.frame.library.api.https.OnResponseListener;
import com.dorritor.shoot.api.data.mine.MyProfitInfo;

/**
 * 获取我的收益接口回调
 */
public interface OnMyProfitListener extends OnResponseListener {

    void requestMyProfit(MyProfitInfo myProfitInfo);
}

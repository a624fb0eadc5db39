/*
 * Callback delivering an over-receipt request's images as List<ImgInfo> with the BaseResponse,
 * shaped like OnOverDeliveryListener.
 */
package com.dorritor.shoot.api.callback.mine;

import com.frame.library.api.https.BaseResponse;
import com.frame.library.api.https.OnResponseListener;
import com.dorritor.shoot.api.data.ImgInfo;

import java.util.List;

public interface OnOverReceiptListener extends OnResponseListener {
    void requestOverReceipt(List<ImgInfo> imgInfoList, BaseResponse baseResponse);

}

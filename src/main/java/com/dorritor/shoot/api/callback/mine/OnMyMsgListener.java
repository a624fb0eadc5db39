/*
 * Callback delivering messages as List<MyMsgInfo> together with the BaseResponse, so both items
 * and wrapper are available.
 */
package com.dorritor.shoot.api.callback.mine;

import com.frame.library.api.https.BaseResponse;
import com.frame.library.api.https.OnResponseListener;
import com.dorritor.shoot.api.data.mine.MyMsgInfo;

import java.util.List;

public interface OnMyMsgListener extends OnResponseListener {

    void requestMyMsg(List<MyMsgInfo> msgInfoList, BaseResponse baseResponse);
}

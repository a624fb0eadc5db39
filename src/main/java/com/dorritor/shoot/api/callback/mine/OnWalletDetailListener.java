/*
 * Callback delivering wallet detail rows as List<WalletDetailInfo> together with the BaseResponse
 * they arrived in.
 */
package com.dorritor.shoot.api.callback.mine;

import com.frame.library.api.https.BaseResponse;
import com.frame.library.api.https.OnResponseListener;
import com.dorritor.shoot.api.data.mine.WalletDetailInfo;

import java.util.List;

public interface OnWalletDetailListener extends OnResponseListener {
    void requestWalletDetail(List<WalletDetailInfo> infoList, BaseResponse baseResponse);

}

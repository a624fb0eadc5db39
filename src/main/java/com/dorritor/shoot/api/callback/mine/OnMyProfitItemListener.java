/*
 * Single callback passing profit detail rows as List<MyProfitItemInfo> plus the BaseResponse they
 * came with.
 */
package com.dorritor.shoot.api.callback.mine;

import com.frame.library.api.https.BaseResponse;
import com.frame.library.api.https.OnResponseListener;
import com.dorritor.shoot.api.data.mine.MyProfitItemInfo;

import java.util.List;

/**
 * 我的收益明细接口回调
 */
public interface OnMyProfitItemListener extends OnResponseListener {
    void requestMyProfitItem(List<MyProfitItemInfo> infoList, BaseResponse baseResponse);

}

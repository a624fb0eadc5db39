package com.dorritor.shoot.api.callback.create;

import com.frame.library.api.https.BaseResponse;
import com.frame.library.api.https.OnResponseListener;
import com.dorritor.shoot.api.data.create.ShootItemInfo;

import java.util.List;

/**
 * 拍摄项目接口回调
 */
public interface OnShootListListener extends OnResponseListener {
    /**
     * 请求下拉拍摄项目
     * @param shootItems 拍摄项目列表
     * @param baseResponse baseResponse
     */
    void requestShootList(List<ShootItemInfo> shootItems, BaseResponse baseResponse);
}

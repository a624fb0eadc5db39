package com.dorritor.shoot.api.callback.edit;

import com.frame.library.api.https.OnResponseListener;

/**
 * 获取分享拍摄二维码接口回调
 */
public interface OnGetShootQRCodeListener extends OnResponseListener {

    /**
     * 获取分享拍摄二维码
     * @param qrcode 二维码
     */
    void requestGetShootQRCode(String qrcode);
}

/*
 * Single callback passing the upload key as UploadKeyInfo alongside the BaseResponse, unlike the
 * avatar-key callback, which gets only its info.
 */
package com.dorritor.shoot.api.callback.upload;

import com.frame.library.api.https.BaseResponse;
import com.frame.library.api.https.OnResponseListener;
import com.dorritor.shoot.api.data.upload.UploadKeyInfo;

/**
 * 获取上传Key接口回调
 */
public interface OnGetUploadKeyListener extends OnResponseListener {

    void requestGetUploadKey(UploadKeyInfo uploadKeyInfo, BaseResponse baseResponse);
}

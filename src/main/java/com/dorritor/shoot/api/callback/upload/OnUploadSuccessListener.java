/*
 * Single callback passing the uploaded image's data as one ImgInfo object.
 */
package com.dorritor.shoot.api.callback.upload;

import com.frame.library.api.https.OnResponseListener;
import com.dorritor.shoot.api.data.ImgInfo;

/**
 * 上传成功接口回调
 */
public interface OnUploadSuccessListener extends OnResponseListener {

    void requestUploadSuccess(ImgInfo imgInfo);
}

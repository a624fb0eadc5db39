package com.dorritor.shoot.api.callback.bigimg;

import com.frame.library.api.https.OnResponseListener;
import com.dorritor.shoot.api.data.bigimg.PictureExifInfo;

/**
 * 图库原图信息接口回调
 */

public interface OnPictureExifListener extends OnResponseListener {

    /**
     * 请求原图信息
     * @param info  原图信息
     */
    void requestPictureExif(PictureExifInfo info);
}

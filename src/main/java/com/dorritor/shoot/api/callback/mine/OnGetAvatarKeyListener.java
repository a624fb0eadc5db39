/*
 * Single callback passing the avatar upload key as one UploadAvatarKeyInfo object, extending
 * OnResponseListener.
 */
package com.dorritor.shoot.api.callback.mine;

import com.frame.library.api.https.OnResponseListener;
import com.dorritor.shoot.api.data.mine.UploadAvatarKeyInfo;

/**
 * 获取上传头像Key接口回调
 */
public interface OnGetAvatarKeyListener extends OnResponseListener {

    void requestGetAvatarKey(UploadAvatarKeyInfo uploadAvatarKeyInfo);

}

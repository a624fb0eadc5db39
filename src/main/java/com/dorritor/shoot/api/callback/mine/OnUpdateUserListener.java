/*
 * Single callback passing the updated user back as one UserInfo object.
 */
package com.dorritor.shoot.api.callback.mine;

import com.frame.library.api.https.OnResponseListener;
import com.dorritor.shoot.api.data.login.UserInfo;

/**
 * 更新用户信息接口回调
 */
public interface OnUpdateUserListener extends OnResponseListener {

    void requestUpdateUser(UserInfo userInfo);
}

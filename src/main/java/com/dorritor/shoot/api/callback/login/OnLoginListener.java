/*
 * Callback delivering a login request's result as one UserInfo object.
 */
package com.dorritor.shoot.api.callback.login;

import com.frame.library.api.https.OnResponseListener;
import com.dorritor.shoot.api.data.login.UserInfo;

public interface OnLoginListener extends OnResponseListener {

    void requestLogin(UserInfo userInfo);

}

/*
 * Callback delivering a user-details request's result as one UserInfo object.
 */
package com.dorritor.shoot.api.callback.mine;

import com.frame.library.api.https.OnResponseListener;
import com.dorritor.shoot.api.data.login.UserInfo;

public interface OnUserDetailsListener extends OnResponseListener {
    void requestUserDetails(UserInfo userInfo);

}

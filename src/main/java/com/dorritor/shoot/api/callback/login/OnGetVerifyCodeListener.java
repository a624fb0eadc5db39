/*
 * Callback for a verify-code request; requestGetVerifyCode carries no data.
 */
package com.dorritor.shoot.api.callback.login;

import com.frame.library.api.https.OnResponseListener;

public interface OnGetVerifyCodeListener extends OnResponseListener {

    void requestGetVerifyCode();

}

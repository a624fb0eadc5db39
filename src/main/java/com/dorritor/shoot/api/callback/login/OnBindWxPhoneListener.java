/*
 * Single no-argument callback, so being called is the only signal it gives.
 */
package com.dorritor.shoot.api.callback.login;

import com.frame.library.api.https.OnResponseListener;

/**
 * 绑定微信账号接口回调
 */
public interface OnBindWxPhoneListener extends OnResponseListener {

    void requestBindWxPhone();
}

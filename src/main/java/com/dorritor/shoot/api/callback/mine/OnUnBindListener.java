/*
 * Single no-argument callback; being called is the only signal it gives.
 */
package com.dorritor.shoot.api.callback.mine;

import com.frame.library.api.https.OnResponseListener;

/**
 * 解绑微信账号接口回调
 */
public interface OnUnBindListener extends OnResponseListener {

    void requestUnBind();
}

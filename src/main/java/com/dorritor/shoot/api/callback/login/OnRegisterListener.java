/*
 * Callback for registration; requestRegister takes no arguments, so the call is the signal.
 */
package com.dorritor.shoot.api.callback.login;

import com.frame.library.api.https.OnResponseListener;

public interface OnRegisterListener extends OnResponseListener {

    void requestRegister();

}

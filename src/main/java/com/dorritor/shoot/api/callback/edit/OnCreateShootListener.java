/*
 * Callback delivering a create-shoot request's result as one shootId string.
 */
package com.dorritor.shoot.api.callback.edit;

import com.frame.library.api.https.OnResponseListener;

public interface OnCreateShootListener extends OnResponseListener {

    void requestCreateShoot(String shootId);
}

/*
 * Callback for a shoot price change; requestShootModifyPrice carries no data.
 */
package com.dorritor.shoot.api.callback.edit;

import com.frame.library.api.https.OnResponseListener;

public interface OnShootModifyPricetListener extends OnResponseListener {
    void requestShootModifyPrice();

}

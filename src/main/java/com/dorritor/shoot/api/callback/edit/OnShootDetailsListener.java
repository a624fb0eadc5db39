/*
 * Callback delivering a shoot-details request's result as one ShootDetailsInfo object, extending
 * OnResponseListener.
 */
package com.dorritor.shoot.api.callback.edit;

import com.frame.library.api.https.OnResponseListener;
import com.dorritor.shoot.api.data.create.ShootDetailsInfo;

public interface OnShootDetailsListener extends OnResponseListener {
    void requestShootDetails(ShootDetailsInfo shootDetailInfo);

}

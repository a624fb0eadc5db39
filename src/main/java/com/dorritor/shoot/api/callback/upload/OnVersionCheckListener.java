/*
 * Callback delivering a version-check request's result as one VersionCheckInfo object.
 */
package com.dorritor.shoot.api.callback.upload;

import com.frame.library.api.https.OnResponseListener;
import com.dorritor.shoot.api.data.upload.VersionCheckInfo;

public interface OnVersionCheckListener extends OnResponseListener {

    void requestVersionCheck(VersionCheckInfo versionCheckInfo);
}

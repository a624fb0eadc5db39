/*
 * Callback delivering cities as List<CityInfo>, with no BaseResponse, unlike the list callbacks
 * that take one.
 */
package com.dorritor.shoot.api.callback.mine;

import com.frame.library.api.https.OnResponseListener;
import com.dorritor.shoot.api.data.mine.CityInfo;

import java.util.List;

public interface OnCityListListener extends OnResponseListener {

    void requestCityList(List<CityInfo> cityInfoList);
}

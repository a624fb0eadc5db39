/*
 * Reacts to connectivity broadcasts by reading the active network. It records a connection flag
 * and a network type code in LoadStore, and sends a WiFi or mobile event through EventUtils.
 * LoadStore's getNetworkWIFI and getNetworkMobile read back the code stored here.
 */
package com.dorritor.shoot.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.frame.library.rxnet.utils.Logger;
import com.frame.library.utils.EventUtils;
import com.dorritor.shoot.api.utils.store.LoadStore;
import com.dorritor.shoot.utils.EventContants;

public class NetworkStateReceiver extends BroadcastReceiver {

    private Logger logger = new Logger(this);

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        StringBuilder builder = new StringBuilder();
        // A network that is present but not connected is treated the same as no network.
        if (info != null && info.isConnected()) {
            LoadStore.getInstances().setNetworkConnection(true);
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    // Here the event is sent before code 1 is stored, whereas the mobile branch
                    // sends its event after storing 2.
                    EventUtils.getInstances().sendEvent(EventContants.NETWORK_CHECK_WIFI_STATE);
                    LoadStore.getInstances().setNetwokState(1);
                    builder.append("WIFI");
                    builder.append("\n");
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    builder.append("MOBILE");
                    builder.append("\n");
                    EventUtils.getInstances().sendEvent(EventContants.NETWORK_CHECK_MOBILE_STATE);
                    LoadStore.getInstances().setNetwokState(2);
                    break;
                default:
                    // Other connected types store code 3 and send no event.
                    LoadStore.getInstances().setNetwokState(3);
                    builder.append("UNKNOW");
                    builder.append("\n");
                    break;
            }
        } else {
            // The type code is not touched here, so it keeps the value from the last connection.
            LoadStore.getInstances().setNetworkConnection(false);
            builder.append("unknow");
        }
        logger.test_i("NetworkState --> ", builder.toString());
    }
}

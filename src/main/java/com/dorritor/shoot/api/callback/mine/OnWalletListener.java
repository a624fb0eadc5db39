/*
 * Callback delivering a wallet request's result as one WalletInfo object.
 */
package com.dorritor.shoot.api.callback.mine;

import com.frame.library.api.https.OnResponseListener;
import com.dorritor.shoot.api.data.mine.WalletInfo;

public interface OnWalletListener extends OnResponseListener {
    void requestWallet(WalletInfo walletInfo);

}

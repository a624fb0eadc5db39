/*
 * Single no-argument callback for the withdrawal request; the call is the only signal.
 */
package com.dorritor.shoot.api.callback.mine;

import com.frame.library.api.https.OnResponseListener;

/**
 * 提现申请接口回调
 */
public interface OnWithdrawalDepositListener extends OnResponseListener {

    void requestWithdrawalDeposit();
}

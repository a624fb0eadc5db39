/*
 * Single callback passing the unread message count as a plain int.
 */
package com.dorritor.shoot.api.callback.mine;

import com.frame.library.api.https.OnResponseListener;

/**
 * 获取当前用户未读消息数接口回调
 */
public interface OnUnreadMsgListener extends OnResponseListener {

    void requestUnreadMsg(int num);
}

/*
 * Activity that receives results sent back to the app through the API from WXUtils, and closes
 * itself once one is handled. onCreate and onNewIntent pass each incoming intent to the IWXAPI,
 * which calls onReq or onResp on this object. An authorization response either posts the code as
 * an event or shows the error text. Every other request or response is only logged before the
 * activity finishes.
 */
package com.dorritor.shoot.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.frame.library.api.data.EventOberserInfo;
import com.frame.library.rxnet.utils.Logger;
import com.frame.library.utils.EventUtils;
import com.frame.library.utils.ToastUtils;
import com.dorritor.shoot.SJShootApp;
import com.dorritor.shoot.api.utils.WXUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private Logger logger = new Logger(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXUtils.getInstances().getIwxapi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in line with the newest intent when the activity is reused.
        setIntent(intent);
        WXUtils.getInstances().getIwxapi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        logger.test_i("WxEntry --> ", "onReq !!");
        // No request type is handled, so every request only leads to finish.
        switch (req.getType()) {
            default:
                break;
        }
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        logger.test_i("WxEntry --> ", "onResp !!");
        if (resp instanceof SendAuth.Resp) {
            logger.i(" ------------     SendAuth Resp 返回数据 授权状态 ------------- ");
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            StringBuffer sb = new StringBuffer();
            final String code = authResp.code;
            // the authorization code itself is not written to the log
            sb.append("code: " + (TextUtils.isEmpty(code) ? code : "***")).append("\n");
            sb.append("errCode: " + authResp.errCode).append("\n");
            sb.append("errStr: " + authResp.errStr);
            logger.test_i("Auth --> ", sb.toString());

            // On success, the code is stored under the key "text" and sent as event 10001 through
            // EventUtils.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventOberserInfo info = new EventOberserInfo();
                info.put("text", code);
                EventUtils.getInstances().sendEvent(10001, info);
            } else {
                // A failed response with an empty errStr closes the activity without showing any
                // message.
                if (!TextUtils.isEmpty(authResp.errStr)) {
                    ToastUtils.show(SJShootApp.getContext(), authResp.errStr);
                }
            }
            // finish is posted to the UI thread, and the return stops the generic path below from
            // finishing a second time.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
            return;
        }
        // Neither case does anything, so every non-authorization response simply reaches finish.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                break;
            case BaseResp.ErrCode.ERR_OK:
                break;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }
}

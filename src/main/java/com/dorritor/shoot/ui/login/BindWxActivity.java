/*
 * Binds the signed-in user's account to WeChat through a chain of requests, where each success
 * callback starts the next step. A tap on the WeChat icon first checks that WeChat is installed
 * and that the read-phone permission is held, then starts WeChat authorization. The code from
 * event 10001 is traded for an access token, and the token and openid then fetch the WeChat
 * profile. That profile goes out as a bind request. On success, the cached user is marked bound, a
 * user-details refresh event is sent, and the screen closes.
 */
package com.dorritor.shoot.ui.login;

import android.content.pm.PackageManager;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.frame.library.api.data.EventOberserInfo;
import com.frame.library.api.https.BaseResponse;
import com.frame.library.base.activity.BaseLoadActivity;
import com.frame.library.utils.EventUtils;
import com.frame.library.utils.ToastUtils;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.callback.login.OnBindWxPhoneListener;
import com.dorritor.shoot.api.callback.login.OnWxLoginTokenListener;
import com.dorritor.shoot.api.callback.login.OnWxUserListener;
import com.dorritor.shoot.api.data.login.WxLoginTokenInfo;
import com.dorritor.shoot.api.data.login.WxUserInfo;
import com.dorritor.shoot.api.https.login.BindWxPhoneRequest;
import com.dorritor.shoot.api.https.login.WxLoginTokenRequest;
import com.dorritor.shoot.api.https.login.WxUserRequest;
import com.dorritor.shoot.api.utils.UserUtils;
import com.dorritor.shoot.api.utils.WXUtils;
import com.dorritor.shoot.utils.EventContants;
import com.dorritor.shoot.utils.PermissionUtils;

public class BindWxActivity extends BaseLoadActivity implements OnBindWxPhoneListener, OnWxLoginTokenListener, OnWxUserListener {

    /**
     * Holds the union id of the profile being bound so requestBindWxPhone can store it on the
     * cached user. It stays empty until a profile arrives.
     */
    private String unionId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_wx_view;
    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.wx_iv , R.id.cancel_tv})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.wx_iv:
                // Stops before any permission or authorization step when WeChat is absent, so
                // nothing is left waiting for a callback.
                if(!WXUtils.isWXInstall(this)){
                    ToastUtils.show(this , "您未安装微信！！");
                    return;
                }
                boolean checkPhonePermission = PermissionUtils.checkReadPhonePermission(this);
                logger.i(" -------------- checkPhonePermission : " + checkPhonePermission + " --------------- ");
                // When the check returns false, authorization starts from
                // onRequestPermissionsResult instead, once a grant arrives.
                if(checkPhonePermission){
                    WXUtils.getInstances().authLoginWx();
                }
                break;
            case R.id.cancel_tv:
                 finish();
                 break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result of the read-phone request counts. A denial, an empty result
        // or any other request code falls through to the toast.
        if (requestCode == PermissionUtils.REQUEST_READ_PHONE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Permission Granted
            WXUtils.getInstances().authLoginWx();
            return;
        }
        ToastUtils.show(this, "绑定微信号，请允许权限的使用！！");
    }

    @Override
    public boolean bindEventOberver() {
        return true;
    }

    @Override
    public void onEventOberver(int eventCode, EventOberserInfo eventOberserInfo) {
        super.onEventOberver(eventCode, eventOberserInfo);
        // The event's "text" value becomes the code for the token exchange, and request type 1
        // makes requestStart show the authorizing dialog.
        if(eventCode == 10001){
            WxLoginTokenRequest tokenRequest = new WxLoginTokenRequest();
            tokenRequest.setRequestType(1);
            tokenRequest.setOnResponseListener(this);
            tokenRequest.setCode(eventOberserInfo.getString("text"));
            tokenRequest.executeGet();
        }
    }

    @Override
    public void requestStart(BaseResponse response) {
        // Type 1 is the token request and type 2 the bind request, as set where each is created.
        switch (response.getRequestType()) {
            case 1:
                showDialog("微信授权中...");
                break;
            case 2:
                showDialog("正在绑定微信中...");
                break;
        }
    }

    @Override
    public void requestWxLoginToken(final WxLoginTokenInfo info) {
        // The token's access_token and openid are sent together to fetch the WeChat profile, whose
        // result lands in requestWxUser.
        WxUserRequest userRequest = new WxUserRequest();
        userRequest.setOnResponseListener(this);
        userRequest.setAccess_token(info.getAccess_token());
        userRequest.setOpenid(info.getOpenid());
        userRequest.executeGet();
    }


    @Override
    public void requestWxUser(final WxUserInfo info) {
          // The token-step dialog closes here, and the bind request's start opens the binding
          // dialog through requestStart type 2.
          dismissDialog();
          runOnUiThread(new Runnable() {
              @Override
              public void run() {
                  // Set before executePost so the value is in place when requestBindWxPhone runs
                  // for this bind.
                  unionId = info.getUnionid();
                  BindWxPhoneRequest request = new BindWxPhoneRequest();
                  request.setOnResponseListener(BindWxActivity.this);
                  request.setRequestType(2);
                  request.setAuthid(info.getUnionid());
                  request.setType(BindWxPhoneRequest.BIND_WX_TYPE);
                  request.setAuthName(info.getNickname());
                  request.setOpenId(info.getOpenid());
                  request.setHead(info.getHeadimgurl());
                  request.executePost();
              }
          });

    }


    @Override
    public void requestBindWxPhone() {
        dismissDialog();
        // The local user copy is updated in place, so isbind reads 1 and wxauthid equals unionId
        // at once. The REFRESH_USER_DETAILS event with wxBind true lets other screens pick up the
        // change.
        UserUtils.getInstances().getUserInfo().setWxauthid(unionId);
        UserUtils.getInstances().getUserInfo().setIsbind(1);
        ToastUtils.show(this, "成功绑定微信！！");
        EventOberserInfo oberserInfo = new EventOberserInfo();
        oberserInfo.put("wxBind" , true);
        EventUtils.getInstances().sendEvent(EventContants.REFRESH_USER_DETAILS , oberserInfo);
        finish();
    }
}

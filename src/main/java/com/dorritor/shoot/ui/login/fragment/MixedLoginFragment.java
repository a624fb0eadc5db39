/*
 * Runs a login form with two paths: request a verification code, type it and log in, or authorize
 * through WeChat after the agreement is checked. One LoginRequest serves both paths, and its
 * success lands in requestLogin, which routes to phone binding or the main screen. The WeChat path
 * chains three requests through this fragment's listener methods: loginWx trades the auth code for
 * a token, requestWxLoginToken fetches the user, and requestWxUser sends the login. A
 * CountDownUtils timer disables the code button after a code is sent and re-enables it when it
 * ends.
 */
package com.dorritor.shoot.ui.login.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.library.api.https.BaseResponse;
import com.frame.library.base.fragment.BaseLoadFragment;
import com.frame.library.utils.ToastUtils;
import com.frame.library.widget.mixed.MixedTextDrawView;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.callback.login.OnGetVerifyCodeListener;
import com.dorritor.shoot.api.callback.login.OnLoginListener;
import com.dorritor.shoot.api.callback.login.OnWxLoginTokenListener;
import com.dorritor.shoot.api.callback.login.OnWxUserListener;
import com.dorritor.shoot.api.data.login.UserInfo;
import com.dorritor.shoot.api.data.login.WxLoginTokenInfo;
import com.dorritor.shoot.api.data.login.WxUserInfo;
import com.dorritor.shoot.api.enums.SexEnum;
import com.dorritor.shoot.api.https.login.GetVerifyCodeRequest;
import com.dorritor.shoot.api.https.login.LoginRequest;
import com.dorritor.shoot.api.https.login.WxLoginTokenRequest;
import com.dorritor.shoot.api.https.login.WxUserRequest;
import com.dorritor.shoot.api.utils.CountDownUtils;
import com.dorritor.shoot.api.utils.WXUtils;
import com.dorritor.shoot.api.utils.store.LoadStore;
import com.dorritor.shoot.utils.NumUtils;
import com.dorritor.shoot.utils.PermissionUtils;
import com.dorritor.shoot.utils.UISkipUtils;

public class MixedLoginFragment extends BaseLoadFragment implements OnGetVerifyCodeListener,
    OnLoginListener, CountDownUtils.OnCountDownListener, OnWxLoginTokenListener, OnWxUserListener {

  @BindView(R.id.error_tv) TextView tvError;
  @BindView(R.id.account_edt) EditText edtAccount;
  @BindView(R.id.pwd_edt) EditText edtPwd;
  @BindView(R.id.verify_tv) TextView tvVerify;
  @BindView(R.id.mixed_agree) MixedTextDrawView mixedAgree;

  /**
   * Created once in onActivityCreated and reused by both login paths, which is why each path sets
   * the type before executePost.
   */
  private LoginRequest request;
  private CountDownUtils countDownUtils;
  private GetVerifyCodeRequest codeRequest;

  @Override public int getLayoutId() {
    return R.layout.fragment_mixed_login_view;
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    request = new LoginRequest();
    request.setOnResponseListener(this);

    // INVISIBLE rather than GONE keeps the label's space, so showing an error later does not shift
    // the inputs.
    tvError.setVisibility(View.INVISIBLE);

    countDownUtils = new CountDownUtils();
    countDownUtils.setOnCountDownListener(this);

    String account = LoadStore.getInstances().getAccount();
    // Pre-fills the stored account only when it is non-empty and numeric; any other stored value
    // leaves the field blank.
    if (!TextUtils.isEmpty(account) && NumUtils.isNumeric(account)) edtAccount.setText(account);

    codeRequest = new GetVerifyCodeRequest();
    codeRequest.setOnResponseListener(this);
  }

  @OnClick({
      R.id.verify_tv, R.id.login_tv, R.id.wx_login_tv, R.id.agree_tv, R.id.mixed_agree
  }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.verify_tv:
        // The button is disabled from a successful code send until the countdown finishes, so taps
        // in that window do nothing.
        if (tvVerify.isEnabled()) {
          String account = edtAccount.getText().toString().trim();
          if (TextUtils.isEmpty(account)) {
            ToastUtils.show(getContext(), "请输入手机号！！");
            return;
          } else if (account.length() != 11) {
            ToastUtils.show(getContext(), "请输入正确的手机号！！");
            return;
          }

          tvError.setVisibility(View.INVISIBLE);

          // The dialog opened here is closed by requestGetVerifyCode or requestFailure, whichever
          // callback arrives.
          showDialog("正在获取验证码...");

          codeRequest.setPhone(account);
          codeRequest.executePost();
        }
        break;
      case R.id.mixed_agree:
        mixedAgree.notifyMixedTextDraw();
        break;
      case R.id.login_tv:
        // Both login buttons refuse to go on until mixedAgree reports checked.
        if (!mixedAgree.isChecked()) {
          ToastUtils.show(getContext(), "您未阅读并同意用户协议，无法登录！！");
          return;
        }

        String account = edtAccount.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
          ToastUtils.show(getContext(), "请输入手机号！！");
          return;
        } else if (account.length() != 11) {
          ToastUtils.show(getContext(), "请输入正确的手机号！！");
          return;
        }

        String pwd = edtPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
          ToastUtils.show(getContext(), "请输入验证码！！");
          return;
        }

        tvError.setVisibility(View.INVISIBLE);
        showDialog("正在登录...");

        // With the verification-code type, the typed code travels as the account token.
        request.setType(LoginRequest.LOGIN_VERIFY_TYPE);
        request.setAccount(account);
        request.setAccountToken(pwd);
        request.executePost();
        break;
      case R.id.wx_login_tv:
        if (!mixedAgree.isChecked()) {
          ToastUtils.show(getContext(), "您未阅读并同意用户协议，无法登录！！");
          return;
        }

        if (!WXUtils.isWXInstall(getContext())) {
          ToastUtils.show(getContext(), "未安装微信！！");
          return;
        }

        // When this check returns false nothing starts here; onRequestPermissionsResult starts
        // authorization once the read-phone request is granted.
        boolean permission = PermissionUtils.checkReadPhonePermission(getContext());
        logger.i(" -------------- checkPhonePermission : " + permission + " --------------- ");
        if (permission) WXUtils.getInstances().authLoginWx();
        break;
      case R.id.agree_tv:
        UISkipUtils.startCommonWebAct(getContext(), "始记用户协议",
            "http://mobile.example/public/page/camera_agreement.html");
        break;
    }
  }

  /**
   * Each tick puts the remaining time in the button label; the final call restores the resend text
   * and re-enables the button that requestGetVerifyCode disabled.
   */
  @Override public void onCountDown(boolean finish, int time) {
    if (finish) {
      tvVerify.setText("重发验证码");
      tvVerify.setEnabled(true);
    } else {
      tvVerify.setText(time + "s后重新获取");
    }
  }

  /**
   * WeChat's auth code (event 10001, handed on by the login screen) starts the chain that
   * BindWxActivity has: token, then user, then login type 3.
   */
  public void loginWx(String code) {
    showDialog("微信授权中...");
    WxLoginTokenRequest tokenRequest = new WxLoginTokenRequest();
    tokenRequest.setOnResponseListener(this);
    tokenRequest.setCode(code);
    tokenRequest.executeGet();
  }

  /**
   * Second WeChat step: the access token and openid from the token response select the user to
   * fetch, and the result arrives in requestWxUser.
   */
  @Override public void requestWxLoginToken(WxLoginTokenInfo info) {
    WxUserRequest userRequest = new WxUserRequest();
    userRequest.setOnResponseListener(this);
    userRequest.setAccess_token(info.getAccess_token());
    userRequest.setOpenid(info.getOpenid());
    userRequest.executeGet();
  }

  @Override public void requestWxUser(WxUserInfo info) {
    request.setType(LoginRequest.LOGIN_WX_TYPE);
    // The unionid serves as the account for the WeChat login type.
    request.setAccount(info.getUnionid());
    request.setName(info.getNickname());
    request.setUrl(info.getHeadimgurl());
    // Maps WeChat's sex code: 1 becomes MALE, 2 becomes FEMALE, and anything else, such as 0,
    // becomes UNKNOWN.
    request.setSex(info.getSex() == 1 ? SexEnum.MALE : info.getSex() == 2 ? SexEnum.FEMALE : SexEnum.UNKNOWN);
    request.setWxOpenId(info.getOpenid());
    request.executePost();
  }

  @Override public void requestLogin(UserInfo data) {
    dismissDialog();
    LoadStore.getInstances().setLogin(true);
    // An account with no phone (a first WeChat login) binds one before the main screen.
    if (TextUtils.isEmpty(data.getPhone())) UISkipUtils.startPhoneVerifyAct(getActivity());
    else UISkipUtils.startMainAct(getContext());
    // Finishing the host activity keeps the back button from returning to the login screen.
    getActivity().finish();
  }

  @Override public void requestGetVerifyCode() {
    dismissDialog();
    ToastUtils.show(getContext(), "验证码已发送");
    // The button is disabled only after a send succeeds, so a failed request leaves it usable for
    // another try.
    countDownUtils.startTimer(60, 1000);
    tvVerify.setEnabled(false);
  }

  /**
   * Closes whichever progress dialog is open and shows the response's error message in the label
   * hidden before each request.
   */
  @Override public void requestFailure(BaseResponse response) {
    dismissDialog();
    tvError.setVisibility(View.VISIBLE);
    tvError.setText(response.getError_msg());
  }

  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Authorization starts only for the read-phone request when its first result is granted; every
    // other outcome shows the permission toast.
    if (requestCode == PermissionUtils.REQUEST_READ_PHONE && grantResults.length > 0 &&
        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      WXUtils.getInstances().authLoginWx();
      return;
    }

    ToastUtils.show(getContext(), "微信登录，请允许权限使用！！");
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // The null checks cover a destroy that happens before onActivityCreated has created these
    // objects.
    if (countDownUtils != null) countDownUtils.onDestory();

    if (request != null) request.cancelRequest();
    if (codeRequest != null) codeRequest.cancelRequest();
  }
}

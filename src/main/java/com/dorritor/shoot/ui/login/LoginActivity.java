/*
 * Runs the phone-number login. A verification code is requested for an 11-character number, and a
 * countdown blocks resending until it ends. The number plus code are then posted as a verify-type
 * login, which on success marks the user logged in and opens the main screen. The activity's own
 * form is hidden behind MixedLoginFragment, and WeChat events and permission results are passed on
 * to that fragment. Both requests report to this activity: type 1 is login and type 2 the code
 * request, which requestStart uses to pick its dialog text.
 */
package com.dorritor.shoot.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.library.api.data.EventOberserInfo;
import com.frame.library.api.https.BaseResponse;
import com.frame.library.base.activity.BaseLoadActivity;
import com.frame.library.utils.ToastUtils;
import com.frame.library.widget.mixed.MixedTextDrawView;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.callback.login.OnGetVerifyCodeListener;
import com.dorritor.shoot.api.callback.login.OnLoginListener;
import com.dorritor.shoot.api.data.login.UserInfo;
import com.dorritor.shoot.api.https.login.GetVerifyCodeRequest;
import com.dorritor.shoot.api.https.login.LoginRequest;
import com.dorritor.shoot.api.utils.CountDownUtils;
import com.dorritor.shoot.api.utils.store.LoadStore;
import com.dorritor.shoot.ui.login.fragment.MixedLoginFragment;
import com.dorritor.shoot.utils.NumUtils;
import com.dorritor.shoot.utils.UISkipUtils;

public class LoginActivity extends BaseLoadActivity implements OnGetVerifyCodeListener, OnLoginListener, CountDownUtils.OnCountDownListener {

    @BindView(R.id.error_tv)
    TextView tvError;

    @BindView(R.id.account_edt)
    EditText edtAccount;

    @BindView(R.id.pwd_edt)
    EditText edtPwd;

    @BindView(R.id.verify_tv)
    TextView tvVerify;

    @BindView(R.id.mixed_agree)
    MixedTextDrawView mixedAgree;

    /**
     * Created once in initView and reused for every login tap; onDestroy cancels it.
     */
    private LoginRequest request;

    private CountDownUtils countDownUtils;

    private GetVerifyCodeRequest codeRequest;

    private MixedLoginFragment mixedFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // Type 1 marks login responses for requestStart.
        request = new LoginRequest();
        request.setRequestType(1);
        request.setOnResponseListener(this);
        tvError.setVisibility(View.INVISIBLE);

        countDownUtils = new CountDownUtils();
        countDownUtils.setOnCountDownListener(this);

        // The saved account is filled in only when it is non-empty and NumUtils.isNumeric accepts
        // it; otherwise the field stays empty.
        String account = LoadStore.getInstances().getAccount();
        if(!TextUtils.isEmpty(account) && NumUtils.isNumeric(account)){
            edtAccount.setText(account);
        }

        codeRequest = new GetVerifyCodeRequest();
        codeRequest.setOnResponseListener(this);
        codeRequest.setRequestType(2);

        // The agreement box starts checked, so a login tap passes the agreement check unless the
        // user unticks it.
        mixedAgree.setChecked(true);
        mixedAgree.notifyMixedTextDraw(true);

        // The screen shows MixedLoginFragment, the same form with WeChat login, in place of its own.
        ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).setVisibility(View.GONE);
        // A restored screen has it back already.
        mixedFragment = (MixedLoginFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (mixedFragment == null) {
            mixedFragment = new MixedLoginFragment();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, mixedFragment).commit();
        }
    }

    @OnClick({R.id.verify_tv , R.id.login_tv , R.id.mixed_agree , R.id.agree_tv , R.id.only_tv})
    public void onClick(View view){
         switch (view.getId()){
             case R.id.verify_tv:
                 // The verify view is disabled from a sent code until the countdown ends, so taps
                 // in between do nothing.
                 if(tvVerify.isEnabled()){
                     String phone = edtAccount.getText().toString().trim();
                     if(TextUtils.isEmpty(phone)) {
                         ToastUtils.show(this, "请输入手机号！！");
                         return;
                     }

                     // Only the length is checked after trimming: " 13800000000 " passes, while
                     // "1380000" gets the wrong-number toast.
                     if(phone.length() != 11){
                         ToastUtils.show(this , "请输入正确的手机号！！");
                         return;
                     }
                     tvError.setVisibility(View.INVISIBLE);
                     showDialog("正在获取验证码...");

                     codeRequest.setPhone(phone);
                     codeRequest.executePost();
                 }
                 break;
             case R.id.login_tv:
                 // The agreement is checked first, so an unticked box blocks login before any
                 // field is validated.
                 if(!mixedAgree.isChecked()){
                     ToastUtils.show(this , "您未阅读并同意用户协议，无法登录！！");
                     return;
                 }

                 String phone = edtAccount.getText().toString().trim();
                 if(TextUtils.isEmpty(phone)){
                     ToastUtils.show(this, "请输入手机号！！");
                     return;
                 }

                 if(phone.length() != 11){
                     ToastUtils.show(this , "请输入正确的手机号！！");
                     return;
                 }

                 String pwd = edtPwd.getText().toString().trim();
                 if(TextUtils.isEmpty(pwd)){
                     ToastUtils.show(this , "请输入验证码！！");
                     return;
                 }

                 tvError.setVisibility(View.INVISIBLE);
                 showDialog("正在登录...");

                 // The verification code goes in as the account token of a verify-type login.
                 request.setType(LoginRequest.LOGIN_VERIFY_TYPE);
                 request.setAccount(phone);
                 request.setAccountToken(pwd);
                 request.executePost();
                 break;
             case R.id.mixed_agree:
                 mixedAgree.notifyMixedTextDraw();
                 break;
             case R.id.agree_tv:
                 UISkipUtils.startCommonWebAct(this, "用户协议", "http://portal.example/public/page/camera_agreement.html");
                break;
             case R.id.only_tv:
                 UISkipUtils.startCommonWebAct(this, "隐私协议", "http://portal.example/public/page/camera_policy.html");
                 break;
         }
    }

    @Override
    public boolean bindEventOberver() {
        return true;
    }

    @Override
    public void onEventOberver(int eventCode, EventOberserInfo eventOberserInfo) {
        super.onEventOberver(eventCode, eventOberserInfo);
        // WeChat's auth code from WXEntryActivity, under "text", goes on to the fragment's login.
        if (eventCode == 10001) {
            mixedFragment.loginWx(eventOberserInfo.getString("text"));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionUtils asks through this activity, so the fragment's WeChat login goes on from here.
        mixedFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Called by CountDownUtils. With time_t false the label shows the remaining count, so 42 reads
     * "42s后重新获取"; with true the view is re-enabled for a resend.
     */
    @Override
    public void onCountDown(boolean time_t, int time) {
        if(time_t){
            tvVerify.setText("重发验证码");
            tvVerify.setEnabled(true);
        }else{
            tvVerify.setText(time + "s" + "后重新获取");
        }
    }

    @Override
    public void requestStart(BaseResponse response) {
        switch (response.getRequestType()){
             case 1://登录
                 showDialog("正在登录...");
                 break;
             case 2://获取验证码
                 showDialog("正在获取验证码...");
                 break;
        }
    }

    @Override
    public void requestLogin(UserInfo info) {
        // The login flag is saved before the main screen opens, and finish removes this screen
        // from the back stack.
        dismissDialog();
        LoadStore.getInstances().setLogin(true);
        UISkipUtils.startMainAct(this);
        finish();
    }

    @Override
    public void requestGetVerifyCode() {
        dismissDialog();
        ToastUtils.show(this , "验证码已发送");
        // Starts the resend countdown with 60 and 1000; the verify view stays disabled until
        // onCountDown reports the end.
        countDownUtils.startTimer(60, 1000);
        tvVerify.setEnabled(false);
    }

    @Override
    public void requestFailure(BaseResponse response) {
        dismissDialog();
        tvError.setVisibility(View.VISIBLE);
        tvError.setText(response.getError_msg());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The resend timer and the requests would call back into the closed screen.
        countDownUtils.onDestory();
        request.cancelRequest();
        codeRequest.cancelRequest();
    }
}
